/*
 * Builds one collection-bar list item by inflating its layout, pairing the view with a new
 * CollectionController and assembling a component that later fills the controller with its
 * presenter, streams, repository, adapter, event sink and activity. build is the entry point: it
 * wraps the view and controller in a CollectionViewModule, joins that with the host's
 * CollectionDependency in CollectionItemComponentImpl, and returns a CollectionRouter holding all
 * three. CollectionDependency lists what the surrounding feed must supply, and
 * CollectionViewModule creates the CollectionPresenter over the same view.
 */
package videofeed.collection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.feed.action.ListActions;
import app.feed.operate.VideoFeedRepository;

import app.framework.BaseBuilder2;
import app.framework.BaseComponent;
import app.framework.BasePresenter;
import lorvodex.lifecycle.HolderEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionBuilder extends BaseBuilder2<View, CollectionRouter, CollectionBuilder.CollectionDependency> {


	public CollectionBuilder(CollectionDependency dependency) {
		super(dependency);
	}

	/**
	 * Each call creates its own view, controller and component, so no two items share a
	 * controller; a null component fails the Kotlin check with an IllegalStateException.
	 */
	public final CollectionRouter build(ViewGroup parentViewGroup) {
		View view = (View) super.createView(parentViewGroup);
		CollectionController controller = new CollectionController();
		CollectionItemComponentImpl.Builder builder = CollectionItemComponentImpl.builder();
		builder.setDependency((CollectionDependency) super.getDependency());
		builder.setModule(new CollectionViewModule(view, controller));
		CollectionItemComponent component = builder.build();

		Intrinsics.checkExpressionValueIsNotNull(component, "component");

		return new CollectionRouter(view, controller, component);
	}

	@Override
	public View inflateView(LayoutInflater inflater, ViewGroup parentViewGroup) {
		// attachToRoot is false, so the parent only lends layout params and the returned view is
		// the item's own root, not the parent.
		View view = inflater.inflate(R.layout.matrix_video_feed_item_collection_layout, parentViewGroup, false);

		Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026, parentViewGroup, false)");

		return view;
	}

	public interface CollectionDependency {

		/**
		 * Each item carries the same three values that CollectionController.onUpdateData takes: a
		 * position supplier, the note and a payload.
		 */
		Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream();

		Observable<Pair<HolderEvent, Integer>> adsSubject();

		VideoFeedRepository repository();

		MultiTypeAdapter adapter();

		Observer<ListActions> viewEvents();

		XhsActivity activity2();

	}

	public interface CollectionItemComponent extends BaseComponent<CollectionController> {
	}

	public static final class CollectionViewModule extends BasePresenter<View, CollectionController> {
		public CollectionViewModule(View view, CollectionController controller) {
			super(view, controller);
		}

		/**
		 * Each call makes a new presenter; the component caches the first one, so a controller
		 * sees a single presenter.
		 */
		public final CollectionPresenter presenter() {
			return new CollectionPresenter(super.getView());
		}
	}
}
