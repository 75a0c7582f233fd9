// Stand-in for LiteAV's ITXLivePlayListener (not the LiteAV SDK): what a player reports to.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
