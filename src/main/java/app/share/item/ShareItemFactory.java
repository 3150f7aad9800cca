/*
 * Builds ShareOperateItem objects for a share and operation menu from a type string, and fills in
 * a default icon and title from app resources when the caller passes empty ones. createShareItem
 * is the hub. createOperateItem translates lowercase operation keys, and createRemoteItem
 * translates ShareChannel constants, into the TYPE_ strings it switches on. Every type except
 * TYPE_RED_CHAT then goes through iconUri and titleOrResource, so a non-empty caller icon or title
 * replaces the resource default. The $default bridges put empty strings, or a null resolver, in
 * place of omitted arguments before delegating. Unknown input is handled differently by each entry
 * point: a WeChat item, null, or the TYPE_FRIEND item.
 */
package app.share.item;

import com.lorvodex.sharesdk.R;

import share.config.ShareOperateItem;
import app.utils.StringUtils;
import app.common.model.bean.share.ShareConstants.ShareChannel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShareItemFactory {
    static {
        new ShareItemFactory();
    }

    public ShareItemFactory() {
    }

    /**
     * A switch on a String calls hashCode on it, so a null type throws NullPointerException. Title
     * and icon must also be non-null, because both helpers call length() on them. Each case passes
     * its own label as the first ShareItemImpl argument. For example, "TYPE_SHARE_QQ" gets the qq
     * drawable and the sharesdk_qq string unless the caller overrides them.
     */
    public static final ShareOperateItem createShareItem(String type, String title, String icon) {
        switch (type) {
            case "TYPE_FRIEND":
                return new ShareItemImpl("TYPE_FRIEND", iconUri(icon, R.drawable.sharesdk_icon_friend), titleOrResource(title, R.string.sharesdk_friend));
            case "TYPE_SHARE_QQ":
                return new ShareItemImpl("TYPE_SHARE_QQ", iconUri(icon, R.drawable.sharesdk_icon_qq), titleOrResource(title, R.string.sharesdk_qq));
            case "TYPE_SHARE_QZONE":
                return new ShareItemImpl("TYPE_SHARE_QZONE", iconUri(icon, R.drawable.sharesdk_icon_qzone), titleOrResource(title, R.string.sharesdk_qzone));
            case "TYPE_VIDEO_SPEED":
                return new ShareItemImpl("TYPE_VIDEO_SPEED", iconUri(icon, R.drawable.sharesdk_icon_video_speed_setting_c), titleOrResource(title, R.string.sharesdk_video_speed_setting));
            case "TYPE_SHARE_WECHAT_WORK":
                return new ShareItemImpl("TYPE_SHARE_WECHAT_WORK", iconUri(icon, R.drawable.sharesdk_icon_wechat_work), titleOrResource(title, R.string.sharesdk_wechat_work));
            case "TYPE_SHARE_HUAWEI_CAAS":
                return new ShareItemImpl("TYPE_SHARE_HUAWEI_CAAS", iconUri(icon, R.drawable.sharesdk_icon_huawei_caas), titleOrResource(title, R.string.sharesdk_huawei_caas));
            case "TYPE_DOWNLOAD_VIDEO":
                return new ShareItemImpl("TYPE_DOWNLOAD_VIDEO", iconUri(icon, R.drawable.sharesdk_icon_download_video), titleOrResource(title, R.string.sharesdk_download));
            case "TYPE_SHARE_WEIBO":
                return new ShareItemImpl("TYPE_SHARE_WEIBO", iconUri(icon, R.drawable.sharesdk_icon_weibo), titleOrResource(title, R.string.sharesdk_sinaweibo));
            case "TYPE_MOMENT_LONG_PICTURE":
                return new ShareItemImpl("TYPE_MOMENT_LONG_PICTURE", iconUri(icon, R.drawable.sharesdk_icon_momentsnapshot), titleOrResource(title, R.string.sharesdk_moment_snapshot));
            case "TYPE_BOARD":
                // TYPE_BOARD, TYPE_EDIT_COLLECTION and TYPE_MODIFY share the edit drawable and
                // differ only in their default title string.
                return new ShareItemImpl("TYPE_BOARD", iconUri(icon, R.drawable.sharesdk_icon_edit), titleOrResource(title, R.string.sharesdk_edit_board));
            case "TYPE_EDIT_COLLECTION":
                return new ShareItemImpl("TYPE_EDIT_COLLECTION", iconUri(icon, R.drawable.sharesdk_icon_edit), titleOrResource(title, R.string.sharesdk_edit_collection));
            case "TYPE_RED_CHAT":
                // TYPE_RED_CHAT ignores the title and icon arguments, because RedChatItem is built
                // with no arguments, so caller overrides have no effect here.
                return new RedChatItem();
            case "TYPE_MODIFY":
                return new ShareItemImpl("TYPE_MODIFY", iconUri(icon, R.drawable.sharesdk_icon_edit), titleOrResource(title, R.string.sharesdk_edit));
            case "TYPE_APPLY":
                return new ShareItemImpl("TYPE_APPLY", iconUri(icon, R.drawable.sharesdk_icon_topic_apply), titleOrResource(title, R.string.sharesdk_topic_apply));
            case "TYPE_HEY_DELETE":
                // TYPE_HEY_DELETE and TYPE_DELETE use the same drawable and the same string, so
                // with empty overrides they differ only in the type label passed along.
                return new ShareItemImpl("TYPE_HEY_DELETE", iconUri(icon, R.drawable.sharesdk_icon_delete), titleOrResource(title, R.string.sharesdk_delete));
            case "TYPE_PRIVACY":
                return new ShareItemImpl("TYPE_PRIVACY", iconUri(icon, R.drawable.sharesdk_icon_privacy), titleOrResource(title, R.string.sharesdk_privacy));
            case "TYPE_UNBLOCK":
                // TYPE_UNBLOCK and TYPE_BLOCK share the block drawable and differ only in their
                // default title.
                return new ShareItemImpl("TYPE_UNBLOCK", iconUri(icon, R.drawable.sharesdk_icon_block), titleOrResource(title, R.string.sharesdk_unblock));
            case "TYPE_BLOCK":
                return new ShareItemImpl("TYPE_BLOCK", iconUri(icon, R.drawable.sharesdk_icon_block), titleOrResource(title, R.string.sharesdk_block));
            case "TYPE_VIDEO_FEEDBACK":
                return new ShareItemImpl("TYPE_VIDEO_FEEDBACK", iconUri(icon, R.drawable.sharesdk_icon_video_feedback), titleOrResource(title, R.string.sharesdk_video_feedback));
            case "TYPE_STICKY":
                return new ShareItemImpl("TYPE_STICKY", iconUri(icon, R.drawable.sharesdk_icon_sticky), titleOrResource(title, R.string.sharesdk_sticky));
            case "TYPE_DELETE":
                return new ShareItemImpl("TYPE_DELETE", iconUri(icon, R.drawable.sharesdk_icon_delete), titleOrResource(title, R.string.sharesdk_delete));
            case "TYPE_SHARE_WECHAT":
                return new ShareItemImpl("TYPE_SHARE_WECHAT", iconUri(icon, R.drawable.sharesdk_icon_wechat), titleOrResource(title, R.string.sharesdk_wechat));
            case "TYPE_OPERATE_NOT_LIKE":
                return new ShareItemImpl("TYPE_OPERATE_NOT_LIKE", iconUri(icon, R.drawable.sharesdk_icon_not_like), titleOrResource(title, R.string.sharesdk_not_like));
            case "TYPE_DOWNLOAD_IMAGE":
                return new ShareItemImpl("TYPE_DOWNLOAD_IMAGE", iconUri(icon, R.drawable.sharesdk_icon_download_image), titleOrResource(title, R.string.sharesdk_save_img));
            case "TYPE_DANMAKU_SETTING":
                return new ShareItemImpl("TYPE_DANMAKU_SETTING", iconUri(icon, R.drawable.sharesdk_icon_danmaku_setting_c), titleOrResource(title, R.string.sharesdk_danmaku_setting));
            case "TYPE_UNSTICKY":
                return new ShareItemImpl("TYPE_UNSTICKY", iconUri(icon, R.drawable.sharesdk_icon_unsticky), titleOrResource(title, R.string.sharesdk_unsticky));
            case "TYPE_DETECT_IMAGE":
                return new ShareItemImpl("TYPE_DETECT_IMAGE", iconUri(icon, R.drawable.sharesdk_icon_detect_image), titleOrResource(title, R.string.sharesdk_detect_img));
            case "TYPE_MOMENT_COVER_SNAPSHOT":
                return new ShareItemImpl("TYPE_MOMENT_COVER_SNAPSHOT", iconUri(icon, R.drawable.sharesdk_icon_cover_shot), titleOrResource(title, R.string.sharesdk_cover_shot));
            case "TYPE_UNFOLLOW":
                return new ShareItemImpl("TYPE_UNFOLLOW", iconUri(icon, R.drawable.sharesdk_icon_unfollow), titleOrResource(title, R.string.sharesdk_unfollow));
            case "TYPE_SHARE_WECHAT_FRIEND_CIRCLE":
                return new ShareItemImpl("TYPE_SHARE_WECHAT_FRIEND_CIRCLE", iconUri(icon, R.drawable.sharesdk_icon_wechat_moment), titleOrResource(title, R.string.sharesdk_wechat_moments));
            case "TYPE_LINKED":
                return new ShareItemImpl("TYPE_LINKED", iconUri(icon, R.drawable.sharesdk_icon_link), titleOrResource(title, R.string.sharesdk_copy_link));
            case "TYPE_DOWNLOAD":
                // TYPE_DOWNLOAD uses the same sharesdk_download title as TYPE_DOWNLOAD_VIDEO but a
                // different drawable.
                return new ShareItemImpl("TYPE_DOWNLOAD", iconUri(icon, R.drawable.sharesdk_icon_download_big), titleOrResource(title, R.string.sharesdk_download));
            case "TYPE_REPORT":
                return new ShareItemImpl("TYPE_REPORT", iconUri(icon, R.drawable.sharesdk_icon_report), titleOrResource(title, R.string.sharesdk_report));
            case "TYPE_PROMOTION":
                return new ShareItemImpl("TYPE_PROMOTION", iconUri(icon, R.drawable.sharesdk_icon_promotion), titleOrResource(title, R.string.sharesdk_promotion));
            case "TYPE_CORRECT":
                return new ShareItemImpl("TYPE_CORRECT", iconUri(icon, R.drawable.sharesdk_icon_error), titleOrResource(title, R.string.sharesdk_error));
            case "TYPE_SETTING":
                return new ShareItemImpl("TYPE_SETTING", iconUri(icon, R.drawable.sharesdk_icon_settings), titleOrResource(title, R.string.sharesdk_setting));
            // Several inputs also land here. One is the empty string that createOperateItem
            // produces for an unresolved sticky key. Another is a key that differs from a label
            // only in case, since the String switch compares with equals.
            default:
                break;
        }

        // Unknown types fall back to the WeChat share item.
        return new ShareItemImpl("TYPE_SHARE_WECHAT", iconUri(icon, R.drawable.sharesdk_icon_wechat), titleOrResource(title, R.string.sharesdk_wechat));
    }

    /** The item of a type with its own title and icon. */
    public static ShareOperateItem createShareItem(String type) {
        return createShareItem(type, "", "");
    }

    // Default-argument bridge: bits in mask select "" for title and icon.
    public static ShareOperateItem createShareItem$default(String type, String title, String icon, int mask, Object marker) {
        // Bit value 1 would stand for type, which has no default, so it is not checked. Mask 6
        // blanks both title and icon; mask 2 blanks only title and keeps the icon that was passed.
        if ((mask & 2) != 0) {
            title = "";
        }

        if ((mask & 4) != 0) {
            icon = "";
        }

        return createShareItem(type, title, icon);
    }

    /**
     * Maps a lowercase operation key to a TYPE_ string and reuses createShareItem, so title and
     * icon overrides work the same way as there. Unlike createShareItem, an unrecognised key
     * returns null rather than a fallback item, so callers must handle null. A null operateType
     * throws from the String switch.
     */
    public static final ShareOperateItem createOperateItem(String operateType, Function1<? super String, String> resolver, String title, String icon) {
        String type;
        switch (operateType) {
            case "copy_link":
                type = "TYPE_LINKED";
                break;
            case "sticky":
                // The sticky type depends on the caller's state, so it is resolved by the callback.
                type = resolver != null ? resolver.invoke(operateType) : null;
                // A missing resolver or a null answer becomes "". createShareItem does not match
                // "" and turns it into the WeChat fallback item, not null. Any non-null string the
                // resolver returns is passed on unchecked.
                if (type == null) {
                    type = "";
                }
                break;
            case "danmaku_setting":
                type = "TYPE_DANMAKU_SETTING";
                break;
            case "video_speed":
                type = "TYPE_VIDEO_SPEED";
                break;
            case "edit":
                type = "TYPE_MODIFY";
                break;
            case "edit_collection":
                type = "TYPE_EDIT_COLLECTION";
                break;
            case "video_feedback":
                type = "TYPE_VIDEO_FEEDBACK";
                break;
            case "video_download":
                type = "TYPE_DOWNLOAD_VIDEO";
                break;
            case "image_detect":
                type = "TYPE_DETECT_IMAGE";
                break;
            case "promotion":
                type = "TYPE_PROMOTION";
                break;
            case "generate_image":
                type = "TYPE_MOMENT_COVER_SNAPSHOT";
                break;
            case "unfollow":
                type = "TYPE_UNFOLLOW";
                break;
            case "image_download":
                type = "TYPE_DOWNLOAD_IMAGE";
                break;
            case "privacy":
                type = "TYPE_PRIVACY";
                break;
            case "dislike":
                type = "TYPE_OPERATE_NOT_LIKE";
                break;
            case "delete":
                type = "TYPE_DELETE";
                break;
            case "report":
                type = "TYPE_REPORT";
                break;
            default:
                return null;
        }

        return createShareItem(type, title, icon);
    }

    // Default-argument bridge: bits in mask select null for resolver and "" for title and icon.
    public static ShareOperateItem createOperateItem$default(String operateType, Function1 resolver, String title, String icon, int mask, Object marker) {
        // Bit 1 would be operateType, which has no default. Bits 2, 4 and 8 cover resolver, title
        // and icon in parameter order, so mask 14 reproduces the one-argument call.
        if ((mask & 2) != 0) {
            resolver = null;
        }

        if ((mask & 4) != 0) {
            title = "";
        }

        if ((mask & 8) != 0) {
            icon = "";
        }

        return createOperateItem(operateType, resolver, title, icon);
    }

    /**
     * Intrinsics.areEqual compares null-safely, so a null remoteType does not throw in this chain
     * and, if it matches no constant, ends at TYPE_FRIEND. Title and icon must still be non-null
     * for the helpers.
     */
    public static final ShareOperateItem createRemoteItem(String remoteType, String title, String icon) {
        String type;
        if (Intrinsics.areEqual(remoteType, ShareChannel.TYPE_WECHAT_FRIENDS)) {
            type = "TYPE_SHARE_WECHAT";
        } else if (Intrinsics.areEqual(remoteType, ShareChannel.TYPE_WECHAT_MOMENTS)) {
            type = "TYPE_SHARE_WECHAT_FRIEND_CIRCLE";
        } else if (Intrinsics.areEqual(remoteType, ShareChannel.TYPE_WEIBO)) {
            type = "TYPE_SHARE_WEIBO";
        } else if (Intrinsics.areEqual(remoteType, ShareChannel.TYPE_QQ_FRIENDS)) {
            type = "TYPE_SHARE_QQ";
        } else if (Intrinsics.areEqual(remoteType, ShareChannel.TYPE_QQ_ZONE)) {
            type = "TYPE_SHARE_QZONE";
        } else if (Intrinsics.areEqual(remoteType, ShareChannel.TYPE_ALBUM)) {
            // The album channel maps to TYPE_DOWNLOAD, the item with the big download drawable,
            // rather than to TYPE_DOWNLOAD_IMAGE.
            type = "TYPE_DOWNLOAD";
        } else {
            // Any unmatched channel becomes TYPE_FRIEND. This differs from the WeChat fallback in
            // createShareItem and the null in createOperateItem.
            type = "TYPE_FRIEND";
        }

        return createShareItem(type, title, icon);
    }

    /**
     * Any non-empty title is used as given, even whitespace such as " ". Only the empty string
     * falls back to StringUtils.getString(res), so titleOrResource("Send", id) returns "Send". A
     * null title throws NullPointerException at length().
     */
    public static final String titleOrResource(String title, int res) {
        boolean notEmpty;
        if (title.length() > 0) {
            notEmpty = true;
        } else {
            notEmpty = false;
        }

        return notEmpty ? title : StringUtils.getString(res);
    }

    public static final String iconUri(String iconUrl, int res) {
        boolean notEmpty;
        if (iconUrl.length() > 0) {
            notEmpty = true;
        } else {
            notEmpty = false;
        }

        if (notEmpty) {
            return iconUrl;
        } else {
            // Falls back to a local drawable resource URI.
            StringBuilder builder = (new StringBuilder()).append("res:///");
            return builder.append(res).toString();
        }
    }
}
