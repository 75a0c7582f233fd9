// Stand-in for LiteAV's TXLivePlayer (not the LiteAV SDK, whose player is native code for Android's ABIs):
// plays nothing, keeps what it is told, prints one line a call, and reports play-begin (2004) on start.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public TXCloudVideoView view;
    public ITXLivePlayListener listener;
    public TXLivePlayConfig config;
    public Integer renderMode;
    public Integer renderRotation;
    public String url;
    public int type;
    public String state = "stopped";

    public TXLivePlayer(Context context) {
    }

    private static void log(String call) {
        System.out.println("TXLivePlayer." + call);
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        log("setPlayListener(" + listener + ")");
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        log("setPlayerView(" + view + ")");
        this.view = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        log("setConfig(" + config + ")");
        this.config = config;
    }

    public void setRenderMode(int mode) {
        log("setRenderMode(" + mode + ")");
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        log("setRenderRotation(" + rotation + ")");
        renderRotation = rotation;
    }

    /**
     * Returns 0 for any url and type, whereas LiteAV's player returns a negative code for an empty
     * or invalid one.
     */
    public int startPlay(String url, int type) {
        log("startPlay(" + url + ", " + type + ")");
        this.url = url;
        this.type = type;
        state = "playing";
        if (listener != null) {
            Bundle param = new Bundle();
            param.putString("url", url);
            param.putInt("type", type);
            listener.onPlayEvent(PLAY_EVT_PLAY_BEGIN, param);
        }
        return 0;
    }

    public void pause() {
        log("pause()");
        state = "paused";
    }

    public void resume() {
        log("resume()");
        state = "playing";
    }

    public int stopRecord() {
        log("stopRecord()");
        return 0;
    }

    /**
     * clearLastFrame is only printed.
     */
    public int stopPlay(boolean clearLastFrame) {
        log("stopPlay(" + clearLastFrame + ")");
        state = "stopped";
        return 0;
    }
}
