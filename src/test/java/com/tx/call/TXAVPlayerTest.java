/*
 * Robolectric tests for the TXAVPlayer Weex component. Each test drives it the way the host would
 * (createView, addEvent, updateProperties and direct method calls) and checks the TXLivePlayer it
 * owns. That player keeps each value it is told in public fields, so the tests assert on url,
 * type, state, render settings, config and listener. JS-side effects are checked through
 * WXSDKInstance.jsEvents, which fills only for event types the component has added. JUnit makes a
 * new instance of the class per test, so every test starts from a fresh component and player.
 */
package com.tx.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TXAVPlayerTest {
    private final WXSDKInstance instance = new WXSDKInstance(RuntimeEnvironment.getApplication());
    /**
     * The ref "player" is registered in the render manager under this instance's id as the
     * component is constructed.
     */
    private final TXAVPlayer component = new TXAVPlayer(instance, null, new BasicComponentData("player"));
    private TXLivePlayer player;

    @Before
    public void createView() throws ReflectiveOperationException {
        // createView must run first, because the player field is read right after it and every
        // test expects it to be set by then.
        component.createView();
        // Without this, the component's fireEvent drops statechange, and jsEvents stays empty in
        // every test.
        component.addEvent("statechange");
        // The player field is private, so it is read by reflection; renaming mLivePlayer in
        // TXAVPlayer breaks every test here.
        Field field = TXAVPlayer.class.getDeclaredField("mLivePlayer");
        field.setAccessible(true);
        player = (TXLivePlayer) field.get(component);
    }

    @Test
    public void urlPropPlaysIntoTheHostViewAndLeavesUnsetRenderSettingsToThePlayer() {
        // An rtmp url starts play with type 0 into the host view. The null render fields show the
        // component called neither setter, since their Integer fields start null.
        component.updateProperties(Map.of("url", "rtmp://127.0.0.1/live/a"));
        assertEquals("playing", player.state);
        assertEquals("rtmp://127.0.0.1/live/a", player.url);
        assertEquals(0, player.type);
        assertSame(component.getHostView(), player.view);
        assertNull(player.renderMode);
        assertNull(player.renderRotation);
    }

    @Test
    public void urlKindsGetTheirTypeAndOthersStartNothing() {
        // Neither an empty url nor an ftp url may call startPlay, so url stays null. This holds
        // only because the loop runs before any playable url is given.
        for (String url : new String[] {"", "ftp://127.0.0.1/live/a.flv"}) {
            component.updateProperties(Map.of("url", url));
            assertNull(player.url);
        }
        // Each pair is a url and its expected play type: flv over http gives 1, m3u8 over https
        // gives 3, mp4 over http gives 4, and a local path gives 6.
        String[][] urlTypes = {{"http://127.0.0.1/live/a.flv", "1"}, {"https://127.0.0.1/live/a.m3u8", "3"},
                {"http://127.0.0.1/v/a.mp4", "4"}, {"/sdcard/a.mp4", "6"}};
        for (String[] urlType : urlTypes) {
            component.updateProperties(Map.of("url", urlType[0]));
            assertEquals(urlType[0], player.url);
            assertEquals(Integer.parseInt(urlType[1]), player.type);
        }
    }

    @Test
    public void renderSettingsSetBeforeTheUrlAreAppliedAfterTheStart() {
        // Props given before any url. The direct calls below reach the player at once, so
        // renderMode reads 0.
        component.updateProperties(Map.of("playModel", 1, "playRotation", 270));
        component.setRenderMode(0);
        component.setRenderRotation(0);
        // Null is ignored, so renderMode stays at the 0 set just before.
        component.setRenderMode(null);
        assertEquals(Integer.valueOf(0), player.renderMode);
        // Starting play applies the earlier playModel 1 and playRotation 270 over the 0s set
        // directly, so the props are kept until a start.
        component.updateProperties(Map.of("url", "rtmp://127.0.0.1/live/a"));
        assertEquals(Integer.valueOf(1), player.renderMode);
        assertEquals(Integer.valueOf(270), player.renderRotation);
    }

    @Test
    public void jsControlsPlaybackAndStopPlayDetachesTheListenerUntilTheNextStart() {
        // Url and type go to the player as given.
        component.startPlayWithUrl("http://127.0.0.1/live/a.m3u8", 3);
        assertEquals("http://127.0.0.1/live/a.m3u8", player.url);
        assertEquals(3, player.type);
        component.pause();
        assertEquals("paused", player.state);
        component.resume();
        assertEquals("playing", player.state);
        // Stopping leaves the player stopped with no listener, so player events stop reaching JS.
        component.stopPlay();
        assertEquals("stopped", player.state);
        assertNull(player.listener);
        // The second start attaches the listener again, so it and the url prop each add a
        // play-begin event. With the first start, that gives three.
        component.startPlayWithUrl("http://127.0.0.1/live/a.m3u8", 3);
        component.updateProperties(Map.of("url", "rtmp://127.0.0.1/live/a"));
        assertEquals(3, instance.jsEvents.size());
        // Destroy stops the player as well.
        component.destroy();
        assertEquals("stopped", player.state);
    }

    @Test
    public void cacheStrategiesSetTheCacheAndAnotherValueChangesNothing() {
        // Strategy 0 auto-adjusts with max and min at 1, strategy 1 fixes both at 5, and strategy
        // 2 auto-adjusts between 1 and 5.
        component.setCacheStrategy(0);
        assertCache(true, 1, 1);
        component.setCacheStrategy(1);
        assertCache(false, 5, 5);
        component.setCacheStrategy(2);
        assertCache(true, 5, 1);
        // 3 is not a known strategy, so the config keeps the values strategy 2 set.
        component.setCacheStrategy(3);
        assertCache(true, 5, 1);
    }

    /**
     * Cache times are floats, compared with zero tolerance because the values are exact.
     */
    private void assertCache(boolean autoAdjust, float max, float min) {
        assertEquals(autoAdjust, player.config.autoAdjustCacheTime);
        assertEquals(max, player.config.maxAutoAdjustCacheTime, 0);
        assertEquals(min, player.config.minAutoAdjustCacheTime, 0);
    }

    @Test
    public void setConfigTakesDefaultsForMissingKeys() {
        // Only three keys are given; the rest are still set on the config, from the component's
        // own defaults.
        component.setConfig(JSONObject.parseObject("{\"enableAEC\":true,\"cacheTime\":2,\"connectRetryCount\":5}"));
        TXLivePlayConfig config = player.config;
        assertTrue(config.enableAEC);
        assertEquals(2, config.cacheTime, 0);
        assertEquals(5, config.connectRetryCount);
        assertFalse(config.autoAdjustCacheTime);
        assertEquals(5, config.maxAutoAdjustCacheTime, 0);
        assertEquals(1, config.minAutoAdjustCacheTime, 0);
        assertEquals(800, config.videoBlockThreshold);
        assertEquals(3, config.connectRetryInterval);
        assertFalse(config.enableMessage);
        assertFalse(config.enableMetaData);
    }

    @Test
    public void playerEventsReachJsAsStatechangeWithEvtIdWinning() {
        component.updateProperties(Map.of("url", "rtmp://127.0.0.1/live/a"));
        // The first event is the play-begin, 2004, that startPlay reports, carrying the url and
        // type it put in its bundle.
        JSONObject detail = statechangeDetail(0);
        assertEquals(2004, detail.getIntValue("EvtID"));
        assertEquals("rtmp://127.0.0.1/live/a", detail.get("url"));
        assertEquals(0, detail.getIntValue("type"));
        // The bundle's own EvtID is 1 but the event passed is 2003; the detail must show 2003, so
        // the argument wins over the bundle key.
        Bundle bundle = new Bundle();
        bundle.putInt("EvtID", 1);
        bundle.putString("EVT_MSG", "begin");
        player.listener.onPlayEvent(2003, bundle);
        assertEquals(2003, statechangeDetail(1).getIntValue("EvtID"));
        assertEquals("begin", statechangeDetail(1).get("EVT_MSG"));
    }

    /**
     * Each jsEvents entry is {ref, type, data}, and the player's bundle arrives as data.detail.
     */
    private JSONObject statechangeDetail(int index) {
        JSONObject event = instance.jsEvents.get(index);
        assertEquals("statechange", event.get("type"));
        return ((JSONObject) event.get("data")).getJSONObject("detail");
    }
}
