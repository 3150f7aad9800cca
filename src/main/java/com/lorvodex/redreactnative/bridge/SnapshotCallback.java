/*
 * Bridges a Kotlin callback carrying a snapshot file path to a promise: an empty path rejects with
 * a snapshot failure, and any other path resolves with the path string itself.
 */
package com.lorvodex.redreactnative.bridge;

import com.facebook.react.bridge.Promise;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SnapshotCallback extends Lambda implements Function1 {

    final Promise promise;

    SnapshotCallback(Promise promise) {
        super(1);
        this.promise = promise;
    }

    @Override
    public Object invoke(Object path) {
        // A null argument passes the cast but throws at the length check, before the promise
        // settles.
        this.invoke((String)path);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull String it) {
        if (it.length() == 0) {
            this.promise.reject(new Exception("takeSnapshot fail"));
        } else {
            this.promise.resolve(it);
        }

    }
}
