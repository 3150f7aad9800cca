/*
 * Handles share-panel operations for a goods search result. "TYPE_FRIEND" fills a chat bean from
 * the goods info, including its rank award details and a link, and routes to a SharedUserPage
 * built from that bean. "TYPE_LINKED" copies the entity's page URL, and other operations are
 * ignored.
 */
package share.action;

import android.app.Activity;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.ShareInfoDetail;
import com.lorvodex.entities.chat.SharePagesToChatBean;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.pages.SharedUserPage;
import com.lorvodex.socialsdk.ShareEntity;

import app.share.ShareOperateHandler;
import app.share.clipboard.ClipboardHelper;
import app.share.GoodsShareInfo;

public final class SearchGoodsShareAction extends ShareOperateHandler {

    public final Activity activity;

    public final ShareEntity shareEntity;

    public final GoodsShareInfo searchGoodsPageInfo;

    public SearchGoodsShareAction(Activity activity, ShareEntity shareEntity, GoodsShareInfo searchGoodsPageInfo) {
        super();
        this.activity = activity;
        this.shareEntity = shareEntity;
        this.searchGoodsPageInfo = searchGoodsPageInfo;
    }

    @Override
    public void handleOperate(String operate) {
        switch (operate) {
            case "TYPE_FRIEND": {
                SharePagesToChatBean bean = new SharePagesToChatBean();
                bean.setImage(searchGoodsPageInfo.getImage());
                bean.setBrandName(searchGoodsPageInfo.getBrandTitle());
                bean.setDesc(searchGoodsPageInfo.getGoodDesc());
                bean.setNoteNum(String.valueOf(searchGoodsPageInfo.getNoteNum()));
                // getGoodsRankInfo is dereferenced directly three times, so a friend share
                // requires the goods info to carry rank info.
                bean.setRankTitle(searchGoodsPageInfo.getGoodsRankInfo().getShortAwardname());
                bean.setRankType(searchGoodsPageInfo.getGoodsRankInfo().getAwardType());
                bean.setRanking(searchGoodsPageInfo.getGoodsRankInfo().getRank());
                bean.setId(searchGoodsPageInfo.getId());

                ShareInfoDetail shareInfo = searchGoodsPageInfo.getShareInfo();
                String link;
                // The share info's inner link is preferred. If the share info or its inner link is
                // null, the entity's page URL is used instead.
                if (shareInfo == null || (link = shareInfo.getInnerLink()) == null) {
                    link = shareEntity.getPageUrl();
                }
                bean.setLink(link);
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
