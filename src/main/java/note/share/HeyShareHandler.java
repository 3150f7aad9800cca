/*
 * Shares a hey item by letting HeyClockInSnapshot prepare the share from a cover path and an image
 * path. On success the entity is shared through shareWithFallback and one tracking event is sent
 * for the chosen platform. On failure all dialogs are dismissed and the error is logged.
 * prepareData attaches a ShareTracker and, for platform 3, rewrites the description. targetMap
 * turns platform codes into tracking actions, for example 1 to the WeChat timeline action and -1
 * to the save-to-album action.
 */
package note.share;

import android.app.Activity;

import com.lorvodex.entities.hey.HeyItem;
import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.ShareEntity;

import java.util.List;
import java.util.Map;

import app.error.ErrorLogger;
import app.share.ShareHandler;
import app.share.action.HeyClockInSnapshot;
import app.share.track.ShareTracker;
import app.tracker.event.EventTracker;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import tracker.model.ActionType;
import tracker.model.ItemType;

public final class HeyShareHandler extends ShareHandler {
    public final Activity activity;
    public final HeyItem heyItem;
    public final String source;
    public final String coverPath;
    public final String imagePath;
    // 分享平台 -> 埋点动作
    public final Map<Integer, ActionType> targetMap;

    public final HeyItem getHeyItem() {
        return this.heyItem;
    }

    /**
     * Sends one event. HeySourceConfigurer sets the target id to heyId, HeyPageConfigurer sets the
     * page, and the item type is set to hey. The action comes from targetMap, so a platform code
     * that is not in the map gives a null action.
     */
    public final void shareToTarget(final String heyId, final int shareType) {
        EventTracker tracker = new EventTracker();
        tracker.configureEvent(new HeySourceConfigurer(heyId));
        tracker.configureData(HeyPageConfigurer.INSTANCE);
        tracker.configureEvent(builder -> {
            builder.setItemType(ItemType.hey);
            builder.setAction((ActionType) targetMap.get(shareType));
            return Unit.INSTANCE;
        });
        tracker.track();
    }

    public HeyShareHandler(Activity activity,
                           HeyItem heyItem,
                           String source,
                           List<String> imagePathList) {
        this.activity = activity;
        this.heyItem = heyItem;
        this.source = source;
        this.targetMap = MapsKt.mapOf(new Pair[]{TuplesKt.to(1, ActionType.share_to_wechat_timeline), TuplesKt.to(0, ActionType.share_to_wechat_user), TuplesKt.to(4, ActionType.share_to_qq_user), TuplesKt.to(5, ActionType.share_to_qzone), TuplesKt.to(3, ActionType.share_to_weibo), TuplesKt.to(-1, ActionType.target_save_to_album)});
        // With two or more paths, the second is the cover and the first is the image; with exactly
        // one path, both use it. An empty list throws IndexOutOfBoundsException here.
        this.coverPath = imagePathList.size() > 1 ? imagePathList.get(1) : imagePathList.get(0);
        this.imagePath = imagePathList.get(0);
    }

    @Override
    public void doShare(final ShareEntity shareEntity) {
        new HeyClockInSnapshot(this.activity, this.heyItem, this.source, this.coverPath, this.imagePath).prepareAndShare(
                shareEntity, false, entity -> {
            // Tracking runs only after the snapshot succeeded and the share has been handed to
            // shareWithFallback.
            shareWithFallback(shareEntity);
            HeyShareHandler.this.shareToTarget(HeyShareHandler.this.getHeyItem().getId(), shareEntity.getSharePlatform());
            return Unit.INSTANCE;
        }, throwable -> {
            // On failure nothing is shared or tracked; the dialogs are dismissed and the throwable
            // is logged.
            HeyShareHandler.this.dismissAll();
            ErrorLogger.logError(throwable);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void prepareData(ShareEntity shareEntity) {
        setListener(new ShareTracker("share_hey_cover"));
        // Platform 3 maps to share_to_weibo in targetMap. The description becomes the title, then
        // the format tip string, then the page link, joined with no separators.
        if (shareEntity.getSharePlatform() == 3) {
            String link = shareEntity.getPageUrl();
            String title = shareEntity.getTitle();
            shareEntity.setDescription(String.valueOf(title + this.activity.getString(R.string.sharesdk_weibo_format_tips) + link));
        }
        super.prepareData(shareEntity);
    }
}
