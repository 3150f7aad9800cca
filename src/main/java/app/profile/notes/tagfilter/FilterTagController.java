/*
 * Routes tag clicks out of the unit: on attach it subscribes the injected subject to the
 * presenter's click stream, so each click info the binder emits reaches whoever holds that
 * subject.
 */
package app.profile.notes.tagfilter;

import android.content.Context;
import android.os.Bundle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import app.framework.BaseController;
import app.profile.notes.tagfilter.TagItemViewBinder.FilterTagClickInfo;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class FilterTagController extends BaseController<FilterTagPresenter, FilterTagController, FilterTagRouter> {
    public io.reactivex.subjects.BehaviorSubject<FilterTagClickInfo> clickObservable;
    public Context context;

    @Override
    public void onAttach(Bundle savedViewState) {
        super.onAttach(savedViewState);
        // AutoDispose ties the subscription to this controller's lifecycle, so it is dropped when
        // the controller goes away and made again on the next attach.
        Object as = ((Observable) getPresenter().getClickObservable()).as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(as, "this.`as`(AutoDispose.autoDisposable(provider))");
        ObservableSubscribeProxy subscribeProxy = (ObservableSubscribeProxy) as;
        io.reactivex.subjects.BehaviorSubject subject = this.clickObservable;
        // clickObservable is set only by injection, so calling onAttach before inject() throws an
        // uninitialized-property error.
        if (subject != null) {
            subscribeProxy.subscribe(subject);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("filterTagClickObservable");
            throw null;
        }
    }
}
