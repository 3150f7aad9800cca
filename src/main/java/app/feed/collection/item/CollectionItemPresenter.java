/*
 * Sizes and fills one collection item view. The constructor derives a fixed item width from the
 * screen width, and a height that keeps a 176:132 design ratio. bindFeed applies that size, loads
 * the first image and sets the title. updateSelection switches the background and grows the item
 * by a border when it is selected. bindFeed always ends with updateSelection, so the selected
 * state decides the final size.
 */
package app.feed.collection.item;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvodex.entities.ImageBean;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.widgets.XYImageView;

import app.framework.BasePresenter2;
import app.widgets.AvatarShape;
import app.widgets.ImageRequestOptions;
import app.utils.display.DensityUtils;
import app.utils.rx.ViewClicks;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionItemPresenter extends BasePresenter2<View> {

    public final int imageWidth;
    public final int imageHeight;

    public CollectionItemPresenter(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        int screenWidth = DensityUtils.getScreenWidth();
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        // Example at density 3 on a 1080 px screen: the 15 dp margin is 45 px, so imageWidth =
        // (1080 - 45) / 2.5 = 414 px, truncated to int.
        int horizontalMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, system.getDisplayMetrics());
        this.imageWidth = (int) (((double) (screenWidth - horizontalMargin)) / 2.5d);
        Resources system1 = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system1, "Resources.getSystem()");
        // Continuing the example: 176 dp = 528 px and 132 dp = 396 px, so imageHeight = 414 * 528
        // / 396 = 552 px. Integer division drops any remainder.
        int designHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 176f, system1.getDisplayMetrics());
        Resources system2 = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system2, "Resources.getSystem()");
        int designWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 132f, system2.getDisplayMetrics());
        this.imageHeight = (this.imageWidth * designHeight) / designWidth;
    }

    public final void bindFeed(NoteFeed noteFeed, boolean isSelected) {
        Intrinsics.checkParameterIsNotNull(noteFeed, "noteFeed");
        int cornerRadius;
        View view = getView();
        // The size set here is overwritten by updateSelection at the end of bindFeed, which adds
        // the border width.
        ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = this.imageWidth;
            layoutParams.height = this.imageHeight;
        } else {
            layoutParams = null;
        }
        view.setLayoutParams(layoutParams);
        // Only the first image is used. With an empty image list, no image request is made.
        ImageBean imageBean = (ImageBean) CollectionsKt.firstOrNull(noteFeed.getImageList());
        if (imageBean != null) {
            // calculateHeight returns the image's height when it is scaled to imageWidth.
            int calculatedHeight = imageBean.calculateHeight(this.imageWidth);
            int maxHeight = this.imageHeight;
            Resources system = Resources.getSystem();
            Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
            // Images that come within 16 dp of the item height get 8 dp corners; shorter images
            // get 0. Example at density 3: the limit is 552 - 48 = 504 px, so a 510 px image gets
            // 24 px corners and a 400 px image gets none.
            if (calculatedHeight >= maxHeight - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, system.getDisplayMetrics())) {
                Resources system1 = Resources.getSystem();
                Intrinsics.checkExpressionValueIsNotNull(system1, "Resources.getSystem()");
                cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, system1.getDisplayMetrics());
            } else {
                cornerRadius = 0;
            }
            XYImageView imageView = (XYImageView) getView().findViewById(R.id.image);
            String url = imageBean.getUrl();
            int width = this.imageWidth;
            // Requests the image at the item width and its calculated height, as a rounded
            // rectangle with the chosen corner radius.
            XYImageView.loadImage(imageView, new ImageRequestOptions(url, width, calculatedHeight, AvatarShape.ROUNDED_RECT, cornerRadius, 0, null, 0, 0.0f, 480, null), null, 2, null);
        }
        TextView textView = (TextView) getView().findViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.title");
        textView.setText(noteFeed.getTitle());
        updateSelection(isSelected);
    }

    /**
     * A selected item gets the selected background and grows by 2 dp in each dimension. An
     * unselected item gets the unselected background at the base size. Example at density 3: 414 x
     * 552 becomes 420 x 558.
     */
    public final void updateSelection(boolean isSelected) {
        int backgroundRes = R.drawable.matrix_video_collection_item_unselected_bg;
        int borderWidth = 0;
        if (isSelected) {
            backgroundRes = R.drawable.matrix_video_collection_item_selected_bg;
            Resources system = Resources.getSystem();
            Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
            borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, system.getDisplayMetrics());
        }
        getView().setBackgroundResource(backgroundRes);
        View view = getView();
        ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = this.imageWidth + borderWidth;
            layoutParams.height = this.imageHeight + borderWidth;
        } else {
            layoutParams = null;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Stream that emits on each click anywhere on the item view.
     */
    public final Observable<Unit> viewClicks() {
        return ViewClicks.clicks(getView(), 0L, 1, null);
    }
}
