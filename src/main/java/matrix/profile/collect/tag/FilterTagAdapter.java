/*
 * Binds a selectable text tag in a tag bar. A full bind clears the title's background, paints the
 * container white and sets the tag text, then calls bindTag to wire the click handler and apply
 * selection styling. A partial rebind with a SelectableTag payload goes straight to bindTag, so
 * only the colour, background and possibly the title change. Each bind subscribes a throttled
 * click stream. On a click it reports the holder's adapter position, the item's selected flag and
 * its tag id to the constructor's callback, and records a click with the tracker.
 */
package matrix.profile.collect.tag;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.matrix.R;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.lorvodex.filter.callback.FilterItemCallback;
import matrix.userfilter.model.SelectableTag;
import matrix.userfilter.model.FilterTagBarBean.TagItem;
import matrix.userfilter.track.FilterTagTracker;

import multiadapter.BaseItemBinder;

import org.jetbrains.annotations.NotNull;

import app.theme.ColorUtils;
import app.utils.rx.ViewClicks;

/**
 * 用户收藏滤镜tab
 */
public final class FilterTagAdapter extends BaseItemBinder<TagItem, KotlinViewHolder> {

    /**
     * Receives every tag click. It is set once in the constructor and read through the static
     * accessor from the click handler.
     */
    @NotNull
    public final FilterItemCallback tagClickListener;

    @Override
    public void onBindViewHolder(@NotNull KotlinViewHolder holder, @NotNull TagItem item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        TextView titleTextView = (TextView)holder.getContainerView().findViewById(R.id.tv_title);
        // Clearing the background resets any selected-state drawable a recycled view may still
        // carry; bindTag sets it again only for selected items.
        titleTextView.setBackgroundResource(0);
        ((FrameLayout)holder.getContainerView().findViewById(R.id.tag_container_fl))
                .setBackgroundColor(ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorWhite));
        Intrinsics.checkExpressionValueIsNotNull(titleTextView, "titleTextView");
        titleTextView.setText(item.getTagString());
        this.bindTag(holder, item, item.isSelected(), item.getTagString());
    }

    @Override
    public void onBindViewHolder(@NotNull KotlinViewHolder holder, @NotNull TagItem item, @NotNull List<? extends Object> payloads) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        Intrinsics.checkParameterIsNotNull(payloads, "payloads");
        // No payload means a full rebind. Otherwise only the first payload is inspected, and if it
        // is not a SelectableTag the view is left as it is.
        if(payloads.isEmpty()) {
            this.onBindViewHolder(holder, item);
        } else {
            Object payload = payloads.get(0);
            SelectableTag selectable = (SelectableTag)(payload instanceof SelectableTag ? payload : null);
            if(selectable != null) {
                this.bindTag(holder, item, selectable.isSelected(), selectable.getTagString());
            }
        }
    }

    @NotNull
    @Override
    public KotlinViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = inflater.inflate(R.layout.matrix_item_simple_tag, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026imple_tag, parent, false)");
        return new KotlinViewHolder(view);
    }

    /**
     * selected and title can differ from the item's own values when called from a payload rebind.
     * They drive only text and styling, while the click handler reads the item itself.
     */
    public final void bindTag(final KotlinViewHolder holder, final TagItem item, boolean selected, String title) {
        TextView view = (TextView)holder.getContainerView().findViewById(R.id.tv_title);
        Observable observable = ViewClicks.throttleClicks(view, 0L, 1, null);
        ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
        Intrinsics.checkExpressionValueIsNotNull(scopeProvider, "ScopeProvider.UNBOUND");
        Object scope = observable.as(AutoDispose.autoDisposable(scopeProvider));
        Intrinsics.checkExpressionValueIsNotNull(scope, "this.`as`(AutoDispose.autoDisposable(provider))");

        class TagClickAction extends Lambda implements Function1 {
            TagClickAction() {
                super(1);
            }

            @Override
            public Object invoke(Object it) {
                this.invoke((Unit)it);
                return Unit.INSTANCE;
            }

            public final void invoke(Unit it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // The position is read when the click happens, not when bound, so it reflects
                // where the holder sits at that moment. The selection flag comes from the item,
                // not from the selected argument.
                FilterTagAdapter.getTagClickListener(FilterTagAdapter.this).onItemAction(holder.getAdapterPosition(), item.isSelected(), item.getTagId());
                FilterTagTracker.INSTANCE.trackTagClick(item.getTagId());
            }
        }
        ViewClicks.subscribe((ObservableSubscribeProxy)scope, new TagClickAction());

        // the title is only replaced by a non-blank one
        boolean titleIsBlank = true;
        // A null title counts as blank. For example, a payload whose tagString is "  " leaves the
        // text from the full bind unchanged.
        if(title != null) {
            titleIsBlank = StringsKt.isBlank(title);
        }

        if(!titleIsBlank) {
            TextView titleView = (TextView)holder.getContainerView().findViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "holder.tv_title");
            titleView.setText(title);
        }

        view = (TextView)holder.getContainerView().findViewById(R.id.tv_title);
        int textColor;
        // Selected tags get the GrayLevel1 colour and the tag background drawable; unselected ones
        // get GrayLevel3 and no background. The colour branch and the background branch below must
        // stay in step.
        if(selected){
            textColor = ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel1);
        }else{
            textColor = ColorUtils.getColor(com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel3);
        }
        view.setTextColor(textColor);
        TextView backgroundView = (TextView)holder.getContainerView().findViewById(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(backgroundView, "holder.tv_title");
        Drawable background;
        if(selected){
            background = ColorUtils.getDrawable(R.drawable.matrix_profile_note_tag_bg);
        }else{
            background = null;
        }
        backgroundView.setBackground(background);
    }


    public FilterTagAdapter(@NotNull FilterItemCallback tagClickListener) {
        Intrinsics.checkParameterIsNotNull(tagClickListener, "userCollectedFilterTagClickListener");
        this.tagClickListener = tagClickListener;
    }

    /**
     * Static accessor the local click class uses to reach the enclosing adapter's listener.
     */
    public static final FilterItemCallback getTagClickListener(FilterTagAdapter classObject){
        return classObject.tagClickListener;
    }


}
