/*
 * Holds analytics page codes and event names as string constants. They are grouped into nested
 * holder classes by screen: video editing, photo editing, location choice and the tag pages
 * screen, with most groups split into PageCode and Action. Every holder has a private constructor
 * and a single INSTANCE, so callers only read static fields and never create objects. Nothing here
 * sends events; it only supplies the strings to the code that logs them.
 */
package com.lorvodex.tags.library.common;

/**
 * 使用方法：CapaStats.CAPA_PAGE_DELETE_ACTION
 * 其中CAPA为页面，action为具体事件，参考结构见：CAPA_PAGE_DELETE_ACTION
 */
public final class CapaStats {

    /**
     * The only instance, since the constructor is private; it carries no state, so the static
     * fields can be read without it.
     */
    public static final CapaStats INSTANCE = new CapaStats();

    private CapaStats() {

    }

    /**
     * Events that belong to no single screen group.
     */
    public static final String CAPA_TEXT_STICKER = "capa_edit_text_sticker_tap";


    public static final String CAPA_PAGE_DELETE_ACTION = "capa_page_delete_action";

    /**
     * 视频编辑页
     */
    public static final class VideoPage {

        /**
         * Like every holder in this file, it is used through its static fields, and the INSTANCE
         * adds nothing beyond a shared reference.
         */
        public static final VideoPage INSTANCE = new VideoPage();

        private VideoPage() {
        }

        public static final class PageCode {

            public static final PageCode INSTANCE = new PageCode();

            private PageCode() {
            }

            /**
             * Names the video edit page, paired with the tap event in the sibling Action holder.
             */
            public static final String CAPA_VIDEO_EDIT = "VideoEditVideo";
        }


        public final static class Action {

            public static final Action INSTANCE = new Action();

            private Action() {

            }

            public static final String VIDEO_EDIT_VIDEO_TAP = "capa_video_editor_tap";
        }
    }


    /**
     * 图片编辑
     */
    public static final class ImageEdit {

        public static final ImageEdit INSTANCE = new ImageEdit();

        private ImageEdit() {
        }

        /**
         * Events on the photo editor, including tag-dot taps and audio tag click and delete
         * events.
         */
        public final static class Action {
            private Action() {
            }

            public static final Action INSTANCE = new Action();

            public static final String CAPA_PHOTO_EDITOR_TAP_PHOTO = "capa_photo_editor_tapPhoto";

            public static final String CAPA_PAGES_AUDIO_TAG_DELETE = "capa_pages_audio_tag_delete";
            public static final String CAPA_PAGES_TAG_DOT_TAP = "capa_pages_tag_dot_tap";
            public static final String CAPA_PAGES_AUDIO_TAG_CLICK = "capa_pages_audio_tag_click";

        }

        public static final class PageCode {

            private PageCode() {
            }

            public static final PageCode INSTANCE = new PageCode();

            public static final String PHOTO_EDITOR = "PKPhotoEditor";
        }
    }


    /**
     * 地点选择
     */
    public static final class Location {
        private Location() {
        }

        public static final Location INSTANCE = new Location();

        public final static class Action {

            private Action() {
            }

            public static final Action INSTANCE = new Action();

            /**
             * The three outcomes of the GPS permission prompt: raised, granted and refused; each
             * value keeps an upper-case GPS inside an otherwise lower-case name.
             */
            public static final String CAPA_POI_GPS_AUTHORIZATION_TRIGGERED = "capa_poi_GPS_authorization_triggered";
            public static final String CAPA_POI_GPS_AUTHORIZATION_APPROVED = "capa_poi_GPS_authorization_approved";
            public static final String CAPA_POI_GPS_AUTHORIZATION_DECLINED = "capa_poi_GPS_authorization_declined";
        }
    }

    /**
     * 话题、人群
     */
    public static final class Pages {
        private Pages() {
        }

        public static final Pages INSTANCE = new Pages();


        /**
         * Page codes come in three families, Default, Search and Pre_Recommand, each with a plain
         * code plus Video, Photo, Content and Flash variants, giving fifteen codes in all.
         */
        public static final class PageCode {

            public static final PageCode INSTANCE = new PageCode();

            private PageCode() {
            }

            public static final String CAPA_PAGE_PAGES_DEFAULT = "Capa_Pages_Default";

            public static final String CAPA_PAGE_PAGES_DEFAULT_VIDEO = "Capa_Pages_Default_Video";

            public static final String CAPA_PAGE_PAGES_DEFAULT_PHOTO = "Capa_Pages_Default_Photo";

            public static final String CAPA_PAGE_PAGES_DEFAULT_CONTENT = "Capa_Pages_Default_Content";

            public static final String CAPA_PAGE_PAGES_DEFAULT_FLASH = "Capa_Pages_Default_Flash";

            public static final String CAPA_PAGE_PAGES_SEARCH = "Capa_Pages_Search";

            public static final String CAPA_PAGE_PAGES_SEARCH_VIDEO = "Capa_Pages_Search_Video";

