package app.core.entities.sticker

/**
 * The kinds of water-mark stickers. Layouts, preview views and saved stickers refer to a kind by
 * its ordinal, and the sticker service by [typeStr].
 */
enum class StickerType(val typeStr: String) {
    USER_STICKER("user_sticker"),
    DATE_STICKER("date_sticker"),
    TIME_STICKER("time_sticker"),
    WEATHER_STICKER("weather_sticker"),
    BIRTHDAY_STICKER("birthday_sticker"),
    VERTICAL_DATE_STICKER("vertical_date_sticker"),
    STROKE_DATE_STICKER("stroke_date_sticker"),
    TAG_DATE_STICKER("tag_date_sticker"),
    LOCATION_STICKER("location_sticker"),
    PARENTHESES_STICKER("parentheses_sticker"),
    RECT_CORNER_STICKER("rect_corner_sticker"),
    LOCATION_STICKER_2("location_sticker_2"),
    LOCATION_STICKER_3("location_sticker_3"),
    LOCATION_STICKER_4("location_sticker_4"),
    RECT_STROKE_STICKER("rect_stroke_sticker"),
    STICKER_TYPE_ELECTRONIC_CLOCK("electronic_clock"),
    STICKER_TYPE_LATITUDE_LOCATION("latitude_location"),
    STICKER_TYPE_STAR_USER("star_user"),
    STICKER_TYPE_MOUSE_USER("mouse_user"),
    DYNAMIC_NAME("dynamic_name"),
    TIME12("time12"),
    TIME24("time24"),
    TEMPERATURE("temperature");

    companion object {
        /** The type string of the kind with this ordinal, or "" for an ordinal out of range. */
        @JvmStatic
        fun ordinalToTypeString(ordinal: Int): String = values().getOrNull(ordinal)?.typeStr ?: ""
    }
}
