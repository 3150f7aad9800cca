/*
 * Static setters that ContactComponentImpl uses to put the activity, list adapter and repository
 * into a ContactController's public fields; each call overwrites the earlier value.
 */
package matrix.lordarel.search.contact;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.MembersInjector;

import app.recommend.injection.LordaRelRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactInjector {
  public static void injectActivity(ContactController instance, XhsActivity activity) {
    instance.activity = activity;
  }

  public static void injectAdapter(ContactController instance, MultiTypeAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectRepo(ContactController instance, LordaRelRepository repo) {
    instance.repo = repo;
  }
}
