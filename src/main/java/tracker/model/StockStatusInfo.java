package tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The goods section: a goods item and its stock status.
 * Built by StockStatusBuilder; immutable once built.
 */
public final class StockStatusInfo {
    private final String goodsId;
    private final String id;
    private final StockStatus stockStatus;
    private final String goodsSource;
    private final float price;
    private final String type;

    StockStatusInfo(StockStatusBuilder builder) {
        this.goodsId = builder.goodsId;
        this.id = builder.id;
        this.stockStatus = builder.stockStatus;
        this.goodsSource = builder.goodsSource;
        this.price = builder.price;
        this.type = builder.type;
    }

    public static StockStatusBuilder newBuilder() {
        return new StockStatusBuilder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1; fields left at
     * their default are not written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (goodsId != null && !goodsId.isEmpty()) {
            output.writeString(1, goodsId);
        }
        if (id != null && !id.isEmpty()) {
            output.writeString(2, id);
        }
        if (stockStatus != null) {
            output.writeEnum(3, stockStatus.ordinal());
        }
        if (goodsSource != null && !goodsSource.isEmpty()) {
            output.writeString(4, goodsSource);
        }
        if (price != 0f) {
            output.writeFloat(5, price);
        }
        if (type != null && !type.isEmpty()) {
            output.writeString(6, type);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
