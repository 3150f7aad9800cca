/*
 * Exposes the binder's tag event subject as the controller's click source; it holds no state of
 * its own and reads the subject from the binder on every call.
 */
package app.profile.notes.tagfilter;

import app.profile.notes.tagfilter.TagItemViewBinder.FilterTagClickInfo;
import feed.notecard.base.BinderOnlyComponent;

import kotlin.jvm.internal.Intrinsics;

public final class FilterTagPresenter extends BinderOnlyComponent<MyPostsTagFilterBinder> {
    public FilterTagPresenter(MyPostsTagFilterBinder binder) {
        super(binder);
        Intrinsics.checkParameterIsNotNull(binder, "binder");
    }

    public final io.reactivex.subjects.BehaviorSubject<FilterTagClickInfo> getClickObservable() {
        return getBinder().tagEvent();
    }
}
