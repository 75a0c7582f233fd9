/*
 * One-method callback, so a lambda fits; getView may call it at once or only once the view is
 * created.
 */
package com.tx.call;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * What TXCall.getView hands a component's TXCloudVideoView to.
 */
public interface ActionCallback {
    void onCallback(TXCloudVideoView view);
}
