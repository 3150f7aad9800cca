/*
 * Opens a bottom-sheet dialog of vote statistics for a vote sticker on a video note. The
 * constructor only stores the sticker bean, the dialog bean, the callback subject and a tracking
 * record. createLinker later passes all four, with the dialog itself, to
 * VoteStatisticsDialogBuilder, which builds the content under the given parent.
 * VoteStickerDialogTrackBaseData is an immutable value holder whose equals, hashCode and toString
 * cover all ten of its fields, so two records holding the same values compare equal.
 */
package com.lorvodex.matrix.v2.videofeed.votestickerdialog;

import android.view.ViewGroup;

import com.lorvodex.entities.VoteStickerBean;
import com.lorvodex.entities.VoteStickerDialogBean;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.foundation.framework.v2.dialog.XhsBottomSheetDialog;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.framework.BaseLinker;
import app.videofeed.votestats.VoteStatisticsDialogBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.utils.HashUtils;

public final class VideoVoteStickerStatisticsDialog extends XhsBottomSheetDialog {

    @NotNull
    public final VoteStickerBean voteStickerBean;

    @NotNull
    public final VoteStickerDialogBean voteStickerDialogBean;

    @NotNull
    public final PublishSubject<Pair<Integer, VoteStickerBean>> voteCountSubject;

    @NotNull
    public final VoteStickerDialogTrackBaseData trackBaseData;

    /**
     * The inputs are stored as given, with no checks or copies, and are read only later in
     * createLinker.
     */
    public VideoVoteStickerStatisticsDialog(@NotNull XhsActivity activity, @NotNull VoteStickerBean voteStickerBean, @NotNull VoteStickerDialogBean voteStickerDialogBean, @NotNull PublishSubject<Pair<Integer, VoteStickerBean>> voteCountCallBackSubject, @NotNull VoteStickerDialogTrackBaseData trackBaseData) {
        // Default-argument mask 2: the int argument keeps the dialog's default
        super(activity, 0, 2, null);
        this.voteStickerBean = voteStickerBean;
        this.voteStickerDialogBean = voteStickerDialogBean;
        this.voteCountSubject = voteCountCallBackSubject;
        this.trackBaseData = trackBaseData;
    }

    /**
     * Holds the note, position and sticker details that the dialog passes to the builder. Every
     * field is final, so changing a value needs a new instance.
     */
    public static final class VoteStickerDialogTrackBaseData {
        public final int position;

        @Nullable
        public final NoteFeed note;

        @NotNull
        public final String src;

        @NotNull
        public final String trackId;

        @NotNull
        public final String noteId;

        @NotNull
        public final String playerId;

        @NotNull
        public final String stickerId;

        public final float stickerIndex;

        @NotNull
        public final String stickerContent;

        @NotNull
        public final String stickerType;

        /**
         * Mask 1023 sets all ten low bits (1+2+...+512), so every parameter takes its default:
         * position 0, note null, stickerIndex 0.0f and each String empty.
         */
        public VoteStickerDialogTrackBaseData() {
            this(0, null, null, null, null, null, null, 0, null, null, 1023, null);
        }

        public VoteStickerDialogTrackBaseData(int position, @Nullable NoteFeed note, @NotNull String src, @NotNull String trackId, @NotNull String noteId, @NotNull String playerId, @NotNull String stickerId, float stickerIndex, @NotNull String stickerContent, @NotNull String stickerType) {
            this.position = position;
            this.note = note;
            this.src = src;
            this.trackId = trackId;
            this.noteId = noteId;
            this.playerId = playerId;
            this.stickerId = stickerId;
            this.stickerIndex = stickerIndex;
            this.stickerContent = stickerContent;
            this.stickerType = stickerType;
        }

        /**
         * Each set bit in mask replaces its parameter with a default, from bit 1 for the first
         * parameter up to bit 512 for the tenth. For example, mask 6 (2+4) gives a null note and
         * an empty src while keeping the other passed values.
         */
        public VoteStickerDialogTrackBaseData(int position, NoteFeed note, String src, String trackId, String noteId, String playerId, String stickerId, float stickerIndex, String stickerContent, String stickerType, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? 0 : position, (mask & 2) != 0 ? null : note, (mask & 4) != 0 ? "" : src, (mask & 8) != 0 ? "" : trackId, (mask & 16) != 0 ? "" : noteId, (mask & 32) != 0 ? "" : playerId, (mask & 64) != 0 ? "" : stickerId, (mask & 128) != 0 ? 0.0f : stickerIndex, (mask & 256) != 0 ? "" : stickerContent, (mask & 512) != 0 ? "" : stickerType);
        }

