package tracker.model;

/**
 * Stock state of a goods item.
 * Each constant is written to the wire as its ordinal.
 */
public enum StockStatus {
    STOCK_STATUS_COMMINGSOON,
    STOCK_STATUS_NORMAL,
    STOCK_STATUS_SOLDOUT,
    STOCK_STATUS_UNAVAIABLE
}
