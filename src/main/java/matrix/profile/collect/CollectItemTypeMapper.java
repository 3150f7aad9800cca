package matrix.profile.collect;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import matrix.base.entities.CollectItem;
import matrix.profile.cards.footer.CollectFooterBinder;
import matrix.profile.cards.image.CollectImageBinder;
import matrix.profile.cards.loading.CollectLoadingBinder;
import matrix.profile.cards.tag.CollectTagBinder;
import matrix.profile.cards.video.CollectVideoBinder;
import multiadapter.BaseItemBinder;

public final class CollectItemTypeMapper extends Lambda<KClass<? extends BaseItemBinder<CollectItem, ?>>> implements Function2<Integer, CollectItem, KClass<? extends BaseItemBinder<CollectItem, ?>>> {
    public static final CollectItemTypeMapper INSTANCE = new CollectItemTypeMapper();

    public CollectItemTypeMapper() {
        super(2);
    }

    /**
     * Picks the binder class from the item's tag type alone; position is ignored. 2 gives video, 3
     * tag, 4 footer and 6 loading. 1, 5 and any other value fall back to image, so every item gets
     * a binder class.
     */
    public final KClass<? extends BaseItemBinder<CollectItem, ?>> mapType(int position, CollectItem item) {
        Intrinsics.b(item, "item");
        int tagType = item.getTagType();
        if (tagType != 1) {
            if (tagType != 2) {
                if (tagType != 3) {
                    if (tagType != 4) {
                        if (tagType != 6) {
                            return Reflection.a(CollectImageBinder.class);
                        }
                        return Reflection.a(CollectLoadingBinder.class);
                    }
                    return Reflection.a(CollectFooterBinder.class);
                }
                return Reflection.a(CollectTagBinder.class);
            }
            return Reflection.a(CollectVideoBinder.class);
        }
        return Reflection.a(CollectImageBinder.class);
    }

    /**
     * This is the Function2 entry point. It unboxes the position, so a null Integer fails here.
     */
    @Override
    public KClass<? extends BaseItemBinder<CollectItem, ?>> invoke(Integer num, CollectItem collectItem) {
        return mapType(num.intValue(), collectItem);
    }
}
