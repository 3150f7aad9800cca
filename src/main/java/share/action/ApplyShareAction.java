/*
 * Reacts to share-panel operation strings for an item that carries a ShareLinkInfo. "TYPE_APPLY"
 * opens that info's link through the router, "TYPE_LINKED" copies the entity's page URL to the
 * clipboard with a toast, and every other string is ignored.
 */
package share.action;

import android.app.Activity;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.socialsdk.ShareEntity;

import app.share.ShareOperateHandler;
import app.share.clipboard.ClipboardHelper;
import app.share.ShareLinkInfo;

public final class ApplyShareAction extends ShareOperateHandler {

    public final Activity activity;

    public final ShareEntity shareEntity;

    public final ShareLinkInfo applyInfo;

    public ApplyShareAction(Activity activity, ShareEntity shareEntity, ShareLinkInfo applyInfo) {
        super();
        this.activity = activity;
        this.shareEntity = shareEntity;
        this.applyInfo = applyInfo;
    }

    @Override
    public void handleOperate(String operate) {
        // operate must not be null, because a switch on a null String throws NullPointerException.
        switch (operate) {
            case "TYPE_APPLY": {
                ShareLinkInfo applyInfo = this.applyInfo;
                // A null applyInfo makes TYPE_APPLY do nothing instead of failing.
                if (applyInfo != null) {
                    Routers.build(applyInfo.getLink()).open(activity);
                }
                break;
            }
            case "TYPE_LINKED":
                ClipboardHelper.copyWithToast(activity, shareEntity.getPageUrl(), 0);
                break;
            default:
                break;
        }
    }
}
