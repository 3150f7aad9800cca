/*
 * Builds and shows the share dialog for a note. share validates the note, then fills a ShareEntity
 * and a ShareHelper with extra targets, function entries, mini-program data, text, image and link.
 * It then attaches the operate handler, executor, tracker and callback before showing the dialog.
 * The public properties are read only at share time and passed into ShareOperateHandler and
 * NoteShareReasonTrack, so set them before calling share.
 */
package app.share.action

import android.app.Activity
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.sharesdk.R
import com.lorvodex.socialsdk.MiniProgramShareInfo
import com.lorvodex.socialsdk.ShareEntity
import app.share.ShareHelper
import app.share.ShareViewListener
import app.share.track.NoteShareReasonTrack
import note.share.NoteLinkShareHandler
import share.action.ShareOperateHandler
import app.share.item.ShareItemFactory
import share.config.ShareOperateFilter
import share.config.ShareOperateItem
import com.app.sharesdk.ui.ShareItemFactory as ShareTargets
import share.util.UrlUtils
import app.config.ConfigHolder
import app.widgets.toast.ToastUtils

/**
 * 分享流程相关管理的统一类
 *
 */

class ShareManager {
    var type: Int = 0
    var tabIndex: Int? = null
    var pageName: String = ""
    var position: Int = -1
    var count = 0
    /**
     * When true, the extra targets start empty, but the admin and CaaS items below can still be
     * added.
     */
    var isLimited = false
    var isSticky = false



    fun setVisible(boolean: Boolean){

    }

    fun setEnabled(boolean: Boolean) {

    }

    /**
     * Illegal-info status 2, 3 or 4 removes all extra note targets; a null illegalInfo or any
     * other status returns the full list.
     */
    fun getShareTargets(noteItemBean: NoteItemBean): List<ShareOperateItem> {
        if (noteItemBean.illegalInfo != null && (noteItemBean.illegalInfo.status == 2 ||
                        noteItemBean.illegalInfo.status == 3 || noteItemBean.illegalInfo.status == 4)) {
            return mutableListOf()
        }
        return ShareTargets.getNoteItems()
    }

