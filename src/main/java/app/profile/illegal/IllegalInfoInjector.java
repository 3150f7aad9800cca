/*
 * Sets the fragment and repo fields on an IllegalInfoController. The instance method pulls fresh
 * values from its two providers, while the static setters let IllegalInfoComponent write values it
 * has already fetched and null-checked.
 */
package app.profile.illegal;

import com.lorvodex.foundation.framework.v2.XhsFragment;

import javax.inject.Provider;

import app.profile.relation.UserRelationPresenter;

import dagger.MembersInjector;

public final class IllegalInfoInjector implements MembersInjector<IllegalInfoController> {
    private final Provider<XhsFragment> fragmentProvider;
    private final Provider<UserRelationPresenter> repoProvider;

    public IllegalInfoInjector(Provider<XhsFragment> fragmentProvider, Provider<UserRelationPresenter> repoProvider) {
        this.fragmentProvider = fragmentProvider;
        this.repoProvider = repoProvider;
    }

    @Override
    public void injectMembers(IllegalInfoController instance) {
        // The fragment is injected before the repo; each call asks the providers again, so whether
        // instances are shared depends on those providers.
        injectFragment(instance, this.fragmentProvider.get());
        injectRepo(instance, this.repoProvider.get());
    }

    public static void injectFragment(IllegalInfoController instance, XhsFragment fragment) {
        instance.fragment = fragment;
    }

    public static void injectRepo(IllegalInfoController instance, UserRelationPresenter repo) {
        instance.repo = repo;
    }
}
