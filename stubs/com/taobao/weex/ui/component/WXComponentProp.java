// Stand-in for the Weex host's WXComponentProp (not the Weex SDK): names the prop that a setter applies.
package com.taobao.weex.ui.component;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface WXComponentProp {
    /**
     * No persistence element, unlike Weex's.
     */
    String name();
}
