/*
 * Static setters that store the activity, adapter, users info and page id into a TopicController's
 * fields; DaggerTopicComponent calls all four during injection. They do no null checks, so a null
 * passed here surfaces only later, when the controller's getters throw.
 */
package app.topic.di;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.topic.model.TopicUsersInfo;

public final class TopicController_MembersInjector {
  public static void injectActivity(TopicController controller, TopicActivity activity)
  {
    controller.activity = activity;
  }
  
  public static void injectAdapter(TopicController controller, MultiTypeAdapter adapter)
  {
    controller.adapter = adapter;
  }
  
  public static void injectInfo(TopicController controller, TopicUsersInfo info)
  {
    controller.info = info;
  }
  
  public static void injectPageId(TopicController controller, String pageId)
  {
    controller.pageId = pageId;
  }
}
