/*
 * Loads a user's story lists from the injected StoryDataSource. It adds a leading header item for
 * an empty user id or the signed-in user's own profile, and sets profileLoaded when a list is
 * emitted. The controller reads profileLoaded in updateVisibility, so the flag links load
 * completion to visibility; nothing here clears it.
 */
package app.profile.basicinfo.hey;

import app.account.AccountManager;
import app.story.StoryDataSource;
import com.lorvodex.entities.hey.HeyList;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class HeyStoryRepository {
    /**
     * Set by HeyStoryRepositoryMembersInjector; loadProfileStory throws if it is still null.
     */
    public StoryDataSource storyModel;
    public boolean profileLoaded;

    // Puts an extra item of view type 1 in front of a non-empty list.
    public final ArrayList<HeyList> addHeaderItem(List<? extends HeyList> list) {
        // Copies the input, so the caller's list is never changed. An empty list comes back empty
        // with no header. Example: [a, b] becomes [header, a, b].
        ArrayList<HeyList> arrayList = new ArrayList<>(list);
        if (!arrayList.isEmpty()) {
            HeyList heyList = new HeyList();
            heyList.setView_type(1);
            arrayList.add(0, heyList);
        }
        return arrayList;
    }

    public final io.reactivex.Observable<ArrayList<HeyList>> loadProfileStory(final String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        StoryDataSource storyDataSource = this.storyModel;
        if (storyDataSource != null) {
            io.reactivex.Observable<ArrayList<HeyList>> observable = storyDataSource.loadProfileStory(userId).map(new io.reactivex.functions.Function() {
                @Override
                public Object apply(Object result) {
                    List list = (List) result;
                    Intrinsics.checkParameterIsNotNull(list, "it");
                    // Only an empty user id or the own profile gets the extra item.
                    if (userId.length() != 0 && !AccountManager.INSTANCE.isMe(userId)) {
                        // Other users get a plain copy with no header.
                        return new ArrayList<>(list);
                    }
                    return HeyStoryRepository.this.addHeaderItem(list);
                }
            }).doOnNext(new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object list) {
                    // Runs on each emitted list before the controller's subscriber sees it. An
                    // error emits no list and leaves the flag unchanged.
                    HeyStoryRepository.this.setProfileLoaded(true);
                }
            });
            Intrinsics.checkExpressionValueIsNotNull(observable, "storyModel.loadProfileSt\u2026rstLoaded = true\n       }");
            return observable;
        }
        Intrinsics.throwUninitializedPropertyAccessException("storyModel");
        throw null;
    }

    public final void setProfileLoaded(boolean loaded) {
        this.profileLoaded = loaded;
    }

    public final boolean getProfileLoaded() {
        return this.profileLoaded;
    }
}
