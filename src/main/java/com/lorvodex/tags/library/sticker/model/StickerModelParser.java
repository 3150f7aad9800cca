/*
 * Turns a catalog Sticker into one of four sticker library items, chosen by the stickerType string
 * on its source model. parse is the only public entry point. It sends the sticker to a private
 * builder, which reads the source model and source file, replaces most missing strings with empty
 * ones, and copies the category and sub category onto the result. Three of the builders also copy
 * the dynamic flag. A missing or unknown type gives null, and so does a server water marker with
 * no file urls.
 */
package com.lorvodex.tags.library.sticker.model;

import com.lorvodex.entities.TopicBean;
import com.lorvodex.entities.capa.Neptune;
import com.lorvodex.entities.capa.ServerWaterMarker;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.core.entities.sticker.InteractSticker;
import app.core.entities.sticker.InteractStickerType;
import app.core.entities.sticker.StickerData;
import lib.core.sticker.model.StickerItem;
import app.core.entities.sticker.StickerType;
import sticker.catalog.SourceModel;
import sticker.catalog.Sticker;
import sticker.catalog.SourceFileInfo;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps no state, so one instance can serve any number of parse calls.
 */
public final class StickerModelParser {
    public static final StickerModelParser.Companion Companion = new StickerModelParser.Companion();
    /**
     * These are the type strings parse recognises. parse compares against the same text as
     * literals, so a constant changed here must also change there.
     */
    public static final String IMAGE_STICKER = "image";
    public static final String INTERACT_VOTE_STICKER = "vote_sticker";
    public static final String SERVER_WATER_MARKER = "server_water_maker";
    public static final String WATER_MARKER = "water_maker";

    /**
     * Only a string equal to VOTE's type string gives VOTE, and every other value gives NULL.
     * Intrinsics.areEqual compares with equals and does not fail on null.
     */
    private final InteractStickerType getInteractStickerType(String typeStr) {
        return !Intrinsics.areEqual(typeStr, InteractStickerType.VOTE.getTypeStr()) ? InteractStickerType.NULL : InteractStickerType.VOTE;
    }

    // Unknown type strings fall back to RECT_STROKE_STICKER
    private final StickerType getWaterMarkerType(String typeStr) {
        // Tests typeStr against each type's own string in turn and returns the first match. For
        // example, a string equal to TAG_DATE_STICKER.getTypeStr() returns TAG_DATE_STICKER. Every
        // type this method can return has a case in the adapter's getWaterMarkerViewType.
        if (Intrinsics.areEqual(typeStr, StickerType.USER_STICKER.getTypeStr())) {
            return StickerType.USER_STICKER;
        } else if (Intrinsics.areEqual(typeStr, StickerType.DATE_STICKER.getTypeStr())) {
            return StickerType.DATE_STICKER;
        } else if (Intrinsics.areEqual(typeStr, StickerType.TIME_STICKER.getTypeStr())) {
            return StickerType.TIME_STICKER;
        } else if (Intrinsics.areEqual(typeStr, StickerType.WEATHER_STICKER.getTypeStr())) {
            return StickerType.WEATHER_STICKER;
        } else if (Intrinsics.areEqual(typeStr, StickerType.BIRTHDAY_STICKER.getTypeStr())) {
            return StickerType.BIRTHDAY_STICKER;
        } else if (Intrinsics.areEqual(typeStr, StickerType.VERTICAL_DATE_STICKER.getTypeStr())) {
            return StickerType.VERTICAL_DATE_STICKER;
        } else if (Intrinsics.areEqual(typeStr, StickerType.STROKE_DATE_STICKER.getTypeStr())) {
            return StickerType.STROKE_DATE_STICKER;
        } else if (Intrinsics.areEqual(typeStr, StickerType.TAG_DATE_STICKER.getTypeStr())) {
            return StickerType.TAG_DATE_STICKER;
        } else if (Intrinsics.areEqual(typeStr, StickerType.LOCATION_STICKER.getTypeStr())) {
            return StickerType.LOCATION_STICKER;
        } else if (Intrinsics.areEqual(typeStr, StickerType.PARENTHESES_STICKER.getTypeStr())) {
            return StickerType.PARENTHESES_STICKER;
        } else if (Intrinsics.areEqual(typeStr, StickerType.RECT_CORNER_STICKER.getTypeStr())) {
            return StickerType.RECT_CORNER_STICKER;
        } else if (Intrinsics.areEqual(typeStr, StickerType.RECT_STROKE_STICKER.getTypeStr())) {
            return StickerType.RECT_STROKE_STICKER;
        } else if (Intrinsics.areEqual(typeStr, StickerType.STICKER_TYPE_ELECTRONIC_CLOCK.getTypeStr())) {
            return StickerType.STICKER_TYPE_ELECTRONIC_CLOCK;
        } else if (Intrinsics.areEqual(typeStr, StickerType.STICKER_TYPE_LATITUDE_LOCATION.getTypeStr())) {
            return StickerType.STICKER_TYPE_LATITUDE_LOCATION;
        } else if (Intrinsics.areEqual(typeStr, StickerType.STICKER_TYPE_STAR_USER.getTypeStr())) {
            return StickerType.STICKER_TYPE_STAR_USER;
        } else if (Intrinsics.areEqual(typeStr, StickerType.STICKER_TYPE_MOUSE_USER.getTypeStr())) {
            return StickerType.STICKER_TYPE_MOUSE_USER;
        } else if (Intrinsics.areEqual(typeStr, StickerType.BIRTHDAY_STICKER.getTypeStr())) {
            return StickerType.BIRTHDAY_STICKER;
        } else if (Intrinsics.areEqual(typeStr, StickerType.LOCATION_STICKER_2.getTypeStr())) {
            return StickerType.LOCATION_STICKER_2;
        } else if (Intrinsics.areEqual(typeStr, StickerType.LOCATION_STICKER_3.getTypeStr())) {
            return StickerType.LOCATION_STICKER_3;
        } else {
            return Intrinsics.areEqual(typeStr, StickerType.LOCATION_STICKER_4.getTypeStr()) ? StickerType.LOCATION_STICKER_4 : StickerType.RECT_STROKE_STICKER;
        }
    }

