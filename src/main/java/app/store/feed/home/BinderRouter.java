/*
 * Chooses which view binder class renders a store banner item, based only on the item's banner
 * layout model type. It is a Kotlin two-argument function object taking (position, item), so it
 * can be handed to a multi-type adapter as a linker. The category page registers it through
 * registerMulti(...).withLinker for StoreBannerItem. One shared INSTANCE is enough because it
 * holds no state.
 */
package app.store.feed.home;

import com.lorvodex.matrix.v2.store.itembinder.MultiColumnItemBinderV2;
import com.lorvodex.matrix.v2.store.itembinder.OneColumnLiveItemBinderV2;

import app.banner.binder.NormalOneColumnBinder;
import app.banner.binder.OneColumnBinder;
import app.banner.binder.PrettyBrandBinder;
import app.banner.binder.StoreBannerBinder;
import app.banner.binder.StoreLogoBinder;
import app.banner.binder.StripIntellectBinder;
import app.banner.binder.ThreeColumnBinder;
import app.banner.binder.TimeLimitBuyAdapter;
import app.banner.binder.TwoColumnBinder;
import app.banner.binder.V2OneColumnBinder;
import app.feed.banner.StoreBannerItem;
import multiadapter.BaseItemBinder;

import kotlin.reflect.KClass;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class BinderRouter extends Lambda<KClass<? extends BaseItemBinder<StoreBannerItem, ?>>>
        implements Function2<Integer, StoreBannerItem, KClass<? extends BaseItemBinder<StoreBannerItem, ?>>> {
    public static final BinderRouter INSTANCE = new BinderRouter();

    public BinderRouter() {
        // Arity 2 tells the Kotlin runtime that this lambda takes two arguments, matching
        // Function2.
        super(2);
    }

    @Override
    public KClass<? extends BaseItemBinder<StoreBannerItem, ?>> invoke(Integer position, StoreBannerItem item) {
        // Unboxes the position, so a null Integer throws NullPointerException here. The position
        // plays no part in the choice.
        return this.linkBinder(position.intValue(), item);
    }

    public final KClass<? extends BaseItemBinder<StoreBannerItem, ?>> linkBinder(int position, StoreBannerItem item) {
        KClass binderClass;
        // The model type string picks the binder, and a null model type throws
        // NullPointerException from the string switch. Every class returned is one of the twelve
        // binders the category page lists in registerMulti, so a new case needs a matching
        // registration there.
        switch (item.getBannerLayout().getModelType()) {
            case "intellect-three-column":
                binderClass = Reflection.getOrCreateKotlinClass(ThreeColumnBinder.class);
                break;
            case "intellect-two-column":
                binderClass = Reflection.getOrCreateKotlinClass(TwoColumnBinder.class);
                break;
            case "intellect-strip-200":
                binderClass = Reflection.getOrCreateKotlinClass(NormalOneColumnBinder.class);
                break;
            case "intellect-strip-252":
                binderClass = Reflection.getOrCreateKotlinClass(StoreLogoBinder.class);
                break;
            case "carousel":
                binderClass = Reflection.getOrCreateKotlinClass(StoreBannerBinder.class);
                break;
            case "strip":
                binderClass = Reflection.getOrCreateKotlinClass(OneColumnBinder.class);
                break;
            case "one-column-multi":
                binderClass = Reflection.getOrCreateKotlinClass(MultiColumnItemBinderV2.class);
                break;
            case "one-column-three":
                binderClass = Reflection.getOrCreateKotlinClass(V2OneColumnBinder.class);
                break;
            case "one-column-four":
                binderClass = Reflection.getOrCreateKotlinClass(TimeLimitBuyAdapter.class);
                break;
            case "one-column-live":
                binderClass = Reflection.getOrCreateKotlinClass(OneColumnLiveItemBinderV2.class);
                break;
            case "two-column-four":
                binderClass = Reflection.getOrCreateKotlinClass(PrettyBrandBinder.class);
                break;
            case "strip-intellect":
                binderClass = Reflection.getOrCreateKotlinClass(StripIntellectBinder.class);
                break;
            // Any unlisted model type, for example "grid", falls back to the carousel binder, the
            // same class that "carousel" maps to.
            default:
                binderClass = Reflection.getOrCreateKotlinClass(StoreBannerBinder.class);
        }

        return binderClass;
    }
}
