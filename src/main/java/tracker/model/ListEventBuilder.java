/*
 * Collects text, name, source and coupon type for a ListEvent; strings start empty and the coupon
 * type starts null, and build hands this builder to the ListEvent constructor.
 */
package tracker.model;

import track.proto.event.model.CouponDiscountType;

/**
 * Fills a ListEvent; each setter overwrites the earlier value and returns this builder.
 */
public final class ListEventBuilder {
    String text = "";
    String name = "";
    String source = "";
    /**
     * Left null by default, which is the only way ListEvent omits field 4; any constant set here
     * is written, including the one at ordinal 0.
     */
    CouponDiscountType couponType;

    public ListEventBuilder setText(String value) {
        this.text = value;
        return this;
    }

    public ListEventBuilder setName(String value) {
        this.name = value;
        return this;
    }

    public ListEventBuilder setSource(String value) {
        this.source = value;
        return this;
    }

    public ListEventBuilder setCouponType(CouponDiscountType value) {
        this.couponType = value;
        return this;
    }

    public ListEvent build() {
        return new ListEvent(this);
    }
}
