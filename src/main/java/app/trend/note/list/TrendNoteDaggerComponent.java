/*
 * Builds the note list's dependency graph from a list module and a parent dependency, then fills a
 * TrendNoteController. The presenter and adapter come from the module through factories wrapped in
 * DoubleCheck, so each is created once and shared by every injection through this component. The
 * click and event subjects are fetched from the parent again on each injection. The Builder must
 * receive both the module and the parent before build().
 */
package app.trend.note.list;

import com.lorvodex.matrix.v2.trend.itembinder.trendnote.TrendNoteListItemPresenter;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class TrendNoteDaggerComponent implements TrendNoteListBuilder.TrendNoteListComponent {
    public Provider<MultiTypeAdapter> adapterProvider;
    public final TrendNoteListBuilder.TrendNoteListDependency parentComponent;
    public Provider<TrendNoteListItemPresenter> presenterProvider;

    public static final class Builder {
        public TrendNoteListBuilder.TrendNoteListModule module;
        public TrendNoteListBuilder.TrendNoteListDependency parentComponent;

        public Builder() {
        }

        public Builder setModule(TrendNoteListBuilder.TrendNoteListModule module) {
            // Null is rejected when set, so build() only has to check that each setter was called.
            this.module = (TrendNoteListBuilder.TrendNoteListModule) Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setParentComponent(TrendNoteListBuilder.TrendNoteListDependency component) {
            this.parentComponent = (TrendNoteListBuilder.TrendNoteListDependency) Preconditions.checkNotNull(component);
            return this;
        }

        public TrendNoteListBuilder.TrendNoteListComponent build() {
            // build() throws IllegalStateException naming the missing type if either setter was
            // skipped.
            Preconditions.checkBuilderRequirement(this.module, TrendNoteListBuilder.TrendNoteListModule.class);
            Preconditions.checkBuilderRequirement(this.parentComponent, TrendNoteListBuilder.TrendNoteListDependency.class);
            return new TrendNoteDaggerComponent(this.module, this.parentComponent);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public TrendNoteDaggerComponent(TrendNoteListBuilder.TrendNoteListModule module, TrendNoteListBuilder.TrendNoteListDependency trendNoteListDependency) {
        this.parentComponent = trendNoteListDependency;
        initialize(module, trendNoteListDependency);
    }

    public final void initialize(TrendNoteListBuilder.TrendNoteListModule module, TrendNoteListBuilder.TrendNoteListDependency trendNoteListDependency) {
        // DoubleCheck memoizes each factory, so the module's presenter() and adapter() run at most
        // once for this component, on the first get().
        this.presenterProvider = DoubleCheck.provider(TrendNotePresenterFactory.create(module));
        this.adapterProvider = DoubleCheck.provider(TrendNoteAdapterFactory.create(module));
    }

    @Override
    public void inject(TrendNoteController trendNoteController) {
        injectController(trendNoteController);
    }

    public final TrendNoteController injectController(TrendNoteController trendNoteController) {
        // Injection order is presenter, then adapter, then the parent's click subject as the note
        // list subject and its event subject as the action subject. If the parent returns null, a
        // NullPointerException is thrown before that field is set.
        ControllerInjector.injectPresenter(trendNoteController, this.presenterProvider.get());
        TrendNoteControllerMembersInjector.injectAdapter(trendNoteController, this.adapterProvider.get());
        TrendNoteControllerMembersInjector.injectNoteListSubject(trendNoteController, (io.reactivex.subjects.PublishSubject) Preconditions.checkNotNull(this.parentComponent.clickSubject(), "Cannot return null from a non-@Nullable component method"));
        TrendNoteControllerMembersInjector.injectActionSubject(trendNoteController, (io.reactivex.subjects.PublishSubject) Preconditions.checkNotNull(this.parentComponent.createEventSubject(), "Cannot return null from a non-@Nullable component method"));
        return trendNoteController;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Object> createEventSubject() {
        // Exposes the parent's event subject to anything holding this component, with the same
        // null check used during injection.
        return (io.reactivex.subjects.PublishSubject) Preconditions.checkNotNull(this.parentComponent.createEventSubject(), "Cannot return null from a non-@Nullable component method");
    }
}
