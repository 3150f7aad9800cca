/*
 * Runs a share flow where subclasses fill prepareData and doShare and this base class supplies the
 * dialog, thumbnail and reporting steps. share stores the callback, reads the two image sizes from
 * dimensions, shows the dialog when given an Activity, then posts prepareData followed by doShare.
 * shareWithFallback forwards to the delegate when one is set. Otherwise it builds a thumbnail
 * through prepareImage and then fires the callback, reports the platform and posts the dialog's
 * dismissal. The thumbnail work compresses the decoded image on the io scheduler and writes it
 * into the entity, and the follow-up action runs on the main thread after success or failure.
 */
package app.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.error.ErrorLogger
import app.share.track.ShareTracker
import share.util.ShareBitmapUtils
import app.utils.async.SchedulerProvider
import base.utils.ThreadUtils
import app.widgets.ActivityDialog
import com.google.common.base.Optional
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.socialsdk.ShareEntity
import com.lorvodex.xhstheme.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.File

abstract class ShareDialogPresenter {
    var callback: ShareSuccessCallback? = null
    /**
     * When set, dismissAll and shareWithFallback hand their work to this presenter instead of
     * acting on this one.
     */
    private var delegate: ShareDialogPresenter? = null
    var dialog: ActivityDialog? = null
    /**
     * Both sizes stay 0 until initImageSizes runs and are then passed as the maximum width for
     * thumbnails.
     */
    var largeImageSize = 0
    var smallImageSize = 0
    private var listener: ShareTracker? = null

    abstract fun doShare(shareInfo: ShareEntity)
    open fun dismissAll() {
        // A delegate's dismissAll returns Unit, which is non-null, so dismissDialog runs only when
        // no delegate is set.
        delegate?.dismissAll() ?: dismissDialog()
    }

    fun ensureDialog(context: Activity) {
        // The dialog is created once and reused on later calls, even from a different Activity.
        if (this.dialog == null) {
            this.dialog = ActivityDialog.create(context)
        }
    }

    abstract fun prepareData(entity: ShareEntity)
    fun setDelegate(delegate: ShareDialogPresenter?) {
        this.delegate = delegate
    }

    fun setListener(listener: ShareTracker?) {
        this.listener = listener
    }

    fun share(context: Context, entity: ShareEntity, callback: ShareSuccessCallback) {
        this.callback = callback
        // Sizes are set before the posted steps so any prepareImage they reach has non-zero
        // widths.
        initImageSizes(context, true)
        ThreadUtils.post {
            prepareData(entity)
            doShare(entity)
        }
    }

    open fun initImageSizes(context: Context, showDialogIfActivity: Boolean) {
        largeImageSize = context.resources.getDimensionPixelSize(R.dimen.xhs_theme_dimension_140)
        smallImageSize = context.resources.getDimensionPixelSize(R.dimen.xhs_theme_dimension_50)
        if (showDialogIfActivity && context is Activity) {
            showDialog(context)
        }
    }

    open fun shareWithFallback(entity: ShareEntity) {
        // The same delegate pattern as dismissAll applies, so the local fallback runs only without
        // a delegate.
        delegate?.shareWithFallback(entity) ?: run {
            prepareImage(entity) {
                callback?.onSuccess()
                notifyListener(entity)
                ThreadUtils.post { dismissDialog() }
            }
        }
    }

    fun prepareImage(entity: ShareEntity, action: () -> Unit) {
        when {
            // For example, shareType 2 on platform 1 uses largeImageSize and shareType 1 on
            // platform 1 uses smallImageSize. shareType 1 on platform 0 runs the action at once
            // with no thumbnail.
            entity.shareType == 2 && (entity.platform == 0 || entity.platform == 1) ->
                loadThumbnail(entity, 65536, largeImageSize, action)
            entity.shareType == 1 && entity.platform == 1 ->
                loadThumbnail(entity, 65536, smallImageSize, action)
            else -> action()
        }
    }

    // Decodes the entity's image file and compresses it into thumbnail bytes off the main thread.
    fun loadThumbnail(entity: ShareEntity, maxSize: Int, maxWidth: Int, action: () -> Unit) {
        // Existing thumbnail bytes skip decoding, and the action then runs synchronously on the
        // caller's thread.
        if (entity.thumbData != null) {
            action()
            return
        }

        val bitmap = entity.imgPath?.let { path ->
            if (File(path).exists()) {
                BitmapFactory.decodeFile(path)
            } else {
                null
            }
        }

        // A missing path or file yields null, which is wrapped because an RxJava 2 Observable
        // cannot emit null.
        val thumbBitmap = Optional.fromNullable(bitmap)

        // The action runs on the main thread whether compression succeeds or fails. The UNBOUND
        // scope never disposes this chain.
        Observable.just(thumbBitmap)
            .subscribeOn(SchedulerProvider.io())
            .map(ImageBytesMapper(entity, maxSize, maxWidth))
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<Unit>(ScopeProvider.UNBOUND))
            .subscribe(SuccessConsumer(action), ErrorConsumer(action))
    }

    fun showDialog(dialog: Activity) {
        ensureDialog(dialog)
        // The dialog is shown only while the given Activity is neither finishing nor destroyed.
        dialog.takeIf { !dialog.isFinishing && !it.isDestroyed }?.let {
            this.dialog?.show()
        }
    }

    fun dismissDialog() {
        dialog?.let { dialog ->
            dialog.context.takeIf { context ->
                !(context !is Activity || context.isFinishing || context.isDestroyed)
            }?.let {
                dialog.takeIf { it.isShowing }?.dismiss()
            }
        }
    }

    open fun notifyListener(entity: ShareEntity) {
        listener?.reportChannel(entity.platform)
    }
}


internal class ImageBytesMapper(
    val entity: ShareEntity,
    val maxSize: Int,
    val maxWidth: Int
) : Function<Optional<Bitmap>, Unit> {

    override fun apply(t: Optional<Bitmap>) {
        setImageBytes(t)
    }

    private fun setImageBytes(optionalBitmap: Optional<Bitmap>) {
        optionalBitmap.let {
            val bytes = if (it.isPresent) {
                ShareBitmapUtils.compress(it.get(), maxSize, maxWidth)
            } else {
                null
            }
            // An absent bitmap stores null, so a later loadThumbnail call tries decoding again.
            entity.setThumbData(bytes)
        }
    }
}

internal class SuccessConsumer(
    private val action: () -> Unit
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        action()
    }
}

internal class ErrorConsumer(
    private val action: () -> Unit
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        handleError(t)
    }

    private fun handleError(throwable: Throwable) {
        // The action runs before logging, so the share flow still continues when compression
        // throws.
        action()
        ErrorLogger.log(throwable)
    }
}
