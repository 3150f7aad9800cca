/*
 * Lays out the topic content and its header image from the loaded TopicInfo and the scroll offset.
 * Each entry point first asks TopicExtensionsKt.shouldShowHeaderImage. With an image, its height
 * is picked by screen aspect ratio, the status bar turns translucent and the content is pushed
 * down to overlap the image. Without one, the image is hidden and the content sits just under the
 * title bar. While scrolling, updateHeaderState turns the offset into a toolbar-mode flag and a
 * header progress value pushed into the subjects it is given.
 */
package topic.content

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.margin.MarginHelper
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.matrix.v2.topic.content.TopicContentView
import com.lorvodex.matrix.v2.topic.view.TopicPullToZoomHeaderRefreshLayout
import com.lorvodex.widgets.XYImageView
import app.framework.BasePresenter2
import app.widgets.ImageRequestOptions
import io.reactivex.subjects.PublishSubject
import topic.related.extensions.TopicExtensionsKt
import app.topic.model.TopicInfo
import ui.statusbar.StatusBarUtils
import app.common.utils.ViewSizeUtils
import app.utils.display.DensityUtils
import app.utils.view.ViewUtils2

class TopicContentPresenter(view: TopicContentView) : BasePresenter2<TopicContentView>(view) {

    // Height-to-width ratio of the full display; tall screens (>= 2.15) use the high header image.
    fun getScreenHeightRatio(activity: TopicActivity):Float{
        // getRealSize includes the system bars: 1080x2340 gives about 2.17 (high image) and
        // 1080x1920 about 1.78 (short image); in landscape the ratio drops below 1, so the short
        // image is chosen.
        val displaySize = Point()
        (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(displaySize)
        // The 1.0f factor forces float division; integer division would turn the two examples into
        // 2 and 1, both below 2.15.
        return 1.0f * displaySize.y / displaySize.x
    }

    fun updateHeaderState(activity: TopicActivity, offset: Int, topicInfo: TopicInfo?, toolbarModeSubject: PublishSubject<Boolean>, headerImageRatioSubject: PublishSubject<Float>) {
        // Before the topic is loaded nothing is emitted, so subscribers keep whatever they last
        // received.
        if (topicInfo == null) {
            return
        }
        val titleBarHeight = getTitleBarHeight(activity)
        val headImageHeight = view.findViewById<ImageView>(R.id.matrixTopicHeadImageView)!!.measuredHeight
        val cardRadius = DensityUtils.getDimensionPixelSize(activity, R.dimen.topicHeadCardRadius)
        val cardHeight = DensityUtils.getDimensionPixelSize(activity, R.dimen.topicHeadCardHeight)
        var switchPosition = cardHeight
        // scrollPosition is the negated offset, so only a negative offset can pass switchPosition;
        // without a header image the switch point is just the card height.
        var scrollPosition = -offset

        if (TopicExtensionsKt.shouldShowHeaderImage(topicInfo)) {
            // Example: image 600, card 100, radius 20, title bar 150 gives 530, so offset -531
            // emits true and -530 emits false.
            switchPosition = headImageHeight + cardHeight - cardRadius - titleBarHeight
        }
        // The toolbar switches mode once the content has scrolled past the header.
        toolbarModeSubject.onNext(scrollPosition > switchPosition)

        if (TopicExtensionsKt.shouldShowHeaderImage(topicInfo)) {
            // Not clamped: with those numbers the span is 430, so offset -215 gives 0.5 and -600
            // about 1.40, and abs makes positive offsets yield the same values.
            val animateOffset = Math.abs(offset * 1F / (headImageHeight - titleBarHeight - cardRadius))
            headerImageRatioSubject.onNext(animateOffset)
        }
    }


    fun bindTopicInfo(activity: TopicActivity, topicInfo: TopicInfo) {
        if (TopicExtensionsKt.shouldShowHeaderImage(topicInfo)) {
            StatusBarUtils.setTranslucentStatusBar(activity)
            // Image height minus card radius makes the content's top overlap the image's bottom by
            // the radius; a 600 px image with a 20 px radius gives 580.
            val topMargin = DensityUtils.getDimensionPixelSize(activity,
                    if (getScreenHeightRatio(activity) < 2.15) R.dimen.topicBrandHeadLogoImageHeightShort else R.dimen.topicBrandHeadLogoImageHeightHigh) -
                    DensityUtils.getDimensionPixelSize(activity,
                            R.dimen.topicHeadCardRadius)
            setContentTopMargin(topMargin)
        } else {
            // Title bar plus status bar, so the content starts right below the toolbar area.
            setContentTopMargin(getTitleBarHeight(activity))
        }
    }

    fun bindTopicHeader(activity: TopicActivity, topicInfo: TopicInfo, refreshLayout: TopicPullToZoomHeaderRefreshLayout) {
        if (TopicExtensionsKt.shouldShowHeaderImage(topicInfo)) {
            val headImageView = view.findViewById<XYImageView>(R.id.matrixTopicHeadImageView)!!
            // This height, the height requested from the image loader and the margin in
            // bindTopicInfo all use the same 2.15 threshold and dimensions; changing only one
            // misaligns image and content.
            ViewSizeUtils.setHeight(headImageView, DensityUtils.getDimensionPixelSize(activity,
                    if (getScreenHeightRatio(activity) < 2.15) R.dimen.topicBrandHeadLogoImageHeightShort else R.dimen.topicBrandHeadLogoImageHeightHigh))
            val headImageView2 = view.findViewById<XYImageView>(R.id.matrixTopicHeadImageView)!!
            // pageInfo and its banner must be non-null whenever a header image is shown, otherwise
            // the !! throws a NullPointerException.
            headImageView2.loadImage(ImageRequestOptions(topicInfo.pageInfo?.banner!!,
                    height = DensityUtils.getDimensionPixelSize(activity,
                            if (getScreenHeightRatio(activity) < 2.15) R.dimen.topicBrandHeadLogoImageHeightShort else R.dimen.topicBrandHeadLogoImageHeightHigh)))
            val headImageView3 = view.findViewById<XYImageView>(R.id.matrixTopicHeadImageView)!!
            val contentLayout = view.findViewById<LinearLayout>(R.id.topicContentLayout)!!
            // The last argument tells the refresh layout whether the short image is in use.
            refreshLayout.setupViews(headImageView3, contentLayout, getScreenHeightRatio(activity) < 2.15f)
        } else {
            ViewUtils2.hide(view.findViewById<XYImageView>(R.id.matrixTopicHeadImageView)!!)
            // With no header image the refresh layout is disabled.
            refreshLayout.isEnabled = false
        }
    }

    fun getTitleBarHeight(activity: TopicActivity): Int {
        // Title bar dimension plus status bar height, e.g. 144 + 72 = 216 px; used both as the
        // toolbar switch offset and as the content margin without an image.
        return DensityUtils.getDimensionPixelSize(activity, R.dimen.topicTitleBarHeight) + StatusBarUtils.getStatusBarHeight(activity)
    }


    fun setContentTopMargin(topMargin: Int) {
        val contentLayout = view.findViewById<LinearLayout>(R.id.topicContentLayout)!!
        MarginHelper.setTopMargin(contentLayout, topMargin)
    }
}
