/*
 * Links the goods view and fragment. When attached, it builds a child component from CartBuilder
 * around the fragment's adapter and registers that child's binder for GoodsData. From then on,
 * goods rows in the adapter are drawn by that binder, and the child component is attached under
 * this router.
 */
package app.profile.goods;

import com.lorvodex.matrix.v2.profile.newpage.noteinfo.goods.GoodsView;

import feed.notecard.base.BinderLinkedComponent;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

import matrix.entities.GoodsData;
import matrix.goods.cart.page.CartBuilder;

import org.jetbrains.annotations.NotNull;

public final class GoodsRouter extends BaseLinker<GoodsView, GoodsFragment, GoodsRouter, GoodsBuilder.GoodsComponent> {
    public final CartBuilder binderBuilder;

    @Override
    public void onAttach() {
        super.onAttach();
        // The builder receives the same adapter that the binder is registered on, so both refer to
        // one adapter instance.
        BinderLinkedComponent binderComponent = this.binderBuilder.build(((GoodsFragment)this.getController()).getAdapter());
        ((GoodsFragment)this.getController()).getAdapter().register(GoodsData.class, binderComponent.getBinder());
        // Attaching the child after registration links the child's lifecycle to this router.
        this.attachChild(binderComponent);
    }

    public GoodsRouter( @NotNull GoodsView view,  @NotNull GoodsFragment controller,  @NotNull GoodsBuilder.GoodsComponent component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
        // The cart builder is created once per router from the goods component and reused on each
        // attach.
        this.binderBuilder = new CartBuilder(component);
    }
}
