/*
 * Requires storePopupModel and showBubble to be injected first; loadPopup returns the model's
 * stream filtered to responses that have a body, each mapped to that body through PopupBodyMapper.
 */
package app.store.dialog.popup;

import app.store.data.PopupTracker;
import app.store.popup.model.PopupBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

/**
 * Loads the store popup. When the response carries no body() value, it tells the bubble stream to
 * show instead.
 */
public final class StorePopupLoader {

    /**
     * Source of popup responses; loadPopup throws UninitializedPropertyAccessException while it is
     * null.
     */
    public PopupTracker storePopupModel;

    public io.reactivex.subjects.PublishSubject<Boolean> showBubble;

    public final io.reactivex.subjects.PublishSubject<Boolean> getShowBubble() {
        io.reactivex.subjects.PublishSubject current = this.showBubble;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("showBubble");
            throw null;
        }
    }

    public final Observable<PopupBean> loadPopup() {
        PopupTracker model = this.storePopupModel;
        if (model != null) {
            // The bubble signal is sent from inside the filter, so it fires once per empty
            // response and only as items flow; if showBubble was never injected, the exception
            // becomes the stream's error.
            Observable popups = model.loadStorePopup().filter((Predicate)(new Predicate<Response<PopupBean>>() {
                @Override
                public final boolean test(Response<PopupBean> it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    if (it.body() == null) {
                        StorePopupLoader.this.getShowBubble().onNext(true);
                    }

                    // body() is read again here; only a non-null body passes, so the mapper below
                    // never emits null.
                    PopupBean body = (PopupBean)it.body();
                    return body != null;
                }
            })).map((Function)PopupBodyMapper.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(popups, "storePopupModel.loadStor…       .map { it.body() }");
            return popups;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("storePopupModel");
            throw null;
        }
    }
}
