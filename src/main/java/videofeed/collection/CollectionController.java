/*
 * Drives one collection bar in the video feed: it redraws the bar when a note arrives, opens a
 * CollectionDialog on tap, and acts on the position the dialog sends back. Notes arrive through
 * onUpdateData and are kept in noteFeed, which the click handler reads later. positionSubject
 * links the two halves: it is handed to the dialog and subscribed in onAttach. The repository's
 * isFromCollection flag decides between refreshing the current list in place and opening a new
 * video feed page. repo, adapter, activity and viewEvent are filled by CollectionMembersInjector
 * and must be set before the handlers run.
 */
package videofeed.collection;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.CollectionInfo;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.collection.CollectionDialog;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.pages.VideoFeedV2Page;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import app.feed.action.ListActions;
import app.feed.action.ListEventType;
import app.feed.collection.CollectionTracker;
import app.feed.operate.VideoFeedRepository;
import app.minezo.noteclick.VideoFeedPayload;

import lorvodex.lifecycle.LifecycleComponentController;
import app.error.ErrorLogger;
import app.core.matrix.note.convert.mapper.NoteFeedConverter;
import app.utils.rx.ViewClicks;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionController extends LifecycleComponentController<CollectionPresenter, CollectionController, CollectionRouter, NoteFeed> {

	/**
	 * Starts as an empty NoteFeed, so a tap before the first onUpdateData still has an object to
	 * read; each update replaces it.
	 */
	public NoteFeed noteFeed = new NoteFeed();

	public final CollectionTracker tracker = new CollectionTracker();

	/**
	 * Carries (position, notes) pairs from the dialog back to OnPositionChange; a PublishSubject
	 * delivers only to subscribers present at emission time.
	 */
	public final PublishSubject<Pair<Integer, List<NoteFeed>>> positionSubject;


	/**
	 * Throws UninitializedPropertyAccessException until the component has injected repo; the
	 * adapter, activity and viewEvent getters follow the same pattern.
	 */
	public final VideoFeedRepository getRepo() {
		VideoFeedRepository repo = this.repo;
		if (repo != null) {
			return repo;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("repo");
			throw null;
		}
	}

	public VideoFeedRepository repo;

	public final MultiTypeAdapter getAdapter() {
		MultiTypeAdapter adapter = this.adapter;
		if (adapter != null) {
			return adapter;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("adapter");
			throw null;
		}
	}

	public final XhsActivity getActivity() {
		XhsActivity activity = this.activity;
		if (activity != null) {
			return activity;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("activity");
			throw null;
		}
	}

	public final Observer<ListActions> getViewEvent() {
		Observer viewEvent = this.viewEvent;
		if (viewEvent != null) {
			return viewEvent;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("viewEvent");
			throw null;
		}
	}

	public XhsActivity activity;
	public MultiTypeAdapter adapter;
	public Observer<ListActions> viewEvent;

	public CollectionController() {
		PublishSubject subject = PublishSubject.create();
		Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Pair<Int, List<NoteFeed>>>()");
		this.positionSubject = subject;
	}

	@Override
	public void onUpdateData(Function0<Integer> position, NoteFeed data, Object payload) {
		// noteFeed is replaced for every payload, but the bar is redrawn only for a null payload
		// or WITHOUT_VIDEO; any other payload leaves the view as it was.
		this.noteFeed = data;
		if (payload == null) {
			this.getPresenter().bindFeed(this.noteFeed);
		} else if (payload == VideoFeedPayload.WITHOUT_VIDEO) {
			this.getPresenter().bindFeed(this.noteFeed);
		}

	}

	@Override
	public void onAttach(Bundle savedInstanceState) {
		super.onAttach(savedInstanceState);
		final class OnCollectionClick extends Lambda implements Function1 {
			@Override
			public Object invoke(Object value) {
				this.invoke((Unit) value);
				return Unit.INSTANCE;
			}

			public final void invoke(Unit it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				// The tap is tracked before the collection check, so taps on a note with no
				// collection info are counted even though no dialog opens.
				tracker.trackCollectionClick(noteFeed);
				if (noteFeed.getCollectionInfo() == null) {
					return;
				}

				List notes;
				// The dialog gets the repository's notes only when isFromCollection is true.
				// Otherwise it starts with an empty list.
				if (getRepo().isFromCollection()) {
					notes = getRepo().getNotes();
				} else {
					notes = new ArrayList();
				}


				// Passing positionSubject lets the choice made in the dialog come back to
				// OnPositionChange below.
				CollectionDialog dialog = new CollectionDialog(getActivity(), notes, noteFeed, positionSubject);
				dialog.show();
			}

			public OnCollectionClick() {
				super(1);
			}
		}
		ViewClicks.bind(this.getPresenter().clicks(), this, new OnCollectionClick());
		final class OnPositionChange extends Lambda implements Function1 {
			@Override
			public Object invoke(Object value) {
				this.invoke((Pair) value);
				return Unit.INSTANCE;
			}

			public final void invoke(Pair pair) {

				final int position = ((Number) pair.getFirst()).intValue();
				final List data = (List) pair.getSecond();

				// With isFromCollection the received notes replace the current list. Otherwise
				// the picked note opens in a new video feed page.
				if (getRepo().isFromCollection()) {
					// updateData yields a pair of the new item list and the DiffResult against the
					// old one.
					Observable pairObservable = getRepo().updateData(data);
					Intrinsics.checkExpressionValueIsNotNull(pairObservable, "repo.updateData(data)");

					final class OnDataUpdated extends Lambda implements Function1 {
						public OnDataUpdated() {
							super(1);
						}

						@Override
						public Object invoke(Object value) {
							this.invoke((Pair) value);
							return Unit.INSTANCE;
						}

						public final void invoke(Pair it) {

							MultiTypeAdapter adapter = getAdapter();
							Object items = it.getFirst();
							Intrinsics.checkExpressionValueIsNotNull(items, "it.first");
							// Items are replaced before the diff is dispatched, so the adapter
							// already holds the list the DiffResult describes; the scroll to the
							// chosen position is sent only after the changes are dispatched.
							adapter.setItems((List) items);
							((DiffUtil.DiffResult) it.getSecond()).dispatchUpdatesTo(getAdapter());
							getViewEvent().onNext(new ListActions(ListEventType.SCROLL_TO, position));
						}

					}
					// Errors from the update stream are routed to ErrorLogger through
					// ThrowableLoggerFunction.
					ViewClicks.bind(pairObservable, CollectionController.this, new OnDataUpdated(), new ThrowableLoggerFunction(ErrorLogger.INSTANCE));


				} else {
					// getOrNull returns null for a position outside the list, e.g. position 3 in a
					// three-note list, and then nothing opens.
					NoteFeed note = (NoteFeed) CollectionsKt.getOrNull(data, position);
					if (note != null) {
						NoteItemBean item = NoteFeedConverter.Companion.convert(note);
						String id = note.getId();
						CollectionInfo collectionInfo = note.getCollectionInfo();
						String collectionId;
						// A missing collection info, or one with a null id, gives an empty
						// collectionId.
						if (collectionInfo == null || (collectionId = collectionInfo.getId()) == null) {
							collectionId = "";
						}

						// The page carries the note id, the source "collection", the converted
						// NoteItemBean and the collection id; the remaining arguments are fixed
						// empty, zero or -1 values.
						Page page = new VideoFeedV2Page(id, "collection", "", "", 0L, "", item, -1f, -1L, -1, "", collectionId);
						// The page URL and its bundle form the route, which is opened from the
						// injected activity.
						Routers.build(page.getUrl(), PageExtensionsKt.toBundle(page)).open(getActivity());
					}

				}
			}

			public OnPositionChange() {
				super(1);
			}
		}
		ViewClicks.bind(this.positionSubject, this, new OnPositionChange());

	}
}
