/*
 * Drives the topic page's toolbar and status bar from a scroll fraction and topic data. applyTheme
 * clamps the fraction at 1 and reads the theme type from the default key-value store, then sets
 * the toolbar colors, the status bar color and the status bar style in turn. bindTopicInfo sets
 * the title and a counts subtitle, caching the discuss and view counts so updateDiscussNum can
 * rebuild the subtitle, and forwards share clicks into clickSubject. The back and share buttons
 * are exposed as throttled click streams.
 */
package app.topic.toolbar;

import android.app.Activity;
import android.widget.ImageView;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.content.toolbar.TopicToolBarView;
import com.lorvodex.xhstheme.R;

import app.common.util.ColorBlender;
import ui.statusbar.StatusBarUtils;
import app.framework.BasePresenter2;
import app.storage.KeyValueStore;
import app.theme.ColorUtils;
import topic.related.extensions.TopicExtensionsKt;
import app.tracking.page.TopicCountFormatter;
import app.topic.model.TopicInfo;
import app.utils.rx.ViewClicks;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TopicToolBarPresenter extends BasePresenter2<TopicToolBarView> {

    /**
     * Created once in the constructor; as a PublishSubject, it delivers only share clicks that
     * happen after a subscriber attaches.
     */
    public final PublishSubject<ShareTopicClickInfo> clickSubject;
    /**
     * Both counts start at -1 until bindTopicInfo, or for discussNum also updateDiscussNum, sets
     * them.
     */
    public long discussNum = -1L;
    public long viewNum = -1L;

    public static final class ShareTopicClickInfo {
        public final TopicInfo pageInfo;

        public ShareTopicClickInfo(TopicInfo pageInfo) {
            this.pageInfo = pageInfo;
        }

        /**
         * Value equality on pageInfo, with a null pageInfo hashing to 0, so two clicks for the
         * same topic compare equal.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof ShareTopicClickInfo) && Intrinsics.areEqual(this.pageInfo, ((ShareTopicClickInfo) obj).pageInfo);
            }
            return true;
        }

        public int hashCode() {
            TopicInfo info = this.pageInfo;
            if (info != null) {
                return info.hashCode();
            }
            return 0;
        }

        public String toString() {
            return "ShareTopicClickInfo(pageInfo=" + this.pageInfo + ")";
        }
    }

    /**
     * The dark theme overrides the fraction; otherwise the collapsed style starts only above 0.5,
     * so 0.6 is collapsed and exactly 0.5 stays expanded.
     */
    public final void setStatusBarStyle(float fraction, Activity activity, String themeType) {
        if (Intrinsics.areEqual("dark", themeType)) {
            StatusBarUtils.INSTANCE.setDarkThemeStatusBar(activity);
        } else if (fraction > 0.5f) {
            StatusBarUtils.INSTANCE.setCollapsedStatusBar(activity);
        } else {
            StatusBarUtils.INSTANCE.setExpandedStatusBar(activity);
        }
    }

    public final void applyToolBarColors(float fraction, String themeType) {
        // The background is white with alpha taken from the absolute fraction, so a negative
        // fraction fades the same way as a positive one.
        int backgroundColor = ColorBlender.INSTANCE.applyAlpha(ColorUtils.getColor(R.color.xhsTheme_colorWhite), Math.abs(fraction));
        TopicToolBarView matrixTopicToolBar = (TopicToolBarView) ((TopicToolBarView) getView())._$_findCachedViewById(com.lorvodex.matrix.R.id.matrixTopicToolBar);
        matrixTopicToolBar.setBackgroundColor(backgroundColor);
        // The title color is blended between white and gray level 1 by the fraction.
        int titleColor = ColorBlender.INSTANCE.blend(fraction, ColorUtils.getColor(com.lorvodex.matrix.R.color.xhsTheme_colorWhite), ColorUtils.getColor(R.color.xhsTheme_colorGrayLevel1));
        TopicToolBarView titleToolBar = (TopicToolBarView) ((TopicToolBarView) getView())._$_findCachedViewById(com.lorvodex.matrix.R.id.matrixTopicToolBar);
        titleToolBar.setTitleTextColor(titleColor);
        // In the dark theme the icons keep a fixed night color; otherwise they follow the same
        // blend as the title.
        int iconColor = Intrinsics.areEqual("dark", themeType) ? ColorUtils.getColor(com.lorvodex.matrix.R.color.xhsTheme_colorWhitePatch1_night) : ColorBlender.INSTANCE.blend(fraction, ColorUtils.getColor(com.lorvodex.matrix.R.color.xhsTheme_colorWhite), ColorUtils.getColor(R.color.xhsTheme_colorGrayLevel1));
        TopicToolBarView iconToolBar = (TopicToolBarView) ((TopicToolBarView) getView())._$_findCachedViewById(com.lorvodex.matrix.R.id.matrixTopicToolBar);
        iconToolBar.setIconColor(iconColor);
    }

    public final void applyStatusBar(TopicActivity topicActivity, float fraction, TopicInfo topicInfo) {
        // A topic without info, or without a header image, gets a plain white status bar
        // regardless of scroll.
        if (topicInfo == null || !TopicExtensionsKt.shouldShowHeaderImage(topicInfo)) {
            StatusBarUtils.INSTANCE.setStatusBarColor((Activity) topicActivity, ColorUtils.getColor(com.lorvodex.matrix.R.color.xhsTheme_colorWhite));
            return;
        }
        // The status bar fades from transparent to white while scrolling.
        StatusBarUtils.INSTANCE.setStatusBarColor((Activity) topicActivity, ColorBlender.INSTANCE.blend(fraction, ColorUtils.getColor(com.lorvodex.matrix.R.color.xhsTheme_colorWhitePatch1_alpha_0), ColorUtils.getColor(com.lorvodex.matrix.R.color.xhsTheme_colorWhite)));
    }

    public final void applyTheme(float fraction, TopicActivity topicActivity, TopicInfo topicInfo) {
        // A missing key falls back to "default", which takes the non-dark branches.
        String themeType = KeyValueStore.getDefault().getString("xhs_theme_type", "default");
        // Clamps only the upper end: 1.4 becomes 1.0, while -0.2 passes unchanged.
        float min = Math.min(fraction, 1.0f);
        applyToolBarColors(min, themeType);
        applyStatusBar(topicActivity, min, topicInfo);
        setStatusBarStyle(min, topicActivity, themeType);
    }

    public final void updateDiscussNum(TopicActivity topicActivity, long discussNum) {
        // The new count is stored before formatting, so the subtitle pairs it with the cached view
        // count.
        this.discussNum = discussNum;
        // Mask 1 leaves the title at its default value.
        TopicToolBarView.setTitles$default((TopicToolBarView) ((TopicToolBarView) getView())._$_findCachedViewById(com.lorvodex.matrix.R.id.matrixTopicToolBar), null, TopicCountFormatter.INSTANCE.formatCounts(topicActivity, this.discussNum, this.viewNum), 1, null);
    }

    public final void bindTopicInfo(TopicActivity topicActivity, TopicInfo topicInfo) {
        TopicInfo.PageInfo pageInfo = topicInfo.getPageInfo();
        // Without page info, the previous counts are kept and the title falls back to an empty
        // string.
        if (pageInfo != null) {
            this.discussNum = pageInfo.getDiscussNum();
            this.viewNum = pageInfo.getViewNum();
        }
        TopicToolBarView toolBar = (TopicToolBarView) ((TopicToolBarView) getView())._$_findCachedViewById(com.lorvodex.matrix.R.id.matrixTopicToolBar);
        TopicInfo.PageInfo namePageInfo = topicInfo.getPageInfo();
        String name = namePageInfo != null ? namePageInfo.getName() : null;
        if (name == null) {
            name = "";
        }
        toolBar.setTitles(name, TopicCountFormatter.INSTANCE.formatCounts(topicActivity, this.discussNum, this.viewNum));
        // Each share click becomes a ShareTopicClickInfo carrying this topicInfo and is pushed
        // into clickSubject; every call adds another such subscription.
        getShareClicks().map(unit -> new ShareTopicClickInfo(topicInfo)).subscribe(this.clickSubject);
    }

    public final void updateFollowState(boolean useGrayStyle, boolean lightIcons) {
        // Gray style takes precedence, and lightIcons is ignored when it applies.
        if (useGrayStyle) {
            ((TopicToolBarView) ((TopicToolBarView) getView())._$_findCachedViewById(com.lorvodex.matrix.R.id.matrixTopicToolBar)).applyGrayStyle();
        } else {
            ((TopicToolBarView) ((TopicToolBarView) getView())._$_findCachedViewById(com.lorvodex.matrix.R.id.matrixTopicToolBar)).setLightIcons(lightIcons);
        }
    }

    public final PublishSubject<ShareTopicClickInfo> getClickSubject() {
        return this.clickSubject;
    }

    public final Observable<Unit> getBackClicks() {
        ImageView imageView = (ImageView) ((TopicToolBarView) getView())._$_findCachedViewById(com.lorvodex.matrix.R.id.matrixTopicBackButton);
        // Mask 1 leaves the throttle interval at its default, so the 0L argument is not used.
        return ViewClicks.throttleClicks$default(imageView, 0L, 1, null);
    }

    public final Observable<Unit> getShareClicks() {
        ImageView imageView = (ImageView) ((TopicToolBarView) getView())._$_findCachedViewById(com.lorvodex.matrix.R.id.matrixTopicShareButton);
        // Applies the same throttling as the back button to the share button.
        return ViewClicks.throttleClicks$default(imageView, 0L, 1, null);
    }

    public TopicToolBarPresenter(TopicToolBarView topicToolBarView) {
        super(topicToolBarView);
        PublishSubject<ShareTopicClickInfo> subject = PublishSubject.create();
        this.clickSubject = subject;
    }
}
