/*
 * Handles taps from the contact rows. Row taps open the tapped user's page. Follow-button taps
 * follow at once or, for a user already followed, show a confirmation dialog first. Follow and
 * unfollow run through the repository, whose result is a new item list with its diff. That result
 * is observed on the main thread and handed to the presenter to update the adapter, while failures
 * go to the error logger. Injection sets the repo, activity and adapter fields before use; reading
 * an unset one throws. AutoDispose ties subscriptions to the controller's lifecycle.
 */
package matrix.lordarel.search.contact;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.lorvodex.android.xhscomm.router.RouterBuilder;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.List;

import app.framework.BaseController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import app.error.ErrorLogger;
import com.lorvodex.matrix.dialog.FollowDialogHelper;
import app.recommend.injection.LordaRelRepository;
import matrix.lordarel.search.contact.ContactBinder.ClickInfo;

import app.utils.rx.ViewClicks;

public final class ContactController extends BaseController<ContactPresenter, ContactController, ContactHolder> {

    /**
     * Set through ContactInjector; toggleFollow throws if it has not been set.
     */
    public LordaRelRepository repo;

    public XhsActivity activity;

    public MultiTypeAdapter adapter;

    /** Asks for confirmation before unfollowing; follows right away otherwise. */
    public final void handleFollowClick(ClickInfo clickInfo) {
        // Only a confirm in the dialog reaches toggleFollow, with the same ClickInfo, so
        // isFollowed is still true and the user is unfollowed.
        if (clickInfo.getBean().isFollowed()) {
            XhsActivity xhsActivity = this.activity;
            if (xhsActivity != null) {
                ((Dialog) FollowDialogHelper.createUnfollowDialog(xhsActivity, new UnfollowConfirmListener(this, clickInfo), new FollowDialogHelper.CancelListener())).show();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
        } else {
            toggleFollow(clickInfo.getPos(), clickInfo.getBean().getUserid(), clickInfo.getBean().isFollowed());
        }
    }

    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        // AutoDispose ends the click subscription with the controller's scope, so taps after that
        // are not handled.
        Object as = ((ContactPresenter) getPresenter()).getClickEvents().as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(as, "this.`as`(AutoDispose.autoDisposable(provider))");
        ViewClicks.subscribeTo((ObservableSubscribeProxy) as, new ClickEventHandler(this));
    }

    /**
     * isFollow is the current follow state: true calls unfollowUser and false calls followUser.
     */
    public final void toggleFollow(int position, String userId, boolean isFollow) {
        LordaRelRepository lordaRelPresenter = this.repo;
        Observable observable = null;
        if (lordaRelPresenter != null) {
            // Both repository calls receive the row position and emit the new list paired with its
            // DiffResult.
            Observable followUser = isFollow ? lordaRelPresenter.unfollowUser(userId, position) : lordaRelPresenter.followUser(userId, position);
            // Observed on the main thread because the result is applied to the adapter.
            observable = followUser.observeOn(AndroidSchedulers.mainThread());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("repo");
        }
        Intrinsics.checkExpressionValueIsNotNull(observable, "if (isFollow) {\n        …Schedulers.mainThread()))");
        // Results go to UpdateListConsumer, and errors go to ErrorLogger.logError through
        // FunctionConsumer. AutoDispose ends the request with the controller's scope.
        Object as = observable.as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(as, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) as).subscribe(new UpdateListConsumer(this), new FunctionConsumer<>(new LogErrorFunction(ErrorLogger.INSTANCE)));
    }

    public final void openUserPage(String userId, String nickname) {
        // Routes to the other-user page with the user id under uid and the nickname under
        // nickname.
        RouterBuilder withString = Routers.build("exampleapp://other_user_page").withString("uid", userId).withString("nickname", nickname);
        XhsActivity xhsActivity = this.activity;
        if (xhsActivity != null) {
            withString.open(xhsActivity);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
    }

    /**
     * Kotlin function reference to ErrorLogger.logError. getName, getOwner and getSignature
     * describe that target for reflection, and invoke forwards each Throwable to it.
     */
    public static final class LogErrorFunction extends FunctionReference implements Function1 {
        public LogErrorFunction(ErrorLogger errorLogger) {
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
        public Object invoke(Object obj) {
            invoke((Throwable) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable th) {
            Intrinsics.checkParameterIsNotNull(th, "p1");
            ErrorLogger errorLogger = (ErrorLogger) this.receiver;
            ErrorLogger.logError(th);
        }
    }

    /**
     * Runs only on confirm. The ClickInfo still holds isFollowed true, so toggleFollow unfollows.
     */
    static final class UnfollowConfirmListener implements DialogInterface.OnClickListener {

        final ContactController controller;

        final ClickInfo clickInfo;

        UnfollowConfirmListener(ContactController matrixRecommendLordaRelController, ClickInfo clickInfo) {
            this.controller = matrixRecommendLordaRelController;
            this.clickInfo = clickInfo;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            this.controller.toggleFollow(this.clickInfo.getPos(), this.clickInfo.getBean().getUserid(), this.clickInfo.getBean().isFollowed());
        }
    }

    static final class ClickEventHandler extends Lambda implements Function1 {

        final ContactController controller;

        ClickEventHandler(ContactController matrixRecommendLordaRelController) {
            super(1);
            this.controller = matrixRecommendLordaRelController;
        }

        @Override
        public Object invoke(Object obj) {
            handle((ClickInfo) obj);
            return Unit.INSTANCE;
        }

        public final void handle(ClickInfo clickInfo) {
            // Maps the area through AREA_INDEX. USER_ITEM gives 1 and opens the user page; FOLLOW
            // gives 2 and goes to handleFollowClick. A value of 0 would do nothing.
            int i = ClickAreaMapping.AREA_INDEX[((ContactBinder.ClickArea) clickInfo.getArea()).ordinal()];
            if (i == 1) {
                this.controller.openUserPage(clickInfo.getBean().getUserid(), clickInfo.getBean().getNickname());
            } else if (i == 2) {
                Intrinsics.checkExpressionValueIsNotNull(clickInfo, "it");
                this.controller.handleFollowClick(clickInfo);
            }
        }
    }

    /** Index of each click area, as used by the handler above. */
    static final class ClickAreaMapping {

        public static final int[] AREA_INDEX;

        static {
            // Sized by the enum so each ordinal has a slot. FOLLOW has ordinal 0 and USER_ITEM
            // ordinal 1, which gives the array {2, 1}.
            int[] iArr = new int[ContactBinder.ClickArea.values().length];
            AREA_INDEX = iArr;
            iArr[ContactBinder.ClickArea.USER_ITEM.ordinal()] = 1;
            AREA_INDEX[ContactBinder.ClickArea.FOLLOW.ordinal()] = 2;
        }
    }

    static final class UpdateListConsumer implements Consumer<Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult>> {

        final ContactController controller;

        UpdateListConsumer(ContactController matrixRecommendLordaRelController) {
            this.controller = matrixRecommendLordaRelController;
        }

        @Override
        public final void accept(Pair<? extends List<? extends Object>, ? extends DiffUtil.DiffResult> pair) {
            // The presenter replaces the adapter items with the pair's list, then dispatches its
            // diff.
            ContactPresenter contactPresenter = (ContactPresenter) this.controller.getPresenter();
            Intrinsics.checkExpressionValueIsNotNull(pair, "it");
            contactPresenter.updateList(pair);
        }
    }
}
