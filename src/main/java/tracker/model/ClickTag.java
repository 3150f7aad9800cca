package tracker.model;

/**
 * How a click was made.
 * Each constant is written to the wire as its ordinal.
 */
public enum ClickTag {
    by_click_emoji,
    by_click_img_btn,
    drag_random_area,
    enter_cmt_list_by_click_cmt_button,
    enter_cmt_list_by_click_cmt_field,
    feedback_bug_click_share_page,
    feedback_bug_click_toast,
    goto_by_click,
    goto_by_slide,
    goto_page_by_click_cell,
    goto_page_by_click_image,
    goto_page_by_click_tab,
    goto_search_entry_by_clear_input,
    goto_search_entry_by_click_input,
    like_btn_onclick,
    like_note_content_double_click,
    like_note_image_double_click,
    on_the_right_side,
    share_feed_note_bottom,
    share_feed_note_head,
    single_column,
    target_exit_by_click_ok,
    video_end_click,
    words_editor
}
