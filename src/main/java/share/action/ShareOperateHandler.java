/*
 * Turns a share-panel operation string into the action for one note. handleOperate switches on the
 * string and either passes it straight to the optional callback, sends a request through
 * ShareOperateService, opens a route or shows a dialog. Modify, delete and promotion first go
 * through validateAndOperate, which shows a blocking loading dialog and asks the server whether
 * the operation is allowed. It then runs the pass callback at once, or after the user confirms an
 * OperateDialog. Delete and modify end in publishShareEvent, which emits a ShareOperation on
 * ShareSdk's operate events. Request results are observed on the main thread, and the inner
 * callback classes read this handler's fields.
 */
package share.action;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.MultiItemBean;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;
import com.lorvodex.pages.SharedUserPage;
import com.lorvodex.redview.dialog.DMCAlertDialogBuilder;
import com.lorvodex.sharesdk.R;
import com.lorvodex.sharesdk.api.ShareOperateService;
import com.lorvodex.socialsdk.ShareEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.entities.NoteActionResult;
import app.error.ErrorLogger;
import app.network.retrofit.RetrofitManager;
import app.share.OperateDialog;

import app.share.clipboard.ClipboardHelper;
import app.share.NoteStickyEvent;
import app.share.ShareCode;
import app.share.ShareOperation;
import app.share.ShareParams;
import app.share.ShareValidateResult;
import app.share.action.ShareConfigFlags;
import app.share.action.GenerateCoverHelper;
import app.share.track.NoteShareReasonTrack;
import app.share.ShareSdk;
import app.share.item.ShareTypeMapper;
import app.event.bus.EventBus;
import app.widgets.ActivityDialog;
import app.widgets.toast.ToastUtils;

/**
 * 处理笔记分享中的各项操作
 */
public final class ShareOperateHandler extends app.share.ShareOperateHandler {

    /*===========fields===========*/
    public final Activity activity;
    /**
     * Source of the share link: it is copied to the clipboard and written into
     * noteItemBean.share_link before sharing or publishing.
     */
    public final ShareEntity shareEntity;
    public final NoteItemBean noteItemBean;
    /**
     * Passed on to the clipboard helper, the cover helper and share-reason tracking.
     */
    public final int position;
    public final String noteId;
    public final int pageType;
    public final int shareType;
    /**
     * Nullable; when set, the friend page is opened for a result with this code.
     */
    public final Integer requestCode;
    public final String source;
    /**
     * Selects which extras the report route gets.
     */
    public final boolean fromDiscover;
    /**
     * Nullable listener that receives the operation string after a local action or after a
     * successful request.
     */
    public final Function1<String, Unit> callback;
    /*end*/

    /*===========constructor===========*/
    public ShareOperateHandler(final Activity activity,
                               final ShareEntity shareEntity,
                               final NoteItemBean noteItemBean,
                               final int position,
                               final String noteId,
                               final int pageType,
                               final int shareType,
                               final Integer requestCode,
                               final String source,
                               final boolean fromDiscover,
                               final Function1<? super String, Unit> callback) {
        // activity, shareEntity, noteItemBean, noteId and source must be non-null or these checks
        // throw; requestCode and callback may be null.
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(shareEntity, "shareEntity");
        Intrinsics.checkParameterIsNotNull(noteItemBean, "noteItemBean");
        Intrinsics.checkParameterIsNotNull(noteId, "noteId");
        Intrinsics.checkParameterIsNotNull(source, "source");
        this.activity = activity;
        this.shareEntity = shareEntity;
        this.noteItemBean = noteItemBean;
        this.position = position;
        this.noteId = noteId;
        this.pageType = pageType;
        this.shareType = shareType;
        this.requestCode = requestCode;
        this.source = source;
        this.fromDiscover = fromDiscover;
        // The wildcard type is cast to Function1<String, Unit>; the handler only ever passes
        // strings to it.
        this.callback = (Function1<String, Unit>) callback;
    }
    /*end*/

