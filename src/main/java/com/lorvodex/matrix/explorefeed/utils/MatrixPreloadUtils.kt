package com.lorvodex.matrix.explorefeed.utils

import android.net.Uri
import app.core.widgets.PreloadStrategy
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.lorvodex.entities.CommentBean
import com.lorvodex.entities.NoteItemBean

/**
 * Fetches the images a feed is about to show through Fresco's pipeline, before their views ask for them. An empty
 * url is skipped.
 */
object MatrixPreloadUtils {
    @JvmStatic
    @JvmOverloads
    fun preloadImage(url: String?, strategy: PreloadStrategy = PreloadStrategy.DEFULT) {
        if (url.isNullOrEmpty()) return
        val request = ImageRequest.fromUri(Uri.parse(url)) ?: return
        when (strategy) {
            PreloadStrategy.DEFULT -> Fresco.getImagePipeline().prefetchToDiskCache(request, null)
        }
    }

    /**
     * Fetches a note's cover: into the disk cache when [toDisk], else decoded into the memory cache, ready to
     * show at once.
     */
    @JvmStatic
    fun preload(note: NoteItemBean, toDisk: Boolean) {
        val url = note.getImage()
        if (url.isNullOrEmpty()) return
        val request = ImageRequest.fromUri(Uri.parse(url)) ?: return
        if (toDisk) {
            Fresco.getImagePipeline().prefetchToDiskCache(request, null)
        } else {
            Fresco.getImagePipeline().prefetchToBitmapCache(request, null)
        }
    }

    /**
     * Fetches into the disk cache the avatars of the commenters a feed card shows under its note, replies
     * included; a null list fetches nothing.
     */
    @JvmStatic
    fun preloadComments(comments: List<CommentBean>?) {
        comments?.forEach { comment ->
            preloadImage(comment.user.getImage())
            preloadComments(comment.subComments)
        }
    }
}
