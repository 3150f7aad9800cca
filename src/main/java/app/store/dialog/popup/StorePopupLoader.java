package app.store.dialog.popup;

import app.store.data.PopupTracker;
import app.store.popup.model.PopupBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

/**
 * Loads the store popup. When the response carries no a() value, it tells the bubble stream to
 * show instead.
 */
public final class StorePopupLoader {

    public PopupTracker storePopupModel;

    public o.a.q0.c<Boolean> showBubble;

    public final o.a.q0.c<Boolean> getShowBubble() {
        o.a.q0.c current = this.showBubble;
        if (current != null) {
            return current;
        } else {
            Intrinsics.c("showBubble");
            throw null;
        }
    }

    public final Observable<PopupBean> loadPopup() {
        PopupTracker model = this.storePopupModel;
        if (model != null) {
            Observable popups = model.loadStorePopup().c((Predicate)(new Predicate<Response<PopupBean>>() {
                @Override
                public final boolean test(Response<PopupBean> it) {
                    Intrinsics.b(it, "it");
                    // Side effect inside the predicate: an empty response pushes true to
                    // showBubble before it is rejected, so the bubble appears when there is no
                    // popup.
                    if (it.a() == null) {
                        StorePopupLoader.this.getShowBubble().onNext(true);
                    }

                    PopupBean body = (PopupBean)it.a();
                    return body != null;
                }
            })).e((Function)PopupBodyMapper.INSTANCE);
            Intrinsics.a(popups, "storePopupModel.loadStor…       .map { it.body() }");
            return popups;
        } else {
            Intrinsics.c("storePopupModel");
            throw null;
        }
    }
}
