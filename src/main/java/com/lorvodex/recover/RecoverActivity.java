/*
 * Shows a chain of pages inside mProcessContainer, where each ItemViewNode links to a previous and
 * a next node and wraps a ViewNode that supplies the page view and the header visibilities.
 * onCreate binds the header's left icon to returnToMain and the right text to
 * dispatchAction(null), then shows a RecoverAccountView page. dispatchAction moves forward;
 * returnToMain walks back through preNode links and finishes the activity when there is no earlier
 * page. Results from launched activities become state bundles for the current page or calls on the
 * presenter.
 */
package com.lorvodex.recover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvodex.login.R;
import com.lorvodex.xhstheme.arch.BaseActivity;

import java.util.HashMap;

import io.reactivex.functions.Consumer;
import com.app.base.utils.AppLogger;
import app.recover.RecoverPresenter;
import app.recover.RecoverView;
import app.login.model.ErrorResult;
import login.view.tree.ItemViewNode;
import app.login.recover.account.RecoverAccountView;
import app.login.recover.bindphone.RecoverBindPhoneView;
import login.view.node.ViewNode;
import app.utils.view.ViewUtils2;
import app.widgets.toast.ToastUtils;

public final class RecoverActivity extends BaseActivity implements RecoverView {
    /**
     * Built in the field initializer with this activity as its view, so it exists before onCreate;
     * onDestroy releases it after super.onDestroy.
     */
    public final RecoverPresenter presenter = new RecoverPresenter((RecoverView)this);
    // 当前页面
    public ItemViewNode currentPage;

