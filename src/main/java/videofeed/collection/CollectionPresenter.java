/*
 * Draws the collection bar and exposes its taps. bindFeed either shows the bar with the collection
 * name put into a formatted string resource or hides the whole view, and clicks emits a Unit for
 * each tap on the root view.
 */
package videofeed.collection;

import android.view.View;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.framework.BasePresenter2;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionPresenter extends BasePresenter2<View> {


	public final void bindFeed(NoteFeed noteFeed) {
		Intrinsics.checkParameterIsNotNull(noteFeed, "noteFeed");
		// The bar is hidden for notes with an illegal status (unless the cooperation status is 401) and for notes outside a collection.
		if (noteFeed.getIllegalInfo().getStatus() <= 1 || noteFeed.getOrderCooperate().getStatus() == 401) {
			if (noteFeed.getCollectionInfo() == null) {
				ViewUtils2.hide(this.getView());
			} else {
				ViewUtils2.show(this.getView());
				TextView tx = (TextView) this.getView().findViewById(R.id.collectionName);
				Intrinsics.checkExpressionValueIsNotNull(tx, "view.collectionName");
				tx.setText(this.getView().getResources().getString(R.string.matrix_video_feed_collection_bar_name, new Object[]{noteFeed.getCollectionInfo().getName()}));
			}

		} else {
			ViewUtils2.hide(this.getView());
		}
	}

	public final Observable<Unit> clicks() {
		return ViewClicks.clicks$default(this.getView(), 0L, 1, null);
	}

	public CollectionPresenter(View view) {
		super(view);
	}
}
