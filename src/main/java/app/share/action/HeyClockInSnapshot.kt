/*
 * Builds a shareable clock-in image for a HeyItem and returns the ShareEntity through onNext.
 * prepareAndShare loads a QR code and decodes the background and cover files on the io scheduler.
 * It zips the three results through BitmapTripleZipper and passes them to composeSnapshot on the
 * main thread. composeSnapshot fills an inflated layout, renders it to a bitmap and saves it on
 * io, and ShareUrlConsumer then stores the saved path in imgPath. Failures before composing reach
 * onError; failures after that point still call onNext with the entity unchanged.
 */
package app.share.action

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import share.callback.ShareFileHelper
import app.image.storage.BitmapSaver
import app.share.ShareSdk
import share.util.ShareBitmapUtils
import app.utils.display.DensityUtils
import app.utils.async.SchedulerProvider
import app.utils.view.ViewUtils2
import com.google.common.base.Optional
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.entities.hey.HeyItem
import com.lorvodex.sharesdk.R
import com.lorvodex.socialsdk.ShareEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3

/**
 * Holds the item and the two image file paths; each prepareAndShare call runs one full load,
 * compose and save pass with its own subscriptions.
 */
class HeyClockInSnapshot(
    private val activity: Activity,
    private val heyItem: HeyItem,
    source: String,
    private val bgImagePath: String,
    private val coverImagePath: String
) {
    @SuppressLint("InflateParams")
    private fun composeSnapshot(
        shareEntity: ShareEntity,
        qrCodeBitmap: Bitmap?,
        bgShareBitmap: Bitmap?,
        coverShareBitmap: Bitmap?,
        onNext: (ShareEntity) -> Unit
    ) {
        // The decor view is passed only so the root's layout params can be resolved; attachToRoot
        // is false, so the view is never shown and exists only to be captured.
        val view = LayoutInflater.from(activity).inflate(R.layout.sharesdk_view_snapshot_hey_clockin, activity.window.decorView as ViewGroup, false)
        if (qrCodeBitmap != null) {
            view.findViewById<ImageView>(R.id.qrCode).setImageBitmap(qrCodeBitmap)
        } else {
            // With no QR bitmap, ShareSdk.platformId is used as a drawable resource id when it is
            // positive; otherwise the layout's own qrCode image stays.
            if (ShareSdk.platformId > 0) {
                view.findViewById<ImageView>(R.id.qrCode).setImageResource(ShareSdk.platformId)
            }
        }
        val punch = heyItem.punch
        if (punch != null) {
            // Every tenth punch (counts 10, 20, and also 0) gets the gold band behind the QR code,
            // and any other count gets the white one; with no punch the layout's background is
            // kept.
            if (punch.count % 10 == 0) {
                view.findViewById<View>(R.id.qrCodeLayout).setBackgroundColor(view.resources.getColor(R.color.sharesdk_hey_gold_fbdd90))
            } else {
                view.findViewById<View>(R.id.qrCodeLayout).setBackgroundColor(view.resources.getColor(R.color.xhsTheme_colorWhitePatch1))
            }
        }
        val coverImage = RoundedBitmapDrawableFactory.create(activity.resources, coverShareBitmap)
        view.findViewById<ImageView>(R.id.coverImage).setImageDrawable(coverImage)
        ViewUtils2.adjustLayout(view.findViewById(R.id.qrCodeLayout))
        val viewWidth = DensityUtils.dp2px(375f)
        val viewHeight = DensityUtils.dp2px(500f)
        val maxWidth = DensityUtils.screenWidth()
        val maxHeight = DensityUtils.screenHeight()
        val realWidth: Int
        val realHeight: Int
        // Fits the 375x500 dp design onto the screen at the same 3:4 ratio: it is used as is if it
        // fits, otherwise the tighter side is clamped. At 2x density the view is 750x1000 px; on a
        // 600x2000 screen 0.75 >= 0.3, so the width becomes 600 and the height 1000*600/750 = 800.
        if (viewWidth <= maxWidth && viewHeight <= maxHeight) {
            realWidth = viewWidth
            realHeight = viewHeight
        } else if (viewWidth * 1.0f / viewHeight >= maxWidth * 1.0f / maxHeight) {
            realWidth = maxWidth
            realHeight = viewHeight * maxWidth / viewWidth
        } else {
            realHeight = maxHeight
            realWidth = viewWidth * maxHeight / viewHeight
        }
        val shareBitmap = ShareBitmapUtils.captureView(view, realWidth, realHeight)
        // A failed capture is not treated as an error: the entity goes on unchanged, just as it
        // does when saving fails in ErrorCallbackConsumer.
        if (shareBitmap == null) {
            onNext(shareEntity)
            return
        }
        // The file is written on io, and the result comes back on the main thread, where
        // ShareUrlConsumer or ErrorCallbackConsumer finishes with onNext.
        Observable.fromCallable {
            BitmapSaver.saveBitmap(activity.applicationContext, shareBitmap, ShareFileHelper.instance.newCoverFileName())
        }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<String>(ScopeProvider.UNBOUND))
            .subscribe(ShareUrlConsumer(shareEntity, onNext), ErrorCallbackConsumer(onNext, shareEntity))
    }

    /**
     * onError fires only if loading the QR code or decoding either image fails; once
     * composeSnapshot is reached, every outcome ends in onNext.
     */
    fun prepareAndShare(
        shareEntity: ShareEntity,
        isHeyShopSource: Boolean = false,
        onNext: (ShareEntity) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The 64 dp edge length in pixels is used only for the short-URL QR code; loadHeyQrCode
        // takes no size.
        val size: Int = DensityUtils.dp2px(64f)
        // Share types 0 and 1, or a forced request, use the hey's own QR code
        val qrCodeObservable: Observable<Optional<Bitmap>> = if (!isHeyShopSource &&
            shareEntity.shareType != 0 && shareEntity.shareType != 1) {
            // A missing share link becomes an empty URL, so the QR code is still requested rather
            // than skipped.
            QrCodeGenerator.INSTANCE.loadShortUrlQrCode(ShareLinks.getHeyShareLink(heyItem) ?: "", size, 0)
        } else {
            QrCodeGenerator.INSTANCE.loadHeyQrCode(heyItem.id)
        }

        // zip waits for one item from each source. If decodeFile returns null for an unreadable
        // file, RxJava rejects the null from map, so the error reaches ErrorForwarder and onError.
        Observable.zip(
            qrCodeObservable,
            Observable.just(bgImagePath).map { BitmapFactory.decodeFile(bgImagePath) },
            Observable.just(coverImagePath).map { BitmapFactory.decodeFile(coverImagePath) },
            BitmapTripleZipper()
        )
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<Triple<Bitmap?, Bitmap, Bitmap>>(ScopeProvider.UNBOUND))
            .subscribe(Consumer {
                // Only the QR bitmap may be null here, because BitmapTripleZipper turns an absent
                // Optional into null.
                composeSnapshot(shareEntity, it.first, it.second, it.third, onNext)
            }, ErrorForwarder(onError))
    }

    /**
     * Replaces imgPath only when the saver returned a non-empty string, so an empty result keeps
     * whatever image path the entity already had.
     */
    private class ShareUrlConsumer(
        private val shareEntity: ShareEntity,
        private val onNext: (ShareEntity) -> Unit
    ) : Consumer<String> {
        override fun accept(shareUrl: String) {
            if (!TextUtils.isEmpty(shareUrl)) {
                shareEntity.imgPath = shareUrl
            }
            onNext(shareEntity)
        }
    }

    private class ErrorCallbackConsumer(
        private val callback: (ShareEntity) -> Unit,
        private val shareEntity: ShareEntity
    ) : Consumer<Throwable> {
        /**
         * Discards the save error and still reports through the success callback with the original
         * entity.
         */
        override fun accept(t: Throwable) {
            callback(shareEntity)
        }
    }

    private class ErrorForwarder(
        private val onError: (Throwable) -> Unit
    ) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            onError(throwable)
        }
    }

    /**
     * Unwraps the QR Optional to a nullable bitmap so that composeSnapshot can fall back to the
     * platform image.
     */
    private class BitmapTripleZipper : Function3<Optional<Bitmap>, Bitmap, Bitmap, Triple<Bitmap?, Bitmap, Bitmap>> {
        override fun apply(
            qrCodeBitmap: Optional<Bitmap>,
            bgShareBitmap: Bitmap,
            coverShareBitmap: Bitmap
        ): Triple<Bitmap?, Bitmap, Bitmap> =
            Triple(qrCodeBitmap.orNull(), bgShareBitmap, coverShareBitmap)
    }
}
