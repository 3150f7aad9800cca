package com.lorvodex.matrix.v2.videofeed.votestickerdialog.voteoptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;


import kotlin.jvm.internal.Intrinsics;

/**
 * Separator that bindOptions inserts between each pair of adjacent option items, never after the
 * last one.
 */
public final class VideoVoteSickerStatisticsOptionDividerView extends LinearLayout {
    public VideoVoteSickerStatisticsOptionDividerView(Context context) {
        super(context, null);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(getContext()).inflate(com.lorvodex.matrix.R.layout.matrix_video_feed_vote_sticker_statistics_vote_option_divider, this, true);
        // As tall as the option items beside it, which then keep their own height in the row.
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
}
