/*
 * Static setters that write straight into QuabeToController's fields, one per injected value.
 * QuabeToComponent.injectQuabeToController calls them in sequence. The target field names differ
 * from the parameter names, so the mapping from value to field exists only here.
 */
package matrix.trendfeed.builder;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.v2.quabeto.QuabeToController;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import dagger.MembersInjector;
import app.lib.matrix.entities.collect.CollectNoteInfo;
import quabeto.args.TrendArguments;

public final class QuabeToInjector {
    public static void setActivity(QuabeToController instance, XhsActivity activity) {
        instance.activity = activity;
    }

    public static void setAdapter(QuabeToController instance, MultiTypeAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void setDataPresenter(QuabeToController instance, app.trend.feed.QuabeToPresenter dataPresenter) {
        // The data presenter goes into the controller's repo field, which QuabeToLinker reads back
        // through getRepo to inject it.
        instance.repo = dataPresenter;
    }

    public static void setEventSubject(QuabeToController instance, io.reactivex.subjects.PublishSubject<Object> eventSubject) {
        // eventSubject, from SubjectProvider's createActionSubject, is stored as
        // collectSuccessTipViewActions.
        instance.collectSuccessTipViewActions = eventSubject;
    }

    /**
     * The field is named repo but holds CollectNoteInfo, not the app.trend.feed.QuabeToPresenter set by
     * setDataPresenter.
     */
    public static void setRepository(QuabeToController instance, CollectNoteInfo dataHelper) {
        instance.collectNoteInfo = dataHelper;
    }

    public static void setSubject(QuabeToController instance, io.reactivex.subjects.PublishSubject<Object> subject) {
        // subject, from EventSubjectProvider's createRefreshSubject, is stored as
        // imageGalleryActionSubject.
        instance.imageGalleryActionSubject = subject;
    }

    public static void setTrendArguments(QuabeToController instance, TrendArguments trendArguments) {
        instance.quabeToArguments = trendArguments;
    }
}