    /**
     * parse reaches this only for the vote string, and it always passes an empty sub category.
     * Unlike the other builders, this one leaves the file url null when there is no source file,
     * and it sets no dynamic flag.
     */
    private final InteractSticker parseModelToInteractSticker(Sticker sticker, String stickerCategory, String subCategory) {
        SourceModel sourceModel = sticker.getSourceModel();
        String stickerType;
        if (sourceModel == null || (stickerType = sourceModel.getStickerType()) == null) {
            stickerType = "";
        }
        InteractStickerType interactStickerType = this.getInteractStickerType(stickerType);
        SourceFileInfo sourceFile = sticker.getSourceFile();
        String fileUrl;
        if (sourceFile != null) {
            fileUrl = sourceFile.getFileUrl();
        } else {
            fileUrl = null;
        }
        InteractSticker interactSticker = new InteractSticker(interactStickerType, fileUrl, false);
        interactSticker.setFirstCategory(stickerCategory);
        interactSticker.setSubCategory(subCategory);
        interactSticker.setId(sticker.getId());
        return interactSticker;
    }

    /**
     * Returns null when the sticker's water marker map is null or empty. The category, sub
     * category and dynamic flag are set only on a marker that was actually built.
     */
    private final ServerWaterMarker parseModelToServerSticker(Sticker sticker, String stickerCategory, String subCategory) {
        SourceModel sourceModel = sticker.getSourceModel();
        Map waterMakerMap = sticker.getWaterMakerMap();
        TopicBean topic = null;
        ServerWaterMarker marker = null;
        if (waterMakerMap != null) {
            // Maps each water marker key to the file url of its source
            Map urlMap = new LinkedHashMap<>(MapsKt.mapCapacity(waterMakerMap.size()));
            // Each value is cast to SourceFileInfo. A value of another class throws
            // ClassCastException and a null value throws NullPointerException. The LinkedHashMap
            // keeps the source map's iteration order.
            for (Map.Entry entry : (Set<Map.Entry>) waterMakerMap.entrySet()) {
                urlMap.put(entry.getKey(), ((SourceFileInfo) entry.getValue()).getFileUrl());
            }
            // Every entry is copied, so urlMap is empty only when the source map is. A map that is
            // present but empty therefore also yields null.
            if (!urlMap.isEmpty()) {
                String id = sticker.getId();
                String cnName;
                // A missing model gives an empty name and a null topic instead of failing.
                if (sourceModel == null || (cnName = sourceModel.getCnName()) == null) {
                    cnName = "";
                }
                if (sourceModel != null) {
                    topic = sourceModel.getTopic();
                }
                marker = new ServerWaterMarker(id, cnName, urlMap, topic, false);
            }
        }

        if (marker != null) {
            marker.setFirstCategory(stickerCategory);
        }

        if (marker != null) {
            marker.setSubCategory(subCategory);
        }

        if (marker != null) {
            marker.setDynamicType(sticker.isStickerDynamic());
        }

        return marker;
    }

