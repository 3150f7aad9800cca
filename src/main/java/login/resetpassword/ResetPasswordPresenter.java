package login.resetpassword;

import app.core.login.action.CloseAction;
import app.core.common.action.EmptyReasonEvent;
import app.core.common.action.ShowMessageAction;
import app.recover.RecoverPresenter;
import app.recover.api.RecoverRepository;
import app.login.model.PageLink;
import app.core.net.NoteActionResult;
import unnamed.HashUtils;

import l.b0.a.a0;
import l.b0.a.e;
import l.b0.a.z_2;

import o.a.g0.c;
import o.a.i0.g;
import o.a.r_2;

public final class ResetPasswordPresenter {
    public final RecoverPresenter mBasePresenter;

    public ResetPasswordPresenter(RecoverPresenter recoverPresenter) {
        this.mBasePresenter = recoverPresenter;
    }

    public final void resetPassword(String str) {
        // The server expects the MD5 of the new password
        r_2 observable = RecoverRepository.INSTANCE.resetPassword2(this.mBasePresenter.getState().getToken(), HashUtils.md5(str)).d(new g<c>() {
            @Override
            public final void accept(c disposable) {
                ResetPasswordPresenter.this.mBasePresenter.createRecoverViewOf(new ShowMessageAction(null, 1, null));
            }
        }).e(new o.a.i0.a() {
            @Override
            public final void run() {
                ResetPasswordPresenter.this.mBasePresenter.createRecoverViewOf(new CloseAction());
            }
        });
        Object converted = observable.a(e.a(a0.a0_2));
        ((z_2) converted).a(new g<NoteActionResult>() {
            @Override
            public final void accept(NoteActionResult noteActionResult) {
                if (noteActionResult.getResult() != 0) {
                    ResetPasswordPresenter.this.mBasePresenter.createRecoverViewOf(new EmptyReasonEvent(noteActionResult.getMsg()));
                } else {
                    ResetPasswordPresenter.this.mBasePresenter.createRecoverViewOf(new PageLink(null, 1, null));
                }
            }
        }, ErrorLogger.INSTANCE);
    }
}
