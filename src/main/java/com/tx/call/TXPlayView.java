/*
 * Weex component whose host view is a bare TXCloudVideoView with no player attached. Other code
 * can reach that view through TXCall.getView and render into it.
 */
package com.tx.call;

import android.content.Context;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXPlayView extends WXComponent<TXCloudVideoView> {

    public TXPlayView(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public TXPlayView(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }
    @Override
    protected TXCloudVideoView initComponentHostView(Context context) {
        return new TXCloudVideoView(context);
    }

}
