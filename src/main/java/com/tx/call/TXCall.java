/*
 * Finds a Weex component by instance and ref and hands its TXCloudVideoView to an ActionCallback,
 * now if the view already exists and later when a matching view is created.
 */
package com.tx.call;

import android.view.View;

import com.taobao.weex.ComponentObserver;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.ui.component.WXComponent;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXCall {
    /**
     * Created lazily on the first sharedInstance call and shared afterwards.
     */
    private static TXCall instance = null;
    public static TXCall sharedInstance() {
        if(instance == null) {
            instance = new TXCall();
        }
        return instance;
    }

    public void getView(WXSDKInstance instance, String ref, final ActionCallback cb) {
        WXComponent component = WXSDKManager.getInstance().getWXRenderManager().getWXComponent(instance.getInstanceId(), ref);
        // The observer is installed on the component's Weex instance, and onViewCreated filters by
        // view type only.
        component.getInstance().setComponentObserver(new ComponentObserver() {
            @Override
            public void onCreate(WXComponent component) {

            }

            @Override
            public void onViewCreated(WXComponent component, View view) {
                if(view instanceof  TXCloudVideoView) {
                    cb.onCallback((TXCloudVideoView)view);
                }
            }

            @Override
            public void onPreDestory(WXComponent component) {

            }
        });
        // This covers a view that already exists, so the callback can also fire again later
        // through the observer.
        if(component.getHostView() instanceof TXCloudVideoView) {
            cb.onCallback((TXCloudVideoView)component.getHostView());
        }
    }
}
