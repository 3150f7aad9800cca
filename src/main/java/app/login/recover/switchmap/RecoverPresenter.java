/*
 * Runs one account-recovery step: for a given SearchTarget it loads goods orders, search keywords
 * or a fixed list of reasons, passes that list to RecoverView, and later uploads the items the
 * user checked. Each remote call goes through RecoverRepository with the token from the base
 * presenter's state. Each one dispatches ShowMessageAction on subscribe and CloseAction when it
 * ends, and is subscribed in an unbound AutoDispose scope. Results come back as actions dispatched
 * on the base presenter. When a goods or keyword upload fails with a ServerError, its code opens
 * the matching appeal dialog; other failures are only logged.
 */
package app.login.recover.switchmap;

import android.app.Dialog;

import app.core.arch.action.Action;
import app.core.common.action.EmptyReasonEvent;
import app.core.login.action.CloseAction;
import app.core.login.action.ShowMessageAction;
import com.app.base.utils.AppLogger;
import app.core.utils.resource.ResourceUtils;
import app.core.entities.NoteActionResult;
import app.recover.api.RecoverRepository;
import login.dialog.RecoverDialog;
import login.dialog.DoubleButtonDialog;
import app.login.model.GoodsItem;
import app.login.model.KeywordItem;
import app.login.model.KeywordList;
import app.login.model.OrderList;
import app.login.model.PageLink;
import app.login.model.RecoverResult;
import app.login.model.SearchTarget;
import app.login.model.SelectableItem;
import app.login.model.FinishRecoverAction;
import app.login.recover.step.RecoverMaterialView;
import login.view.tree.ItemViewNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.login.R;
import com.lorvodex.skynet.utils.ServerError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.Observable;
import kotlin.collections.CollectionsKt;

public final class RecoverPresenter {
    /**
     * Supplies the token through getState() and the activity through getView(), and receives every
     * dispatched action and the setRecoverSucceed flag.
     */
    public final app.recover.RecoverPresenter basePresenter;
    /**
     * The only receiver of loaded lists: loadData passes it goods orders, keywords or reason items
     * through showReasons.
     */
    public final RecoverView view;

    /**
     * Both arguments are required; Kotlin's parameter check throws at once if either is null.
     */
    public RecoverPresenter(app.recover.RecoverPresenter basePresenter, RecoverView view) {
        Intrinsics.checkParameterIsNotNull(basePresenter, "mBasePresenter");
        Intrinsics.checkParameterIsNotNull(view, "mView");
        this.basePresenter = basePresenter;
        this.view = view;
    }

