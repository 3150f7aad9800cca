/*
 * Shows the collection list for a video note as a bottom sheet dialog. It keeps the notes, the
 * current note and a click observer, and hands all three, with itself, to CollectionDialogBuilder
 * when the framework asks for its linker. After showing, it gives the area outside the sheet its
 * own background.
 */
package com.lorvodex.matrix.v2.videofeed.collection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import java.util.List;

import app.framework.BaseLinker;
import app.feed.collection.CollectionDialogBuilder;

import io.reactivex.Observer;

import kotlin.Pair;

/**
 * 视频详情页选集列表dialog
 */
public final class CollectionDialog extends XhsBottomSheetDialog {

    public final List<NoteFeed> noteList;
    public final NoteFeed noteFeed;
    public final Observer<Pair<Integer, List<NoteFeed>>> itemClickObserver;

    public CollectionDialog(Context context, List<NoteFeed> noteList, NoteFeed noteFeed, Observer<Pair<Integer, List<NoteFeed>>> itemClickObserver) {
        super(context, R.style.MatrixTransBottomSheetDialogStyle);
        this.noteList = noteList;
        this.noteFeed = noteFeed;
        this.itemClickObserver = itemClickObserver;
    }

    @Override
    public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup parentViewGroup) {
        CollectionDialogBuilder collectionDialogBuilder = new CollectionDialogBuilder(new CollectionDialogComponent());
        return collectionDialogBuilder.buildRouter(parentViewGroup, noteFeed, noteList, itemClickObserver, this);
    }

    @Override
    public void show() {
        // The background is set after super.show() because the window's views, including the
        // sheet's touch_outside area, exist once the dialog is shown. With no window, the
        // background is left as it is.
        super.show();
        Window window = getWindow();
        if (window != null) {
            View outView = window.findViewById(com.google.android.material.R.id.touch_outside);
            outView.setBackgroundResource(R.drawable.matrix_video_feed_collection_bg);
        }
    }
}
