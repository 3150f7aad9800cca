/*
 * Dagger component that assembles one VideoMarksController's collaborators. The builder collects a
 * holder and the dependency interface. The constructor keeps the dependency and creates a cached
 * presenter provider from the holder. inject then gives the controller that presenter plus six
 * values read from the dependency, each checked for null first. build requires both inputs, so a
 * half-configured component is never created.
 */
package feed.videomarks;

import javax.inject.Provider;

import app.framework.ControllerInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerVideoMarksComponent implements VideoMarksBuilder.VideoMarksComponent {
    /**
     * Assigned once in initialize and read on every inject.
     */
    public Provider<MarksPresenter> presenterProvider;
    public final VideoMarksBuilder.VideoMarksDependency component;

    public DaggerVideoMarksComponent(VideoMarksBuilder.VideoMarksHolder viewModuleParam,
            VideoMarksBuilder.VideoMarksDependency component) {

        // Kept so inject can read the dependency's streams and repository each time it runs,
        // rather than once at construction.
        this.component = component;

        initialize(viewModuleParam, component);
    }

    public static VideoMarksComponentBuilder builder() {
        return new VideoMarksComponentBuilder();
    }

    public final void initialize(final VideoMarksBuilder.VideoMarksHolder viewModuleParam,
            final VideoMarksBuilder.VideoMarksDependency component) {
        // DoubleCheck caches the first presenter the factory returns, so every inject on this
        // component hands out the same MarksPresenter.
        this.presenterProvider = DoubleCheck.provider(VideoMarksPresenterFactory.create(viewModuleParam));
    }

    @Override
    public void inject(VideoMarksController controller) {
        injectVideoMarksController(controller);
    }

    /**
     * Sets the presenter first, then six dependency values through LandMarkInjector. A null from
     * any dependency method throws NullPointerException with the given message, and the controller
     * is left partly injected.
     */
    public final VideoMarksController injectVideoMarksController(VideoMarksController instance) {
        ControllerInjector.injectPresenter(instance, this.presenterProvider.get());
        LandMarkInjector.setTrackSubject(instance, Preconditions.checkNotNull(this.component.getOrientationStream(), "Cannot return null from a non-@Nullable component method"));
        LandMarkInjector.setFeedController(instance, Preconditions.checkNotNull(this.component.repository(), "Cannot return null from a non-@Nullable component method"));
        LandMarkInjector.setAdapter(instance, Preconditions.checkNotNull(this.component.getAdapter(), "Cannot return null from a non-@Nullable component method"));
        LandMarkInjector.setItemClickSubject(instance, Preconditions.checkNotNull(this.component.feedStream(), "Cannot return null from a non-@Nullable component method"));
        LandMarkInjector.setDetachSubject(instance, Preconditions.checkNotNull(this.component.screenStateObservable(), "Cannot return null from a non-@Nullable component method"));
        LandMarkInjector.setClickSubject(instance, Preconditions.checkNotNull(this.component.seekBarDraggingStatusBehavior(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Collects the two required inputs. Each setter rejects null straight away, and build checks
     * that neither was skipped.
     */
    public static final class VideoMarksComponentBuilder {
        public VideoMarksBuilder.VideoMarksDependency component;

        public VideoMarksBuilder.VideoMarksHolder viewModule;

        public VideoMarksComponentBuilder() {
        }

        public VideoMarksComponentBuilder viewModule(VideoMarksBuilder.VideoMarksHolder viewModule) {
            // A null holder throws NullPointerException here instead of surfacing later in the
            // presenter factory.
            this.viewModule = Preconditions.checkNotNull(viewModule);
            return this;
        }

        public VideoMarksComponentBuilder component(VideoMarksBuilder.VideoMarksDependency component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the missing class when
         * either setter was never called.
         */
        public VideoMarksBuilder.VideoMarksComponent build() {
            Preconditions.checkBuilderRequirement(this.viewModule, VideoMarksBuilder.VideoMarksHolder.class);
            Preconditions.checkBuilderRequirement(this.component, VideoMarksBuilder.VideoMarksDependency.class);
            return new DaggerVideoMarksComponent(this.viewModule, this.component);
        }
    }
}
