/*
 * Holds the profile screen's relation state and turns user and recommendation network calls into
 * observables that update it. Profile calls map each result to a ProfileUpdateEvent and push it
 * into stateSubject, which replays the latest event to new subscribers; fetches also record it as
 * currentState along with its note pager data. Recommendation calls build a new list, diff it
 * against the stored recommendUsers, then replace that field. Nothing here subscribes; the caller
 * must subscribe for any request or state change to happen.
 */
package app.profile.relation;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DiffUtil.DiffResult;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.entities.BaseUserBean;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.model.FeedModel;
import com.lorvodex.matrix.profile.services.UserServices;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.recommenduser.RecommendUserDiffCalculator;
import com.lorvodex.net.api.XhsApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.account.AccountManager;
import app.core.entities.NoteActionResult;
import app.core.entities.RecommendUsersResponse;
import app.social.action.UserActions;
import app.core.matrix.data.services.CommonServicesHelper;
import app.profile.status.ProfileUpdateEvent;
import app.recommend.injection.LordaRelRepository;
import app.profile.status.StatusEvent;
import app.profile.status.UserProfileTagsKt;
import app.error.ErrorLogger;
import app.widgets.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Pair;
import kotlin.Triple;

public final class UserRelationPresenter {
    /**
     * Last recommendation list; each recommendation diff compares against it, and it is then
     * replaced by a fresh ArrayList rather than edited in place.
     */
    public ArrayList<BaseUserBean> recommendUsers;
    /**
     * Set through UserRelationPresenterInjector; the follow, unfollow, unblock and recommendation
     * methods dereference it, so it must be injected before they run.
     */
    public UserActions userModel;
    public FeedModel feedModel;

    /**
     * True until fetchUser or fetchUserInfo first emits a user event; refreshUser reads it to
     * choose the event type.
     */
    public boolean firstLoad;
    /**
     * Raised when a fetchUser subscription starts; cleared when fetchUser ends or fetchUserInfo
     * completes.
     */
    public boolean loading;
    /**
     * Last event stored by a fetch; unfollowUserById and getCurrentUserInfo both cope with it
     * being null before the first fetch.
     */
    public ProfileUpdateEvent currentState;
    /**
     * Created without an initial value, so getValue returns null and subscribers get nothing until
     * the first event is pushed.
     */
    public BehaviorSubject<ProfileUpdateEvent> stateSubject;
    public List<Pair<Long, String>> userNoteInfoList;

    /**
     * Unblocks by id; on success BlockSuccessHandler clears the user's blocked and followed flags
     * before the event is built, so subscribers see the updated user. The block-status event is
     * pushed even when the result reports failure.
     */
    public final Observable<ProfileUpdateEvent> unblockUser(UserInfo userInfo) {
        UserActions userModel = this.userModel;
        Observable<ProfileUpdateEvent> it = userModel.unBlockUser(userInfo.getUserid()).doOnNext(new BlockSuccessHandler(userInfo)).map(new BlockStatusMapper(userInfo)).doOnNext(new Consumer<ProfileUpdateEvent>() {
            @Override
            public final void accept(ProfileUpdateEvent profileUpdateEvent) {
                UserRelationPresenter.this.getStateSubject().onNext(profileUpdateEvent);
            }
        });
        return it;
    }

    public final Observable<ProfileUpdateEvent> followUser(UserInfo userInfo, boolean resultFlag) {
        // An illegal recommendation gets a toast and an empty stream, so no request is sent and
        // the subscriber only sees completion.
        if (userInfo.isRecommendIllegal()) {
            ToastUtils.showToast(R.string.matrix_profile_weigui_follow_tip);
            Observable<ProfileUpdateEvent> empty = Observable.empty();
            return empty;
        }
        UserActions userModel = this.userModel;
        // resultFlag is carried unchanged into the emitted event. Server errors may toast their
        // message but still reach the subscriber.
        // An unsuccessful result emits nothing, so the user stays unfollowed.
        Observable<ProfileUpdateEvent> it = UserActions.follow$default(userModel, userInfo.getUserid(), null, 2, null).filter(LordaRelRepository.SuccessPredicate.INSTANCE).doOnNext(new FollowStateSetter(userInfo)).doOnError(ServerErrorToastHandler.INSTANCE).map(new FollowResultMapper(userInfo, resultFlag)).doOnNext(new Consumer<ProfileUpdateEvent>() {
            @Override
            public final void accept(ProfileUpdateEvent profileUpdateEvent) {
                UserRelationPresenter.this.getStateSubject().onNext(profileUpdateEvent);
            }
        });
        return it;
    }

