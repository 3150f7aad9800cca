package com.lorvodex.matrix.profile.services;

import app.base.matrix.profile.entities.UserNotesPage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The notes API of the profile: one page of a user's posted notes, with their tags. */
public interface NoteServices {
    @GET("/api/sns/v4/note/user/posted")
    Observable<UserNotesPage> getUserNotes(@Query("user_id") String userId, @Query("sub_tag_id") String subTagId,
            @Query("cursor") String cursor, @Query("num") int num, @Query("use_cursor") boolean useCursor,
            @Query("pin_note_id") String pinNoteId, @Query("pin_note_ids") String pinNoteIds);

    /** Calls with default arguments: bit 4 of mask asks for the default useCursor (true). */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static Observable<UserNotesPage> getUserNotes$default(NoteServices service, String userId, String subTagId,
                String cursor, int num, boolean useCursor, String pinNoteId, String pinNoteIds, int mask, Object marker) {
            return service.getUserNotes(userId, subTagId, cursor, num, (mask & 16) != 0 || useCursor, pinNoteId,
                    pinNoteIds);
        }
    }
}