    /**
     * Creates the map on first use and keeps each looked-up view by id; a null result is stored,
     * but because get then returns null, findViewById runs again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = (HashMap)(new HashMap());
        }

        View cached = (View)this.viewCache.get(id);
        View view = cached;
        if (cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.login_activity_recover);
        this.initView();
        // Runs after setContentView, since a lookup made before it would find and cache null.
        this.bindClickListeners();
        this.setupInitialPage();
    }

    public final void initView() {
    }

    public final void bindClickListeners() {
        ImageView leftImageView = (ImageView)this._$_findCachedViewById(com.lorvodex.login.R.id.mLeftImageView);
        ViewUtils2.bindClick(leftImageView, new Consumer<Object>() {
            @Override
            public final void accept(Object it) {

                RecoverActivity.this.returnToMain();
            }
        });
        TextView rightTextView = (TextView)this._$_findCachedViewById(com.lorvodex.login.R.id.mRightTextView);
        ViewUtils2.bindClick(rightTextView, new Consumer<Object>() {
            @Override
            public final void accept(Object it) {

                RecoverActivity.this.dispatchAction((ItemViewNode)null);
            }
        });
    }

    public final void setupInitialPage() {
        // The first page has no previous node, so returnToMain from it finishes the activity.
        ItemViewNode initialNode = new ItemViewNode((ItemViewNode)null, (ItemViewNode)null, new RecoverAccountView(this, this.presenter));
        this.currentPage = initialNode;
        View pageView = null;
        ItemViewNode current = this.currentPage;
        if (current != null) {
            ViewNode viewNode = current.getView();
            if (viewNode != null) {
                pageView = viewNode.getView();
            }

        }

        this.showPage(pageView);
    }

    @Override
    public void dispatchAction(ItemViewNode node) {
        ItemViewNode current;
        // With no node given, as from the right header text, the current page's next node is used.
        if (node == null) {
            current = this.currentPage;
            node = current != null ? current.getNextNode() : null;
        }

        ItemViewNode target = node;
        // If there is still none, a new node is built from the current view's getNextView, with
        // the current page as its previous node; a null next view gives a node with no page.
        if (node == null) {
            current = this.currentPage;
            ViewNode nextView = null;
            if (current != null) {
                ViewNode currentView = current.getView();
                if (currentView != null) {
                    nextView = currentView.getNextView();
                }
            }
            target = new ItemViewNode(current, (ItemViewNode)null, nextView);
        }

        // Nodes passed in without a previous node, such as the bind-phone page from
        // onActivityResult, are linked back to the current page so returnToMain can return to it.
        if (target.getPreNode() == null) {
            target.setPreNode(this.currentPage);
        }

        View pageView = null;
        ViewNode viewNode = target.getView();
        if (viewNode != null) {
            pageView = viewNode.getView();
        }

        // currentPage moves to the target even when it has no view and showPage leaves the screen
        // unchanged.
        this.showPage(pageView);
        this.currentPage = target;
    }

    /**
     * The view must itself be a ViewNode, because it is cast to read the header visibilities; a
     * null view leaves everything as it is. The container is emptied first, so it holds one page
     * at a time.
     */
    public final void showPage(View view) {
        if (view != null) {
            ImageView leftImageView = (ImageView)this._$_findCachedViewById(com.lorvodex.login.R.id.mLeftImageView);
            ViewNode viewNode = (ViewNode)view;
            leftImageView.setVisibility(viewNode.getLeftIconVisibility());
            TextView textView = (TextView)this._$_findCachedViewById(com.lorvodex.login.R.id.mRightTextView);
            textView.setVisibility(viewNode.getRightIconVisibility());
            textView = (TextView)this._$_findCachedViewById(com.lorvodex.login.R.id.line);
            textView.setVisibility(viewNode.getTitleLineVisibility());
            ((FrameLayout)this._$_findCachedViewById(com.lorvodex.login.R.id.mProcessContainer)).removeAllViews();
            ((FrameLayout)this._$_findCachedViewById(com.lorvodex.login.R.id.mProcessContainer)).addView(view);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading(String msg) {
        // The message is ignored; only the progress dialog is shown.
        this.showProgressDialog();
    }

    @Override
    public void hideLoading() {
        this.hideProgressDialog();
    }

    @Override
    public void returnToMain() {
        ItemViewNode current = this.currentPage;
        ItemViewNode node = current != null ? current.getPreNode() : null;
        View pageView = null;
        if (node != null) {
            ViewNode viewNode = node.getView();
            if (viewNode != null) {
                pageView = viewNode.getView();
            }
        }

        if (pageView == null) {
            this.finish();
        } else {
            this.currentPage = node;
            this.showPage(pageView);
        }

    }

    @Override
    public Activity getActivity() {
        return (Activity)this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String message = "requestCode " + requestCode + " resultCode " + resultCode;
        AppLogger.logInfo("Egos", message);
        // Only RESULT_OK results are handled. All others are ignored after logging.
        if (resultCode != RESULT_OK) {
        }
        else {
            ItemViewNode current;
            // Each branch needs non-null data. Codes 100 and 233 pass one value to the current
            // page's restoreState, and 333 either moves on or reports an error.
            switch(requestCode) {
                case 100:
                    if (data != null) {
                        Bundle bundle = new Bundle();
                        String countryCode = data.getStringExtra("id");
                        if (countryCode == null) {
                            countryCode = "86";
                        }

                        bundle.putString("country_code_flag", countryCode);
                        current = this.currentPage;
                        if (current != null) {
                            ViewNode viewNode = current.getView();
                            if (viewNode != null) {
                                viewNode.restoreState(bundle);
                            }
                        }
                    }
                    break;
                case 233:
                    if (data != null) {
                        Bundle bundle = new Bundle();
                        String userId = data.getStringExtra("user_id_flag");
                        if (userId == null) {
                            // A missing user id is passed on as an empty string.
                            userId = "";
                        }

                        bundle.putString("user_id_flag", userId);
                        current = this.currentPage;
                        if (current != null) {
                            ViewNode viewNode = current.getView();
                            if (viewNode != null) {
                                viewNode.restoreState(bundle);
                            }
                        }
                    }
                    break;
                case 333:
                    if (data != null) {
                        // A code of "0" pushes a bind-phone page. Any other or missing code goes
                        // to the presenter as an ErrorResult, with defaults "1", "-1" and "" for
                        // absent extras; for example, only code "5" gives ErrorResult("1", "5",
                        // "").
                        if ("0".equals(data.getStringExtra("code"))) {
                            this.dispatchAction(new ItemViewNode((ItemViewNode)null, (ItemViewNode)null, new RecoverBindPhoneView(this, this.presenter)));
                        }
                        else {
                            RecoverPresenter recoverPresenter = this.presenter;
                            String stage = data.getStringExtra("stage");
                            if (stage == null) {
                                stage = "1";
                            }

                            String code = data.getStringExtra("code");
                            if (code == null) {
                                code = "-1";
                            }

                            String msg = data.getStringExtra("msg");
                            if (msg == null) {
                                msg = "";
                            }

                            recoverPresenter.dispatch(new ErrorResult(stage, code, msg));
                        }
                    }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.destroy();
    }

    @Override
    public void onBackPressed() {
        ItemViewNode current = this.currentPage;
        if (current != null) {
            ViewNode viewNode = current.getView();
            // Steps back only when the left icon is visible (0 is View.VISIBLE); otherwise, or
            // with no current page, nothing happens, since super.onBackPressed is not called.
            if (viewNode != null && viewNode.getLeftIconVisibility() == 0) {
                this.returnToMain();
            }
        }

    }

    /**
     * Lazily created id-to-view map used by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap viewCache;
}
