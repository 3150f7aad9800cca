/*
 * Translates platform ids and operation-type keys into tracking action identifiers, each in two
 * forms: an ActionType constant and a snake_case string. The methods come in paired families for
 * plain shares, cover shares, screenshots and operations, and the pairs handle unknown input
 * differently. The ActionType variants fall back to DEFAULT_4, the string platform variants throw
 * IllegalArgumentException, and the string operate variants return "". The pairs also do not cover
 * identical id sets, so a caller needing both forms should check each one. INST and every method
 * hold no state.
 */
package app.share;

import tracker.model.ActionType;

// Platform ids: 0 WeChat friend, 1 WeChat timeline, 2 WeChat mini program, 3 Weibo,
// 4 and 6 QQ friend, 5 and 7 QZone, 8 WeChat Work, 9 other apps, -1 invalid.
public final class ShareTargetMapper {
    public static final ShareTargetMapper INST = new ShareTargetMapper();

    /**
     * These defaults match the fallbacks the mapping methods return for unknown operate keys and
     * platforms.
     */
    public static final String getDefaultOperate() {
        return "";
    }

    public static final ActionType getDefaultAction() {
        return ActionType.DEFAULT_4;
    }

    /**
     * Platform 8 is not listed and gets DEFAULT_4, while getSharePlatform(8) returns a name.
     * Platform 9 is listed in both, but under different names in the two forms.
     */
    public final ActionType getSharePlatformAction(int platform) {
        ActionType sharePlatform = ActionType.DEFAULT_4;
        switch (platform) {
            case 6:
                return ActionType.share_to_qq_user_link_mp;
            case 4:
                return ActionType.share_to_qq_user;
            case 3:
                return ActionType.share_to_weibo;
            case 0:
                return ActionType.share_to_wechat_user_link_mzhan;
            case 9:
                return ActionType.share_to_more_app;
            case 5:
            case 7:
                return ActionType.share_to_qzone;
            case 1:
                return ActionType.share_to_wechat_timeline;
            case 2:
                return ActionType.share_to_wechat_user_link_wx_mp;
            default:
                return sharePlatform;
        }
    }

    /**
     * Unlike the plain share mapping, platforms 0 and 2 share one action and 6 shares with 4.
     * Platforms 8 and 9 get DEFAULT_4; getScreenshotPlatformAction below follows the same
     * grouping.
     */
    public final ActionType getCoverPlatformAction(int platform) {
        ActionType operateType = ActionType.DEFAULT_4;
        switch (platform) {
            case 6:
            case 4:
                return ActionType.share_cover_to_qq_user;
            case 3:
                return ActionType.share_cover_to_weibo;
            case 0:
            case 2:
                return ActionType.share_cover_to_wechat_user;
            case 5:
            case 7:
                return ActionType.share_cover_to_qzone;
            case 1:
                return ActionType.share_cover_to_wechat_timeline;
            default:
                return operateType;
        }
    }

    public final ActionType getScreenshotPlatformAction(int platform) {
        ActionType operateType = ActionType.DEFAULT_4;
        switch (platform) {
            case 6:
            case 4:
                return ActionType.share_screenshot_to_qq_user;
            case 3:
                return ActionType.share_screenshot_to_weibo;
            case 0:
            case 2:
                return ActionType.share_screenshot_to_wechat_user;
            case 5:
            case 7:
                return ActionType.share_screenshot_to_qzone;
            case 1:
                return ActionType.share_screenshot_to_wechat_timeline;
            default:
                return operateType;
        }
    }

    /**
     * Covers fewer keys than getOperateAction: TYPE_DETECT_IMAGE, TYPE_BLOCK and
     * TYPE_DOWNLOAD_IMAGE return "" here but map to actions there. A null key throws
     * NullPointerException.
     */
    public static final String getOperate(String operate) {
        switch (operate) {
            case "TYPE_FRIEND":
                return "share_to_im";
            case "TYPE_STICKY":
                return "target_pin";
            case "TYPE_PROMOTION":
                return "click_to_chips";
            case "TYPE_UNSTICKY":
                return "target_unpin";
            case "TYPE_REPORT":
                return "feedback_report_attempt";
            case "TYPE_MODIFY":
                return "target_edit";
            case "TYPE_OPERATE_NOT_LIKE":
                return "feedback_not_interested";
            case "TYPE_LINKED":
                return "share_copy_link";
            case "TYPE_MOMENT_LONG_PICTURE":
                return "share_to_system_album_long_note";
            case "TYPE_MOMENT_COVER_SNAPSHOT":
                return "share_to_system_album_cover";
            default:
                return "";
        }
    }

