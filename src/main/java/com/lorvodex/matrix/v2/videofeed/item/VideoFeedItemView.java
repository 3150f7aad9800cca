package com.lorvodex.matrix.v2.videofeed.item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorvodex.matrix.R;

/**
 * The video feed item's root (layout matrix_video_feed_item): it holds the item's content layout (mainContent), on
 * which the item's linker mounts its children: the video between the two guidelines, the top bar and corner view in
 * the top slot, the engage bar in the end slot, and the rows of the bottom slot, each in its place whatever order
 * they are mounted in (next-step bar, privacy and illegal labels, ad bar, charts, collection, author row, note
 * content, bottom comment), with the marks bar over them and the vote layer over the video. The follow guide covers
 * the content inside it (the content's constraint sets show and hide it); the next lead covers the whole item.
 */
public final class VideoFeedItemView extends FrameLayout {
    private static final int RANK_MARKS = -1;
    private static final int RANK_NNS = 0;
    private static final int RANK_PRIVACY = 1;
    private static final int RANK_ILLEGAL = 2;
    private static final int RANK_AD_BAR = 3;
    private static final int RANK_CHARTS = 4;
    private static final int RANK_COLLECTION = 5;
    private static final int RANK_USER_INFO = 6;
    private static final int RANK_NOTE_CONTENT = 7;
    private static final int RANK_PROGRESS = 8;
    private static final int RANK_BOTTOM_COMMENT = 9;

    private final SparseArray<View> viewCache = new SparseArray<>();

    public VideoFeedItemView(Context context) {
        super(context);
    }

    public VideoFeedItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoFeedItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Finds the view once and keeps it for later calls.
     */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    private ViewGroup content() {
        return (ViewGroup) findCachedViewById(R.id.mainContent);
    }

    /**
     * The video goes under every other child, keeping the constraints its layout gives it.
     */
    public void addVideoView(View view) {
        content().addView(view, 0);
    }

    /**
     * The danmaku overlay lies on the video, under the rows.
     */
    public void addDanmakuView(View view) {
        content().addView(view, 1);
    }

    /**
     * The vote layer lies over the video and the danmakus, in the vote list's frame that turns with the content; it
     * centres its stickers on the video itself.
     */
    public void addVoteStickerView(View view) {
        ((ViewGroup) findCachedViewById(R.id.voteListLayout)).addView(view,
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The marks bar stands over the bottom rows.
     */
    public void addMarksView(View view) {
        addToBottom(view, RANK_MARKS);
    }

    public void addTopBarView(View view) {
        ((ViewGroup) findCachedViewById(R.id.itemTopSlot)).addView(view, 0);
    }

    public void addCornerView(View view) {
        ((ViewGroup) findCachedViewById(R.id.itemTopSlot)).addView(view);
    }

    public void addEngagesView(View view) {
        ((ViewGroup) findCachedViewById(R.id.itemEngageSlot)).addView(view);
    }

    public void addNnsView(View view) {
        addToBottom(view, RANK_NNS);
    }

    public void addPrivacyView(View view) {
        addToBottom(view, RANK_PRIVACY);
    }

    public void addIllegalView(View view) {
        addToBottom(view, RANK_ILLEGAL);
    }

    public void addAdBar(View view) {
        addToBottom(view, RANK_AD_BAR);
    }

    public void addChartsInfo(View view) {
        addToBottom(view, RANK_CHARTS);
    }

    public void addCollectionView(View view) {
        addToBottom(view, RANK_COLLECTION);
    }

    public void addUserInfoView(View view) {
        addToBottom(view, RANK_USER_INFO);
    }

    public void addBottomInfoView(View view) {
        addToBottom(view, RANK_NOTE_CONTENT);
    }

    public void addProgressView(View view) {
        addToBottom(view, RANK_PROGRESS);
    }

    public void addBottomComment(View view) {
        addToBottom(view, RANK_BOTTOM_COMMENT);
    }

    /**
     * Covers the whole content, above the rows, with the layout params it was inflated with.
     */
    public void addViewToContent(View view) {
        content().addView(view);
    }

    public void addAldeZaView(View view) {
        addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeAldeZaView(View view) {
        removeView(view);
    }

    /**
     * Inserts the row before the first row of a higher rank.
     */
    private void addToBottom(View view, int rank) {
        ViewGroup slot = (ViewGroup) findCachedViewById(R.id.itemBottomSlot);
        view.setTag(R.id.itemBottomSlot, rank);
        int index = slot.getChildCount();
        for (int i = 0; i < slot.getChildCount(); i++) {
            Object tag = slot.getChildAt(i).getTag(R.id.itemBottomSlot);
            if (tag instanceof Integer && (Integer) tag > rank) {
                index = i;
                break;
            }
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        slot.addView(view, index, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                params != null ? params.height : LayoutParams.WRAP_CONTENT));
    }
}
