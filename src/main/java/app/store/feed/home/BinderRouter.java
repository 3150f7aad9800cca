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

import p.d0.KClass;
import p.z.b.Function2;
import p.z.c.Lambda;
import p.z.c.Reflection;

/**
 * Chooses the binder class for a StoreBannerItem from its layout modelType. Every class returned
 * must be one of the binders registered in setupAdapter's registerMulti.
 */
public final class BinderRouter extends Lambda<KClass<? extends BaseItemBinder<StoreBannerItem, ?>>>
        implements Function2<Integer, StoreBannerItem, KClass<? extends BaseItemBinder<StoreBannerItem, ?>>> {
    public static final BinderRouter INSTANCE = new BinderRouter();

    public BinderRouter() {
        super(2);
    }

    @Override
    public KClass<? extends BaseItemBinder<StoreBannerItem, ?>> invoke(Integer position, StoreBannerItem item) {
        return this.linkBinder(position.intValue(), item);
    }

    /**
     * The position is ignored; only modelType decides. A null modelType makes the String switch
     * throw NullPointerException.
     */
    public final KClass<? extends BaseItemBinder<StoreBannerItem, ?>> linkBinder(int position, StoreBannerItem item) {
        KClass binderClass;
        switch (item.getBannerLayout().getModelType()) {
            case "intellect-three-column":
                binderClass = Reflection.a(ThreeColumnBinder.class);
                break;
            case "intellect-two-column":
                binderClass = Reflection.a(TwoColumnBinder.class);
                break;
            case "intellect-strip-200":
                binderClass = Reflection.a(NormalOneColumnBinder.class);
                break;
            case "intellect-strip-252":
                binderClass = Reflection.a(StoreLogoBinder.class);
                break;
            case "carousel":
                binderClass = Reflection.a(StoreBannerBinder.class);
                break;
            case "strip":
                binderClass = Reflection.a(OneColumnBinder.class);
                break;
            case "one-column-multi":
                binderClass = Reflection.a(MultiColumnItemBinderV2.class);
                break;
            case "one-column-three":
                binderClass = Reflection.a(V2OneColumnBinder.class);
                break;
            case "one-column-four":
                binderClass = Reflection.a(TimeLimitBuyAdapter.class);
                break;
            case "one-column-live":
                binderClass = Reflection.a(OneColumnLiveItemBinderV2.class);
                break;
            case "two-column-four":
                binderClass = Reflection.a(PrettyBrandBinder.class);
                break;
            case "strip-intellect":
                binderClass = Reflection.a(StripIntellectBinder.class);
                break;
            // Unknown model types fall back to the carousel binder, so a new layout type renders
            // as a carousel until it is added here.
            default:
                binderClass = Reflection.a(StoreBannerBinder.class);
        }

        return binderClass;
    }
}
