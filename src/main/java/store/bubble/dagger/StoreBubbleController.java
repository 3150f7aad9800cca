/*
 * Decides whether to show a store popup and triggers it. On attach it subscribes to storeVisible,
 * and each value is stored in isVisible. A true value loads a popup from the repository and keeps
 * it only if the current time lies inside its window and it has not been shown to this user. It
 * then records the popup's link and id and, on the main thread, calls showPopup. showPopup opens
 * the router's dialog, pushes the popup into storeBubbleSubject and marks the popup as shown in
 * the key-value store. A false value dismisses the dialog, and a popup rejected by either filter
 * emits true on showBubble instead.
 */
package store.bubble.dagger;

import android.os.Bundle;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.framework.BaseController;
import app.framework.arch.BasePresenter;
import app.error.ErrorLogger;
import app.storage.KeyValueStore;
import app.store.dialog.popup.StorePopupLoader;
import app.store.popup.model.PopupBean;
import app.utils.rx.ViewClicks;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class StoreBubbleController extends BaseController<BasePresenter, StoreBubbleController, StoreBubbleRouter> {

    public static final KProperty[] $$delegatedProperties;

    public StorePopupLoader repository;

    public PublishSubject<Boolean> storeVisible;

    public PublishSubject<Boolean> showBubble;

    public PublishSubject<PopupBean> storeBubbleSubject;

    public XhsActivity activity;

    public final Lazy dialogKv$delegate = LazyKt.lazy(DialogKvFactory.INSTANCE);

    /**
     * Set by the second filter for the popup under test and read by showPopup when marking it
     * shown. It stays empty until a popup passes the time filter, and each later popup overwrites
     * it.
     */
    public String storeKey = "";

    public String popupLink;

    public String popupId;

    /**
     * Last value received from storeVisible; showPopup drops popups that arrive after the store
     * became hidden.
     */
    public boolean isVisible;

    static {
        // Property metadata for the lazily created store; getKv reads entry 0.
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StoreBubbleController.class), "dialogKv", "getDialogKv()Lcom/lorvodex/xhs/xhsstorage/XhsKV;");
        Reflection.property1(propertyReference);
        $$delegatedProperties = new KProperty[]{propertyReference};
    }

    public final void showPopup(PopupBean popup) {
        // A popup loaded while the store was visible can arrive after a false value; this check
        // keeps it from opening a dialog.
        if (!isVisible) {
            return;
        }
        StoreBubbleRouter linker = getLinker();
        if (linker != null) {
            // The router's showDialog first dismisses any open dialog, so repeated popups replace
            // each other instead of stacking.
            linker.showDialog();
        }
        PublishSubject it = this.storeBubbleSubject;
        if (it != null) {
            it.onNext(popup);
            // Marked as shown after emitting, under the key built for this popup, so the second
            // filter rejects it on later loads for the same user and window.
            getKv().putBoolean(storeKey, true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("storeBubbleSubject");
            throw null;
        }
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        // The subscription starts after the base attach work, and storeVisible must already be
        // injected or this throws.
        observeStoreVisible();
    }

    public final KeyValueStore getKv() {
        Lazy lazy = this.dialogKv$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (KeyValueStore) lazy.getValue();
    }

    public final StorePopupLoader getRepository() {
        StorePopupLoader storePopupLoader = this.repository;
        if (storePopupLoader != null) {
            return storePopupLoader;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }

    public final PublishSubject<Boolean> getShowBubble() {
        PublishSubject<Boolean> publishSubject = this.showBubble;
        if (publishSubject != null) {
            return publishSubject;
        }
        Intrinsics.throwUninitializedPropertyAccessException("showBubble");
        throw null;
    }

    public final void observeStoreVisible() {
        PublishSubject it = this.storeVisible;
        if (it != null) {
            ViewClicks.subscribe(it, this, new VisibleAction());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("storeVisible");
            throw null;
        }
    }

    public final XhsActivity getActivity() {
        XhsActivity xhsActivity = this.activity;
        if (xhsActivity != null) {
            return xhsActivity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    public final class VisibleAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
        public VisibleAction() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean bool) {
            onStoreVisible(bool);
            return Unit.INSTANCE;
        }

        public final void onStoreVisible(Boolean storeVisible) {
            StoreBubbleController storeBubbleController = StoreBubbleController.this;
            Intrinsics.checkExpressionValueIsNotNull(storeVisible, "storeVisible");
            // isVisible is updated for both values before branching, so showPopup sees a hide even
            // while a load is in flight.
            storeBubbleController.isVisible = storeVisible.booleanValue();
            if (storeVisible.booleanValue()) {
                Observable<PopupBean> observeOn = StoreBubbleController.this.getRepository().loadPopup().filter(new io.reactivex.functions.Predicate<PopupBean>() {

                    @Override
                    public final boolean test(PopupBean it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // Popup times are compared in whole seconds since the epoch, and both ends
                        // are exclusive. With start_time 100 and end_time 200, now 150 passes,
                        // while now 100 or 200 fails and emits true on showBubble.
                        long now = System.currentTimeMillis() / 1000;
                        boolean b = now > it.getStart_time() && now < it.getEnd_time();
                        if (!b) {
                            StoreBubbleController.this.getShowBubble().onNext(true);
                        }
                        return b;
                    }
                }).filter(new io.reactivex.functions.Predicate<PopupBean>() {

                    @Override
                    public final boolean test(PopupBean it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        StoreBubbleController storeBubbleController = StoreBubbleController.this;
                        // The key marks this popup window as already shown for the current user.
                        StringBuilder sb = new StringBuilder();
                        // For start_time 100, end_time 200 and user id u1, the key is "store_popup
                        // 100 200 u1", so each window is tracked separately for each user.
                        sb.append("store_popup ");
                        sb.append(it.getStart_time());
                        sb.append(' ');
                        sb.append(it.getEnd_time());
                        sb.append(' ');
                        UserInfoImpl userInfo = (UserInfoImpl) AccountManager.INSTANCE.getUserInfo();
                        sb.append(userInfo.getUserid());
                        storeBubbleController.storeKey = sb.toString();
                        boolean alreadyShown = StoreBubbleController.this.getKv().getBoolean(StoreBubbleController.this.storeKey, false);
                        if (alreadyShown) {
                            StoreBubbleController.this.getShowBubble().onNext(true);
                        }
                        return !alreadyShown;
                    }
                }).doOnNext(new Consumer<PopupBean>() {

                    @Override
                    public final void accept(PopupBean popupBean) {
                        // Link and id are stored before the thread switch, on whatever thread the
                        // loader emits on.
                        StoreBubbleController.this.popupLink = popupBean.getLink();
                        StoreBubbleController.this.popupId = popupBean.getId();
                    }
                }).observeOn(AndroidSchedulers.mainThread());
                Intrinsics.checkExpressionValueIsNotNull(observeOn, "repository.loadStorePopu…dSchedulers.mainThread())");
                StoreBubbleController controller = StoreBubbleController.this;
                // Surviving popups go to showPopup on the main thread, and load or filter errors
                // are passed to ErrorLogger.logError.
                ViewClicks.subscribe(observeOn, controller, new ShowPopupReference(controller), new LogErrorReference(ErrorLogger.INSTANCE));
                return;
            }
            // A false value closes any open dialog; dismissDialog does nothing when no dialog is
            // open.
            StoreBubbleRouter linker = StoreBubbleController.this.getLinker();
            if (linker != null) {
                linker.dismissDialog();
            }
        }
    }
}
