/*
 * Gson model of a user profile. String fields start as "", and booleans and ints start as false
 * and 0, so any field that is never assigned keeps those values.
 */
package app.login.model;

import com.google.gson.annotations.SerializedName;

public final class UserProfile {

    @SerializedName(value = "token")
    public String token = "";

    @SerializedName(value = "nickname")
    public String nickname = "";

    @SerializedName(value = "desc")
    public String desc = "";

    @SerializedName(value = "redId")
    public String redId = "";

    @SerializedName(value = "image")
    public String image = "";

    /**
     * Without a SerializedName annotation, result, msg and level are matched to JSON keys by their
     * own field names.
     */
    public int result;

    public String msg = "";

    public int level;

    @SerializedName(value = "order_exist")
    public boolean orderExist;

    @SerializedName(value = "keyword_exist")
    public boolean keywordExist;

    public final String getDesc() {
        return this.desc;
    }

    public final String getImage() {
        return this.image;
    }

    public final boolean getKeywordExist() {
        return this.keywordExist;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final boolean getOrderExist() {
        return this.orderExist;
    }

    public final String getRedId() {
        return this.redId;
    }

    public final int getResult() {
        return this.result;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * Only msg and result have setters; the other fields are exposed through getters alone.
     */
    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setResult(int result) {
        this.result = result;
    }
}
