/*
 * Builds one topic guider unit for a given list adapter: a fresh binder with its own click
 * subjects, a new controller, and an injection component fed with the outside dependencies and an
 * adapter holder, all wrapped in a TopicGuiderBinding. The nested interfaces declare what the
 * component injects and what the host must supply, a repo and a context. The adapter holder
 * carries the binder, the controller and the adapter, and provides the adapter and a presenter
 * built on the binder.
 */
package profile.mypost.topicguider;

import android.content.Context;

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.viewbinder.ProfileNoteTopicGuiderBinder;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import org.jetbrains.annotations.NotNull;

import app.note.filter.model.ProfileNoteController;
import app.framework.BaseComponent;
import dagger.Provides;
import feed.notecard.base.BinderControllerComponent;
import feed.notecard.base.ControllerBinderBase;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TopicGuiderModule extends ControllerBinderBase<ProfileNoteTopicGuiderBinder, TopicGuiderBinding, TopicGuiderModule.TopicGuiderDependencies> {
    public TopicGuiderModule(@NotNull TopicGuiderDependencies dependency) {
        super(dependency);
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
    }

    public final TopicGuiderBinding build(@NotNull MultiTypeAdapter adapter) {
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");

        // The binder is created first because both the holder's presenter and the binding use this
        // same instance, so clicks from the binder reach the controller's subscriptions.
        ProfileNoteTopicGuiderBinder binder = createBinder();
        TopicGuiderController controller = new TopicGuiderController();

        // The controller is not injected here; the component is only built and handed to the
        // binding.
        DaggerTopicGuiderComponent.TopicGuiderComponentBuilder componentBuilder =
                DaggerTopicGuiderComponent.builder()
                        .dependencies(getDependency())
                        .adapterHolder(new TopicGuiderAdapterHolder(binder, controller, adapter));


        TopicGuiderModule.TopicGuiderComponent component = componentBuilder.build();

        // Binder, controller and component are paired in the binding; a separate build call
        // produces a fully separate set.
        TopicGuiderBinding result = new TopicGuiderBinding(binder, controller, component);
        Intrinsics.checkExpressionValueIsNotNull(component, "component");

        return result;
    }

    @NotNull
    @Override
    public ProfileNoteTopicGuiderBinder createBinder() {
        // Each call creates new subjects, so no two binders share click streams.
        PublishSubject<Unit> titleClicks = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(titleClicks, "PublishSubject.create()");
        PublishSubject<ProfileNoteTopicGuiderBinder.ProfileTopicGuiderClickInfo> topicClicks = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(topicClicks, "PublishSubject.create()");
        return new ProfileNoteTopicGuiderBinder(topicClicks, titleClicks);
    }

    public interface TopicGuiderComponent extends BaseComponent<TopicGuiderController> {
    }

    /**
     * Supplied by the host; both getters are read on every injection and must not return null.
     */
    public interface TopicGuiderDependencies {
        ProfileNoteController getRepo();

        Context getContext();
    }

    /**
     * Holds the pieces the component's factories need, so the presenter and adapter can be built
     * from it.
     */
    public static final class TopicGuiderAdapterHolder extends BinderControllerComponent<ProfileNoteTopicGuiderBinder, TopicGuiderController> {
        @NotNull
        private final MultiTypeAdapter adapter;

        @Provides
        @NotNull
        public final MultiTypeAdapter adapter() {
            return this.adapter;
        }

        @Provides
        @NotNull
        public final TopicGuiderPresenter presenter() {
            // Returns a new presenter on every call; the component's memoized provider keeps it to
            // one per component.
            return new TopicGuiderPresenter(this.getBinder());
        }

        public TopicGuiderAdapterHolder(@NotNull ProfileNoteTopicGuiderBinder binder, @NotNull TopicGuiderController controller, @NotNull MultiTypeAdapter adapter) {
            super(binder, controller);
            Intrinsics.checkParameterIsNotNull(binder, "binder");
            Intrinsics.checkParameterIsNotNull(controller, "controller");
            Intrinsics.checkParameterIsNotNull(adapter, "adapter");
            this.adapter = adapter;
        }
    }

}
