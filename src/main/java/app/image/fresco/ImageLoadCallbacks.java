package app.image.fresco;

import android.graphics.drawable.Animatable;

import l.o.k.k.h_2;

import p.q_2;
import p.z.b.l_2;
import p.z.b.p_2;
import p.z.c.n;

/**
 * 图片加载各类型事件回调，来源{@link l.o.h.c.d}
 */
public final class ImageLoadCallbacks implements l.o.h.c.d<h_2> {

    /** 中途态 */
    public p_2<? super String, ? super h_2, q_2> onIntermediateSetCallback;

    /** 终态 */
    public p.z.b.q_2<? super String, ? super h_2, ? super Animatable, q_2> onFinalSetCallback;

    /** 中途失败 */
    public p_2<? super String, ? super Throwable, q_2> onIntermediateFailedCallback;

    /** 最终失败 */
    public p_2<? super String, ? super Throwable, q_2> onFailureCallback;

    /** 资源释放 */
    public l_2<? super String, q_2> onReleaseCallback;

    /** 开始加载 */
    public p_2<? super String, Object, q_2> onSubmitCallback;

    /**
     * Each handler copies its field into a local before the null check, so it invokes the same
     * callback it checked. An unset callback is skipped.
     */
    @Override
    public void onSubmit(String id, Object callerContext) {
        p_2<? super String, Object, q_2> callback = this.onSubmitCallback;
        if (null != callback) {
            callback.invoke(id, callerContext);
        }
    }


    @Override
    public void onFinalImageSet(String id, h_2 imageInfo, Animatable animatable) {
        p.z.b.q_2<? super String, ? super h_2, ? super Animatable, q_2> callback = this.onFinalSetCallback;
        if (null != callback) {
            callback.invoke(id, imageInfo, animatable);
        }
    }

    @Override
    public void onIntermediateImageSet(String id, h_2 imageInfo) {
        p_2<? super String, ? super h_2, q_2> callback = this.onIntermediateSetCallback;
        if (null != callback) {
            callback.invoke(id, imageInfo);
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        p_2<? super String, ? super Throwable, q_2> call = onFailureCallback;
        if (call != null) {
            call.invoke(id, throwable);
        }
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        p_2<? super String, ? super Throwable, q_2> call = onIntermediateFailedCallback;
        if (call != null) {
            call.invoke(id, throwable);
        }
    }

    @Override
    public void onRelease(String id) {
        l_2<? super String, q_2> call = this.onReleaseCallback;
        if (call != null) {
            call.invoke(id);
        }
    }

    /**
     * Only the final-set callback has a setter. The other fields are assigned directly.
     */
    public final void setOnFinalSetCallback(
            p.z.b.q_2<? super String, ? super h_2, ? super Animatable, q_2> callback) {
        n.b(callback, "callback");
        this.onFinalSetCallback = callback;
    }
}
