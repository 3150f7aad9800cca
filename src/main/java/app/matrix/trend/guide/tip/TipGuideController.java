/*
 * Drives a full-screen tip guide dialog. On attach it configures the dialog window, asks the
 * presenter to show the tip at the anchor view, and subscribes to the view's click stream. A click
 * on the guide area first emits a tab position on the shared select subject; any click then
 * dismisses the dialog and has the presenter reset the status bar. The injector fills the four
 * fields, and reading one that is still null throws UninitializedPropertyAccessException, so
 * injection must happen before onAttach.
 */
package app.matrix.trend.guide.tip;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.v2.base.MatrixDialog;
import com.lorvodex.matrix.v2.trend.guide.TrendTipGuideView.ClickArea;

import app.framework.BaseController;
import app.core.utils.rx.RxExtensions;

import com.uber.autodispose.ScopeProvider;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.utils.HashUtils;

public final class TipGuideController extends BaseController<TipGuidePresenter, TipGuideController, TipGuideRouter> {
    public MatrixDialog dialog;
    public View anchorView;
    public XhsActivity activity;
    public io.reactivex.subjects.PublishSubject<TabBarPos> selectEvent;

    /**
     * Value wrapper for a tab index published to the parent. Equality and the hash depend only on
     * pos, so two instances with the same index compare equal.
     */
    public static final class TabBarPos {
        public final int pos;

        public TabBarPos(int i) {
            this.pos = i;
        }

        public final int getPos() {
            return this.pos;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if ((obj instanceof TabBarPos) && this.pos == ((TabBarPos) obj).pos) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return HashUtils.hash(this.pos);
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("TabBarPos(pos=");
            stringBuilder.append(this.pos);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }
    }

    /**
     * Static bridge the function reference calls, so the click reaches the controller captured as
     * the reference's receiver.
     */
    public static final void dispatchClick(TipGuideController tipGuideController, ClickArea clickArea) {
        tipGuideController.onClick(clickArea);
    }

    /**
     * Only ClickArea.GUIDE publishes TabBarPos(1) before closing; every other area just closes. If
     * selectEvent is unset, the exception is thrown before dismissAndClose runs, so the dialog
     * stays open.
     */
    public final void onClick(ClickArea clickArea) {
        if (clickArea == ClickArea.GUIDE) {
            io.reactivex.subjects.PublishSubject<TabBarPos> selectEvent = this.selectEvent;
            if (selectEvent != null) {
                selectEvent.onNext(new TabBarPos(1));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("selectEvent");
                throw null;
            }
        }
        dismissAndClose();
    }

    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        MatrixDialog matrixDialog = this.dialog;
        if (matrixDialog != null) {
            // Panel window type, fullscreen, matching the parent in both dimensions
            Window window = matrixDialog.getWindow();
            // The window may be null. In that case each window setting is skipped on its own,
            // while anchoring and click binding still run.
            if (window != null) {
                window.setType(1000);
            }
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (window != null) {
                window.setLayout(-1, -1);
            }
            // Clicks are subscribed only after the tip is shown. The view exposes a
            // PublishSubject, so any click emitted before this subscription is not delivered.
            attachAnchor();
            bindViewClicks();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }

    /**
     * Dismisses the dialog first, then restores the status bar through the presenter. If the
     * activity is missing, the exception comes after the dialog has already been dismissed.
     */
    public final void dismissAndClose() {
        AppCompatDialog appCompatDialog = this.dialog;
        if (appCompatDialog != null) {
            appCompatDialog.dismiss();
            TipGuidePresenter tipGuidePresenter = (TipGuidePresenter) getPresenter();
            XhsActivity xhsActivity = this.activity;
            if (xhsActivity != null) {
                tipGuidePresenter.hideTip(xhsActivity);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }

    public final void bindViewClicks() {
        // Kotlin function reference to TipGuideController.onClick
        final class OnClickReference extends FunctionReference implements Function1 {
            OnClickReference(TipGuideController tipGuideController) {
                super(1, tipGuideController);
            }

            /**
             * Rejects a null click area with an exception naming p1 before forwarding the click to
             * the controller.
             */
            public final void onClick(ClickArea clickArea) {
                Intrinsics.checkParameterIsNotNull(clickArea, "p1");
                TipGuideController.dispatchClick((TipGuideController) this.receiver, clickArea);
            }

            public final String getName() {
                return "onClick";
            }

            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(TipGuideController.class);
            }

            public final String getSignature() {
                return "onClick(Lcom/lorvodex/matrix/v2/trend/guide/TrendTipGuideView$ClickArea;)V";
            }

            @Override
            public Object invoke(Object clickArea) {
                onClick((ClickArea) clickArea);
                return Unit.INSTANCE;
            }
        }
        // The subscription is scoped to this controller through its ScopeProvider, so clicks stop
        // being handled when that scope ends.
        RxExtensions.subscribeWithScope((Observable) ((TipGuidePresenter) getPresenter()).getViewClicks(), (ScopeProvider) this, (Function1) new OnClickReference(this));
    }

    /**
     * Both the anchor view and the activity must be injected. The anchor is checked first, so a
     * missing anchor is the error reported even when the activity is missing too.
     */
    public final void attachAnchor() {
        TipGuidePresenter tipGuidePresenter = (TipGuidePresenter) getPresenter();
        View view = this.anchorView;
        if (view != null) {
            XhsActivity xhsActivity = this.activity;
            if (xhsActivity != null) {
                tipGuidePresenter.showTip(view, xhsActivity);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("anchorView");
        throw null;
    }
}
