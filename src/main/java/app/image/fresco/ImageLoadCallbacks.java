/*
 * Adapts the Fresco ControllerListener interface to six nullable Kotlin function fields, one per
 * listener event. Each override reads its field into a local and invokes it only when it is
 * non-null, so an event with no assigned function is ignored. createImageLoadCallbacks creates an
 * instance and lets a caller fill these fields; the instance can then serve as a drawee controller
 * listener.
 */
package app.image.fresco;

import android.graphics.drawable.Animatable;

import com.facebook.imagepipeline.image.ImageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 图片加载各类型事件回调，来源{@link ControllerListener}
 */
public final class ImageLoadCallbacks implements com.facebook.drawee.controller.ControllerListener<ImageInfo> {

    /** 中途态 */
    public Function2<? super String, ? super ImageInfo, Unit> onIntermediateSetCallback;

    /** 终态 */
    public kotlin.jvm.functions.Function3<? super String, ? super ImageInfo, ? super Animatable, Unit> onFinalSetCallback;

    /** 中途失败 */
    public Function2<? super String, ? super Throwable, Unit> onIntermediateFailedCallback;

    /** 最终失败 */
    public Function2<? super String, ? super Throwable, Unit> onFailureCallback;

    /** 资源释放 */
    public Function1<? super String, Unit> onReleaseCallback;

    /** 开始加载 */
    public Function2<? super String, Object, Unit> onSubmitCallback;

    @Override
    public void onSubmit(String id, Object callerContext) {
        // Reading the field once into a local means the null check and the call use the same
        // value, even if the field is reassigned in between.
        Function2<? super String, Object, Unit> callback = this.onSubmitCallback;
        if (null != callback) {
            callback.invoke(id, callerContext);
        }
    }


    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        // The animatable is forwarded exactly as the controller supplies it, null included.
        kotlin.jvm.functions.Function3<? super String, ? super ImageInfo, ? super Animatable, Unit> callback = this.onFinalSetCallback;
        if (null != callback) {
            callback.invoke(id, imageInfo, animatable);
        }
    }

    @Override
    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
        Function2<? super String, ? super ImageInfo, Unit> callback = this.onIntermediateSetCallback;
        if (null != callback) {
            callback.invoke(id, imageInfo);
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        Function2<? super String, ? super Throwable, Unit> call = onFailureCallback;
        if (call != null) {
            call.invoke(id, throwable);
        }
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        Function2<? super String, ? super Throwable, Unit> call = onIntermediateFailedCallback;
        if (call != null) {
            call.invoke(id, throwable);
        }
    }

    @Override
    public void onRelease(String id) {
        Function1<? super String, Unit> call = this.onReleaseCallback;
        if (call != null) {
            call.invoke(id);
        }
    }

    /**
     * Unlike direct assignment to the public field, which may store null to clear the callback,
     * this setter rejects null through a Kotlin parameter check.
     */
    public final void setOnFinalSetCallback(
            kotlin.jvm.functions.Function3<? super String, ? super ImageInfo, ? super Animatable, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.onFinalSetCallback = callback;
    }
}
