/*
 * A one-argument Kotlin function that reports whether LocalStore treats a throwable as cacheable.
 * BaseInfoPresenter hands its INSTANCE to the upload observer as its error filter.
 */
package app.login.baseinfo;

import app.loginflow.store.LocalStore;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UploadErrorCheck extends Lambda<Boolean> implements Function1<Throwable, Boolean> {
    public static final UploadErrorCheck INSTANCE = new UploadErrorCheck();

    public UploadErrorCheck() {
        super(1);
    }

    public final Boolean invoke(Throwable th) {
        return LocalStore.INSTANCE.isCacheableError(th);
    }
}
