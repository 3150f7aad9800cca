/*
 * Declares the Retrofit endpoints for the account recovery flow, each returning an RxJava
 * Observable of the parsed response. Submissions are form-encoded POSTs and list fetches are GETs
 * with a query parameter, and every call except getRecoverAccount carries a token. The nested
 * UploadMaterialDefaults helper blanks selected arguments of uploadMaterialOrReason by bit mask
 * before delegating to the interface method.
 */
package com.lorvodex.recover.model;

import com.lorvodex.login.entities.AccountBindResultNew;

import io.reactivex.Observable;

import app.login.model.KeywordList;
import app.login.model.OrderList;
import app.login.model.RecoverResult;
import app.login.model.UserProfile;
import app.core.entities.NoteActionResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RecoverServices {
    /**
     * Sends all seven detail fields in one form body; Retrofit does not send a field whose value
     * is null, while an empty string is still sent.
     */
    @FormUrlEncoded
    @POST("api/sns/v1/account_recovery/detail_info")
    Observable<RecoverResult> uploadMaterialOrReason(@Field("token") String token, @Field("used_name") String usedName, @Field("usual_place") String usualPlace, @Field("phone_brand") String phoneBrand, @Field("birthday") String birthday, @Field("used_phone_number") String usedPhoneNumber, @Field("reason") String reason);

    /**
     * The only call here without a token; it looks up the account by phone and red_id and returns
     * a UserProfile.
     */
    @FormUrlEncoded
    @POST("api/sns/v2/account_recovery/start")
    Observable<UserProfile> getRecoverAccount(@Field("phone") String phone, @Field("red_id") String redId);

    /**
     * The selected keyword ids travel as one string field, so the caller must already have joined
     * them.
     */
    @FormUrlEncoded
    @POST("api/sns/v1/account_recovery/keyword_check")
    Observable<NoteActionResult> uploadSearchWord(@Field("token") String token, @Field("ids") String ids);

    /**
     * Retrofit writes the boolean field as its string form, true or false.
     */
    @FormUrlEncoded
    @POST("api/sns/v1/account_recovery/bind_phone")
    Observable<AccountBindResultNew> bindPhone(@Field("token") String token, @Field("mobile_token") String mobileToken, @Field("phone") String phone, @Field("zone") String zone, @Field("unbind_other_account") boolean unbindOtherAccount);

    /**
     * Shares its path with uploadGoods: GET fetches the goods choices and POST submits the chosen
     * ids.
     */
    @GET("api/sns/v1/account_recovery/order_check")
    Observable<OrderList> getGoodsList(@Query("token") String token);

    /**
     * Shares its path with uploadSearchWord: GET fetches the keyword choices and POST submits the
     * chosen ids.
     */
    @GET("api/sns/v1/account_recovery/keyword_check")
    Observable<KeywordList> getSearchWordList(@Query("token") String token);

    @FormUrlEncoded
    @POST("api/sns/v1/account_recovery/order_check")
    Observable<NoteActionResult> uploadGoods(@Field("token") String token, @Field("ids") String ids);

    @FormUrlEncoded
    @POST("api/sns/v1/account_recovery/reset_password")
    Observable<NoteActionResult> resetPassword(@Field("token") String token, @Field("password") String password);

    /**
     * Holds the static helper that stands in for default argument values of
     * uploadMaterialOrReason.
     */
    public static final class UploadMaterialDefaults {
        // Each set bit in mask replaces the matching argument with an empty string.
        public static Observable uploadMaterialOrReasonWithDefaults(RecoverServices recoverServices, String token, String usedName, String usualPlace, String phoneBrand, String birthday, String usedPhoneNumber, String reason, int mask, Object marker) {
            // Any non-null marker throws instead of calling. With a null marker and mask 65 (1 +
            // 64), token and reason become empty strings and the other five arguments pass through
            // unchanged.
            if (marker == null) {
                if ((mask & 1) != 0) {
                    token = "";
                }
                if ((mask & 2) != 0) {
                    usedName = "";
                }
                if ((mask & 4) != 0) {
                    usualPlace = "";
                }
                if ((mask & 8) != 0) {
                    phoneBrand = "";
                }
                if ((mask & 16) != 0) {
                    birthday = "";
                }
                if ((mask & 32) != 0) {
                    usedPhoneNumber = "";
                }
                if ((mask & 64) != 0) {
                    reason = "";
                }
                return recoverServices.uploadMaterialOrReason(token, usedName, usualPlace, phoneBrand, birthday, usedPhoneNumber, reason);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadMaterialOrReason");
        }
    }
}
