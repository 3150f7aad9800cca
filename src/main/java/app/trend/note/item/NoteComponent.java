/*
 * Puts together one note strip item by hand. Both Builder setters must run before build, which
 * checks that each was given. inject then fills a NoteController with its presenter, its update
 * and lifecycle streams, and its event subject.
 */
package app.trend.note.item;

import dagger.internal.Preconditions;
import lorvodex.lifecycle.LifecycleObservableBinder;

/**
 * The component of one item of a card's strip, written out by hand: it gives the controller a new
 * presenter over the item's view, the item's update and lifecycle streams, and the strip's event
 * subject.
 */
public final class NoteComponent implements TrendNoteBuilder.TrendNoteComponent {
    private final TrendNoteBuilder.TrendNoteDependency dependency;
    private final TrendNoteBuilder.TrendNoteModule module;

    /**
     * Private, so instances come only through Builder.build, after both requirements are checked.
     */
    private NoteComponent(TrendNoteBuilder.TrendNoteDependency dependency, TrendNoteBuilder.TrendNoteModule module) {
        this.dependency = dependency;
        this.module = module;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(NoteController controller) {
        controller.setPresenter(module.presenter());
        LifecycleObservableBinder.bindUpdateObservable(controller, module.getUpdateObservable());
        LifecycleObservableBinder.bindLifecycleObservable(controller, module.getLifecycleObservable());
        // A null subject from the dependency throws NullPointerException with this message, so the
        // controller's lateinit field never stays unset.
        controller.eventSubject = Preconditions.checkNotNull(dependency.createEventSubject(), "Cannot return null from a non-@Nullable component method");
    }

    public static final class Builder {
        private TrendNoteBuilder.TrendNoteDependency dependency;
        private TrendNoteBuilder.TrendNoteModule module;

        public Builder setDependency(TrendNoteBuilder.TrendNoteDependency dependency) {
            // Null is rejected as soon as it is set.
            this.dependency = Preconditions.checkNotNull(dependency);
            return this;
        }

        public Builder setModule(TrendNoteBuilder.TrendNoteModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public TrendNoteBuilder.TrendNoteComponent build() {
            // Throws IllegalStateException naming whichever of the two was never set.
            Preconditions.checkBuilderRequirement(dependency, TrendNoteBuilder.TrendNoteDependency.class);
            Preconditions.checkBuilderRequirement(module, TrendNoteBuilder.TrendNoteModule.class);
            return new NoteComponent(dependency, module);
        }
    }
}
