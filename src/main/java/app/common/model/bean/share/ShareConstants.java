package app.common.model.bean.share;

/**
 * Names the back end uses for share targets.
 */
public final class ShareConstants {
    private ShareConstants() {
    }

    /** The share channels a remote share entry names. */
    public static final class ShareChannel {
        public static final String TYPE_WECHAT_FRIENDS = "wechat_friends";
        public static final String TYPE_WECHAT_MOMENTS = "wechat_moments";
        public static final String TYPE_WEIBO = "weibo";
        public static final String TYPE_QQ_FRIENDS = "qq_friends";
        public static final String TYPE_QQ_ZONE = "qq_zone";
        public static final String TYPE_ALBUM = "album";

        private ShareChannel() {
        }
    }
}
