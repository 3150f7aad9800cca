/*
 * An unchecked exception for a class that has no registered binder. Its message names the class.
 */
package com.lorvodex.redview.multiadapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * 提供更详细的提示，让调试更容易点
 */
public final class BinderNotFoundException extends RuntimeException {
    /**
     * This is static so it can build the message inside the super() call. For String.class the
     * message is "Have you registered the java.lang.String type and its binder to the
     * adapter/pool?"
     */
    private static String buildMessage(Class<?> cls) {
        Intrinsics.checkParameterIsNotNull(cls, "clazz");
        StringBuilder sb = new StringBuilder();
        sb.append("Have you registered the ");
        sb.append(cls.getName());
        sb.append(" type and its binder to the adapter/pool?");
        return sb.toString();
    }

    public BinderNotFoundException(Class<?> cls) {
        super(buildMessage(cls));
    }
}
