/*
 * Builds a cover image for sharing a note and saves it to a file. First, a QR code, a background
 * bitmap and a cover bitmap are produced in parallel on a background scheduler. On the main
 * thread, buildCoverSnapshot inflates a layout, fills it with those images, captures it at a
 * screen-fitted size, and saves the result in the background. After a successful save, the saved
 * path is set on the ShareEntity before onNext runs. If the capture or the save fails, onNext
 * still receives the unchanged entity, so onError covers only failures in the first stage.
 */
package app.share.action

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.utils.async.SchedulerProvider
import app.utils.display.DensityUtils
import app.image.storage.BitmapSaver
import app.share.ShareLinkHelper
import app.share.ShareSdk
import com.google.common.base.Optional
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.sharesdk.R
import com.lorvodex.socialsdk.ShareEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import share.callback.ShareFileHelper
import share.util.ShareBitmapUtils

class CoverShareHelper(
        private val activity: Activity,
        private val noteItemBean: NoteItemBean,
        private val source: String,
        private val bgImagePath: String,
        private val coverImagePath: String
) {

    fun share(shareEntity: ShareEntity, shortLink: Boolean = false, onNext: (shareEntity: ShareEntity) -> Unit, onError: (throwable: Throwable) -> Unit) {
        val qrCodeSize = DensityUtils.dp2px(64f)
        // The short-URL code is used only when no short link is asked for and the platform is
        // neither 0 nor 1; a missing note link becomes an empty string.
        val qrCode = if (!shortLink && shareEntity.getSharePlatform() != 0 && shareEntity.getSharePlatform() != 1) {
            QrCodeGenerator.INSTANCE.loadShortUrlQrCode(ShareLinks.getNoteShareLink(noteItemBean) ?: "", qrCodeSize, 0)
        } else {
            QrCodeGenerator.INSTANCE.loadNoteQrCode(noteItemBean.getId(), source, buildShareLink(shortLink, shareEntity))
        }

        // Under RxJava 2, a failed decode returns null, which the map rejects as an error, so
        // onError runs. The subscription is unbound, so it is not tied to the activity's
        // lifecycle.
        Observable.zip(qrCode, Observable.just(bgImagePath).map { BitmapFactory.decodeFile(bgImagePath) },
                Observable.just(coverImagePath).map { BitmapFactory.decodeFile(coverImagePath) }, BitmapTripleZipper)
                .subscribeOn(SchedulerProvider.backgroundScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<Triple<Bitmap?, Bitmap, Bitmap>>(ScopeProvider.UNBOUND))
                .subscribe(Consumer {
                    buildCoverSnapshot(shareEntity, it.first, it.second, it.third, onNext)
                }, ErrorConsumer(onError))
    }

    /**
     * Unwraps the Optional so an absent QR code arrives as null, which lets buildCoverSnapshot
     * fall back to the platform image.
     */
    object BitmapTripleZipper : Function3<Optional<Bitmap>, Bitmap, Bitmap, Triple<Bitmap?, Bitmap, Bitmap>> {
        override fun apply(qrCodeBitmap: Optional<Bitmap>, bgBitmap: Bitmap, coverShareBitmap: Bitmap): Triple<Bitmap?, Bitmap, Bitmap> {
            return Triple(qrCodeBitmap.orNull(), bgBitmap, coverShareBitmap)
        }
    }

    class ErrorConsumer(private val callback: (Throwable) -> Unit) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            callback.invoke(throwable)
        }
    }

    private fun buildShareLink(shortLink: Boolean, shareEntity: ShareEntity): String {
        return ShareLinkHelper.getShareSourceName(shortLink, shareEntity.getSharePlatform())
    }

    @SuppressLint("InflateParams")
    private fun buildCoverSnapshot(shareEntity: ShareEntity, qrCodeBitmap: Bitmap?, bgBitmap: Bitmap, coverBitmap: Bitmap, onDone: (shareEntity: ShareEntity) -> Unit) {
        // The decor view is passed only so the root gets layout params; with attach set to false,
        // the view is never added to the window.
        val coverView = LayoutInflater.from(activity)
                .inflate(R.layout.sharesdk_view_share_cover_snapshot, activity.window.decorView as ViewGroup, false)

        // When neither a QR bitmap nor a positive platform id is available, the layout's own image
        // stays.
        if (qrCodeBitmap != null) {
            coverView.findViewById<ImageView>(R.id.qrCode).setImageBitmap(qrCodeBitmap)
        } else if (ShareSdk.platformId > 0) {
            coverView.findViewById<ImageView>(R.id.qrCode).setImageResource(ShareSdk.platformId)
        }

        coverView.findViewById<ImageView>(R.id.snapshot).setImageBitmap(bgBitmap)

        val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(activity.resources, coverBitmap)
        circularBitmapDrawable.cornerRadius = DensityUtils.dp2px(16f).toFloat()

        coverView.findViewById<ImageView>(R.id.ivTagImage).setImageDrawable(circularBitmapDrawable)

        // Example: if dp2px gives 1125 by 2001 on a 1080 by 1920 screen, the ratio 0.5622 is below
        // 0.5625, so the size becomes 1920*1125/2001 = 1079 by 1920.
        val w = DensityUtils.dp2px(375f)
        val h = DensityUtils.dp2px(667f)

        val maxW = DensityUtils.getScreenWidth()
        val maxH = DensityUtils.getScreenHeight()
        // Shrink the snapshot to fit the screen while keeping its aspect ratio
        val (finalWidth: Int, finalHeight: Int) = if (w > maxW || h > maxH) {
            if (w * 1f / h >= maxW * 1f / maxH) {
                Pair(maxW, maxW * h / w)
            } else {
                Pair(maxH * w / h, maxH)
            }
        } else {
            Pair(w, h)
        }

        val bitmap = ShareBitmapUtils.captureView(coverView, finalWidth, finalHeight)
        // A failed capture skips saving and completes with the entity unchanged.
        if (bitmap != null) {
            Observable.fromCallable {
                BitmapSaver.saveBitmap(activity.applicationContext, bitmap, ShareFileHelper.instance.newCoverFileName())
            }
                    .subscribeOn(SchedulerProvider.backgroundScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable<String>(ScopeProvider.UNBOUND))
                    .subscribe(ShareSaveConsumer(shareEntity, onDone), ShareErrorConsumer(onDone, shareEntity))
        } else {
            onDone.invoke(shareEntity)
        }
    }

    class ShareSaveConsumer(private val entity: ShareEntity, private val onDone: (shareEntity: ShareEntity) -> Unit): Consumer<String> {
        override fun accept(localPath: String) {
            // An empty path leaves the entity's image path as it was; onDone runs either way.
            if (!TextUtils.isEmpty(localPath)) {
                entity.setImgPath(localPath!!)
            }
            onDone.invoke(entity)
        }
    }
    /**
     * A failed save still completes the share, passing the entity without the snapshot path.
     */
    class ShareErrorConsumer(private val onDone: (shareEntity: ShareEntity) -> Unit, private val entity: ShareEntity): Consumer<Throwable> {
        override fun accept(it: Throwable?) {
            onDone.invoke(entity)
        }
    }
}
