// Stand-in for the Weex host's WXRenderManager (not the Weex SDK): finds a component by its instance and ref.
package com.taobao.weex.ui;

import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

public class WXRenderManager {
    private final Map<String, WXComponent> mComponents = new HashMap<>();

    public void registerComponent(String instanceId, String ref, WXComponent component) {
        mComponents.put(instanceId + "/" + ref, component);
    }

    public WXComponent getWXComponent(String instanceId, String ref) {
        return mComponents.get(instanceId + "/" + ref);
    }
}
