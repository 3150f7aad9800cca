/*
 * Orders ItemPrice entries by ascending index for bindPrices.
 */
package feed.goods.card.binder;

import com.lorvodex.matrix.v2.store.entities.feeds.ItemPrice;

import java.util.Comparator;

public final class PriceIndexComparator<T> implements Comparator<ItemPrice> {
    public static final PriceIndexComparator INSTANCE = new PriceIndexComparator();

    public PriceIndexComparator() {
    }

    @Override
    public final int compare(ItemPrice o1, ItemPrice o2) {
        return o1.getIndex() - o2.getIndex();
    }
}
