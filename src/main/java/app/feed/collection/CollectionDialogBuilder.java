/*
 * Builds the collection dialog: it inflates the layout, creates a controller, and assembles a
 * component from the parent plus a module holding the opening note, the note list, the click
 * observer and the dialog, then wraps all three in a CollectionRouter. The module owns one
 * BehaviorSubject of note ids. Its observer side goes to the controller and to the click handler,
 * and its read-only side is exposed for item views, so an id pushed by either reaches every
 * subscriber. The Kotlin runtime checks each parameter for null and throws before anything is
 * built.
 */
package app.feed.collection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;

import app.feed.collection.item.CollectionItemClickConsumer;
import app.feed.collection.item.CollectionItemViewBuilder.CollectionItemDependency;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.List;

import app.framework.BaseBuilder2;
import app.framework.BaseComponent;
import app.framework.BasePresenter;
import dagger.Provides;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionDialogBuilder extends BaseBuilder2<View, CollectionRouter, CollectionDialogBuilder.CollectionDialogParent> {

    public interface CollectionDialogParent {

    }

    public interface CollectionDialogComponent extends BaseComponent<CollectionDialogController>, CollectionItemDependency {

    }

    public CollectionDialogBuilder(CollectionDialogParent collectionDialogParent) {
        super(collectionDialogParent);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parentViewGroup) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");

        // attachToRoot is false, so the view comes back unattached and the caller decides when it
        // joins the parent.
        View inflate = inflater.inflate(R.layout.matrix_video_feed_collection_dialog_layout, parentViewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…, parentViewGroup, false)");
        return inflate;
    }

    public final CollectionRouter buildRouter(ViewGroup parentViewGroup, NoteFeed noteFeed, List<NoteFeed> noteList,
                                              Observer<Pair<Integer, List<NoteFeed>>> itemClickObserver,
                                              AppCompatDialog dialog) {
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");
        Intrinsics.checkParameterIsNotNull(noteFeed, "noteFeed");
        Intrinsics.checkParameterIsNotNull(noteList, "noteList");
        Intrinsics.checkParameterIsNotNull(itemClickObserver, "itemClickObserver");
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");

        // The controller is created empty here. Its injected fields stay null until the component
        // injects it, and the controller's getters throw if they are read before that.
        View view = createView(parentViewGroup);
        CollectionDialogController presenter = new CollectionDialogController();

        DaggerCollectionDialogComponent.DaggerCollectionDialogBuilder builder = DaggerCollectionDialogComponent.builder();
        // The parent and the module must both be set before build, which otherwise fails.
        builder.setDependency(getDependency());
        builder.setModule(new CollectionDialogModule(view, presenter, noteFeed, noteList, itemClickObserver, dialog));
        CollectionDialogComponent component = builder.build();

        Intrinsics.checkExpressionValueIsNotNull(component, "component");
        return new CollectionRouter(view, presenter, component);
    }

    public static final class CollectionDialogModule extends BasePresenter<View, CollectionDialogController> {

        /**
         * The loader is built once per module from the opening note and list, so the controller
         * and the click handler share its current-note state.
         */
        public final CollectionFeedLoader repo;

        /**
         * A BehaviorSubject replays its latest id to each new subscriber, so views that subscribe
         * after a selection still receive it.
         */
        public final BehaviorSubject<String> selectedNoteIdSubject;

        public final Observer<Pair<Integer, List<NoteFeed>>> itemClickObserver;

        public final AppCompatDialog dialog;

        public CollectionDialogModule(View view,
                                      CollectionDialogController presenter,
                                      NoteFeed noteFeed,
                                      List<NoteFeed> noteList,
                                      Observer<Pair<Integer, List<NoteFeed>>> itemClickObserver,
                                      AppCompatDialog dialog) {
            super(view, presenter);
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(presenter, "controller");
            Intrinsics.checkParameterIsNotNull(noteFeed, "noteFeed");
            Intrinsics.checkParameterIsNotNull(noteList, "noteList");
            Intrinsics.checkParameterIsNotNull(itemClickObserver, "itemClickObserver");
            Intrinsics.checkParameterIsNotNull(dialog, "dialog");
            this.itemClickObserver = itemClickObserver;
            this.dialog = dialog;

            BehaviorSubject<String> subject = BehaviorSubject.create();
            Intrinsics.checkExpressionValueIsNotNull(subject, "BehaviorSubject.create<String>()");
            this.selectedNoteIdSubject = subject;
            this.repo = new CollectionFeedLoader(noteFeed, noteList);
        }

        public final CollectionFeedLoader getRepo() {
            return repo;
        }

        /**
         * hide() returns an observable that cannot be cast back to the subject, so pushes can only
         * go through the observer side.
         */
        public final Observable<String> getSelectedNoteIdStream() {
            Observable<String> hidden = this.selectedNoteIdSubject.hide();
            Intrinsics.checkExpressionValueIsNotNull(hidden, "selectedNoteIdPublishSubject.hide()");
            return hidden;
        }

        public final Observer<String> getSelectedNoteIdObserver() {
            return selectedNoteIdSubject;
        }

        /**
         * A new handler is built on each call; the component keeps the first one it gets.
         */
        public final CollectionItemClickConsumer createHandler() {
            return new SelectedNoteHandler(repo, itemClickObserver, selectedNoteIdSubject, dialog);
        }

        /**
         * Wraps the module's view in a new CollectionView on each call.
         */
        @Provides
        public final CollectionView presenter() {
            return new CollectionView(getView());
        }

        @Provides
        public final MultiTypeAdapter provideAdapter() {
            return new MultiTypeAdapter(0, null, 3, null);
        }
    }
}
