/*
 * Exposes two boolean feature switches from remote config. Each is computed by its reader on first
 * access through a Kotlin lazy delegate and then cached, so a later config change does not change
 * what the getters return. override is a plain static flag touched only by its setter and getter;
 * neither switch getter reads it.
 */
package app.tags.featureswitch;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class FeatureSwitches {

    public static final KProperty[] delegatedProperties;

    public static boolean override = false;

    public static final Lazy tagsCapaScoreDelegate;

    public static final Lazy capaStickerWebpDelegate;

    public static final FeatureSwitches INSTANCE;

    static {
        PropertyReference1Impl tagsCapaScoreProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(FeatureSwitches.class), "tagsCapaScore", "getTagsCapaScore()Z");
        Reflection.property1(tagsCapaScoreProperty);
        PropertyReference1Impl capaStickerWebpProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(FeatureSwitches.class), "capaStickerWebp", "getCapaStickerWebp()Z");
        Reflection.property1(capaStickerWebpProperty);
        delegatedProperties = new KProperty[]{tagsCapaScoreProperty, capaStickerWebpProperty};
        INSTANCE = new FeatureSwitches();
        tagsCapaScoreDelegate = LazyKt.lazy(TagsCapaScoreReader.INSTANCE);
        capaStickerWebpDelegate = LazyKt.lazy(CapaStickerWebpReader.INSTANCE);
    }

    public final void setOverride(boolean isOverride) {
        override = isOverride;
    }

    public final boolean getOverride() {
        return override;
    }

    public final boolean getCapaStickerWebp() {
        // The first call runs CapaStickerWebpReader; every later call returns the stored Boolean.
        return ((Boolean) capaStickerWebpDelegate.getValue()).booleanValue();
    }

    public final boolean getTagsCapaScore() {
        return ((Boolean) tagsCapaScoreDelegate.getValue()).booleanValue();
    }
}
