/*
 * Field setters that the component's injection uses to fill the controller's context and click
 * subject; they assign without checks because the component has already rejected null values.
 */
package app.profile.notes.tagfilter;

import android.content.Context;

import app.profile.notes.tagfilter.TagItemViewBinder.FilterTagClickInfo;

public final class FilterTagControllerInjector {
    public static void setClickObservable(FilterTagController filterTagController, io.reactivex.subjects.BehaviorSubject<FilterTagClickInfo> clickObservable) {
        filterTagController.clickObservable = clickObservable;
    }

    public static void setContext(FilterTagController filterTagController, Context context) {
        filterTagController.context = context;
    }
}
