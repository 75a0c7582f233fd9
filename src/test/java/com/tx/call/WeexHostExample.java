/*
 * A runnable walk-through that asserts nothing and only prints. It takes a TXAVPlayer through
 * props, cache strategy, config, pause, resume, restart and stop, then prints each statechange JS
 * got. Next it asks TXCall for a TXPlayView's view and starts and finishes TXCalling with a
 * printing screen callback. TXLivePlayer prints a line per call, so its lines interleave with
 * these.
 */
package com.tx.call;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.tx.call.trtccalling.model.TRTCCalling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start: does the Weex host's and a page's JS part with the plug-in's classes, and prints what JS
 * and the native caller receive. Run with: mvn -q test -Dtest=WeexHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class WeexHostExample {
    @Test
    public void run() {
        // A real Activity is the instance's context here, where the tests use the application.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WXSDKInstance instance = new WXSDKInstance(activity);

        TXAVPlayer player = new TXAVPlayer(instance, null, new BasicComponentData("player"));
        player.createView();
        player.addEvent("statechange");
        // LinkedHashMap keeps url first and the render props after it, so they apply in that
        // order; Map.of fixes no order.
        Map<String, Object> props = new LinkedHashMap<>();
        props.put("url", "rtmp://127.0.0.1/live/a");
        props.put("playModel", 1);
        props.put("playRotation", 90);
        player.updateProperties(props);
        player.setCacheStrategy(2);
        player.setConfig(JSONObject.parseObject("{\"cacheTime\":2,\"connectRetryCount\":5}"));
        player.pause();
        player.resume();
        player.startPlayWithUrl("http://127.0.0.1/live/b.flv", 1);
        player.stopPlay();
        // Only events fired while statechange was added and a listener was attached appear here,
        // so nothing from after stopPlay.
        for (JSONObject event : instance.jsEvents) {
            System.out.println("JS got " + event);
        }

        // The view exists before getView, so its callback prints at once.
        new TXPlayView(instance, null, new BasicComponentData("view")).createView();
        TXCall.sharedInstance().getView(instance, "view", view -> System.out.println("native caller got " + view));

        // Set before TXCalling is built, so its screen-on message is printed.
        TRTCCalling.sharedInstance(activity).setScreenCallback(data -> System.out.println("JS screen callback got " + data));
        TXCalling calling = Robolectric.buildActivity(TXCalling.class).setup().get();
        calling.finish();
        System.out.println("TXCalling finishing: " + calling.isFinishing());
    }
}
