// Stand-in for the Weex host's WXComponent (not the Weex SDK): does what the host does for the calls that
// this plug-in and its host make, and no more.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.ComponentObserver;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.ui.action.BasicComponentData;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance mInstance;
    private final String mRef;
    private final Set<String> mEvents = new HashSet<>();
    private T mHost;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        mInstance = instance;
        mRef = basicComponentData.getRef();
        WXSDKManager.getInstance().getWXRenderManager().registerComponent(instance.getInstanceId(), mRef, this);
    }

    protected abstract T initComponentHostView(Context context);

    protected void onHostViewInitialized(T host) {
    }

    /** The host's step that makes the component's view and tells the instance's observer. */
    public void createView() {
        mHost = initComponentHostView(getContext());
        onHostViewInitialized(mHost);
        ComponentObserver observer = mInstance.getComponentObserver();
        if (observer != null) {
            observer.onViewCreated(this, mHost);
        }
    }

    /** Applies each prop through the setter whose @WXComponentProp name is its key. */
    public void updateProperties(Map<String, Object> props) {
        // Values go to the setter as given, with none of Weex's conversion to its parameter type,
        // so a String for an int setter fails here.
        for (Map.Entry<String, Object> entry : props.entrySet()) {
            for (Method method : getClass().getMethods()) {
                WXComponentProp prop = method.getAnnotation(WXComponentProp.class);
                if (prop != null && prop.name().equals(entry.getKey())) {
                    try {
                        method.invoke(this, entry.getValue());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    /** Called by the host when the component is removed or its page is destroyed. */
    public void destroy() {
    }

    public T getHostView() {
        return mHost;
    }

    public Context getContext() {
        return mInstance.getContext();
    }

    public WXSDKInstance getInstance() {
        return mInstance;
    }

    public void addEvent(String type) {
        mEvents.add(type);
    }

    public void removeEvent(String type) {
        mEvents.remove(type);
    }

    /** Hands the event to JS when JS listens for it. */
    public void fireEvent(String type, Map<String, Object> params) {
        if (mEvents.contains(type)) {
            mInstance.fireEvent(mRef, type, params);
        }
    }
}
