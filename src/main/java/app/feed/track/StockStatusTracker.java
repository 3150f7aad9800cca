/*
 * Fills a StockStatusBuilder with an id and a status enum mapped from an integer code, both
 * captured at construction; the untyped invoke casts and calls fillStockStatus.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.StockStatus;
import tracker.model.StockStatusBuilder;

public final class StockStatusTracker extends Lambda implements Function1 {
    public final String stockId;
    public final int statusCode;

    public StockStatusTracker(String str, int statusCode) {
        super(1);
        this.stockId = str;
        this.statusCode = statusCode;
    }

    public final void fillStockStatus(StockStatusBuilder stockStatusBuilder) {
        StockStatus stockStatus;
        // The id is set first, whatever the code turns out to be.
        stockStatusBuilder.setId(this.stockId);
        // 1 = normal, 2 = sold out, 3 = coming soon, anything else = unavailable
        int code = this.statusCode;
        // Trace: code 1 exits at this check as normal; code 2 passes it and stops at the next as
        // sold out; code 3 reaches the third as coming soon; codes such as 0, 4 or -1 pass all
        // three checks and fall through to the unavailable value.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    stockStatus = StockStatus.STOCK_STATUS_UNAVAIABLE;
                } else {
                    stockStatus = StockStatus.STOCK_STATUS_COMMINGSOON;
                }
            } else {
                stockStatus = StockStatus.STOCK_STATUS_SOLDOUT;
            }
        } else {
            stockStatus = StockStatus.STOCK_STATUS_NORMAL;
        }
        // Exactly one of the four values is always written, so the builder never keeps an earlier
        // status.
        stockStatusBuilder.setStockStatus(stockStatus);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-StockStatusBuilder argument fails with ClassCastException.
        fillStockStatus((StockStatusBuilder) obj);
        return Unit.INSTANCE;
    }
}
