/*
 * Linker for the video feed's slide drawer that, once attached, registers the adapter binder for
 * NoteFeed items. With the item-binder switch on, it builds a binder that attaches its children
 * through a function reference to attachChild. Otherwise, with the collect-board switch on, it
 * builds a child linker, attaches it and registers that linker's binder. When neither switch is
 * on, no NoteFeed binder is registered.
 */
package app.feed.operate;

import com.lorvodex.matrix.base.widgets.slidedrawer.SlideDrawerLayout;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.lib.ads.tracker.AdvertTrackerBuilderFactory;
import app.framework.BaseLinker;
import app.framework.ViewRouter;
import app.matrix.config.FeatureSwitch;
import app.feed.item.FeedItemBuilder;
import app.feed.item.VideoFeedItemBuilder;
import app.minezo.collectboard.FeedBuilder;
import lorvodex.lifecycle.ComponentItemBinder;
import feed.notecard.base.BinderLinkedComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SlideDrawerLinker extends BaseLinker<SlideDrawerLayout, VideoFeedFragment, SlideDrawerLinker, VideoFeedBuilder.Component> {

    // Function reference to attachChild, handed to the item builder
    private final class AttachChildFunction extends FunctionReference implements Function1 {
        /**
         * Arity 1, with this linker as the bound receiver; attach casts the receiver back to reach
         * attachChild.
         */
        AttachChildFunction(SlideDrawerLinker slideDrawerLinker) {
            super(1, slideDrawerLinker);
        }

        public final void attach(ViewRouter<?, ?, ?> viewRouter) {
            Intrinsics.checkParameterIsNotNull(viewRouter, "p1");
            forwardAttachChild((SlideDrawerLinker) this.receiver, viewRouter);
        }

        public final String getName() {
            return "attachChild";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(SlideDrawerLinker.class);
        }

        /**
         * Kotlin reflection reports this name and signature for the reference; both are fixed
         * strings.
         */
        public final String getSignature() {
            return "attachChild(Lcom/lorvodex/foundation/framework/v2/Linker;)V";
        }

        @Override
        public Object invoke(Object obj) {
            attach((ViewRouter) obj);
            return Unit.INSTANCE;
        }
    }

    public SlideDrawerLinker(SlideDrawerLayout slideDrawerLayout, VideoFeedFragment videoFeedFragment, VideoFeedBuilder.Component component) {
        super(slideDrawerLayout, videoFeedFragment, component);
        Intrinsics.checkParameterIsNotNull(slideDrawerLayout, "view");
        Intrinsics.checkParameterIsNotNull(videoFeedFragment, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }

    /**
     * Static bridge that lets the function reference call attachChild on its receiver linker.
     */
    public static final void forwardAttachChild(SlideDrawerLinker slideDrawerLinker, ViewRouter<?, ?, ?> viewRouter) {
        slideDrawerLinker.attachChild(viewRouter);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        BinderLinkedComponent binderLinkedComponent;
        // The item-binder check comes first, so when both switches are on the collect-board path
        // never runs.
        if (FeatureSwitch.isItemBinderEnabled()) {
            // getComponent() is cast to FeedItemBuilder.Dependency, so the component must
            // implement that type or a ClassCastException follows.
            final ComponentItemBinder build = new VideoFeedItemBuilder((FeedItemBuilder.Dependency) getComponent()).build((Function1) new AttachChildFunction(this));
            ((VideoFeedFragment) getController()).getAdapter().register(NoteFeed.class, build);
        } else if (FeatureSwitch.isCollectBoardEnabled()) {
            // On this path the casts require the component to be a FeedBuilder.FeedDependency and
            // the controller to be an AdvertTrackerBuilderFactory.
            binderLinkedComponent = new FeedBuilder((FeedBuilder.FeedDependency) getComponent()).buildLinker((AdvertTrackerBuilderFactory) getController());
            attachChild(binderLinkedComponent);
            ((VideoFeedFragment) getController()).getAdapter().register(NoteFeed.class, binderLinkedComponent.getBinder());
        }
    }
}
