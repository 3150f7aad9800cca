package app.matrix.topic.di;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.trend.inject.QuabeToCache;

import trend.banner.event.ClickEvent;

import dagger.MembersInjector;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

/**
 * Static field setters called by the component. Each overwrites its field with no null check, so
 * callers check values first.
 */
public final class TrendControllerInjector implements MembersInjector<QuabeToTrendController> {
    private final Provider<XhsActivity> activityProvider;
    private final Provider<MultiTypeAdapter> adapterProvider;
    private final Provider<QuabeToCache> modelProvider;
    private final Provider<PublishSubject<ClickEvent>> subjectProvider;

    public TrendControllerInjector(Provider<XhsActivity> activityProvider, Provider<MultiTypeAdapter> adapterProvider,
            Provider<QuabeToCache> modelProvider, Provider<PublishSubject<ClickEvent>> subjectProvider) {
        this.activityProvider = activityProvider;
        this.adapterProvider = adapterProvider;
        this.modelProvider = modelProvider;
        this.subjectProvider = subjectProvider;
    }

    @Override
    public void injectMembers(QuabeToTrendController quabeToController2) {
        injectActivity(quabeToController2, activityProvider.get());
        injectAdapter(quabeToController2, adapterProvider.get());
        injectPresenterModel(quabeToController2, modelProvider.get());
        injectSubject(quabeToController2, subjectProvider.get());
    }

    public static void injectActivity(QuabeToTrendController quabeToController2, XhsActivity xhsActivity) {
        quabeToController2.activity = xhsActivity;
    }

    public static void injectAdapter(QuabeToTrendController quabeToController2, MultiTypeAdapter multiTypeAdapter) {
        quabeToController2.adapter = multiTypeAdapter;
    }

    /**
     * The QuabeToCache is stored in the controller's repository field.
     */
    public static void injectPresenterModel(QuabeToTrendController quabeToController2, QuabeToCache quabeToCache) {
        quabeToController2.repository = quabeToCache;
    }

    /**
     * followClickEvent receives the component's shared ClickEvent subject.
     */
    public static void injectSubject(QuabeToTrendController quabeToController2, PublishSubject<ClickEvent> publishSubject) {
        quabeToController2.followClickEvent = publishSubject;
    }
}
