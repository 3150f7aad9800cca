package tracker.model;

import com.google.protobuf.CodedOutputStream;
import track.proto.event.model.CouponDiscountType;

import java.io.IOException;

/**
 * The list section: a text or name shown in a list, where it came from, and the kind of coupon it offers.
 * Built by ListEventBuilder; immutable once built.
 */
public final class ListEvent {
    private final String text;
    private final String name;
    private final String source;
    private final CouponDiscountType couponType;

    ListEvent(ListEventBuilder builder) {
        this.text = builder.text;
        this.name = builder.name;
        this.source = builder.source;
        this.couponType = builder.couponType;
    }

    public static ListEventBuilder newBuilder() {
        return new ListEventBuilder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1; fields left at
     * their default are not written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (text != null && !text.isEmpty()) {
            output.writeString(1, text);
        }
        if (name != null && !name.isEmpty()) {
            output.writeString(2, name);
        }
        if (source != null && !source.isEmpty()) {
            output.writeString(3, source);
        }
        if (couponType != null) {
            output.writeEnum(4, couponType.ordinal());
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
