/*
 * Static setters that write the controller's public fields one by one.
 * DaggerTopicRelatedNoteComponent calls them in injectController after the presenter is injected.
 * They do no null checks of their own, so any null rejection happens in the providers or the
 * component before these run.
 */
package topic.relatednote.di;

import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.List;

import app.topic.model.TopicTitle;
import app.topic.model.TopicPlugin.NoteItem;
import dagger.MembersInjector;

public final class TopicRelatedNoteMembersInjector {
  public TopicRelatedNoteMembersInjector() {
  }

  public static void setActivity(TopicRelatedNoteController instance, TopicActivity activity) {
    instance.activity = activity;
  }

  public static void setRepo(TopicRelatedNoteController instance, TopicRepo repo) {
    instance.repo = repo;
  }

  public static void setAdapter(TopicRelatedNoteController instance, MultiTypeAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * The value written here is the topic name, not a separate page identifier.
   */
  public static void setPageId(TopicRelatedNoteController instance, String pageId) {
    instance.pageId = pageId;
  }

  public static void setNoteList(TopicRelatedNoteController instance, List<NoteItem> noteList) {
    instance.noteList = noteList;
  }

  public static void setTopicInfo(TopicRelatedNoteController instance, TopicTitle topicInfo) {
    instance.topicInfo = topicInfo;
  }
}
