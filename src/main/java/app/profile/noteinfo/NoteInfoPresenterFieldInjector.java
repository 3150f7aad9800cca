/*
 * Writes the TabLayout into NoteInfoPresenter's public field, where attachTabs later reads it;
 * injectMembers always throws UnsupportedOperationException.
 */
package app.profile.noteinfo;

import com.google.android.material.tabs.TabLayout;

public final class NoteInfoPresenterFieldInjector implements dagger.MembersInjector<NoteInfoPresenter> {
    public static void injectTabLayout(NoteInfoPresenter instance, TabLayout tabLayout) {
        instance.tabLayout=tabLayout;
    }

    // 仅通过静态方法注入
    @Override
    public void injectMembers(NoteInfoPresenter instance) {
        throw new UnsupportedOperationException();
    }
}
