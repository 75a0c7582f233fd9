// Stand-in for the Weex host's JSCallback (not the Weex SDK): a JS function that native code calls back.
package com.taobao.weex.bridge;

public interface JSCallback {
    /**
     * No invokeAndKeepAlive, unlike Weex's.
     */
    void invoke(Object data);
}
