/*
 * Collects a nickname and avatar into the shared LoginData and uploads them when a SubmitAction
 * arrives. A server response clears the pending base info. A failure the observer reports as
 * cached stores both values under on_boarding keys instead. Either way the profile is refreshed in
 * the background and the page jumps on. The close step is dispatched once the upload stream ends,
 * whatever the outcome, and dispatchAction filters every other action before it reaches the
 * manager.
 */
package app.login.baseinfo;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;

import app.account.AccountManager;
import app.core.arch.action.Action;
import app.login.base.BaseLoginPresenter;
import app.modules.login.BaseObserver;
import app.logincommon.action.AvatarSourceAction;
import app.core.login.action.RouteAction;
import app.loginflow.action.PageJumpAction;
import app.modules.login.actions.HomePageAction;
import app.loginflow.action.SubmitAction;
import app.loginflow.entity.UploadResponse;
import app.modules.login.track.LoginTrackHelper;
import app.common.model.LoginModel;
import app.loginflow.presenter.ManagerPresenter;
import app.loginflow.store.LocalStore;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class BaseInfoPresenter extends BaseLoginPresenter {
    /**
     * Same object as the inherited loginManagerPresenter, and the nickname and avatar live in its
     * login model.
     */
    public final ManagerPresenter loginPresenter;

    public final ManagerPresenter getLoginPresenter() {
        return this.loginPresenter;
    }

    public BaseInfoPresenter(ManagerPresenter loginPresenter) {
        super(loginPresenter);
        this.loginPresenter = loginPresenter;
    }

    /**
     * SubmitAction starts the upload. AvatarSourceAction, RouteAction and HomePageAction go to the
     * manager. Any other action is dropped.
     */
    @Override
    public <T> void dispatchAction(Action<T> action) {
        // The upload reads whatever nickname and avatar the model holds at that moment, so
        // saveUserInfo has to run before a SubmitAction.
        if (action instanceof SubmitAction) {
            uploadBaseInfo();
            return;
        }
        if (action instanceof AvatarSourceAction) {
            this.loginPresenter.dispatchAction(action);
            return;
        }
        if ((Object) action instanceof RouteAction) {
            this.loginPresenter.dispatchAction(action);
            return;
        }
        if ((Object) action instanceof HomePageAction) {
            this.loginPresenter.dispatchAction(action);
        }
    }

    /**
     * Nothing is sent here. The values wait in the shared model until uploadBaseInfo reads them.
     */
    public final void saveUserInfo(String userName, String avatar) {
        this.loginPresenter.getLoginModel().setNickname(userName);
        this.loginPresenter.getLoginModel().setAvatar(avatar);
    }

    public final void updateProfile() {
        // The refresh is skipped entirely when the account manager asks for that. Its result is
        // only logged. It outlives the page, which the step that follows it closes.
        if (!AccountManager.INSTANCE.skipUserInfoRefresh()) {
            Object as = AccountManager.fetchUserInfo(true).as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND));
            ((ObservableSubscribeProxy) as).subscribe(UpdateSuccessConsumer.INSTANCE, ErrorLogConsumer.INSTANCE);
        }
    }

    public final void uploadBaseInfo() {
        // Both values are read when the stream is built, not when it is subscribed.
        Observable lifecycle = LoginModel.INSTANCE.uploadBaseInfo(this.loginPresenter.getLoginModel().getNickname(), this.loginPresenter.getLoginModel().getAvatar())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Subscribing dispatches a ShowMessageAction with an empty message through
                        // the manager before the request starts.
                        BaseInfoPresenter.this.showAlert("");
                    }
                })
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        // doFinally runs after the observer's terminal callback or after disposal
                        // by this presenter's scope. The CloseAction therefore comes after the
                        // jump sent from onNext.
                        BaseInfoPresenter.this.dispatchNext();
                    }
                });
        // The upload is bound to this presenter's scope, so the callbacks below stop once the
        // page is gone.
        Object as = lifecycle.as(AutoDispose.autoDisposable(this));
        ((ObservableSubscribeProxy) as).subscribe(new BaseObserver<UploadResponse>(UploadErrorCheck.INSTANCE) {
            @Override
            public void onNext(UploadResponse response) {
                // Pending base info is cleared only once a response arrives. The PageJumpAction
                // below resolves to the base class's final overload, so it goes straight to the
                // manager instead of through this class's filter, which has no PageJumpAction
                // case.
                LocalStore.INSTANCE.clearPendingBaseInfo();
                BaseInfoPresenter.this.updateProfile();
                BaseInfoPresenter.this.dispatchAction(new PageJumpAction("BaseInfoPage", false, 2, null));
            }

            public void onFinished(boolean cached) {
                // Keep the entered data locally and continue as after a successful upload
                if (cached) {
                    // With cached false this callback does nothing, so the values are not kept and
                    // the page does not move on.
                    LocalStore.INSTANCE.put("on_boarding_nickname", BaseInfoPresenter.this.getLoginPresenter().getLoginModel().getNickname());
                    LocalStore.INSTANCE.put("on_boarding_avatar", BaseInfoPresenter.this.getLoginPresenter().getLoginModel().getAvatar());
                    BaseInfoPresenter.this.updateProfile();
                    BaseInfoPresenter.this.dispatchAction(new PageJumpAction("BaseInfoPage", false, 2, null));
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // Only errors the filter returns false for are tracked under the BaseInfoPage
                // name. With no filter, nothing is tracked here.
                Function1 errorFilter = getErrorFilter();
                if (errorFilter != null && !(Boolean) errorFilter.invoke(error)) {
                    LoginTrackHelper.trackError(error, "BaseInfoPage");
                }
            }
        });
    }
}