    // Shows the appeal-failed dialog that matches the server error code; other codes are ignored.
    public final void showAppealDialog(int errorCode) {
        switch (errorCode) {
            // Code -9160 opens a single RecoverDialog that shows a countdown.
            case -9160:
                // Local class whose invoke fills in the RecoverDialog builder, reading
                // basePresenter from the enclosing presenter.
                final class AppealFailedDialogV2 extends Lambda<Unit> implements Function1<RecoverDialog.Builder, Unit> {
                    AppealFailedDialogV2() {
                        super(1);
                    }

                    public final void configure(RecoverDialog.Builder builder) {
                        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                        // The activity is looked up each time a dialog is configured, so it
                        // reflects the base presenter's view at that moment.
                        builder.setCtx(basePresenter.getView().getActivity());
                        builder.setTitle(ResourceUtils.getString(R.string.login_recover_appeal_failed_dialog_title, false, 2, null));
                        builder.setContent(ResourceUtils.getString(R.string.login_recover_appeal_failed_dialog_content, false, 2, null));
                        // The 3 in the formatted cancel text and the 3 in setCountdownSeconds are
                        // separate literals, so a new delay must be written in both places to keep
                        // the shown text in step.
                        builder.setSubContent(ResourceUtils.getFormattedString(R.string.login_recover_cancel_count_down, new Object[]{Integer.valueOf(3)}));
                        builder.setShowCountdown(true);
                        builder.setCountdownSeconds(3);
                    }

                    @Override
                    public Unit invoke(RecoverDialog.Builder builder) {
                        configure(builder);
                        return Unit.INSTANCE;
                    }
                }
                // create receives the lambda that configures the builder, and the resulting dialog
                // is shown at once.
                RecoverDialog.Companion.create(new AppealFailedDialogV2()).show();
                break;
            // Code -9161 offers two buttons: confirm navigates to a RecoverMaterialView page and
            // cancel dispatches a FinishRecoverAction.
            case -9161:
                final class AppealFailedDialog extends Lambda<Unit> implements Function1<DoubleButtonDialog.Builder, Unit> {
                    AppealFailedDialog() {
                        super(1);
                    }

                    public final void configure(DoubleButtonDialog.Builder builder) {
                        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
                        builder.setCtx(basePresenter.getView().getActivity());
                        builder.setTitle(ResourceUtils.getString(R.string.login_recover_appeal_failed_dialog_title, false, 2, null));
                        // Confirm handler: builds a new RecoverMaterialView with the activity and
                        // basePresenter, wraps it in an ItemViewNode and a PageLink, and
                        // dispatches that to the base presenter.
                        final class OnConfirmAction extends Lambda<Unit> implements Function0<Unit> {
                            OnConfirmAction() { super(0); }

                            @Override
                            public Unit invoke() { onAppealClick(); return Unit.INSTANCE; }

                            public final void onAppealClick() {
                                PageLink appealDialog = new PageLink(new ItemViewNode(null, null, new RecoverMaterialView(
                                        basePresenter.getView().getActivity(), basePresenter)));
                                basePresenter.dispatch(appealDialog);
                                basePresenter.getState().isAutoAppeal();
                            }
                        }
                        builder.setOnConfirm(new OnConfirmAction());
                        final class OnCancelAction extends Lambda<Unit> implements Function0<Unit> {
                            OnCancelAction() { super(0); }

                            @Override
                            public Unit invoke() { onCancelClick(); return Unit.INSTANCE; }

                            public final void onCancelClick() {
                                // Cancel only dispatches a FinishRecoverAction built with its default
                                // arguments.
                                FinishRecoverAction retryEvent = new FinishRecoverAction(null, 1, null);
                                basePresenter.dispatch(retryEvent);
                            }
                        }
                        builder.setOnCancel(new OnCancelAction());
                        builder.setContent(ResourceUtils.getString(R.string.login_recover_appeal_failed_dialog_limited, false, 2, null));
                        builder.setConfirmText(ResourceUtils.getString(R.string.login_recover_manual_appeal, false, 2, null));
                        builder.setCancelText(ResourceUtils.getString(R.string.login_recover_retry_tomorrow, false, 2, null));
                    }

                    @Override
                    public Unit invoke(DoubleButtonDialog.Builder builder) {
                        configure(builder);
                        return Unit.INSTANCE;
                    }
                }
                ((Dialog) DoubleButtonDialog.Companion.create(new AppealFailedDialog())).show();
        }
    }

