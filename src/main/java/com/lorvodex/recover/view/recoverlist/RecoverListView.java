/*
 * Builds one account-recovery step screen whose rows and behaviour depend on a SearchTarget:
 * search keywords, purchased goods or a written reason. The constructor inflates the layout,
 * disables the confirm button, wires the listeners and then sets up the list, which asks
 * presenterHelper to load data for the current type. showReasons, the RecoverView callback, puts a
 * title row in front of the received rows and hands the result to the adapter. Tapping a row flips
 * its checked flag and re-evaluates the confirm button. Pressing confirm passes the rows after the
 * title, plus any reason text, to presenterHelper.submitData.
 */
package com.lorvodex.recover.view.recoverlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.login.R;
import com.lorvodex.login.customview.LoadingButton;
import com.lorvodex.recover.adapter.RecoverListAdapter;
import com.lorvodex.recover.listview.ReasonView;
import com.lorvodex.recover.listview.divider.SearchWordItemDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import app.core.base.model.PageTitleModel;
import app.core.utils.resource.ResourceUtils;
import app.recover.RecoverPresenter;
import app.recover.RecoverTrack;
import app.login.model.GoodsItem;
import app.login.model.KeywordItem;
import app.login.model.SearchTarget;
import app.login.model.SelectableItem;
import login.view.node.ViewNode;
import app.login.recover.bindphone.RecoverBindPhoneView;
import app.login.recover.switchmap.RecoverView;
import app.utils.view.ViewUtils2;
import app.core.widgets.adapter.ItemClickListener;

import tracker.model.CapaTag;

@SuppressLint({"ViewConstructor"})
public final class RecoverListView extends ConstraintLayout implements ViewNode, RecoverView {
    // Once showReasons has run, row 0 is the PageTitleModel and every later row comes from the
    // loaded list.
    public final RecoverListAdapter adapter;
    public final RecoverPresenter mPresenter;
    // Built with mPresenter and this view, so it can report results back through the RecoverView
    // methods.
    public final app.login.recover.switchmap.RecoverPresenter presenterHelper;
    // Created lazily by getCachedView, keyed by boxed view id.
    public HashMap viewCache;
    // setType changes only this field; the layout manager and the loaded data were fixed by the
    // type given to the constructor, while the title, next view and tracking read it again each
    // time.
    public SearchTarget type;

    public int getLayoutContent() {
        return R.layout.login_view_recover_list;
    }

    @Override
    public void restoreState(Bundle bundle) {
        ViewNode.ViewNodeDefaultsKt.restoreState(this, bundle);
    }

