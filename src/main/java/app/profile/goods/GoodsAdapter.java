/*
 * Binds each GoodsData row in a two-column goods list: it sizes the image box to half the screen
 * width, loads the image, fills the title, description, price and tags, hides the brand icon, and
 * shows the cart icon. Clicks on the card and on the cart icon are mapped by CardClickMapper and
 * CartClickMapper into GoodsClickInfo values. Both streams feed one PublishSubject, so a single
 * subscriber to getClickSubject receives every row's clicks and tells them apart by ClickArea.
 * Views are looked up by id on each bind, so the layout inflated in onCreateViewHolder must
 * contain all of these ids.
 */
package app.profile.goods;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.profile.view.GoodsCoverView;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;
import com.lorvodex.widgets.XYImageView;

import app.utils.display.DensityUtils;
import app.utils.view.ViewUtils2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

import matrix.entities.GoodsData;
import matrix.utils.GoodsBindingUtils;

import multiadapter.BaseItemBinder;

import org.jetbrains.annotations.NotNull;

/**
 * 商品适配器
 */
public final class GoodsAdapter extends BaseItemBinder<GoodsData, KotlinViewHolder> {

    /**
     * Shared sink for every row's card and cart clicks; it is created once in the constructor and
     * each bind subscribes it to that row's click streams.
     */
    public final PublishSubject<GoodsClickInfo> clickSubject;

    /**
     * Returned as an Observable, so callers can only listen and cannot push values into the
     * subject.
     */
    @NotNull
    public final Observable<GoodsClickInfo> getClickSubject() {
        return this.clickSubject;
    }

    /**
     * Passes the image source to GoodsBindingUtils for loading; the cover overlay is bound
     * separately with the whole item.
     */
    public final void bindImage(@NotNull KotlinViewHolder holder, GoodsData item) {
        GoodsBindingUtils.loadImage((XYImageView) holder.getContainerView().findViewById(R.id.profile_goods_item_xyimg), item.getImage());
        ((GoodsCoverView) holder.getContainerView().findViewById(R.id.profile_goods_item_xyimg_cover)).bind(item, true);
    }

    /**
     * Each bind subscribes the subject to the card's click stream; CardClickMapper wraps every
     * click with this item and holder.
     */
    public final void bindCardClick(@NotNull KotlinViewHolder holder, GoodsData item) {
        Observable map = RxView.clicks((CardView) holder.getContainerView().findViewById(R.id.card_view)).map(
                new CardClickMapper(item, holder));
        map.subscribe(this.clickSubject);
    }

    /**
     * Prices go into two text views and the tags into a linear container; how they are formatted
     * is left to GoodsBindingUtils.
     */
    public final void bindPrice(@NotNull KotlinViewHolder holder, GoodsData item) {
        GoodsBindingUtils.bindPrice(holder.getContext(),
                (TextView) holder.getContainerView().findViewById(R.id.profile_goods_item_price),
                (TextView) holder.getContainerView().findViewById(R.id.profile_goods_item_second_price),
                item.getItemPrice());
        GoodsBindingUtils.bindTags(holder.getContext(),
                (LinearLayout) holder.getContainerView().findViewById(R.id.profile_goods_item_ll_tag),
                item.getTags());
    }

    /**
     * The cart icon is made visible on every bind before its click stream is wired to the shared
     * subject with area SHOPPING_CART.
     */
    public final void bindCartClick(@NotNull KotlinViewHolder holder, GoodsData item) {
        ImageView goodsCartView = (ImageView) holder.getContainerView().findViewById(R.id.iv_shopping_cart);
        ViewUtils2.show(goodsCartView);
        Observable map = RxView.clicks(goodsCartView).map(new CartClickMapper(item, holder));
        map.subscribe(this.clickSubject);
    }

    /**
     * Hands the description, title and new-arrival flag to GoodsBindingUtils together, so it can
     * lay out both text views as one.
     */
    public final void bindDesc(@NotNull KotlinViewHolder holder, GoodsData item) {
        GoodsBindingUtils.bindDescAndTitle((TextView) holder.getContainerView().findViewById(R.id.profile_goods_item_desc),(TextView) holder.getContainerView().findViewById(R.id.profile_goods_item_title),item.getDesc(),item.getTitle(),item.getNewArriving());
    }