        public final String getNoteId() {
            return this.noteId;
        }

        public final String getStickerContent() {
            return this.stickerContent;
        }

        public final String getStickerId() {
            return this.stickerId;
        }

        public final float getStickerIndex() {
            return this.stickerIndex;
        }

        public final NoteFeed getNote() {
            return this.note;
        }

        public boolean equals(Object obj) {
            // The same instance is equal at once; otherwise the other object must be of this type
            // and match field by field.
            if (this != obj) {
                if (obj instanceof VoteStickerDialogTrackBaseData) {
                    VoteStickerDialogTrackBaseData voteStickerDialogTrackBaseData = (VoteStickerDialogTrackBaseData) obj;
                    // Nullable fields are compared null-safely, and stickerIndex uses
                    // Float.compare, so NaN equals NaN while 0.0f and -0.0f differ.
                    if (this.position != voteStickerDialogTrackBaseData.position || !Intrinsics.areEqual(this.note, voteStickerDialogTrackBaseData.note) || !Intrinsics.areEqual(this.src, voteStickerDialogTrackBaseData.src) || !Intrinsics.areEqual(this.trackId, voteStickerDialogTrackBaseData.trackId) || !Intrinsics.areEqual(this.noteId, voteStickerDialogTrackBaseData.noteId) || !Intrinsics.areEqual(this.playerId, voteStickerDialogTrackBaseData.playerId) || !Intrinsics.areEqual(this.stickerId, voteStickerDialogTrackBaseData.stickerId) || Float.compare(this.stickerIndex, voteStickerDialogTrackBaseData.stickerIndex) != 0 || !Intrinsics.areEqual(this.stickerContent, voteStickerDialogTrackBaseData.stickerContent) || !Intrinsics.areEqual(this.stickerType, voteStickerDialogTrackBaseData.stickerType)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        public final String getPlayerId() {
            return this.playerId;
        }

        public final int getPosition() {
            return this.position;
        }

        public final String getSrc() {
            return this.src;
        }

        public int hashCode() {
            // Folds the fields in declaration order as hash = hash * 31 + next, with a null field
            // counting as 0, and covers every field that equals compares.
            int hash = HashUtils.hash(this.position) * 31;
            NoteFeed noteFeed = this.note;
            int noteHash = noteFeed != null ? noteFeed.hashCode() : 0;
            String srcValue = this.src;
            int srcHash = srcValue != null ? srcValue.hashCode() : 0;
            String trackIdValue = this.trackId;
            int trackIdHash = trackIdValue != null ? trackIdValue.hashCode() : 0;
            String noteIdValue = this.noteId;
            int noteIdHash = noteIdValue != null ? noteIdValue.hashCode() : 0;
            String playerIdValue = this.playerId;
            int playerIdHash = playerIdValue != null ? playerIdValue.hashCode() : 0;
            String stickerIdValue = this.stickerId;
            String stickerContentValue = this.stickerContent;
            String stickerTypeValue = this.stickerType;
            return ((((((((((((((((noteHash + hash) * 31) + srcHash) * 31) + trackIdHash) * 31) + noteIdHash) * 31) + playerIdHash) * 31) + (stickerIdValue != null ? stickerIdValue.hashCode() : 0)) * 31) + HashUtils.hash(this.stickerIndex)) * 31) + (stickerContentValue != null ? stickerContentValue.hashCode() : 0)) * 31) + (stickerTypeValue != null ? stickerTypeValue.hashCode() : 0);
        }

        public final String getTrackId() {
            return this.trackId;
        }

        public String toString() {
            // The labels mNoteId, mStickerId, mStickerIndex, mStickerContent and mStickerType
            // differ from the field names, so logs show these labels rather than the names used in
            // code.
            return "VoteStickerDialogTrackBaseData(position=" + this.position + ", note=" + this.note + ", src=" + this.src + ", trackId=" + this.trackId + ", mNoteId=" + this.noteId + ", playerId=" + this.playerId + ", mStickerId=" + this.stickerId + ", mStickerIndex=" + this.stickerIndex + ", mStickerContent=" + this.stickerContent + ", mStickerType=" + this.stickerType + ")";
        }
    }


    @NotNull
    public BaseLinker<?, ?, ?, ?> createLinker(@NotNull ViewGroup parentViewGroup) {
        // A new builder and a new component are made on each call. The dialog passes itself along
        // with the stored inputs, in the order the builder's build method takes them.
        return new VoteStatisticsDialogBuilder(new VoteStickerLinkerComponent())
                .build(parentViewGroup, this, this.voteStickerBean, this.voteStickerDialogBean, this.voteCountSubject, this.trackBaseData);
    }
}
