package track.proto.event.model;

/**
 * The kind of a store coupon: a voucher, a discount or an exchange.
 * Each constant is written to the wire as its ordinal.
 */
public enum CouponDiscountType {
    DEFAULT_54,
    MALL_COUPON_DISCOUNT_TYPE_VOUCHER,
    MALL_COUPON_DISCOUNT_TYPE_DISCOUNT,
    MALL_COUPON_DISCOUNT_TYPE_EXCHANGE
}
