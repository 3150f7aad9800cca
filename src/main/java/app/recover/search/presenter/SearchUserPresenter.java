/*
 * Drives a paged user search: each keyword action asks for the current page of ten users and
 * passes the reply to the view, and a clear action starts over at page one. A request id goes up
 * both when a search starts and when the page resets. A reply is applied only if no newer search
 * or reset has happened since it was sent.
 */
package app.recover.search.presenter;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.recover.search.entity.SearchResultUserBean;

import java.util.List;

import app.core.arch.action.Action;
import app.framework.arch.BasePresenter;
import app.modules.login.ApiObserver;
import app.login.action.ClearAction;
import app.login.action.KeywordAction;
import app.common.model.LoginModel.QuickBindApi;
import app.recover.search.view.SearchView;

import io.reactivex.Observable;

public final class SearchUserPresenter extends BasePresenter {
    /**
     * Next page to request; advanced only when a reply is accepted.
     */
    public int page = 1;
    public final SearchView view;
    /**
     * Id of the latest search or reset; replies carrying an older id are dropped.
     */
    private int requestId;

    public SearchUserPresenter(SearchView searchView) {
        super();
        this.view = searchView;
    }

    public final SearchView getView() {
        return this.view;
    }

    @Override
    public <T> void handleAction(Action<T> action) {
        if (action instanceof KeywordAction) {
            searchUsers(((KeywordAction) action).getKeyword());
        } else if (action instanceof ClearAction) {
            // The counter is reset and a reply already in flight is ignored.
            resetPage();
        }
    }

    public final void resetPage() {
        this.page = 1;
        this.requestId++;
    }

    public final void searchUsers(String keyword) {
        // Page and id are captured when the request is sent, so the reply uses the page it asked
        // for. Example: a search at page 2 sets the id to 5; a reset before the reply arrives
        // raises requestId to 6, so the reply is ignored and page stays 1.
        final int requestPage = this.page;
        final int id = ++this.requestId;
        Observable users = QuickBindApi.fetchUsers(keyword, requestPage, 10);
        // With the UNBOUND scope, AutoDispose ties this subscription to no lifecycle, so it ends
        // only when the stream completes or errors.
        ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
        Object proxy = users.as(AutoDispose.autoDisposable(scopeProvider));
        ((ObservableSubscribeProxy) proxy).subscribe(new ApiObserver<List<? extends SearchResultUserBean>>() {
            @Override
            public void onNext(List<? extends SearchResultUserBean> list) {
                super.onNext(list);
                if (id != SearchUserPresenter.this.requestId) {
                    return;
                }
                SearchUserPresenter.this.getView().showUsers(list, requestPage);
                // Advance to the next page for the following request
                SearchUserPresenter.this.page = requestPage + 1;
            }

            @Override
            public void onError(Throwable e) {
                // Errors go only to ApiObserver's handling; page and view stay unchanged.
                super.onError(e);
            }
        });
    }
}