    /**
     * 获取Activity引用
     */
    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * 处理各操作类型对应的点击行为
     */
    @Override
    public void handleOperate(String operate) {
        // Throws on a null operation before any dispatch.
        Intrinsics.checkParameterIsNotNull(operate, "operate");
        // Strings that match no case reach default and are only logged below.
        switch (operate) {
            // Image-based shares build a long picture or cover snapshot via launchShare with this
            // handler's shareType, then report the operation.
            case "TYPE_MOMENT_LONG_PICTURE":
            case "TYPE_MOMENT_COVER_SNAPSHOT": {
                launchShare(operate, shareType);
                final Function1<String, Unit> listener = this.callback;
                if (listener != null) {
                    Unit unit = listener.invoke(operate);
                }
                break;
            }

            // The caller handles these operations itself; the handler only forwards the string.
            case "TYPE_DOWNLOAD_IMAGE":
            case "TYPE_VIDEO_FEEDBACK":
            case "TYPE_DOWNLOAD_VIDEO":
            case "TYPE_VIDEO_SPEED":
            case "TYPE_PRIVACY":
            case "TYPE_DANMAKU_SETTING": {
                final Function1<String, Unit> listener = this.callback;
                if (listener != null) {
                    Unit unit = listener.invoke(operate);
                }
                break;
            }

            case "TYPE_STICKY":
            case "TYPE_UNSTICKY": {
                // Sends "1" for sticky and "0" for unsticky. On success it posts NoteStickyEvent,
                // shows the matching toast and reports the operation; failures go to
                // StickyErrorConsumer. ScopeProvider.UNBOUND keeps the subscription free of any
                // lifecycle scope.
                RetrofitManager.getService(ShareOperateService.class)
                        .operatePop(noteItemBean.getId(), Intrinsics.areEqual(operate, "TYPE_STICKY") ? "1" : "0")
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                        .subscribe(new Consumer<ShareValidateResult>() {
                            @Override
                            public final void accept(ShareValidateResult it) {
                                // The event carries the note id and true when the note was made
                                // sticky.
                                EventBus.INSTANCE.post(new NoteStickyEvent(noteItemBean.getId(), Intrinsics.areEqual(operate, "TYPE_STICKY")));
                                ToastUtils.show(Intrinsics.areEqual(operate, "TYPE_STICKY") ?
                                        R.string.sharesdk_sticky_success : R.string.sharesdk_unsticky_success);
                                // Unlike the local cases, the callback runs only after the server
                                // accepted the change.
                                final Function1<String, Unit> listener = callback;
                                if (listener != null) {
                                    Unit unit = listener.invoke(operate);
                                }
                            }
                        }, StickyErrorConsumer.INSTANCE);
                break;
            }

            case "TYPE_MODIFY": {
                // ModifyCallback publishes the event whatever the validation result; no
                // dialog-shown hook is needed.
                validateAndOperate(operate, new ModifyCallback(operate), null);
                break;
            }

            case "TYPE_DELETE": {
                // DeleteCallback decides whether the published event asks for a confirmation
                // dialog.
                validateAndOperate(operate, new DeleteCallback(operate), null);
                break;
            }

            case "TYPE_LINKED": {
                // With the clipboard flag on, the link is copied at once and a share code is then
                // requested, whose content is copied when it arrives. With the flag off, only the
                // link is copied.
                if (ShareConfigFlags.INSTANCE.isClipboardEnabled()) {
                    ClipboardHelper.copyWithToast(activity, shareEntity.getShareLink(), position);
                    RetrofitManager.getService(ShareOperateService.class)
                            .genShareCopyLink("note", noteItemBean.getId(), shareEntity.getShareLink())
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                            .subscribe(new Consumer<ShareCode>() {
                                @Override
                                public final void accept(ShareCode shareCode) {
                                    // Runs only on success, after the link copy above; a failure
                                    // is only logged and the link copy is kept.
                                    ClipboardHelper.copyToClipboard(getActivity(), shareCode.getContent());
                                }
                            }, LinkErrorConsumer.INSTANCE);
                } else {
                    ClipboardHelper.copyWithToast(activity, shareEntity.getShareLink(), position);
                }
                // Reported right away in both branches, without waiting for the code request.
                final Function1<String, Unit> listener = this.callback;
                if (listener != null) {
                    Unit unit = listener.invoke(operate);
                }
                break;
            }

            case "TYPE_REPORT": {
                // Reports from the discover source add target_id from the note's trackId. Other
                // sources add toastAlwaysLight, which is true only for video notes.
                if (fromDiscover) {
                    Routers.build("xhsdiscover://report_page")
                            .withString("type", "note").withString("id", noteItemBean.getId())
                            .withString("target_id", noteItemBean.trackId)
                            .withInt("channel_tab_index", 2)
                            .open(activity);
                } else {
                    Routers.build("xhsdiscover://report_page")
                            .withString("type", "note").withString("id", noteItemBean.getId())
                            .withBoolean("toastAlwaysLight", Intrinsics.areEqual(noteItemBean.getType(), "video"))
                            .withInt("channel_tab_index", 2)
                            .open(activity);
                }
                break;
            }

            case "TYPE_FRIEND": {
                // The page built from the note supplies both the route URL and its bundle.
                final Page page = new SharedUserPage(noteItemBean);
                // A non-null requestCode opens the page for a result, so the activity receives the
                // result under that code.
                if (requestCode != null) {
                    final int intValue = requestCode.intValue();
                    Routers.build(page.getUrl()).with(PageExtensionsKt.toBundle(page)).open(activity, intValue);
                } else {
                    Routers.build(page.getUrl()).with(PageExtensionsKt.toBundle(page)).open(activity);
                }
                break;
            }

            case "TYPE_UNFOLLOW": {
                // The unfollow request is sent only from the positive button; the cancel button
                // uses the no-op listener.
                final DMCAlertDialogBuilder builder = new DMCAlertDialogBuilder(activity);
                ((AlertDialog.Builder) builder).setMessage(R.string.sharesdk_unfollow_confirm);
                ((AlertDialog.Builder) builder).setPositiveButton(R.string.sharesdk_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int n) {
                        RetrofitManager.getService(ShareOperateService.class)
                                .unFollow("user." + noteItemBean.getUser().getId())
                                .observeOn(AndroidSchedulers.mainThread())
                                .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                                .subscribe(new Consumer<NoteActionResult>() {
                                    @Override
                                    public final void accept(NoteActionResult it) {
                                        // The callback runs only when the result reports success;
                                        // unsuccessful results are ignored without a message.
                                        if (it.getSuccess()) {
                                            final Function1<String, Unit> listener = callback;
                                            if (listener != null) {
                                                Unit unit = listener.invoke("TYPE_UNFOLLOW");
                                            }
                                        }
                                    }
                                }, UnfollowErrorConsumer.INSTANCE);
                    }
                });
                ((AlertDialog.Builder) builder).setNegativeButton(R.string.sharesdk_cancel, NoopClickListener.INSTANCE);
                builder.create();
                builder.show();
                break;
            }

