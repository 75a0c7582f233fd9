/*
 * A single process-wide object that other classes fetch through sharedInstance and configure with
 * setters. TXCalling registers itself in the activity map and reads the screen callback, so
 * whatever was set last is what it sees. Nothing in the code shown removes map entries, and no
 * setter clears the callback except passing null.
 */
package com.tx.call.trtccalling.model;

import android.app.Activity;
import android.content.Context;

import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the call's activities by name and the JS callback that hears when the screen is turned on.
 */
public class TRTCCalling {
    /**
     * Created lazily by sharedInstance and never reset, so the map and callback live as long as
     * the class does.
     */
    private static TRTCCalling instance = null;
    /**
     * Keyed by name, so a second activity put under the same name replaces the first.
     */
    private final Map<String, Activity> destoryActivities = new HashMap<>();
    private JSCallback screenCallback;

    /**
     * The context is ignored. Synchronized keeps two first calls from each making an instance, so
     * every caller gets the same one.
     */
    public static synchronized TRTCCalling sharedInstance(Context context) {
        if(instance == null) {
            instance = new TRTCCalling();
        }
        return instance;
    }

    public void addDestoryActivity(Activity activity, String name) {
        destoryActivities.put(name, activity);
    }

    public JSCallback getScreenCallback() {
        return screenCallback;
    }

    public void setScreenCallback(JSCallback callback) {
        // Null is accepted; TXCallTest sets null and expects the calling activity to start without
        // invoking anything.
        screenCallback = callback;
    }
}