    /**
     * Every unlisted key, including the cover and image download keys handled by the methods
     * below, returns DEFAULT_4.
     */
    public static final ActionType getOperateAction(String operate) {
        switch (operate) {
            case "TYPE_UNSTICKY":
                return ActionType.target_unpin;
            case "TYPE_PROMOTION":
                return ActionType.click_to_chips;
            case "TYPE_MOMENT_LONG_PICTURE":
                return ActionType.share_to_system_album_long_note;
            case "TYPE_DETECT_IMAGE":
                return ActionType.target_image_detect;
            case "TYPE_OPERATE_NOT_LIKE":
                return ActionType.feedback_not_interested;
            case "TYPE_BLOCK":
                return ActionType.feedback_put_into_blacklist;
            case "TYPE_DOWNLOAD_IMAGE":
                return ActionType.target_save_to_album;
            case "TYPE_FRIEND":
                return ActionType.share_to_im;
            case "TYPE_MOMENT_COVER_SNAPSHOT":
                return ActionType.share_to_system_album_cover;
            case "TYPE_LINKED":
                return ActionType.share_copy_link;
            case "TYPE_MODIFY":
                return ActionType.target_edit;
            case "TYPE_REPORT":
                return ActionType.feedback_report_attempt;
            case "TYPE_STICKY":
                return ActionType.target_pin;
            default:
                return ActionType.DEFAULT_4;
        }
    }

    public static final String getCoverOperate(String operate) {
        // Hand-rolled string switch: the hash picks a candidate and equals confirms it, since
        // different strings can share a hash. Example: "TYPE_DOWNLOAD" gives
        // "share_cover_to_album", "TYPE_DOWNLOAD_SECRETLY" gives the secretly variant, and
        // anything else gives "".
        int hashCode = operate.hashCode();
        if (hashCode != "TYPE_DOWNLOAD".hashCode()) {
            return (hashCode == "TYPE_DOWNLOAD_SECRETLY".hashCode() && operate.equals("TYPE_DOWNLOAD_SECRETLY")) ? "share_cover_to_album_secretly" : "";
        }
        if (operate.equals("TYPE_DOWNLOAD")) {
            return "share_cover_to_album";
        }
        return "";
    }

    /**
     * Same hash-then-equals dispatch as getCoverOperate, but it returns ActionType constants and
     * falls back to DEFAULT_4.
     */
    public static final ActionType getCoverOperateAction(String operate) {
        int hashCode = operate.hashCode();
        if (hashCode != "TYPE_DOWNLOAD".hashCode()) {
            return (hashCode == "TYPE_DOWNLOAD_SECRETLY".hashCode() && operate.equals("TYPE_DOWNLOAD_SECRETLY")) ? ActionType.share_cover_to_album_secretly : ActionType.DEFAULT_4;
        }
        if (operate.equals("TYPE_DOWNLOAD")) {
            return ActionType.share_cover_to_album;
        }
        return ActionType.DEFAULT_4;
    }

    /**
     * Same dispatch: "TYPE_DOWNLOAD_IMAGE" gives "target_save_to_album", "TYPE_DETECT_IMAGE" gives
     * "target_detect_image", and any other key gives "".
     */
    public static final String getImageOperate(String operate) {
        int hashCode = operate.hashCode();
        if (hashCode != "TYPE_DOWNLOAD_IMAGE".hashCode()) {
            return (hashCode == "TYPE_DETECT_IMAGE".hashCode() && operate.equals("TYPE_DETECT_IMAGE")) ? "target_detect_image" : "";
        }
        if (operate.equals("TYPE_DOWNLOAD_IMAGE")) {
            return "target_save_to_album";
        }
        return "";
    }

    public static final String getSharePlatform(int platform) {
        // -1 is rejected before the switch. The default branch throws the same exception, so any
        // id outside 0 to 9 also fails.
        if (platform == -1) {
            throw new IllegalArgumentException("illegal share platform");
        }
        switch (platform) {
            case 6:
                return "share_to_qq_user_link_mp";
            case 4:
                return "share_to_qq_user";
            case 3:
                return "share_to_weibo";
            case 0:
                return "share_to_wechat_user_link_mzhan";
            case 9:
                return "share_to_huawei_caas";
            case 8:
                return "share_to_wechat_work";
            case 5:
            case 7:
                return "share_to_qzone";
            case 1:
                return "share_to_wechat_timeline";
            case 2:
                return "share_to_wechat_user_link_wx_mp";
            default:
                throw new IllegalArgumentException("illegal share platform");
        }
    }

    /**
     * Accepts only ids 0 to 7. Ids 8, 9 and -1 throw, even though getSharePlatform accepts 8 and
     * 9.
     */
    public static final String getCoverPlatform(int platform) {
        if (platform == -1) {
            throw new IllegalArgumentException("illegal share platform");
        }
        switch (platform) {
            case 6:
            case 4:
                return "share_cover_to_qq_user";
            case 3:
                return "share_cover_to_weibo";
            case 0:
            case 2:
                return "share_cover_to_wechat_user";
            case 5:
            case 7:
                return "share_cover_to_qzone";
            case 1:
                return "share_cover_to_wechat_timeline";
            default:
                throw new IllegalArgumentException("illegal share platform");
        }
    }

    /**
     * Uses the same accepted ids and grouping as getCoverPlatform, with screenshot names instead
     * of cover names.
     */
    public static final String getScreenshotPlatform(int platform) {
        if (platform == -1) {
            throw new IllegalArgumentException("illegal share platform");
        }
        switch (platform) {
            case 6:
            case 4:
                return "share_screenshot_to_qq_user";
            case 3:
                return "share_screenshot_to_weibo";
            case 0:
            case 2:
                return "share_screenshot_to_wechat_user";
            case 5:
            case 7:
                return "share_screenshot_to_qzone";
            case 1:
                return "share_screenshot_to_wechat_timeline";
            default:
                throw new IllegalArgumentException("illegal share platform");
        }
    }
}
