package friend.recommend;

import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.entities.BaseUserBean;
import com.lorvodex.utils.core.PermissionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.entities.NoteActionResult;
import app.modules.login.BaseObserver;
import app.modules.login.ApiObserver;
import app.core.login.action.CloseAction;
import app.core.common.action.EmptyReasonEvent;
import app.modules.login.action.FollowAction;
import app.modules.login.action.InviteAction;
import app.modules.login.action.LoginAction;
import app.loginflow.action.PageJumpAction;
import app.modules.login.action.RefreshContactsAction;
import app.core.login.action.ShowMessageAction;
import app.modules.login.bean.ContactUserBean;
import app.modules.login.entities.FriendItem;
import app.base.log.ErrorHandler;
import app.common.model.LoginModel;
import app.loginflow.presenter.ManagerPresenter;
import app.modules.login.track.LoginTrackHelper;
import app.modules.login.utils.ContactsManager;
import app.loginflow.store.LocalStore;
import app.modules.monitor.ApiMonitor;
import app.login.base.BaseLoginPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Presenter for the in-app friend recommendation page. Actions arriving through dispatchAction are
 * routed to follow, invite, refresh or login handling.
 */
public final class FriendPresenter extends BaseLoginPresenter {

    public final FriendListView view;

    public FriendPresenter(ManagerPresenter managerPresenter, FriendListView view) {
        super(managerPresenter);
        this.view = view;
    }

