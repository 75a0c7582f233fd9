/*
 * Robolectric tests for the rest of the plug-in: the view TXPlayView hosts, TXCall.getView's
 * delivery of views, and what the TXCalling activity does on start and finish. TRTCCalling is
 * shared by the whole process, so both calling tests set the screen callback themselves before
 * building the activity. getView is tested in both orders: a view that already exists and a view
 * created after the request.
 */
package com.tx.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.view.WindowManager.LayoutParams.*;

import android.graphics.Color;
import android.view.Window;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tx.call.trtccalling.model.TRTCCalling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TXCallTest {
    private final WXSDKInstance instance = new WXSDKInstance(RuntimeEnvironment.getApplication());
    /**
     * The shared instance whose screen callback and activity map TXCalling uses.
     */
    private final TRTCCalling calling = TRTCCalling.sharedInstance(RuntimeEnvironment.getApplication());

    @Test
    public void playViewHostsAVideoView() {
        TXPlayView view = new TXPlayView(instance, null, new BasicComponentData("view"));
        view.createView();
        assertTrue(view.getHostView() instanceof TXCloudVideoView);
    }

    @Test
    public void getViewCallsBackNowAndWhenAViewIsCreatedLater() {
        List<TXCloudVideoView> views = new ArrayList<>();
        // Both refs are registered with the render manager as the components are constructed,
        // before either has a view.
        TXPlayView first = new TXPlayView(instance, null, new BasicComponentData("1"));
        TXAVPlayer later = new TXAVPlayer(instance, null, new BasicComponentData("2"));
        first.createView();
        // first already has its view, so the callback runs before getView returns.
        TXCall.sharedInstance().getView(instance, "1", views::add);
        assertEquals(List.of(first.getHostView()), views);
        // later has no view yet, so nothing is delivered now; the request must be held until its
        // createView.
        TXCall.sharedInstance().getView(instance, "2", views::add);
        assertEquals(1, views.size());
        // Creating the view delivers the held request, appending later's view after first's.
        later.createView();
        assertEquals(List.of(first.getHostView(), later.getHostView()), views);
    }

    @Test
    public void callingActivityRegistersAndTellsJsTheScreenIsOn() throws ReflectiveOperationException {
        List<Object> received = new ArrayList<>();
        // received::add fits JSCallback's single invoke(Object).
        calling.setScreenCallback(received::add);
        // setup() takes the activity through create, start and resume; by then it must have sent
        // the screen-on JSON exactly once and registered itself.
        TXCalling activity = Robolectric.buildActivity(TXCalling.class).setup().get();
        assertEquals(List.of(JSONObject.parseObject("{\"code\":0,\"type\":\"screenOn\"}")), received);
        // The map is private, so it is read by reflection; the activity is expected under the key
        // alarmActivity.
        Field activities = TRTCCalling.class.getDeclaredField("destoryActivities");
        activities.setAccessible(true);
        assertSame(activity, ((Map<?, ?>) activities.get(calling)).get("alarmActivity"));
    }

    @Test
    public void callingActivityWakesTheScreenAndClosesWithoutAnimation() {
        List<Object> received = new ArrayList<>();
        calling.setScreenCallback(received::add);
        // Null replaces the list-adding callback, so the activity must start with no callback and
        // nothing may reach the list.
        calling.setScreenCallback(null);
        TXCalling activity = Robolectric.buildActivity(TXCalling.class).setup().get();
        assertEquals(0, received.size());
        Window window = activity.getWindow();
        // The flags the window must have set. FLAG_TRANSLUCENT_STATUS is in the mask only so that
        // the equality also proves it is cleared.
        int set = FLAG_SHOW_WHEN_LOCKED | FLAG_DISMISS_KEYGUARD | FLAG_TURN_SCREEN_ON | FLAG_KEEP_SCREEN_ON
                | FLAG_NOT_TOUCHABLE | FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        assertEquals(set, window.getAttributes().flags & (set | FLAG_TRANSLUCENT_STATUS));
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        activity.finish();
        assertTrue(activity.isFinishing());
        // Both pending transition ids must be 0 after finish, meaning no animation resource is
        // set.
        assertEquals(0, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(0, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