    /**
     * The width fills one of two columns after three 5dp gaps. For example, on a 1080px screen
     * with density 3, 5dp becomes 15px, so width = (1080 - 45) / 2 = 517 after integer division.
     * The height is then derived from that width by the item.
     */
    public final void bindImageSize(@NotNull KotlinViewHolder holder, GoodsData item) {
        // two columns with three 5dp gaps
        int width = (DensityUtils.getScreenWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, Resources.getSystem().getDisplayMetrics()) * 3) / 2;
        int height = item.calculateHeight(width);
        // Height and width are set on the image frame's LayoutParams object; requestLayout is then
        // needed to apply the new size.
        ViewGroup.LayoutParams layoutParams = ((FrameLayout) holder.getContainerView().findViewById(R.id.profile_goods_item_img_fl)).getLayoutParams();
        layoutParams.height = height;
        layoutParams = ((FrameLayout) holder.getContainerView().findViewById(R.id.profile_goods_item_img_fl)).getLayoutParams();
        layoutParams.width = width;
        ((FrameLayout) holder.getContainerView().findViewById(R.id.profile_goods_item_img_fl)).requestLayout();
    }

    /**
     * Sizing runs first, so the image is loaded into a frame that already has its final size; the
     * brand icon is hidden on every bind.
     */
    @Override
    public void onBindViewHolder( @NotNull KotlinViewHolder holder,  GoodsData item) {
        this.bindImageSize(holder, item);
        this.bindCardClick(holder, item);
        this.bindImage(holder, item);
        this.bindDesc(holder, item);
        this.bindPrice(holder, item);
        ViewUtils2.hide((XYImageView) holder.getContainerView().findViewById(R.id.profile_goods_item_iv_brand));
        this.bindCartClick(holder, item);
    }

    @NotNull
    @Override
    public KotlinViewHolder onCreateViewHolder( @NotNull LayoutInflater inflater,  @NotNull ViewGroup parent) {
        // Inflated with attachToRoot false; RecyclerView adds the view to the parent itself.
        View view = inflater.inflate(R.layout.matrix_user_goods_list_item, parent, false);
        return new KotlinViewHolder(view);
    }

    /**
     * The subject exists before any bind, so every row subscribes to the same instance.
     */
    public GoodsAdapter() {
        super();
        PublishSubject<GoodsClickInfo> subject = PublishSubject.create();
        this.clickSubject = subject;
    }

    /**
     * The payload sent for each click: the bound item, which area was tapped, and the row's
     * adapter position at tap time. It has value semantics over these three fields.
     */
    public static final class GoodsClickInfo {
        @NotNull
        public final GoodsData goodsItem;
        @NotNull
        public final ClickArea clickArea;
        public final int position;

        @NotNull
        public final GoodsData getGoodsItem() {
            return this.goodsItem;
        }

        @NotNull
        public final ClickArea getClickArea() {
            return this.clickArea;
        }

        public final int getPosition() {
            return this.position;
        }

        public GoodsClickInfo( @NotNull GoodsData goodsItem,  @NotNull ClickArea clickArea, int position) {
            super();
            this.goodsItem = goodsItem;
            this.clickArea = clickArea;
            this.position = position;
        }

        @Override
        public String toString() {
            return "GoodsClickInfo(goodsItem=" + this.goodsItem + ", clickArea=" + this.clickArea + ", position=" + this.position + ")";
        }

        @Override
        public int hashCode() {
            GoodsData goodsItem = this.goodsItem;
            // Null checks guard the hash even though the fields are annotated non-null.
            int itemHash = goodsItem != null ? ((Object) goodsItem).hashCode() : 0;
            ClickArea clickArea = this.clickArea;
            // Combines the fields in the order item, area, position using factor 31, so two infos
            // that are equal under equals get the same hash.
            return (itemHash * 31 + (clickArea != null ? ((Object) clickArea).hashCode() : 0)) * 31 + Integer.hashCode(this.position);
        }

        @Override
        public boolean equals(Object other) {
            GoodsAdapter.GoodsClickInfo info;
            // A reference to itself is equal at once; otherwise the other object must be a
            // GoodsClickInfo whose item, area and position all match.
            if (this != other) {
                if (other instanceof GoodsAdapter.GoodsClickInfo) {
                    info = (GoodsAdapter.GoodsClickInfo) other;
                    if (Intrinsics.areEqual(this.goodsItem, info.goodsItem) && Intrinsics.areEqual(this.clickArea, info.clickArea) && this.position == info.position) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * The two tappable parts of a goods row that GoodsClickInfo can report.
     */
    public enum ClickArea {

        CARD,
        SHOPPING_CART;

    }
}
