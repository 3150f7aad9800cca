/*
 * Wires one live strip item without generated code. Builder collects a dependency and a module,
 * and build refuses to go on unless both were set. inject then gives the controller its parts in
 * one pass: the streams come from the module, and the event subject comes from the dependency.
 */
package app.trend.live.note;

import dagger.internal.Preconditions;
import lorvodex.lifecycle.LifecycleObservableBinder;

/**
 * The component of one item of a card's strip, written out by hand: it gives the controller a new
 * presenter over the item's view, the item's update and lifecycle streams, and the strip's event
 * subject.
 */
public final class LiveNoteComponent implements TrendLiveNoteBuilder.TrendLiveNoteComponent {
    private final TrendLiveNoteBuilder.TrendLiveNoteDependency dependency;
    private final TrendLiveNoteBuilder.TrendLiveNoteModule module;

    /**
     * Private, so the only way to get an instance is Builder.build, which has already checked both
     * fields.
     */
    private LiveNoteComponent(TrendLiveNoteBuilder.TrendLiveNoteDependency dependency, TrendLiveNoteBuilder.TrendLiveNoteModule module) {
        this.dependency = dependency;
        this.module = module;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(LiveNoteController controller) {
        controller.setPresenter(module.presenter());
        LifecycleObservableBinder.bindUpdateObservable(controller, module.getUpdateObservable());
        LifecycleObservableBinder.bindLifecycleObservable(controller, module.getLifecycleObservable());
        // If the dependency returns a null subject, this throws NullPointerException with the
        // given message, so the lateinit field is never left unset.
        controller.eventSubject = Preconditions.checkNotNull(dependency.createEventSubject(), "Cannot return null from a non-@Nullable component method");
    }

    public static final class Builder {
        private TrendLiveNoteBuilder.TrendLiveNoteDependency dependency;
        private TrendLiveNoteBuilder.TrendLiveNoteModule module;

        public Builder setDependency(TrendLiveNoteBuilder.TrendLiveNoteDependency dependency) {
            // A null argument fails here at once, not later in build.
            this.dependency = Preconditions.checkNotNull(dependency);
            return this;
        }

        public Builder setModule(TrendLiveNoteBuilder.TrendLiveNoteModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public TrendLiveNoteBuilder.TrendLiveNoteComponent build() {
            // If setDependency or setModule was never called, this throws IllegalStateException
            // naming the missing class.
            Preconditions.checkBuilderRequirement(dependency, TrendLiveNoteBuilder.TrendLiveNoteDependency.class);
            Preconditions.checkBuilderRequirement(module, TrendLiveNoteBuilder.TrendLiveNoteModule.class);
            return new LiveNoteComponent(dependency, module);
        }
    }
}
