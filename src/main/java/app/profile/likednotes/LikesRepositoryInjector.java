/*
 * Sets the profile user id on an interactor, called from the component's injectRepository.
 */
package app.profile.likednotes;

import dagger.MembersInjector;

public final class LikesRepositoryInjector {

    public static void setUserId(LikesInteractor instance, String profileUserId) {
        instance.userId = profileUserId;
    }
}
