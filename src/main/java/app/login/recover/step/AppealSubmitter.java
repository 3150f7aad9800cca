/*
 * Sends the appeal materials gathered by RecoverMaterialView to
 * RecoverRepository.submitRecoverInfo along with the token held in the presenter's state. As with
 * the account lookup, ShowMessageAction is dispatched on subscribe and CloseAction when the
 * request ends, and the subscription is unbound. On success the recoverSucceed flag is stored on
 * the presenter and then a PageLink is dispatched. On a ServerError the error code picks one of
 * two dialogs, each of which dispatches FinishRecoverAction from its button. Failures that are not
 * ServerError produce no dialog and no log.
 */
package app.login.recover.step;

import android.app.Dialog;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.login.R;
import com.lorvodex.skynet.utils.ServerError;

import app.core.arch.action.Action;
import app.core.login.action.CloseAction;
import app.core.login.action.ShowMessageAction;
import app.core.utils.resource.ResourceUtils;
import app.recover.RecoverPresenter;
import app.recover.api.RecoverRepository;
import login.dialog.DoubleButtonDialog;
import login.dialog.RecoverDialog;
import app.login.model.PageLink;
import app.login.model.RecoverResult;
import app.login.model.FinishRecoverAction;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;

public final class AppealSubmitter {
    /**
     * Set once by the constructor; every dispatch and the token lookup go through it.
     */
    public final RecoverPresenter presenter;

    public final void submitMaterials(String usedNames, String usualPlaces, String phoneBrands, String birthdays, String usedPhoneNUmber) {
        // The token is read from the presenter state each time this runs, so it must already be
        // set when the materials are submitted. The five strings arrive comma-joined from
        // RecoverMaterialView.
        Observable request = RecoverRepository.INSTANCE.submitRecoverInfo(this.presenter.getState().getToken(), usedNames, usualPlaces, phoneBrands, birthdays, usedPhoneNUmber).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                // Runs before the request is made.
                AppealSubmitter.getBasePresenter(AppealSubmitter.this).dispatch((Action) new ShowMessageAction(null, 1, null));
            }
        }).doFinally(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                // doFinally runs after success, error or disposal, so CloseAction always follows
                // the ShowMessageAction above.
                AppealSubmitter.getBasePresenter(AppealSubmitter.this).dispatch((Action) new CloseAction());
            }
        });
        ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
        // ScopeProvider.UNBOUND means AutoDispose never cancels this request because of a
        // lifecycle event.
        Object proxy = request.as(AutoDispose.autoDisposable(scopeProvider));
        ((ObservableSubscribeProxy) proxy).subscribe(new Consumer<RecoverResult>() {
            @Override
            public final void accept(RecoverResult recoverResult) {
                // The flag is stored before PageLink is dispatched.
                AppealSubmitter.getBasePresenter(AppealSubmitter.this).setRecoverSucceed(recoverResult.getRecoverSucceed());
                AppealSubmitter.getBasePresenter(AppealSubmitter.this).dispatch(new PageLink(null, 1, null));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                ServerError serverError;
                // Only a ServerError carries an error code; for any other Throwable serverError
                // stays null and the handler does nothing.
                if (th instanceof ServerError) {
                    serverError = (ServerError) th;
                } else {
                    serverError = null;
                }
                if (serverError != null) {
                    AppealSubmitter.showAppealErrorStatic(AppealSubmitter.this, serverError.getErrorCode());
                }
            }
        });
    }

    // -9160 shows the appeal-failed dialog, -9161 the appeal-limited dialog; other codes are ignored
    public final void showAppealError(int i) {
        // -9161 skips to the limited dialog at the end of the method; -9160 builds the failed
        // dialog; any other code returns at the inner return without showing anything.
        if (i != -9161) {
            if (i == -9160) {
                // Configures the builder with the activity of the presenter's view, the failed
                // title and the first failed content string. The view must therefore still be
                // attached when the error arrives.
                final class FailedDialogConfig extends Lambda<Unit> implements Function1<DoubleButtonDialog.Builder, Unit> {
                    FailedDialogConfig() {
                        super(1);
                    }

                    public final void configure(DoubleButtonDialog.Builder builder) {
                        builder.setCtx(AppealSubmitter.getBasePresenter(AppealSubmitter.this).getView().getActivity());
                        builder.setTitle(ResourceUtils.getString(R.string.login_recover_appeal_failed_dialog_title, false, 2, null));
                        builder.setContent(ResourceUtils.getString(R.string.login_recover_appeal_failed_dialog_content1, false, 2, null));
                        final class ConfirmAction extends Lambda<Unit> implements Function0<Unit> {
                            ConfirmAction() {
                                super(0);
                            }

                            @Override
                            public final Unit invoke() {
                                onConfirm();
                                return Unit.INSTANCE;
                            }

                            public final void onConfirm() {
                                // Confirm dispatches FinishRecoverAction in both dialogs, so the follow-up
                                // is the same for either code.
                                AppealSubmitter.getBasePresenter(AppealSubmitter.this).dispatch(new FinishRecoverAction(null, 1, null));
                            }
                        }

                        // In this DoubleButtonDialog the callback is registered as the confirm
                        // handler.
                        builder.setOnConfirm(new ConfirmAction());
                    }

                    @Override
                    public final Unit invoke(DoubleButtonDialog.Builder builder) {
                        configure(builder);
                        return Unit.INSTANCE;
                    }
                }
                ((Dialog) DoubleButtonDialog.Companion.create(new FailedDialogConfig())).show();
                // The dialog is created from the config, cast to Dialog and shown before
                // returning.
                return;
            }
            return;
        }
        // Uses the same title as the failed dialog but the limited content string, and builds a
        // RecoverDialog instead.
        final class LimitedDialogConfig extends Lambda<Unit> implements Function1<RecoverDialog.Builder, Unit> {
            LimitedDialogConfig() {
                super(1);
            }

            public final void configure(RecoverDialog.Builder builder) {
                builder.setCtx(AppealSubmitter.getBasePresenter(AppealSubmitter.this).getView().getActivity());
                builder.setTitle(ResourceUtils.getString(R.string.login_recover_appeal_failed_dialog_title, false, 2, null));
                builder.setContent(ResourceUtils.getString(R.string.login_recover_appeal_failed_dialog_limited2, false, 2, null));
                final class ConfirmAction extends Lambda<Unit> implements Function0<Unit> {
                    ConfirmAction() {
                        super(0);
                    }

                    @Override
                    public final Unit invoke() {
                        onConfirm();
                        return Unit.INSTANCE;
                    }

                    public final void onConfirm() {
                        AppealSubmitter.getBasePresenter(AppealSubmitter.this).dispatch(new FinishRecoverAction(null, 1, null));
                    }
                }

                // Here the callback is registered with setOnDismissClick of RecoverDialog, so it
                // runs on that dismiss click.
                builder.setOnDismissClick(new ConfirmAction());
            }

            @Override
            public final Unit invoke(RecoverDialog.Builder builder) {
                configure(builder);
                return Unit.INSTANCE;
            }
        }
        RecoverDialog.Companion.create(new LimitedDialogConfig()).show();
    }

    public AppealSubmitter(RecoverPresenter recoverPresenter) {
        this.presenter = recoverPresenter;
    }

    public static final RecoverPresenter getBasePresenter(AppealSubmitter appealSubmitter) {
        return appealSubmitter.presenter;
    }

    /**
     * Static bridge through which the error consumer in submitMaterials calls showAppealError.
     */
    public static final void showAppealErrorStatic(AppealSubmitter appealSubmitter, int i) {
        appealSubmitter.showAppealError(i);
    }
}