    /**
     * sticker.getId() must be non-null here because toString is called on it. The url comes from
     * the source file's getUrl, not getFileUrl as in the other builders, and is empty when there
     * is no file.
     */
    private final Neptune parseSourceModelToNeptune(Sticker sticker, String stickerCategory, String subCategory) {
        SourceModel sourceModel = sticker.getSourceModel();
        SourceFileInfo sourceFile = sticker.getSourceFile();
        String id = sticker.getId().toString();
        String cnName;
        if (sourceModel == null || (cnName = sourceModel.getCnName()) == null) {
            cnName = "";
        }
        String url;
        if (sourceFile == null || (url = sourceFile.getUrl()) == null) {
            url = "";
        }
        TopicBean topic;
        if (sourceModel != null) {
            topic = sourceModel.getTopic();
        } else {
            topic = null;
        }
        Neptune neptune = new Neptune(id, cnName, url, topic, false);
        neptune.setFirstCategory(stickerCategory);
        neptune.setSubCategory(subCategory);
        neptune.setDynamicType(sticker.isStickerDynamic());
        return neptune;
    }

    /**
     * A missing model or type string is looked up as an empty string. The result is therefore
     * always a non-null StickerType, falling back to RECT_STROKE_STICKER when nothing matches.
     */
    private final StickerData parseSourceModelToWaterMarker(Sticker sticker, String stickerCategory, String subCategory) {
        SourceModel sourceModel = sticker.getSourceModel();
        String waterMarkerType;
        if (sourceModel == null || (waterMarkerType = sourceModel.getWaterMarkerType()) == null) {
            waterMarkerType = "";
        }
        StickerData stickerData = new StickerData(this.getWaterMarkerType(waterMarkerType));
        stickerData.setFirstCategory(stickerCategory);
        stickerData.setSubCategory(subCategory);
        stickerData.setDynamicType(sticker.isStickerDynamic());
        return stickerData;
    }

    /**
     * Returns null when there is no source model or no stickerType. Otherwise the switch chooses a
     * case by the string's hashCode and confirms it with equals, so another string that shares a
     * hash value still falls through to null. For example, "water_maker" passes its equals check
     * and yields a StickerData, while "Image" matches no case and yields null.
     */
    public final StickerItem parse(Sticker sticker, String stickerCategory, String subCategory) {
        SourceModel sourceModel = sticker.getSourceModel();
        String stickerType = sourceModel != null ? sourceModel.getStickerType() : null;
        if (stickerType == null) {
            return null;
        } else {
            switch (stickerType.hashCode()) {
            case 100313435:
                if (stickerType.equals("image")) {
                    return this.parseSourceModelToNeptune(sticker, stickerCategory, subCategory);
                }

                return null;
            case 667710236:
                if (stickerType.equals("water_maker")) {
                    return this.parseSourceModelToWaterMarker(sticker, stickerCategory, subCategory);
                }

                return null;
            case 1412903968:
                if (stickerType.equals("server_water_maker")) {
                    return this.parseModelToServerSticker(sticker, stickerCategory, subCategory);
                }

                return null;
            case 1731688680:
                if (stickerType.equals("vote_sticker")) {
                    // For vote stickers the sub category argument is dropped and an empty string
                    // is sent instead.
                    return this.parseModelToInteractSticker(sticker, stickerCategory, "");
                }

                return null;
            default:
                return null;
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
