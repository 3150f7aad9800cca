package tracker.model;

/**
 * Source (tag kind) of a tracked tag.
 * Each constant is written to the wire as its ordinal.
 */
public enum TrackSource {
    DEFAULT_11,
    capa_tag_recommend_page,
    capa_tag_search_page,
    tag_brand,
    tag_goods,
    tag_huati,
    tag_location,
    tag_movie,
    tag_poi,
    TAG_TYPE_BOOK,
    TAG_TYPE_checkin,
    TAG_TYPE_SPV,
    tag_user,
    tag_customized,
    tag_vender,
    tag_audio,
    tag_price,
    UNRECOGNIZED
}
