/*
 * Weex component that shows a live or on-demand video stream in a TXCloudVideoView and exposes the
 * TXLivePlayer's controls to JavaScript. The player and a fresh play config are created when the
 * host view is initialized. Setting the url attribute runs startPlay: checkPlayUrl picks the
 * stream type, playback starts into the host view, and the stored render mode and rotation are
 * re-applied. setConfig and setCacheStrategy change the shared config object and push it to the
 * player. Every player event comes back to JavaScript as a "statechange" event.
 */
package com.tx.call;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXAVPlayer extends WXComponent<TXCloudVideoView> implements ITXLivePlayListener {

    /**
     * 播放器配置对象
     */
    private TXLivePlayConfig mPlayConfig;
    /**
     * 视频直播播放对象
     */
    private TXLivePlayer mLivePlayer;
    /**
     * Cache bounds used by setCacheStrategy: "fast" pins both limits to 1.0, "smooth" pins both to
     * 5.0, and "auto" lets the player move between 1.0 and 5.0.
     */
    private static final float CACHE_TIME_FAST = 1.0f;
    private static final float CACHE_TIME_SMOOTH = 5.0f;
    /**
     * Last url attribute value; startPlay always plays from this field.
     */
    private String _url;
    /**
     * Written only by checkPlayUrl and passed as the play type, so it matches the most recently
     * accepted url.
     */
    private Integer _playType;
    /**
     * Kept so startPlay can apply the render mode again; stays null until the attribute is set,
     * and the setter then skips it.
     */
    private Integer _playModel;
    /**
     * Kept for the same re-apply step as _playModel; null means the player's own rotation is left
     * alone.
     */
    private Integer _playRotation;
    private Boolean _statechange;
    private JSCallback callback;

    /**
     * Weex calls this for each url attribute value, so every change starts playback of the new url
     * at once.
     */
    @WXComponentProp(name = "url")
    public void setUrl(String url) {
        this._url = url;
        startPlay();
    }

    /**
     * Applied now if the player exists, and again on each later startPlay.
     */
    @WXComponentProp(name = "playModel")
    public void setPlayModel(Integer model) {
        this._playModel = model;
        setRenderMode(model);
    }
    @WXComponentProp(name = "playRotation")
    public void setPlayRotation(Integer rotation) {
        this._playRotation = rotation;
        setRenderRotation(rotation);
    }
    public TXAVPlayer(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public TXAVPlayer(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }
    @Override
    protected TXCloudVideoView initComponentHostView(Context context) {
        return new TXCloudVideoView(context);
    }
    @Override
    protected void onHostViewInitialized(TXCloudVideoView host) {
        super.onHostViewInitialized(host);
        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(getContext());
            mLivePlayer.setPlayListener(this);
        }
        mPlayConfig = new TXLivePlayConfig();
    }

    @JSMethod
    public void  startPlay(){
        if (checkPlayUrl(this._url)){
            // Set again here because stopPlay clears the listener.
            mLivePlayer.setPlayListener(this);
            mLivePlayer.setPlayerView(getHostView());
            mLivePlayer.startPlay(this._url, _playType);
            // Rotation and render mode are applied again after every start, so values set before
            // the url still take effect; one never set is left to the player.
            setRenderRotation(_playRotation);
            setRenderMode(_playModel);
        }
    }
    @JSMethod
    public void  startPlayWithUrl(String url,int type){
        mLivePlayer.setPlayListener(this);
        mLivePlayer.setPlayerView(getHostView());
        mLivePlayer.startPlay(url, type);
    }



    /**
     * 支持的协议 RTMP HTTP
     */
    private boolean checkPlayUrl(final String playUrl) {
        // Accepts http, https, rtmp and paths that start with "/"; everything else is rejected.
        // rtmp plays as type 0, http(s) .flv as 1, .m3u8 as 3, other http(s) as 4, a "/" path as 6.
        if (TextUtils.isEmpty(playUrl) || (!playUrl.startsWith("http://") && !playUrl.startsWith("https://") && !playUrl.startsWith("rtmp://") && !playUrl.startsWith("/"))) {

            return false;
        }
        if (playUrl.startsWith("rtmp://")){
            _playType = 0;
        }else if((playUrl.startsWith("http://") || playUrl.startsWith("https://"))
                && playUrl.contains(".flv")) {
            _playType = 1;
        } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://"))
                && playUrl.contains(".m3u8")) {
            _playType = 3 ;
        } else if (playUrl.startsWith("/")) {
            _playType = 6;
        } else {
            _playType = 4;
        }
        return true;
    }

    @JSMethod
    public void  setRenderRotation(Integer rotation){
        if (mLivePlayer != null && rotation != null) {
            mLivePlayer.setRenderRotation(rotation);
        }
    }
    @JSMethod
    public void  setRenderMode(Integer mode){
        if (mLivePlayer != null && mode != null) {
            mLivePlayer.setRenderMode(mode);
        }
    }
    @Override
    public void addEvent(String event) {
        super.addEvent(event);
        if(event.equals("statechange")){
          this._statechange = true;
        }

    }
    @Override
    public void removeEvent(String event) {
        super.removeEvent(event);
        if(event.equals("statechange")){
            this._statechange = false;
        }

    }

    @JSMethod
    public void setCacheStrategy(Integer cacheStrategy) {
        switch (cacheStrategy) {
            case 0:
                //  极速
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_FAST);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            case 1:
                //流畅
                mPlayConfig.setAutoAdjustCacheTime(false);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            case 2:
                //自动
                mPlayConfig.setAutoAdjustCacheTime(true);
                mPlayConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH);
                mPlayConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST);
                mLivePlayer.setConfig(mPlayConfig);
                break;
            default:
                break;
        }
    }
    @JSMethod
    public void setConfig(JSONObject config){
        boolean enableAEC = config.containsKey("enableAEC") ? config.getBoolean("enableAEC") : false;
        float cacheTime = config.containsKey("cacheTime") ? config.getFloat("cacheTime") : 0;
        boolean bAutoAdjustCacheTime = config.containsKey("bAutoAdjustCacheTime") ? config.getBoolean("bAutoAdjustCacheTime") : false;
        float maxAutoAdjustCacheTime = config.containsKey("maxAutoAdjustCacheTime") ? config.getFloat("maxAutoAdjustCacheTime") : 5;
        float minAutoAdjustCacheTime = config.containsKey("minAutoAdjustCacheTime") ? config.getFloat("minAutoAdjustCacheTime") : 1;
        int videoBlockThreshold = config.containsKey("videoBlockThreshold") ? config.getInteger("videoBlockThreshold") : 800;
        int connectRetryCount = config.containsKey("connectRetryCount") ? config.getInteger("connectRetryCount") : 3;
        int connectRetryInterval = config.containsKey("connectRetryInterval") ? config.getInteger("connectRetryInterval") : 3;
        boolean enableMessage = config.containsKey("enableMessage") ? config.getBoolean("enableMessage") : false;
        boolean enableMetaData = config.containsKey("enableMetaData") ? config.getBoolean("enableMetaData") : false;
        mPlayConfig.enableAEC(enableAEC);
        mPlayConfig.setCacheTime(cacheTime);
        mPlayConfig.setAutoAdjustCacheTime(bAutoAdjustCacheTime);
        mPlayConfig.setMaxAutoAdjustCacheTime(maxAutoAdjustCacheTime);
        mPlayConfig.setMinAutoAdjustCacheTime(minAutoAdjustCacheTime);
        mPlayConfig.setVideoBlockThreshold(videoBlockThreshold);
        mPlayConfig.setConnectRetryCount(connectRetryCount);
        mPlayConfig.setConnectRetryInterval(connectRetryInterval);
        mPlayConfig.setEnableMessage(enableMessage);
        mPlayConfig.setEnableMetaData(enableMetaData);
        // 将配置信息应用到 mLivePlayer 中
        mLivePlayer.setConfig(mPlayConfig);
    }
    @JSMethod
    public void stopPlay() {
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            // Detaching the listener stops statechange events until the next start sets it again.
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
    }
    @JSMethod
    public void pause() {
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }
    @JSMethod
    public void resume() {
        if (mLivePlayer != null) {
            mLivePlayer.resume();
        }
    }
    @Override
    public void destroy() {
        // The host destroys the component when it is removed or its page goes; playback stops with it.
        stopPlay();
        super.destroy();
    }
    /**
     * 直播事件通知
     */
    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        JSONObject mainObj = new JSONObject();
        try{
            JSONObject customObj = new JSONObject();
            for(String key : bundle.keySet()){
                try {
                    customObj.put(key, bundle.get(key));
                } catch (JSONException e) {
                }
            }
            customObj.put("EvtID", event);
            mainObj.put("detail", customObj);
            this.fireEvent("statechange", mainObj);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }
}
