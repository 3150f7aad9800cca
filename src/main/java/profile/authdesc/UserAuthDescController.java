/*
 * Drives the authentication and description block of a profile page from profile state updates.
 * onAttach subscribes to the state subject of the injected relation presenter. Each
 * ProfileUpdateEvent makes the presenter render verification and trade type, then the description,
 * then the brand card, whose phone and location clicks are bound to the nested action classes.
 * Errors from every subscription go to ErrorLogger.logError through the function-reference
 * classes. onEvent separately replaces the description text when a new description arrives for the
 * signed-in user's own profile, and the three public fields must be injected before onAttach reads
 * them.
 */
package profile.authdesc;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.utils.XYUtilsCenter;

import app.account.AccountManager;
import app.account.entities.BrandAccountInfo;
import app.account.entities.BrandLocation;
import app.events.UserDescEvent;
import app.events.UserDescEventType;
import app.events.UserDescEventType.NewDescEvent;
import app.framework.BaseController;
import app.error.ErrorLogger;
import app.profile.relation.UserRelationPresenter;
import app.profile.router.ProfileRouter;
import app.profile.status.ProfileUpdateEvent;
import app.common.track.TopicGuiderTracker;
import app.share.clipboard.ClipboardHelper;
import app.utils.rx.ViewClicks;
import app.modules.widgets.dialog.DialogItemClickListener;
import app.widgets.dialog.PhoneActionDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class UserAuthDescController extends BaseController<UserAuthDescPresenter, UserAuthDescController, UserAuthDescLinker> {
    /**
     * Set by the component through UserAuthDescInjector; onAttach reads its state subject, so it
     * must be injected before attach.
     */
    public UserRelationPresenter userInfoRepo;
    /**
     * Supplies the context for the phone dialog and clipboard and the activity for opening the
     * map.
     */
    public XhsFragment fragment;
    /**
     * Compared with the signed-in account in onEvent to decide whether description events apply.
     */
    public String userId;

    /**
     * Handles one profile state emission: renderUserInfoData runs first, then the description and
     * the brand card are drawn from the same event's UserInfo.
     */
    public final class UserInfoDataObserver extends Lambda<Unit> implements Function1<ProfileUpdateEvent, Unit> {
        public UserInfoDataObserver() {
            super(1);
        }

        public final void onUpdate(ProfileUpdateEvent profileUpdateEvent) {
            ((UserAuthDescPresenter) ((BaseController) UserAuthDescController.this).getPresenter()).renderUserInfoData(profileUpdateEvent);
            UserAuthDescController.this.showUserInfo(profileUpdateEvent.getUserInfo());
            UserAuthDescController.this.bindBrandAccount(profileUpdateEvent.getUserInfo());
        }

        @Override
        public Unit invoke(ProfileUpdateEvent profileUpdateEvent) {
            onUpdate(profileUpdateEvent);
            return Unit.INSTANCE;
        }
    }

    /** Shows the brand's phone number in a dialog; choosing it hands the number to the clipboard helper. */
    public static final class PhoneClickAction extends Lambda implements Function1 {
        /**
         * Captured when the brand card is bound, so a click uses the brand data from the update
         * that subscribed it.
         */
        public final BrandAccountInfo brandAccountInfo;
        public final UserAuthDescController controller;
        public final UserInfo userInfo;

        public PhoneClickAction(BrandAccountInfo brandAccountInfo, UserAuthDescController controller, UserInfo userInfo) {
            super(1);
            this.brandAccountInfo = brandAccountInfo;
            this.controller = controller;
            this.userInfo = userInfo;
        }

        @Override
        public Object invoke(Object o) {
            // Bridges the untyped Function1 call to the typed overload; a non-null argument that
            // is not a Unit fails with ClassCastException.
            invoke((Unit) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Unit unit) {
            // The click is tracked with the profile's user id before the dialog opens.
            TopicGuiderTracker.INSTANCE.trackPhoneClick(userInfo.getUserid());
            // The dialog lists a single entry, the brand's phone number.
            final PhoneActionDialog dialog = new PhoneActionDialog(controller.getFragment().getContext(), new String[]{brandAccountInfo.getPhone()}, null);
            dialog.setOnItemClickListener(new DialogItemClickListener() {
                public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                    // Any choice dismisses the dialog, but only position 0, the single phone
                    // entry, copies the number; tapping that row gives position 0 and so copies.
                    if (position == 0) {
                        ClipboardHelper.copyToClipboard(controller.getFragment().getContext(), brandAccountInfo.getPhone());
                    }
                }
            });
            dialog.setTitleVisible(false);
            dialog.show();
        }
    }

    /** Opens the brand's location when both the location and the activity are available. */
    public static final class LocationClickAction extends Lambda implements Function1 {
        public final BrandAccountInfo brandAccountInfo;
        public final UserAuthDescController controller;
        public final UserInfo userInfo;

        public LocationClickAction(BrandAccountInfo brandAccountInfo, UserAuthDescController controller, UserInfo userInfo) {
            super(1);
            this.brandAccountInfo = brandAccountInfo;
            this.controller = controller;
            this.userInfo = userInfo;
        }

        @Override
        public Object invoke(Object o) {
            invoke((Unit) o);
            return Unit.INSTANCE;
        }

        /**
         * Does nothing when the brand has no location or the fragment has no activity; the
         * location click is tracked only when openMap is reached.
         */
        public final void invoke(Unit unit) {
            BrandLocation location = brandAccountInfo.getLocation();
            if (location != null) {
                FragmentActivity activity = controller.getFragment().getActivity();
                if (activity != null) {
                    TopicGuiderTracker.INSTANCE.trackLocationClick(userInfo.getUserid());
                    ProfileRouter router = ProfileRouter.INSTANCE;
                    // Leaves the last parameter at its default value.
                    ProfileRouter.openMap$default(router, activity, location.getName(), location.getAddress(), location.getLatitude(),
                            location.getLongitude(), null, 32, null);
                }
            }
        }
    }

    /**
     * Error callback for the phone click subscription: a Kotlin function reference to
     * ErrorLogger.logError, whose name, owner and signature methods describe the referenced
     * function.
     */
    public static final class PhoneClickErrorLogger extends FunctionReference implements Function1 {
        public PhoneClickErrorLogger(ErrorLogger errorLogger) {
            super(1, errorLogger);
        }

        public final String getName() {
            return "logError";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
        }

        public final String getSignature() {
            return "logError(Ljava/lang/Throwable;)V";
        }

        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        /**
         * The Throwable from the click stream is passed straight to ErrorLogger.logError.
         */
        public final void invoke(Throwable e) {
            ErrorLogger receiver = (ErrorLogger) this.receiver;
            ErrorLogger.logError(e);
        }
    }

    /**
     * Same function reference to ErrorLogger.logError, used as the error callback for location
     * clicks.
     */
    public static final class LocationClickErrorLogger extends FunctionReference implements Function1 {
        public LocationClickErrorLogger(ErrorLogger errorLogger) {
            super(1, errorLogger);
        }

        public final String getName() {
            return "logError";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
        }

        public final String getSignature() {
            return "logError(Ljava/lang/Throwable;)V";
        }

        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable e) {
            ErrorLogger receiver = (ErrorLogger) this.receiver;
            ErrorLogger.logError(e);
        }
    }

    /**
     * Same function reference to ErrorLogger.logError, used as the error callback for the profile
     * state subscription in onAttach.
     */
    public static final class UserInfoErrorLogger extends FunctionReference implements Function1 {
        public UserInfoErrorLogger(ErrorLogger errorLogger) {
            super(1, errorLogger);
        }

        public final String getName() {
            return "logError";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
        }

        public final String getSignature() {
            return "logError(Ljava/lang/Throwable;)V";
        }

        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable e) {
            ErrorLogger receiver = (ErrorLogger) this.receiver;
            ErrorLogger.logError(e);
        }
    }

    /**
     * Without brand info the card is neither rendered nor given click handlers, so its visibility
     * stays as it was.
     */
    public final void bindBrandAccount(UserInfo userInfo) {
        BrandAccountInfo brandAccountInfo = userInfo.getBrandAccountInfo();
        if (brandAccountInfo != null) {
            ((UserAuthDescPresenter) ((BaseController) this).getPresenter()).renderBrandCard(brandAccountInfo);
            // Each phone click runs PhoneClickAction with the brand info and user of this update;
            // stream errors go to PhoneClickErrorLogger.
            ViewClicks.subscribe(((UserAuthDescPresenter) ((BaseController) this).getPresenter()).observePhoneClicks(), this, new PhoneClickAction(brandAccountInfo, this, userInfo), new PhoneClickErrorLogger(ErrorLogger.INSTANCE));
            ViewClicks.subscribe(((UserAuthDescPresenter) ((BaseController) this).getPresenter()).observeLocationClicks(), this, new LocationClickAction(brandAccountInfo, this, userInfo), new LocationClickErrorLogger(ErrorLogger.INSTANCE));
        }
    }

    /**
     * Delegates to the presenter, which picks the description text and hides the view when the
     * text is empty.
     */
    public final void showUserInfo(UserInfo userInfo) {
        ((UserAuthDescPresenter) ((BaseController) this).getPresenter()).renderDesc(userInfo);
    }

    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        UserRelationPresenter userRelationPresenter = this.userInfoRepo;
        // Every state emission flows into UserInfoDataObserver; errors go to UserInfoErrorLogger.
        ViewClicks.subscribe(userRelationPresenter.getStateSubject(), this, new UserInfoDataObserver(), new UserInfoErrorLogger(ErrorLogger.INSTANCE));
    }

    public final void onEvent(final UserDescEvent userDescEvent) {
        AccountManager accountManager = AccountManager.INSTANCE;
        String userId = this.userId;
        // Only the own profile follows description changes.
        if (!accountManager.isMe(userId)) {
            return;
        }
        // The view update is wrapped in a Runnable for XYUtilsCenter.runOnUiThread instead of
        // calling the presenter directly here.
        XYUtilsCenter.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                UserDescEventType type = userDescEvent.getType();
                // Only a NewDescEvent type changes the text; any other event type is ignored.
                if (type instanceof NewDescEvent) {
                    ((UserAuthDescPresenter) ((BaseController) UserAuthDescController.this).getPresenter()).renderDescText(((NewDescEvent) type).getNewDesc());
                }
            }
        });
    }

    /**
     * Used by the click actions to reach the injected fragment.
     */
    public final XhsFragment getFragment() {
        return this.fragment;
    }
}
