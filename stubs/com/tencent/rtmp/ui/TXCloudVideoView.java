// Stand-in for LiteAV's TXCloudVideoView (not the LiteAV SDK): the view that a player renders into.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }
}
