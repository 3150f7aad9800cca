/*
 * Orders prices by ascending index, comparing by subtraction; bindPrice sorts with the single
 * shared INSTANCE.
 */
package feed.goods.card.binder;

import com.lorvodex.matrix.v2.store.entities.feeds.ItemPrice;

import java.util.Comparator;

public final class PriceComparator implements Comparator<ItemPrice> {
    public static final PriceComparator INSTANCE = new PriceComparator();

    @Override
    public final int compare(ItemPrice item1, ItemPrice item2) {
        return item1.getIndex() - item2.getIndex();
    }
}
