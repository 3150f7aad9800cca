/*
 * Drives the gender-and-age step. saveBirthdayGender writes both values into the shared LoginData,
 * and an InterestPageEvent starts a chain that fetches the online state and then uploads birthday
 * and gender. The upload counts results coded 0 against an expected count derived from whether a
 * birthday is set, and reports through a GenderAgeUploadEvent on the EventBus. Both requests use
 * an unbound scope, so they keep running after the page goes away.
 */
package app.login.gender;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.login.R;

import java.util.ArrayList;

import app.account.AccountManager;
import app.core.arch.action.Action;
import app.event.bus.EventBus;
import app.core.entities.NoteActionResult;
import app.login.base.BaseLoginPresenter;
import app.login.base.OnboardingErrorHandler;
import app.modules.login.ApiObserver;
import app.modules.login.BaseObserver;
import app.loginflow.action.InterestPageEvent;
import app.loginflow.action.PageJumpAction;
import app.loginflow.entity.UploadResponse;
import app.loginflow.event.GenderAgeUploadEvent;
import app.common.model.LoginModel;
import app.loginflow.presenter.ManagerPresenter;
import app.loginflow.store.LocalStore;
import app.widgets.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GenderAgePresenter extends BaseLoginPresenter {
    static {
        new Companion(null);
    }

    /**
     * Counts retries made after online-state errors. Nothing in this class resets it, so one
     * presenter retries at most once in its lifetime.
     */
    public int retryCount;

    public GenderAgePresenter(ManagerPresenter loginPresenter) {
        super(loginPresenter);
    }

    @Override
    public <T> void dispatchAction(Action<T> action) {
        // An InterestPageEvent goes through retryRequest$default, whose mask 1 forces
        // requestOnlineState(false). A PageJumpAction is cast so the base class's final overload
        // forwards it, and any other action is dropped.
        if (action instanceof InterestPageEvent) {
            retryRequest$default(this, false, 1, null);
            return;
        }
        if (action instanceof PageJumpAction) {
            dispatchAction((PageJumpAction) action);
        }
    }

    /**
     * The request sends the model's birthday and gender. The int argument only sets how many
     * results coded 0 the response must hold.
     */
    public final void uploadGender(int gender) {
        Observable lifecycle = LoginModel.INSTANCE.uploadExtraInfo(getLoginModel().getBirthday(), String.valueOf(getLoginModel().getGender()))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        GenderAgePresenter.this.showAlert("");
                    }
                })
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        // Runs however the upload ends: the step is closed, and the account's
                        // gender is set from the model even after a failure.
                        GenderAgePresenter.this.dispatchNext();
                        AccountManager.INSTANCE.updateGender(GenderAgePresenter.this.getLoginModel().getGender());
                    }
                });
        ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
        Object as = lifecycle.as(AutoDispose.autoDisposable(scopeProvider));
        ((ObservableSubscribeProxy) as).subscribe(new BaseObserver<UploadResponse>(null, 1, null) {
            @Override
            public void onNext(UploadResponse response) {
                Iterable results = response.getResults();
                ArrayList<Object> successes = new ArrayList<>();
                for (Object result : results) {
                    // Worked case: a non-empty birthday makes checkBirthdayAndUpload pass 2.
                    // Results coded 0 and 0 then post a true event, while 0 and 1 show the failure
                    // toast.
                    if (((NoteActionResult) result).getResult() == 0) {
                        successes.add(result);
                    }
                }
                if (successes.size() == gender) {
                    EventBus.post(new GenderAgeUploadEvent(true));
                } else {
                    ToastUtils.show(R.string.login_base_info_upload_failure);
                }
                // Pending extra info is cleared whenever a response arrives, whether or not the
                // count matched.
                LocalStore.INSTANCE.clearPendingExtraInfo();
            }

            public void onFinished(boolean cached) {
                // Keep the entered data locally and report the step as done
                if (cached) {
                    LocalStore.INSTANCE.put("on_boarding_gender", String.valueOf(GenderAgePresenter.this.getLoginModel().getGender()));
                    LocalStore.INSTANCE.put("on_boarding_age", GenderAgePresenter.this.getLoginModel().getBirthday());
                    EventBus.post(new GenderAgeUploadEvent(true));
                    return;
                }
                EventBus.post(new GenderAgeUploadEvent(false));
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                OnboardingErrorHandler.handleError$default(OnboardingErrorHandler.INSTANCE, error, "extra_info_page", false, 4, null);
            }
        });
    }

    public final void requestOnlineState(boolean showMateRec) {
        Observable lifecycle = AccountManager.INSTANCE.fetchOnlineState(showMateRec);
        ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
        Object as = lifecycle.as(AutoDispose.autoDisposable(scopeProvider));
        ((ObservableSubscribeProxy) as).subscribe(new ApiObserver<Boolean>() {
            // The Boolean is handed to the base observer but decides nothing here, so either
            // result leads to the upload.
            public void onResult(boolean result) {
                super.onNext(result);
                GenderAgePresenter.this.checkBirthdayAndUpload();
            }

            @Override
            public void onError(Throwable e) {
                // If the account manager already reports the online state as ready, the error is
                // passed over and the upload proceeds.
                if (AccountManager.INSTANCE.isOnlineStateReady()) {
                    GenderAgePresenter.this.checkBirthdayAndUpload();
                    return;
                }
                super.onError(e);
                // A single retry for errors the store marks as retryable
                if (GenderAgePresenter.this.retryCount < 1 && LocalStore.INSTANCE.isRetryableError(e)) {
                    // Trace: on the first retryable error the count goes from 0 to 1 and the
                    // request repeats with showMateRec true. A second error fails the count check
                    // and stops.
                    GenderAgePresenter.this.retryCount = GenderAgePresenter.this.retryCount + 1;
                    GenderAgePresenter.this.requestOnlineState(true);
                }
            }

            @Override
            public void onNext(Boolean result) {
                onResult(result.booleanValue());
            }
        });
    }

    public final void checkBirthdayAndUpload() {
        // An empty birthday gives 1 expected result; any other birthday gives 2.
        uploadGender(getLoginModel().getBirthday().length() == 0 ? 1 : 2);
    }

    /**
     * Must run before the chain starts, because the upload reads both values from the model when
     * it is built.
     */
    public final void saveBirthdayGender(String birthday, int gender) {
        getLoginModel().setBirthday(birthday);
        getLoginModel().setGender(gender);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Bit 1 of the mask forces z to false. The only call here passes 1, so this path always
     * requests with false.
     */
    public static void retryRequest$default(GenderAgePresenter gendePage, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        gendePage.requestOnlineState(z);
    }
}
