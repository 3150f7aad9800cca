/*
 * Opens a link share dialog for a topic. The title comes from a localized template filled with the
 * tag's title, and the content, image and link come from the tag. The operate targets always
 * include the linked entry and add the apply entry only when a ShareLinkInfo is given. That same
 * ShareLinkInfo, possibly null, goes to the apply operate handler. Unlike the other helpers here,
 * it has no shared instance, so callers create one.
 */
package app.share.action;

import android.app.Activity;

import com.lorvodex.entities.ShareInfoDetail;
import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.ShareEntity;

import java.util.ArrayList;
import java.util.List;

import app.share.ShareHelper;
import share.action.ApplyShareAction;
import note.share.ShareInfoHandler;
import app.share.track.TagTrack;
import com.app.sharesdk.ui.ShareItemFactory;
import share.config.ShareOperateItem;
import app.share.ShareLinkInfo;
import app.share.TagTrackData;
import kotlin.jvm.internal.Intrinsics;

public final class TopicShareHelper {
    /**
     * With a null argument the list is [TYPE_LINKED]. With any ShareLinkInfo it is [TYPE_LINKED,
     * TYPE_APPLY].
     */
    public final List<ShareOperateItem> buildTopicShareTypes(ShareLinkInfo shareLinkInfo) {
        List types = new ArrayList();
        types.add(app.share.item.ShareItemFactory.createShareItem$default("TYPE_LINKED", null, null, 6, null));
        if (shareLinkInfo != null) {
            types.add(app.share.item.ShareItemFactory.createShareItem$default("TYPE_APPLY", null, null, 6, null));
        }
        return (List) types;
    }

    /**
     * The activity, tag and track data must be non-null. The result may be null.
     */
    public final void shareTopic(Activity activity, ShareInfoDetail tag, ShareLinkInfo result, TagTrackData tagTrackerData) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(tagTrackerData, "tagTrackerData");
        ShareEntity shareEntity = new ShareEntity();
        // The tag's title is inserted into the sharesdk_topic_title format string.
        String string = activity.getString(R.string.sharesdk_topic_title, new Object[]{tag.getTitle()});
        Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.str\u2026k_topic_title, tag.title)");
        shareEntity.setTitle(string);
        shareEntity.setDescription(tag.getContent());
        shareEntity.setImageUrl(tag.getImage());
        shareEntity.setPageUrl(tag.getLink());
        // Type 1 marks a link share, as in the Poi page and goods flows.
        shareEntity.setShareType(1);
        final ShareHelper shareDialog = new ShareHelper(shareEntity);
        shareDialog.setShareExecutor(new ShareInfoHandler(activity, tag));
        // No external listener is passed to the callback proxy here.
        shareDialog.setShareCallback(new ShareCallbackProxy(null));
        final ShareItemFactory instance = ShareItemFactory.INSTANCE;
        // Uses the user item set as extra targets, where the page sharers use the default items
        // with friend.
        shareDialog.setExtraTargets(instance.getUserItems());
        final ShareEntity shareEntity2 = shareEntity;
        final ShareLinkInfo shareLinkInfo2 = result;
        // The handler gets the possibly null result. The target list built next then leaves out
        // the apply entry.
        shareDialog.setOperateHandler(new ApplyShareAction(activity, shareEntity2, shareLinkInfo2));
        shareDialog.setTargets(buildTopicShareTypes(shareLinkInfo2));
        // The tracker is built only from the track data, not from the tag.
        final TagTrack tagTrack = new TagTrack(tagTrackerData);
        shareDialog.setShareTrack(tagTrack);
        String string2 = activity.getString(R.string.sharesdk_topic_title_more);
        Intrinsics.checkExpressionValueIsNotNull(string2, "activity.getString(R.str\u2026haresdk_topic_title_more)");
        // The localized more-title goes in as the third argument, and the second is left null.
        ShareHelper.showShareDialog$default(shareDialog, activity, null, string2, 2, null);
    }
}
