package topic.related.extensions;

import android.text.TextUtils;

import app.topic.model.TopicInfo;

/**
 * Predicates on TopicInfo used by the topic screens.
 */
public final class TopicExtensionsKt {

    /**
     * 是否关联了插件呢
     */
    public static final boolean isHavePlugin(TopicInfo topicInfo) {
        // True only for a non-empty module id other than "0". For example, "" and "0" give false,
        // and "12" gives true.
        return topicInfo.getModuleId().length() > 0 && !TextUtils.equals("0", topicInfo.getModuleId());
    }

    /**
     * 是否需要展示头图
     */
    public static final boolean shouldShowHeaderImage(TopicInfo topicInfo) {
        TopicInfo.PageInfo pageInfo = topicInfo.getPageInfo();
        CharSequence banner = pageInfo != null ? pageInfo.getBanner() : null;
        // A missing page info, a null banner or an empty banner all mean no header image.
        return !(banner == null || banner.length() == 0);
    }
}
