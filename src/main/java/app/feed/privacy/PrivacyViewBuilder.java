package app.feed.privacy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.feed.content.event.ContentExpandEvent;
import app.framework.BaseBuilder2;
import app.framework.BaseComponent;
import app.framework.BasePresenter;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

import lorvodex.lifecycle.HolderEvent;

/**
 * Builds the privacy label unit: inflates the view, creates its controller and injects that
 * controller through a new component.
 */
public final class PrivacyViewBuilder extends BaseBuilder2<View, PrivacyRouter, PrivacyViewBuilder.Dependency> {
    public PrivacyViewBuilder(final Dependency dependency) {
        super(dependency);
    }

    /**
     * Each call makes a new view, controller and component. The controller goes into the
     * ViewHolder together with the view.
     */
    public final PrivacyRouter build(ViewGroup parentViewGroup) {
        View view = createView(parentViewGroup);
        final PrivacyController controller = new PrivacyController();
        final PrivacyComponent component = PrivacyComponentImpl.builder()
                .setDependency(getDependency())
                .setModule(new ViewHolder(view, controller))
                .build();
        return new PrivacyRouter(view, controller, component);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parentViewGroup) {
        // attachToRoot is false, so inflating does not add the view to the parent.
        return inflater.inflate(R.layout.matrix_video_feed_privacy_layout, parentViewGroup, false);
    }

    public interface PrivacyComponent extends BaseComponent<PrivacyController> {}

    /**
     * Streams the host must supply. The component reads each one again on every inject call.
     */
    public interface Dependency {
        o.a.q0.b<ContentExpandEvent> followEvents();

        Observable<Pair<HolderEvent, Integer>> adsSubject();

        Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream();
    }

    public static final class ViewHolder extends BasePresenter<View, PrivacyController> {
        public ViewHolder(View view, PrivacyController controller) {
            super(view, controller);
        }

        /**
         * Returns a new presenter on each call. The component's provider decides how often this
         * runs.
         */
        public final PrivacyPresenter presenter() {
            return new PrivacyPresenter(getView());
        }
    }
}
