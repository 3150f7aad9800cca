/*
 * Shows a bottom sheet with save and cancel actions, wired by the controller once attached. Saving
 * looks up the file that Fresco's main disk cache holds under the image URL, inserts a new JPEG
 * entry into the external images collection and copies the file into it; a toast then reports the
 * result and the sheet closes.
 */
package com.lorvodex.matrix.v2.notedetail.saveimage

import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.framework.BaseController
import app.framework.BaseLinker
import app.widgets.toast.ToastUtils
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.drawee.backends.pipeline.Fresco
import com.lorvodex.entities.BaseUserBean
import com.lorvodex.entities.ImageBean
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog
import com.lorvodex.matrix.R

/**
 * The sheet a long press on a note's image opens: "Save image" writes the image, as the image cache holds it, to the
 * device's pictures; "Cancel" closes it. [user] is the image's author.
 */
class SaveImageDialog(
    private val host: Context,
    private val image: ImageBean,
    private val user: BaseUserBean,
    private val imageUrl: String
) : XhsBottomSheetDialog(host) {

    override fun createLinker(parentViewGroup: ViewGroup): BaseLinker<*, *, *, *> {
        val view = LayoutInflater.from(context).inflate(R.layout.matrix_save_image_dialog, parentViewGroup, false)
        // The linker ties the inflated view to its controller, with no parent passed.
        return BaseLinker<View, SaveImageController, Any, Any?>(view, SaveImageController(view), null)
    }

    inner class SaveImageController(private val view: View) : BaseController<Any, Any, Any>() {
        override fun onAttach(savedInstanceState: Bundle?) {
            super.onAttach(savedInstanceState)
            view.findViewById<TextView>(R.id.saveImage).setOnClickListener {
                // The save runs on the click's thread, and the sheet is dismissed whether it
                // succeeded or not.
                ToastUtils.show(if (save()) R.string.matrix_save_image_success else R.string.matrix_save_image_failed)
                dismiss()
            }
            view.findViewById<TextView>(R.id.saveImageCancel).setOnClickListener { dismiss() }
        }

        private fun save(): Boolean {
            // Only an image already in the main disk cache can be saved: a cache miss, or a
            // resource that is not file-backed, returns false before MediaStore is touched.
            val cached = Fresco.getImagePipelineFactory().diskCachesStoreSupplier.get().mainFileCache.getResource(SimpleCacheKey(imageUrl)) as? FileBinaryResource
                ?: return false
            val values = ContentValues()
            // The name joins the author's id, the image's file id and the current milliseconds, so
            // saving one image twice yields two distinct names.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "${user.id}_${image.fileid}_${System.currentTimeMillis()}.jpg")
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            val resolver = host.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            // use closes both streams even if the copy throws.
            resolver.openOutputStream(uri)?.use { out -> cached.file.inputStream().use { it.copyTo(out) } } ?: return false
            return true
        }
    }
}
