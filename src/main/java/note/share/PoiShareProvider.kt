/*
 * Builds the share content for a POI page. prepareData overwrites the title, description and image
 * URL on the ShareEntity after the base handler has filled it, choosing by shareType. doShare
 * hands most types to the base handler. For shareType 2 it instead renders an off-screen card:
 * shareWithExtraView loads the cover, then fillShareView sizes it, then attachScreenshot captures
 * the card as thumbnail bytes and shares through shareWithFallback. The cover comes from
 * shareEntity.imgUrl, which prepareData replaces with the mini program thumb when that info
 * exists.
 */
package note.share

import android.app.Activity
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.share.ShareHandler
import app.share.PoiPageShareInfo
import share.text.ShareTextBuilder
import share.util.BitmapLoadCallback
import app.ui.util.CountFormatter
import share.util.ShareBitmapUtils
import app.core.utils.view.hide
import com.lorvodex.sharesdk.R
import com.lorvodex.socialsdk.ShareEntity
import com.lorvodex.xhstheme.R.dimen

/**
 * POI 页分享
 */
class PoiShareProvider(
        private val activity: Activity,
        private val poiPageInfo: PoiPageShareInfo
) : ShareHandler() {

    /**
     * Read once at construction; this pixel width sets the width of the card image, and its height
     * is derived from it.
     */
    private val screenWidth = activity.resources.displayMetrics.widthPixels

    override fun doShare(shareEntity: ShareEntity) {
        // shareType 2 is the only type routed to the card path, which finishes asynchronously
        // through shareWithFallback rather than the base doShare.
        if(isMiniProgram(shareEntity)) {
            shareWithExtraView(shareEntity)
        } else {
            super.doShare(shareEntity)
        }
    }

    override fun prepareData(shareEntity: ShareEntity) {
        // The base fills the entity first, so every assignment below overrides the base values.
        super.prepareData(shareEntity)
        if (isMiniProgram(shareEntity)) {
            val miniProgramInfo = poiPageInfo.miniProgramInfo
            // When miniProgramInfo is null, the entity keeps whatever the base prepareData set.
            if (miniProgramInfo != null) {
                shareEntity.imgUrl = miniProgramInfo.thumb // 分享到小程序的封面
                shareEntity.title = miniProgramInfo.shareTitle // 分享到小程序的标题
                shareEntity.description = miniProgramInfo.desc // 分享到小程序的文本
            }
        } else if (shareEntity.shareType == 3) {   //微博分享
            shareEntity.description = getWeiboDesc(shareEntity)
        } else if (shareEntity.shareType == 1 || shareEntity.shareType == 5) {
            // For types 1 and 5 only the title is replaced; the description stays as the base left
            // it.
            val title = getTimelineDesc()
            shareEntity.title = title
        } else { //其它分享平台
            shareEntity.title = buildTitleText()
            shareEntity.description = getSessionDesc()
        }
    }

    private fun getSubTitleText() : String {
        // Removes every '#' character, e.g. "#Cafe#" becomes "Cafe".
        return "" + poiPageInfo.subTitle.replace("#", "")
    }

    private fun getPoiTitleText() : String {
        return "" + poiPageInfo.poiTitle.replace("#", "")
    }

    private fun isMiniProgram(shareEntity: ShareEntity) : Boolean {
        return shareEntity.shareType == 2
    }

    private fun buildTitleText() : String {
        val titleBuilder = StringBuilder()
        // Subtitle and POI title are joined with no separator, so "Park" and "Cafe" give
        // "ParkCafe".
        titleBuilder.append(getSubTitleText()).append(getPoiTitleText())
        return "$titleBuilder"
    }

    private fun getWeiboDesc(shareEntity: ShareEntity) : String {
        // The format arguments are subtitle, title, formatted note count and page URL, and they
        // must follow the resource's placeholder order; the formatted text is then passed through
        // descShareText.
        return ShareTextBuilder.descShareText(activity,
                activity.getString(R.string.sharesdk_alioth_weibo_desc,
                        getSubTitleText(),
                        getPoiTitleText(),
                        CountFormatter.format(poiPageInfo.noteNum),
                        shareEntity.pageUrl
                )
        )
    }

    private fun getTimelineDesc() : String {
        // Here the note count is the first argument, ahead of the subtitle and title, unlike the
        // Weibo text.
        return activity.getString(
                R.string.sharesdk_alioth_timeline_desc,
                CountFormatter.format(poiPageInfo.noteNum),
                getSubTitleText(),
                getPoiTitleText())
    }

    private fun getSessionDesc() : String {
        return "" + activity.getString(R.string.sharesdk_alioth_session_desc, CountFormatter.format(poiPageInfo.noteNum))
    }

    private fun shareWithExtraView(shareEntity: ShareEntity) {
        val mInflater = LayoutInflater.from(activity)
        // Passing decorView only supplies layout params; with attachToRoot false the card is never
        // shown and exists only to be captured.
        val layout = mInflater.inflate(R.layout.sharesdk_alioth_view_page_share_extra, activity.window.decorView as ViewGroup, false)
        // The POI card has no rank, so the rank view and its spacer are hidden.
        layout.findViewById<View>(R.id.rankView).hide()
        layout.findViewById<View>(R.id.space).hide()
        (layout.findViewById<View>(R.id.relateNoteText) as TextView).text = activity.getString(R.string.sharesdk_alioth_page_mini_program_title_tips, (CountFormatter.format(poiPageInfo.noteNum)))
        // Both callbacks continue into fillShareView, so the share goes ahead whether or not the
        // cover loads.
        ShareBitmapUtils.loadBitmap(shareEntity.imgUrl, object : BitmapLoadCallback {
            override fun onSuccess(bitmap: Bitmap) {
                fillShareView(layout, shareEntity, bitmap)
            }

            override fun onFail() {
                fillShareView(layout, shareEntity, null)
            }
        })
    }

    private fun fillShareView(layout: View, shareEntity: ShareEntity, bitmap: Bitmap?) {
        val targetWidth = screenWidth
        // With a 1080 px screen this is 1080 * 4 / 5 = 864 px, minus the pixel size of the theme
        // dimension resource; integer division happens before the subtraction.
        val targetHeight = screenWidth * 4 / 5 - activity.resources.getDimensionPixelSize(dimen.xhs_theme_dimension_40)
        val pageImage = layout.findViewById<ImageView>(R.id.pageImage)
        pageImage.layoutParams.width = targetWidth
        pageImage.layoutParams.height = targetHeight
        if (bitmap == null) {
            // The fallback drawable is center-cropped into the fixed size, while a loaded bitmap
            // is scaled to exactly that size.
            pageImage.setImageResource(R.drawable.sharesdk_miniprogram_default)
            pageImage.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            pageImage.setImageBitmap(ShareBitmapUtils.scaleBitmap(bitmap, targetWidth, targetHeight))
        }
        attachScreenshot(shareEntity, layout)
    }

    private fun attachScreenshot(shareEntity: ShareEntity, view: View) {
        // If capture yields null, thumbData is set to null and the share still proceeds through
        // shareWithFallback.
        val bitmap = ShareBitmapUtils.captureView(view)
        val bytes = if (bitmap == null) null else ShareBitmapUtils.getMiniProgramBmpBytes(bitmap)
        shareEntity.thumbData = bytes
        super.shareWithFallback(shareEntity)
    }
}
