package app.store.dialog.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatDialog;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.matrix.v2.base.MatrixDialog;

import app.framework.BaseController;
import app.store.popup.model.PopupBean;
import app.store.popup.model.PopupImage;
import app.utils.rx.ViewClicks;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import l.b0.a.a0;

/**
 * Controller for the store popup dialog. It shows each popup the bubble subject emits, tracks it,
 * and handles the close and cover clicks.
 */
public final class StoreDialogController extends BaseController<StoreDialogPresenter, StoreDialogController, StoreDialogRouter> {

    public MatrixDialog dialog;

    public Context context;

    public o.a.q0.c<Boolean> showBubble;

    public o.a.q0.c<PopupBean> storeBubbleSubject;

    private String link;

    private String id = "";

    /**
     * If the field was never injected, this branch ends in a throw and never returns; the other
     * getters behave the same way.
     */
    public final MatrixDialog getDialog() {
        MatrixDialog current = this.dialog;
        if (current != null) {
            return current;
        } else {
            Intrinsics.c("dialog");
            throw null;
        }
    }

    public final Context getContext() {
        Context current = this.context;
        if (current != null) {
            return current;
        } else {
            Intrinsics.c("context");
            throw null;
        }
    }

    public final o.a.q0.c<Boolean> getShowBubble() {
        o.a.q0.c current = this.showBubble;
        if (current != null) {
            return current;
        } else {
            Intrinsics.c("showBubble");
            throw null;
        }
    }

    /**
     * Click handlers and the outside-touch setting are installed before the popup subject is
     * subscribed, so they exist before any popup can be shown.
     */
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);
        this.observeActions();
        this.configureDialog();
        o.a.q0.c subject = this.storeBubbleSubject;
        if (subject != null) {
            // Bound reference to showPopup, called for every popup the subject emits
            final class ShowPopupReference extends FunctionReference implements Function1 {
                ShowPopupReference(StoreDialogController receiver) {
                    super(1, receiver);
                }

                public Object invoke(Object value) {
                    this.invoke((PopupBean)value);
                    return Unit.a;
                }

                public final void invoke(PopupBean p1) {
                    Intrinsics.b(p1, "p1");
                    ((StoreDialogController)this.receiver).showPopup(p1);
                }

                public String getName() {
                    return "showPopup";
                }

                public KDeclarationContainer getOwner() {
                    return Reflection.a(StoreDialogController.class);
                }

                public String getSignature() {
                    return "showPopup(Lcom/lorvodex/matrix/v2/store/storedialog/entities/PopupBean;)V";
                }
            }
            // Each emitted popup overwrites link and id, so later clicks refer to the most recent
            // popup.
            ViewClicks.subscribeWithScope((Observable)subject, (a0)this, new ShowPopupReference(this));
        } else {
            Intrinsics.c("storeBubbleSubject");
            throw null;
        }
    }

    /**
     * Tapping outside cancels the dialog without going through the close-click handler below.
     */
    private final void configureDialog() {
        Dialog current = (Dialog)this.dialog;
        if (current != null) {
            current.setCanceledOnTouchOutside(true);
        } else {
            Intrinsics.c("dialog");
            throw null;
        }
    }

    private final void observeActions() {
        ViewClicks.subscribeWithScope(((StoreDialogPresenter)this.getPresenter()).onCloseClick(), this, (Function1)(new Function1() {
            public Object invoke(Object value) {
                this.invoke((Unit)value);
                return Unit.a;
            }

            public final void invoke(Unit it) {
                Intrinsics.b(it, "it");
                // link is null until the first popup arrives; an empty string is passed in its
                // place.
                StoreDialogTracker.INSTANCE.trackPopupHide(StoreDialogController.this.id, StoreDialogController.this.link != null ? StoreDialogController.this.link : "");
                // Only closing pushes true to showBubble; a cover click below dismisses without
                // it.
                StoreDialogController.this.getShowBubble().onNext(true);
                ((AppCompatDialog)StoreDialogController.this.getDialog()).dismiss();
            }
        }));
        ViewClicks.subscribeWithScope(((StoreDialogPresenter)this.getPresenter()).onBubbleClick(), (a0)this, (Function1)(new Function1() {
            public Object invoke(Object value) {
                this.invoke((Unit)value);
                return Unit.a;
            }

            public final void invoke(Unit it) {
                Intrinsics.b(it, "it");
                // Navigation happens before tracking and dismissing, using the context injected
                // from the module.
                Routers.build(StoreDialogController.this.link).open(StoreDialogController.this.getContext());
                StoreDialogTracker.INSTANCE.trackClick(StoreDialogController.this.id, StoreDialogController.this.link != null ? StoreDialogController.this.link : "");
                ((AppCompatDialog)StoreDialogController.this.getDialog()).dismiss();
            }
        }));
    }

    /**
     * Stores link and id for the click handlers, then loads the image. The radius is 8dp converted
     * to pixels with the system display metrics, for example 24 at density 3.
     */
    private final void showPopup(PopupBean popup) {
        this.link = popup.getLink();
        this.id = popup.getId();
        PopupImage image = popup.getImage();
        ((StoreDialogPresenter)this.getPresenter()).showImage(image.getLink(), image.getWidth(), image.getHeight(), TypedValue.applyDimension(1, (float)8, Resources.getSystem().getDisplayMetrics()));
        StoreDialogTracker.INSTANCE.trackImpression(popup.getId(), popup.getLink());
    }
}
