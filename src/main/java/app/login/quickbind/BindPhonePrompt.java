/*
 * Decides whether to show a bind-phone prompt before a guarded user action, picks and shows a
 * dialog, and sends tracking events for how the user responds. maybeShowBindPhoneDialog reads a
 * per-type int from remote config through lazily computed values and checks login, launch count,
 * bound-phone state and a per-user last-shown time kept in KeyValueStore. showBindPhoneDialog then
 * picks the quick-bind dialog or the plain dialog, depending on whether a carrier number or quick
 * auth is available. Each button of either dialog is wired to a small nested Function0/Function1
 * object that runs a callback and records an event through trackBindPhoneEvent.
 * RecordShowTimeAction writes the same "<userid>_bind_phone_last_show" key that the interval check
 * reads, which is how the 2-day and 7-day spacing works.
 */
package app.login.quickbind;

import android.content.Context;

import com.lorvodex.login.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.account.bind.BindPhoneType;
import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.config.ConfigHolder;
import app.config.ConfigStore;
import app.network.carrier.QuickLoginManager;
import app.tracker.event.EventTracker;
import app.storage.KeyValueStore;
import app.widgets.toast.ToastUtils;

import tracker.model.ActionType;
import tracker.model.CapaTag;
import tracker.model.ItemType;
import tracker.model.TrackEventBuilder;
import tracker.model.TrackPageBuilder;
import tracker.model.TrackTargetBuilder;