    /**
     * Uploads the ids of the checked goods as one comma-joined string. On success it moves on and
     * records the server's success flag; a ServerError instead opens the appeal dialog for its
     * code.
     */
    public final void submitGoodsSelection(List<GoodsItem> data) {
        List<GoodsItem> list = data;
        Collection destination = new ArrayList();
        Iterator iterator = list.iterator();
        Object element;
        // Keeps only checked items, in list order. The cast to GoodsItem happens here, before any
        // request, so a list with another element type throws a ClassCastException that submitData
        // catches.
        while (iterator.hasNext()) {
            element = iterator.next();
            if (((GoodsItem) element).getChecked()) {
                destination.add(element);
            }
        }
        // The separator is a comma with no prefix or postfix, and a limit of -1 means nothing is
        // truncated, so checked ids "a" and "c" give "a,c". With nothing checked the string is
        // empty and is still uploaded.
        String ordersIds = CollectionsKt.joinToString(destination, ",", "", "", -1, "...", GoodsIdMapper.INSTANCE);
        // The token is read when the upload starts, from the base presenter's current state.
        String token = this.basePresenter.getState().getToken();
        // doOnSubscribe dispatches ShowMessageAction when the request starts, and doFinally
        // dispatches CloseAction after success, error or disposal, so the close follows the show
        // however the call ends.
        Observable observable = RecoverRepository.INSTANCE.uploadGoods2(token, ordersIds)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        basePresenter.dispatch((Action) new ShowMessageAction(null, 1, null));
                    }
                })
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public final void run() {
                        basePresenter.dispatch((Action) new CloseAction());
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(observable, "RecoverRepository.upload\u2026ispatch(HideProgress()) }");
        // UNBOUND ties the subscription to no lifecycle, so the request and its callbacks run to
        // completion even if the screen goes away.
        ScopeProvider provider = ScopeProvider.UNBOUND;
        Intrinsics.checkExpressionValueIsNotNull(provider, "ScopeProvider.UNBOUND");
        // as() with autoDisposable wraps the Observable in an ObservableSubscribeProxy; the result
        // is held as Object, so it is cast before subscribe.
        Object as = observable.as(AutoDispose.autoDisposable(provider));
        Intrinsics.checkExpressionValueIsNotNull(as, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) as).subscribe(
                new Consumer<NoteActionResult>() {
                    @Override
                    public final void accept(NoteActionResult it) {
                        // On success a PageLink built with its default arguments is dispatched
                        // first, and then the NoteActionResult's success flag is stored on the
                        // base presenter.
                        PageLink result = new PageLink(null, 1, null);
                        basePresenter.dispatch(result);
                        basePresenter.setRecoverSucceed(it.getSuccess());
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        // Only a ServerError carries a code for showAppealDialog. Any other
                        // failure is logged with no dialog.
                        Throwable serverThrowable = throwable instanceof ServerError ? throwable : null;
                        ServerError error = (ServerError) serverThrowable;
                        if (error != null) {
                            showAppealDialog(error.getErrorCode());
                        } else {
                            AppLogger.INSTANCE.logError(throwable);
                        }
                    }
                });
    }

    /**
     * Builds one string from the checked reasons and uploads it. If the "其它原因" item is checked,
     * etReason must be non-empty or nothing is sent.
     */
    public final void submitReasons(List<SelectableItem> data, String etReason) {
        StringBuilder ids = new StringBuilder();
        Iterator iterator = data.iterator();
        while (iterator.hasNext()) {
            SelectableItem item = (SelectableItem) iterator.next();
            if (item.getChecked()) {
                // The "other reason" item needs a typed reason.
                if (Intrinsics.areEqual(item.getContent(), "其它原因")) {
                    CharSequence reason = (CharSequence) etReason;
                    // Only a zero-length string counts as empty, so whitespace-only text passes. A
                    // null etReason would throw here; submitData prevents that by rejecting a null
                    // reasonText.
                    boolean reasonEmpty = reason.length() == 0;
                    if (reasonEmpty) {
                        EmptyReasonEvent emptyReason = new EmptyReasonEvent(ResourceUtils.getString(R.string.login_recover_empty_reason, false, 2, null));
                        basePresenter.dispatch((Action) emptyReason);
                        // Returning here skips the remaining items and the request, so no
                        // ShowMessageAction or CloseAction is dispatched; only the
                        // EmptyReasonEvent carries the resource message.
                        return;
                    }
                }
                // Ordinary items are each followed by a comma, while the "其它原因" item is followed
                // by '-' and the typed text with no comma. For example, checked items A and B give
                // "A,B,", and A plus "其它原因" with text "x" gives "A,其它原因-x".
                if (Intrinsics.areEqual(item.getContent(), "其它原因")) {
                    ids.append(item.getContent()).append('-').append(etReason);
                } else {
                    ids.append(item.getContent()).append(',');
                }
            }
        }
        String token = this.basePresenter.getState().getToken();
        String reasons = ids.toString();
        Intrinsics.checkExpressionValueIsNotNull(reasons, "ids.toString()");
        // This uses the same progress pairing and unbound scope as the goods upload, but the
        // response type is RecoverResult.
        Observable observable = RecoverRepository.INSTANCE.submitRecoverReasons(token, reasons)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        basePresenter.dispatch((Action) new ShowMessageAction(null, 1, null));
                    }
                })
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public final void run() {
                        basePresenter.dispatch((Action) new CloseAction());
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(observable, "RecoverRepository.upload\u2026ispatch(HideProgress()) }");
        ScopeProvider provider = ScopeProvider.UNBOUND;
        Intrinsics.checkExpressionValueIsNotNull(provider, "ScopeProvider.UNBOUND");
        Object proxy = observable.as(AutoDispose.autoDisposable(provider));
        Intrinsics.checkExpressionValueIsNotNull(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) proxy).subscribe(
                new Consumer<RecoverResult>() {
                    @Override
                    public final void accept(RecoverResult it) {
                        // The success flag comes from RecoverResult.getRecoverSucceed and is set
                        // before the PageLink is dispatched, the reverse of the goods path.
                        basePresenter.setRecoverSucceed(it.getRecoverSucceed());
                        PageLink result = new PageLink(null, 1, null);
                        basePresenter.dispatch(result);
                    }
                },
                ReasonErrorHandler.INSTANCE);
    }

    /**
     * Fills the view for the given target. Goods and keywords are fetched from RecoverRepository
     * with the current token, while reasons are built locally. Load errors are only logged and the
     * view is not told.
     */
    public final void loadData(SearchTarget type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        switch (type) {
            case GOODS:
                Observable observable = RecoverRepository.INSTANCE
                        .fetchGoodsList(this.basePresenter.getState().getToken())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public final void accept(Disposable disposable) {
                                basePresenter.dispatch((Action) new ShowMessageAction(null, 1, null));
                            }
                        })
                        .doFinally(new io.reactivex.functions.Action() {
                            @Override
                            public final void run() {
                                basePresenter.dispatch((Action) new CloseAction());
                            }
                        });
                Intrinsics.checkExpressionValueIsNotNull(observable, "RecoverRepository.getGoo\u2026ispatch(HideProgress()) }");
                ScopeProvider provider = ScopeProvider.UNBOUND;
                Intrinsics.checkExpressionValueIsNotNull(provider, "ScopeProvider.UNBOUND");
                Object proxy = observable.as(AutoDispose.autoDisposable(provider));
                Intrinsics.checkExpressionValueIsNotNull(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
                ((ObservableSubscribeProxy) proxy).subscribe(
                        new Consumer<OrderList>() {
                            @Override
                            public final void accept(OrderList it) {
                                // Orders go to showReasons unchanged; RecoverView takes List<?>,
                                // so the same method serves all three targets.
                                view.showReasons(it.getOrders());
                            }
                        },
                        GoodsErrorHandler.INSTANCE);
                break;
            // Same shape as the goods branch, reusing the observable, provider and proxy
            // variables, but it reads keywords and logs through SearchWordErrorHandler.
            case SEARCH_WORD:
                observable = RecoverRepository.INSTANCE
                        .fetchSearchWordList(this.basePresenter.getState().getToken())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public final void accept(Disposable disposable) {
                                basePresenter.dispatch((Action) new ShowMessageAction(null, 1, null));
                            }
                        })
                        .doFinally(new io.reactivex.functions.Action() {
                            @Override
                            public final void run() {
                                basePresenter.dispatch((Action) new CloseAction());
                            }
                        });
                Intrinsics.checkExpressionValueIsNotNull(observable, "RecoverRepository.getSea\u2026ispatch(HideProgress()) }");
                provider = ScopeProvider.UNBOUND;
                Intrinsics.checkExpressionValueIsNotNull(provider, "ScopeProvider.UNBOUND");
                proxy = observable.as(AutoDispose.autoDisposable(provider));
                Intrinsics.checkExpressionValueIsNotNull(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
                ((ObservableSubscribeProxy) proxy).subscribe(
                        new Consumer<KeywordList>() {
                            @Override
                            public final void accept(KeywordList it) {
                                view.showReasons(it.getKeywords());
                            }
                        },
                        SearchWordErrorHandler.INSTANCE);
                break;
            // No network call here, so no progress actions are dispatched: the reasons come from a
            // string array resource read through the activity.
            case REASON:
                String[] reasons = ResourceUtils.getStringArray(basePresenter.getView().getActivity(), R.array.login_recover_reason_arrays);
                // Exactly six items with ids 0 to 5 are built. The array needs at least six
                // entries or reasons[5] throws ArrayIndexOutOfBoundsException, and entries past
                // the sixth are ignored. Only the last item passes true as its fourth argument.
                List<SelectableItem> selectableItems = CollectionsKt.listOf(
                        new SelectableItem(0, reasons[0], false, false, 12, null),
                        new SelectableItem(1, reasons[1], false, false, 12, null),
                        new SelectableItem(2, reasons[2], false, false, 12, null),
                        new SelectableItem(3, reasons[3], false, false, 12, null),
                        new SelectableItem(4, reasons[4], false, false, 12, null),
                        new SelectableItem(5, reasons[5], false, true, 4, null)
                );
                this.view.showReasons(selectableItems);
        }

    }

    /**
     * Routes the user's selection to the upload for the given target. The elements of data must
     * match type (GoodsItem, KeywordItem or SelectableItem), and reasonText is only read for
     * REASON.
     */
    public final void submitData(SearchTarget type, List<?> data, String reasonText) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(reasonText, "reasonText");
        try {
            switch (type) {
                case GOODS:
                    submitGoodsSelection((List) data);
                    break;
                case SEARCH_WORD:
                    submitSearchWords((List) data);
                    break;
                case REASON:
                    submitReasons((List) data, reasonText);
            }
        } catch (ClassCastException exception) {
            // A mismatched element type shows up as a ClassCastException in the filtering loops
            // before any request is made; it is logged and nothing is sent. Errors in the
            // asynchronous callbacks are handled by their subscribe consumers, not here.
            AppLogger.INSTANCE.logError(exception);
        }

    }

    /**
     * Keyword counterpart of submitGoodsSelection: it uploads the checked keyword ids joined with
     * commas (ids "k1" and "k3" give "k1,k3") and uses the same ServerError-to-dialog handling.
     */
    public final void submitSearchWords(List<KeywordItem> data) {
        List<KeywordItem> list = data;
        Collection destination = new ArrayList();
        Iterator iterator = list.iterator();
        Object element;

        while (iterator.hasNext()) {
            element = iterator.next();
            if (((KeywordItem) element).getChecked()) {
                destination.add(element);
            }
        }

        String ids = CollectionsKt.joinToString(destination, ",", "", "", -1, "...", SearchWordIdMapper.INSTANCE);
        String token = this.basePresenter.getState().getToken();
        Observable observable = RecoverRepository.INSTANCE.uploadSearchWord2(token, ids)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable disposable) {
                        basePresenter.dispatch((Action) new ShowMessageAction(null, 1, null));
                    }
                })
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public final void run() {
                        basePresenter.dispatch((Action) new CloseAction());
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(observable, "RecoverRepository.upload\u2026ispatch(HideProgress()) }");
        ScopeProvider provider = ScopeProvider.UNBOUND;
        Intrinsics.checkExpressionValueIsNotNull(provider, "ScopeProvider.UNBOUND");
        Object proxy = observable.as(AutoDispose.autoDisposable(provider));
        Intrinsics.checkExpressionValueIsNotNull(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) proxy).subscribe(
                new Consumer<NoteActionResult>() {
                    @Override
                    public final void accept(NoteActionResult it) {
                        // Unlike the goods upload, success here only dispatches the PageLink and
                        // does not touch the base presenter's recover-succeed flag.
                        PageLink result = new PageLink(null, 1, null);
                        basePresenter.dispatch(result);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        // As on the goods path, only ServerError codes reach the appeal dialog.
                        // Other failures are logged.
                        Throwable serverThrowable = throwable instanceof ServerError ? throwable : null;
                        ServerError error = (ServerError) serverThrowable;
                        if (error != null) {
                            showAppealDialog(error.getErrorCode());
                        } else {
                            AppLogger.INSTANCE.logError(throwable);
                        }
                    }
                }
        );
    }
}
