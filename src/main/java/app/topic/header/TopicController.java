/*
 * Drives the topic header. On attach it renders topic info and user counts pushed through two
 * subjects, and it reacts to follow-state events from the presenter. The component fills its
 * fields before attach, and reading a field that is still null throws
 * UninitializedPropertyAccessException. A follow-state event goes to handleFollowClick, which
 * tracks the action and either follows at once or confirms before unfollowing. applyFollowState
 * then calls the repo and, on success, gives the presenter the flipped state.
 */
package app.topic.header;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.uber.autodispose.AutoDispose;
import com.lorvodex.matrix.v2.topic.TopicActivity;
import com.lorvodex.matrix.v2.topic.repo.TopicRepo;

import app.topic.model.TopicInfo;

import com.lorvodex.matrix.dialog.FollowDialogHelper;
import app.core.entities.NoteActionResult;
import app.framework.BaseController;
import app.error.ErrorLogger;
import app.utils.rx.ViewClicks;

import app.tracking.page.PageEventLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TopicController extends BaseController<TopicHeaderPresenter, TopicController, TopicHeaderLinker> {

    /**
     * Set by the component; used for tracking calls, the unfollow dialog and presenter rendering.
     */
    public TopicActivity activity;

    public TopicRepo topicRepo;

    /**
     * Topic id from the dependency; passed to the repo calls and the tracking calls.
     */
    public String pageId;

    /**
     * Source of topic info to render; subscribed in bindTopicInfo.
     */
    public io.reactivex.subjects.PublishSubject<TopicInfo> topicBaseInfoSubject;

    public io.reactivex.subjects.PublishSubject<Long> totalUserCountSubject;

    /**
     * Static bridges used by the dialog listener and the follow-state observer; each only forwards
     * to the instance method.
     */
    public static final void access$applyFollowState(TopicController controller, boolean isFollowed) {
        controller.applyFollowState(isFollowed);
    }

    public static final void access$handleFollowClick(TopicController controller, boolean isFollowed) {
        controller.handleFollowClick(isFollowed);
    }

    // Unfollows when already followed, follows otherwise; the presenter gets the new state on success.
    public final void applyFollowState(final boolean isFollowed) {
        // A null repo means injection never happened, so this throws before any request starts.
        TopicRepo topicRepo = this.topicRepo;
        io.reactivex.Observable followActionResultObservable;
        if (topicRepo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("topicRepo");
            throw null;
        }
        if (isFollowed) {
            String pageId = this.pageId;
            if (pageId != null) {
                followActionResultObservable = topicRepo.unfollowTopic(pageId);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pageId");
                throw null;
            }
        } else {
            String pageId = this.pageId;
            if (pageId != null) {
                followActionResultObservable = topicRepo.followTopic(pageId);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pageId");
                throw null;
            }
        }
        // Results are observed on the Android main thread, so the presenter update runs there.
        io.reactivex.Observable mainThreadObservable = followActionResultObservable.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(mainThreadObservable, "if (isFollowed) {\n      \u2026dSchedulers.mainThread())");
        // AutoDispose ties the subscription to this controller's scope, so a request that is still
        // running when the scope ends no longer reaches the presenter.
        Object as = mainThreadObservable.as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(as, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((com.uber.autodispose.ObservableSubscribeProxy) as).subscribe(new Consumer<NoteActionResult>() {
            // On success the presenter gets the opposite of the prior state (isFollowed ^ true is
            // !isFollowed), so a topic that was followed becomes unfollowed; failures go to the
            // follow error logger instead.
            @Override
            public final void accept(NoteActionResult noteActionResult) {
                ((TopicHeaderPresenter) TopicController.this.getPresenter()).updateFollowState(isFollowed ^ true);
            }
        }, new ConsumerAdapter(new FollowErrorLogFunction(ErrorLogger.ErrorHandler)));
    }

    // Unfollowing asks for confirmation first; following is requested right away.
    public final void handleFollowClick(final boolean isFollowed) {
        // isFollowed is the followed state before the click.
        if (isFollowed) {
            // Unfollow path: the event is tracked before the dialog opens, so it is logged even if
            // the user never confirms.
            TopicActivity topicActivity = this.activity;
            if (topicActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            String pageId = this.pageId;
            if (pageId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pageId");
                throw null;
            }
            PageEventLogger.INSTANCE.trackUnfollow(topicActivity, pageId);
            TopicActivity dialogActivity = this.activity;
            if (dialogActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            ((Dialog) FollowDialogHelper.createUnfollowDialog(dialogActivity, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                // Confirming passes the original true value, so applyFollowState calls
                // unfollowTopic.
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    TopicController.access$applyFollowState(TopicController.this, isFollowed);
                }
            }, new FollowDialogHelper.CancelListener())).show();
            // Returning here keeps the immediate follow request below from running for a topic
            // that is already followed.
            return;
        }
        // Follow path: tracked and requested at once with isFollowed false, so applyFollowState
        // calls followTopic.
        TopicActivity topicActivity = this.activity;
        if (topicActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        String pageId = this.pageId;
        if (pageId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageId");
            throw null;
        }
        PageEventLogger.INSTANCE.trackFollow(topicActivity, pageId);
        applyFollowState(isFollowed);
    }

    /**
     * Non-null accessor used by the observers; throws if the activity was never injected.
     */
    public final TopicActivity getActivity() {
        TopicActivity topicActivity = this.activity;
        if (topicActivity != null) {
            return topicActivity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    @Override
    public void onAttach(Bundle bundle) {
        // super.onAttach runs first, and the bind methods read injected fields, so injection must
        // happen before attach or they throw.
        super.onAttach(bundle);
        bindFollowEvents();
        bindTopicInfo();
    }

    public final void bindTopicInfo() {
        // If the topic-info subject is null this throws before anything is subscribed.
        io.reactivex.subjects.PublishSubject<TopicInfo> publishSubject = this.topicBaseInfoSubject;
        if (publishSubject != null) {
            final class TopicInfoObserver extends Lambda implements Function1 {
                public TopicInfoObserver() {
                    super(1);
                }

                /**
                 * Renders each topic info with the current activity; a null item fails the check
                 * before the presenter is called.
                 */
                public final void onTopicInfo(TopicInfo topicInfo) {
                    TopicHeaderPresenter presenter = (TopicHeaderPresenter) TopicController.this.getPresenter();
                    TopicActivity topicActivity = TopicController.this.getActivity();
                    Intrinsics.checkExpressionValueIsNotNull(topicInfo, "it");
                    presenter.showTopicInfo(topicActivity, topicInfo);
                }

                @Override
                public Object invoke(Object value) {
                    onTopicInfo((TopicInfo) value);
                    return Unit.INSTANCE;
                }
            }
            ViewClicks.subscribeWithScope(publishSubject, this, new TopicInfoObserver(), new TopicInfoErrorLogFunction(ErrorLogger.ErrorHandler));
            // If this subject is null, the topic-info subscription above has already been made
            // when the exception is thrown.
            io.reactivex.subjects.PublishSubject<Long> publishSubject2 = this.totalUserCountSubject;
            if (publishSubject2 != null) {
                final class UserCountObserver extends Lambda implements Function1 {
                    public UserCountObserver() {
                        super(1);
                    }

                    /**
                     * The boxed count is null-checked and then unboxed; for example 1500L reaches
                     * showUserCount as the long 1500.
                     */
                    public final void onUserCount(Long userCount) {
                        TopicHeaderPresenter presenter = (TopicHeaderPresenter) TopicController.this.getPresenter();
                        TopicActivity topicActivity = TopicController.this.getActivity();
                        Intrinsics.checkExpressionValueIsNotNull(userCount, "userCount");
                        presenter.showUserCount(topicActivity, userCount.longValue());
                    }

                    @Override
                    public Object invoke(Object value) {
                        onUserCount((Long) value);
                        return Unit.INSTANCE;
                    }
                }
                ViewClicks.subscribeWithScope(publishSubject2, this, new UserCountObserver(), new UserCountErrorLogFunction(ErrorLogger.ErrorHandler));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("totalUserCountSubject");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("topicBaseInfoSubject");
            throw null;
        }
    }

    public final void bindFollowEvents() {
        // Each emission from the presenter's follow-state stream is handled as a press of the
        // follow button for the state it carries.
        io.reactivex.Observable followStateStream = (io.reactivex.Observable) ((TopicHeaderPresenter) getPresenter()).followStateStream();
        Object as = followStateStream.as(AutoDispose.autoDisposable(this));
        Intrinsics.checkExpressionValueIsNotNull(as, "this.`as`(AutoDispose.autoDisposable(provider))");
        final class FollowStateObserver extends Lambda implements Function1 {
            public FollowStateObserver() {
                super(1);
            }

            public final void onFollowState(TopicHeaderPresenter.FollowState followState) {
                // isFollowed() is the state before the click: true opens the unfollow dialog, and
                // false sends a follow request at once.
                TopicController.access$handleFollowClick(TopicController.this, followState.isFollowed());
            }

            @Override
            public Object invoke(Object value) {
                onFollowState((TopicHeaderPresenter.FollowState) value);
                return Unit.INSTANCE;
            }
        }
        // Subscribed through the AutoDispose proxy, so the handler stops receiving events when the
        // controller's scope ends.
        ViewClicks.subscribeOnNext((com.uber.autodispose.ObservableSubscribeProxy) as, new FollowStateObserver());
    }
}
