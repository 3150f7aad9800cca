package tracker.model;

/**
 * Fills a StockStatusInfo; each setter overwrites the earlier value and returns this builder.
 */
public final class StockStatusBuilder {
    String goodsId = "";
    String id = "";
    StockStatus stockStatus = StockStatus.STOCK_STATUS_NORMAL;
    String goodsSource = "";
    float price = 0f;
    String type = "";

    public StockStatusBuilder setGoodsId(String value) {
        this.goodsId = value;
        return this;
    }

    public StockStatusBuilder setId(String value) {
        this.id = value;
        return this;
    }

    public StockStatusBuilder setStockStatus(StockStatus value) {
        this.stockStatus = value;
        return this;
    }

    /** The source goes on the wire under its constant's name. */
    public StockStatusBuilder setGoodsSource(GoodsSource value) {
        this.goodsSource = value.name();
        return this;
    }

    public StockStatusBuilder setPrice(float value) {
        this.price = value;
        return this;
    }

    /** The price type the event is about ("sale_price", ...). */
    public StockStatusBuilder setType(String value) {
        this.type = value;
        return this;
    }

    public StockStatusInfo build() {
        return new StockStatusInfo(this);
    }
}
