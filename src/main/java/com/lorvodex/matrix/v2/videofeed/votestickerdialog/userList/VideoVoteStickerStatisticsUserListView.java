package com.lorvodex.matrix.v2.videofeed.votestickerdialog.userList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * The root of the voter list in the vote statistics dialog: the list of voters over an empty view, looked up by id
 * through a per-view cache.
 */
public final class VideoVoteStickerStatisticsUserListView extends FrameLayout {
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    public VideoVoteStickerStatisticsUserListView(Context context) {
        super(context);
    }

    public VideoVoteStickerStatisticsUserListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** The child with the id; the first lookup is kept for later calls. */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
