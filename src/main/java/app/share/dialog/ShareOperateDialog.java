/*
 * Bottom-anchored share panel that shows the base share list, an optional horizontal row of
 * operation items and an optional title. setupDialog sets the content layout, anchors and sizes
 * the window, and builds the base list through setupShareList. setupShareList2 then inflates a
 * view stub holding a RecyclerView, but only when operation items exist, and hands the items and
 * the presenter to an adapter. The cancel button dismisses the dialog, and the title is written
 * only when it is non-empty.
 */
package app.share.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.sharesdk.R;
import com.lorvodex.sharesdk.ui.adapter.NewShareViewAdapter;

import java.util.List;

import share.config.ShareOperateItem;
import lib.app.skin.SkinManager;

public class ShareOperateDialog extends ShareListPanel {

    /**
     * May be null; a null list and an empty list both skip the operation row.
     */
    public final List<ShareOperateItem> shareItems2;
    public final String title;

    public ShareOperateDialog(@Nullable List<? extends ShareOperateItem> shareItems2, String title) {
        super();
        this.shareItems2 = (List<ShareOperateItem>) shareItems2;
        this.title = title;
    }

    @Override
    public void setupDialog() {
        getShareDialog().setContentView(R.layout.sharesdk_dialog_share_with_operate);

        Window window = getShareDialog().getWindow();
        if (window == null) {
            // Thrown before any window setup, so a dialog without a window fails here instead of
            // showing unstyled.
            throw new NullPointerException();
        }
        window.setGravity(Gravity.BOTTOM);

        getShareDialog().setCancelable(true);
        getShareDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width, but only as tall as its content, and pinned to the bottom by the gravity set
        // above.
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.sharesdk_dialog_animation_from_bottom);
        setupShareList();
        setupShareList2();
        View cancelView = getShareDialog().findViewById(R.id.cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (getShareDialog().isShowing()) {
                    getShareDialog().dismiss();
                }
            }
        });

        // An empty title leaves the layout's own title view untouched; a null title throws
        // NullPointerException here.
        if (this.title.length() > 0) {
            View titleView = getShareDialog().findViewById(R.id.shareTitle);
            ((TextView)titleView).setText(this.title);
        }

        SkinManager tracker = SkinManager.getInstance();
        if (tracker != null) {
            tracker.track(getShareDialog());
        }
    }

    public final void setupShareList2() {
        List<ShareOperateItem> items = this.shareItems2;
        if (items != null && !items.isEmpty()) {
            // The stub is inflated only in this branch, so the operation row's views exist only
            // when there are items.
            RecyclerView operateLayout = (RecyclerView) ((ViewStub) getShareDialog().findViewById(R.id.operateNoteViewStub))
                    .inflate().findViewById(R.id.operateLayout);
            // Orientation 0 is horizontal, and the false flag keeps the item order unreversed.
            operateLayout.setLayoutManager(new LinearLayoutManager(getShareDialog().getContext(), 0, false));
            Context context = getShareDialog().getContext();
            operateLayout.setAdapter(new NewShareViewAdapter(items, context, getPresenter()));
        }
    }

}
