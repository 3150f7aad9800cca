/*
 * Lays out a vote sticker's options as a horizontal, scrollable row of item views separated by
 * dividers, tracks the selected option and publishes clicks. bindOptions rebuilds the row, sizes
 * each item from the screen width, applies the dialog's initial selection and scrolls to it. An
 * OptionSelectHandler per item then updates selectedIndex and selectedDesc, calls deselectAll and
 * smoothScrollToOption, and emits on voteOptionClickSubject. updateOption later refreshes one
 * item's texts in place, and getCurrentOptionData reads back the selection.
 */
package com.lorvodex.matrix.v2.videofeed.votestickerdialog.voteoptions;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import app.utils.display.DensityUtils;
import app.utils.rx.ViewClicks;

import com.lorvodex.entities.VoteStickerDialogBean;
import com.lorvodex.entities.VoteStickerOptionBean;

import java.util.HashMap;
import java.util.List;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;

import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class VideoVoteSickerStatisticsOptionScrollView extends HorizontalScrollView {
    public HashMap _$_findViewCache;
    /**
     * This is the total horizontal margin in pixels: 15 dp converted with the system display
     * metrics, then doubled. At density 3.0 that gives 45 px * 2 = 90 px.
     */
    public final int itemMargin;
    /**
     * The item width in pixels is set during bindOptions and reused by smoothScrollToOption. It is
     * 0 until the first bind.
     */
    public int itemWidth;
    /**
     * This is an index into the bound option list, not into the child views, which also include
     * dividers. It defaults to 0 on a new view.
     */
    public int selectedIndex;
    public String selectedDesc = "";
    /**
     * The subject is created once per view, so its subscribers survive every rebind. It emits the
     * bean of each newly selected option.
     */
    public final PublishSubject<VoteStickerOptionBean> voteOptionClickSubject;

    /**
     * Uses the same lazy cache as the item view. A null lookup result is searched again on every
     * call.
     */
    public View findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public VideoVoteSickerStatisticsOptionScrollView(Context context) {
        super(context, null);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        // The margin uses the system display metrics rather than the context's, so it follows the
        // device's default density.
        this.itemMargin = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, system.getDisplayMetrics())) * 2;
        PublishSubject<VoteStickerOptionBean> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.voteOptionClickSubject = subject;
        // Inflating this layout provides vote_option_root, which bindOptions fills and the other
        // methods walk.
        LayoutInflater.from(getContext()).inflate(com.lorvodex.matrix.R.layout.matrix_video_feed_vote_sticker_statistics_vote_option_scrollview, this, true);
    }

    /**
     * Does the same setup as the one-argument constructor, so the view can also be inflated from
     * XML attributes.
     */
    public VideoVoteSickerStatisticsOptionScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        this.itemMargin = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, system.getDisplayMetrics())) * 2;
        PublishSubject<VoteStickerOptionBean> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.voteOptionClickSubject = subject;
        LayoutInflater.from(getContext()).inflate(com.lorvodex.matrix.R.layout.matrix_video_feed_vote_sticker_statistics_vote_option_scrollview, this, true);
    }

    public VideoVoteSickerStatisticsOptionScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        this.itemMargin = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, system.getDisplayMetrics())) * 2;
        PublishSubject<VoteStickerOptionBean> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.voteOptionClickSubject = subject;
        LayoutInflater.from(getContext()).inflate(com.lorvodex.matrix.R.layout.matrix_video_feed_vote_sticker_statistics_vote_option_scrollview, this, true);
    }

    /**
     * Dims every option item in the row, while the type check skips the dividers between them.
     */
    public final void deselectAll() {
        ViewGroup group = (LinearLayout) findCachedViewById(com.lorvodex.matrix.R.id.vote_option_root);
        Intrinsics.checkExpressionValueIsNotNull(group, "vote_option_root");
        int last = group.getChildCount() - 1;
        for (int i = 0; i <= last; i++) {
            View childAt = group.getChildAt(i);
            Intrinsics.checkExpressionValueIsNotNull(childAt, "getChildAt(i)");
            if (childAt instanceof VideoVoteSickerStatisticsOptionItemView) {
                ((VideoVoteSickerStatisticsOptionItemView) childAt).setHighlighted(false);
            }
        }
    }

    /**
     * Children are added so that they alternate item, divider, item, and updateOption derives item
     * positions from that order.
     */
    public final void bindOptions(VoteStickerDialogBean voteStickerDialogBean, List<VoteStickerOptionBean> list) {
        int width;
        Intrinsics.checkParameterIsNotNull(voteStickerDialogBean, "dialogBean");
        Intrinsics.checkParameterIsNotNull(list, "optionList");
        LinearLayout optionRoot = (LinearLayout) findCachedViewById(com.lorvodex.matrix.R.id.vote_option_root);
        if (optionRoot != null) {
            // The root is cleared first, so a second call replaces the row instead of appending to
            // it.
            optionRoot.removeAllViews();
            int last = list.size() - 1;
            for (int index = 0; index <= last; index++) {
                VoteStickerOptionBean voteStickerOptionBean = list.get(index);
                Context context = optionRoot.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                VideoVoteSickerStatisticsOptionItemView videoVoteSickerStatisticsOptionItemView = new VideoVoteSickerStatisticsOptionItemView(context);
                optionRoot.addView(videoVoteSickerStatisticsOptionItemView);
                // Up to four options share the visible width: on a 1080 px screen with a 90 px
                // margin and 3 options, (1080 - 90 - 3 - 1) / 3 = 328 px. With five or more, (1080
                // - 90 - 3) / 3.5 = 282 px, so three and a half items show and the row scrolls.
                // The width is computed inside the loop, so an empty list never reaches the
                // division.
                if (list.size() <= 4) {
                    width = (((DensityUtils.getScreenWidth() - this.itemMargin) - list.size()) - 1) / list.size();
                } else {
                    width = (int) ((((float) DensityUtils.getScreenWidth()) - ((float) this.itemMargin) - 3.0f) / 3.5f);
                }
                this.itemWidth = width;
                videoVoteSickerStatisticsOptionItemView.getLayoutParams().width = this.itemWidth;
                // Each item takes the root's full height, like the dividers between the items.
                videoVoteSickerStatisticsOptionItemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                videoVoteSickerStatisticsOptionItemView.requestLayout();
                videoVoteSickerStatisticsOptionItemView.invalidate();
                // With more than two options, items are labelled by their position instead of their description
                videoVoteSickerStatisticsOptionItemView.bind(voteStickerOptionBean.getOptionId(), voteStickerOptionBean.getCount(), list.size() <= 2 ? voteStickerOptionBean.getOptionDesc() : "选项" + (index + 1));
                // Clicks are throttled with the default interval of ViewClicks before they reach
                // the handler.
                Object proxy = ViewClicks.throttleClicks$default(videoVoteSickerStatisticsOptionItemView, 0L, 1, null).as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND));
                Intrinsics.checkExpressionValueIsNotNull(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
                ViewClicks.subscribe((ObservableSubscribeProxy) proxy, new OptionSelectHandler(index, voteStickerOptionBean, videoVoteSickerStatisticsOptionItemView, optionRoot, this, list, voteStickerDialogBean));
                // Only the item at the dialog's initial index is highlighted here. If no index
                // matches, selectedIndex and selectedDesc keep their earlier values.
                if (index == voteStickerDialogBean.getVoteInitSelectOption()) {
                    this.selectedIndex = voteStickerDialogBean.getVoteInitSelectOption();
                    this.selectedDesc = voteStickerOptionBean.getOptionDesc();
                    videoVoteSickerStatisticsOptionItemView.setHighlighted(true);
                }
                // No divider follows the last item, so n options yield 2n - 1 children.
                if (index < list.size() - 1) {
                    Context context2 = optionRoot.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context2, "context");
                    VideoVoteSickerStatisticsOptionDividerView videoVoteSickerStatisticsOptionDividerView = new VideoVoteSickerStatisticsOptionDividerView(context2);
                    optionRoot.addView(videoVoteSickerStatisticsOptionDividerView);
                }
            }
        }
        // This call runs even when the root is missing, and then it uses whatever itemWidth was
        // set before.
        smoothScrollToOption(voteStickerDialogBean.getVoteInitSelectOption());
    }

    public final Pair<Integer, String> getCurrentOptionData() {
        // Before any bind or click, this returns 0 with an empty description.
        return new Pair<>(Integer.valueOf(this.selectedIndex), this.selectedDesc);
    }

    public final PublishSubject<VoteStickerOptionBean> getVoteOptionClickSubject() {
        return this.voteOptionClickSubject;
    }

    /**
     * Posts the scroll to the view's message queue with a 100 ms delay instead of scrolling at
     * once. The index is captured as a final local.
     */
    public final void smoothScrollToOption(final int index) {
        postDelayed(new Runnable() {
            // With itemWidth 282, margin 90, screen 1080 and index 4: 283 * 4 - (1080 - 90 - 282)
            // / 2 = 1132 - 354 = 778. For index 0 the target is negative, and HorizontalScrollView
            // clamps it to the start.
            @Override
            public final void run() {
                // Scrolls so that the option at the given index ends up centred
                smoothScrollTo((itemWidth + 1) * index - (DensityUtils.getScreenWidth() - itemMargin - itemWidth) / 2, 0);
            }
        }, 100L);
    }

    /**
     * Rebinds every item whose id matches, with the same name rule as bindOptions. An unknown
     * id changes nothing.
     */
    public final void updateOption(VoteStickerOptionBean voteStickerOptionBean) {
        Intrinsics.checkParameterIsNotNull(voteStickerOptionBean, "option");
        ViewGroup group = (LinearLayout) findCachedViewById(com.lorvodex.matrix.R.id.vote_option_root);
        Intrinsics.checkExpressionValueIsNotNull(group, "vote_option_root");
        int last = group.getChildCount() - 1;
        for (int i = 0; i <= last; i++) {
            View childAt = group.getChildAt(i);
            Intrinsics.checkExpressionValueIsNotNull(childAt, "getChildAt(i)");
            if (childAt instanceof VideoVoteSickerStatisticsOptionItemView) {
                VideoVoteSickerStatisticsOptionItemView videoVoteSickerStatisticsOptionItemView = (VideoVoteSickerStatisticsOptionItemView) childAt;
                // (childCount + 1) / 2 counts the items: 3 items and 2 dividers give (5 + 1) / 2 =
                // 3, so positional labels are used, as in bindOptions. Selection and highlight
                // stay unchanged.
                if (Intrinsics.areEqual(videoVoteSickerStatisticsOptionItemView.getOptionId(), voteStickerOptionBean.getOptionId())) {
                    // Items and dividers alternate, so the item position is i / 2.
                    videoVoteSickerStatisticsOptionItemView.bind(voteStickerOptionBean.getOptionId(), voteStickerOptionBean.getCount(), (group.getChildCount() + 1) / 2 <= 2 ? voteStickerOptionBean.getOptionDesc() : "选项" + (i / 2 + 1));
                }
            }
        }
    }
}
