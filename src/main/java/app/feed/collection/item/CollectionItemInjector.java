/*
 * Static setters for the two controller fields that onAttach requires: the click consumer and the
 * selected-note id stream. They must run before the controller attaches; otherwise onAttach throws
 * UninitializedPropertyAccessException.
 */
package app.feed.collection.item;

import dagger.MembersInjector;
import io.reactivex.Observable;

public final class CollectionItemInjector implements MembersInjector<CollectionItemController> {
  public static void injectClickConsumer(CollectionItemController instance,
      CollectionItemClickConsumer clickConsumer) {
    instance.clickConsumer = clickConsumer;
  }

  public static void injectSelectedNoteIdObservable(CollectionItemController instance,
      Observable<String> selectedNoteIdObservable) {
    instance.selectedNoteIdObservable = selectedNoteIdObservable;
  }

  // Members are set through the static inject methods.
  @Override
  public void injectMembers(CollectionItemController instance) {
  }
}