    // Order matters: the layout must be inflated before any getCachedView lookup, and the adapter
    // must exist before setupRecyclerView attaches it and triggers loading.
    public RecoverListView(Context context, SearchTarget searchTarget, RecoverPresenter recoverPresenter) {
        super(context);
        this.type = searchTarget;
        this.mPresenter = recoverPresenter;
        this.presenterHelper = new app.login.recover.switchmap.RecoverPresenter(this.mPresenter, this);
        this.adapter = new RecoverListAdapter(context, CollectionsKt.emptyList());
        LayoutInflater.from(context).inflate(getLayoutContent(), this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Nothing is checked yet, so confirm starts disabled until a tap enables it.
        disableConfirmButton();
        setupListeners();
        setupRecyclerView();
    }

    public final SearchTarget getType() {
        return this.type;
    }

    public final void setType(SearchTarget searchTarget) {
        this.type = searchTarget;
    }

    public final RecoverPresenter getMPresenter() {
        return this.mPresenter;
    }

    // A null type makes the switch throw NullPointerException; a type outside the three cases
    // throws NoWhenBranchMatchedException.
    public String getTitle() {
        switch (this.type) {
            case SEARCH_WORD:
                return ResourceUtils.getString(this, R.string.login_recover_search_word_title, false, 2, null);
            case GOODS:
                return ResourceUtils.getString(this, R.string.login_recover_goods_title, false, 2, null);
            case REASON:
                return ResourceUtils.getString(this, R.string.login_recover_reason_title, false, 2, null);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // REASON has no subtitle, so its title row carries an empty string.
    public String getSubTitle() {
        switch (this.type) {
            case SEARCH_WORD:
                return ResourceUtils.getString(this, R.string.login_recover_search_word_subtitle, false, 2, null);
            case GOODS:
                return ResourceUtils.getString(this, R.string.login_recover_goods_subtitle, false, 2, null);
            case REASON:
                return "";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public int getRightIconVisibility() {
        return View.GONE;
    }

    // GOODS and SEARCH_WORD lead to the bind-phone step, which shares the same presenter; REASON
    // returns null, so no further view follows.
    @Override
    public ViewNode getNextView() {
        switch (this.type) {
            case GOODS:
            case SEARCH_WORD:
                Context context = getContext();
                return new RecoverBindPhoneView(context, this.mPresenter);
            case REASON:
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getTitleLineVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getLeftIconVisibility() {
        return View.VISIBLE;
    }

    @Override
    public void showReasons(List<? extends Object> list) {
        ArrayList items = new ArrayList();
        items.add(0, new PageTitleModel(getTitle(), getSubTitle()));
        items.addAll(list);
        this.adapter.setData(items);
    }

    public void setupListeners() {
        ViewUtils2.setOnClick((LoadingButton) getCachedView(R.id.mConfirmTextView), new Consumer<Object>() {
            @Override
            public final void accept(Object event) {
                String text;
                // Only the REASON screen reads typed text; the other types submit an empty string.
                if (getType() == SearchTarget.REASON) {
                    RecyclerView recyclerView = (RecyclerView) getCachedView(R.id.mRecoverRv);
                    RecyclerView countView = (RecyclerView) getCachedView(R.id.mRecoverRv);
                    // The reason input is the last child of the list.
                    View childAt = recyclerView.getChildAt(countView.getChildCount() - 1);
                    if (childAt instanceof ReasonView) {
                        text = ((ReasonView) childAt).getText();
                    } else {
                        text = "";
                    }
                } else {
                    text = "";
                }
                app.login.recover.switchmap.RecoverPresenter helper = presenterHelper;
                SearchTarget currentType = getType();
                List data = adapter.getData();
                // Skips the title header at index 0; every row after it is a choice.
                helper.submitData(currentType, data.subList(1, data.size()), text);
            }
        });
        this.adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public final void onItemClick(View view, Object item, int position) {
                if (item instanceof KeywordItem) {
                    KeywordItem keywordItem = (KeywordItem) item;
                    keywordItem.setChecked(!keywordItem.getChecked());
                } else if (item instanceof GoodsItem) {
                    GoodsItem goodsItem = (GoodsItem) item;
                    goodsItem.setChecked(!goodsItem.getChecked());
                } else if (item instanceof SelectableItem) {
                    SelectableItem selectableItem = (SelectableItem) item;
                    selectableItem.setChecked(!selectableItem.getChecked());
                }
                // Passing the item as payload asks the adapter for a partial rebind of just that
                // row.
                adapter.notifyItemChanged(position, item);
                updateConfirmButton();
            }
        });
    }

    // Enables the confirm button when at least one item is checked.
    public void updateConfirmButton() {
        View cachedView = getCachedView(R.id.mConfirmTextView);
        boolean enabled = false;
        List data = this.adapter.getData();
        boolean isCollection = data instanceof Collection;
        // An empty list skips the loop and leaves the button disabled; the title row and any other
        // unknown row count as unchecked.
        if (!isCollection || !data.isEmpty()) {
            for (Object item : data) {
                boolean checked;
                if (item instanceof KeywordItem) {
                    checked = ((KeywordItem) item).getChecked();
                } else if (item instanceof GoodsItem) {
                    checked = ((GoodsItem) item).getChecked();
                } else if (item instanceof SelectableItem) {
                    checked = ((SelectableItem) item).getChecked();
                } else {
                    checked = false;
                }
                if (checked) {
                    enabled = true;
                    break;
                }
            }
        }
        cachedView.setEnabled(enabled);
    }

    public void disableConfirmButton() {
        ((LoadingButton) getCachedView(R.id.mConfirmTextView)).setEnabled(false);
    }

    // SEARCH_WORD shows a two-span grid with the column inset decoration, and the other types a
    // single column. Loading starts last, after the adapter is attached, so the returned rows have
    // somewhere to appear.
    public void setupRecyclerView() {
        RecyclerView cachedView = (RecyclerView) getCachedView(R.id.mRecoverRv);
        RecyclerView.LayoutManager layoutManager;
        if (this.type == SearchTarget.SEARCH_WORD) {
            layoutManager = new GridLayoutManager(getContext(), 2);
            ((RecyclerView) getCachedView(R.id.mRecoverRv)).addItemDecoration(new SearchWordItemDecoration());
        } else {
            layoutManager = new LinearLayoutManager(getContext());
        }
        cachedView.setLayoutManager(layoutManager);
        RecyclerView recyclerView = (RecyclerView) getCachedView(R.id.mRecoverRv);
        recyclerView.setAdapter(this.adapter);
        this.presenterHelper.loadData(this.type);
    }

    // Sends a page-view event each time the view is attached, with a page name derived from the
    // type, such as goods_purchase for GOODS.
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        RecoverTrack recoverTrack = RecoverTrack.INSTANCE;
        String pageName;
        switch (this.type) {
            case SEARCH_WORD:
                pageName = "search_keywords";
                break;
            case REASON:
                pageName = "appeal_reasons";
                break;
            case GOODS:
                pageName = "goods_purchase";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        recoverTrack.trackIndexChannel(pageName, CapaTag.login_account_recovery_page);
    }

    // Memoizes findViewById by id; a null result is stored, but the next call finds null again and
    // repeats the lookup.
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