    /**
     * Follows every user in the list with one request. A null or empty list sends nothing and
     * reports success at once, so the page can still move on.
     */
    public final void followContacts(final ArrayList<FriendItem> list) {
        if (list != null && !list.isEmpty()) {
            // Each entry is sent as a user id and track id pair, and Gson turns the list into a
            // JSON array. For example, three items give a three-element array.
            final ArrayList<ContactUserBean> accounts = new ArrayList<ContactUserBean>(list.size());
            Iterator<FriendItem> iterable = list.iterator();
            while (iterable.hasNext()) {
                FriendItem next = iterable.next();
                accounts.add(new ContactUserBean(next.getUserId(), next.getTrackId()));
            }

            String json = new Gson().toJson(accounts);
            Observable<NoteActionResult> obs = (Observable<NoteActionResult>)((Observable)LoginModel.INSTANCE.followContacts(json)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public final void accept(Disposable disposable) {
                            // The monitor span starts at subscribe time, so it covers exactly the
                            // request that the success or fail call below closes.
                            ApiMonitor.INSTANCE.start("follow_contacts");
                            view.showProgress("");
                        }
                    }))
                    .doFinally(new Action() {
                        @Override
                        public final void run() {
                            view.hideProgress();
                        }
                    });
            ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
            ((ObservableSubscribeProxy<NoteActionResult>)obs.as(AutoDispose.autoDisposable(scopeProvider)))
                    .subscribe(new BaseObserver<NoteActionResult>(null,1,null) {

                        @Override
                        public  void onNext(NoteActionResult response) {
                            view.showFollowSuccess();
                            // Follow events are tracked per user only after the batch succeeds,
                            // one event for each item in the original list.
                            Iterator<FriendItem> iterator = list.iterator();
                            while(iterator.hasNext()){
                                FriendItem user = iterator.next();
                                LoginTrackHelper.INSTANCE.trackFollow("XhsFriend", user.getUserId());
                            }
                             ApiMonitor.success(ApiMonitor.INSTANCE, "follow_contacts",null,2,null);

                        }

                        @Override
                        public  void onError(Throwable e) {
                            // Base error handling runs first, then the error is tracked and the
                            // monitor span is closed as failed.
                            super.onError(e);
                            LoginTrackHelper.INSTANCE.trackError(e, "XhsFriend");
                             ApiMonitor.INSTANCE.fail("follow_contacts", e);
                        }

                        // When enabled, the accounts built before the request are stored as JSON
                        // under the onboarding key before success is shown.
                        public void onFinished(boolean enabled) {
                            if (enabled) {
                                LocalStore inst = LocalStore.INSTANCE;
                                String json1 = new Gson().toJson((List)accounts);
                                inst.put("on_boarding_friend_in_xhs", json1);
                                view.showFollowSuccess();
                            }
                        }
                    });

        } else {
            view.showFollowSuccess();
        }
    }

    public final void handleLoginAction(LoginAction action) {
        // If the flow has no next step, the action is not forwarded and the empty view is shown
        // instead.
        if (getLoginManagerPresenter().getFlowData().hasNextStep()) {
            getLoginManagerPresenter().dispatchAction(action);
        } else {
            view.showEmptyView();
        }
    }

    @Override
    public <T> void dispatchAction(app.core.arch.action.Action<T> action) {
        if (action instanceof PageJumpAction) {
            handlePageJump((PageJumpAction) action);
        } else if (action instanceof EmptyReasonEvent) {
            showToast(((EmptyReasonEvent)action).getMsg());
        } else if (action instanceof ShowMessageAction) {
            showProgress(((ShowMessageAction)action).getMsg());
       } else if (action instanceof CloseAction) {
          hideProgress();
        } else if (action instanceof FollowAction) {
            followContacts(((FollowAction)action).getUsers());
        } else if (action instanceof InviteAction) {
            inviteContacts(((InviteAction)action).getUsers());
        } else if (action instanceof RefreshContactsAction) {
            loadRecommendContacts();
        } else if (action instanceof LoginAction) {
          handleLoginAction((LoginAction) action);
        }
    }

    /**
     * Unlike followContacts, a null or empty list does nothing here: no request is sent and no
     * success is shown. The response goes to FollowContactsObserver.
     */
    public final void inviteContacts(final ArrayList<FriendItem> list) {
        if (list != null) {
            if (list.isEmpty()) {
                return;
            }
            ArrayList<ContactUserBean> accounts = new ArrayList<ContactUserBean>(list.size());
            Iterator<FriendItem> iterable = list.iterator();
            while (iterable.hasNext()) {
                FriendItem next = iterable.next();
                accounts.add(new ContactUserBean(next.getUserId(), next.getTrackId()));
            }

            String json = new Gson().toJson(accounts);
            Observable<NoteActionResult> obs = (Observable<NoteActionResult>)((Observable)LoginModel.INSTANCE.inviteContacts(json)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public final void accept(Disposable disposable) {
                            view.showProgress("");
                        }
                    }))
                    .doFinally(new Action() {
                        @Override
                        public final void run() {
                            view.hideProgress();
                        }
                    });
            ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
            ((ObservableSubscribeProxy<NoteActionResult>)obs.as(AutoDispose.autoDisposable(scopeProvider)))
                    .subscribe(new FollowContactsObserver());
        }
    }

    public final void setContactsEnabled(boolean isEnable) {
        // The choice is stored in the flow data before acting on it. Declining skips straight to
        // the next page.
        getLoginManagerPresenter().getFlowData().setContactsAllowed(isEnable);
        if (isEnable) {
            loadRecommendContacts();
        } else {
            dispatchAction(new PageJumpAction("XhsFriend", false, 2, null));
        }
    }

    public final FriendListView getView() {
        return this.view;
    }

    /**
     * Without the READ_CONTACTS permission nothing happens: no request, no progress and no page
     * change.
     */
    public final void loadRecommendContacts() {
        boolean isPermissionGranted = PermissionUtils.isGranted(new String[]{"android.permission.READ_CONTACTS"});
        if (isPermissionGranted) {
            // Local contacts are uploaded as JSON, and the server answers with the users to
            // recommend.
            String localContacts = ContactsManager.INSTANCE.getContactsJson();
            Observable<List<? extends BaseUserBean>> obs = (Observable<List<? extends BaseUserBean>>)((Observable)LoginModel.INSTANCE.recommendContacts(localContacts)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public final void accept(Disposable disposable) {
                            ApiMonitor.INSTANCE.start("contacts_recommend");
                            showProgress("");
                        }
                    }))
                    .debounce(1000L, TimeUnit.MILLISECONDS)
                    .doFinally(new Action() {
                        @Override
                        public final void run() {
                            hideProgress();
                        }
                    });
            ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
            ((ObservableSubscribeProxy<List<? extends BaseUserBean>>)obs.as(AutoDispose.autoDisposable(scopeProvider)))
                    .subscribe(new ApiObserver<List<? extends BaseUserBean>>() {

                        @Override
                        public  void onError(Throwable e) {
                            // Any failure moves past this page so the flow does not stall. The
                            // error is then reported and the monitor span closed.
                            handlePageJump(new PageJumpAction("XhsFriend", false, 2, null));
                            ErrorHandler.INSTANCE.handleError(e);
                             ApiMonitor.INSTANCE.fail("contacts_recommend", e);
                        }

                        // An empty result shows the empty view and leaves the stored
                        // recommendations unchanged. Both outcomes are recorded as a monitor
                        // success.
                        public void onResult(List<? extends BaseUserBean> list) {
                            if (!list.isEmpty()) {
                                getLoginModel().setRecommendUsers(list);
                                view.showUserList();
                                view.notifyDataChanged();
                            } else {
                                view.showEmptyView();
                            }
                            ApiMonitor.success(ApiMonitor.INSTANCE, "contacts_recommend",null,2,null);

                        }

                        @Override
                        public void onNext(List<? extends BaseUserBean> list) {
                            onResult(list);
                        }
                    });
        }
    }
}
