/*
 * Orders PriceItem entries by ascending index: compare returns the difference, so index 3 against
 * 5 gives -2 and 3 sorts first.
 */
package matrix.goods.cart.page;

import java.util.Comparator;

import matrix.entities.PriceItem;

public final class PriceIndexComparator<T> implements Comparator<PriceItem> {
  public static final PriceIndexComparator INSTANCE = new PriceIndexComparator();

  @java.lang.Override
  public final int compare(PriceItem first, PriceItem second) {
    return first.getIndex() - second.getIndex();
  }

}
