/*
 * Binds a live room card in a feed list: onBindViewHolder fills the card's cover, title, member
 * count, live tag, data tag and goods banner, and turns throttled clicks into ClickInfo values
 * sent to clickSubject. Whether the card has goods items decides several parts. The member count
 * and data tag can appear only without goods, the banner only with them, and the cover height
 * follows the same split. Each banner page comes from buildGoodsView, which calls bindPrice and
 * then bindTag, and bindTag measures tag and price to decide whether the tag fits. The goodsViews
 * list is one field shared by all binds and is cleared and refilled whenever the banner setter
 * runs.
 */
package feed.goods.card.binder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.store.banner.BannerLayout;
import com.lorvodex.matrix.store.view.LiveTagDataView;
import com.lorvodex.matrix.v2.store.entities.feeds.ItemData;
import com.lorvodex.matrix.v2.store.entities.feeds.ItemPrice;
import com.lorvodex.matrix.v2.store.entities.feeds.LiveCard;
import com.lorvodex.matrix.v2.store.entities.feeds.Tag;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import app.theme.ColorUtils;
import app.utils.display.DensityUtils;
import app.core.utils.common.PriceFormatter;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import multiadapter.BaseItemBinder;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import app.utils.HashUtils;

/**
 * Item binder for a live room card with its goods banner
 *
 */
public final class LiveCardBinder extends BaseItemBinder<LiveCard, KotlinViewHolder> {


    /**
     * Emits click info when a live card is clicked
     */
    public final PublishSubject<ClickInfo> clickSubject = PublishSubject.create();
    /**
     * Returns the one subject that every bound card's clicks are subscribed into, so a single
     * observer sees clicks from all rows.
     */
    public final PublishSubject<ClickInfo> getClickSubject() {
        return this.clickSubject;
    }

    /**
     * a view list for goods banner
     */
    public final ArrayList<View> goodsViews = new ArrayList<>();

    /**
     * Builds one banner page for a goods item by inflating the inner goods layout into a new
     * RelativeLayout, attached as its root, then filling title, price, tag and image. The price
     * must be bound before the tag, because bindTag measures the price view's text to decide
     * whether the tag fits.
     */
    public final RelativeLayout buildGoodsView(final KotlinViewHolder holder, ItemData item) {
        RelativeLayout goodsItemView = new RelativeLayout(holder.getContext());
        LayoutInflater.from(holder.getContext()).inflate(R.layout.matrix_store_live_inner_goods_layout, goodsItemView, true);

        // Title
        TextView goodsTitle = (TextView)goodsItemView.findViewById(R.id.goodsTitle);
        goodsTitle.setText(item.getTitle());

        // Price
        TextView goodsPrice = (TextView)goodsItemView.findViewById(R.id.goodsPrice);
        this.bindPrice(holder, item, goodsPrice);

        // Tags
        TextView goodsTag = (TextView)goodsItemView.findViewById(R.id.goodsTag);
        // Looks up the same goodsPrice view again; bindTag uses it only to measure its width.
        TextView goodsPriceView = (TextView)goodsItemView.findViewById(R.id.goodsPrice);
        this.bindTag(holder, item, goodsTag, goodsPriceView);

        // Image
        SimpleDraweeView goodsImage = (SimpleDraweeView)goodsItemView.findViewById(R.id.iv_goods);
        goodsImage.setImageURI(item.getImage());

        return goodsItemView;
    }

    /**
     * Hides the tag unless two sums compare well. The row's width is the fixed spacing plus the
     * measured price and tag widths. The room is half of the screen width less 15dp, and the row
     * must fit in it.
     */
    public final void updateTagVisibility(final TextView tagView, TextView priceView) {
        boolean fits = false;
        // Mode UNSPECIFIED makes each view report its natural content width.
        int wrapContentMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tagView.measure(wrapContentMeasureSpec, wrapContentMeasureSpec);
        priceView.measure(wrapContentMeasureSpec, wrapContentMeasureSpec);
        float dp = (float)20;
        Resources res = Resources.getSystem();
        // The unit is dip, converted with the system display metrics rather than the view's context.
        int space20 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
        dp = (float)46;
        res = Resources.getSystem();
        int space46 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
        dp = (float)10;
        res = Resources.getSystem();
        int space10 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
        // Measured widths are in pixels, which matches the dip values converted above.
        int priceWidth = priceView.getMeasuredWidth();
        dp = (float)5;
        res = Resources.getSystem();
        int priceGap = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
        int tagWidth = tagView.getMeasuredWidth();
        res = Resources.getSystem();
        // dp is still 5 here, so tagGap equals priceGap.
        int tagGap = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
        int screenWidth = DensityUtils.getScreenWidth();
        dp = (float)15;
        res = Resources.getSystem();
        // The tag is shown only if the goods row fits into half of the usable screen width
        if ((space20 + space46 + space10 + priceWidth + priceGap + tagWidth + tagGap) <= (screenWidth - (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics())) / 2) {
            fits = true;
        }

        ViewUtils2.showIf$default(tagView, fits, null, 2, null);
    }

