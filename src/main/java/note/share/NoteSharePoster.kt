/*
 * Builds an off-screen poster for a note and returns a snapshot of it through the callback.
 * showShareView fills the like count, then adds either a topic tag or an author row. Images then
 * load one after another, and each success or failure hands its bitmap or null to the next step.
 * chooseImageLayout picks a single-image or three-image layout, and that layout captures the whole
 * view and calls the callback with the entity and the bitmap. ViewStubs inflate only once, so each
 * instance supports one showShareView call.
 */
package note.share

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import app.utils.display.DensityUtils
import app.utils.view.ViewUtils2
import share.util.BitmapLoadCallback
import app.ui.util.CountFormatter
import share.util.ShareBitmapUtils

import com.lorvodex.entities.ImageBean
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.sharesdk.R
import com.lorvodex.socialsdk.ShareEntity
import com.lorvodex.widgets.R as WidgetsR
import com.lorvodex.xhstheme.R as ThemeR

import com.facebook.drawee.drawable.RoundedBitmapDrawable
import com.facebook.drawee.drawable.RoundedDrawable

class NoteSharePoster(
    private val activity: Activity,
    private val noteItemBean: NoteItemBean,
    private val shareEntity: ShareEntity,
    private val callback: (ShareEntity, Bitmap?) -> Unit
) {

    /**
     * Poster width in pixels; every image layout is sized from the full screen width rather than
     * from a measured parent.
     */
    private val screenWidth = activity.resources.displayMetrics.widthPixels

    fun showShareView() {
        // The decor view is passed only so the root layout params resolve; attachToRoot is false,
        // so the poster is not added to the window here.
        val shareView =
            LayoutInflater.from(activity)
                .inflate(
                    R.layout.sharesdk_view_note_share_extra,
                    activity.window.decorView as ViewGroup, false
                )
        val result = CountFormatter.formatCount(noteItemBean.likes)
        shareView.findViewById<TextView>(R.id.likeText).text =
            activity.getString(R.string.sharesdk_like_text, result)

        val topics = noteItemBean.topics

        // With topics, only the first topic's name is shown and the author row is skipped. Without
        // them, images wait until the avatar has loaded.
        if (topics != null && topics.isNotEmpty()) {
            val topicStub =
                shareView.findViewById<ViewStub>(R.id.tagViewStub).inflate().findViewById<TextView>(
                    R.id.tagText
                )
            topicStub.text = topics[0].name
            bindImages(shareView)
        } else {
            bindUserView(shareView)
        }
    }

    private fun bindUserView(shareView: View) {
        val userView =
            shareView.findViewById<ViewStub>(R.id.userViewStub).inflate()

        val user = noteItemBean.user

        // The avatar source falls back from images to image to a bundled default drawable given as
        // a resource URI.
        val userImage = when {
            !TextUtils.isEmpty(user.images) -> user.images
            !TextUtils.isEmpty(user.image) -> user.image
            else -> "res://app.example/${WidgetsR.drawable.widgets_user_default_ic}"
        }


        userView.findViewById<TextView>(R.id.userNickname).text = if (TextUtils.isEmpty(user.nickname)) "示例应用用户" else user.nickname
        val userImageView = userView.findViewById<ImageView>(R.id.userImage)

        // Both outcomes set an avatar and then call bindImages, so image loading starts only after
        // the avatar step; a failed load shows the default icon decoded directly.
        ShareBitmapUtils.loadBitmap(
            userImage,
            object : BitmapLoadCallback {
                override fun onSuccess(bitmap: Bitmap) {
                    setImage(userImageView, bitmap)
                    bindImages(shareView)
                }

                override fun onFail() {
                    val bitmap = BitmapFactory.decodeResource(
                        activity.resources,
                        WidgetsR.drawable.widgets_user_default_ic
                    )
                    setImage(userImageView, bitmap)
                    bindImages(shareView)
                }
            }
        )
    }

    private fun bindImages(shareView: View) {
        // Video notes pass only their first image, which always leads to the single-image layout.
        // Other notes pass the full list, of which at most the first three are loaded.
        val firstImages = when {
            noteItemBean.type == "video" && noteItemBean.imagesList.isNotEmpty() -> noteItemBean.imagesList.subList(
                0,
                1
            )
            else -> noteItemBean.imagesList
        }

        layoutImageList(shareView, firstImages)
    }

    private fun layoutImageList(view: View, imageList: List<ImageBean>) {
        if (imageList.isNotEmpty()) {
            // A failed load continues with null instead of ending the chain, so the poster is
            // still built.
            ShareBitmapUtils.loadBitmap(
                imageList[0].url,
                object : BitmapLoadCallback {
                    override fun onSuccess(bitmap: Bitmap) {
                        layoutTwoImages(view, bitmap, imageList)
                    }

                    override fun onFail() {
                        layoutTwoImages(view, null, imageList)
                    }
                }
            )
        } else {
            // no imageList
            chooseImageLayout(view, null, null, null)
        }
    }

    private fun layoutTwoImages(view: View, bitmap1: Bitmap?, imageList: List<ImageBean>) {
        if (imageList.size > 1) {
            ShareBitmapUtils.loadBitmap(
                imageList[1].url,
                object : BitmapLoadCallback {
                    override fun onSuccess(bitmap: Bitmap) {
                        layoutMultiImages(view, bitmap1, bitmap, imageList)
                    }

                    override fun onFail() {
                        layoutMultiImages(view, bitmap1, null, imageList)
                    }
                }
            )
        } else {
            // 1 para bitmap
            chooseImageLayout(view, bitmap1, null, null)
        }
    }

    private fun layoutMultiImages(
        view: View,
        bitmap1: Bitmap?,
        bitmap2: Bitmap?,
        imageList: List<ImageBean>
    ) {
        // Only a third image can complete the grid; with two, the chain goes straight to the
        // layout choice.
        if (imageList.size > 2) {
            ShareBitmapUtils.loadBitmap(
                imageList[2].url,
                object : BitmapLoadCallback {
                    override fun onSuccess(bitmap: Bitmap) {
                        chooseImageLayout(view, bitmap1, bitmap2, bitmap)
                    }

                    override fun onFail() {
                        chooseImageLayout(view, bitmap1, bitmap2, null)
                    }
                }
            )
        } else {
            // 2 para bitmap
            chooseImageLayout(view, bitmap1, bitmap2, null)
        }
    }

    private fun chooseImageLayout(
        view: View,
        bitmap1: Bitmap?,
        bitmap2: Bitmap?,
        bitmap3: Bitmap?
    ) {
        val width = screenWidth
        // Height is four fifths of the screen width minus a themed margin. For example, a 1080 px
        // screen with that dimension at 90 px gives 864 - 90 = 774.
        val height = width * 4 / 5 - activity.resources.getDimensionPixelSize(ThemeR.dimen.xhs_theme_dimension_30)
        // The grid needs all three bitmaps. Otherwise the first non-null one is used in order, so
        // bitmaps 2 and 3 without 1 show bitmap 2.
        if (bitmap1 == null || bitmap2 == null || bitmap3 == null) {
            // 如果是没图片和单图或者二图的情况，使用单图的布局
            val singleBitmap = if (bitmap1 != null) bitmap1 else if (bitmap2 != null) bitmap2 else bitmap3
                ?: BitmapFactory.decodeResource(activity.resources, R.drawable.sharesdk_miniprogram_default)

            layoutSingleImage(view, singleBitmap!!, width, height)
        } else {
            layoutThreeImageGrid(view, bitmap1, bitmap2, bitmap3, width, height)
        }
    }

    private fun layoutSingleImage(view: View, bitmap: Bitmap, width: Int, height: Int) {
        view.apply {
            val viewStub = findViewById<ViewStub>(R.id.singleViewStub)
            val singleView = viewStub.inflate()

            // The video icon appears only for video notes, which always arrive here because they
            // pass a single image.
            ViewUtils2.showIf(
                singleView.findViewById(R.id.videoIcon),
                noteItemBean.type == "video"
            )

            val singleImage = singleView.findViewById<ImageView>(R.id.singleImage)

            // Layout params are set to the same size that setRoundedImage scales the bitmap to, so
            // the image is not stretched again.
            singleImage.layoutParams.also {
                it.width = width
                it.height = height
            }

            setRoundedImage(singleImage, bitmap, width, height)
            // Inside apply, this is the root poster view, so the whole poster is captured and not
            // only the stub.
            captureAndCallback(this)
        }
    }

    private fun layoutThreeImageGrid(
        view: View,
        bitmap1: Bitmap,
        bitmap2: Bitmap,
        bitmap3: Bitmap,
        width: Int,
        height: Int
    ) {
        view.apply {
            val viewStub = findViewById<ViewStub>(R.id.multiViewStub)
            val multiView = viewStub.inflate()
            val multiImage1 = multiView.findViewById<ImageView>(R.id.multiImage1)
            val multiImage2 = multiView.findViewById<ImageView>(R.id.multiImage2)
            val multiImage3 = multiView.findViewById<ImageView>(R.id.multiImage3)


            // The two small squares stack beside the big image with one gap between them. For
            // example, height 774 and a 12 px gap give small = 381 and big = 1080 - 12 - 381 =
            // 687. Then 381 + 12 + 381 = 774 fills the height, and an odd remainder loses one
            // pixel to integer division.
            val smallImageLength = (height - activity.resources.getDimensionPixelSize(
                ThemeR.dimen.xhs_theme_dimension_4
            )) / 2

            val bigImageLength = width - activity.resources.getDimensionPixelSize(
                ThemeR.dimen.xhs_theme_dimension_4
            ) - smallImageLength

            multiImage1.layoutParams.also {
                it.width = bigImageLength
                it.height = height
            }

            setRoundedImage(multiImage1, bitmap1, bigImageLength, height)

            multiImage2.layoutParams.also {
                it.width = smallImageLength
                it.height = smallImageLength
            }

            setRoundedImage(multiImage2, bitmap2, smallImageLength, smallImageLength)

            multiImage3.layoutParams.also {
                it.width = smallImageLength
                it.height = smallImageLength
            }

            setRoundedImage(multiImage3, bitmap3, smallImageLength, smallImageLength)

            captureAndCallback(this)
        }
    }


    /**
     * Avatars go through the avatar conversion instead of the rounded-corner scaling used for note
     * images.
     */
    private fun setImage(imageView: ImageView, bitmap: Bitmap) {
        imageView.setImageBitmap(ShareBitmapUtils.toAvatarBitmap(bitmap))
    }

    @Suppress("DEPRECATION")
    private fun setRoundedImage(imageView: ImageView, bitmap: Bitmap, width: Int, height: Int) {
        // The bitmap is scaled to the exact target size before rounding, so the 4 dp radius
        // applies at display size.
        val drawable: RoundedDrawable =
            RoundedBitmapDrawable(
                activity.resources,
                ShareBitmapUtils.scaleBitmap(
                    bitmap,
                    width,
                    height
                )
            )
        drawable.setRadius(DensityUtils.dpToPxFloat(4f))
        imageView.setImageDrawable(drawable)
    }

    private fun captureAndCallback(shareView: View) {
        val bitmap = ShareBitmapUtils.captureView(
            shareView
        )
        // The callback's parameter is nullable, so the receiving compress functions must handle a
        // missing capture; both shown ones share without an image.
        callback(shareEntity, bitmap)
    }
}
