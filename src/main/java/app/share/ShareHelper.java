/*
 * Drives a share flow around one ShareEntity. showShareDialog builds a panel from the target
 * lists, and each chosen action takes one of two paths: a non-share operation goes through the
 * operate listeners and ShareTaskChain, while a share resolves a platform number, passes the
 * entity through the share executor and then launches an assist activity. Listeners for view
 * events, tracking, clicks and operations start as logging defaults and are replaced through
 * setters or addHandler. ShareTaskCallbackImpl carries the platform as its task id and relays the
 * SDK's outcome back to those listeners. The dialog field is shared state, and each new panel
 * first dismisses the previous one.
 */
package app.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.DefaultShareAssistActivity;
import com.lorvodex.socialsdk.ShareEntity;
import com.lorvodex.socialsdk.WeiboShareAssistActivity;

import java.util.ArrayList;
import java.util.List;

import app.error.ErrorLogger;
import app.core.task.MessageTask;
import app.core.task.ShareTaskChain;
import app.share.action.ShareSwitch;
import share.config.ShareOperateItem;
import app.share.dialog.ShareDialogBase;
import share.util.ActivityUtils;
import share.callback.ShareCallback;
import share.callback.ShareManager;
import share.util.ShareUtil;
import app.widgets.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * 封装分享的入口
 *
 * @see SharePlatformInfo
 */
public final class ShareHelper {
    /**
     * The entity the whole flow fills and sends: the action handler writes resolvePlatform results
     * into it, and dispatchShare adds parameters before launch.
     */
    public final ShareEntity shareEntity;
    public ShareTextCallback operateCallback;
    public ShareDialogBase shareStyle;
    /**
     * Items for the panel's main row; this starts as an empty list, while extraTargets stays null
     * until setExtraTargets is called.
     */
    public List<? extends ShareOperateItem> targets;
    public List<? extends ShareOperateItem> extraTargets;
    /**
     * The panel that is showing now or was shown last, kept so the next showShareDialog or
     * dismissDialog can close it; it is null before the first dialog.
     */
    public Dialog dialog;

    /**
     * 状态回调，主要用于分享
     */
    public ShareStateListener shareTrack;
    public ShareOperateHandler operateHandler;
    public ShareClickListener trackCallback;
    public ShareViewListener shareCallback;
    public ShareDialogPresenter shareExecutor;

    /**
     * Every listener slot gets a logging default, so a flow works before any custom handler is
     * installed; shareStyle and extraTargets are left null.
     */
    public ShareHelper(@NonNull ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
        this.targets = new ArrayList<>();
        this.operateCallback = new OperateLogger();
        this.shareCallback = new LogShareCallback();
        this.trackCallback = new LogShareTrackCallback();
        this.shareExecutor = new ShareHandler();
        this.operateHandler = new LogOperateHandler();
        this.shareTrack = new LogShareTrack();
    }

    /**
     * Maps a panel action string to the platform number stored in the entity, and two entries
     * depend on more than the type. For example, TYPE_SHARE_QQ gives 6 when useQQAltPlatform is
     * true and 4 otherwise. TYPE_SHARE_WECHAT gives 2 only when the alternate flag is set and the
     * device reports timeline support, else 0. Any string not listed throws
     * IllegalArgumentException with a localized message.
     */
    public final int resolvePlatform(Context context, String type) {
        switch (type) {
            case "TYPE_SHARE_WECHAT_FRIEND_CIRCLE":
                return 1;
            case "TYPE_SHARE_WECHAT":
                if (shareEntity.useWechatAltPlatform() && ShareUtil.isWeixinTimelineSupported(context)) {
                    return 2;
                } else {
                    return 0;
                }
            case "TYPE_SHARE_WEIBO":
                return 3;
            case "TYPE_SHARE_QQ":
                if (shareEntity.useQQAltPlatform()) {
                    return 6;
                } else {
                    return 4;
                }
            case "TYPE_SHARE_QZONE":
                return 5;
            case "TYPE_SHARE_HUAWEI_CAAS":
                return 9;
            case "TYPE_SHARE_WECHAT_WORK":
                return 8;
            default:
                throw new IllegalArgumentException(context.getString(R.string.sharesdk_illegal_platform));
        }
    }