public final class BindPhonePrompt {
    /**
     * Property references to the five config-backed values, in the order comment, note, hey, live
     * comment, home. Each getter reads its entry by index 0 to 4, so this order must match the
     * getters if entries are added or moved.
     */
    public static final KProperty[] testValueProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BindPhonePrompt.class), "COMMENT_BIND_PHONE_TEST_VALUE", "getCOMMENT_BIND_PHONE_TEST_VALUE()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BindPhonePrompt.class), "NOTE_BIND_PHONE_TEST_VALUE", "getNOTE_BIND_PHONE_TEST_VALUE()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BindPhonePrompt.class), "HEY_BIND_PHONE_TEST_VALUE", "getHEY_BIND_PHONE_TEST_VALUE()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BindPhonePrompt.class), "ALPHA_BIND_PHONE_TEST_VALUE", "getALPHA_BIND_PHONE_TEST_VALUE()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BindPhonePrompt.class), "HOME_BIND_PHONE_TEST_VALUE", "getHOME_BIND_PHONE_TEST_VALUE()I"))};
    /**
     * Each delegate is set in the static block and reads its config key once, on first access.
     * Kotlin's default lazy is synchronized and keeps that value for the life of the process, so
     * later config changes are not seen.
     */
    public static final Lazy commentBindPhoneValue$delegate;
    public static final Lazy noteBindPhoneValue$delegate;
    public static final Lazy heyBindPhoneValue$delegate;
    public static final Lazy liveCommentBindPhoneValue$delegate;
    public static final Lazy homeBindPhoneValue$delegate;
    /**
     * Shared singleton. The nested actions call back into it for toast text and tracking, and it
     * is assigned in the static block before the lazy delegates.
     */
    public static final BindPhonePrompt INSTANCE;

    /**
     * Shows the bind-phone prompt for the given type if the user has no bound phone and the
     * prompt is due; otherwise runs the action. Returns true if the prompt was shown.
     */
    public final boolean maybeShowBindPhoneDialog(Context context, Function0<Unit> action, BindPhoneType type, Function0<Unit> onToastShown) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(action, "action");
        Intrinsics.checkParameterIsNotNull(type, "type");
        // For non-HOME types the value means: 0 lets the action run with no prompt, 1 prompts at
        // most once per interval, and any other value (2 for DANMAKU) skips the interval. What the
        // value means for HOME is handled separately below.
        int bindPhoneValue = getBindPhoneValueForType(type);
        int interval;
        if (type != BindPhoneType.HOME) {
            // With the prompt turned off, the caller's action still runs and the result is false,
            // so callers treat false as "already handled".
            if (bindPhoneValue == 0) {
                action.invoke();
                return false;
            }
            // two days
            interval = 172800000;
        } else {
            // HOME gates return false without running the action. The prompt needs at least two
            // recorded app starts, a nonzero home config value and a logged-in user.
            if (KeyValueStore.getInstance().getInt("start_time_count", 0) < 2) {
                return false;
            }
            if (getHomeBindPhoneValue() == 0) {
                return false;
            }
            if (!AccountManager.isLogin()) {
                return false;
            }
            // seven days
            interval = 604800000;
        }
        // The last-shown time is stored per user, so switching accounts starts a fresh interval. A
        // missing key reads as 0, which makes the elapsed time huge and lets the first prompt
        // through.
        KeyValueStore keyValueStore = KeyValueStore.getInstance();
        StringBuilder sb = new StringBuilder();
        // Assumes getUserInfo returns a UserInfoImpl. The same key is built again in
        // RecordShowTimeAction, and the two must stay identical.
        sb.append(((UserInfoImpl) AccountManager.getUserInfo()).getUserid());
        sb.append("_bind_phone_last_show");
        long lastShowTime = keyValueStore.getLong(sb.toString(), 0L);
        long currentTimeMillis = System.currentTimeMillis();
        // A prompt needs an unbound phone, and then either a non-HOME type whose value is not 1,
        // or enough elapsed time. Example: COMMENT with value 1, shown an hour ago, gives 3600000
        // < 172800000, so no dialog and the action runs. The same case with value 2 shows the
        // dialog anyway.
        if (!AccountManager.getUserInfo().getHasBindPhone() && (bindPhoneValue != 1 && type != BindPhoneType.HOME || currentTimeMillis - lastShowTime >= interval)) {
            // Wiring: RecordShowTimeAction is passed as onShow, ShowBindPhoneDialogAction (which
            // may run the caller's action or a toast) as onHide, and a no-op as onGotoBind. The
            // caller's action is not run here, so it only runs if the dialog invokes that
            // callback.
            showBindPhoneDialog(context, type, RecordShowTimeAction.INSTANCE, new ShowBindPhoneDialogAction(bindPhoneValue, context, type, onToastShown, action), NoopAction.INSTANCE);
            return true;
        }
        // Reached when the phone is bound or the interval has not passed. The action runs right
        // away and no dialog is shown.
        action.invoke();
        return false;
    }

    /**
     * Returns the config value for comments. The lookup runs on the first call only; later calls
     * return the cached number. The local property reference is not used to get the result.
     */
    public final int getCommentBindPhoneValue() {
        Lazy lazy = commentBindPhoneValue$delegate;
        KProperty kProperty = testValueProperties[0];
        return ((Number) lazy.getValue()).intValue();
    }

    public final int getNoteBindPhoneValue() {
        Lazy lazy = noteBindPhoneValue$delegate;
        KProperty kProperty = testValueProperties[1];
        return ((Number) lazy.getValue()).intValue();
    }

    public final int getHeyBindPhoneValue() {
        Lazy lazy = heyBindPhoneValue$delegate;
        KProperty kProperty = testValueProperties[2];
        return ((Number) lazy.getValue()).intValue();
    }

    public final int getLiveCommentBindPhoneValue() {
        Lazy lazy = liveCommentBindPhoneValue$delegate;
        KProperty kProperty = testValueProperties[3];
        return ((Number) lazy.getValue()).intValue();
    }

    /**
     * Home value, backed by the "Android_onboarding_phonenum" config key through
     * OnboardingPhoneValue, not a home-named key.
     */
    public final int getHomeBindPhoneValue() {
        Lazy lazy = homeBindPhoneValue$delegate;
        KProperty kProperty = testValueProperties[4];
        return ((Number) lazy.getValue()).intValue();
    }

    /**
     * Maps a prompt type to its config value. Both live-stream types share one value.
     */
    public final int getBindPhoneValueForType(BindPhoneType bindPhoneType) {
        switch (bindPhoneType) {
            case COMMENT:
                return getCommentBindPhoneValue();
            case NOTE:
                return getNoteBindPhoneValue();
            case HEY:
                return getHeyBindPhoneValue();
            case ALPHA_COMMENT:
            case ALPHA_LINKMIC:
                return getLiveCommentBindPhoneValue();
            // DANMAKU has no config key and always acts as value 2: no interval, toast path in
            // ShowBindPhoneDialogAction.
            case DANMAKU:
                return 2;
            case HOME:
                return getHomeBindPhoneValue();
            // Kotlin when-exhaustiveness guard, thrown if the enum gains a case not handled here.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds the toast shown in place of the action when the value is 2. Most types drop a type
     * phrase into the login_bind_phone_toast template.
     */
    public final String getBindPhoneToastText(Context context, BindPhoneType bindPhoneType) {
        String typeString;
        switch (bindPhoneType) {
            case COMMENT:
                typeString = context.getString(R.string.login_bind_phone_toast_content_type_comment);
                break;
            case NOTE:
                typeString = context.getString(R.string.login_bind_phone_toast_content_type_note);
                break;
            case HEY:
                typeString = context.getString(R.string.login_bind_phone_toast_content_type_hey);
                break;
            case ALPHA_COMMENT:
                // ALPHA_COMMENT and DANMAKU reuse the dialog-content phrases, because there are no
                // separate toast phrases for them.
                typeString = context.getString(R.string.login_bind_phone_dialog_content_type_alpha);
                break;
            case DANMAKU:
                typeString = context.getString(R.string.login_bind_phone_dialog_content_type_danmaku);
                break;
            // ALPHA_LINKMIC returns its own full string and skips the shared template.
            case ALPHA_LINKMIC:
                String linkMicText = context.getString(R.string.login_bind_phone_dialog_toast_type_alpha_linkmic);
                Intrinsics.checkExpressionValueIsNotNull(linkMicText, "context.getString(\n     …toast_type_alpha_linkmic)");
                return linkMicText;
            // HOME gets an empty toast. It never reaches the toast path, because
            // ShowBindPhoneDialogAction excludes HOME.
            case HOME:
                return "";
            default:
                throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkExpressionValueIsNotNull(typeString, "when (type) {\n          …ME -> return \"\"\n        }");
        // Formats the template with the type phrase as its argument.
        String toastText = context.getResources().getString(R.string.login_bind_phone_toast, typeString);
        Intrinsics.checkExpressionValueIsNotNull(toastText, "context.resources.getStr…ind_phone_toast, typeStr)");
        return toastText;
    }

    /**
     * Builds the dialog body. useQuickLogin picks the quick-bind template, which is used when a
     * carrier number or quick auth is available.
     */
    public final String getBindPhoneDialogText(Context context, BindPhoneType bindPhoneType, boolean useQuickLogin) {
        String typeString;
        switch (bindPhoneType) {
            case COMMENT:
                typeString = context.getString(R.string.login_bind_phone_dialog_content_type_comment);
                break;
            case NOTE:
                typeString = context.getString(R.string.login_bind_phone_dialog_content_type_note);
                break;
            case HEY:
                typeString = context.getString(R.string.login_bind_phone_dialog_content_type_hey);
                break;
            case ALPHA_COMMENT:
                typeString = context.getString(R.string.login_bind_phone_dialog_content_type_alpha);
                break;
            case DANMAKU:
                typeString = context.getString(R.string.login_bind_phone_dialog_content_type_danmaku);
                break;
            case ALPHA_LINKMIC:
                typeString = context.getString(R.string.login_bind_phone_dialog_content_type_alpha_linkmic);
                break;
            case HOME:
                // HOME skips the shared template and uses whole strings: "content3" when the home
                // value is 2, otherwise "content2", each in a quick or plain form.
                if (getHomeBindPhoneValue() == 2) {
                    if (useQuickLogin) {
                        typeString = context.getString(R.string.login_quick_bind_phone_dialog_content3);
                    } else {
                        typeString = context.getString(R.string.login_bind_phone_dialog_content3);
                    }
                    Intrinsics.checkExpressionValueIsNotNull(typeString, "if (useQuickLogin) {\n   …ntent3)\n                }");
                    return typeString;
                }
                if (useQuickLogin) {
                    typeString = context.getString(R.string.login_quick_bind_phone_dialog_content2);
                } else {
                    typeString = context.getString(R.string.login_bind_phone_dialog_content2);
                }
                Intrinsics.checkExpressionValueIsNotNull(typeString, "if (useQuickLogin) {\n   …ntent2)\n                }");
                return typeString;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkExpressionValueIsNotNull(typeString, "when (type) {\n          …}\n            }\n        }");
        // For every other type the phrase goes into the quick or plain content template, matching
        // the dialog chosen in showBindPhoneDialog.
        if (useQuickLogin) {
            String quickDialogText = context.getResources().getString(R.string.login_quick_bind_phone_dialog_content, typeString);
            Intrinsics.checkExpressionValueIsNotNull(quickDialogText, "context.resources.getStr…alog_content, typeString)");
            return quickDialogText;
        }
        String dialogText = context.getResources().getString(R.string.login_bind_phone_dialog_content, typeString);
        Intrinsics.checkExpressionValueIsNotNull(dialogText, "context.resources.getStr…alog_content, typeString)");
        return dialogText;
    }

    /**
     * Shows one of two dialogs. The plain BindPhoneDialog is used only when no carrier number is
     * known and quick auth is unavailable; otherwise the QuickBindDialog is used.
     */
    public final void showBindPhoneDialog(Context context, BindPhoneType bindPhoneType, Function0<Unit> onShow, Function0<Unit> onHide, Function0<Unit> onGotoBind) {
        QuickLoginManager quickLoginManager = QuickLoginManager.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
        // An empty string means no carrier number. length() is called directly, so a null return
        // would throw here.
        String phoneNumber = quickLoginManager.getPhoneNumber(applicationContext);
        // Without a carrier number and quick auth the plain dialog is used
        if (phoneNumber.length() == 0) {
            if (!QuickLoginManager.INSTANCE.isAuthAvailable(context)) {
                // Plain dialog: confirm runs onHide and tracks popup_hide, cancel runs onShow and
                // tracks popup_show, and dismiss tracks goto_page as confirmed and then runs
                // onGotoBind. All events are tagged NO_PHONE.
                new BindPhoneDialog(context, getBindPhoneDialogText(context, bindPhoneType, false), new PhoneDialogConfirmAction(onHide, bindPhoneType), new PhoneDialogCancelAction(onShow, bindPhoneType), new PhoneDialogDismissAction(bindPhoneType, onGotoBind)).show();
                return;
            }
        }
        // Quick dialog: confirm runs onShow and tracks popup_show, cancel runs onHide and tracks
        // popup_hide, and the Boolean dismiss callback tracks goto_page with that flag. All events
        // are tagged GET_PHONE.
        new QuickBindDialog(context, getBindPhoneDialogText(context, bindPhoneType, true), new ToastConfirmAction(onShow, bindPhoneType), new ToastCancelAction(onHide, bindPhoneType), new ToastDismissAction(bindPhoneType, onGotoBind)).show();
    }

    /**
     * The hasPhone flag becomes the phone status string GET_PHONE or NO_PHONE. The event value is
     * 0, passed through the five-argument overload.
     */
    public final void trackPopupShow(BindPhoneType bindPhoneType, boolean hasPhone) {
        trackBindPhoneEvent(CapaTag.phone_binding_page, ItemType.phone_binding_page_target, ActionType.popup_show, bindPhoneType.name(), hasPhone ? "GET_PHONE" : "NO_PHONE");
    }

    public final void trackPopupHide(BindPhoneType bindPhoneType, boolean hasPhone) {
        trackBindPhoneEvent(CapaTag.phone_binding_page, ItemType.phone_binding_page_target, ActionType.popup_hide, bindPhoneType.name(), hasPhone ? "GET_PHONE" : "NO_PHONE");
    }

    /**
     * confirmed is sent as value 1; otherwise the value is 2.
     */
    public final void trackGotoPage(BindPhoneType bindPhoneType, boolean hasPhone, boolean confirmed) {
        trackBindPhoneEvent(CapaTag.phone_binding_page, ItemType.phone_binding_page_target, ActionType.goto_page, bindPhoneType.name(), hasPhone ? "GET_PHONE" : "NO_PHONE", confirmed ? 1 : 2);
    }

    /**
     * Overload for events with no numeric value; it sends 0.
     */
    private final void trackBindPhoneEvent(CapaTag capaTag, ItemType itemType, ActionType actionType, String typeName, String phoneStatus) {
        trackBindPhoneEvent(capaTag, itemType, actionType, typeName, phoneStatus, 0);
    }

    /**
     * Builds a new EventTracker on every call. It sets page, app data and event target through the
     * three builder actions, in that order, and then calls track().
     */
    public final void trackBindPhoneEvent(CapaTag capaTag, ItemType itemType, ActionType actionType, String typeName, String phoneStatus, int value) {
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureData(new TrackPageBuilderAction(capaTag));
        eventTracker.configureApp(new TrackEventBuilderAction(typeName, phoneStatus, value));
        eventTracker.configureEvent(new TrackTargetBuilderAction(itemType, actionType));
        eventTracker.track();
    }

    /**
     * Sets the tracked page to the stored CapaTag.
     */
    public static final class TrackPageBuilderAction extends Lambda<Unit> implements Function1<TrackPageBuilder, Unit> {
        final CapaTag $capaTag;

        @Override
        public Unit invoke(TrackPageBuilder trackPageBuilder) {
            configure(trackPageBuilder);
            return Unit.INSTANCE;
        }

        public TrackPageBuilderAction(CapaTag capaTag) {
            super(1);
            this.$capaTag = capaTag;
        }

        public final void configure(TrackPageBuilder trackPageBuilder) {
            Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
            trackPageBuilder.setPage(this.$capaTag);
        }
    }

    /**
     * Copies the type name, phone status and value into the event builder.
     */
    public static final class TrackEventBuilderAction extends Lambda<Unit> implements Function1<TrackEventBuilder, Unit> {
        final String $phoneStatus;
        final int $value;
        final String $typeName;

        @Override
        public Unit invoke(TrackEventBuilder trackEventBuilder) {
            configure(trackEventBuilder);
            return Unit.INSTANCE;
        }

        public TrackEventBuilderAction(String typeName, String phoneStatus, int value) {
            super(1);
            this.$typeName = typeName;
            this.$phoneStatus = phoneStatus;
            this.$value = value;
        }

        public final void configure(TrackEventBuilder trackEventBuilder) {
            Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
            trackEventBuilder.setTypeName(this.$typeName);
            trackEventBuilder.setPhoneStatus(this.$phoneStatus);
            trackEventBuilder.setValue(this.$value);
        }
    }

    /**
     * Sets the target type and the action on the target builder.
     */
    public static final class TrackTargetBuilderAction extends Lambda<Unit> implements Function1<TrackTargetBuilder, Unit> {
        final ActionType $actionType;
        final ItemType $itemType;

        @Override
        public Unit invoke(TrackTargetBuilder trackTargetBuilder) {
            configure(trackTargetBuilder);
            return Unit.INSTANCE;
        }

        public TrackTargetBuilderAction(ItemType itemType, ActionType actionType) {
            super(1);
            this.$itemType = itemType;
            this.$actionType = actionType;
        }

        public final void configure(TrackTargetBuilder trackTargetBuilder) {
            Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
            trackTargetBuilder.setTargetType(this.$itemType);
            trackTargetBuilder.setAction(this.$actionType);
        }
    }

    /**
     * Does nothing. It is passed as onGotoBind, so dismissing into the bind flow runs no extra
     * caller code.
     */
    public static final class NoopAction extends Lambda<Unit> implements Function0<Unit> {
        public static final NoopAction INSTANCE = new NoopAction();

        public NoopAction() {
            super(0);
        }

        public final void execute() {
        }

        @Override
        public Unit invoke() {
            execute();
            return Unit.INSTANCE;
        }
    }

    /**
     * Passed as onHide. It decides, at the moment the callback fires, whether the caller's action
     * runs or the action is replaced by a toast.
     */
    public static final class ShowBindPhoneDialogAction extends Lambda<Unit> implements Function0<Unit> {
        final Function0 $defaultAction;
        final Context $context;
        final Function0 $quickAction;
        final int $valueType;
        final BindPhoneType $type;

        @Override
        public Unit invoke() {
            execute();
            return Unit.INSTANCE;
        }

        /**
         * Called with (bindPhoneValue, context, type, onToastShown, action). quickAction is the
         * optional toast callback and defaultAction is the guarded action.
         */
        public ShowBindPhoneDialogAction(int valueType, Context context, BindPhoneType bindPhoneType, Function0 quickAction, Function0 defaultAction) {
            super(0);
            this.$valueType = valueType;
            this.$context = context;
            this.$type = bindPhoneType;
            this.$quickAction = quickAction;
            this.$defaultAction = defaultAction;
        }

        public final void execute() {
            // For non-HOME types, value 2 replaces the caller's action with a toast followed by
            // onToastShown, which may be null because it is never checked on entry. Otherwise the
            // caller's action runs.
            if (this.$valueType == 2 && this.$type != BindPhoneType.HOME) {
                ToastUtils.showToast(BindPhonePrompt.INSTANCE.getBindPhoneToastText(this.$context, this.$type));
                Function0 quickAction = this.$quickAction;
                if (quickAction != null) {
                    quickAction.invoke();
                }
            } else {
                this.$defaultAction.invoke();
            }
        }
    }

    /**
     * Saves the current time under the per-user key that maybeShowBindPhoneDialog reads. Until
     * this runs, the 2-day or 7-day interval is not restarted.
     */
    public static final class RecordShowTimeAction extends Lambda<Unit> implements Function0<Unit> {
        public static final RecordShowTimeAction INSTANCE = new RecordShowTimeAction();

        public RecordShowTimeAction() {
            super(0);
        }

        /**
         * Reads the user id again at call time, so the time is saved for whoever is logged in when
         * the callback fires.
         */
        public final void execute() {
            KeyValueStore keyValueStore = KeyValueStore.getInstance();
            StringBuilder sb = new StringBuilder();
            sb.append(((UserInfoImpl) AccountManager.getUserInfo()).getUserid());
            sb.append("_bind_phone_last_show");
            keyValueStore.putLong(sb.toString(), System.currentTimeMillis());
        }

        @Override
        public Unit invoke() {
            execute();
            return Unit.INSTANCE;
        }
    }

    /**
     * Quick-dialog confirm: runs the callback first and then records popup_show with the phone
     * present.
     */
    public static final class ToastConfirmAction extends Lambda<Unit> implements Function0<Unit> {
        final Function0 $action;
        final BindPhoneType $type;

        @Override
        public Unit invoke() {
            execute();
            return Unit.INSTANCE;
        }

        public ToastConfirmAction(Function0 action, BindPhoneType bindPhoneType) {
            super(0);
            this.$action = action;
            this.$type = bindPhoneType;
        }

        public final void execute() {
            this.$action.invoke();
            BindPhonePrompt.INSTANCE.trackPopupShow(this.$type, true);
        }
    }

    /**
     * Quick-dialog cancel: runs the callback and then records popup_hide with the phone present.
     */
    public static final class ToastCancelAction extends Lambda<Unit> implements Function0<Unit> {
        final Function0 $action;
        final BindPhoneType $type;

        @Override
        public Unit invoke() {
            execute();
            return Unit.INSTANCE;
        }

        public ToastCancelAction(Function0 action, BindPhoneType bindPhoneType) {
            super(0);
            this.$action = action;
            this.$type = bindPhoneType;
        }

        public final void execute() {
            this.$action.invoke();
            BindPhonePrompt.INSTANCE.trackPopupHide(this.$type, true);
        }
    }

    /**
     * Quick-dialog dismiss. The boxed Boolean overload unboxes and forwards, so a null argument
     * would throw.
     */
    public static final class ToastDismissAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
        final BindPhoneType $type;
        final Function0 $action;

        @Override
        public Unit invoke(Boolean value) {
            invoke(value.booleanValue());
            return Unit.INSTANCE;
        }

        public ToastDismissAction(BindPhoneType bindPhoneType, Function0 action) {
            super(1);
            this.$type = bindPhoneType;
            this.$action = action;
        }

        /**
         * Tracks goto_page before running the action, so the event is sent even if the action
         * throws.
         */
        public final void invoke(boolean confirmed) {
            BindPhonePrompt.INSTANCE.trackGotoPage(this.$type, true, confirmed);
            this.$action.invoke();
        }
    }

    /**
     * Plain-dialog confirm: runs the callback and then records popup_hide with no phone.
     */
    public static final class PhoneDialogConfirmAction extends Lambda<Unit> implements Function0<Unit> {
        final Function0 $action;
        final BindPhoneType $type;

        @Override
        public Unit invoke() {
            execute();
            return Unit.INSTANCE;
        }

        public PhoneDialogConfirmAction(Function0 action, BindPhoneType bindPhoneType) {
            super(0);
            this.$action = action;
            this.$type = bindPhoneType;
        }

        public final void execute() {
            this.$action.invoke();
            BindPhonePrompt.INSTANCE.trackPopupHide(this.$type, false);
        }
    }

    /**
     * Plain-dialog cancel: runs the callback and then records popup_show with no phone.
     */
    public static final class PhoneDialogCancelAction extends Lambda<Unit> implements Function0<Unit> {
        final Function0 $action;
        final BindPhoneType $type;

        @Override
        public Unit invoke() {
            execute();
            return Unit.INSTANCE;
        }

        public PhoneDialogCancelAction(Function0 action, BindPhoneType bindPhoneType) {
            super(0);
            this.$action = action;
            this.$type = bindPhoneType;
        }

        public final void execute() {
            this.$action.invoke();
            BindPhonePrompt.INSTANCE.trackPopupShow(this.$type, false);
        }
    }

    /**
     * Plain-dialog dismiss: always tracks goto_page as confirmed (value 1), then runs the action.
     */
    public static final class PhoneDialogDismissAction extends Lambda<Unit> implements Function0<Unit> {
        final BindPhoneType $type;
        final Function0 $action;

        @Override
        public Unit invoke() {
            execute();
            return Unit.INSTANCE;
        }

        public PhoneDialogDismissAction(BindPhoneType bindPhoneType, Function0 action) {
            super(0);
            this.$type = bindPhoneType;
            this.$action = action;
        }

        public final void execute() {
            BindPhonePrompt.INSTANCE.trackGotoPage(this.$type, false, true);
            this.$action.invoke();
        }
    }

    public static final class HeyBindPhoneValue extends Lambda<Integer> implements Function0<Integer> {
        public static final HeyBindPhoneValue INSTANCE = new HeyBindPhoneValue();

        public HeyBindPhoneValue() {
            super(0);
        }

        /**
         * Reads "Android_hey_bind_phone" from the config store as an int. The cast to ConfigStore
         * and the Number unboxing assume an int value is present.
         */
        public final int readValue() {
            return ((Number) ((ConfigStore) ConfigHolder.getStore()).get("Android_hey_bind_phone", Reflection.getOrCreateKotlinClass(int.class))).intValue();
        }

        @Override
        public Integer invoke() {
            return Integer.valueOf(readValue());
        }
    }

    public static final class NoteBindPhoneValue extends Lambda<Integer> implements Function0<Integer> {
        public static final NoteBindPhoneValue INSTANCE = new NoteBindPhoneValue();

        public NoteBindPhoneValue() {
            super(0);
        }

        /**
         * Same read for "Android_note_bind_phone".
         */
        public final int readValue() {
            return ((Number) ((ConfigStore) ConfigHolder.getStore()).get("Android_note_bind_phone", Reflection.getOrCreateKotlinClass(int.class))).intValue();
        }

        @Override
        public Integer invoke() {
            return Integer.valueOf(readValue());
        }
    }

    public static final class LiveCommentBindPhoneValue extends Lambda<Integer> implements Function0<Integer> {
        public static final LiveCommentBindPhoneValue INSTANCE = new LiveCommentBindPhoneValue();

        public LiveCommentBindPhoneValue() {
            super(0);
        }

        /**
         * Same read for "Android_live_comment_bind_phone", shared by ALPHA_COMMENT and
         * ALPHA_LINKMIC.
         */
        public final int readValue() {
            return ((Number) ((ConfigStore) ConfigHolder.getStore()).get("Android_live_comment_bind_phone", Reflection.getOrCreateKotlinClass(int.class))).intValue();
        }

        @Override
        public Integer invoke() {
            return Integer.valueOf(readValue());
        }
    }

    public static final class CommentBindPhoneValue extends Lambda<Integer> implements Function0<Integer> {
        public static final CommentBindPhoneValue INSTANCE = new CommentBindPhoneValue();

        public CommentBindPhoneValue() {
            super(0);
        }

        /**
         * Same read for "Android_comment_bind_phone".
         */
        public final int readValue() {
            return ((Number) ((ConfigStore) ConfigHolder.getStore()).get("Android_comment_bind_phone", Reflection.getOrCreateKotlinClass(int.class))).intValue();
        }

        @Override
        public Integer invoke() {
            return Integer.valueOf(readValue());
        }
    }

    public static final class OnboardingPhoneValue extends Lambda<Integer> implements Function0<Integer> {
        public static final OnboardingPhoneValue INSTANCE = new OnboardingPhoneValue();

        public OnboardingPhoneValue() {
            super(0);
        }

        /**
         * Same read for "Android_onboarding_phonenum". This value backs the HOME type.
         */
        public final int readValue() {
            return ((Number) ((ConfigStore) ConfigHolder.getStore()).get("Android_onboarding_phonenum", Reflection.getOrCreateKotlinClass(int.class))).intValue();
        }

        @Override
        public Integer invoke() {
            return Integer.valueOf(readValue());
        }
    }

    static {
        // Only creates the lazy wrappers; no config is read until a getter is first called.
        BindPhonePrompt bindPhonePrompt = new BindPhonePrompt();
        INSTANCE = bindPhonePrompt;
        commentBindPhoneValue$delegate = LazyKt.lazy(CommentBindPhoneValue.INSTANCE);
        noteBindPhoneValue$delegate = LazyKt.lazy(NoteBindPhoneValue.INSTANCE);
        heyBindPhoneValue$delegate = LazyKt.lazy(HeyBindPhoneValue.INSTANCE);
        liveCommentBindPhoneValue$delegate = LazyKt.lazy(LiveCommentBindPhoneValue.INSTANCE);
        homeBindPhoneValue$delegate = LazyKt.lazy(OnboardingPhoneValue.INSTANCE);
    }
}
