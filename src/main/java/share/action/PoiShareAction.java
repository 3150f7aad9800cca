/*
 * Handles share-panel operations for a point-of-interest page. A correction is sent as a
 * ShareOperation on the ShareSdk operate-event stream. A friend share builds a chat bean from the
 * page info and routes to a SharedUserPage. A link operation copies the entity's page URL, and
 * other operation strings are ignored. The constructor only stores its three arguments, and each
 * branch reads them.
 */
package share.action;

import android.app.Activity;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.chat.SharePagesToChatBean;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.pages.SharedUserPage;
import com.lorvodex.socialsdk.ShareEntity;

import app.share.ShareOperateHandler;
import app.share.ShareSdk;
import app.share.clipboard.ClipboardHelper;
import app.share.PoiPageShareInfo;
import app.share.ShareExtCorrect;
import app.share.ShareExtUrl;
import app.share.ShareOperation;
import app.share.ShareParams;

public final class PoiShareAction extends ShareOperateHandler {

    public final Activity activity;

    public final ShareEntity shareEntity;

    public final PoiPageShareInfo poiPageInfo;

    public PoiShareAction(Activity activity, ShareEntity shareEntity, PoiPageShareInfo poiPageInfo) {
        super();
        this.activity = activity;
        this.shareEntity = shareEntity;
        this.poiPageInfo = poiPageInfo;
    }

    @Override
    public void handleOperate(String operate) {
        switch (operate) {
            case "TYPE_CORRECT": {
                ShareExtCorrect extension = poiPageInfo.getExtension();
                ShareExtUrl correct;
                String content;
                // A missing extension, a missing correction entry and a missing URL all fall back
                // to the empty string, so the length check below skips the event in each of these
                // cases.
                if (extension == null || (correct = extension.getCorrect()) == null
                        || (content = correct.getUrl()) == null) {
                    content = "";
                }
                if (content.length() > 0) {
                    ShareParams params = new ShareParams();
                    params.set("bean", content);
                    // The correction URL goes under the "bean" key and is emitted, together with
                    // the activity and the operation name, to the subscribers of the operate-event
                    // stream.
                    ShareSdk.INSTANCE.getOperateEvents().onNext(new ShareOperation(activity, operate, params));
                }
                break;
            }
            case "TYPE_FRIEND": {
                SharePagesToChatBean bean = new SharePagesToChatBean();
                bean.setImage(poiPageInfo.getImage());
                bean.setBrandName(poiPageInfo.getSubTitle());
                bean.setDesc(poiPageInfo.getPoiDesc());
                // The numeric note count is stored as text, so 12 becomes "12".
                bean.setNoteNum(String.valueOf(poiPageInfo.getNoteNum()));
                bean.setId(poiPageInfo.getId());
                Page page = new SharedUserPage(bean);
                // The page supplies both the route URL and the extras bundle, so the opened page
                // receives the bean filled above.
                Routers.build(page.getUrl()).with(PageExtensionsKt.toBundle(page)).open(activity);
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
