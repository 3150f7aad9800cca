/*
 * Static setters that store the repository, activity, adapter and list-event observer on a
 * CollectionController's public fields; the component calls them during injection, and the
 * controller's getters throw until they have run.
 */
package videofeed.collection;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.feed.operate.VideoFeedRepository;

import dagger.MembersInjector;

import io.reactivex.Observer;

import app.feed.action.ListActions;

public final class CollectionMembersInjector {
  public static void setActivity(CollectionController instance, XhsActivity activity) {
    instance.activity = activity;
  }

  public static void setAdapter(CollectionController instance, MultiTypeAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void setRepo(CollectionController instance, VideoFeedRepository repo) {
    instance.repo = repo;
  }

  public static void setViewEvent(CollectionController instance,
      Observer<ListActions> viewEvent) {
    instance.viewEvent = viewEvent;
  }
}
