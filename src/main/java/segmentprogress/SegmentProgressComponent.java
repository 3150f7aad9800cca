package segmentprogress;

import javax.inject.Provider;

import segmentprogress.SegmentProgressBuilder.SegmentProgressDependency;
import segmentprogress.SegmentProgressBuilder.SegmentProgressModule;
import segmentprogress.SegmentProgressBuilder.SegmentProgressParentComponent;
import app.framework.ControllerInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Connects a SegmentProgressController to its presenter and to the three streams from
 * SegmentProgressDependency. Each buildRouter call creates one component.
 */
public final class SegmentProgressComponent implements SegmentProgressBuilder.SegmentProgressParentComponent {
    private final SegmentProgressBuilder.SegmentProgressDependency dependency;
    private Provider<SegmentProgressPresenter> presenterProvider;

    private SegmentProgressComponent(SegmentProgressBuilder.SegmentProgressModule segmentProgressModule, SegmentProgressBuilder.SegmentProgressDependency dependency) {
        this.dependency = dependency;
        initialize(segmentProgressModule, dependency);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The presenter provider is built once here, so every inject call on this component uses the
     * same provider. The dependency is not read until injection time.
     */
    private void initialize(SegmentProgressBuilder.SegmentProgressModule segmentProgressModule, SegmentProgressBuilder.SegmentProgressDependency dependency) {
        this.presenterProvider = DoubleCheck.b(SegmentPresenterFactory.create(segmentProgressModule));
    }

    @Override
    public void inject(SegmentProgressController segmentProgressController) {
        injectController(segmentProgressController);
    }

    /**
     * The presenter is injected before the streams. All three streams must be set before the
     * controller's onAttach, which subscribes to them.
     */
    private SegmentProgressController injectController(SegmentProgressController segmentProgressController) {
        ControllerInjector.injectPresenter(segmentProgressController, this.presenterProvider.get());
        Observable segmentCountObservable = this.dependency.segmentCountObservable();
        // A null stream from the dependency fails here with a NullPointerException instead of
        // failing later inside onAttach.
        Preconditions.checkNotNull(segmentCountObservable, "Cannot return null from a non-@Nullable component method");
        SegmentProgressMembersInjector.setSegmentCountObservable(segmentProgressController, segmentCountObservable);
        Observable progressObservable = this.dependency.progressObservable();
        Preconditions.checkNotNull(progressObservable, "Cannot return null from a non-@Nullable component method");
        SegmentProgressMembersInjector.setProgressObservable(segmentProgressController, progressObservable);
        Observer progressItemClickObservable = this.dependency.progressItemClickObservable();
        Preconditions.checkNotNull(progressItemClickObservable, "Cannot return null from a non-@Nullable component method");
        SegmentProgressMembersInjector.setProgressItemClickObservable(segmentProgressController, progressItemClickObservable);
        return segmentProgressController;
    }

    /**
     * Both setters reject null immediately. Calling a setter twice keeps the last value.
     */
    public static final class Builder {
        private SegmentProgressDependency dependency;
        private SegmentProgressModule module;

        private Builder() {
        }

        public Builder setDependency(SegmentProgressDependency dependency) {
            Preconditions.checkNotNull(dependency);
            this.dependency = dependency;
            return this;
        }

        public Builder setModule(SegmentProgressModule segmentProgressModule) {
            Preconditions.checkNotNull(segmentProgressModule);
            this.module = segmentProgressModule;
            return this;
        }

        /**
         * Fails with an IllegalStateException if setModule or setDependency was never called.
         */
        public SegmentProgressParentComponent build() {
            Preconditions.checkBuilderRequirement(this.module, SegmentProgressModule.class);
            Preconditions.checkBuilderRequirement(this.dependency, SegmentProgressDependency.class);
            return new SegmentProgressComponent(this.module, this.dependency);
        }
    }
}
