/*
 * Shows a horizontally scrolling row of suggested users for a search result page. updateUsers
 * stores the search context, hides the view when the list is empty, keeps the existing rows when
 * the list equals the previous one, and otherwise rebuilds up to ten user items plus a trailing
 * load item. Tapping a user posts a click event on the EventBus, stores the user as a time-stamped
 * page item through the page DAO, and sends a tracking event built from fromType, searchKey and
 * the seek type. A tap on the load item goes to the caller's ItemClickListener through
 * LoadItemClickListener.
 */
package com.lorvodex.tags.library.pages.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.tags.library.R;
import com.lorvodex.tags.library.entity.PageItem;
import com.lorvodex.tags.library.entity.PagesSeekType;
import com.lorvodex.tags.library.entity.PagesUserSuggestBean;
import com.lorvodex.tags.library.event.CapaPageItemClickEvent;
import com.lorvodex.widgets.XYImageView;

import java.util.ArrayList;
import java.util.HashMap;

import tags.page.dao.PageDbHolder;
import app.tags.popzi.CapaTagUtils;
import app.capa.event.TagTracker;
import app.event.bus.EventBus;
import app.utils.display.DensityUtils;

import tracker.model.CapaTag;
import tracker.model.EntranceType;
import tracker.model.TrackSource;

public final class FollowUsersSuggestView extends LinearLayout {
    public String fromType = "";
    public String searchKey = "";
    public PagesSeekType pagesSeekType;
    /**
     * Lazily created map from a boxed view id to the view found for it.
     */
    public HashMap viewCache;

    /**
     * A null result from findViewById is stored but reads back as null, so the lookup is repeated
     * on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
    /**
     * Cap on the user items shown; longer lists also get a load item after the tenth user.
     */
    public final int userItemShowNum = 10;
    public ArrayList<PagesUserSuggestBean> users;

    public FollowUsersSuggestView(Context context) {
        super(context);
        LayoutInflater.from(this.getContext()).inflate(R.layout.tags_pages_result_user_suggest_view, this);
    }

