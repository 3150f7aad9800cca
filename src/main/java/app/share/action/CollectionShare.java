/*
 * Opens the share dialog for a collection. shareCollection fills a share entity from the name,
 * description and image, and builds the page URL by appending the collection id to the link
 * prefix. It then configures a ShareHelper with a friend target, an edit action when editing is
 * allowed and a collection operation handler before showing the dialog. The $default variant
 * supplies the prefix when the caller omits it.
 */
package app.share.action;

import android.app.Activity;

import app.share.ShareHandler;
import app.share.ShareHelper;
import share.action.ShareCollectionAction;
import share.config.ShareOperateItem;
import app.share.item.ShareItemFactory;
import com.lorvodex.socialsdk.ShareEntity;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/** 集合分享 */
public final class CollectionShare {
    public static final CollectionShare INSTANCE;

    public static final void shareCollection(
            Activity activity,
            String collectionId,
            String desc,
            String name,
            String imageUrl,
            boolean canEdit,
            String link) {
        ShareEntity shareInfo = new ShareEntity();
        shareInfo.setTitle(name);
        shareInfo.setDescription(desc);
        shareInfo.setImageUrl(imageUrl);
        // Prefix and id are joined with no separator, so the prefix must end where the id belongs.
        // The same joined URL is handed to the operation handler below.
        shareInfo.setPageUrl(link + collectionId);
        // Share type is 1 when an image URL is present and 0 when it is empty; for example, an
        // imageUrl of "" gives 0.
        shareInfo.setShareType((imageUrl.length() == 0 ^ true) ? 1 : 0);
        ShareHelper shareHelper = new ShareHelper(shareInfo);
        shareHelper.addHandler(new ShareHandler());
        shareHelper.setShareCallback(new ShareCallbackProxy(null));
        shareHelper.setExtraTargets(CollectionsKt.listOf(ShareItemFactory.createShareItem$default("TYPE_FRIEND", null, null, 6, null)));
        shareHelper.setOperateHandler(new ShareCollectionAction(activity, collectionId, desc, name, imageUrl, link + collectionId));
        shareHelper.setTargets(INSTANCE.buildCollectionActions(canEdit));
        ShareHelper.showShareDialog$default(shareHelper, activity, null, null, 6, null);
    }

    // 未传入 link 时使用默认的集合链接前缀
    public static void shareCollection$default(Activity activity, String collectionId, String desc, String name, String imageUrl, boolean canEdit, String link, int mask, Object unused) {
        // Mask bit 64 stands for the seventh argument, link.
        if ((mask & 64) != 0) {
            link = "exampleapp://collection_note_list?collection_id=";
        }

        shareCollection(activity, collectionId, desc, name, imageUrl, canEdit, link);
    }

    /**
     * Returns the edit-collection item only when canEdit is true, otherwise an empty list, so
     * non-editors get no operation targets.
     */
    public final List<ShareOperateItem> buildCollectionActions(boolean canEdit) {
        List<ShareOperateItem> data = new ArrayList<>();
        if (canEdit) {
            data.add(ShareItemFactory.createShareItem$default("TYPE_EDIT_COLLECTION", null, null, 6, null));
        }

        return data;
    }

    static {
        CollectionShare instance = new CollectionShare();
        INSTANCE = instance;
    }
}
