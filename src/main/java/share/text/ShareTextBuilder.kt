/*
 * Builds the share captions for users, notes, tags, boards and recommended notes. Each caption
 * starts with the item's name or text, cuts long text to a fixed length followed by "...", and
 * adds count sentences only when the count is positive or non-empty. Most captions end with the
 * format-tips string resource followed by a page URL; recommendedNoteText returns only a
 * recommendation phrase without a link.
 */
package share.text

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import share.util.UrlUtils
import com.lorvodex.account.entities.UserInfo
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.entities.ShareInfoDetail
import com.lorvodex.entities.WishBoardDetail
import com.lorvodex.sharesdk.R
import com.lorvodex.socialsdk.ShareEntity

object ShareTextBuilder {

    /**
     * The "一共" lead-in is added only when at least one count is positive, and each count clause is
     * added independently. With liked 3 and collected 0, the text reads nickname +
     * "…好东西,一共被赞3次,快来看看吧!" + tips + pageUrl.
     */
    fun userShareText(activity: Activity, info: UserInfo, entity: ShareEntity): String {
        val builder = StringBuilder(info.nickname)
        builder.append("在乐享app分享了很多好东西,")
        if (info.liked > 0 || info.collected > 0) builder.append("一共")
        if (info.liked > 0) {
            builder.append("被赞").append(info.liked).append("次,")
        }
        if (info.collected > 0) {
            builder.append("被收藏").append(info.collected).append("次,")
        }
        builder.append("快来看看吧!").append(activity.getString(R.string.sharesdk_weibo_format_tips)).append(entity.pageUrl)
        return builder.toString()
    }

    /**
     * The description comes first, then a space, then the title, possibly shortened.
     */
    fun noteShareText(activity: Activity, bean: NoteItemBean, title: String?, description: String?, noteUrl: String?): String {

        val titleString = title ?: ""

        val content = description ?: ""

        val builder = StringBuilder(content)

        builder.append(" ")

        // 开头部分较长时, 后面的文字截得更短
        val maxLength = if (builder.length > 50) 26 else 44
        // The length limit counts the description plus its trailing space. A 50-character
        // description gives a length of 51, so the title is cut to 26 characters; a 49-character
        // description gives 50, allowing 44.
        if (titleString.length > maxLength) {
            builder.append(titleString.substring(0, maxLength)).append("... ")
        } else {
            builder.append(titleString)
        }

        // The length is below 2 only when both the description and the title are empty, because
        // the builder then holds just the space. In that case the nickname sentence stands in.
        if (builder.length < 2) builder.append(bean.user.nickname).append("在乐享分享了一篇笔记")
        builder.append(activity.getString(R.string.sharesdk_weibo_format_tips)).append(noteUrl)
        return builder.toString()
    }

    fun tagShareText(context: Context, detail: ShareInfoDetail, entity: ShareEntity): String {
        val builder = StringBuilder(detail.title)
        builder.append(" ")
        // Tag content is cut at 40 characters. The fan sentence appears only when fansTotal is
        // non-empty, and it repeats the title.
        if (detail.content.length > 40) {
            builder.append(detail.content.substring(0, 40)).append("... ")
        } else {
            builder.append(detail.content).append(" ")
        }
        if (!TextUtils.isEmpty(detail.fansTotal)) {
            builder.append(detail.fansTotal).append("个用户也在关注").append(detail.title).append(",")
        }
        builder.append("一起来看看吧!").append(context.getString(R.string.sharesdk_weibo_format_tips)).append(entity.pageUrl)
        return builder.toString()
    }

    fun boardShareText(context: Context, detail: WishBoardDetail, entity: ShareEntity): String {
        val builder = StringBuilder(detail.name)
        builder.append(" ")
        // Board descriptions are cut at 60 characters, and the follower sentence appears only for
        // a positive fans count.
        if (detail.desc.length > 60) {
            builder.append(detail.desc.substring(0, 60)).append("... ")
        } else {
            builder.append(detail.desc).append(" ")
        }
        if (detail.fans > 0) {
            builder.append("这个专辑被").append(detail.fans).append("人关注,")
        }
        builder.append("快来看看吧!").append(context.getString(R.string.sharesdk_weibo_format_tips)).append(entity.pageUrl)
        return builder.toString()
    }

    /**
     * Unlike the other builders, the link comes first and the tips string is appended after it.
     */
    fun descShareText(context: Context, shareLink: String): String {
        return StringBuilder(shareLink)
            .append(context.getString(R.string.sharesdk_weibo_format_tips))
            .toString()
    }

    /**
     * The trimmed, newline-free title wins whenever it is non-empty. Otherwise the first sentence
     * of the description is used, ending at the first "。", or at the first "." when no "。" exists.
     * For example, "好看。再见" gives index 2 and "推荐笔记“好看”，". A sentence ending past index 20, or a
     * description without an end mark and longer than 20 characters, is cut to 20 characters plus
     * "...".
     */
    fun recommendedNoteText(bean: NoteItemBean): String {
        var noteTitle = UrlUtils.removeNewlines(bean.title.trim())
        var noteDesc = UrlUtils.removeNewlines(bean.desc.trim())
        if (noteTitle.isNotEmpty()) {
            return StringBuilder().append("推荐笔记“").append(noteTitle).append("”，").toString()
        } else if(noteDesc.isNotEmpty()) {
            var descFirstSentenceEndIndex =
                if (noteDesc.indexOf("。") == -1) noteDesc.indexOf(".") else noteDesc.indexOf("。")
            if (descFirstSentenceEndIndex > 20) {
                return StringBuilder().append("推荐笔记“").append(noteDesc.substring(0, 20))
                    .append("...”，")
                    .toString()
            } else {
                if (descFirstSentenceEndIndex == -1) {
                    if (noteDesc.length > 20) {
                        return StringBuilder().append("推荐笔记“")
                            .append(noteDesc.substring(0, 20))
                            .append("...”，")
                            .toString()
                    } else {
                        return StringBuilder().append("推荐笔记“").append(noteDesc).append("”，").toString()
                    }
                }
                return StringBuilder().append("推荐笔记“")
                    .append(noteDesc.substring(0, descFirstSentenceEndIndex))
                    .append("”，")
                    .toString()
            }
        } else {
            // Reached only when both the title and the description are empty after trimming.
            return StringBuilder().append(bean.user.nickname).append("发布了一篇很不错的笔记，").toString()
        }
    }

}
