package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

import tracker.model.AdsType;

/**
 * The page-chain section: the key of the page or click that led to the event; for an advertised
 * goods item, its ads id and type.
 */
public final class ViewInfo {
    private final String refererId;
    private final String sceneId;
    private final String id;
    private final AdsType adsType;

    ViewInfo(Builder builder) {
        this.refererId = builder.refererId;
        this.sceneId = builder.sceneId;
        this.id = builder.id;
        this.adsType = builder.adsType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (refererId != null && !refererId.isEmpty()) {
            output.writeString(1, refererId);
        }
        if (sceneId != null && !sceneId.isEmpty()) {
            output.writeString(2, sceneId);
        }
        if (id != null && !id.isEmpty()) {
            output.writeString(3, id);
        }
        if (adsType != null) {
            output.writeEnum(4, adsType.ordinal());
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a ViewInfo; each setter overwrites the earlier value.
     */
    public static final class Builder {
        String refererId = "";
        String sceneId = "";
        String id = "";
        AdsType adsType;

        public Builder setRefererId(String value) {
            this.refererId = value;
            return this;
        }

        public Builder setSceneId(String value) {
            this.sceneId = value;
            return this;
        }

        public Builder setId(String value) {
            this.id = value;
            return this;
        }

        public Builder setAdsType(AdsType value) {
            this.adsType = value;
            return this;
        }

        public ViewInfo build() {
            return new ViewInfo(this);
        }
    }
}
