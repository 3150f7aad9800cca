/*
 * Represents a trend card for a tag, adding a title, a subtitle and its colour, a note count with
 * its link, and a list of note feeds to the base card fields. Its parcel form is the base card's
 * six values followed by its own fields, with the notes written as a count and then each note in
 * turn. The creator reads the base part through the base creator and passes that card to a private
 * constructor, which copies its values. Cards made with the public constructors get default base
 * fields.
 */
package com.lorvodex.matrix.v2.trend.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TagCard extends QuabeToCardData {
    public static final Parcelable.Creator CREATOR = new TagCardCreator();
    @SerializedName("note_count")
    public final String noteCount;
    @SerializedName("note_count_link")
    public final String noteCountLink;
    @SerializedName("notes")
    public final ArrayList<NoteFeed> notes;
    @SerializedName("sub_title")
    public final String subTitle;
    @SerializedName("sub_title_color")
    public final String subTitleColor;
    public final String title;

    public TagCard() {
        this(null, null, null, null, null, null, 63, null);
    }

    public TagCard(String title, String subTitle, String subTitleColor, String noteCount, ArrayList<NoteFeed> notes, String noteCountLink) {
        // Base fields come from a fresh default card, so id, trackId, cursorScore, modelType and
        // showMoreLink are empty and noteShowType is -1.
        this(new QuabeToCardData(), title, subTitle, subTitleColor, noteCount, notes, noteCountLink);
    }

    /**
     * Copies the base values out of an already built card. This lets the creator restore base
     * fields that the public constructors would reset to defaults.
     */
    private TagCard(QuabeToCardData card, String title, String subTitle, String subTitleColor, String noteCount, ArrayList<NoteFeed> notes, String noteCountLink) {
        super(card.id, card.trackId, card.cursorScore, card.noteShowType, card.modelType, card.showMoreLink);
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(subTitle, "subTitle");
        Intrinsics.checkParameterIsNotNull(subTitleColor, "subTitleColor");
        Intrinsics.checkParameterIsNotNull(noteCount, "noteCount");
        Intrinsics.checkParameterIsNotNull(notes, "notes");
        Intrinsics.checkParameterIsNotNull(noteCountLink, "noteCountLink");
        this.title = title;
        this.subTitle = subTitle;
        this.subTitleColor = subTitleColor;
        this.noteCount = noteCount;
        this.notes = notes;
        this.noteCountLink = noteCountLink;
    }

    public final String getNoteCount() {
        return this.noteCount;
    }

    public final String getNoteCountLink() {
        return this.noteCountLink;
    }

    public final ArrayList<NoteFeed> getNotes() {
        return this.notes;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final String getSubTitleColor() {
        return this.subTitleColor;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override // com.lorvodex.matrix.v2.trend.entities.QuabeToCardData
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The base fields must come first, because the creator reads them back with the base
        // creator before any tag field.
        super.writeToParcel(parcel, i);
        parcel.writeString(this.title);
        parcel.writeString(this.subTitle);
        parcel.writeString(this.subTitleColor);
        parcel.writeString(this.noteCount);
        ArrayList<NoteFeed> noteList = this.notes;
        // The count tells the reader how many note payloads follow. For two notes this writes 2
        // and then both notes one after the other.
        parcel.writeInt(noteList.size());
        for (NoteFeed noteFeed : noteList) {
            ((Parcelable) noteFeed).writeToParcel(parcel, 0);
        }
        parcel.writeString(this.noteCountLink);
    }

    public static final class TagCardCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Consumes exactly the six base values, leaving the parcel positioned at the title.
            QuabeToCardData card = (QuabeToCardData) QuabeToCardData.CREATOR.createFromParcel(parcel);
            String title = parcel.readString();
            String subTitle = parcel.readString();
            String subTitleColor = parcel.readString();
            String noteCount = parcel.readString();
            int readInt = parcel.readInt();
            ArrayList noteList = new ArrayList(readInt);
            // Counts down from the stored size: a stored 2 reads two notes (2 to 1, then 1 to 0),
            // and a stored 0 reads none.
            while (readInt != 0) {
                noteList.add((NoteFeed) NoteFeed.CREATOR.createFromParcel(parcel));
                readInt--;
            }
            // noteCountLink is read last, matching its place after the notes in writeToParcel.
            return new TagCard(card, title, subTitle, subTitleColor, noteCount, noteList, parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new TagCard[i];
        }
    }

    public /* synthetic */ TagCard(String title, String subTitle, String subTitleColor, String noteCount, ArrayList notes, String noteCountLink, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask 63 from the no-argument constructor gives empty strings and a new empty notes list.
        // Lower bits map to earlier parameters: 1 title through 32 noteCountLink.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : subTitle, (mask & 4) != 0 ? "" : subTitleColor, (mask & 8) != 0 ? "" : noteCount, (mask & 16) != 0 ? new ArrayList() : notes, (mask & 32) != 0 ? "" : noteCountLink);
    }
}
