/*
 * Enumerates the entrance kinds; each constant is identified on the wire by its ordinal. The
 * constants run from DEFAULT_5 at ordinal 0 to user_in_user_page_rec at 40. Adding, removing or
 * moving a constant renumbers every constant after it.
 */
package tracker.model;

/**
 * Entrance (module or list) through which the item was reached.
 * Each constant is written to the wire as its ordinal.
 */
public enum EntranceType {
    /**
     * Ordinal 0, the first value in the list.
     */
    DEFAULT_5,
    coupon_receive_success_popup,
    feedback_toast,
    friend_post,
    goods_in_user_page_good_tab,
    middle_entrance,
    modal_card,
    my_loyal_fans,
    note_binded_coupon,
    note_binded_coupon_group,
    note_binded_goods,
    note_binded_goods_group,
    note_binded_vendor,
    note_binded_vendor_group,
    note_in_pieces_trend_rec,
    note_in_pieces_user_rec,
    note_in_single_trend_rec,
    note_in_single_user_rec,
    note_in_user_page_at_me_tab,
    note_in_user_page_board_tab,
    note_in_user_page_liked_tab,
    note_related_notes,
    note_source,
    note_strengthen_goods,
    preferred_recommendations,
    rec_user,
    search_result,
    search_result_recommend,
    search_word_display_style_history,
    search_word_display_style_trending,
    tag_highlighted,
    tag_in_note_video,
    tag_in_tag_list,
    tag_related_notes,
    tag_related_pages,
    tag_related_tag,
    target_attitude,
    target_in_mall_home_popup,
    target_on_top_of_screen,
    user_in_live_rec,
    /**
     * Ordinal 40.
     */
    user_in_user_page_rec
}
