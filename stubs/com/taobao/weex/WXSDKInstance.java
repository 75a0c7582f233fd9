// Stand-in for the Weex host's WXSDKInstance (not the Weex SDK): one page's instance, made on a Context.
package com.taobao.weex;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WXSDKInstance {
    private static int sLastInstanceId;
    private final String mInstanceId = String.valueOf(++sLastInstanceId);
    private final Context mContext;
    private ComponentObserver mComponentObserver;
    /** What the page's JS has received from fireEvent, in order: {ref, type, data}. */
    public final List<JSONObject> jsEvents = new ArrayList<>();

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public Context getContext() {
        return mContext;
    }

    public ComponentObserver getComponentObserver() {
        return mComponentObserver;
    }

    public void setComponentObserver(ComponentObserver observer) {
        mComponentObserver = observer;
    }

    public void fireEvent(String ref, String type, Map<String, Object> data) {
        // Records the event in jsEvents instead of sending it to a JS runtime, as Weex's instance
        // does.
        jsEvents.add(new JSONObject().fluentPut("ref", ref).fluentPut("type", type).fluentPut("data", data));
    }
}
