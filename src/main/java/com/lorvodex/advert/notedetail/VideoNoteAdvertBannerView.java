package com.lorvodex.advert.notedetail;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorvodex.android.xhscomm.router.Routers;

import app.ads.model.AdData;
import app.lib.ads.tracker.AdvertTrackerBuilderFactory;

/**
 * The ad banner of a video note: the ad's title on the ad's background colour; a tap opens the ad's link. It shows
 * only while an ad is bound, so a note without one keeps it hidden however often the feed asks it to show.
 */
public class VideoNoteAdvertBannerView extends TextView {
    private static final long FADE_IN_MS = 300L;

    private AdData data;
    private AdvertTrackerBuilderFactory trackerBuilderFactory;

    public VideoNoteAdvertBannerView(Context context) {
        this(context, null);
    }

    public VideoNoteAdvertBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
                context.getResources().getDisplayMetrics()));
        setPadding(padding, padding, padding, padding);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data != null && data.getLink() != null && !data.getLink().isEmpty()) {
                    Routers.build(data.getLink()).open(view.getContext());
                }
            }
        });
    }

    public void setTrackerBuilderFactory(AdvertTrackerBuilderFactory trackerBuilderFactory) {
        this.trackerBuilderFactory = trackerBuilderFactory;
    }

    public AdvertTrackerBuilderFactory getTrackerBuilderFactory() {
        return trackerBuilderFactory;
    }

    /** Shows the ad's title on its background colour; a colour that does not parse leaves the last one. */
    public void bindData(AdData data) {
        this.data = data;
        setText(data.getTitle());
        try {
            setBackgroundColor(Color.parseColor(data.getBgColor()));
        } catch (IllegalArgumentException | NullPointerException e) {
            // The banner keeps the colour it had.
        }
    }

    /** Shows the banner when an ad is bound, fading it in when animate is set. */
    public void show(boolean animate) {
        if (data == null || getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(FADE_IN_MS).start();
        }
    }

    /** A hidden banner forgets its ad: the note shown next binds its own, or has none. */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            data = null;
        }
    }

    /** Same as {@link #show(boolean)}. */
    public void showBanner(boolean animate) {
        show(animate);
    }
}
