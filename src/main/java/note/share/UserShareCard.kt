/*
 * Shares a user profile. For share type 2, a rendered user card becomes the thumbnail; other types
 * go to the ShareHandler base. For type 2, doShare loads the avatar thumbnail, then the banner,
 * and blurs the banner on an IO thread. On the main thread it inflates the card layout, fills in
 * the user's name and counts, renders the card to a bitmap and passes the entity to
 * shareWithFallback. A missing image is replaced by the bundled default user icon, and a failed
 * blur or render calls dismissAll. prepareData picks the tracker and fills text, title or image
 * URL by share type.
 */
package note.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.error.ErrorLogger
import app.share.ShareHandler
import share.text.ShareTextBuilder
import app.share.track.ShareTracker
import share.util.BitmapLoadCallback
import app.ui.util.CountFormatter
import share.util.ShareBitmapUtils
import app.utils.async.SchedulerProvider
import com.facebook.imagepipeline.nativecode.NativeBlurFilter
import com.lorvodex.account.entities.UserInfo
import com.lorvodex.sharesdk.R
import com.lorvodex.socialsdk.ShareEntity
import com.uber.autodispose.ScopeProvider
import com.facebook.drawee.drawable.RoundedBitmapDrawable
import io.reactivex.functions.Function
import io.reactivex.Observable

class UserShareCard(activity: Activity, user: UserInfo) : ShareHandler() {

    val activity: Activity = activity
    val user = user

