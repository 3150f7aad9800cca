/*
 * Runs as a task in the shared task chain. It picks a goods item's sale price, converts it to
 * hundredths and starts a follow request for the item. The resulting Observable is left in a
 * reference that the caller reads afterwards, since the lambda itself returns Unit.
 */
package goods.loader;

import matrix.entities.GoodsData;
import matrix.entities.PriceItem;
import com.lorvodex.matrix.minezo.model.FollowNoteModel;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class FollowNoteAction extends Lambda<Unit> implements Function0<Unit> {

    public FollowNoteAction(GoodsData data, Ref.ObjectRef observableRef) {
        super(0);
        this.data = data;
        this.observableRef = observableRef;
    }

    public final void invokeSalePrice() {
        GoodsData goodsData = this.data;
        String noteId = goodsData.getId();
        List<PriceItem> priceItemList = goodsData.getItemPrice();

        // 取唯一的 sale_price 价格项；没有或有多个时价格按 0 计
        PriceItem priceItem = null;

        // find records that one sale_price entry has been seen. A second entry resets priceItem to
        // null and ends the loop. For example, [sale_price 5, sale_price 6] gives 0, and [other 8,
        // sale_price 6] gives 6.
        boolean find = false;
        Iterator iterator = priceItemList.iterator();

        while (iterator.hasNext()) {
            PriceItem item = (PriceItem) iterator.next();
            if (!Intrinsics.areEqual("sale_price", item.getType())) {
                continue;
            }

            if (find) {
                priceItem = null;
                break;
            }

            find = true;
            priceItem = item;
        }

        // A list with no sale_price entry also gives 0.
        float price = priceItem != null ? priceItem.getPrice() : 0.0F;

        // Converted to hundredths and rounded to the nearest int, e.g. 12.5 becomes
        // 1250.
        float num = price * 100.0F;
        Ref.ObjectRef resultRef = this.observableRef;
        // The rounded hundredths go to the request; for example, 19.99 becomes 1999.
        resultRef.element = FollowNoteModel.requestFollow(noteId, "1", Math.round(num));
    }

    @Override
    public Unit invoke() {
        this.invokeSalePrice();
        return Unit.INSTANCE;
    }

    public final GoodsData data;
    public final Ref.ObjectRef observableRef;

}
