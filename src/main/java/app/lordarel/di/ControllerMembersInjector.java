/*
 * Static setters that write the PhoneFriendsController's injected fields (activity, adapter,
 * searchItemBinder, repo, friendCount) directly. LordaRelComponentImpl.injectController calls them
 * one by one, passing values from its cached providers. injectMembers instead takes every value
 * from the controller's own getters and its friendCount field, not from any provider.
 */
package app.lordarel.di;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.MembersInjector;
import matrix.lordarel.search.SearchBinder;

public final class ControllerMembersInjector implements MembersInjector<PhoneFriendsController> {
    @Override
    public void injectMembers(PhoneFriendsController phoneFriendsController) {
        injectActivity(phoneFriendsController, phoneFriendsController.getActivity());
        injectAdapter(phoneFriendsController, phoneFriendsController.getAdapter());
        injectChild(phoneFriendsController, phoneFriendsController.getSearchItemBinder());
        injectRepo(phoneFriendsController, phoneFriendsController.getRepo());
        injectCount(phoneFriendsController, phoneFriendsController.friendCount);
    }

    public static void injectActivity(PhoneFriendsController phoneFriendsController, XhsActivity xhsActivity) {
        phoneFriendsController.activity = xhsActivity;
    }

    /**
     * The count is a primitive int, so the component must unbox its Integer provider value before
     * calling; a null Integer would throw before this runs.
     */
    public static void injectCount(PhoneFriendsController phoneFriendsController, int i) {
        phoneFriendsController.friendCount = i;
    }

    public static void injectAdapter(PhoneFriendsController phoneFriendsController, MultiTypeAdapter multiTypeAdapter) {
        phoneFriendsController.adapter = multiTypeAdapter;
    }

    public static void injectChild(PhoneFriendsController phoneFriendsController, SearchBinder searchBinder) {
        phoneFriendsController.searchItemBinder = searchBinder;
    }

    public static void injectRepo(PhoneFriendsController phoneFriendsController, app.recommend.injection.LordaRelRepository lordaRelRepository) {
        phoneFriendsController.repo = lordaRelRepository;
    }
}
