/*
 * Adds a horizontal list of share actions to a dialog, backed by either an explicitly set item
 * list or the factory's default items, with taps routed to the bound presenter.
 */
package app.share.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.sharesdk.R;
import com.lorvodex.sharesdk.ui.adapter.NewShareViewAdapter;

import java.util.List;

import com.app.sharesdk.ui.ShareItemFactory;
import share.config.ShareOperateItem;
import app.utils.view.ViewUtils2;
import kotlin.jvm.internal.Intrinsics;

public abstract class ShareListPanel extends ShareDialogBase {
    public List<? extends ShareOperateItem> shareItems;

    public final List<ShareOperateItem> getShareItems() {
        List list = this.shareItems;
        // A null list means no list was set and falls back to the defaults, while an explicitly
        // empty list is kept as it is and hides the list view.
        return list != null ? list : ShareItemFactory.INSTANCE.getDefaultItems();
    }

    public final void setShareItems(List<? extends ShareOperateItem> list) {
        this.shareItems = list;
    }

    public void setupShareList() {
        Dialog shareDialog = getShareDialog();
        RecyclerView recyclerView = (RecyclerView) shareDialog.findViewById(R.id.shareLayout);
        // The view is hidden only when the item list is empty; in that case no layout manager or
        // adapter is attached.
        if (getShareItems().isEmpty()) {
            ViewUtils2.hide(recyclerView);
            return;
        }
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "shareLayout");
        // Orientation 0 is horizontal and the items are not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(shareDialog.getContext(), 0, false));
        List<ShareOperateItem> shareItems = getShareItems();
        Context context = shareDialog.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "shareDialog.context");
        recyclerView.setAdapter(new NewShareViewAdapter(shareItems, context, getPresenter()));
    }
}
