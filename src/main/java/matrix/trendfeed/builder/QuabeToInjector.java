package matrix.trendfeed.builder;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.v2.quabeto.QuabeToController;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;
import dagger.MembersInjector;
import app.lib.matrix.entities.collect.CollectNoteInfo;
import quabeto.args.TrendArguments;
import matrix.trendfeed.builder.repo.TrendFeedRepository;

/**
 * Plain field setters for the controller. Nothing is checked here, so null handling and call order
 * rest with the caller.
 */
public final class QuabeToInjector implements MembersInjector<QuabeToController> {
    public static void setActivity(QuabeToController instance, XhsActivity activity) {
        instance.activity = activity;
    }

    public static void setAdapter(QuabeToController instance, MultiTypeAdapter adapter) {
        instance.adapterField = adapter;
    }

    public static void setDataPresenter(QuabeToController instance, TrendFeedRepository dataPresenter) {
        instance.dataPresenter = dataPresenter;
    }

    public static void setEventSubject(QuabeToController instance, io.reactivex.subjects.PublishSubject<Object> eventSubject) {
        instance.eventSubject = eventSubject;
    }

    /**
     * The field is named repo but holds CollectNoteInfo, not the TrendFeedRepository set by
     * setDataPresenter.
     */
    public static void setRepository(QuabeToController instance, CollectNoteInfo dataHelper) {
        instance.repo = dataHelper;
    }

    public static void setSubject(QuabeToController instance, io.reactivex.subjects.PublishSubject<Object> subject) {
        instance.subject = subject;
    }

    public static void setTrendArguments(QuabeToController instance, TrendArguments trendArguments) {
        instance.trendArguments = trendArguments;
    }
}
