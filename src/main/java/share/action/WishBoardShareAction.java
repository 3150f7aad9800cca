/*
 * Handles share-panel operations for a wish board. "TYPE_BOARD" opens the edit_wish_group route
 * with action 1 and the board as a Parcelable. "TYPE_LINKED" copies the page URL, and
 * "TYPE_REPORT" opens the report page for the board's id. Other operations are ignored.
 */
package share.action;

import android.app.Activity;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.WishBoardDetail;
import com.lorvodex.socialsdk.ShareEntity;

import app.share.ShareOperateHandler;
import app.share.clipboard.ClipboardHelper;

public final class WishBoardShareAction extends ShareOperateHandler {

    public final Activity activity;

    public final ShareEntity shareEntity;

    public final WishBoardDetail boardInfo;

    public WishBoardShareAction(Activity activity, ShareEntity shareEntity, WishBoardDetail boardInfo) {
        super();
        this.activity = activity;
        this.shareEntity = shareEntity;
        this.boardInfo = boardInfo;
    }

    @Override
    public void handleOperate(String operate) {
        switch (operate) {
            case "TYPE_BOARD":
                // The cast requires boardInfo to implement Parcelable at runtime, otherwise it
                // throws ClassCastException.
                Routers.build("edit_wish_group").withInt("action", 1)
                        .withParcelable("data", (android.os.Parcelable) boardInfo).open(activity);
                break;
            case "TYPE_LINKED":
                ClipboardHelper.copyWithToast(activity, shareEntity.getPageUrl(), 0);
                break;
            case "TYPE_REPORT":
                // The report page receives the target kind "board" and the board's id.
                Routers.build("example-app://report_page").withString("type", "board")
                        .withString("id", boardInfo.getId()).open(activity);
                break;
            default:
                break;
        }
    }
}
