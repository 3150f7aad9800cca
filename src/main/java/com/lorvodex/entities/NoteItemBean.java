package com.lorvodex.entities;

import com.lorvodex.matrix.minezo.entities.IllegalInfo;
import com.lorvodex.matrix.minezo.entities.NoteNextStep;
import com.lorvodex.matrix.minezo.entities.Privacy;
import java.util.ArrayList;

/**
 * A note as the profile, explore and share pages list it. Its fields are public, as the callers
 * read and write them directly.
 */
public class NoteItemBean implements Cloneable {

    public String id = "";
    public String type = "";
    public String modelType = "";
    public String title = "";
    public String desc = "";
    public String displayTitle = "";
    public String image = "";
    public String trackId = "";
    public String share_link = "";
    public String cursorScore = "";
    public String localCoverPath = "";
    public String debugInfo = "";
    public BaseUserBean user = new BaseUserBean();
    public int likes;
    public boolean inlikes;
    public int viewCount;
    public int watchingNum;
    public boolean sticky;
    public boolean hasMusic;
    public boolean isAd;
    public boolean isTopShowEcoOfficerNote;
    public ArrayList<ImageBean> imagesList = new ArrayList<>();
    public ImageBean cover;
    public VideoInfo videoInfo;
    public NoteRecommendInfo recommend;
    public IllegalInfo illegalInfo;
    public Privacy privacy;
    public NoteNextStep nextStep;
    public DeleteCooperateNoteDialogInfo deleteCooperateNoteDialogInfo;

    /** The texts of the dialog shown before a note under an order cooperation is deleted. */
    public static class DeleteCooperateNoteDialogInfo {
        public int orderCooperateStatus;
        public String deleteNoteBeforePublishHint = "";
        public String deleteNoteAfterPublicHint = "";
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public BaseUserBean getUser() {
        return user;
    }

    public boolean isInlikes() {
        return inlikes;
    }

    public ArrayList<ImageBean> getImagesList() {
        return imagesList;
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
