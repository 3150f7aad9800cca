/*
 * Shows a floating tag for page-type stickers: an icon picked from the model's type string, the
 * tag name, and an optional Lottie badge. The constructor inflates the layout, passes four child
 * views to the base class, then calls onPageHide, bindContent, onBeforeDraw and onPageShow in that
 * order. bindContent writes into the shared FloatingStickerModel and its value, including the
 * click handler. ClickHandler holds the view through a SoftReference and replays the Lottie badge
 * when the sticker position is refreshed. findCachedView caches child lookups by id for the whole
 * class.
 */
package app.tags.lifecycle;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.capacommon.widget.view.RippleGuideLayout;
import com.lorvodex.tags.library.entity.FloatingStickerModel;
import com.lorvodex.tags.library.entity.FloatingStickerValue;
import com.lorvodex.tags.library.widget.EllipsisTextView;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import app.utils.display.DensityUtils;
import app.utils.view.ViewUtils2;
import app.sticker.pages.CapaPagesView;
import app.sticker.pages.PageViewTypes;
import app.sticker.pages.PagesClickHandler;
import app.tags.featureswitch.FeatureSwitches;
import app.tags.popzi.PopziLottieUtils;
import capa.sticker.view.BaseStickerLayout;
import capa.sticker.view.StickerLayout;
import capa.dynamic.tip.guide.RippleGuideHelper;

/**
 * Lint's ViewConstructor check is suppressed because the only constructor needs a StickerLayout
 * and a model, not the standard View signatures.
 */
@SuppressLint("ViewConstructor")
public final class DefaultTagView extends CapaPagesView implements PageViewTypes {
    public final StickerLayout parentView;
    public final FloatingStickerModel stickerModel;
    public final String tagName3;
    /**
     * Filled lazily by findCachedView; it is null until the first lookup.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * Adds Lottie replay to the base click handling.
     */
    public static final class ClickHandler extends PagesClickHandler {

        @Override
        public void refreshStickerPosition() {
            super.refreshStickerPosition();
            // The soft reference may already be cleared; in that case only the base refresh
            // happens.
            CapaPagesView tagView = (CapaPagesView) getPageRef().get();
            if (tagView != null) {
                // Goes through the view's id cache, so a repeated refresh does not search the
                // hierarchy again.
                LottieAnimationView lottieIcon = (LottieAnimationView) tagView.findCachedView(R.id.lottieIcon);
                if (lottieIcon != null) {
                    lottieIcon.playAnimation();
                }
            }
        }

        public ClickHandler(@NotNull SoftReference<CapaPagesView> ref) {
            super(ref);
        }
    }

    public DefaultTagView(@NotNull StickerLayout parent, @NotNull FloatingStickerModel floatingStickModel) {
        super(parent, floatingStickModel);
        this.parentView = parent;
        this.stickerModel = floatingStickModel;
        // The value returned by getTAG.
        this.tagName3 = "CapaPagesDefaultView";
        LayoutInflater.from(getContext()).inflate(R.layout.tags_dark_default_tags_view, this);
        // These lookups fill viewCache; later findCachedView calls for the same ids return the
        // stored views.
        EllipsisTextView rightText = (EllipsisTextView) findCachedView(R.id.rightText);
        setMRightText(rightText);
        LinearLayout layView = (LinearLayout) findCachedView(R.id.layView);
        setMLayout(layView);
        LinearLayout leftView = (LinearLayout) findCachedView(R.id.leftView);
        setMLeftView(leftView);
        LinearLayout pageRightView = (LinearLayout) findCachedView(R.id.pageRightView);
        setMRightView(pageRightView);
        // Order matters: bindContent starts the left ripple guide, and the onBeforeDraw call right
        // after it stops it again.
        onPageHide();
        bindContent();
        onBeforeDraw();
        onPageShow();
    }

    /**
     * Looks up a child view by id, caching the result.
     */
    @Override
    public View findCachedView(int id) {
        // Created on first use, because the base constructor may call this before field
        // initialisers could run.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A null result from findViewById is stored too, but since get then returns null, that id
        // is searched again on each call.
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return (View) view;
    }

    @Override
    public void onBeforeDraw() {
        // Stops the ripple that bindContent starts on the same leftBreathingView.
        RippleGuideHelper.DEFAULT.stopGuide((RippleGuideLayout) findCachedView(R.id.leftBreathingView));
    }

    @Override
    public void refresh() {
        // Updates the badge before the base refresh, so the badge state is current when the base
        // class redraws.
        updateLottieIcon();
        super.refresh();
    }

    @NotNull
    @Override
    public FloatingStickerModel getFloatingStickModel() {
        return this.stickerModel;
    }

    @NotNull
    @Override
    public StickerLayout getParentLayout() {
        return this.parentView;
    }

    @NotNull
    @Override
    public String getTAG() {
        return this.tagName3;
    }

