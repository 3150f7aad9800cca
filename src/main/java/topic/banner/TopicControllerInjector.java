/*
 * Static setters that DaggerTopicComponent.injectController uses to write the activity, page id
 * and banner info into a TopicController's public fields.
 */
package topic.banner;

import com.lorvodex.matrix.v2.topic.TopicActivity;

import app.topic.model.TopicPlugin.TopicBannerInfo;

public final class TopicControllerInjector {
   public static void setActivity(TopicController controller, TopicActivity activity) {
      controller.activity = activity;
   }

   public static void setPageId(TopicController controller, String pageId) {
      controller.pageId = pageId;
   }

   public static void setInfo(TopicController controller, TopicBannerInfo info) {
      controller.info = info;
   }
}