    public final void dismissDialog() {
        // Checking isShowing leaves an already closed or never shown dialog alone, and a null
        // field (no dialog yet) does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 展示分享界面
     *
     * @param activity    分享的Activity
     * @param dialogTitle 分享的弹窗标题
     */
    public void showShareDialog(@NonNull final Activity activity,
                                @NonNull final String source,
                                @NonNull final String dialogTitle) {
        // A finished activity cannot host a dialog, so the call only logs and returns without
        // touching any listener or the previous dialog.
        if (!ActivityUtils.isActivityAlive(activity)) {
            ErrorLogger.log("ShareHelper " + activity + " is finish");
            return;
        }
        // Closes any earlier panel before the field is overwritten; otherwise the old one would
        // stay on screen with nothing left referencing it to close it.
        dismissDialog();
        final ShareDialog shareDialog = new ShareDialog
                .ShareDialogBuilder(activity)
                .setExtraItems(extraTargets)
                .setItems(targets)
                .setShareView(shareStyle)
                .setTitle(dialogTitle)
                .build();
        dialog = shareDialog;
        // Shared between the dismiss listener and the action consumer. It flips to true once an
        // action passes the Weibo readiness check, so dismissing after a choice skips
        // onShareFinish.
        final Ref.BooleanRef handled = new Ref.BooleanRef();
        handled.element = false;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                // onShareFinish fires only when the panel closes with no handled action, while
                // onShareViewDismiss fires on every dismissal.
                if (!handled.element) {
                    getShareTrack().onShareFinish();
                }
                getShareCallback().onShareViewDismiss();
            }
        });
        // Actions are observed on the main thread because the consumer shows toasts and starts
        // activities; the UNBOUND scope does not tie the subscription to any lifecycle.
        ObservableSubscribeProxy<String> event = shareDialog.observeActions().observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND));
        Consumer<String> onNext = new Consumer<String>() {
            @Override
            public final void accept(final String type) {
                // Returns before the flag is set, so a later dismissal still counts as unhandled
                // and the user can pick again.
                if ("TYPE_SHARE_WEIBO".equals(type)
                        && !ShareSdk.INSTANCE.isSdkReady()) {
                    // 当使用新浪微博分享，初始化未完成则提示稍后重试
                    ToastUtils.showToast(R.string.sharesdk_weibo_init_error_tips);
                    return;
                }
                handled.element = true;
                ShareClickListener clickListener = ShareHelper.this.getTrackCallback();
                clickListener.onClick(type);
                // Only share types get a platform, and it is resolved before dispatchShare, so the
                // entity already carries the new value when that call receives it.
                if (type.startsWith("TYPE_SHARE")) {
                    shareEntity.setPlatform(resolvePlatform(activity, type));
                }
                // Runs for every action that got past the Weibo check, including non-share
                // operations.
                dispatchShare(shareEntity, type, source);
                if (!type.startsWith("TYPE_SHARE")) {
                    // These five operations are queued on ShareTaskChain: first the operate
                    // listeners run, then a MessageTask with the mapped code, and start is called
                    // only after both are added. Any other non-share type goes straight to
                    // dispatchOperate.
                    switch (type) {
                        case "TYPE_BLOCK":
                        case "TYPE_UNBLOCK":
                        case "TYPE_REPORT":
                        case "TYPE_UNFOLLOW":
                        case "TYPE_FRIEND":
                            ShareTaskChain.INSTANCE.add(new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    dispatchOperate(type);
                                    return Unit.INSTANCE;
                                }
                            });
                            ShareTaskChain.INSTANCE.add(new MessageTask(activity, mapOperateType(type)));
                            ShareTaskChain.INSTANCE.start();
                            break;
                        default:
                            dispatchOperate(type);
                            break;
                    }
                    return;
                }
                // Reached only for TYPE_SHARE types: tracking is told the resolved platform first,
                // then the executor gets the entity.
                getShareTrack().onShareResult(shareEntity.getPlatform());
                executeShare(activity);
            }
        };
        // Errors on the action stream show a generic share-error toast and are logged by
        // ShareErrorConsumer.
        event.subscribe(onNext, new ShareErrorConsumer(activity));
        dialog.show();
        shareCallback.onShareViewShow();
        shareTrack.onShareCancel();
    }

    /**
     * Default-argument bridge for showShareDialog: bit 2 of mask leaves the source empty and bit 4
     * the title (the layout's own title then stays).
     */
    public static void showShareDialog$default(ShareHelper helper, Activity activity, String source,
                                               String dialogTitle, int mask, Object marker) {
        helper.showShareDialog(activity, (mask & 2) != 0 ? "" : source, (mask & 4) != 0 ? "" : dialogTitle);
    }

    /**
     * Hands one handler to the slot its type fills: a panel view, a share executor, an operate
     * handler, a state tracker or a view callback. A handler of several types fills each.
     */
    public void addHandler(Object handler) {
        // The checks are independent ifs rather than else-ifs. An object matching none of them
        // changes nothing, and null matches none because instanceof is false for null.
        if (handler instanceof ShareDialogBase) {
            setShareStyle((ShareDialogBase) handler);
        }
        if (handler instanceof ShareDialogPresenter) {
            setShareExecutor((ShareDialogPresenter) handler);
        }
        if (handler instanceof ShareOperateHandler) {
            setOperateHandler((ShareOperateHandler) handler);
        }
        if (handler instanceof ShareStateListener) {
            setShareTrack((ShareStateListener) handler);
        }
        if (handler instanceof ShareViewListener) {
            setShareCallback((ShareViewListener) handler);
        }
    }

    /**
     * The executor decides whether the share goes ahead: startShareActivity runs only when the
     * executor calls onSuccess, and it gets the same context passed in here.
     */
    public final void executeShare(@NonNull final Context context) {
        shareExecutor.share(context, shareEntity, new ShareSuccessCallback() {
            public void onSuccess() {
                startShareActivity(context);
            }
        });
    }

    /**
     * 开始分享，类似{@link Activity#startActivity(Intent)}
     *
     * @param context 发起分享的Context
     */
    public void share(@NonNull Context context) {
        // Skips the panel entirely, so the entity must already hold a platform; nothing on this
        // path resolves one.
        executeShare(context);
    }

    public final void startShareActivity(@NonNull final Context context) {
        // Failures before launch are reported with fixed codes: -100 when the entity fails
        // validation and -101 when the target app check fails. Both go only to shareCallback, not
        // to the tracker.
        if (!isShareEntityValid(shareEntity)) {
            shareCallback.onFail(shareEntity.getPlatform(), -100);
            return;
        }
        final int platform = shareEntity.getPlatform();
        if (!isPlatformInstalled(platform, context)) {
            shareCallback.onFail(shareEntity.getPlatform(), -101);
            return;
        }
        // The platform doubles as the callback's taskId, so every later result reports the
        // platform number.
        ShareTaskCallbackImpl callback = new ShareTaskCallbackImpl(context, shareCallback, shareTrack, trackCallback, platform);
        ShareManager.instance.share(callback);
        Intent intent;
        // Platform 3, which TYPE_SHARE_WEIBO resolves to, opens the Weibo assist activity; every
        // other platform uses the default one.
        if (shareEntity.getPlatform() == 3) {
            // 微博使用单独的分享Activity
            intent = new Intent(context, WeiboShareAssistActivity.class);
        } else {
            intent = new Intent(context, DefaultShareAssistActivity.class);
        }
        intent.putExtra("extra_share_info", shareEntity);
        // A non-Activity context, such as the application context, has no task to start into, so
        // Android requires FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        trackCallback.onJumpToShare();
        context.startActivity(intent);
    }

    /**
     * 按分享类型和来源处理分享参数
     *
     * @param shareEntity 分享参数
     */
    public final void dispatchShare(ShareEntity shareEntity,
                                    String type,
                                    String source) {
        ShareLinkHelper.appendShareParams(shareEntity, type, source);
    }

    public final void dispatchOperate(String type) {
        // Notification order is tracker, then text callback, then operate handler; with the
        // defaults each one only logs.
        shareTrack.onShareStateChanged(type);
        operateCallback.onAction(type);
        operateHandler.handleOperate(type);
    }

    public final ShareStateListener getShareTrack() {
        return shareTrack;
    }

    public final ShareViewListener getShareCallback() {
        return shareCallback;
    }

    public final ShareClickListener getTrackCallback() {
        return trackCallback;
    }

    /**
     * Unchecked cast of the stored wildcard list; it returns the same list instance, not a copy.
     */
    public final List<ShareOperateItem> getTargets() {
        return (List<ShareOperateItem>) targets;
    }

    public final List<ShareOperateItem> getExtraTargets() {
        return (List<ShareOperateItem>) extraTargets;
    }

    public void setTargets(@NonNull List<? extends ShareOperateItem> items) {
        targets = items;
    }

    public void setExtraTargets(@Nullable List<? extends ShareOperateItem> targets) {
        extraTargets = targets;
    }

    public void setShareTrack(@NonNull ShareStateListener listener) {
        shareTrack = listener;
    }

    public void setShareCallback(@NonNull ShareViewListener listener) {
        shareCallback = listener;
    }

    public void setOperateHandler(@NonNull ShareOperateHandler handler) {
        operateHandler = handler;
    }

    public void setShareExecutor(@NonNull ShareDialogPresenter executor) {
        shareExecutor = executor;
    }

    public void setShareStyle(@Nullable ShareDialogBase style) {
        shareStyle = style;
    }

    /**
     * Checks the app behind a platform and shows a localized not-installed toast when the app is
     * missing. Platforms 4 to 7 use the QQ check and 3 the Weibo check, while 9 defers to
     * ShareSwitch with no toast. Every other value, for example 0, 1, 2 and the 8 that
     * TYPE_SHARE_WECHAT_WORK resolves to, falls through to the WeChat check.
     */
    public final boolean isPlatformInstalled(int platform, Context context) {
        switch (platform) {
            case 4:
            case 5:
            case 6:
            case 7:
                if (!Tencent.isSupportShareToQQ(context)) {
                    ToastUtils.showToast(context.getString(R.string.sharesdk_not_install_tips, context.getString(R.string.sharesdk_qq_app)));
                    return false;
                }
                break;
            case 3:
                if (!ShareUtil.isWeiboInstalled(context)) {
                    ToastUtils.showToast(context.getString(R.string.sharesdk_not_install_tips, context.getString(R.string.sharesdk_weibo_app)));
                    return false;
                }
                break;
            case 9:
                if (!ShareSwitch.INSTANCE.isSupported(context)) {
                    return false;
                }
                break;
            default:
                // A WeChat API instance is created on each call only to query whether the app is
                // installed.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                if (!api.isWXAppInstalled()) {
                    ToastUtils.showToast(context.getString(R.string.sharesdk_not_install_tips, context.getString(R.string.sharesdk_wechat_app)));
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * 校验分享的ShareEntity
     */
    public final boolean isShareEntityValid(@NonNull ShareEntity shareEntity) {
        // Validity depends on shareType. Type 1 needs a page URL and some image, type 2 needs an
        // image URL, path or resource id, and type 0 needs a description; any other type is
        // invalid.
        if (shareEntity.getShareType() == 1) {
            // Because && binds tighter than ||, this fails in two cases: an empty page URL on any
            // platform other than 3, or no image URL, path, data or resource id at all. For
            // example, an empty page URL on platform 3 with an image URL passes.
            if ((TextUtils.isEmpty(shareEntity.getPageUrl())
                    && shareEntity.getPlatform() != 3)
                    || (TextUtils.isEmpty(shareEntity.getImageUrl())
                    && TextUtils.isEmpty(shareEntity.getImagePath())
                    && shareEntity.getImageData() == null) && shareEntity.getImageResId() == 0) {
                StringBuilder builder = new StringBuilder();
                builder.append("share link  must have a link = ");
                builder.append(shareEntity.getPageUrl());
                builder.append(" and a image");
                ErrorLogger.log(builder.toString());
                return false;
            } else {
                return true;
            }
        } else if (shareEntity.getShareType() == 2) {
            // Unlike type 1, in-memory image data alone does not satisfy this check.
            if (TextUtils.isEmpty(shareEntity.getImageUrl()) && TextUtils.isEmpty(shareEntity.getImagePath()) && shareEntity.getImageResId() == 0) {
                ErrorLogger.log("share image must have a image");
                return false;
            } else {
                return true;
            }
        } else if (shareEntity.getShareType() == 0) {
            if (TextUtils.isEmpty(shareEntity.getDescription())) {
                ErrorLogger.log("share text must have a description");
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Gives the code passed to MessageTask: block and unblock share 9, report gets 8, and anything
     * else, such as TYPE_UNFOLLOW or TYPE_FRIEND, gets 0.
     */
    public final int mapOperateType(String type) {
        switch (type) {
            case "TYPE_BLOCK":
            case "TYPE_UNBLOCK":
                return 9;
            case "TYPE_REPORT":
                return 8;
        }
        return 0;
    }

    /**
     * Passes SDK share results to this helper's listeners, tagging each one with a state string
     * and the platform carried as taskId.
     */
    public static final class ShareTaskCallbackImpl implements ShareCallback {
        public final Context appContext;
        public final ShareViewListener shareCallback;
        public final ShareStateListener shareTrack;
        public final ShareClickListener trackCallback;
        public final int taskId;

        /**
         * @param shareCallback 分享回调
         * @param shareTrack    状态回调
         * @param taskId        分享的taskId
         */
        public ShareTaskCallbackImpl(Context context,
                                     ShareViewListener shareCallback,
                                     ShareStateListener shareTrack,
                                     ShareClickListener shareTrackCallback,
                                     int taskId) {
            this.shareCallback = shareCallback;
            this.shareTrack = shareTrack;
            this.trackCallback = shareTrackCallback;
            this.taskId = taskId;
            // Only the application context is kept, so the callback does not hold on to the
            // activity that started the share.
            this.appContext = context.getApplicationContext();
        }

        @Override
        public void onUnknown() {
            shareTrack.onShareStateChangedWithResult("XYSocialTaskStateUnkonw", taskId);
        }

        @Override
        public void onCancel() {
            shareCallback.onCancel(taskId);
            shareTrack.onShareStateChangedWithResult("XYSocialTaskStateCancel", taskId);
        }

        @Override
        public void onFail(int code) {
            // Code -101 only shows a not-installed toast whose app name comes from taskId; it is
            // not forwarded to shareCallback or the tracker. Any other code goes to both, with a
            // state name derived from the code.
            if (code == -101) {
                Context context = appContext;
                int tipsRes = R.string.sharesdk_not_install_tips;
                ShareAppInfo appInfo = companion;
                String appName = appInfo.getAppName(context, taskId);
                Object[] formatArgs = new Object[]{appName};
                ToastUtils.showToast(context.getString(tipsRes, formatArgs));
            } else {
                shareCallback.onFail(taskId, code);
                shareTrack.onShareStateChangedWithResult(companion.getTaskStateName(code), taskId);
            }
        }

        @Override
        public void onStart() {
            trackCallback.onStart();
            shareTrack.onShareStateChangedWithResult("XYSocialTaskStateSent", taskId);
        }

        @Override
        public void onSuccess() {
            shareCallback.onSuccess(taskId);
            shareTrack.onShareStateChangedWithResult("XYSocialTaskStateSuccess", taskId);
            // Success is also published on ShareSdk's share-success subject with the platform value.
            ShareSdk.INSTANCE.getShareSuccessEvents().onNext(new SharePlatformInfo(taskId));
        }
    }

    public static final class ShareAppInfo {
        public ShareAppInfo() {
        }

        /**
         * Only -3 maps to the fail state; every other code, for example -100, reports
         * NotDetermined.
         */
        public final String getTaskStateName(int code) {
            String taskState = "XYSocialTaskStateNotDetermined";
            if (code == -3) {
                taskState = "XYSocialTaskStateFail";
            }
            return taskState;
        }

        /**
         * 4 to 7 name QQ and 3 names Weibo. Every other code falls back to the
         * WeChat name.
         */
        public final String getAppName(Context context, int platform) {
            String appName;
            switch (platform) {
                case 4:
                case 5:
                case 6:
                case 7:
                    appName = context.getString(R.string.sharesdk_qq_app);
                    return appName;
                case 3:
                    appName = context.getString(R.string.sharesdk_weibo_app);
                    return appName;
                default:
                    appName = context.getString(R.string.sharesdk_wechat_app);
                    return appName;
            }
        }
    }

    /**
     * Default tracker that turns each event into a log line, except onShareCancel, which defers to
     * the interface's default body.
     */
    public static final class LogShareTrack implements ShareStateListener {
        @Override
        public void onShareCancel() {
            ShareStateListener.DefaultImpls.onShareCancel(this);
        }

        @Override
        public void onShareResult(int platform) {
            StringBuilder builder = new StringBuilder();
            builder.append("handleShareTouchUpTrack ");
            builder.append(platform);
            ErrorLogger.log(builder.toString());
        }

        @Override
        public void onShareStateChanged(@NonNull String operate) {
            StringBuilder builder = new StringBuilder();
            builder.append("handleOperateTouchUpTrack ");
            builder.append(operate);
            ErrorLogger.log(builder.toString());
        }

        @Override
        public void onShareStateChangedWithResult(@NonNull String shareState,
                                                  int platform) {
            StringBuilder builder = new StringBuilder();
            builder.append("handleShareCallbackTack ");
            builder.append(shareState);
            builder.append(' ');
            builder.append(platform);
            ErrorLogger.log(builder.toString());
        }

        @Override
        public void onShareFinish() {
            ErrorLogger.log("handleCancelShare");
        }
    }

    /**
     * Default operate handler; it only logs the operation type.
     */
    public static final class LogOperateHandler extends ShareOperateHandler {

        @Override
        public void handleOperate(@NonNull String operate) {
            StringBuilder builder = new StringBuilder();
            builder.append("handleOperate ");
            builder.append(operate);
            ErrorLogger.log(builder.toString());
        }
    }

    /**
     * Default click listener; each method delegates to the interface's default implementation.
     */
    public static final class LogShareTrackCallback implements ShareClickListener {
        @Override
        public void onJumpToShare() {
            ShareClickListener.DefaultImpls.onJumpToShare(this);
        }

        @Override
        public void onClick(@NonNull String type) {
            ShareClickListener.DefaultImpls.onClick(this, type);
        }

        @Override
        public void onStart() {
            ShareClickListener.DefaultImpls.onStart(this);
        }
    }

    /**
     * Default view listener that logs each event name but none of its codes.
     */
    public static final class LogShareCallback implements ShareViewListener {
        @Override
        public void onShareViewShow() {
            ErrorLogger.log("onShareViewShow");
        }

        @Override
        public void onShareViewDismiss() {
            ErrorLogger.log("onShareViewDismiss");
        }

        @Override
        public void onSuccess(int shareCode) {
            ErrorLogger.log("onSuccess");
        }

        @Override
        public void onCancel(int shareCode) {
            ErrorLogger.log("onCancel");
        }

        @Override
        public void onFail(int shareCode, int errorCode) {
            ErrorLogger.log("onFail");
        }
    }

    /**
     * Default operate callback that logs each action string.
     */
    public static final class OperateLogger implements ShareTextCallback {

        @Override
        public void onAction(@NonNull String action) {
            ErrorLogger.log("Operate " + action);
        }
    }

    /**
     * Single shared, stateless instance that ShareTaskCallbackImpl uses for state names and app
     * names.
     */
    public static final ShareAppInfo companion = new ShareAppInfo();
}
