package app.login.account;

/**
 * How the last sign-in went, for the events tracked after it: its type (e.g. 4 for a recovered
 * account) and the phone it used (zone and number).
 */
public final class LoginInfo {
    public static final LoginInfo INSTANCE = new LoginInfo();

    private int loginType;
    private String zone = "";
    private String phone = "";

    private LoginInfo() {
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
