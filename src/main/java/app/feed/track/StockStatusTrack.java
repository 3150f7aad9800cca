package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.StockStatus;
import tracker.model.StockStatusBuilder;

/**
 * Sets a SKU id and a stock status, mapped from an integer code, on the builder.
 */
public final class StockStatusTrack extends Lambda<Unit> implements Function1<StockStatusBuilder, Unit> {
    public final String skuId;
    public final int statusCode;

    public StockStatusTrack(String skuId, int statusCode) {
        super(1);
        this.skuId = skuId;
        this.statusCode = statusCode;
    }

    public final void configure(StockStatusBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setGoodsId(this.skuId);
        StockStatus status;
        // Only codes 1, 2 and 3 have their own status. 0, negatives and every other value fall to
        // the default.
        switch (this.statusCode) {
            case 1:
                status = StockStatus.STOCK_STATUS_NORMAL;
                break;
            case 2:
                status = StockStatus.STOCK_STATUS_SOLDOUT;
                break;
            case 3:
                status = StockStatus.STOCK_STATUS_COMMINGSOON;
                break;
            default:
                status = StockStatus.STOCK_STATUS_UNAVAIABLE;
                break;
        }
        $receiver.setStockStatus(status);
    }

    @Override
    public Unit invoke(StockStatusBuilder builder) {
        configure(builder);
        return Unit.INSTANCE;
    }
}