    /**
     * Sets the card color to the theme white on every bind, so a reused holder gets it back as
     * well.
     */
    public final void setCardBackground(KotlinViewHolder holder) {
        ((CardView)holder.getContainerView().findViewById(R.id.liveCardView)).setCardBackgroundColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite));
    }

    /**
     * Hides the price view, then walks the item's prices in ascending index order. A sale price
     * sets red, bold "¥" text. A member price sets the same text plus a VIP icon on the left and
     * ends the scan. A later sale price replaces an earlier one, and a member price replaces any
     * sale price before it. With no prices, no matching type, or an empty formatted price on the
     * first match, the view stays hidden.
     */
    public final void bindPrice(KotlinViewHolder holder, ItemData item, TextView priceTag) {
        ViewUtils2.hide(priceTag);
        Collection<ItemPrice> itemPrices = item.getItemPrice();
        if (itemPrices == null || itemPrices.isEmpty()) {
            return;
        }

        // Prices are sorted by index; a member price ends the loop
        kotlin.collections.CollectionsKt.sortWith(item.getItemPrice(), PriceComparator.INSTANCE);
        Iterator<ItemPrice> priceIterator = item.getItemPrice().iterator();

        SpannableString priceText;
        ItemPrice itemPrice;
        // Example: prices [member at index 2, sale at index 1] sort to sale then member. The sale
        // price is shown first, then the member price overwrites it with its icon, and the loop
        // stops.
        do {
            if (!priceIterator.hasNext()) {
                return;
            }

            itemPrice = priceIterator.next();
            String type = itemPrice.getType();
            // areEqual accepts nulls, so a null type matches neither constant and that price is
            // skipped.
            if (Intrinsics.areEqual(type, this.salePriceType)) {
                String priceStr = PriceFormatter.INSTANCE.formatPrice(String.valueOf(itemPrice.getPrice()));
                if (TextUtils.isEmpty(priceStr)) {
                    return;
                }

                priceText = new SpannableString("¥" + priceStr);
                // The span covers "¥" plus the digits, which is the whole string.
                priceText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.getContext(), com.lorvodex.xhstheme.R.color.xhsTheme_colorRed)), 0, priceStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // For "12.5" the text "¥12.5" has length 5, which is priceStr.length() + 1.
                priceText.setSpan(new TextAppearanceSpan(holder.getContext(), com.lorvodex.xhstheme.R.style.XhsTheme_fontMediumBold), 0, priceStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceTag.setText(priceText);
                ViewUtils2.show(priceTag);
            } else if (Intrinsics.areEqual(type, this.memberPriceType)) {
                String priceStr = PriceFormatter.INSTANCE.formatPrice(String.valueOf(itemPrice.getPrice()));
                if (TextUtils.isEmpty(priceStr)) {
                    return;
                }

                priceText = new SpannableString("¥" + priceStr);
                priceText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.getContext(), com.lorvodex.xhstheme.R.color.xhsTheme_colorRed)), 0, priceStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceText.setSpan(new TextAppearanceSpan(holder.getContext(), com.lorvodex.xhstheme.R.style.XhsTheme_fontMediumBold), 0, priceStr.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceTag.setText(priceText);
                ViewUtils2.show(priceTag);
                // The WithIntrinsicBounds variant sizes the icon from its own dimensions, unlike
                // bindMemberCount, which sets the bounds itself.
                priceTag.setCompoundDrawablesWithIntrinsicBounds(holder.getContext().getResources().getDrawable(R.drawable.matrix_minezo_icon_vipcard, null), null, null, null);
            }
        } while (!Intrinsics.areEqual(itemPrice.getType(), this.memberPriceType));
    }

    /**
     * Shows only the first tag. Type 1 gets a filled red background with white text, and any other
     * type a red border with red text. The view is shown first and may then be hidden again by
     * updateTagVisibility if the row is too wide.
     */
    public final void bindTag(KotlinViewHolder holder, ItemData item, TextView tagView, TextView priceView) {
        Collection<Tag> tags = item.getTags();
        if (tags == null || tags.isEmpty()) {
            ViewUtils2.hide(tagView);
            return;
        }

        ViewUtils2.show(tagView);

        // Only element 0 is used; the cast implies getTags returns a List.
        Tag tag = (Tag) item.getTags().get(0);
        if (tag.getType() == 1) {
            int redBackground = R.drawable.matrix_profile_goods_item_mark_red_radius_1;
            tagView.setBackground(holder.getContext().getResources().getDrawable(redBackground, null));
            tagView.setTextColor(-1);
        } else {
            int redBorderBackground = R.drawable.matrix_profile_goods_item_mark_red_border_radius_1;
            tagView.setBackground(holder.getContext().getResources().getDrawable(redBorderBackground, null));
            tagView.setTextColor(-65536);
        }

        tagView.setText(tag.getName());
        this.updateTagVisibility(tagView, priceView);
    }

    /**
     * Maps each throttled click on the whole item view to a ClickInfo and feeds it into
     * clickSubject. The position is read when the click arrives, not at bind time, so it reflects
     * the holder's adapter position at that moment.
     */
    public final void bindCardClick(final KotlinViewHolder holder, final LiveCard card) {
        ViewClicks.throttleClicks$default(holder.itemView, 0L, 1, null).map(new Function<Unit, ClickInfo>() {
            @Override
            public final ClickInfo apply(Unit it) {
                return new ClickInfo(holder.getAdapterPosition(), card);
            }
        }).subscribe(this.clickSubject);
    }

    /**
     * Picks the live tag title: "top" and "newHost" get their own strings, while "living" and any
     * other value keep the ongoing-live string. The switch on hashCode followed by equals works as
     * a string switch, so status must be non-null.
     */
    public final void bindLiveTag(KotlinViewHolder holder, String status) {
        LiveTagDataView tagView = (LiveTagDataView)holder.getContainerView().findViewById(R.id.tagView);
        Context context = holder.getContext();

        int resId = R.string.matrix_live_ongoing;
        switch(status.hashCode()) {
            case -1102429527:
                if (status.equals("living")) {
                    resId = R.string.matrix_live_ongoing;
                }
                break;
            case 115029:
                if (status.equals("top")) {
                    resId = R.string.matrix_store_feed_live_card_tag_top;
                }
                break;
            case 1844855656:
                if (status.equals("newHost")) {
                    resId = R.string.matrix_store_feed_live_card_tag_new_host;
                }
                break;
        }

        String title = context.getString(resId);
        tagView.setTitle(title);
    }

    /**
     * Shows the data tag only when status is not blank and the card has no goods. The title maps
     * "draw", "pk" and "redPacket" to their own strings, and "goodPromotion" or any other value to
     * the goods-promotion string.
     */
    public final void bindDataTag(final KotlinViewHolder holder, final String status, boolean itemsIsEmpty) {
        final LiveTagDataView dataView = (LiveTagDataView)holder.getContainerView().findViewById(R.id.dataView);
        boolean visible;
        if (!StringsKt.isBlank(status) && itemsIsEmpty) {
            visible = true;
        } else {
            visible = false;
        }

        // The title is set inside the callback given to showIf, using the status captured at bind
        // time.
        ViewUtils2.showIf(dataView, visible, new Function1<LiveTagDataView, Unit>() {
            public final void applyTagTitle(LiveTagDataView tagDataView) {
                Context context = holder.getContext();
                int resId = R.string.matrix_store_feed_live_card_data_good_promotion;
                switch(status.hashCode()) {
                    case -1872289690:
                        if (status.equals("goodPromotion")) {
                            resId = R.string.matrix_store_feed_live_card_data_good_promotion;
                        }
                        break;
                    case 3091780:
                        if (status.equals("draw")) {
                            resId = R.string.matrix_store_feed_live_card_data_draw;
                        }
                        break;
                    case 3579:
                        if (status.equals("pk")) {
                            resId = R.string.matrix_store_feed_live_card_data_pk;
                        }
                        break;
                    case 977830009:
                        if (status.equals("redPacket")) {
                            resId = R.string.matrix_store_feed_live_card_data_red_packet;
                        }
                        break;
                }

                String title = context.getString(resId);
                tagDataView.setTitle(title);
            }

            @Override
            public Unit invoke(LiveTagDataView tagDataView) {
                this.applyTagTitle(tagDataView);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Loads the cover at a width-to-height ratio of 0.75. It sizes the cover layout to 60dp tall
     * without goods or 120dp with goods, converted with the system display metrics.
     */
    public final void bindCover(KotlinViewHolder holder, LiveCard item) {
        SimpleDraweeView liveImageView = (SimpleDraweeView)holder.getContainerView().findViewById(R.id.liveCoverImage);
        liveImageView.setAspectRatio(0.75F);
        liveImageView.setImageURI(item.getLiveCover());

        boolean itemsEmpty = item.getItemsInfo().isEmpty();
        View layoutCover = holder.getContainerView().findViewById(R.id.layoutCover);
        // The height is written into the view's existing LayoutParams object rather than a new
        // one.
        ViewGroup.LayoutParams lp = layoutCover.getLayoutParams();
        float height;
        if(itemsEmpty) {
            height = (float) 60;
            Resources res = Resources.getSystem();
            height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, res.getDisplayMetrics());
        }else{
            height = (float) 120;
            Resources res = Resources.getSystem();
            height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, res.getDisplayMetrics());
        }
        // Example: at density 3, 120dp becomes 360px; the float is truncated to an int.
        lp.height = (int) height;
        View layoutCover2 = holder.getContainerView().findViewById(R.id.layoutCover);
        layoutCover2.getBackground();
    }

    /**
     * Shows the banner only when the card has goods items, passing a setter that rebuilds the
     * goods pages.
     */
    public final void bindBanner(final KotlinViewHolder holder, final LiveCard item) {
        // Banner
        final class BannerSetter extends Lambda<Unit> implements Function1<BannerLayout, Unit> {

            /**
             * Arity 1 matches the single BannerLayout argument of invoke.
             */
            BannerSetter() {
                super(1);
            }

            /**
             * Disables the banner and its smooth scrolling, and rebuilds goodsViews with one view
             * per goods item, in order. It then hands the banner a copy of that list and hides the
             * banner's qualification text.
             */
            public final void applyBanner(BannerLayout banner) {
                banner.setEnabled(false);
                banner.setSmoothsScroll(false);
                ArrayList<View> views = goodsViews;
                // Clearing drops views built for a previously bound card, since the list is a
                // field shared across all binds.
                views.clear();

                for (ItemData itemData : item.getItemsInfo()) {
                    views.add(buildGoodsView(holder, itemData));
                }

                // Looks the banner up again from the container instead of using the argument; the
                // null check skips setting pages if the layout has no such id.
                BannerLayout bannerLayout = (BannerLayout)holder.getContainerView().findViewById(R.id.bannerLayout);
                if (bannerLayout != null) {
                    // toList gives the banner its own list, so a later clear of goodsViews in
                    // another bind does not empty this banner's pages.
                    bannerLayout.setCustomViews(kotlin.collections.CollectionsKt.toList(views));
                }
                TextView textQualification = banner.getTextQualification();
                if (textQualification != null) {
                    ViewUtils2.hide(textQualification);
                }
            }

            @Override
            public Unit invoke(BannerLayout banner) {
                this.applyBanner(banner);
                return Unit.INSTANCE;
            }
        }
        BannerLayout bannerLayout = (BannerLayout)holder.getContainerView().findViewById(R.id.bannerLayout);
        boolean hasItems = !item.getItemsInfo().isEmpty();
        BannerSetter bannerSetter = new BannerSetter();
        ViewUtils2.showIf(bannerLayout, hasItems, bannerSetter);
    }

    /**
     * Shows the member count only when it is positive and the card has no goods. The text is the
     * member info when that is not blank. Otherwise a count below 10000 is shown as is, and a
     * larger one in units of ten thousand with one decimal and a "w" suffix, capped at "999.9w".
     */
    public final void bindMemberCount(final KotlinViewHolder holder, final LiveCard item) {
        TextView memberInfo = (TextView)holder.getContainerView().findViewById(R.id.liveMemberCount);
        boolean visible = item.getMemberCount() > 0 && item.getItemsInfo().isEmpty();
        Function1<TextView, Unit> memberInfoSetter = new Function1<TextView, Unit>() {
            public final void applyMemberInfo(TextView memberView) {
                String memberCountText = null;
                if (!StringsKt.isBlank(item.getMemberInfo())) {
                    memberCountText = item.getMemberInfo();
                } else {
                    int countNum = item.getMemberCount();
                    String countText = null;
                    if (countNum < 10000) {
                        countText = String.valueOf(countNum);
                    } else {
                        // Counts from 10000 on are shown in units of ten thousand ("w")
                        float num = (float) countNum / (float) 10000;
                        // Example: 12345 gives 1.2345 and "1.2w". The format uses the default
                        // locale, so the decimal separator may differ.
                        String formatted = String.format("%.1f", Arrays.copyOf(new Object[]{num}, 1));

                        String countText2;
                        // Example: 9999999 gives 999.9999, which would format to "1000.0"; the cap
                        // keeps any count above 9999000 at "999.9w".
                        if (countNum > 9999000) {
                            countText2 = "999.9w";
                        } else {
                            countText2 = formatted + "w";
                        }
                        countText = countText2;
                    }
                    memberCountText = countText;
                }
                memberView.setText(memberCountText);
                Drawable rawDrawable = holder.getContext().getDrawable(R.drawable.fans_f);
                if (rawDrawable != null) {
                    // SRC_IN recolors the icon's opaque pixels to the theme white.
                    rawDrawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(holder.getContext(), com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite), PorterDuff.Mode.SRC_IN));
                }

                if (rawDrawable != null) {
                    // Bounds run from -1dp to 14dp vertically and from 0 to 14dp horizontally,
                    // which lifts the icon by 1dp. At density 3 they are 0, -3, 42, 42.
                    float top = (float)-1;
                    Resources res = Resources.getSystem();
                    int topPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, res.getDisplayMetrics());
                    float size = (float)14;
                    res = Resources.getSystem();
                    int rightPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, res.getDisplayMetrics());
                    size = (float)14;
                    res = Resources.getSystem();
                    rawDrawable.setBounds(0, topPx, rightPx, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, res.getDisplayMetrics()));
                }

                // setCompoundDrawables uses the bounds set above; a null drawable leaves no left
                // icon.
                memberView.setCompoundDrawables(rawDrawable, null, null, null);
            }

            @Override
            public Unit invoke(TextView memberView) {
                this.applyMemberInfo(memberView);
                return Unit.INSTANCE;
            }
        };
        ViewUtils2.showIf(memberInfo, visible, memberInfoSetter);
    }

    public final void bindTitle(KotlinViewHolder holder, LiveCard item) {
        TextView liveTitleTextView = (TextView)holder.getContainerView().findViewById(R.id.liveTitleText);
        liveTitleTextView.setText(item.getLiveTitle());
    }

    /**
     * Every part of the card is rebound on each call, so views reused from another card get this
     * card's values.
     */
    @Override
    public void onBindViewHolder(KotlinViewHolder holder, LiveCard item) {
        this.bindCardClick(holder, item);
        this.setCardBackground(holder);
        this.bindCover(holder, item);
        this.bindTitle(holder, item);
        this.bindMemberCount(holder, item);
        this.bindLiveTag(holder, item.getLiveTag());
        this.bindDataTag(holder, item.getLiveData(), item.getItemsInfo().isEmpty());
        this.bindBanner(holder, item);
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Clears the set of shown positions each time a new holder is inflated.
        this.shownPositions.clear();
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = inflater.inflate(R.layout.matrix_store_feed_live_card_item_binder, parent, false);
        return new KotlinViewHolder(itemView);
    }

    // Sale price type
    public final String salePriceType = "sale_price";
    /**
     * Price type that bindPrice shows with a VIP icon and that ends its scan of prices.
     */
    public final String memberPriceType = "member_price";
    /**
     * Set of Integer positions, emptied in onCreateViewHolder.
     */
    public final HashSet<Integer> shownPositions = new HashSet<>();

    // Click info emitted by clickSubject
    public static final class ClickInfo {

        public final int getPosition() {
            return this.position;
        }
        public final int position;
        public final LiveCard getCard() {
            return this.card;
        }
        public final LiveCard card;


        public ClickInfo(int position, LiveCard card) {
            this.position = position;
            this.card =card;
        }


        /**
         * Two infos are equal when they are the same object, or when they have the same position
         * and equal cards; two null cards count as equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ClickInfo) {
                    ClickInfo otherInfo = (ClickInfo)other;
                    if (this.position == otherInfo.position && Intrinsics.areEqual(this.card, otherInfo.card)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Combines HashUtils' hash of the position times 31 with the card's hash, using 0 for
            // a null card, so equal infos give equal hashes.
            int positionHash = HashUtils.hash(this.position) * 31;
            int cardHash;
            LiveCard liveCard = this.card;
            if (liveCard != null) {
                cardHash = liveCard.hashCode();
            } else {
                cardHash = 0;
            }

            return positionHash + cardHash;
        }

        @Override
        public String toString() {
            // The label reads LiveCardClickInfo and prints the card field under the name item.
            return "LiveCardClickInfo(position=" + this.position + ", item=" + this.card + ")";
        }
    }
}