    /**
     * Loads a profile by id; observeOn comes before the map, so every later step that touches
     * presenter fields runs on the main thread.
     */
    public final Observable<ProfileUpdateEvent> fetchUserInfo(String userId) {
        Observable<ProfileUpdateEvent> it = XhsApi.INSTANCE.getEdithService(UserServices.class).getUserInfo(userId).observeOn(AndroidSchedulers.mainThread()).map(LoadFromNetMapper.INSTANCE).doOnNext(new Consumer<ProfileUpdateEvent>() {
            @Override
            public final void accept(ProfileUpdateEvent profileUpdateEvent) {
                // currentState is stored before the event is pushed to stateSubject, so a
                // subscriber reacting to the push already sees it through getCurrentState.
                UserRelationPresenter.this.setCurrentState(profileUpdateEvent);
                UserRelationPresenter.this.setUserNoteInfoList(UserProfileTagsKt.getUserNoteInfoViewPagerData(profileUpdateEvent.getUserInfo()));
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                ErrorLogger.log(th);
                // On failure the loading flag of the previously stored event is cleared in place;
                // the error itself still reaches the subscriber.
                ProfileUpdateEvent currentState = UserRelationPresenter.this.getCurrentState();
                if (currentState != null) {
                    currentState.setLoading(false);
                }
            }
        }).doOnNext(new Consumer<ProfileUpdateEvent>() {
            @Override
            public final void accept(ProfileUpdateEvent profileUpdateEvent) {
                UserRelationPresenter.this.getStateSubject().onNext(profileUpdateEvent);
                // Cleared only after a successful emission, so after a failed first fetch
                // refreshUser still picks the load-from-network type.
                UserRelationPresenter.this.firstLoad = false;
            }
        }).doOnComplete(new Action() {
            @Override
            public final void run() {
                UserRelationPresenter.this.loading = false;
            }
        });
        return it;
    }

    /**
     * Follows a recommended user and returns the new list with its diff against the stored one.
     * position must index the stored list, or get throws IndexOutOfBoundsException inside the map
     * and the stream errors.
     */
    public final Observable<Pair<List<BaseUserBean>, DiffResult>> followRecommendUser(String userId, String noteId, int position) {
        UserActions userModel = this.userModel;
        // An unsuccessful result emits nothing, so the entry stays unfollowed.
        Observable<Pair<List<BaseUserBean>, DiffResult>> it = userModel.follow(userId, noteId).filter(LordaRelRepository.SuccessPredicate.INSTANCE).map(new Function<NoteActionResult, Pair<List<BaseUserBean>, DiffResult>>() {
            @Override
            public final Pair<List<BaseUserBean>, DiffResult> apply(NoteActionResult noteActionResult) {
                // The list is copied and the entry at position is replaced by a clone, so the
                // stored list still holds the original bean for the diff to compare against.
                ArrayList arrayList = new ArrayList(UserRelationPresenter.this.getRecommendUsers());
                BaseUserBean baseUserBean = (BaseUserBean) arrayList.get(position);
                if (baseUserBean != null) {
                    BaseUserBean clone = baseUserBean.clone();
                    clone.setFollowed(true);
                    arrayList.set(position, clone);
                }
                // Arguments are the new list, then the old one; move detection is off.
                return UserRelationPresenter.this.buildRecommendDiff(arrayList, UserRelationPresenter.this.getRecommendUsers(), false);
            }
        }).doOnNext(new Consumer<Pair<? extends List<? extends BaseUserBean>, ? extends DiffResult>>() {
            @Override
            public final void accept(Pair<? extends List<? extends BaseUserBean>, ? extends DiffResult> pair) {
                // The stored list is replaced only after the diff is built, so the diff compared
                // against the previous contents.
                UserRelationPresenter.this.setRecommendUsers(new ArrayList((Collection) pair.getFirst()));
            }
        });
        return it;
    }

    /**
     * Mirrors followRecommendUser with followed set to false, but with no success filter, so any
     * result from unfollow marks the entry unfollowed. The same index precondition holds for
     * position.
     */
    public final Observable<Pair<List<BaseUserBean>, DiffResult>> unfollowRecommendUser(String id, int position) {
        UserActions userModel = this.userModel;
        Observable<Pair<List<BaseUserBean>, DiffResult>> it = userModel.unfollow(id).map(new Function<NoteActionResult, Pair<List<BaseUserBean>, DiffResult>>() {
            @Override
            public final Pair<List<BaseUserBean>, DiffResult> apply(NoteActionResult noteActionResult) {
                ArrayList arrayList = new ArrayList(UserRelationPresenter.this.getRecommendUsers());
                BaseUserBean baseUserBean = (BaseUserBean) arrayList.get(position);
                if (baseUserBean != null) {
                    BaseUserBean clone = baseUserBean.clone();
                    clone.setFollowed(false);
                    arrayList.set(position, clone);
                }
                return UserRelationPresenter.this.buildRecommendDiff(arrayList, UserRelationPresenter.this.getRecommendUsers(), false);
            }
        }).doOnNext(new Consumer<Pair<? extends List<? extends BaseUserBean>, ? extends DiffResult>>() {
            @Override
            public final void accept(Pair<? extends List<? extends BaseUserBean>, ? extends DiffResult> pair) {
                UserRelationPresenter.this.setRecommendUsers(new ArrayList((Collection) pair.getFirst()));
            }
        });
        return it;
    }

