/*
 * A user record that Gson fills from the JSON keys and that the app passes between screens as
 * Serializable or as a clone. Its follow state is stored twice, in the followed flag and in the
 * fstatus relation. Each setter rewrites one from the other, and getFollowed accepts either. Gson
 * writes fields directly, so the two can disagree until a setter runs.
 */
package com.lorvodex.entities;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * A user as the feeds, lists and profile pages pass it around. The relation to the viewer is
 * {@link #getFstatus()}, one of {@link #NONE}, {@link #FOLLOWS}, {@link #FANS} or {@link #BOTH}.
 */
public class BaseUserBean implements Cloneable, Serializable {

    /**
     * FOLLOWS and BOTH mean the viewer follows this user. FANS and BOTH hold the other direction,
     * which setFollowed carries over unchanged.
     */
    public static final String NONE = "none";
    public static final String FOLLOWS = "follows";
    public static final String FANS = "fans";
    public static final String BOTH = "both";

    private String id = "";
    private String userid = "";
    private String name = "";
    private String nickname = "";
    private String image = "";
    private String images = "";
    @SerializedName("image_size_large")
    private String imageSizeLarge = "";
    /**
     * The count is kept as text with a default of "0"; nothing here parses it.
     */
    private String fans = "0";
    private String fstatus = NONE;
    /**
     * Can be true while fstatus is NONE or FANS when JSON sets it directly, and getFollowed still
     * reports true then.
     */
    private boolean followed;
    private int ndiscovery;
    private int nlikes;
    @SerializedName("recommend_info")
    private String recommendInfo = "";
    @SerializedName("red_official_verify_type")
    private int redOfficialVerifyType;
    @SerializedName("track_id")
    private String trackId = "";
    @SerializedName("red_id")
    private String redId = "";
    private UserLiveState live = new UserLiveState();
    private String desc = "";
    @SerializedName("recommend_type")
    private String recommendType = "";
    @SerializedName("red_official_verified")
    private boolean redOfficialVerified;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getImageSizeLarge() {
        return imageSizeLarge;
    }

    public void setImageSizeLarge(String imageSizeLarge) {
        this.imageSizeLarge = imageSizeLarge;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getFstatus() {
        return fstatus;
    }

    public void setFstatus(String fstatus) {
        this.fstatus = fstatus;
        // Setting the relation overwrites the flag. For example, setFstatus("fans") clears an
        // earlier followed=true, and null or an unknown value also clears it.
        this.followed = FOLLOWS.equals(fstatus) || BOTH.equals(fstatus);
    }

    /** True when the viewer follows this user, whether the server said so by flag or by relation. */
    public boolean getFollowed() {
        // Either source is enough, so followed=false with fstatus "both" still gives true.
        return followed || FOLLOWS.equals(fstatus) || BOTH.equals(fstatus);
    }

    public boolean isFollowed() {
        return getFollowed();
    }

    /** Follows or unfollows the user, keeping {@link #getFstatus()} in step. */
    public void setFollowed(boolean followed) {
        this.followed = followed;
        // The other direction is read from the old relation, so only the viewer's side changes.
        boolean fan = FANS.equals(fstatus) || BOTH.equals(fstatus);
        // Trace: from "fans", setFollowed(true) gives "both", and setFollowed(false) then gives
        // "fans" again. From "none", null or an unknown value, true gives "follows" and false
        // gives "none".
        this.fstatus = followed ? (fan ? BOTH : FOLLOWS) : (fan ? FANS : NONE);
    }

    public int getNdiscovery() {
        return ndiscovery;
    }

    public void setNdiscovery(int ndiscovery) {
        this.ndiscovery = ndiscovery;
    }

    public int getNlikes() {
        return nlikes;
    }

    public void setNlikes(int nlikes) {
        this.nlikes = nlikes;
    }

    public String getRecommendInfo() {
        return recommendInfo;
    }

    public void setRecommendInfo(String recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public int getRedOfficialVerifyType() {
        return redOfficialVerifyType;
    }

    public void setRedOfficialVerifyType(int redOfficialVerifyType) {
        this.redOfficialVerifyType = redOfficialVerifyType;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getDesc() {
        return desc;
    }

    /** Why the user is recommended, as the back end names the kind (e.g. "contact"). */
    public String getRecommendType() {
        return recommendType;
    }

    public boolean getRedOfficialVerified() {
        return redOfficialVerified;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRedOfficialVerified(boolean redOfficialVerified) {
        this.redOfficialVerified = redOfficialVerified;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getRedId() {
        return redId;
    }

    public void setRedId(String redId) {
        this.redId = redId;
    }

    public UserLiveState getLive() {
        return live;
    }

    public void setLive(UserLiveState live) {
        this.live = live;
    }

    /** Users are equal when every field is, so a list diff sees a follow or a new name. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass, so a subclass object never equals a plain BaseUserBean. Objects.equals
        // lets null fields, which the setters accept, compare without throwing.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BaseUserBean other = (BaseUserBean) o;
        return followed == other.followed && ndiscovery == other.ndiscovery && nlikes == other.nlikes
                && redOfficialVerifyType == other.redOfficialVerifyType && Objects.equals(id, other.id)
                && Objects.equals(userid, other.userid) && Objects.equals(name, other.name)
                && Objects.equals(nickname, other.nickname) && Objects.equals(image, other.image)
                && Objects.equals(images, other.images) && Objects.equals(imageSizeLarge, other.imageSizeLarge)
                && Objects.equals(fans, other.fans) && Objects.equals(fstatus, other.fstatus)
                && Objects.equals(recommendInfo, other.recommendInfo) && Objects.equals(trackId, other.trackId)
                && Objects.equals(redId, other.redId) && Objects.equals(live, other.live)
                && Objects.equals(desc, other.desc) && Objects.equals(recommendType, other.recommendType)
                && redOfficialVerified == other.redOfficialVerified;
    }

    @Override
    public int hashCode() {
        // Hashes five of the fields that equals compares, so equal users still hash alike.
        return Objects.hash(id, userid, nickname, fstatus, followed);
    }

    @Override
    public BaseUserBean clone() {
        try {
            // Object.clone copies references, so the copy shares the original's UserLiveState, and
            // a change made through getLive() on one shows on the other.
            return (BaseUserBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this catch is not reached; it only keeps the
            // checked exception out of the signature.
            throw new AssertionError(e);
        }
    }
}
