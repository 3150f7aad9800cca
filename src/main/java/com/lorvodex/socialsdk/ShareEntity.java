/*
 * Holds one share's content in plain mutable fields. Several fields have two accessor names that
 * read or write the same value. The WeChat mini program info is created only when a mini program
 * setter first runs. isMiniProgram reads that info's user name, while the QQ alternative is chosen
 * only by whether its info object is set. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order with matching types, or every later field reads shifted data.
 */
package com.lorvodex.socialsdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * What is shared and where to: the texts, link and image of a share, the platform it goes to, and
 * the mini program (WeChat, or QQ) that opens it instead of the link when one is set. It travels to
 * the share helper screen in an Intent, so every field is parcelled.
 */
public class ShareEntity implements Parcelable {

    private String title;
    private String description;
    private String pageUrl;
    private String webUrl;
    private String shareLink;
    private String imageUrl;
    private String imagePath;
    private String path;
    private int shareType;
    private int platform;
    private int imageResId;
    private int miniProgramType;
    /**
     * Both arrays may be null: writeByteArray accepts null, and createByteArray reads it back as
     * null.
     */
    private byte[] thumbData;
    private byte[] imageData;
    /**
     * Stays null until setMiniProgramUserName, setMiniProgramPath or setMiniProgramWebPageUrl
     * runs, or the object is set directly. The getters below check for null first.
     */
    private MiniProgramShareInfo miniProgramShareInfo;
    /**
     * Only its setter assigns it. Any non-null value, even one with no fields set, makes
     * useQQAltPlatform true.
     */
    private MiniProgramShareInfo qqMiniProgramInfo;

    public ShareEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one method
     * must take the same position in the other.
     */
    protected ShareEntity(Parcel in) {
        title = in.readString();
        description = in.readString();
        pageUrl = in.readString();
        webUrl = in.readString();
        shareLink = in.readString();
        imageUrl = in.readString();
        imagePath = in.readString();
        path = in.readString();
        shareType = in.readInt();
        platform = in.readInt();
        imageResId = in.readInt();
        miniProgramType = in.readInt();
        thumbData = in.createByteArray();
        imageData = in.createByteArray();
        // The class loader of MiniProgramShareInfo is passed so the nested object can be found and
        // created. A null that was written reads back as null.
        miniProgramShareInfo = in.readParcelable(MiniProgramShareInfo.class.getClassLoader());
        qqMiniProgramInfo = in.readParcelable(MiniProgramShareInfo.class.getClassLoader());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
    /** The image URL under the name the platforms read it by. */
    public String getImgUrl() {
        return imageUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imageUrl = imgUrl;
    }

    /** The local image path under the name the platforms read it by. */
    public String getImgPath() {
        return imagePath;
    }

    public void setImgPath(String imgPath) {
        this.imagePath = imgPath;
    }
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
    /** The platform under the name the web and quick shares set it by. */
    public int getSharePlatform() {
        return platform;
    }

    public void setSharePlatform(int sharePlatform) {
        this.platform = sharePlatform;
    }
    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
    public int getMiniProgramType() {
        return miniProgramType;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }
    public byte[] getThumbData() {
        return thumbData;
    }

    public void setThumbData(byte[] thumbData) {
        this.thumbData = thumbData;
    }
    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }
    public MiniProgramShareInfo getMiniProgramShareInfo() {
        return miniProgramShareInfo;
    }

    public void setMiniProgramShareInfo(MiniProgramShareInfo miniProgramShareInfo) {
        this.miniProgramShareInfo = miniProgramShareInfo;
    }
    public MiniProgramShareInfo getQqMiniProgramInfo() {
        return qqMiniProgramInfo;
    }

    public void setQqMiniProgramInfo(MiniProgramShareInfo qqMiniProgramInfo) {
        this.qqMiniProgramInfo = qqMiniProgramInfo;
    }

    /** Same as {@link #setImageResId(int)}: the drawable shown when no other image is given. */
    public void setDefaultImageRes(int resId) {
        this.imageResId = resId;
    }

    /**
     * Reads the same field as getImageResId.
     */
    public int getImgResId() {
        return imageResId;
    }

    /** Same as {@link #setThumbData(byte[])}. */
    public void setThumbnail(byte[] thumbnail) {
        this.thumbData = thumbnail;
    }

    /**
     * Creates the info on first use so the setters can fill it. The getters never call this, so
     * reading does not create an empty object.
     */
    private MiniProgramShareInfo miniProgram() {
        if (miniProgramShareInfo == null) {
            miniProgramShareInfo = new MiniProgramShareInfo();
        }
        return miniProgramShareInfo;
    }

    public String getMiniProgramUserName() {
        return miniProgramShareInfo == null ? null : miniProgramShareInfo.getUserName();
    }

    public void setMiniProgramUserName(String userName) {
        miniProgram().setUserName(userName);
    }

    public String getMiniProgramPath() {
        return miniProgramShareInfo == null ? null : miniProgramShareInfo.path;
    }

    public void setMiniProgramPath(String path) {
        miniProgram().path = path;
    }

    public void setMiniProgramWebPageUrl(String webPageUrl) {
        miniProgram().setWebpageUrl(webPageUrl);
    }

    /** True when a WeChat mini program is named, so WeChat opens it instead of the page. */
    public boolean isMiniProgram() {
        // Calling only setMiniProgramPath creates the info, but with no user name this still
        // returns false.
        return !TextUtils.isEmpty(getMiniProgramUserName());
    }

    public boolean useWechatAltPlatform() {
        return isMiniProgram();
    }

    public boolean useQQAltPlatform() {
        // Tests only for presence, unlike the WeChat check, which needs a user name.
        return qqMiniProgramInfo != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings first, then ints, then byte arrays, then the two nested objects; the constructor
        // reads them back in this order.
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(pageUrl);
        dest.writeString(webUrl);
        dest.writeString(shareLink);
        dest.writeString(imageUrl);
        dest.writeString(imagePath);
        dest.writeString(path);
        dest.writeInt(shareType);
        dest.writeInt(platform);
        dest.writeInt(imageResId);
        dest.writeInt(miniProgramType);
        dest.writeByteArray(thumbData);
        dest.writeByteArray(imageData);
        // writeParcelable writes a null marker for a missing info, which readParcelable turns back
        // into null.
        dest.writeParcelable(miniProgramShareInfo, flags);
        dest.writeParcelable(qqMiniProgramInfo, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable looks up this static field named CREATOR to rebuild instances and arrays of them.
     */
    public static final Creator<ShareEntity> CREATOR = new Creator<ShareEntity>() {
        @Override
        public ShareEntity createFromParcel(Parcel in) {
            return new ShareEntity(in);
        }

        @Override
        public ShareEntity[] newArray(int size) {
            return new ShareEntity[size];
        }
    };
}