            public static final String CAPA_PAGE_PAGES_SEARCH_PHOTO = "Capa_Pages_Search_Photo";

            public static final String CAPA_PAGE_PAGES_SEARCH_CONTENT = "Capa_Pages_Search_Content";

            public static final String CAPA_PAGE_PAGES_SEARCH_FLASH = "Capa_Pages_Search_Flash";

            public static final String CAPA_PAGE_PAGES_PRE_RECOMMAND = "Capa_Pages_Pre_Recommand";

            public static final String CAPA_PAGE_PAGES_PRE_RECOMMAND_VIDEO = "Capa_Pages_Pre_Recommand_Video";

            public static final String CAPA_PAGE_PAGES_PRE_RECOMMAND_PHOTO = "Capa_Pages_Pre_Recommand_Photo";

            public static final String CAPA_PAGE_PAGES_PRE_RECOMMAND_CONTENT = "Capa_Pages_Pre_Recommand_Content";

            public static final String CAPA_PAGE_PAGES_PRE_RECOMMAND_FLASH = "Capa_Pages_Pre_Recommand_Flash";

        }


        /**
         * Events on the tag pages screen; the values follow no single pattern, mixing capa_pages_
         * prefixes, bare names and camel case, so each must be matched exactly as written.
         */
        public final static class Action {

            private Action() {
            }

            public static final Action INSTANCE = new Action();

            public static final String CAPA_PAGES_TAG_TAP = "capa_pages_tag_tap";

            /**
             * These two use camel-case values without any capa prefix.
             */
            public static final String CAPA_PAGES_HISTORY_CLEAR = "clearButtonTouched";

            public static final String CAPA_PAGES_CANCEL_BTN_CLICKED = "cancelButtonPressed";

            public static final String CAPA_PAGES_RESULT_CANCEL = "capa_pages_cancel";

            public static final String CAPA_PAGES_RESULT_BACK_PRESSED = "capa_pages_result_back_pressed";

            /**
             * Impression events for the default and search pages; both values end in a capitalised
             * Impression.
             */
            public static final String CAPA_PAGES_DEFAULT_PAGE_IMPRESSION = "capa_pages_default_page_Impression";

            public static final String CAPA_PAGES_SEARCH_PAGE_IMPRESSION = "capa_pages_search_page_Impression";

            /**
             * Unlike the two impression events above, this value drops the capa_pages prefix.
             */
            public static final String CAPA_PAGES_PRE_RECOMMAND_PAGE_IMPRESSION = "pre_recommand_page_impression";

            public static final String CAPA_PAGES_DEFAULT_TAP_HISTORY = "capa_pages_default_tap_history";

            public static final String CAPA_PAGES_TAP_FIELD = "capa_pages_tap_field";

            public static final String CAPA_PAGES_RECORD_VIEW_IMPRESSION = "capa_pages_record_view_Impression";

            public static final String CAPA_PAGES_RECORD_VIEW_LONG_PRESS = "capa_pages_record_view_longpress";

            public static final String CAPA_PAGES_RECORD_VIEW_TAP = "capa_pages_record_view_tap";

            public static final String CAPA_PAGES_DEFAULT_BACK_PRESSED = "capa_pages_default_back_pressed";

            public static final String CAPA_PAGES_SEARCH_QUERY = "capa_pages_search_query";

            /**
             * Impression values named after cell types, in mixed case with a Capa_Pages prefix.
             */
            public static final String CAPA_PAGES_SEARCH_CELL_IMPRESSION = "Capa_Pages_XYPKHashTagCell";

            public static final String CAPA_PAGES_SEARCH_MORE_IMPRESSION = "capa_pages_search_more_impression";

            /**
             * Same string as CAPA_PAGE_SEARCH_MORE_CLICK below, so events sent under either
             * constant carry an identical name and cannot be told apart by it.
             */
            public static final String CAPA_PAGES_LOAD_MORE_TAP = "capa_pages_search_more_click";

            /**
             * The category and feedback event values carry no capa prefix.
             */
            public static final String CAPA_PAGE_CLICK_TAG_CATEGORY = "click_tag_category";

            public static final String CAPA_PAGES_SEARCH_FRIEND_SECTION_IMPRESSION = "Capa_Pages_XYPKFriendSectionCell_Impression";

            public static final String CAPA_PAGE_FEEDBACK_ENTRANCE_IMPRESSION = "feedback_entrance_impression";

            public static final String CAPA_PAGE_CLICK_FEEDBACK_ENTRANCE = "click_feedback_entrance";

            public static final String CAPA_PAGE_CLICK_SUBMIT_FEEDBACK = "click_submit_feedback";

            public static final String CAPA_PAGE_SEARCH_MORE_CLICK = "capa_pages_search_more_click";

            /**
             * Impression and click events for the total-results view.
             */
            public static final String CAPA_PAGE_VIEW_TOTLE_TOTAL_RESULTS_IMPRESSION = "view_total_results_impression";

            public static final String CAPA_PAGE_VIEW_CLICK_VIEW_TOTAL_RESULTS = "click_view_total_results";
        }
    }
}