            case "TYPE_PROMOTION": {
                // For promotion, OpenLinkCallback opens the returned link once validation passes,
                // and TrackCallback records the share reason when the dialog appears.
                validateAndOperate(operate, new OpenLinkCallback(), new TrackCallback(operate));
                break;
            }

            case "TYPE_OPERATE_NOT_LIKE": {
                // On success it shows the dislike tip, as a light toast for video notes, and
                // reports TYPE_OPERATE_NOT_LIKE.
                RetrofitManager.getService(ShareOperateService.class)
                        .dislikeRecommend(noteItemBean.getId(), "homefeed_note", noteItemBean.getId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<NoteActionResult>() {
                            @Override
                            public final void accept(NoteActionResult it) {
                                if (it.getSuccess()) {
                                    if (Intrinsics.areEqual(((MultiItemBean) noteItemBean).getType(), "video")) {
                                        ToastUtils.showLight(getActivity().getString(R.string.sharesdk_not_like_tips));
                                    } else ToastUtils.show(getActivity().getString(R.string.sharesdk_not_like_tips));
                                    final Function1<String, Unit> listener = callback;
                                    if (listener != null) {
                                        Unit unit = listener.invoke("TYPE_OPERATE_NOT_LIKE");
                                    }
                                }
                            }
                        }, NotLikeErrorConsumer.INSTANCE);
                break;
            }