    /**
     * Only a result containing 万 or 亿 is restyled, and then its last character is shrunk to 8dp.
     * For example, in "1.2万" the "1.2" keeps the layout's size and "万" is drawn small. Empty or
     * unit-free strings come back unchanged.
     */
    fun formatCount(count: Int): CharSequence {
        val formatStr = CountFormatter.formatCountLocalized(count, "")
        if (TextUtils.isEmpty(formatStr) || !formatStr.contains("万") && !formatStr.contains("亿")) {
            return formatStr
        }
        val spannableString = SpannableString(formatStr)
        spannableString.setSpan(
            AbsoluteSizeSpan(8, true),
            formatStr.length - 1,
            formatStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    private fun shareWithDownloadedImage(shareEntity: ShareEntity, icon: Bitmap?) {
        // A failed avatar download still continues, with the bundled default icon as the avatar.
        var iconBmp = icon ?: BitmapFactory.decodeResource(activity.resources, com.lorvodex.widgets.R.drawable.widgets_user_default_ic)

        // Both callbacks go on to shareWithBlur, so a banner failure never stops the share; it
        // only swaps in the default image.
        ShareBitmapUtils.loadBitmap(getBannerUrl(), object : BitmapLoadCallback {
            override fun onSuccess(bitmap: Bitmap) {
                shareWithBlur(shareEntity, iconBmp, bitmap)
            }

            override fun onFail() {
                shareWithBlur(shareEntity, iconBmp, null)
            }
        })
    }

    private fun shareWithBlur(shareEntity: ShareEntity, icon: Bitmap?, bannerUrl: Bitmap?) {
        // The default user icon doubles as the banner fallback and is blurred like a real banner.
        val banner = bannerUrl ?: BitmapFactory.decodeResource(activity.resources, com.lorvodex.widgets.R.drawable.widgets_user_default_ic)

        // The blur runs on the IO scheduler and rendering on the main thread, because rendering
        // inflates views. The UNBOUND scope ties the chain to no lifecycle.
        Observable.just(banner)
            .subscribeOn(SchedulerProvider.io())
            .map(BlurFunction)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(com.uber.autodispose.AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe(io.reactivex.functions.Consumer<Bitmap> {
                renderCard(activity, user, shareEntity, icon, it)
            }, io.reactivex.functions.Consumer<Throwable> {
                // An error in the blur or the render dismisses the share and is then logged.
                dismissAll()
                ErrorLogger.logError(it)
            })
    }

    private fun renderCard(context: Context, user: UserInfo, shareEntity: ShareEntity, icon: Bitmap?, bannerBmp: Bitmap?) {
        val inflater = LayoutInflater.from(context)
        // The decor view is passed only so the inflated root gets layout params; attachToRoot
        // false keeps the card off screen.
        val root = activity.window.decorView as ViewGroup
        val view = inflater.inflate(R.layout.sharesdk_view_user_layout, root, false)

        val userLayoutBg = view.findViewById<ImageView>(R.id.userLayoutBg)
        userLayoutBg.setImageBitmap(bannerBmp)

        val avatar = view.findViewById<ImageView>(R.id.avatar)
        val bmpDrawable = RoundedBitmapDrawable(view.resources, icon)
        bmpDrawable.isCircle = true
        avatar.setImageDrawable(bmpDrawable)

        view.findViewById<TextView>(R.id.name).text = user.nickname
        view.findViewById<TextView>(R.id.desc).text = user.desc
        view.findViewById<TextView>(R.id.noteNum).text = formatCount(user.ndiscovery)
        // The fan count goes through CountFormatter.parseCount before formatting, unlike the other
        // two counts, which are used as numbers directly.
        view.findViewById<TextView>(R.id.fansNum).text = formatCount(CountFormatter.parseCount(user.fans))
        // Shows one combined figure, for example liked 300 plus collected 200 gives 500.
        view.findViewById<TextView>(R.id.likeAndCollectionNum).text = formatCount(user.liked + user.collected)

        // The card is rendered off-screen at 250f by 200f. If this returns null, the share is
        // dismissed.
        val bmp = ShareBitmapUtils.createBitmapFromView(view, 250f, 200f)
        if (bmp != null) {
            // The thumbnail is stored as the byte form from getMiniProgramBmpBytes, not as the
            // bitmap.
            shareEntity.setThumbnail(ShareBitmapUtils.getMiniProgramBmpBytes(bmp))
            shareWithFallback(shareEntity)
        } else {
            dismissAll()
        }
    }

    override fun doShare(shareEntity: ShareEntity) {
        // share type 2 is the mini program card, which needs the rendered user card
        if (shareEntity.shareType == 2) {
            // Both outcomes proceed; on failure, null is passed so a default avatar is used
            // downstream.
            ShareBitmapUtils.loadBitmap(getThumbUrl(), object : BitmapLoadCallback {
                override fun onSuccess(bitmap: Bitmap) {
                    shareWithDownloadedImage(shareEntity, bitmap)
                }

                override fun onFail() {
                    shareWithDownloadedImage(shareEntity, null)
                }
            })
        } else {
            super.doShare(shareEntity)
        }
    }

    override fun prepareData(shareEntity: ShareEntity) {
        // Only type 2 gets the mini-program tracker; every other type is tracked as a link share.
        val shareTracker: ShareTracker = if (shareEntity.shareType == 2) {
            ShareTracker("share_user_mini_program")
        } else {
            ShareTracker("share_user_link")
        }
        setListener(shareTracker)
        if (shareEntity.shareType == 3) {
            shareEntity.setDescription(ShareTextBuilder.userShareText(activity, user, shareEntity))
            // Prefers imageb and falls back to images only when imageb is empty.
            val imageUrl = if (TextUtils.isEmpty(user.imageb)) user.images else user.imageb
            shareEntity.setImageUrl(imageUrl)
        }
        if (shareEntity.shareType == 2) {
            // The title is the string resource formatted with the user's nickname.
            val title = activity.getString(R.string.sharesdk_user_title, user.nickname)
            shareEntity.setTitle(title)
        }
    }

    fun getThumbUrl(): String {
        // The priority order is miniProgramInfo.thumb when non-empty, with a null info or thumb
        // counting as empty, then imageb, then images. images is returned even if it is also
        // empty.
        if (!TextUtils.isEmpty(user.miniProgramInfo?.thumb ?: "")) {
            return user.miniProgramInfo?.thumb ?: ""
        }
        return if (TextUtils.isEmpty(user.imageb)) user.images else user.imageb
    }

    /**
     * Same priority as getThumbUrl, but with the banner field first.
     */
    fun getBannerUrl(): String {
        if (!TextUtils.isEmpty(user.miniProgramInfo?.banner ?: "")) {
            return user.miniProgramInfo?.banner ?: ""
        }
        return if (TextUtils.isEmpty(user.imageb)) user.images else user.imageb
    }

    /**
     * Copies the input into a mutable bitmap with the same config and blurs that copy in place
     * with NativeBlurFilter. The filter writes to the copy, so the input bitmap is left unchanged.
     */
    object BlurFunction : Function<Bitmap, Bitmap> {
        override fun apply(sourceBitmap: Bitmap): Bitmap {
            val bitmap = sourceBitmap.copy(sourceBitmap.config, true)
            NativeBlurFilter.iterativeBoxBlur(bitmap, 25, 3)
            return bitmap
        }
    }
}
