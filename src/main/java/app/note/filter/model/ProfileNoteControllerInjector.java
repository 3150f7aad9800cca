/*
 * Dagger members injector for ProfileNoteController: injectMembers takes one value from each of
 * its three providers and writes them through the static setters in order, name, then page type,
 * then repository. The static setters can also be called on their own to set a single field.
 */
package app.note.filter.model;

import app.profile.source.PageType;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Each setter writes the controller's field directly. A null controller throws
 * NullPointerException, and the values are stored unchecked.
 */
public final class ProfileNoteControllerInjector implements MembersInjector<ProfileNoteController> {
    private final Provider<String> nameProvider;
    private final Provider<PageType> pageTypeProvider;
    private final Provider<UserNotesRepository> modeProvider;

    public ProfileNoteControllerInjector(Provider<String> nameProvider, Provider<PageType> pageTypeProvider,
            Provider<UserNotesRepository> modeProvider) {
        this.nameProvider = nameProvider;
        this.pageTypeProvider = pageTypeProvider;
        this.modeProvider = modeProvider;
    }

    @Override
    public void injectMembers(ProfileNoteController instance) {
        // Each provider is read at every injectMembers call, so each injection gets whatever the
        // provider returns at that moment.
        setName(instance, nameProvider.get());
        setPageType(instance, pageTypeProvider.get());
        setMode(instance, modeProvider.get());
    }

    public static void setName(ProfileNoteController profileNoteController, String str) {
        profileNoteController.name = str;
    }

    public static void setPageType(ProfileNoteController profileNoteController, PageType pageType) {
        // The page type is stored in the controller's profileRepository field.
        profileNoteController.profileRepository = pageType;
    }

    public static void setMode(ProfileNoteController profileNoteController, UserNotesRepository userNotesPresenter) {
        // The UserNotesRepository is stored in the controller's repository field.
        profileNoteController.repository = userNotesPresenter;
    }
}
