/*
 * Declares what a host page provides to sticker and tag views: saving the current page's tags,
 * opening the pages screen, hiding float views and tag guides, reacting when a sticker is dragged
 * through the top or bottom range, and supplying the note's pages, the current page and all tag
 * records. DefaultImpls holds static fallbacks that take the callback as their first argument. Its
 * void methods do nothing, its list methods return a new empty ArrayList and hideFloatView returns
 * false.
 */
package app.capa.tags.sticker;

import com.lorvodex.tags.library.entity.FloatingStickerModel;
import com.lorvodex.tags.library.entity.TagsRecordItem;
import com.lorvodex.tags.library.sticker.model.CapaStickerModel;

import java.util.ArrayList;
import java.util.List;

public interface CapaPageCallback {
    /**
     * 保存当前页面的tag
     */
    void saveCurrentPageTags();

    /**
     * 跳转到 pages 页面
     */
    void jumpPagesActivity();

    /**
     * hide float view
     */
    boolean hideFloatView(boolean hideSticker);

    /**
     * 显示滑动顶部区域
     */
    void showRangeTopAction(int height);

    /**
     * 显示滑动底部区域
     */
    public void showRangeBottomAction(int height);

    /**
     * 隐藏tag引导
     */
    void hideTagGuideView(boolean hideGuide);

    /**
     * 滑动topRange时页面的变化
     */
    void CapaFlickerTopRangerAction(int flickoutside);

    /**
     * 滑动bottomRange时页面的变化
     */
    public void CapaFlickerBottomRangerAction(int flickoutside);

    /**
     * 当贴纸开始移动
     */
    public void whenMoveSticker(boolean inRange);

    /**
     * 当贴纸停止移动
     */
    public void whenNotMoveSticker();

    /**
     * 笔记中所有页面
     */
    List<FloatingStickerModel> getCapaNotePagesNew();

    /**
     * 当前图片所在页
     */
    List<FloatingStickerModel> getCapaCurrentPagesNew();

    /**
     * note中所有的tags
     */
    ArrayList<TagsRecordItem> getAllRecordTags();

    /**
     * 各回调的默认实现
     */
    final class DefaultImpls {
        /**
         * Each list fallback builds a new empty ArrayList on every call, so a caller can add to
         * the result without affecting any other caller.
         */
        public static List<CapaStickerModel> getCapaNotePages(CapaPageCallback callback) {
            return new ArrayList<>();
        }

        /**
         * Every fallback here ignores its callback parameter; it only stands in for the receiver
         * of the matching instance method.
         */
        public static void showRangeTopAction(CapaPageCallback callback, int height) {}

        public static void onStickerModelChanged(CapaPageCallback callback, CapaStickerModel model, boolean selected) {}

        /**
         * Reports false and ignores both arguments.
         */
        public static boolean hideFloatView(CapaPageCallback callback, boolean hideSticker) {
            return false;
        }

        public static List<FloatingStickerModel> getCapaNotePagesNew(CapaPageCallback callback) {
            return new ArrayList<>();
        }

        public static void showRangeBottomAction(CapaPageCallback callback, int height) {}

        public static void hideTagGuideView(CapaPageCallback callback, boolean hideGuide) {}

        public static List<CapaStickerModel> getCapaCurrentPages(CapaPageCallback callback) {
            return new ArrayList<>();
        }

        public static void CapaFlickerTopRangerAction(CapaPageCallback callback, int flickoutside) {}

        public static void whenMoveSticker(CapaPageCallback callback, boolean inRange) {}

        public static List<FloatingStickerModel> getCapaCurrentPagesNew(CapaPageCallback callback) {
            return new ArrayList<>();
        }

        public static void CapaFlickerBottomRangerAction(CapaPageCallback callback, int flickoutside) {}

        public static void saveCurrentPageTags(CapaPageCallback callback) {}

        public static void jumpPagesActivity(CapaPageCallback callback) {}

        public static void whenNotMoveSticker(CapaPageCallback callback) {}

        public static void onPageChanged(CapaPageCallback callback) {}
    }
}
