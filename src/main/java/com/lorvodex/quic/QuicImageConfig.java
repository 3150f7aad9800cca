package com.lorvodex.quic;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The "android_quic_config" value: whether images go over QUIC, and which image host ("scheme://host") maps to which
 * QUIC host.
 */
public final class QuicImageConfig {
    @SerializedName("enable")
    public final boolean enable;
    @SerializedName("image_mapping")
    public final Map<String, String> image_mapping;

    public QuicImageConfig() {
        this(false, null, 3, null);
    }

    public QuicImageConfig(boolean enable, Map<String, String> imageMapping) {
        this.enable = enable;
        this.image_mapping = imageMapping;
    }

    /** Bit 1 of mask makes enable false, bit 2 makes the mapping empty. */
    public QuicImageConfig(boolean enable, Map<String, String> imageMapping, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : enable, (mask & 2) != 0 ? MapsKt.<String, String>emptyMap() : imageMapping);
    }

    public boolean getEnable() {
        return enable;
    }

    public Map<String, String> getImage_mapping() {
        return image_mapping;
    }
}
