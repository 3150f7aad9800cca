package app.core.matrix.note.convert.mapper

import com.lorvodex.entities.BaseUserBean
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.matrix.minezo.entities.IllegalInfo
import com.lorvodex.matrix.minezo.entities.NoteFeed

/**
 * Turns a note of the video and detail feeds into the note bean that the share, dislike and operate dialogs take:
 * its id, type, author, texts, images (the first one as the cover), video, share link and info, like and collect
 * counts, and the states (sticky, privacy, review, next step, a brand order's delete texts) they read; and back, for a
 * feed that opens on a note a list page handed it.
 */
class NoteFeedConverter {
    companion object {
        /** A blank trackId keeps the note's own. */
        @JvmStatic
        @JvmOverloads
        fun convert(note: NoteFeed, trackId: String? = null): NoteItemBean {
            val bean = NoteItemBean()
            bean.id = note.id
            bean.type = note.type
            bean.trackId = if (trackId.isNullOrEmpty()) note.trackId else trackId
            bean.user = note.user
            bean.title = note.title
            bean.desc = note.desc
            bean.displayTitle = note.title.ifEmpty { note.desc }
            bean.imagesList = ArrayList(note.imageList)
            bean.cover = note.imageList.firstOrNull()
            bean.image = bean.cover?.url ?: ""
            bean.videoInfo = note.video
            bean.likes = note.likedCount.toInt()
            bean.inlikes = note.liked
            bean.favCount = note.collectedCount.toInt()
            bean.sticky = note.sticky
            bean.privacy = note.privacy
            bean.illegalInfo = note.illegalInfo
            bean.nextStep = note.nextStep
            bean.cursorScore = note.cursorScore ?: ""
            bean.debugInfo = note.debugInfo
            bean.share_link = note.shareLink
            bean.shareInfo = note.shareInfo
            bean.deleteCooperateNoteDialogInfo = note.deleteCooperateNoteDialogInfo
            return bean
        }

        /**
         * The feed note of a list page's note bean (the fields above, reversed); a blank trackId keeps its own. The
         * bean's cursor, a place in the list that handed it, stays behind: the feed opened on the note asks for the
         * note and its neighbours from the note itself (an empty cursor), so its first page starts with the note.
         */
        @JvmStatic
        @JvmOverloads
        fun convert(bean: NoteItemBean, trackId: String? = null): NoteFeed = NoteFeed(
            id = bean.id,
            trackId = if (trackId.isNullOrEmpty()) bean.trackId else trackId,
            type = bean.type,
            title = bean.title,
            desc = bean.desc,
            user = bean.user ?: BaseUserBean(),
            liked = bean.inlikes,
            likedCount = bean.likes.toLong(),
            collectedCount = bean.favCount.toLong(),
            sticky = bean.sticky,
            video = bean.videoInfo,
            imageList = ArrayList(bean.imagesList),
            nextStep = bean.nextStep,
            illegalInfo = bean.illegalInfo ?: IllegalInfo(),
            privacy = bean.privacy,
            debugInfo = bean.debugInfo,
            shareLink = bean.share_link,
            shareInfo = bean.shareInfo,
            deleteCooperateNoteDialogInfo = bean.deleteCooperateNoteDialogInfo
        )
    }
}