    /**
     * Uploads a local image, then writes the returned file id into the given profile field. A
     * missing file yields an empty stream with no error; concatMap keeps the updates in upload
     * order, and results arrive on the main thread.
     */
    public final Observable<NoteActionResult> uploadUserImage(String path, String imageType, String field) {
        File file = new File(path);
        if (!file.exists()) {
            Observable<NoteActionResult> empty = Observable.empty();
            return empty;
        }
        Observable<NoteActionResult> result = CommonServicesHelper.upload(file, imageType).concatMap(new AvatarUpdateMapper(field)).observeOn(AndroidSchedulers.mainThread());
        return result;
    }

    /**
     * Fetches the user through AccountManager and tags the event with the given type.
     * doOnSubscribe sets loading as soon as the caller subscribes, even though it is placed last,
     * and doFinally clears it on completion, error or disposal.
     */
    public final Observable<ProfileUpdateEvent> fetchUser(StatusEvent updateType) {
        Observable<ProfileUpdateEvent> it = AccountManager.fetchUserInfo(true).observeOn(AndroidSchedulers.mainThread()).map(new UpdateTypeMapper(updateType)).doOnNext(new Consumer<ProfileUpdateEvent>() {
            @Override
            public final void accept(ProfileUpdateEvent profileUpdateEvent) {
                UserRelationPresenter.this.setCurrentState(profileUpdateEvent);
                UserRelationPresenter.this.setUserNoteInfoList(UserProfileTagsKt.getUserNoteInfoViewPagerData(profileUpdateEvent.getUserInfo()));
            }
        }).doOnNext(new Consumer<ProfileUpdateEvent>() {
            @Override
            public final void accept(ProfileUpdateEvent profileUpdateEvent) {
                UserRelationPresenter.this.getStateSubject().onNext(profileUpdateEvent);
                UserRelationPresenter.this.firstLoad = false;
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                UserRelationPresenter.this.loading = false;
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                UserRelationPresenter.this.loading = true;
            }
        });
        return it;
    }

    public final Observable<ProfileUpdateEvent> refreshUser(boolean refresh) {
        StatusEvent statusEvent;
        // Example: refresh true after a successful first load gives LOAD_REFRESH; refresh false,
        // or any call while firstLoad is still true, gives LOAD_FROM_NET.
        if (!refresh || this.firstLoad) {
            statusEvent = StatusEvent.LOAD_FROM_NET;
        } else {
            statusEvent = StatusEvent.LOAD_REFRESH;
        }
        return fetchUser(statusEvent);
    }

    /**
     * Diffs an incoming list against the stored recommendations through the default helper; mask 4
     * forces move detection off.
     */
    public final Pair<List<BaseUserBean>, DiffResult> diffRecommendUsers(List<? extends BaseUserBean> list) {
        return buildRecommendDiff$default(this, list, this.recommendUsers, false, 4, null);
    }

    // Bit 4 of mask means detectMoves was left at its default (false)
    public static Pair buildRecommendDiff$default(UserRelationPresenter userRelationPresenter, List newList, List oldList, boolean detectMoves, int mask, Object marker) {
        if ((mask & 4) != 0) {
            detectMoves = false;
        }
        return userRelationPresenter.buildRecommendDiff(newList, oldList, detectMoves);
    }

    /**
     * Pairs the passed new list, as the same object, with DiffUtil's result. calculateDiff runs
     * synchronously on the calling thread, and the callback receives the old list first.
     */
    public final Pair<List<BaseUserBean>, DiffResult> buildRecommendDiff(List<? extends BaseUserBean> newList, List<? extends BaseUserBean> oldList, boolean detectMoves) {
        return new Pair(newList, DiffUtil.calculateDiff(new RecommendUserDiffCalculator(oldList, newList), detectMoves));
    }

    /**
     * Re-emits the latest event's user as a block-status change without touching the blocked flag,
     * unlike setBlockedStatus; it does nothing before the subject has a value.
     */
    public final void emitBlockStatusChange() {
        ProfileUpdateEvent current = this.stateSubject.getValue();
        if (current != null) {
            this.stateSubject.onNext(new ProfileUpdateEvent(current.getUserInfo(), StatusEvent.BLOCK_STATUS_CHANGE, false, false, 12, null));
        }
    }

    public final UserInfo getCurrentUserInfo() {
        ProfileUpdateEvent profileUpdateEvent = this.currentState;
        if (profileUpdateEvent != null) {
            return profileUpdateEvent.getUserInfo();
        }
        return null;
    }

