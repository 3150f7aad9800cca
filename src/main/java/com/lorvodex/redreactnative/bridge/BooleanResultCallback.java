/*
 * Adapts a Kotlin one-argument callback that carries a Boolean into a React Native promise
 * outcome: true resolves with 0, and false rejects with a generic failure exception.
 */
package com.lorvodex.redreactnative.bridge;

import com.facebook.react.bridge.Promise;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BooleanResultCallback extends Lambda implements Function1 {

    final Promise promise;

    BooleanResultCallback(Promise promise) {
        super(1);
        this.promise = promise;
    }

    @Override
    public Object invoke(Object result) {
        // The argument must be a Boolean; a null or another type throws while unboxing, before the
        // promise is touched.
        this.invoke(((Boolean)result).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean success) {
        if (success) {
            this.promise.resolve(0);
        } else {
            this.promise.reject(new Exception("fail"));
        }

    }
}
