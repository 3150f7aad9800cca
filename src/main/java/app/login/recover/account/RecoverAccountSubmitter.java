/*
 * Sends a phone number and/or red id to RecoverRepository.fetchRecoverAccount and turns the
 * returned UserProfile into actions dispatched on the shared RecoverPresenter. Each request is
 * bracketed by a ShowMessageAction when it is subscribed and a CloseAction when it ends. The
 * subscription is not tied to any lifecycle, and failures only reach ThrowableLogConsumer, which
 * logs them. A profile leads to one of three outcomes: an EmptyReasonEvent carrying the server
 * message, a toast plus a route for level 4, or a RecoverResultEvent followed by a PageLink.
 */
package app.login.recover.account;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.login.R;

import app.core.arch.action.Action;
import app.core.login.action.CloseAction;
import app.core.common.action.EmptyReasonEvent;
import app.core.login.action.ShowMessageAction;
import app.recover.RecoverPresenter;
import app.recover.api.RecoverRepository;
import app.login.model.PageLink;
import app.login.model.RecoverResultEvent;
import app.login.model.RecoverUserInfo;
import app.login.model.UserProfile;
import app.widgets.toast.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;

public final class RecoverAccountSubmitter {
    /**
     * Target of every dispatch in this class, set once by the constructor.
     */
    public final RecoverPresenter presenter;

    /**
     * Either argument may be empty: the view passes "" as phone when the phone field is blank, and
     * restoreState passes "" with only an id.
     */
    public final void submitRecover(String phone, String redId) {
        Observable fetchRecoverAccount = RecoverRepository.INSTANCE.fetchRecoverAccount(phone, redId);
        // doOnSubscribe fires before the request is made, and doFinally fires after completion,
        // error or disposal, so CloseAction is dispatched even when the request fails.
        Observable request = fetchRecoverAccount.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                RecoverAccountSubmitter.getBasePresenter(RecoverAccountSubmitter.this).dispatch((Action) new ShowMessageAction(null, 1, null));
            }
        }).doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                RecoverAccountSubmitter.getBasePresenter(RecoverAccountSubmitter.this).dispatch((Action) new CloseAction());
            }
        });

        ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
        // ScopeProvider.UNBOUND means AutoDispose never disposes this subscription, so it ends
        // only when the request completes or errors. Errors go to ThrowableLogConsumer.INSTANCE
        // and nothing else is dispatched for them.
        Object proxy = request.as(AutoDispose.autoDisposable(scopeProvider));
        ((ObservableSubscribeProxy) proxy).subscribe(new Consumer<UserProfile>() {
            @Override
            public final void accept(UserProfile userProfile) {
                // Any non-zero result counts as a failure; the message from the profile is shown
                // and the later branches, including navigation, are skipped.
                if (userProfile.getResult() != 0) {
                    RecoverAccountSubmitter.getBasePresenter(RecoverAccountSubmitter.this).dispatch((Action) new EmptyReasonEvent(userProfile.getMsg()));
                } else if (userProfile.getLevel() == 4) {
                    // Level 4: face recognition failed, go back to the welcome page
                    ToastUtils.show(R.string.login_identity_face_fail_recognition_toast);
                    // The route is opened with the activity of the presenter's view, so that view
                    // must still be attached when the response arrives.
                    Routers.build("appdiscover://welcome_page").open(RecoverAccountSubmitter.getBasePresenter(RecoverAccountSubmitter.this).getView().getActivity());
                } else {
                    RecoverPresenter basePresenter = RecoverAccountSubmitter.getBasePresenter(RecoverAccountSubmitter.this);
                    String token = userProfile.getToken();
                    boolean orderExist = userProfile.getOrderExist();
                    boolean keywordExist = userProfile.getKeywordExist();
                    // Derived from both getters, e.g. orderExist false and keywordExist true gives
                    // true; it is false only when both are false.
                    boolean hasOrderOrKeyword = userProfile.getOrderExist() || userProfile.getKeywordExist();
                    String nickname = userProfile.getNickname();
                    String desc = userProfile.getDesc();
                    // The event carries the token, both flags, their OR, the profile's level and a
                    // RecoverUserInfo built from nickname, red id, desc and image.
                    basePresenter.dispatch(new RecoverResultEvent(token, orderExist, keywordExist, hasOrderOrKeyword, new RecoverUserInfo(nickname, userProfile.getRedId(), desc, false, userProfile.getImage(), null, null, 104, null), false, userProfile.getLevel(), 32, null));
                    // Dispatched after the result event, so the presenter has received the result
                    // before the page link.
                    RecoverAccountSubmitter.getBasePresenter(RecoverAccountSubmitter.this).dispatch(new PageLink(null, 1, null));
                }
            }
        }, ThrowableLogConsumer.INSTANCE);
    }

    public RecoverAccountSubmitter(RecoverPresenter recoverPresenter) {
        this.presenter = recoverPresenter;
    }

    /**
     * Static accessor through which the anonymous callbacks above reach the presenter field.
     */
    public static final RecoverPresenter getBasePresenter(RecoverAccountSubmitter recoverAccountSubmitter) {
        return recoverAccountSubmitter.presenter;
    }
}
