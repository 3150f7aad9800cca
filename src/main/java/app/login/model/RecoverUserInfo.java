package app.login.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The account being recovered as the back end showed it (name, red id, description, avatar), whether
 * it has a social account bound, and the phone it is being recovered with (zone and number).
 */
public final class RecoverUserInfo {
    private String nickname;
    private String redId;
    private String desc;
    private boolean hasSocialAccount;
    private String image;
    private String zone;
    private String phone;

    public RecoverUserInfo(String nickname, String redId, String desc, boolean hasSocialAccount, String image,
                           String zone, String phone) {
        this.nickname = nickname;
        this.redId = redId;
        this.desc = desc;
        this.hasSocialAccount = hasSocialAccount;
        this.image = image;
        this.zone = zone;
        this.phone = phone;
    }

    /** The defaults form: each set bit of mask, from bit 0 for nickname, leaves that value at its default. */
    public RecoverUserInfo(String nickname, String redId, String desc, boolean hasSocialAccount, String image,
                           String zone, String phone, int mask, DefaultConstructorMarker marker) {
        this(orEmpty(nickname, mask, 1), orEmpty(redId, mask, 2), orEmpty(desc, mask, 4),
                (mask & 8) == 0 && hasSocialAccount, orEmpty(image, mask, 16), orEmpty(zone, mask, 32),
                orEmpty(phone, mask, 64));
    }

    public RecoverUserInfo() {
        this("", "", "", false, "", "", "");
    }

    private static String orEmpty(String value, int mask, int bit) {
        return (mask & bit) != 0 || value == null ? "" : value;
    }

    public String getName() {
        return nickname;
    }

    public String getRedId() {
        return redId;
    }

    public String getDesc() {
        return desc;
    }

    public String getAvatar() {
        return image;
    }

    public boolean getHasSocialAccount() {
        return hasSocialAccount;
    }

    public void setHasSocialAccount(boolean hasSocialAccount) {
        this.hasSocialAccount = hasSocialAccount;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
