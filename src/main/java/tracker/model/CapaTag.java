/*
 * Enumerates page kinds for tracking; the ordinal of each constant is the number sent on the wire.
 * Inserting, removing or reordering constants changes the number of every constant after that
 * point.
 */
package tracker.model;

/**
 * Page instance an event happened on.
 * Each constant is written to the wire as its ordinal.
 */
public enum CapaTag {
    /**
     * Ordinal 0. FloatPair.pageType writes any non-null value, this one included.
     */
    DEFAULT_2,
    background_picture_page,
    board_page,
    capa_compose_page,
    capa_edit_page,
    capa_tag_recommend_page,
    capa_tag_search_page,
    explore_feed,
    follow_feed,
    friends_recommend_page,
    hey_checkin_share_page,
    hey_detail,
    login_account_recovery_page,
    login_full_screen_sms_page,
    mall_home,
    my_fans_page,
    my_follow_page,
    nearby_feed,
    nonui_capa_page,
    note_comment_page,
    note_detail,
    note_detail_r10,
    note_feed,
    phone_bind_sms_page,
    phone_binding_page,
    poi_note_detail_feed,
    profile_page,
    qr_scan_page,
    rn_page,
    search_result_notes,
    spv_page,
    tag_huati_page,
    tag_page,
    trend_feed,
    trend_note_detail_feed,
    user_page,
    video_feed,
    /**
     * Last constant, ordinal 37.
     */
    UNRECOGNIZED
}
