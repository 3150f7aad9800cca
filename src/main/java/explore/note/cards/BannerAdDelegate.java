/*
 * Adds an icon-and-text banner to the card's user row for ad items and shows it only for banner
 * type 0, while AdButtonDelegate handles type 1. The fill callback sets the icon image and the
 * label from the banner ad's icon data.
 */
package explore.note.cards;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvodex.entities.ad.AdsInfo;
import com.lorvodex.redview.R;

import app.utils.view.ViewUtils2;

import feed.component.ContainerViewHolder;
import feed.component.ItemComponent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BannerAdDelegate extends ItemComponent<AdsInfo, ContainerViewHolder> {
    @Override
    public int getLayoutId() {
        return R.layout.red_view_new_explore_note_banner_icon_v2;
    }

    @Override
    public int getParentId() {
        return R.id.ll_user_layout;
    }

    @Override
    public void bind(final ContainerViewHolder holder, final AdsInfo item) {
        super.bind(holder, item);

        // The icon banner is only shown for banner ads of type 0
        ViewUtils2.setVisible(holder.getContainerView(), item.getBannerAd() != null && item.getBannerAd().getType() == 0,
                new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        // With no banner ad or no icon, null is passed in place of a URL, so the
                        // call is still made on that path.
                        SimpleDraweeView iconView = (SimpleDraweeView) holder.getView(R.id.banner_icon);
                        iconView.setImageURI(item.getBannerAd() != null && item.getBannerAd().getIcon() != null ? item.getBannerAd().getIcon().getUrl() : null);

                        TextView textView = (TextView) holder.getView(R.id.banner_text);
                        // The nested ternary yields null when either the ad or its icon is
                        // missing, and TextView shows null text as empty.
                        textView.setText(item.getBannerAd() != null ? item.getBannerAd().getIcon() != null ? item.getBannerAd().getIcon().getText() : null : null);

                        return Unit.INSTANCE;
                    }
                });
    }

}
