package app.profile.notes.tagfilter;

import android.content.Context;
import android.os.Bundle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import app.framework.BaseController;
import app.profile.notes.tagfilter.TagItemViewBinder.FilterTagClickInfo;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Relays tag clicks from the presenter's binder subject into the click subject injected from the
 * dependency.
 */
public final class FilterTagController extends BaseController<FilterTagPresenter, FilterTagController, FilterTagRouter> {
    public o.a.q0.b<FilterTagClickInfo> clickObservable;
    public Context context;

    @Override
    public void onAttach(Bundle savedViewState) {
        super.onAttach(savedViewState);
        // AutoDispose ties the subscription to this controller's lifecycle, so it ends with the
        // matching lifecycle event.
        Object as = ((Observable) getPresenter().getClickObservable()).as(AutoDispose.autoDisposable(this));
        Intrinsics.a(as, "this.`as`(AutoDispose.autoDisposable(provider))");
        ObservableSubscribeProxy subscribeProxy = (ObservableSubscribeProxy) as;
        // clickObservable must be injected before onAttach. If it is null, the else branch ends in
        // a throw and nothing is subscribed.
        o.a.q0.b subject = this.clickObservable;
        if (subject != null) {
            subscribeProxy.a(subject);
        } else {
            Intrinsics.c("filterTagClickObservable");
            throw null;
        }
    }
}
