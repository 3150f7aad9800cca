/*
 * Checks that a trend live card read from JSON keeps its card fields through clone() and through a
 * Parcel write and read, including the first entry of its notes list.
 */
package com.lorvodex.matrix.v2.trend.entities;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveTagCardTest {

    /** A live card read from JSON copies itself, and travels through a Parcel with its card fields and its lives. */
    @Test
    public void aLiveCardCopiesAndParcelsWhole() {
        LiveTagCard card = new Gson().fromJson("{\"id\": \"l1\", \"track_id\": \"tr1\", \"model_type\": \"trend_live\","
                + " \"note_show_type\": 1, \"title\": \"Live now\", \"notes\": [{\"type\": \"live\", \"title\": \"Harbour at six\"}]}",
                LiveTagCard.class);
        // Each getter is called on its own clone() result, and both the id and the title must come
        // through.
        assertEquals("l1 Live now", card.clone().getId() + " " + card.clone().getTitle());

        Parcel parcel = Parcel.obtain();
        card.writeToParcel(parcel, 0);
        // Rewinds to the start so the read begins where the write began.
        parcel.setDataPosition(0);
        LiveTagCard copy = LiveTagCard.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // All six values are joined into one string, so a single failure message shows every
        // mismatched field; note_show_type 1 prints as 1.
        assertEquals("l1 tr1 trend_live 1 Live now Harbour at six", copy.getId() + " " + copy.getTrackId() + " "
                + copy.getModelType() + " " + copy.getNoteShowType() + " " + copy.getTitle() + " " + copy.getNotes().get(0).getTitle());
    }
}
