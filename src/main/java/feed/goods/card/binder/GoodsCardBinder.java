/*
 * Fills one goods card in a list from an ItemData: image, title and description, recommend row,
 * sale and member prices, first tag, click tracking, night-mode cover and card color.
 * onBindViewHolder runs the bind steps in a fixed order, and each step finds its views through the
 * holder's container view. Description layouts are shared across binds through the LayoutCache
 * singleton, keyed by item id. Every bound card feeds its clicks into the single clickSubject,
 * which callers read through getClickSubject.
 */
package feed.goods.card.binder;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.store.entities.feeds.ItemData;
import com.lorvodex.matrix.v2.store.entities.feeds.ItemPrice;
import com.lorvodex.matrix.v2.store.entities.feeds.RecommendReason;
import com.lorvodex.matrix.v2.store.entities.feeds.Tag;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;
import com.lorvodex.redview.widgets.StaticLayoutTextView;
import com.lorvodex.widgets.XYImageView;

import java.util.Objects;

import matrix.index.store.model.StoreBannersTrack;
import app.core.theme.ThemeUtils;
import app.theme.ColorUtils;
import multiadapter.BaseItemBinder;
import app.text.cache.LayoutCache;
import app.text.cache.TextLayoutHelper;
import app.core.utils.common.PriceFormatter;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

import io.reactivex.subjects.PublishSubject;

import kotlin.collections.CollectionsKt;

public final class GoodsCardBinder extends BaseItemBinder<ItemData, KotlinViewHolder> {

    /**
     * One subject serves every card this binder binds, so its subscribers see mapped clicks from
     * all rows.
     */
    public final PublishSubject<StoreBannersTrack> clickSubject;
    /**
     * These two strings are matched against ItemPrice.getType in bindPrices, and a price of any
     * other type is skipped there.
     */
    public final String salePriceType;

    public final String memberPriceType;

    public GoodsCardBinder() {
        this.clickSubject = PublishSubject.create();
        this.salePriceType = "sale_price";
        this.memberPriceType = "member_price";
    }

    public final PublishSubject<StoreBannersTrack> getClickSubject() {
        return this.clickSubject;
    }

