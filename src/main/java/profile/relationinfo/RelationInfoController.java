/*
 * Keeps the relation info section in step with the profile being viewed. On attach it takes the
 * injected UserRelationPresenter's state stream and keeps only network-loaded updates about
 * someone other than the current user. It passes each such update's user info to
 * RelationInfoPresenter.render, and stream errors go to ErrorLogger.logError. userInfoRepo must be
 * injected, by DaggerRelationInfoComponent, before onAttach, or attaching throws.
 */
package profile.relationinfo;

import android.os.Bundle;

import app.framework.BaseController;
import app.error.ErrorLogger;
import app.profile.relation.UserRelationPresenter;
import app.profile.status.ProfileUpdateEvent;
import app.profile.status.StatusEvent;
import app.profile.status.UserProfileTagsKt;
import app.utils.rx.ViewClicks;

import com.lorvodex.foundation.framework.v2.XhsFragment;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class RelationInfoController extends BaseController<RelationInfoPresenter, RelationInfoController, RelationInfoLinker> {
    public UserRelationPresenter userInfoRepo;
    public XhsFragment fragment;

    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        // The field is copied to a local so the null check and the use see the same value. When it
        // is null, Kotlin's uninitialized-property exception is thrown, naming userInfoRepo.
        UserRelationPresenter userRelationPresenter = this.userInfoRepo;
        if (userRelationPresenter != null) {
            Observable filter = userRelationPresenter.getStateSubject().filter(NotMeNetUpdateFilter.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(filter, "userInfoRepo.userInfoSub\u2026fo.isMe().not()\n        }");

            // Hands each passing update's user info to the presenter
            final class RenderUserInfo extends Lambda<Unit> implements Function1<ProfileUpdateEvent, Unit> {
                public RenderUserInfo() {
                    super(1);
                }

                public final void onUpdate(ProfileUpdateEvent profileUpdateEvent) {
                    getPresenter().render(profileUpdateEvent.getUserInfo());
                }

                @Override
                public Unit invoke(ProfileUpdateEvent profileUpdateEvent) {
                    onUpdate(profileUpdateEvent);
                    return Unit.INSTANCE;
                }
            }
            // Binds the filtered stream to this controller, with the render callback for items and
            // the LogErrorReference for errors.
            ViewClicks.bindTo(filter, this, new RenderUserInfo(), new LogErrorReference(ErrorLogger.INSTANCE));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userInfoRepo");
        throw null;
    }

    /**
     * Lets through only updates loaded from the network for a profile that is not the current user's.
     */
    public static final class NotMeNetUpdateFilter<T> implements Predicate<ProfileUpdateEvent> {
        public static final NotMeNetUpdateFilter INSTANCE = new NotMeNetUpdateFilter<>();

        @Override
        public final boolean test(ProfileUpdateEvent profileUpdateEvent) {
            // A null event throws here, before either condition is read.
            Intrinsics.checkParameterIsNotNull(profileUpdateEvent, "it");
            // Both conditions must hold. An event of any type other than LOAD_FROM_NET is dropped
            // even when it is about another user, and a LOAD_FROM_NET event about the current user
            // is dropped too.
            return profileUpdateEvent.getUpdateType() == StatusEvent.LOAD_FROM_NET && !UserProfileTagsKt.isMe(profileUpdateEvent.getUserInfo());
        }
    }

    /**
     * Function reference to ErrorLogger.logError, used as the error callback.
     */
    public static final class LogErrorReference extends FunctionReference implements Function1 {
        public LogErrorReference(ErrorLogger errorLogger) {
            super(1, errorLogger);
        }

        /**
         * getName, getOwner and getSignature describe the referenced function,
         * ErrorLogger.logError(Throwable), to Kotlin reflection.
         */
        public final String getName() {
            return "logError";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ErrorLogger.class);
        }

        public final String getSignature() {
            return "logError(Ljava/lang/Throwable;)V";
        }

        /**
         * This is the untyped entry point for Function1 callers; the argument must be a Throwable,
         * or the cast throws a ClassCastException.
         */
        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable e) {
            Intrinsics.checkParameterIsNotNull(e, "p1");
            ErrorLogger receiver = (ErrorLogger) this.receiver;
            ErrorLogger.logError(e);
        }
    }
}
