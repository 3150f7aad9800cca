package com.lorvodex.entities;

import com.google.gson.annotations.SerializedName;
import com.lorvodex.matrix.minezo.entities.IllegalInfo;
import com.lorvodex.matrix.minezo.entities.NoteNextStep;
import com.lorvodex.matrix.minezo.entities.Privacy;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A note as the profile, explore and share pages list it. Its fields are public, as the callers
 * read and write them directly.
 */
public class NoteItemBean extends MultiItemBean implements Cloneable, Serializable, android.os.Parcelable {
    /** A note goes into a Parcel whole, as its serialized form (it is handed to the share-to-chat page so). */
    public static final Creator<NoteItemBean> CREATOR = new Creator<NoteItemBean>() {
        @Override
        public NoteItemBean createFromParcel(android.os.Parcel in) {
            return (NoteItemBean) in.readSerializable();
        }

        @Override
        public NoteItemBean[] newArray(int size) {
            return new NoteItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeSerializable(this);
    }


    @SerializedName("model_type")
    public String modelType = "";
    public String title = "";
    public String desc = "";
    @SerializedName("display_title")
    public String displayTitle = "";
    public String image = "";
    public String share_link = "";
    @SerializedName("cursor_score")
    public String cursorScore = "";
    @SerializedName("local_cover_path")
    public String localCoverPath = "";
    @SerializedName("debug_info")
    public String debugInfo = "";
    public int likes;
    public boolean inlikes;
    @SerializedName("view_count")
    public int viewCount;
    @SerializedName("watching_num")
    public int watchingNum;
    public boolean sticky;
    @SerializedName("has_music")
    public boolean hasMusic;
    @SerializedName("is_ad")
    public boolean isAd;
    @SerializedName("is_top_show_eco_officer_note")
    public boolean isTopShowEcoOfficerNote;
    public ImageBean cover;
    public NoteRecommendInfo recommend;
    @SerializedName("illegal_info")
    public IllegalInfo illegalInfo;
    public Privacy privacy;
    @SerializedName("next_step")
    public NoteNextStep nextStep;
    @SerializedName("share_info")
    public ShareInfoDetail shareInfo;
    @SerializedName("long_press_share_info")
    public LongPressShareInfo longPressShareInfo;
    /** The topics the note is posted in. */
    public java.util.List<TopicBean> topics = new java.util.ArrayList<>();
    @SerializedName("mini_program_info")
    public MiniProgramInfo miniProgramInfo;
    @SerializedName("qq_mini_program_info")
    public MiniProgramInfo qqMiniProgramInfo;
    @SerializedName("delete_cooperate_note_dialog_info")
    public DeleteCooperateNoteDialogInfo deleteCooperateNoteDialogInfo;

    /** The texts of the dialog shown before a note under an order cooperation is deleted. */
    public static class DeleteCooperateNoteDialogInfo implements Serializable {
        @SerializedName("order_cooperate_status")
        public int orderCooperateStatus;
        @SerializedName("delete_note_before_publish_hint")
        public String deleteNoteBeforePublishHint = "";
        @SerializedName("delete_note_after_public_hint")
        public String deleteNoteAfterPublicHint = "";
    }

    public String getImage() {
        return image;
    }

    public boolean isInlikes() {
        return inlikes;
    }

    /** The like count as the note card shows it (1.2w, 123K, ...). */
    public String getLikeShowString() {
        return app.ui.util.CountFormatter.formatCount(likes);
    }

    /** The track id of the recommendation that showed this note; "" when it was not recommended. */
    public String getRecommendTrackId() {
        return recommend == null || recommend.trackId == null ? "" : recommend.trackId;
    }

    public NoteNextStep getNextStep() {
        return nextStep;
    }

    /** Width over height of the cover (the first image); 1 when its size is unknown. */
    public float getImageRatio() {
        ImageBean first = imagesList.isEmpty() ? null : imagesList.get(0);
        if (first == null || first.getWidth() <= 0 || first.getHeight() <= 0) {
            return 1f;
        }
        return first.getWidth() / (float) first.getHeight();
    }

    /** Keeps only the cover of the images, which is all a card shows. */
    public void reduceImagesAndTags() {
        if (imagesList.size() > 1) {
            ArrayList<ImageBean> reduced = new ArrayList<>(1);
            reduced.add(imagesList.get(0));
            imagesList = reduced;
        }
    }

    @Override
    public Object clone() {
        try {
            NoteItemBean copy = (NoteItemBean) super.clone();
            copy.imagesList = new ArrayList<>(imagesList);
            copy.user = user == null ? null : user.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
