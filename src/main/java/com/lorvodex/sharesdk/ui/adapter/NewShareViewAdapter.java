/*
 * Builds the rows of a share panel's recycler list from ShareOperateItem entries, choosing a
 * holder per entry. getItemType gives RedChatItem entries type 2 and all other entries type 1, and
 * createItem turns type 2 into a ShareFullSpanHolder laid out across the full width and every
 * other type into a ShareItemView. Both holders get the context and ShareActionHandler passed to
 * the constructor, so actions from any row reach that one handler.
 */
package com.lorvodex.sharesdk.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import share.config.ShareOperateItem;
import app.share.item.RedChatItem;
import app.share.item.ShareFullSpanHolder;
import app.share.item.ShareItemImpl;
import app.share.item.ShareItemView;
import app.share.item.ShareActionHandler;
import app.modules.widgets.adapter.BaseItemHolder;
import com.lorvodex.widgets.adapter.CommonRvAdapter;

import java.util.List;

public final class NewShareViewAdapter extends CommonRvAdapter<ShareOperateItem> {
    public final Context mContext;
    public final ShareActionHandler presenter;

    static {
        new Companion();
    }

    public static final class Companion {
        public Companion() {
        }
    }

    public NewShareViewAdapter(List<? extends ShareOperateItem> list, Context context, ShareActionHandler presenter) {
        // The raw cast drops the wildcard type so the list can be handed to the superclass
        // constructor.
        super((List) list);
        this.mContext = context;
        this.presenter = presenter;
    }

    @Override
    public int getItemType(ShareOperateItem shareOperateItem) {
        // The ShareItemImpl test runs first, so an item that is both a ShareItemImpl and a
        // RedChatItem gets type 1; only a RedChatItem that is not a ShareItemImpl gets type 2.
        return shareOperateItem instanceof ShareItemImpl ? 1 : shareOperateItem instanceof RedChatItem ? 2 : 1;
    }

    public BaseItemHolder<?> createItem(int type) {
        // True only when type is 2; every other type, including unknown ones, gets a ShareItemView.
        if (!(type == 1 || type != 2)) {
            ShareFullSpanHolder shareFullSpanHolder = new ShareFullSpanHolder(this.mContext, this.presenter);
            // Full span makes this row cross every grid column.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            shareFullSpanHolder.setLayoutParams(layoutParams);
            return shareFullSpanHolder;
        }
        return new ShareItemView(this.mContext, this.presenter);
    }
}
