// Stand-in for the Weex host's BasicComponentData (not the Weex SDK): what the host knows of a component.
package com.taobao.weex.ui.action;

/**
 * Only the ref, unlike Weex's.
 */
public class BasicComponentData {
    private final String mRef;

    public BasicComponentData(String ref) {
        mRef = ref;
    }

    public String getRef() {
        return mRef;
    }
}
