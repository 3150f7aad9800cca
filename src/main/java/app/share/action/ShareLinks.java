/*
 * Picks the link to share for a note or hey item, falling back to an empty string when no source
 * has one.
 */
package app.share.action;

import android.text.TextUtils;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.ShareInfoDetail;
import com.lorvodex.entities.hey.HeyItem;
import com.lorvodex.entities.hey.HeyMiniProgramInfo;

public final class ShareLinks {
    static {
        new ShareLinks();
    }

    /**
     * share_link takes priority, then shareInfo's link; null and empty values count as missing.
     */
    public static final String getNoteShareLink(NoteItemBean noteItemBean) {
        if (!TextUtils.isEmpty(noteItemBean.share_link)) {
            return noteItemBean.share_link;
        }
        ShareInfoDetail shareInfoDetail = noteItemBean.shareInfo;
        return (shareInfoDetail == null || TextUtils.isEmpty(shareInfoDetail.getLink())) ? "" : noteItemBean.shareInfo.getLink();
    }

    /**
     * The mini program's webpage URL is used only when it is non-empty; a missing info object or
     * empty URL gives "".
     */
    public static final String getHeyShareLink(HeyItem heyItem) {
        HeyMiniProgramInfo miniProgramInfo = heyItem.getMini_program_info();
        if (miniProgramInfo != null) {
            CharSequence webpageUrl = miniProgramInfo.getWebpage_url();
            if (webpageUrl != null && webpageUrl.length() > 0) {
                HeyMiniProgramInfo currentInfo = heyItem.getMini_program_info();
                return currentInfo != null ? currentInfo.getWebpage_url() : null;
            }
        }
        return "";
    }
}
