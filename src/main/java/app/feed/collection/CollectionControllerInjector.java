/*
 * Stores a CollectionDialogController's dependencies by writing its public fields directly. The
 * component calls these static setters one field at a time, so injectMembers on an instance leaves
 * the controller untouched. A repeated call overwrites the field with the newer value.
 */
package app.feed.collection;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.MembersInjector;
import io.reactivex.Observer;

public final class CollectionControllerInjector implements MembersInjector<CollectionDialogController> {
    @Override
    public void injectMembers(CollectionDialogController instance) {
        // members are set through the static inject methods below
    }

    public static void injectAdapter(CollectionDialogController instance, MultiTypeAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectRepo(CollectionDialogController instance, CollectionFeedLoader repo) {
        instance.repo = repo;
    }

    public static void injectSelectedNoteIdObserver(CollectionDialogController instance, Observer<String> selectedNoteIdObserver) {
        instance.selectedNoteIdObserver = selectedNoteIdObserver;
    }
}
