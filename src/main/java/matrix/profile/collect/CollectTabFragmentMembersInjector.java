/*
 * Static setters that assign CollectTabFragment's injected fields directly, without checks. All
 * seven must be called before onAttach, because onAttach reads every one of them through
 * initSelectedTagId, setupCollectAdapter and reloadCollectTabs. A null passed here shows up later
 * as UninitializedPropertyAccessException when the field is read.
 */
package matrix.profile.collect;

import android.content.Context;

import app.profile.status.ProfileUpdateEvent;
import app.profile.status.ProfileUserInfoForTrack;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

public final class CollectTabFragmentMembersInjector {
    public static void injectContext(CollectTabFragment fragment, Context context) {
        fragment.context = context;
    }

    public static void injectAdapter(CollectTabFragment fragment, MultiTypeAdapter multiTypeAdapter) {
        fragment.adapter = multiTypeAdapter;
    }

    public static void injectUserId(CollectTabFragment fragment, String userId) {
        fragment.userId = userId;
    }

    public static void injectProfileInfo(CollectTabFragment fragment, ProfileUserInfoForTrack profileUserInfoForTrack) {
        fragment.profileInfo = profileUserInfoForTrack;
    }

    public static void injectNotesRepo(CollectTabFragment fragment, CollectTabPresenter collectTabPresenter) {
        fragment.notesRepo = collectTabPresenter;
    }

    public static void injectUserInfoSubject(CollectTabFragment fragment, io.reactivex.subjects.BehaviorSubject<ProfileUpdateEvent> subject) {
        fragment.userInfoSubject = subject;
    }

    public static void injectRefreshSubject(CollectTabFragment fragment, io.reactivex.subjects.PublishSubject<Long> subject) {
        fragment.refreshSubject = subject;
    }
}
