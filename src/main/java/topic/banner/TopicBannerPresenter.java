/*
 * Drives the topic banner view: it loads the banner image, toggles the ads label and exposes the
 * image's clicks as an Observable. The controller calls setImageUrl and setAdsVisible after
 * subscribing to clicksObservable. Every method looks up its widget through the view's cache by
 * resource id.
 */
package topic.banner;

import android.widget.TextView;

import com.facebook.drawee.view.DraweeView;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.topic.banner.TopicBannerView;
import com.lorvodex.widgets.XYImageView;

import app.framework.BasePresenter2;
import app.theme.ColorUtils;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

import io.reactivex.Observable;

import kotlin.Unit;

public final class TopicBannerPresenter extends BasePresenter2<TopicBannerView> {

    public TopicBannerPresenter(TopicBannerView view) {
        super(view);
    }

    public final void setImageUrl(String url) {
        DraweeView imageView = (XYImageView) getView()._$_findCachedViewById(R.id.matrixTopicBannerImageView);
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = (com.facebook.drawee.generic.GenericDraweeHierarchy) imageView.getHierarchy();
        // The rounding params may be null, and then the overlay colour step is skipped.
        com.facebook.drawee.generic.RoundingParams roundingParams = hierarchy.getRoundingParams();
        if (roundingParams != null) {
            // The overlay colour is set to white on the image's rounded corners.
            roundingParams.setOverlayColor(ColorUtils.getColor(R.color.xhsTheme_colorWhite));
        }

        DraweeView imageView1 = (XYImageView) getView()._$_findCachedViewById(R.id.matrixTopicBannerImageView);
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy1 = (com.facebook.drawee.generic.GenericDraweeHierarchy) imageView1.getHierarchy();
        // Writes the params back, including a null that was read, so that the hierarchy applies
        // the changed overlay colour.
        hierarchy1.setRoundingParams(roundingParams);
        ((XYImageView) getView()._$_findCachedViewById(R.id.matrixTopicBannerImageView)).setImageURI(url);
    }

    public final void setAdsVisible(boolean visible) {
        // Shows or hides the ads label according to the flag.
        ViewUtils2.setVisible$default((TextView) getView()._$_findCachedViewById(R.id.mTopicAdsTextView), visible, null, 2, null);
    }

    public final Observable<Unit> clicksObservable() {
        // Emits Unit for each tap on the banner image, and the controller subscribes to these
        // emissions.
        return ViewClicks.clicks$default((XYImageView) getView()._$_findCachedViewById(R.id.matrixTopicBannerImageView), 0L, 1, null);
    }
}
