/*
 * Handles share-panel operations for a collection: sending it to a chat contact, or reopening the
 * collection editor. The constructor requires all six values to be non-null. name, desc, imageUrl
 * and link build the chat card, and collectionId feeds the editor route. handleOperate acts only
 * on TYPE_FRIEND and TYPE_EDIT_COLLECTION.
 */
package share.action;

import android.app.Activity;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.chat.ShareToChatBean;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.pages.SharedUserPage;

import app.share.ShareOperateHandler;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareCollectionAction extends ShareOperateHandler {
    public final Activity activity;
    public final String collectionId;
    public final String desc;
    public final String imageUrl;
    public final String link;
    public final String name;

    /**
     * The companion holds no state or methods; the static block builds one and keeps no reference
     * to it.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored and the call only delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

    public ShareCollectionAction(Activity activity, String collectionId, String desc, String name, String imageUrl, String link) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(collectionId, "collectionId");
        Intrinsics.checkParameterIsNotNull(desc, "desc");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        Intrinsics.checkParameterIsNotNull(link, "link");
        this.activity = activity;
        this.collectionId = collectionId;
        this.desc = desc;
        this.name = name;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    @Override
    public void handleOperate(String operate) {
        Intrinsics.checkParameterIsNotNull(operate, "operate");
        // string switch compiled to hash codes
        int hashCode = operate.hashCode();
        // The hash test only narrows the branch and equals decides it, so any other operation
        // falls through and nothing happens.
        if (hashCode != 411658478) {
            if (hashCode == 992984899 && operate.equals("TYPE_FRIEND")) {
                // Argument order is name, desc, the fixed kind "general", imageUrl, then link; the
                // card is handed to the contact page through its bundle extras.
                ShareToChatBean shareToChatBean = new ShareToChatBean(this.name, this.desc, "general", this.imageUrl, this.link);
                Page sharedUserPage = new SharedUserPage(shareToChatBean);
                Routers.build(sharedUserPage.getUrl()).with(PageExtensionsKt.toBundle(sharedUserPage)).open(this.activity);
            }
        } else if (operate.equals("TYPE_EDIT_COLLECTION")) {
            // Opens the editor for this collection with source set to share. This is the only
            // branch here that passes a request code, 8546.
            Routers.build("xhsdiscover://create_collection").withString("collection_id", this.collectionId).withString("source", "share").open(this.activity, 8546);
        }
    }
}
