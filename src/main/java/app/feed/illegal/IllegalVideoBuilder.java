/*
 * Builds the illegal-video notice unit. It inflates the notice layout and creates a fresh
 * controller. It then assembles the Dagger component from the parent's Dependency plus a Module
 * holding the view and controller, and returns a router tying the three together. The Dependency
 * lists what the parent must supply: the ads event stream, the repository, the ad feed stream and
 * the activity.
 */
package app.feed.illegal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.feed.operate.VideoFeedRepository;
import app.framework.BaseBuilder2;
import app.framework.BaseComponent;
import app.framework.BasePresenter;
import lorvodex.lifecycle.HolderEvent;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class IllegalVideoBuilder extends BaseBuilder2<View, IllegalVideoRouter, IllegalVideoBuilder.Dependency> {

    public IllegalVideoBuilder(@NotNull Dependency dependency) {
        super(dependency);
    }

    @NotNull
    @Override
    public View inflateView(@NotNull LayoutInflater inflater, @NotNull ViewGroup parentViewGroup) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");
        // attachToRoot is false, so the view is not added to the parent here; the parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.matrix_video_feed_illegal_layout, parentViewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…, parentViewGroup, false)");
        return view;
    }

    @NotNull
    public final IllegalVideoRouter build(@NotNull ViewGroup parentViewGroup) {
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");
        View createView = createView(parentViewGroup);
        // The controller is created before the component so the Module can hold it; its injected
        // fields stay unset until the component's inject runs.
        IllegalVideoController controller = new IllegalVideoController();
        DaggerIllegalVideoComponent.Builder builder = DaggerIllegalVideoComponent.builder();
        builder.dependency(getDependency());
        builder.module(new Module(createView, controller));
        IllegalVideoBuilder.Component component = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(component, "component");
        return new IllegalVideoRouter(createView, controller, component);
    }

    public interface Component extends BaseComponent<IllegalVideoController> {

    }

    /**
     * Supplies the presenter for the component; presenter() builds a new instance per call, and
     * the component's DoubleCheck keeps the first one.
     */
    public static final class Module extends BasePresenter<View, IllegalVideoController> {
        public Module(@NotNull View view, @NotNull IllegalVideoController controller) {
            super(view, controller);
        }

        @NotNull
        public final IllegalVideoPresenter presenter() {
            return new IllegalVideoPresenter(getView());
        }
    }

    /**
     * Each method must return non-null; the component checks each result during injection.
     */
    public interface Dependency {
        @NotNull
        Observable<Pair<HolderEvent, Integer>> adsSubject();

        @NotNull
        VideoFeedRepository repository();

        @NotNull
        Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream();

        @NotNull
        XhsActivity activity2();
    }
}