            default:
                break;
        }
        // Every operation string is logged after dispatch, unknown ones included, while any
        // request started above may still be pending.
        ErrorLogger.logMessage("operate = " + operate);
    }

    /**
     * 写入分享链接后执行分享操作
     */
    public final void launchShare(final String operate, final int shareType) {
        // The note carries the current share link before it is handed to GenerateCoverHelper; the
        // shareType argument, not the field, is what is passed on.
        this.noteItemBean.share_link = this.shareEntity.getShareLink();
        GenerateCoverHelper.onOperate(this.activity, operate, this.noteItemBean, this.position, this.noteId, this.pageType, shareType);
    }

    /**
     * 校验操作是否可执行，不可直接执行时弹出提示对话框
     */
    public final void validateAndOperate(final String operate,
                                         final Function1<? super ShareValidateResult, Unit> onPass,
                                         final Function1<? super ShareValidateResult, Unit> onDialogShown) {
        // An empty mapped type means there is nothing to validate. The method then returns without
        // a dialog, a request or any callback.
        final String operateType = ShareTypeMapper.instance.toOperateType(operate);
        if (operateType.length() == 0) {
            return;
        }
        // Non-cancelable loading dialog; both the success and the error path dismiss it.
        final ActivityDialog dialog = ActivityDialog.create(activity);
        (dialog).setCancelable(false);
        (dialog).show();
        RetrofitManager.getService(ShareOperateService.class)
                .operateValidate(noteItemBean.getId(), operateType)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(new Consumer<ShareValidateResult>() {
                    @Override
                    public final void accept(final ShareValidateResult result) {
                        (dialog).dismiss();
                        // Action 1 passes straight away. Any other action shows an OperateDialog
                        // with the server's title, content and button labels, and action -1 passes
                        // an empty cancel label.
                        if (result.getAction() == 1) {
                            onPass.invoke(result);
                        } else {
                            final OperateDialog oDialog = new OperateDialog(
                                    getActivity(),
                                    result.getMsg().getTitle(),
                                    result.getMsg().getContent(),
                                    result.getMsg().getBtn_confirm(),
                                    result.getAction() == -1 ? "" : result.getMsg().getBtn_cancel()
                            );
                            // Confirm runs ValidateCallback, which continues only for action 0;
                            // cancel does nothing.
                            oDialog.setCallbacks(new ValidateCallback(result, onPass), NoopFunction.INSTANCE);
                            oDialog.show();
                            // onDialogShown runs right after the dialog appears, before the user
                            // chooses.
                            final Function1<? super ShareValidateResult, Unit> listener = onDialogShown;
                            if (listener != null) {
                                Unit unit = listener.invoke(result);
                            }
                        }
                    }
                }, new ValidateErrorConsumer(dialog, onPass));
    }

    /**
     * 通过事件发送分享操作
     */
    public final void publishShareEvent(final String operate, final boolean showDialog) {
        // The link is stored on the note so the bean placed in the params carries it.
        this.noteItemBean.share_link = this.shareEntity.getShareLink();
        final ShareParams params = new ShareParams();
        params.set("bean", this.noteItemBean);
        params.set("show_dialog", showDialog);
        params.set("source", this.source);
        // Emits on ShareSdk's operate events; whoever subscribes there carries out the actual
        // modify or delete.
        ShareSdk.INSTANCE.getOperateEvents().onNext(new ShareOperation(this.activity, operate, params));
    }

    /**
     * 删除操作校验后的回调
     */
    final class DeleteCallback extends Lambda<Unit> implements Function1<ShareValidateResult, Unit> {
        private final String operate;

        DeleteCallback(final String operate) {
            super(1);
            this.operate = operate;
        }

        @Override
        public Unit invoke(final ShareValidateResult result) {
            invokeVoid(result);
            return Unit.INSTANCE;
        }

        public final void invokeVoid(final ShareValidateResult result) {
            // The published event asks for a dialog only when no dialog was shown here. Action 0
            // after confirmation gives false. A direct pass with action 1, or null from the error
            // path, gives true.
            if (result != null && result.getAction() != 1) publishShareEvent(operate, false);
            else publishShareEvent(operate, true);
        }
    }

    /**
     * 修改操作校验后的回调
     */
    final class ModifyCallback extends Lambda<Unit> implements Function1<ShareValidateResult, Unit> {
        private final String operate;

        ModifyCallback(final String operate) {
            super(1);
            this.operate = operate;
        }

        @Override
        public Unit invoke(final ShareValidateResult result) {
            invokeVoid(result);
            return Unit.INSTANCE;
        }

        public final void invokeVoid(final ShareValidateResult result) {
            // Always publishes without a dialog, whatever the result or even null.
            publishShareEvent(operate, false);
        }
    }

    /**
     * 对话框确认后，action为0时继续执行操作
     */
    final class ValidateCallback extends Lambda<Unit> implements Function0<Unit> {
        public final void invokeVoid() {
            // Only action 0 continues. Other values, such as -1, just close the dialog on confirm.
            if (result.getAction() == 0) {
                onPass.invoke(result);
            }
        }

        @Override
        public final Unit invoke() {
            invokeVoid();
            return Unit.INSTANCE;
        }

        ValidateCallback(ShareValidateResult result, Function1 onPass) {
            super(0);
            this.result = result;
            this.onPass = onPass;
        }

        private final ShareValidateResult result;
        private final Function1 onPass;
    }

    /**
     * 打开校验结果中返回的链接
     */
    final class OpenLinkCallback extends Lambda<Unit> implements Function1<ShareValidateResult, Unit> {
        OpenLinkCallback() {
            super(1);
        }

        @Override
        public Unit invoke(final ShareValidateResult result) {
            invokeVoid(result);
            return Unit.INSTANCE;
        }

        public final void invokeVoid(final ShareValidateResult result) {
            // The error path passes null, so nothing is opened then.
            if (result != null) {
                Routers.build(result.getLink()).open(getActivity());
            }
        }
    }

    /**
     * 弹出提示对话框后记录埋点
     */
    final class TrackCallback extends Lambda<Unit> implements Function1<ShareValidateResult, Unit> {
        private final String operate;

        TrackCallback(final String operate) {
            super(1);
            this.operate = operate;
        }

        @Override
        public Unit invoke(final ShareValidateResult it) {
            invokeVoid(it);
            return Unit.INSTANCE;
        }

        public final void invokeVoid(final ShareValidateResult it) {
            // Receives the server result only from validateAndOperate's dialog branch; it records
            // the share reason with this handler's position and the result's track id.
            Intrinsics.checkParameterIsNotNull(it, "it");
            NoteShareReasonTrack.companion.shareWithReason(operate, position, it.getTrack_id());
        }
    }
}
