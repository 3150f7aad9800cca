/*
 * Adds a call-to-action button to the card's content area for ad items and fills its label and
 * tinted background from the banner ad's button data. bind runs the base binding first. It then
 * passes ViewUtils2.setVisible the type check and a callback that fills the TextView. The callback
 * reads the banner ad again and changes nothing when the ad or its button is null.
 */
package explore.note.cards;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.lorvodex.entities.ad.AdsInfo;
import com.lorvodex.entities.ad.BannerAdButton;
import com.lorvodex.redview.R;

import app.utils.view.ViewUtils2;

import feed.component.ContainerViewHolder;
import feed.component.ItemComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdButtonDelegate extends ItemComponent<AdsInfo, ContainerViewHolder> {
    @Override
    public int getLayoutId() {
        return R.layout.red_view_new_explore_note_banner_ad_button_v2;
    }

    @Override
    public int getParentId() {
        return R.id.content;
    }

    @Override
    public void bind(final ContainerViewHolder holder, final AdsInfo item) {
        super.bind(holder, item);

        final TextView adButton = (TextView) holder.getView(R.id.ad_button);
        // The button is only shown for banner ads of type 1
        ViewUtils2.setVisible(adButton, item.getBannerAd() != null && item.getBannerAd().getType() == 1,
                new Function1<TextView, Unit>() {
                    @Override
                    public Unit invoke(TextView textView) {
                        // With no button data, the view keeps whatever text and background it
                        // already had from an earlier bind.
                        if (item.getBannerAd() != null && item.getBannerAd().getButton() != null) {
                            BannerAdButton button = item.getBannerAd().getButton();
                            textView.setText(button.getText());
                            // The background comes from the holder's resources with the context's
                            // theme. VectorDrawableCompat.create can return null, and then the
                            // background is set to null.
                            Drawable drawable = VectorDrawableCompat.create(holder.getResources(), R.drawable.red_view_banner_ad_button_bg, holder.getContext4().getTheme());
                            if (drawable != null) {
                                // getColor should return a color string that parseColor accepts,
                                // such as "#FF2442". Anything else leaves the drawable untinted.
                                String color = button.getColor();
                                if (color != null && !color.isEmpty()) {
                                    try {
                                        // SRC_IN paints the drawable's visible pixels in the
                                        // parsed color and keeps its shape, so "#FF2442" turns the
                                        // whole background that red.
                                        drawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
                                    } catch (IllegalArgumentException e) {
                                        // Unparseable color: keep the drawable's own color.
                                    }
                                }
                            }
                            // This runs whether or not tinting succeeded, so an unparseable color
                            // still sets the untinted drawable as the background.
                            textView.setBackground(drawable);
                        }
                        return Unit.INSTANCE;
                    }
                });
    }

}
