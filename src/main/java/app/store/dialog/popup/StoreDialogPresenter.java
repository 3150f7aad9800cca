/*
 * Sizes and loads the popup cover through the view, and exposes the view's close and cover click
 * streams for the controller to subscribe to.
 */
package app.store.dialog.popup;

import android.content.res.Resources;
import android.util.TypedValue;

import com.lorvodex.matrix.v2.store.storedialog.StoreDialogView;

import app.framework.BasePresenter2;
import app.utils.display.DensityUtils;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class StoreDialogPresenter extends BasePresenter2<StoreDialogView> {

    public final void showImage(String imageUrl, int width, int height, float radius) {
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        float screenWidth = DensityUtils.getScreenWidth();
        // The cover takes 78% of the screen width and keeps the image's aspect ratio
        int coverWidth = (int)(DensityUtils.toPx(TypedValue.applyDimension(1, screenWidth, Resources.getSystem().getDisplayMetrics())) * 0.78);
        // Integer math with the multiply first, so only the final division truncates: a 780 px
        // cover for a 600x400 image gives 780*400/600 = 520; a width of zero throws
        // ArithmeticException.
        int coverHeight = coverWidth * height / width;
        ((StoreDialogView)this.getView()).loadCover(imageUrl, coverWidth, coverHeight, radius);
    }

    public final Observable<Unit> onCloseClick() {
        return ((StoreDialogView)this.getView()).getCloseClicks();
    }

    public final Observable<Unit> onBubbleClick() {
        return ((StoreDialogView)this.getView()).getCoverClicks();
    }

    public StoreDialogPresenter(StoreDialogView view) {
        super(view);
    }
}
