/*
 * Static field setters the component uses to fill a NoteRecommendWordsController. Each assigns
 * straight into a controller field, so those fields must be visible within this package. Parameter
 * names differ from their targets: injectViewModel sets trackHelper, injectStateSubject sets
 * sessionOptional, injectClickSubject sets eventSubject, and injectEventSource sets
 * noteRecommendObservable.
 */
package note.recommendwords;

import app.note.recommend.NoteRecommendAction;
import app.note.recommend.NoteRecommendSession;
import app.note.recommend.NoteRecommendTracker;
import app.note.recommend.repo.NoteRecommendRemote;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import dagger.MembersInjector;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import kotlin.Pair;

public abstract class NoteRecommendWordsInjector implements MembersInjector<NoteRecommendWordsController> {
  public static void injectActivity(NoteRecommendWordsController instance, XhsActivity activity) {
    instance.activity = activity;
  }

  public static void injectViewModel(NoteRecommendWordsController instance, NoteRecommendTracker viewModel) {
    instance.trackHelper = viewModel;
  }

  public static void injectRepository(NoteRecommendWordsController instance, NoteRecommendRemote repository) {
    instance.repo = repository;
  }

  public static void injectStateSubject(NoteRecommendWordsController instance,
      com.google.common.base.Optional<NoteRecommendSession> stateSubject) {
    instance.sessionOptional = stateSubject;
  }

  public static void injectClickSubject(NoteRecommendWordsController instance,
      Subject<Pair<NoteRecommendAction, Object>> clickSubject) {
    instance.eventSubject = clickSubject;
  }

  public static void injectEventSource(NoteRecommendWordsController instance,
      Observable<Pair<NoteRecommendAction, Object>> eventSource) {
    instance.noteRecommendObservable = eventSource;
  }
}