    /**
     * The card color is reset on every bind from the theme's white color resource, resolved
     * through ColorUtils rather than the holder's context.
     */
    public final void bindCardBackground(KotlinViewHolder holder) {
        CardView cardView = (CardView)holder.getContainerView().findViewById(R.id.card_view);
        int backgroundColor = ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite);
        cardView.setCardBackgroundColor(backgroundColor);
    }

    /**
     * The item's aspect ratio is applied to the Fresco view, which then derives its height from
     * its width, before the image URI is loaded.
     */
    public final void bindImage(KotlinViewHolder holder, ItemData data) {
        SimpleDraweeView imageView = (SimpleDraweeView)holder.getContainerView().findViewById(R.id.goodsImage);
        imageView.setAspectRatio(data.imageRatio());
        imageView.setImageURI(data.getImage());
    }

    /**
     * The cover is shown only when ThemeUtils reports night mode for the item's context and is
     * hidden otherwise, so a recycled card follows the current mode.
     */
    public final void bindCoverInset(KotlinViewHolder holder) {
        View cover = holder.getContainerView().findViewById(R.id.layoutCover);
        Context context = holder.itemView.getContext();
        ViewUtils2.showIf(cover, ThemeUtils.isNightMode(context));
    }

    /**
     * Each bind subscribes a new click stream on the item view, passed through
     * ViewClicks.throttledClicks with a 1000 ms window. ItemClickMapper turns each click into a
     * StoreBannersTrack for this data and holder, and the result goes into clickSubject.
     */
    public final void bindClick(KotlinViewHolder holder, ItemData data) {
        ViewClicks.throttledClicks(holder.itemView, 1000L).map(new ItemClickMapper(data, holder)).subscribe(this.clickSubject);
    }

    /**
     * The title is always set, but the description view is shown only for a non-null, non-empty
     * description. A layout cached under the item id is reused; otherwise buildDescLayout measures
     * one and caches it. In either case invalidate then redraws the view with the new layout.
     */
    public final void bindTitleAndDesc(KotlinViewHolder holder, ItemData data) {
        TextView titleView = (TextView)holder.getContainerView().findViewById(R.id.goodsTitle);
        titleView.setText(data.getTitle());
        if (!TextUtils.isEmpty(data.getDesc())) {
            ViewUtils2.show((StaticLayoutTextView)holder.getContainerView().findViewById(R.id.goodsDescription));
            if (LayoutCache.getInstance().contains(data.getId())) {
                ((StaticLayoutTextView)holder.getContainerView().findViewById(R.id.goodsDescription)).setLayout(LayoutCache.getInstance().get(data.getId()));
            } else {
                this.buildDescLayout(holder, data);
            }

            ((StaticLayoutTextView)holder.getContainerView().findViewById(R.id.goodsDescription)).invalidate();
        } else {
            // Hiding the view here keeps a recycled card from showing the previous item's
            // description.
            ViewUtils2.hide((StaticLayoutTextView)holder.getContainerView().findViewById(R.id.goodsDescription));
        }

    }

    /**
     * The recommend row is shown only when the reason has both a non-empty icon and a non-empty
     * name. Every other case hides it, which also clears a row left visible by a recycled view.
     * The icon check runs twice, first through the item and then on the local reason.
     */
    public final void bindRecommend(KotlinViewHolder holder, ItemData data) {
        boolean noIcon = data.getRecommendReason().getIcon().length() == 0;

        if (noIcon) {
            ViewUtils2.hide((LinearLayout)holder.getContainerView().findViewById(R.id.recommendLayout));
        } else {
            RecommendReason recommendReason = data.getRecommendReason();
            boolean iconEmpty = recommendReason.getIcon().length() == 0;

            if (!iconEmpty) {
                boolean nameEmpty = recommendReason.getName().length() == 0;

                if (!nameEmpty) {
                    ViewUtils2.show((LinearLayout)holder.getContainerView().findViewById(R.id.recommendLayout));
                    ((XYImageView)holder.getContainerView().findViewById(R.id.recommendType)).setImageURI(recommendReason.getIcon());
                    TextView descView = (TextView)holder.getContainerView().findViewById(R.id.recommendDesc);
                    descView.setText(recommendReason.getName());
                    return;
                }
            }

            // This is reached when the icon is present but the name is empty.
            ViewUtils2.hide((LinearLayout)holder.getContainerView().findViewById(R.id.recommendLayout));
        }

    }

    /**
     * Every bind step sets or hides its own views, so nothing from the previous item survives in a
     * recycled holder. An early return inside bindPrices ends only that method, so bindTag and the
     * later steps still run.
     */
    @Override
    public void onBindViewHolder(KotlinViewHolder holder, ItemData item) {
        this.bindImage(holder, item);
        this.bindTitleAndDesc(holder, item);
        this.bindRecommend(holder, item);
        this.bindPrices(holder, item);
        this.bindTag(holder, item);
        this.bindClick(holder, item);
        this.bindCoverInset(holder);
        this.bindCardBackground(holder);
    }

    /**
     * The description is laid out in the theme's gray level 2 color at 13 sp, with the size taken
     * from the system metrics rather than the view's context. The layout is stored in LayoutCache
     * under the item id before it reaches the view, so later binds of the same id skip measuring.
     */
    public final void buildDescLayout(KotlinViewHolder holder, ItemData data) {
        TextLayoutHelper textLayoutHelper = TextLayoutHelper.INSTANCE;
        String desc = data.getDesc();
        int textColor = ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel2);
        Resources system = Resources.getSystem();
        // The unit is sp, taken from the system metrics. For example, with a
        // scaled density of 3.0, 13 sp becomes 39 px.
        float fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13.0F, system.getDisplayMetrics());
        // mask 8: the last layout argument keeps its default value
        StaticLayout normalLayout = textLayoutHelper.buildLayout(desc, textColor, fontSize);
        // An existing entry for the same id is replaced by the new layout.
        LayoutCache.getInstance().put(data.getId(), normalLayout);
        ((StaticLayoutTextView)holder.getContainerView().findViewById(R.id.goodsDescription)).setLayout(normalLayout);
    }

    /**
     * Both price views are hidden first. A non-null, non-empty price list is then sorted in place
     * by index and walked in that order. A sale price fills the first view in red, medium bold
     * text. A member price fills the second view in gray, extra-small text with a vip card icon.
     * If the same type appears twice, the later entry wins.
     */
    public final void bindPrices(KotlinViewHolder holder, ItemData data) {
        ViewUtils2.hide((TextView)holder.getContainerView().findViewById(R.id.goodsFirstPrice));
        ViewUtils2.hide((TextView)holder.getContainerView().findViewById(R.id.goodsSecondPrice));
        boolean noPrices;
        if (data.getItemPrice() != null && !data.getItemPrice().isEmpty()) {
            noPrices = false;
        } else {
            noPrices = true;
        }

        if (!noPrices) {
            // prices are shown in the order of their index
            CollectionsKt.sortWith(data.getItemPrice(), PriceIndexComparator.INSTANCE);

            for (ItemPrice price : data.getItemPrice()) {
                String type = price.getType();
                if (Objects.equals(type, this.salePriceType)) {
                    String priceText = PriceFormatter.INSTANCE.formatPrice(String.valueOf(price.getPrice()));
                    if (TextUtils.isEmpty(priceText)) {
                        // An empty formatted price ends the whole method, so prices later in the
                        // sorted list are not bound and their views stay hidden.
                        return;
                    }

                    // The ¥ sign adds one character, so the spans run to priceText.length() + 1.
                    // For priceText 12.5 the string is ¥12.5, and both spans cover indices 0 to 5.
                    SpannableString salePrice = new SpannableString('\u00a5' + priceText);
                    View itemView = holder.itemView;
                    salePrice.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), com.lorvodex.xhstheme.R.color.xhsTheme_colorRed)), 0, priceText.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    salePrice.setSpan(new TextAppearanceSpan(holder.itemView.getContext(), com.lorvodex.xhstheme.R.style.XhsTheme_fontMediumBold), 0, priceText.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView firstPriceView = (TextView)holder.getContainerView().findViewById(R.id.goodsFirstPrice);
                    firstPriceView.setText(salePrice);
                    ViewUtils2.show((TextView)holder.getContainerView().findViewById(R.id.goodsFirstPrice));
                    continue;
                }

                if (Objects.equals(type, this.memberPriceType)) {
                    String priceText = PriceFormatter.INSTANCE.formatPrice(String.valueOf(price.getPrice()));
                    if (TextUtils.isEmpty(priceText)) {
                        // As with the sale price, an empty result stops all remaining prices.
                        return;
                    }

                    SpannableString memberPrice = new SpannableString('\u00a5' + priceText);
                    int textColor = ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel1);
                    memberPrice.setSpan(new ForegroundColorSpan(textColor), 0, priceText.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    memberPrice.setSpan(new TextAppearanceSpan(holder.itemView.getContext(), com.lorvodex.xhstheme.R.style.XhsTheme_fontXSmall), 0, priceText.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView secondPriceView = (TextView)holder.getContainerView().findViewById(R.id.goodsSecondPrice);
                    secondPriceView.setText(memberPrice);
                    ViewUtils2.show((TextView)holder.getContainerView().findViewById(R.id.goodsSecondPrice));
                    TextView vipPriceView = (TextView)holder.getContainerView().findViewById(R.id.goodsSecondPrice);
                    Context context = holder.itemView.getContext();
                    // The icon goes at the start of the same second price view, sized by its
                    // intrinsic bounds.
                    vipPriceView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.matrix_minezo_icon_vipcard, null), null, null, null);
                }
            }
        }

    }

    /**
     * Only the first tag is shown. Type 1 gets one background drawable with opaque white text (-1
     * is 0xFFFFFFFF). Any other type gets the border drawable with opaque red text (-65536 is
     * 0xFFFF0000). The size of 10 is in sp, the unit TextView.setTextSize(float) uses.
     */
    public final void bindTag(KotlinViewHolder holder, ItemData data) {
        boolean noTags;
        if (data.getTags() != null && !data.getTags().isEmpty()) {
            noTags = false;
        } else {
            noTags = true;
        }

        if (!noTags) {
            ViewUtils2.show((TextView)holder.getContainerView().findViewById(R.id.goodsTag));
            Tag tagData = (Tag)data.getTags().get(0);
            if (tagData.getType() == 1) {
                int backgroundRes = R.drawable.matrix_profile_goods_item_mark_red_radius_1;
                TextView tagView = (TextView)holder.getContainerView().findViewById(R.id.goodsTag);
                Context context = holder.itemView.getContext();
                tagView.setBackground(context.getResources().getDrawable(backgroundRes, null));
                ((TextView)holder.getContainerView().findViewById(R.id.goodsTag)).setTextColor(-1);
            } else {
                int backgroundRes = R.drawable.matrix_profile_goods_item_mark_red_border_radius_1;
                TextView tagView = (TextView)holder.getContainerView().findViewById(R.id.goodsTag);
                Context context = holder.itemView.getContext();
                tagView.setBackground(context.getResources().getDrawable(backgroundRes, null));
                ((TextView)holder.getContainerView().findViewById(R.id.goodsTag)).setTextColor(-65536);
            }

            TextView tagView = (TextView)holder.getContainerView().findViewById(R.id.goodsTag);
            tagView.setTextSize(10.0F);
            tagView = (TextView)holder.getContainerView().findViewById(R.id.goodsTag);
            tagView.setText(tagData.getName());
        } else {
            // A null or empty tag list hides the tag view.
            ViewUtils2.hide((TextView)holder.getContainerView().findViewById(R.id.goodsTag));
        }

    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing false leaves attaching the item view to the list, which adds it to the parent
        // itself.
        View view = inflater.inflate(R.layout.matrix_goods_card_item_binder, parent, false);
        return new KotlinViewHolder(view);
    }
}
