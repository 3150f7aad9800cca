/*
 * Sends a new password for the account being recovered, using the recovery token held by the
 * shared RecoverPresenter. It reports the outcome by dispatching actions back to that presenter. A
 * loading action comes before the request, and CloseAction follows it whatever the outcome.
 * Transport errors are only logged.
 */
package login.resetpassword;

import app.core.login.action.CloseAction;
import app.core.common.action.EmptyReasonEvent;
import app.core.login.action.ShowMessageAction;
import app.recover.RecoverPresenter;
import app.recover.api.RecoverRepository;
import app.login.model.PageLink;
import app.core.entities.NoteActionResult;
import app.utils.HashUtils;

import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public final class ResetPasswordPresenter {
    public final RecoverPresenter mBasePresenter;

    public ResetPasswordPresenter(RecoverPresenter recoverPresenter) {
        this.mBasePresenter = recoverPresenter;
    }

    /**
     * The subscription uses an unbound AutoDispose scope, so no lifecycle disposes it once it has
     * started.
     */
    public final void resetPassword(String password) {
        // The server expects the MD5 of the new password
        Observable observable = RecoverRepository.INSTANCE.resetPassword2(this.mBasePresenter.getState().getToken(), HashUtils.md5(password)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                ResetPasswordPresenter.this.mBasePresenter.dispatch(new ShowMessageAction(null, 1, null));
            }
        }).doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                ResetPasswordPresenter.this.mBasePresenter.dispatch(new CloseAction());
            }
        });
        Object converted = observable.as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND));
        ((ObservableSubscribeProxy) converted).subscribe(new Consumer<NoteActionResult>() {
            @Override
            public final void accept(NoteActionResult noteActionResult) {
                // A result code of 0 counts as success and moves on with a PageLink that has no
                // target node. Any other code, for example 2, dispatches an EmptyReasonEvent
                // carrying the server's msg.
                if (noteActionResult.getResult() != 0) {
                    ResetPasswordPresenter.this.mBasePresenter.dispatch(new EmptyReasonEvent(noteActionResult.getMsg()));
                } else {
                    ResetPasswordPresenter.this.mBasePresenter.dispatch(new PageLink(null, 1, null));
                }
            }
        }, ErrorLogger.INSTANCE);
    }
}