    public final void updateLottieIcon() {
        // Resolves the value's Lottie icon to an animation path.
        String lottiePath = PopziLottieUtils.INSTANCE.getLottiePath(getFloatingStickModel().getEvent().getValue().getLottieIcon());
        // The badge and its separator are hidden when the feature switch is off or the path is
        // null or empty, which TextUtils.isEmpty both treat as empty.
        if (!FeatureSwitches.INSTANCE.getTagsCapaScore() || TextUtils.isEmpty(lottiePath)) {
            View spaceLine = this.findCachedView(R.id.spaceLine);
            spaceLine.setVisibility(View.GONE);
            LottieAnimationView lottieIcon = (LottieAnimationView) this.findCachedView(R.id.lottieIcon);
            lottieIcon.setVisibility(View.GONE);
        } else {
            // loop(false) makes the animation play once each time it is shown.
            View spaceLine = this.findCachedView(R.id.spaceLine);
            spaceLine.setVisibility(View.VISIBLE);
            LottieAnimationView lottieIcon = (LottieAnimationView) this.findCachedView(R.id.lottieIcon);
            lottieIcon.setVisibility(View.VISIBLE);
            ((LottieAnimationView) this.findCachedView(R.id.lottieIcon)).loop(false);
            ((LottieAnimationView) this.findCachedView(R.id.lottieIcon)).setAnimation(lottiePath);
            ((LottieAnimationView) this.findCachedView(R.id.lottieIcon)).playAnimation();
        }
    }

    public final void bindContent() {
        String type = this.getFloatingStickModel().getType();
        int sourceType = ((BaseStickerLayout) this.getParentLayout()).getMSourceType();
        // Source type 3 on the parent layout, or 6 on this view, forces style 0. Because this
        // writes into the shared model, the change outlives the view.
        if (sourceType == 3 || this.getSourceType() == 6) {
            this.getFloatingStickModel().setStyle(0);
        }

        int style = this.getFloatingStickModel().getStyle();
        FloatingStickerValue value = this.getFloatingStickModel().getEvent().getValue();
        this.updateLottieIcon();
        // Source type 1 fixes the minimum text width at 2; every other source takes it from the
        // value.
        if (this.getSourceType() == 1) {
            this.setTextMinWidth(2);
        } else {
            this.setTextMinWidth(value.getTextMinLenght());
        }
        ((TextView) getMRightText()).setMaxWidth(DensityUtils.toPx(getMAX_TEXT_LEIGHT()));
        // Source types 1 and 2 hide the icon and arrow. The switch below may still set an icon
        // image, but it does not make the icon visible again.
        if (this.getSourceType() == 1 || this.getSourceType() == 2) {
            ViewUtils2.hideView((ImageView) findCachedView(R.id.leftIcon));
            ViewUtils2.hideView(findCachedView(R.id.rightArrowIcon));
        }

        // A switch on a String throws NullPointerException if type is null. The types
        // "location_page" and "location" share one icon, and any unlisted type hides the icon and
        // arrow.
        switch (type) {
            case "movie_page":
                ((ImageView) findCachedView(R.id.leftIcon)).setImageResource(R.drawable.tags_dark_view_movie_icon);
                break;
            case "location_page":
                ((ImageView) findCachedView(R.id.leftIcon)).setImageResource(R.drawable.tags_dark_view_location_icon);
                break;
            case "vendor":
                ((ImageView) findCachedView(R.id.leftIcon)).setImageResource(R.drawable.tags_dark_view_vendor_icon);
                break;
            case "user":
                ((ImageView) findCachedView(R.id.leftIcon)).setImageResource(R.drawable.tags_dark_view_user_icon);
                break;
            case "goods":
                ((ImageView) findCachedView(R.id.leftIcon)).setImageResource(R.drawable.tags_dark_view_goods_icon);
                break;
            case "brand_page":
                ((ImageView) findCachedView(R.id.leftIcon)).setImageResource(R.drawable.tags_dark_view_brand_icon);
                break;
            case "location":
                ((ImageView) findCachedView(R.id.leftIcon)).setImageResource(R.drawable.tags_dark_view_location_icon);
                break;
            case "book_page":
                ((ImageView) findCachedView(R.id.leftIcon)).setImageResource(R.drawable.tags_dark_view_book_icon);
                break;
            default: {
                ImageView leftIcon = (ImageView) findCachedView(R.id.leftIcon);
                leftIcon.setVisibility(View.GONE);
                View rightArrowIcon = findCachedView(R.id.rightArrowIcon);
                rightArrowIcon.setVisibility(View.GONE);
                break;
            }
        }

        LinearLayout layView = (LinearLayout) this.findCachedView(R.id.layView);
        // Style 1 gives layout direction 1 (right to left) and every other style gives 0 (left to
        // right), which mirrors the icon and text sides.
        layView.setLayoutDirection(style == 1 ? 1 : 0);
        this.setRightText(value.getName());
        // Resizing is requested for every tag, so the alpha branch below always runs.
        this.setNeedResizeView(true);
        if (this.getNeedResizeView()) {
            LinearLayout resizeLayView = (LinearLayout) this.findCachedView(R.id.layView);
            // The layout is kept attached and measured but made almost fully transparent.
            resizeLayView.setAlpha(1.0E-5F);
        }

        // The SoftReference keeps the model's value from holding this view strongly.
        value.setOnClickListener(new DefaultTagView.ClickHandler(new SoftReference<>(this)));
        RippleGuideHelper.DEFAULT.startRipple((RippleGuideLayout) this.findCachedView(R.id.leftBreathingView));
    }
}
