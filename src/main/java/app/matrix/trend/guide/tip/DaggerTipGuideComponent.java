/*
 * Builds the tip guide component from a module and a parent dependency, then fills a
 * TipGuideController with a presenter, dialog, activity, anchor view and click subject. The
 * Builder collects both inputs, and build() refuses to continue without either. The constructor
 * wires three cached providers over the module. Each inject call pulls the cached values from
 * those providers and fetches fresh values from the parent.
 */
package app.matrix.trend.guide.tip;

import android.view.View;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.v2.base.MatrixDialog;

import javax.inject.Provider;

import app.framework.ControllerInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerTipGuideComponent implements TrendTipGuideBuilder.TrendTipGuideComponent {
    public Provider<TipGuidePresenter> presenterProvider;
    public Provider<MatrixDialog> dialogProvider;
    public Provider<XhsActivity> activityProvider;
    /**
     * The parent is kept for injection time, because the tip view and the click subject are
     * fetched from it on each inject call rather than cached.
     */
    public final TrendTipGuideBuilder.TrendTipGuideDependency parentComponent;

    public static final class Builder {
        public TrendTipGuideBuilder.TrendTipGuideModule module;
        public TrendTipGuideBuilder.TrendTipGuideDependency parentComponent;

        public Builder() {
        }

        public final Builder module(TrendTipGuideBuilder.TrendTipGuideModule module) {
            Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        public final Builder parentComponent(TrendTipGuideBuilder.TrendTipGuideDependency parentComponent) {
            Preconditions.checkNotNull(parentComponent);
            this.parentComponent = parentComponent;
            return this;
        }

        public final TrendTipGuideBuilder.TrendTipGuideComponent build() {
            // Each requirement check throws IllegalStateException naming the missing type, so
            // module(...) and parentComponent(...) must both be called before build().
            Preconditions.checkBuilderRequirement(this.module, TrendTipGuideBuilder.TrendTipGuideModule.class);
            Preconditions.checkBuilderRequirement(this.parentComponent, TrendTipGuideBuilder.TrendTipGuideDependency.class);
            return new DaggerTipGuideComponent(this.module, this.parentComponent);
        }
    }

    public DaggerTipGuideComponent(TrendTipGuideBuilder.TrendTipGuideModule module, TrendTipGuideBuilder.TrendTipGuideDependency parentComponent) {
        this.parentComponent = parentComponent;
        initialize(module, parentComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * DoubleCheck makes each provider call the module at most once and return that same instance
     * afterwards. Repeated inject calls therefore share one presenter, one dialog and one
     * activity.
     */
    public final void initialize(TrendTipGuideBuilder.TrendTipGuideModule module, TrendTipGuideBuilder.TrendTipGuideDependency parentComponent) {
        this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(module));
        this.dialogProvider = DoubleCheck.provider(DialogProvider.create(module));
        this.activityProvider = DoubleCheck.provider(ActivityProvider.create(module));
    }

    @Override
    public void inject(TipGuideController tipGuideController) {
        injectController(tipGuideController);
    }

    /**
     * Fields are assigned one after another. If the parent returns a null tip view or a null
     * subject, a NullPointerException is thrown partway through, and the fields assigned before it
     * stay set on the controller.
     */
    public final TipGuideController injectController(TipGuideController tipGuideController) {
        ControllerInjector.injectPresenter(tipGuideController, this.presenterProvider.get());
        TipGuideControllerInjector.setDialog(tipGuideController, (MatrixDialog) this.dialogProvider.get());
        View tipView = this.parentComponent.getTipView();
        Preconditions.checkNotNull(tipView, "Cannot return null from a non-@Nullable component method");
        TipGuideControllerInjector.setAnchorView(tipGuideController, tipView);
        TipGuideControllerInjector.setActivity(tipGuideController, (XhsActivity) this.activityProvider.get());
        io.reactivex.subjects.PublishSubject clickEvents = this.parentComponent.clickEvents();
        Preconditions.checkNotNull(clickEvents, "Cannot return null from a non-@Nullable component method");
        TipGuideControllerInjector.setSelectEvent(tipGuideController, clickEvents);
        return tipGuideController;
    }
}
