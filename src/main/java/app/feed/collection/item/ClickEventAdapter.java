/*
 * Kotlin one-argument function bound to a CollectionItemClickConsumer, which lets the consumer be
 * passed where a Function1 is expected. invoke casts its argument to CollectionItemClickData,
 * forwards it to the consumer's accept and returns Unit. getName, getOwner and getSignature
 * describe the referenced accept method for Kotlin reflection.
 */
package app.feed.collection.item;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ClickEventAdapter extends FunctionReference implements Function1 {
    public ClickEventAdapter(CollectionItemClickConsumer consumer) {
        super(1, consumer);
    }

    @Override
    public String getName() {
        return "accept";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CollectionItemClickConsumer.class);
    }

    public final void acceptClick(CollectionItemClickData clickData) {
        Intrinsics.checkParameterIsNotNull(clickData, "p1");
        ((CollectionItemClickConsumer) this.receiver).accept(clickData);
    }

    @Override
    public String getSignature() {
        return "accept(Lcom/lorvodex/matrix/v2/videofeed/collection/item/CollectionItemClickData;)V";
    }

    /**
     * An argument that is not a CollectionItemClickData throws ClassCastException at the cast.
     */
    @Override
    public Unit invoke(Object clickData) {
        acceptClick((CollectionItemClickData) clickData);
        return Unit.INSTANCE;
    }
}
