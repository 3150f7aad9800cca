package tracker.model;

/**
 * Where a goods item is sold: the app's own store, or Taobao.
 */
public enum GoodsSource {
    GOODS_SOURCE_XINGYIN,
    GOODS_SOURCE_TAOBAO
}