    public final ProfileUpdateEvent getCurrentState() {
        return this.currentState;
    }

    public final List<Pair<Long, String>> getUserNoteInfoList() {
        return this.userNoteInfoList;
    }

    public final BehaviorSubject<ProfileUpdateEvent> getStateSubject() {
        return this.stateSubject;
    }

    public final ArrayList<BaseUserBean> getRecommendUsers() {
        return this.recommendUsers;
    }

    /**
     * Loads recommendations related to the given user and returns the new list, its diff against
     * the stored list and the response title; the stored list is replaced afterwards.
     */
    public final Observable<Triple<List<BaseUserBean>, DiffResult, String>> loadRelatedRecommend(String userId) {
        UserActions userModel = this.userModel;
        Observable<Triple<List<BaseUserBean>, DiffResult, String>> it = userModel.getOtherRecommendUsers(3, userId, 20).map(new Function<RecommendUsersResponse, Triple<List<BaseUserBean>, DiffResult, String>>() {
            @Override
            public final Triple<List<BaseUserBean>, DiffResult, String> apply(RecommendUsersResponse recommendUsersResponse) {
                Pair diffRecommendUsers = UserRelationPresenter.this.diffRecommendUsers(recommendUsersResponse.getRecUsers());
                return new Triple(diffRecommendUsers.getFirst(), diffRecommendUsers.getSecond(), recommendUsersResponse.getTitle());
            }
        }).doOnNext(new Consumer<Triple<? extends List<? extends BaseUserBean>, ? extends DiffResult, ? extends String>>() {
            @Override
            public final void accept(Triple<? extends List<? extends BaseUserBean>, ? extends DiffResult, ? extends String> triple) {
                // The list is replaced rather than refilled in place, so the diff still reads the
                // old users when it is dispatched.
                UserRelationPresenter.this.setRecommendUsers(new ArrayList((Collection) triple.getFirst()));
            }
        });
        return it;
    }

    /**
     * Unfollows by id and reports the change on the loaded profile. A result that arrives before
     * any fetch has stored currentState is dropped, so nothing is emitted.
     */
    public final Observable<ProfileUpdateEvent> unfollowUserById(String userId) {
        UserActions userModel = this.userModel;
        Observable<ProfileUpdateEvent> it = userModel.unfollow(userId).filter(new Predicate<NoteActionResult>() {
            @Override
            public final boolean test(NoteActionResult noteActionResult) {
                return UserRelationPresenter.this.getCurrentState() != null;
            }
        }).map(new Function<NoteActionResult, ProfileUpdateEvent>() {
            @Override
            public final ProfileUpdateEvent apply(NoteActionResult noteActionResult) {
                return UserRelationPresenter.this.getCurrentState();
            }
        }).doOnNext(FollowResetConsumer.INSTANCE).doOnError(ServerErrorToastConsumer.INSTANCE).map(FollowStatusMapper.INSTANCE).doOnNext(new Consumer<ProfileUpdateEvent>() {
            @Override
            public final void accept(ProfileUpdateEvent profileUpdateEvent) {
                UserRelationPresenter.this.getStateSubject().onNext(profileUpdateEvent);
            }
        });
        return it;
    }

    public final void setRecommendUsers(ArrayList<BaseUserBean> arrayList) {
        this.recommendUsers = arrayList;
    }

    public final void setUserNoteInfoList(List<Pair<Long, String>> list) {
        this.userNoteInfoList = list;
    }

    public final void setCurrentState(ProfileUpdateEvent profileUpdateEvent) {
        this.currentState = profileUpdateEvent;
    }

    /**
     * Emits a block-status event for the latest user with the blocked flag set as given; nothing
     * happens before the subject has a value.
     */
    public final void setBlockedStatus(boolean blocked) {
        ProfileUpdateEvent current = this.stateSubject.getValue();
        if (current != null) {
            BehaviorSubject<ProfileUpdateEvent> behaviorSubject = this.stateSubject;
            ProfileUpdateEvent profileUpdateEvent = new ProfileUpdateEvent(current.getUserInfo(), StatusEvent.BLOCK_STATUS_CHANGE, false, false, 12, null);
            // The flag is set before onNext, so subscribers receive the updated user.
            profileUpdateEvent.getUserInfo().setBlocked(blocked);
            behaviorSubject.onNext(profileUpdateEvent);
        }
    }

    /**
     * firstLoad starts true so the first refresh is tagged as a network load; the list starts
     * empty, so the first recommendation diff reports every user as inserted.
     */
    public UserRelationPresenter() {
        this.firstLoad = true;
        BehaviorSubject<ProfileUpdateEvent> subject = BehaviorSubject.create();
        this.stateSubject = subject;
        this.recommendUsers = new ArrayList<>();
    }
}
