/*
 * Shows a record-style floating tag: an emoji icon, the tag name, and a count in a display font
 * with a unit. The constructor inflates the record layout, passes four child views to the base
 * class, then calls onPageHide, updateRecordInfo, onBeforeDraw and onPageShow in that order.
 * updateRecordInfo reads the model's event value and writes the style and a plain
 * PagesClickHandler back into the model. findCachedView caches child lookups by id.
 */
package app.tags.lifecycle;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.capacommon.widget.view.RippleGuideLayout;
import com.lorvodex.tags.library.entity.FloatingStickerModel;
import com.lorvodex.tags.library.entity.FloatingStickerValue;
import com.lorvodex.tags.library.widget.EllipsisTextView;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import app.utils.display.DensityUtils;
import app.core.ui.font.FontLoader;
import app.sticker.pages.CapaPagesView;
import app.sticker.pages.PageViewTypes;
import app.sticker.pages.PagesClickHandler;
import tags.editor.text.EmojiResources;
import tags.editor.text.RecordItemConverter;
import capa.sticker.view.BaseStickerLayout;
import capa.sticker.view.StickerLayout;
import capa.dynamic.tip.guide.RippleGuideHelper;

@SuppressLint("ViewConstructor")
public final class RecordTagView extends CapaPagesView implements PageViewTypes {
    public final StickerLayout parentView;
    public final FloatingStickerModel stickerModel;
    /**
     * Returns the same tag text as DefaultTagView.
     */
    public final String tagName4;
    public HashMap<Integer, View> viewCache;

    public RecordTagView(@NotNull StickerLayout parent, @NotNull FloatingStickerModel floatingStickModel) {
        super(parent, floatingStickModel);
        this.parentView = parent;
        this.stickerModel = floatingStickModel;
        this.tagName4 = "CapaPagesDefaultView";
        LayoutInflater.from(this.getContext()).inflate(R.layout.tags_dark_record_tags_view, this);
        EllipsisTextView rightText = (EllipsisTextView) this.findCachedView(R.id.rightText);
        setMRightText(rightText);
        LinearLayout layView = (LinearLayout) this.findCachedView(R.id.layView);
        setMLayout(layView);
        LinearLayout leftView = (LinearLayout) this.findCachedView(R.id.leftView);
        setMLeftView(leftView);
        LinearLayout pageRightView = (LinearLayout) this.findCachedView(R.id.pageRightView);
        setMRightView(pageRightView);
        // updateRecordInfo starts the left ripple guide, and the onBeforeDraw call right after it
        // stops it.
        onPageHide();
        updateRecordInfo();
        onBeforeDraw();
        onPageShow();
    }

    /**
     * Looks up a child view by id, caching the result.
     */
    @Override
    public View findCachedView(int id) {
        // Created lazily, because the base constructor may call this before field initialisers
        // run. A null lookup result is stored but searched again on each call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return (View) view;
    }

    @Override
    public void onBeforeDraw() {
        RippleGuideHelper.DEFAULT.stopGuide((RippleGuideLayout) findCachedView(R.id.leftBreathingView));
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
        return this.tagName4;
    }

    public final void updateRecordInfo() {
        int sourceType = ((BaseStickerLayout) this.getParentLayout()).getMSourceType();
        // Source type 3 on the parent layout, or 6 on this view, forces style 0 in the shared
        // model.
        if (sourceType == 3 || this.getSourceType() == 6) {
            this.getFloatingStickModel().setStyle(0);
        }

        int style = this.getFloatingStickModel().getStyle();
        FloatingStickerValue value = this.getFloatingStickModel().getEvent().getValue();

        // Source type 1 fixes the minimum text width at 2; other sources use the value's minimum.
        if (this.getSourceType() == 1) {
            this.setTextMinWidth(2);
        } else {
            this.setTextMinWidth(value.getTextMinLenght());
        }

        ((TextView) getMRightText()).setMaxWidth(DensityUtils.toPx(getMAX_TEXT_LEIGHT()));
        LinearLayout layView = (LinearLayout) this.findCachedView(R.id.layView);
        // Style 1 gives layout direction 1 (right to left) and every other style gives 0 (left to
        // right).
        layView.setLayoutDirection(style == 1 ? 1 : 0);
        this.setRightText(value.getName());
        ((ImageView) this.findCachedView(R.id.leftIcon)).setImageDrawable(EmojiResources.INSTANCE.getEmojiDrawable(this.getContext(), value.getRecordEmoji()));
        TextView rightCountText = (TextView) this.findCachedView(R.id.rightCountText);
        // The integer record count is converted to display text by RecordItemConverter.
        rightCountText.setText((CharSequence) RecordItemConverter.INSTANCE.intToString(value.getRecordCount()));
        TextView countTextView = (TextView) this.findCachedView(R.id.rightCountText);
        // The BEBAS.ttf typeface is loaded on every call and applied to the count only.
        countTextView.setTypeface(FontLoader.loadTypeface("BEBAS.ttf", this.getContext()));
        TextView rightUnitText = (TextView) this.findCachedView(R.id.rightUnitText);
        // The unit text is shown as given by the value.
        rightUnitText.setText((CharSequence) value.getRecordUnit());
        this.setNeedResizeView(true);

        if (this.getNeedResizeView()) {
            LinearLayout resizeLayView = (LinearLayout) this.findCachedView(R.id.layView);
            // The layout stays attached and measured but is almost fully transparent.
            resizeLayView.setAlpha(1.0E-5F);
        }

        // A plain PagesClickHandler is used because this view has no Lottie badge to replay.
        value.setOnClickListener(new PagesClickHandler(new SoftReference<>(this)));
        RippleGuideHelper.DEFAULT.startRipple((RippleGuideLayout) this.findCachedView(R.id.leftBreathingView));
    }

}
