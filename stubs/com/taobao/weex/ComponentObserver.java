// Stand-in for the Weex host's ComponentObserver (not the Weex SDK): told of an instance's components.
package com.taobao.weex;

import android.view.View;

import com.taobao.weex.ui.component.WXComponent;

public interface ComponentObserver {
    void onCreate(WXComponent component);

    void onViewCreated(WXComponent component, View view);

    void onPreDestory(WXComponent component);
}
