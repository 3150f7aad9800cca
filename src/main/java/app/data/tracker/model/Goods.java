package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The goods section: the goods an event is about and its place in the goods list.
 */
public final class Goods {
    private final String goodsId;
    private final int goodsIndex;

    Goods(Builder builder) {
        this.goodsId = builder.goodsId;
        this.goodsIndex = builder.goodsIndex;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (goodsId != null && !goodsId.isEmpty()) {
            output.writeString(1, goodsId);
        }
        if (goodsIndex != 0) {
            output.writeInt32(2, goodsIndex);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a Goods; each setter overwrites the earlier value.
     */
    public static final class Builder {
        String goodsId = "";
        int goodsIndex;

        public Builder setGoodsId(String value) {
            this.goodsId = value;
            return this;
        }

        public Builder setGoodsIndex(int value) {
            this.goodsIndex = value;
            return this;
        }

        public Goods build() {
            return new Goods(this);
        }
    }
}
