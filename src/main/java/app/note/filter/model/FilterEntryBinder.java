package app.note.filter.model;

import app.profile.source.PageType;
import dagger.MembersInjector;

/**
 * Each setter writes the controller's field directly. A null controller throws
 * NullPointerException, and the values are stored unchecked.
 */
public final class FilterEntryBinder implements MembersInjector<ProfileNoteController> {
    public static void setName(ProfileNoteController profileNoteController, String str) {
        profileNoteController.name = str;
    }

    public static void setPageType(ProfileNoteController profileNoteController, PageType pageType) {
        profileNoteController.pageType = pageType;
    }

    public static void setMode(ProfileNoteController profileNoteController, UserNotesPresenter userNotesPresenter) {
        profileNoteController.mode = userNotesPresenter;
    }
}
