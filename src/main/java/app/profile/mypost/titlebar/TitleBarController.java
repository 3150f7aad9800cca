/*
 * Shows the injected title on attach and turns each left-icon click into a login guard check
 * against the injected context. Context and title arrive through TitleBarMembersInjector before
 * attach, and reading either while it is null throws an uninitialized-property exception. The
 * click subscription is bound through AutoDispose to this controller.
 */
package app.profile.mypost.titlebar;

import android.content.Context;
import android.os.Bundle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import app.framework.BaseController;
import app.core.matrix.base.utils.LoginGuard;
import app.utils.rx.ViewClicks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 标题栏Controller
 * 负责显示标题，处理左侧图标的点击
 */
public final class TitleBarController extends BaseController<TitleBarPresenter, TitleBarController, TitleBarRouter> {

    public String title;

    public Context context;

    public final Context getContext() {
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        return context;
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);

        // The title must be injected before onAttach; otherwise this throws instead of showing an
        // empty title.
        TitleBarPresenter presenter = getPresenter();
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }
        presenter.showTitle(title);

        // AutoDispose ties the subscription to this controller's scope, so clicks stop being
        // handled when that scope ends and no Disposable needs to be kept.
        ObservableSubscribeProxy<Unit> autoDisposable = getPresenter().leftIconClicks().as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(autoDisposable, "this.`as`(AutoDispose.autoDisposable(provider))");
        ViewClicks.subscribe(autoDisposable, new LeftIconClickAction());
    }

    class LeftIconClickAction extends Lambda implements Function1 {

        LeftIconClickAction() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((Unit) p1);
            return Unit.INSTANCE;
        }

        public final void invoke(Unit it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // getContext throws if the context was never injected.
            LoginGuard.guard(getContext());
        }

    }
}
