/*
 * Activity that appears over the lock screen and wakes the display. It registers itself with
 * TRTCCalling under "alarmActivity" and makes the status bar transparent. If a screen callback is
 * set, it reports {code:0, type:"screenOn"} to that callback. Closing it plays no transition
 * animation.
 */
package com.tx.call;

import android.app.Activity;
import android.app.ActivityOptions;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.tx.call.trtccalling.model.TRTCCalling;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TXCalling extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with TRTCCalling under the key "alarmActivity".
        TRTCCalling.sharedInstance(this).addDestoryActivity(this, "alarmActivity");
        // These flags let the window show over the keyguard, dismiss the keyguard, turn the screen
        // on and keep it on. FLAG_NOT_TOUCHABLE passes touches to the windows beneath. On API 21
        // and above, setStatusBar clears the translucent-status flag added here.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setStatusBar();
        JSONObject json = new JSONObject();
        json.put("code",0);
        json.put("type","screenOn");
        // The screen callback is optional; with none set, the screenOn notice is dropped.
        if(TRTCCalling.sharedInstance(this).getScreenCallback() != null) {
            TRTCCalling.sharedInstance(this).getScreenCallback().invoke(json);
        }
    }

    /**
     * On API 21 and above, content is laid out under a fully transparent status bar. On API 19 and
     * 20, the window flags gain FLAG_TRANSLUCENT_STATUS instead.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        // On API 23 and above, this replaces the visibility set above: LAYOUT_STABLE is dropped
        // and the light status bar style is added, which gives dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
    private void translucentActivity(Activity a) {
        try {
            a.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            a.getWindow().getDecorView().setBackground(null);
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(a);

            Class[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            convertToTranslucent.invoke(a, null, options);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JSONObject json = new JSONObject();
        if(requestCode == 123) {
            List<JSONObject> permissionArray = new ArrayList<>();
            for(int i=0;i<permissions.length;i++) {
                JSONObject permissionResp = new JSONObject();
                permissionResp.put("permission", permissions[i]);
                permissionResp.put("grantResult", grantResults[i]);
                permissionArray.add(permissionResp);
            }
            json.put("granted", permissionArray);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0,0);
    }
}
