package app.matrix.trend.guide.tip;

import android.view.View;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.v2.base.MatrixDialog;

import javax.inject.Provider;

import app.framework.ControllerInjector;

import m.c.DoubleCheck;
import m.c.Preconditions;

/**
 * Builds a TipGuideController's dependencies from a Module and a ParentComponent. The
 * module-backed providers are created once per component, but the tip view and click events are
 * read from the parent again on every injection.
 */
public final class DaggerTipGuideComponent implements TipGuideBuilder.Component {
    public Provider<TipGuidePresenter> presenterProvider;
    public Provider<MatrixDialog> dialogProvider;
    public Provider<XhsActivity> activityProvider;
    /**
     * Kept because injectController reads from the parent on each injection. The module is needed
     * only in initialize.
     */
    public final TipGuideBuilder.ParentComponent parentComponent;

    public static final class Builder {
        public TipGuideBuilder.Module module;
        public TipGuideBuilder.ParentComponent parentComponent;

        public Builder() {
        }

        public final Builder module(TipGuideBuilder.Module module) {
            Preconditions.a(module);
            this.module = module;
            return this;
        }

        public final Builder parentComponent(TipGuideBuilder.ParentComponent parentComponent) {
            Preconditions.a(parentComponent);
            this.parentComponent = parentComponent;
            return this;
        }

        /**
         * Both module and parentComponent must have been given before build. Each is checked by
         * class here.
         */
        public final TipGuideBuilder.Component build() {
            Preconditions.a(this.module, TipGuideBuilder.Module.class);
            Preconditions.a(this.parentComponent, TipGuideBuilder.ParentComponent.class);
            return new DaggerTipGuideComponent(this.module, this.parentComponent);
        }
    }

    public DaggerTipGuideComponent(TipGuideBuilder.Module module, TipGuideBuilder.ParentComponent parentComponent) {
        this.parentComponent = parentComponent;
        initialize(module, parentComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void initialize(TipGuideBuilder.Module module, TipGuideBuilder.ParentComponent parentComponent) {
        // Each provider calls back into the module, so the module must be able to answer when
        // inject runs, not only when the component is built.
        this.presenterProvider = DoubleCheck.b(PresenterProvider.create(module));
        this.dialogProvider = DoubleCheck.b(DialogProvider.create(module));
        this.activityProvider = DoubleCheck.b(ActivityProvider.create(module));
    }

    @Override
    public void inject(TipGuideController tipGuideController) {
        injectController(tipGuideController);
    }

    public final TipGuideController injectController(TipGuideController tipGuideController) {
        ControllerInjector.injectPresenter(tipGuideController, this.presenterProvider.get());
        TipGuideControllerInjector.setDialog(tipGuideController, (MatrixDialog) this.dialogProvider.get());
        View tipView = this.parentComponent.getTipView();
        Preconditions.a(tipView, "Cannot return null from a non-@Nullable component method");
        TipGuideControllerInjector.setAnchorView(tipGuideController, tipView);
        TipGuideControllerInjector.setActivity(tipGuideController, (XhsActivity) this.activityProvider.get());
        o.a.q0.c clickEvents = this.parentComponent.clickEvents();
        Preconditions.a(clickEvents, "Cannot return null from a non-@Nullable component method");
        TipGuideControllerInjector.setSelectEvent(tipGuideController, clickEvents);
        return tipGuideController;
    }
}
