/*
 * Fills the four public fields of QuabeToTrendController that its onAttach reads: activity,
 * adapter, repository and followClickEvent. injectMembers takes one value from each provider and
 * hands it to the static setters, while DaggerTrendComponent calls those setters directly with its
 * own cached instances. The fields must be set before onAttach runs.
 */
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
    /**
     * Read only by injectMembers, one get() each per call; whether repeated calls share instances
     * depends on the providers passed in.
     */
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
    public void injectMembers(QuabeToTrendController controller) {
        // The four fields are independent, so the order of these calls does not matter.
        injectActivity(controller, activityProvider.get());
        injectAdapter(controller, adapterProvider.get());
        injectPresenterModel(controller, modelProvider.get());
        injectSubject(controller, subjectProvider.get());
    }

    public static void injectActivity(QuabeToTrendController controller, XhsActivity xhsActivity) {
        // onAttach passes this activity to loadCachedTrend for the first cached page.
        controller.activity = xhsActivity;
    }

    public static void injectAdapter(QuabeToTrendController controller, MultiTypeAdapter multiTypeAdapter) {
        controller.adapter = multiTypeAdapter;
    }

    /**
     * The QuabeToCache is stored in the controller's repository field.
     */
    public static void injectPresenterModel(QuabeToTrendController controller, QuabeToCache quabeToCache) {
        controller.repository = quabeToCache;
    }

    /**
     * followClickEvent receives the component's shared ClickEvent subject.
     */
    public static void injectSubject(QuabeToTrendController controller, PublishSubject<ClickEvent> publishSubject) {
        // onAttach subscribes to this subject, so replacing it after attach leaves that
        // subscription on the old subject.
        controller.followClickEvent = publishSubject;
    }
}
