/*
 * Maps a page type string to a drawable resource id through two separate switch tables, one for
 * history entries and one for the dark item list. A null or unrecognised type falls through to the
 * default icon of that table. Both lookups are stateless and are reached through the single
 * instance.
 */
package tags.page.icon;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.lorvodex.tags.library.R;

/**
 * 标签类型到图标资源的映射
 */
public final class TagIconMapper {
    /**
     * The only instance, created in the static initializer; the constructor is private.
     */
    public static final TagIconMapper instance;

    @DrawableRes
    public final int getHistoryIcon(@Nullable String type) {
        int iconRes;
        // A null type skips the switch, since switching on a null String would throw
        // NullPointerException. Matching is exact and case-sensitive, so "User" falls through to
        // the default.
        if (type != null) {
            switch(type) {
                case "user":
                    iconRes = R.drawable.tags_drak_history_user_icon;
                    return iconRes;
                case "movie_page":
                    iconRes = R.drawable.tags_drak_history_movie_icon;
                    return iconRes;
                case "location_page":
                    iconRes = R.drawable.tags_drak_history_location_icon;
                    return iconRes;
                case "vendor":
                    iconRes = R.drawable.tags_page_history_vendor_icon_light;
                    return iconRes;
                // "location" and "location_page" share one drawable, so changing it affects both
                // types.
                case "location":
                    iconRes = R.drawable.tags_drak_history_location_icon;
                    return iconRes;
                // custom maps to the same drawable as the fallback, so a custom entry looks the
                // same as an unknown type.
                case "custom":
                    iconRes = R.drawable.tags_page_history_default_icon_light;
                    return iconRes;
                case "book_page":
                    iconRes = R.drawable.tags_drak_history_book_icon;
                    return iconRes;
                case "brand_page":
                    iconRes = R.drawable.tags_drak_history_brand_icon;
                    return iconRes;
                case "goods":
                    iconRes = R.drawable.tags_drak_history_goods_icon;
                    return iconRes;
            }
        }

        // Reached for null and for any type without a case. For example, "create_page" returns the
        // light default icon here, while getDarkIcon has its own case for it.
        iconRes = R.drawable.tags_page_history_default_icon_light;
        return iconRes;
    }

    /**
     * Covers the same types as getHistoryIcon plus create_page, which here shares its drawable
     * with custom.
     */
    @DrawableRes
    public final int getDarkIcon(@Nullable String type) {
        int iconRes;
        if (type != null) {
            switch(type) {
                case "user":
                    iconRes = R.drawable.tags_dark_page_user_icon;
                    return iconRes;
                case "movie_page":
                    iconRes = R.drawable.tags_dark_page_movie_icon;
                    return iconRes;
                case "location_page":
                    iconRes = R.drawable.tags_dark_page_location_icon;
                    return iconRes;
                case "vendor":
                    iconRes = R.drawable.tags_page_vendor_item_icon_light;
                    return iconRes;
                case "location":
                    iconRes = R.drawable.tags_dark_page_location_icon;
                    return iconRes;
                case "custom":
                    iconRes = R.drawable.tags_dark_page_create_icon;
                    return iconRes;
                case "book_page":
                    iconRes = R.drawable.tags_dark_page_book_icon;
                    return iconRes;
                case "brand_page":
                    iconRes = R.drawable.tags_dark_page_brand_icon;
                    return iconRes;
                case "goods":
                    iconRes = R.drawable.tags_dark_page_goods_icon;
                    return iconRes;
                case "create_page":
                    iconRes = R.drawable.tags_dark_page_create_icon;
                    return iconRes;
            }
        }

        // Fallback for null and unknown types; for example getDarkIcon(null) and
        // getDarkIcon("other") both return this id.
        iconRes = R.drawable.tags_page_default_item_icon_dark;
        return iconRes;
    }

    private TagIconMapper() {
    }

    static {
        TagIconMapper mapper = new TagIconMapper();
        instance = mapper;
    }
}
