/*
 * Handles a click on one vote option item. When the item is not already selected, it records the
 * option's index and description on the scroll view, dims every item, highlights the clicked one,
 * scrolls it toward the centre and emits the option on the scroll view's click subject.
 * bindOptions creates one instance per item and subscribes it to that item's throttled clicks.
 * Each handler keeps its own index, bean and item view, and all handlers share the scroll view's
 * selection state.
 */
package com.lorvodex.matrix.v2.videofeed.votestickerdialog.voteoptions;

import android.widget.LinearLayout;

import com.lorvodex.entities.VoteStickerDialogBean;
import com.lorvodex.entities.VoteStickerOptionBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OptionSelectHandler extends Lambda implements Function1 {
    public final int index;
    public final VideoVoteSickerStatisticsOptionItemView itemView;
    public final VideoVoteSickerStatisticsOptionScrollView scrollView;
    public final VoteStickerOptionBean option;

    public OptionSelectHandler(int i, VoteStickerOptionBean voteStickerOptionBean, VideoVoteSickerStatisticsOptionItemView videoVoteSickerStatisticsOptionItemView, LinearLayout linearLayout, VideoVoteSickerStatisticsOptionScrollView videoVoteSickerStatisticsOptionScrollView, List list, VoteStickerDialogBean voteStickerDialogBean) {
        // Arity 1 matches Function1, which receives the Unit that each click emits.
        super(1);
        this.index = i;
        this.option = voteStickerOptionBean;
        this.itemView = videoVoteSickerStatisticsOptionItemView;
        this.scrollView = videoVoteSickerStatisticsOptionScrollView;
    }

    public final void invoke(Unit unit) {
        Intrinsics.checkParameterIsNotNull(unit, "it");
        // A tap on the index that is already selected returns early, so it neither scrolls nor
        // emits again.
        if (this.scrollView.selectedIndex != this.index) {
            this.scrollView.selectedIndex = this.index;
            this.scrollView.selectedDesc = this.option.getOptionDesc();
            // deselectAll must come before setHighlighted(true), because the reverse order would
            // dim the clicked item as well.
            this.scrollView.deselectAll();
            this.itemView.setHighlighted(true);
            this.scrollView.smoothScrollToOption(this.index);
            // The option is emitted last, so a subscriber that calls getCurrentOptionData already
            // sees the new index and description.
            this.scrollView.getVoteOptionClickSubject().onNext(this.option);
        }
    }

    @Override
    public Object invoke(Object obj) {
        // This bridge method receives the untyped Function1 call, narrows it to the Unit overload
        // and returns Unit as the interface requires.
        invoke((Unit) obj);
        return Unit.INSTANCE;
    }
}
