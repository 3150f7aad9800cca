/*
 * Static setters that write the controller's five injected fields directly.
 * NoteCardComponentImpl.injectController calls each one once per injection, with values that have
 * already been null-checked. Nothing here guards against repeated calls, so injecting a second
 * time simply overwrites the fields.
 */
package atme.notecard.injection;

import android.content.Context;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.profile.noteinfo.atme.AtMeListController;
import app.profile.status.ProfileUserInfoForTrack;

public final class NoteCardControllerInjector {
    public static void setContext(NoteCardController noteCardController, Context context) {
        noteCardController.context = context;
    }

    public static void setAdapter(NoteCardController noteCardController, MultiTypeAdapter multiTypeAdapter) {
        noteCardController.adapter = multiTypeAdapter;
    }

    public static void setUserId(NoteCardController noteCardController, String userId) {
        noteCardController.userId = userId;
    }

    public static void setUserInfoForTrack(NoteCardController noteCardController, ProfileUserInfoForTrack profileUserInfoForTrack) {
        noteCardController.userInfoForTrack = profileUserInfoForTrack;
    }

    public static void setAtMeRepository(NoteCardController noteCardController, AtMeListController atMeListController) {
        noteCardController.atMeRepository = atMeListController;
    }
}
