/*
 * Hands a sticker bitmap load to BitmapLoader and adapts its callback: a decoded bitmap reaches
 * onSuccess, and any read or decode error reaches onFailure, both on the main thread because
 * BitmapLoader posts them there.
 */
package app.modules.base.utils.image

import android.graphics.Bitmap
import android.net.Uri
import app.modules.common.util.bitmap.BitmapLoader

/** The sticker cells' bitmap loading: [BitmapLoader]'s, with a failure told as [Callback.onFailure]. */
object StickerBitmapLoader {
    interface Callback<T> {
        fun onSuccess(result: T)

        fun onFailure(throwable: Throwable)
    }

    /**
     * sampleSize and config pass to BitmapLoader unchanged, so a sampleSize of 2 decodes the image
     * at half its width and height.
     */
    fun loadBitmap(uri: Uri, sampleSize: Int, config: Bitmap.Config, callback: Callback<Bitmap>) {
        BitmapLoader.loadBitmap(uri, sampleSize, config, object : BitmapLoader.Callback<Bitmap> {
            override fun onSuccess(result: Bitmap) = callback.onSuccess(result)

            override fun onError(throwable: Throwable) = callback.onFailure(throwable)
        })
    }
}