    fun share(activity: Activity?, noteItemBean: NoteItemBean?, source: String, shareCback: ((String) -> Unit)?, shareViewListener: ShareViewListener? = null) {
        // A missing activity or note ends the call silently, with no toast.
        if (activity == null || noteItemBean == null) return

        // A missing shareInfo shows the exception toast and returns through the elvis branch.
        noteItemBean.shareInfo ?: return Unit.also {
            ToastUtils.show(activity.getString(R.string.sharesdk_share_exception))
        }

        // Status 1 blocks sharing altogether, while statuses 2 to 4 only drop the extra targets.
        if (noteItemBean.illegalInfo != null && noteItemBean.illegalInfo.status == 1) {
            ToastUtils.show(activity.getString(R.string.sharesdk_share_exception))
            return
        }

        val shareEntity = ShareEntity()
        val shareHelper = ShareHelper(shareEntity)
        shareHelper.setExtraTargets(if (isLimited)  emptyList() else getShareTargets(noteItemBean))

        // The "sticky" entry becomes TYPE_UNSTICKY when the note is already sticky and TYPE_STICKY
        // otherwise; every other entry maps to "".
        shareHelper.setTargets(ShareOperateFilter.filterOperatesCustom(noteItemBean.shareInfo.functionEntries) {
            when (it) {
                "sticky" -> {
                    if (noteItemBean.sticky) "TYPE_UNSTICKY" else "TYPE_STICKY"
                }
                else -> ""
            }
        })


        // Config key all_is_admin, default false, adds the work-chat item.
        if (ConfigHolder.getConfig().getValue("all_is_admin", object : TypeToken<Boolean>() {}.type,false)) {
            //企业微信分享
            val extraTargets = mutableListOf(ShareItemFactory.createShareItem("TYPE_SHARE_WECHAT_WORK"))
            // Existing extras are appended after the new item, so the work-chat item comes first.
            shareHelper.getExtraTargets()?.let { extraTargets.addAll(it) }
            shareHelper.setExtraTargets(extraTargets)
        }

        // The CaaS item is appended last, after the admin item if there is one.
        if (ShareSwitch.INSTANCE.isSupported(activity)) {

            //CaaS分享,华为生态特有
            val extraTargets = mutableListOf<ShareOperateItem>()
            shareHelper.getExtraTargets()?.let {
                extraTargets.addAll(it)
            }
            extraTargets.add(ShareItemFactory.createShareItem("TYPE_SHARE_HUAWEI_CAAS"))
            shareHelper.setExtraTargets(extraTargets)
        }

        with(noteItemBean.miniProgramInfo) {
            if (this != null) {
                shareEntity.setMiniProgramUserName(userName)
                shareEntity.setMiniProgramPath(path)
                shareEntity.setMiniProgramWebPageUrl(webPageUrl)
            }
        }

        with(noteItemBean.qqMiniProgramInfo) {
            if (this != null) {
                val miniProgramShareInfo = MiniProgramShareInfo()
                miniProgramShareInfo.setUserName(this.userName)
                miniProgramShareInfo.path = path
                miniProgramShareInfo.setDescription(desc)
                miniProgramShareInfo.setTitle(shareTitle)
                miniProgramShareInfo.setWebpageUrl(webPageUrl)
                shareEntity.setQqMiniProgramInfo(miniProgramShareInfo)
            }
        }

        shareEntity.setShareType(1)
        shareEntity.setMiniProgramType(0)
        // Default title; a non-empty shareInfo.title replaces it below.
        var title = noteItemBean.user.nickname + "的笔记"

        // Description priority: shareInfo.content, then note title, then desc cut to 46
        // characters, then the default title. For example, a 100-character desc with no title or
        // content gives its first 46 characters.
        var desc = if (TextUtils.isEmpty(noteItemBean.desc)) {
            title
        } else if (noteItemBean.desc.length < 46) {
            noteItemBean.desc
        } else {
            noteItemBean.desc.substring(0, 46)
        }
        if (!TextUtils.isEmpty(noteItemBean.title)) {
            desc = noteItemBean.title
        }
        val shareInfo = noteItemBean.shareInfo
        // Rewrites share_link on the caller's note object itself, before it is used as the link
        // fallback.
        noteItemBean.share_link = UrlUtils.stripSid(noteItemBean.share_link)
        if (!TextUtils.isEmpty(shareInfo.title)) {
            title = shareInfo.title
        }
        shareEntity.setTitle(title)
        if (!TextUtils.isEmpty(shareInfo.content)) {
            desc = shareInfo.content
        }
        shareEntity.setDescription(desc)
        // Uses shareInfo.image, falling back to the first note image; with no images, the empty
        // shareInfo.image is kept.
        var icon = if (TextUtils.isEmpty(shareInfo.image)
                && noteItemBean.imagesList.size > 0) noteItemBean.imagesList[0].url
        else shareInfo.image
        shareEntity.setImageUrl(icon)
        val url = if (TextUtils.isEmpty(shareInfo.link))
            noteItemBean.share_link else shareInfo.link
        shareEntity.setPageUrl(url)
        // Property values are captured here, so changes made after share is called do not reach
        // this handler.
        shareHelper.setOperateHandler(ShareOperateHandler(activity, shareEntity, noteItemBean, type, pageName, position, count, tabIndex, source, isSticky, shareCback))
        shareHelper.setShareExecutor(NoteLinkShareHandler(activity, noteItemBean))

        shareHelper.setShareTrack(NoteShareReasonTrack(noteItemBean, type, pageName, position, source))
        shareHelper.setShareCallback(ShareCallbackProxy(shareViewListener))
        // Called last, once every handler and target has been set.
        shareHelper.showShareDialog(activity, source, "")
    }
}
