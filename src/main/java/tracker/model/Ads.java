package tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The ads section: the ad's track id and the kind of ad.
 * Built by AdsBuilder; immutable once built.
 */
public final class Ads {
    private final String id;
    private final AdsType adsType;

    Ads(AdsBuilder builder) {
        this.id = builder.id;
        this.adsType = builder.adsType;
    }

    public static AdsBuilder newBuilder() {
        return new AdsBuilder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1; fields left at
     * their default are not written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (id != null && !id.isEmpty()) {
            output.writeString(1, id);
        }
        if (adsType != null) {
            output.writeEnum(2, adsType.ordinal());
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
