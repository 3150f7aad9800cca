/*
 * Prepares and sends a note share according to the entity's numeric share type. prepareData fills
 * the tracker and the entity's title, description, image and page URL fields. doShare then either
 * passes the entity to the base class or, for types 2 and 6, renders a NoteSharePoster. The
 * poster's bitmap returns through compressWechatPic or compressQQPic, and each of these ends in
 * shareWithFallback. The entity is changed in place, so the fields prepareData set are what those
 * callbacks send.
 */
package note.share

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils

import app.utils.async.SchedulerProvider
import app.image.storage.BitmapSaver
import app.share.ShareHandler
import share.text.ShareTextBuilder
import app.share.track.ShareTracker
import share.util.ShareBitmapUtils
import share.util.UrlUtils
import share.callback.ShareFileHelper

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.socialsdk.MiniProgramShareInfo
import com.lorvodex.socialsdk.ShareEntity
import com.lorvodex.utils.core.PermissionUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class NoteLinkShareHandler(
    val activity: Activity,
    val noteItemBean: NoteItemBean
) : ShareHandler() {

    override fun doShare(shareEntity: ShareEntity) {
        when (shareEntity.getShareType()) {
            2 -> NoteSharePoster(
                activity,
                noteItemBean,
                shareEntity, ::compressWechatPic
            ).showShareView()
            6 -> {
                // Type 6 saves the poster to storage, so without READ_EXTERNAL_STORAGE the poster
                // is skipped and the entity is shared with the image fields it already has.
                if (!PermissionUtils.isGranted(
                        *arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    )
                ) {
                    shareWithFallback(shareEntity)
                } else {
                    NoteSharePoster(
                        activity,
                        noteItemBean,
                        shareEntity,
                        ::compressQQPic
                    ).showShareView()
                }

            }
            else -> super.doShare(shareEntity)
        }
    }

    override fun prepareData(shareEntity: ShareEntity) {

        // Types 2 and 6 are tracked under one event name and every other type under another.
        setListener(
            if (shareEntity.getShareType() == 2 || shareEntity.getShareType() == 6) {
                ShareTracker("share_note_mini_program")
            } else {
                ShareTracker("share_note_link")
            }
        )

        // Type 3 builds its description from the existing description, an author label made from
        // the nickname, and the page URL, and takes the note's first image as its image URL.
        if (shareEntity.getShareType() == 3) {
            val pageUrl = shareEntity.getPageUrl()

            shareEntity.setDescription(
                ShareTextBuilder.noteShareText(
                    activity,
                    noteItemBean,
                    shareEntity.getDescription(),
                    "${noteItemBean.user.nickname}的笔记",
                    pageUrl
                )
            )

            shareEntity.setImageUrl((noteItemBean.imagesList[0]).url)
        }

        // Type 1 keeps a single title. When both title and description are non-blank, the trimmed
        // description wins: "Trip" and " Beach day " give "Beach day". Otherwise the two are
        // joined untrimmed, and a blank result becomes one space: "Trip" and "" give "Trip".
        // Newlines are then removed.
        if (shareEntity.getShareType() == 1) {
            val content = shareEntity.getDescription() ?: ""
            val desc = shareEntity.getTitle()
            val title =
                if (!TextUtils.isEmpty(desc.trim()) && !TextUtils.isEmpty(content.trim { it <= ' ' })) {
                    (if (TextUtils.isEmpty(content.trim())) shareEntity.getTitle() else content).trim()
                } else {
                    "${shareEntity.getTitle()}$content".let { text ->
                        if (TextUtils.isEmpty(text.trim { it <= ' ' })) " " else text
                    }
                }

            shareEntity.setTitle(UrlUtils.removeNewlines(title))
        }

        // Type 2 takes user name, path, description and title from the note's own mini-program
        // info, and type 6 takes them from the info already on the entity. If that info is null,
        // the entity is left unchanged.
        if (shareEntity.getShareType() == 2) {
            noteItemBean.miniProgramInfo?.also {
                shareEntity.setMiniProgramUserName(it.userName)
                shareEntity.setPageUrl(
                    UrlUtils.appendCommonParams(
                        it.path,
                        shareEntity.getShareType()
                    )
                )
                shareEntity.setDescription(it.desc)
                shareEntity.setTitle(UrlUtils.removeNewlines(it.shareTitle))
            }
        } else if (shareEntity.getShareType() == 6) {
            shareEntity.getMiniProgramShareInfo()?.also { miniProgramShareInfo: MiniProgramShareInfo ->
                shareEntity.setMiniProgramUserName(miniProgramShareInfo.userName)
                shareEntity.setPageUrl(
                    UrlUtils.appendCommonParams(
                        miniProgramShareInfo.path!!,
                        shareEntity.getShareType()
                    )
                )
                shareEntity.setDescription(miniProgramShareInfo.description)
                shareEntity.setTitle(UrlUtils.removeNewlines(miniProgramShareInfo.title))
            }
        }
    }

    /**
     * Saves the bitmap on the IO scheduler and continues on the main thread. An empty path leaves
     * the image path as it was, and an error also goes on to share, so a share is attempted on
     * every outcome. The UNBOUND scope does not tie the work to the activity's lifecycle.
     */
    private fun compressQQPic(shareEntity: ShareEntity, bitmap: Bitmap?) {
        val applicationContext = activity.applicationContext
        Observable.just(true)
            .map(CompressFunction(applicationContext, bitmap))
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable<String>(ScopeProvider.UNBOUND))
            .subscribe(Consumer { s: String? ->
                if (!TextUtils.isEmpty(s)) {
                    shareEntity.setImagePath(s)
                }
                shareWithFallback(shareEntity)
            }, Consumer { o: Throwable? -> shareWithFallback(shareEntity) })
    }

    private fun compressWechatPic(shareEntity: ShareEntity, bitmap: Bitmap?) {
        // A null capture clears the thumbnail instead of keeping an old one.
        shareEntity.setThumbData(if (bitmap == null) null else ShareBitmapUtils.getMiniProgramBmpBytes(bitmap))
        shareWithFallback(shareEntity)
    }

    class CompressFunction(private val context: Context, private var bitmap: Bitmap?) :
        Function<Boolean, String> {

        /**
         * The Boolean only starts the chain and is ignored; a null bitmap returns "" from apply
         * before anything is saved.
         */
        override fun apply(aBoolean: Boolean): String {
            return BitmapSaver.saveBitmap(
                context,
                bitmap ?: return ""
            )
        }
    }
}