    public FollowUsersSuggestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(this.getContext()).inflate(R.layout.tags_pages_result_user_suggest_view, this);
    }

    public FollowUsersSuggestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(this.getContext()).inflate(R.layout.tags_pages_result_user_suggest_view, this);
    }

    /**
     * The item is inflated with no parent, so its padding is set here; only the inner
     * userLoadLayout reacts to taps, and the item is appended after the user items already
     * present.
     */
    public final void addLoadItem(final FollowUsersSuggestView.ItemClickListener listener) {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.tags_view_search_user_load_item, null);
        int rightPadding = DensityUtils.dp2px(10.0F);
        view.setPadding(0, DensityUtils.dp2px(10.0F), rightPadding, 0);
        LinearLayout userLoadLayout = (LinearLayout) view.findViewById(R.id.userLoadLayout);
        userLoadLayout.setOnClickListener(new LoadItemClickListener(listener));
        LinearLayout usersView = (LinearLayout) this.findCachedView(R.id.usersView);
        usersView.addView(view);
    }

    /**
     * Appends to usersView without clearing it; updateUsers empties the row first.
     */
    public final void addUserViews(ArrayList<PagesUserSuggestBean> list) {
        int size = list.size();

        for (int i = 0; i < size; ++i) {
            final PagesUserSuggestBean bean = list.get(i);
            View view = LayoutInflater.from(this.getContext()).inflate(R.layout.tags_view_search_user_item, null);
            TextView nameTextView = (TextView) view.findViewById(R.id.nameTextView);
            nameTextView.setText(bean.getNickname());
            ((XYImageView) view.findViewById(R.id.iconImagView)).setImageURI(bean.getImages());
            int topPadding = DensityUtils.dp2px(10.0F);
            int rightPadding = 0;
            int leftPadding = 0;
            // extra spacing before the first item and after the last one
            if (i == 0) {
                // With a one-element list, both this branch and the next one apply, so the single
                // item is padded on both sides.
                leftPadding = (int) DensityUtils.getDimension(this.getContext(), com.lorvodex.widgets.R.dimen.widgets_dimension_10);
            }
            if (i == list.size() - 1) {
                rightPadding = (int) DensityUtils.getDimension(this.getContext(), com.lorvodex.widgets.R.dimen.widgets_dimension_10);
            }

            view.setPadding(leftPadding, topPadding, rightPadding, 0);
            // Index within the shown list; the tracking call sends it in two argument positions,
            // with 0 between them.
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    EventBus.INSTANCE.post(CapaPageItemClickEvent.Companion.createFromUser(bean));
                    PageItem pageItem = bean.toPageItem();
                    // The page item is stamped with the current wall-clock time before it is
                    // inserted.
                    pageItem.setTime(System.currentTimeMillis());
                    PageDbHolder.Companion.createPageDao().insertPage(pageItem);
                    // The context fields are read through getters at tap time, so values stored by
                    // a later updateUsers apply even to rows that were not rebuilt.
                    PagesSeekType seekType = FollowUsersSuggestView.this.getPagesSeekType();
                    // Falls back to an empty string when there is no seek type or its type is
                    // null.
                    String type = "";
                    if (seekType != null) {
                        String seekTypeName = seekType.getType();
                        if (seekTypeName != null) {
                            type = seekTypeName;
                        }
                    }

                    TagTracker tracker = TagTracker.INSTANCE;
                    CapaTag tagPageType = CapaTagUtils.INSTANCE.getTagPageType(FollowUsersSuggestView.this.getSearchKey());
                    EntranceType searchResultType = CapaTagUtils.INSTANCE.getSearchResultType(FollowUsersSuggestView.this.getSearchKey());
                    String pageId = pageItem.getId();
                    String pageName = pageItem.getName();
                    TrackSource tagType = CapaTagUtils.INSTANCE.toTagType("user");
                    tracker.openTagPage(tagPageType, searchResultType, pageId, pageName, tagType, type, position, 0, position, CapaTagUtils.INSTANCE.isValidFromType(FollowUsersSuggestView.this.getFromType()), CapaTagUtils.INSTANCE.getNoteType(FollowUsersSuggestView.this.getContext()), "", "");
                }
            });
            LinearLayout usersView = (LinearLayout) this.findCachedView(R.id.usersView);
            usersView.addView(view);
        }

    }

    public final void updateUsers(ArrayList<PagesUserSuggestBean> list, String fromType, String searchKey, PagesSeekType pagesSeekType, FollowUsersSuggestView.ItemClickListener listener) {
        this.fromType = fromType;
        this.searchKey = searchKey;
        this.pagesSeekType = pagesSeekType;
        // Compared before users is overwritten; on the first call users is null, so this is false,
        // and ArrayList equality compares element by element, so an equal new list keeps the old
        // rows and the load item's old listener.
        boolean sameUsers = list.equals(this.users);

        this.users = list;
        // Hiding leaves the previous child views in place; they are only removed on the next
        // rebuild.
        if (list.isEmpty()) {
            this.setVisibility(View.GONE);
        } else if (sameUsers) {
            // the same list is already laid out, only show it again
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.VISIBLE);
            LinearLayout usersView = (LinearLayout) this.findCachedView(R.id.usersView);
            usersView.removeAllViews();
            ((HorizontalScrollView) this.findCachedView(R.id.usersScroll)).smoothScrollTo(0, 0);
            ArrayList<PagesUserSuggestBean> shownUsers = new ArrayList<>();
            // Example: 12 users give the first 10 plus a load item; exactly 10 users give all ten
            // and no load item.
            if (list.size() > this.userItemShowNum) {
                shownUsers.addAll(list.subList(0, this.userItemShowNum));
                this.addUserViews(shownUsers);
                this.addLoadItem(listener);
            } else {
                shownUsers.addAll(list);
                this.addUserViews(shownUsers);
            }

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // keep the parent from intercepting the horizontal scroll
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    public final String getFromType() {
        return this.fromType;
    }

    public final PagesSeekType getPagesSeekType() {
        return this.pagesSeekType;
    }

    public final String getSearchKey() {
        return this.searchKey;
    }

    /**
     * Exposes the fixed display cap.
     */
    public final int getUSER_ITEM_SHOW_NUM() {
        return this.userItemShowNum;
    }

    public final void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public final void setPagesSeekType(PagesSeekType pagesSeekType) {
        this.pagesSeekType = pagesSeekType;
    }

    public final void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Receives the tapped load-item view, with "user" as the type.
     */
    public interface ItemClickListener {
        void onItemClick(View view, String type);
    }

}
