/*
 * Declares the Retrofit calls for the sign-up, sign-in, code, password, binding, profile, follow,
 * recommendation and search endpoints. Paths carry no leading slash, so Retrofit resolves them
 * under the base URL's own path. Each @FormUrlEncoded POST sends its @Field arguments as a form
 * body, and each GET puts its @Query arguments in the query string. checkSmsCode answers with an
 * SmsToken, while the phone sign-in, registration, reset and bind calls each take a token string.
 */
package com.lorvodex.login.services;

import com.lorvodex.entities.BaseUserBean;
import com.lorvodex.login.entities.AccountBindResultNew;
import com.lorvodex.login.entities.RecommendTags;
import com.lorvodex.recover.search.entity.SearchResultUserBean;

import java.util.List;
import java.util.Map;

import app.account.entities.UserInfoImpl;
import app.core.account.entities.SmsToken;
import app.core.entities.NoteActionResult;
import app.loginflow.entity.UploadResponse;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The back end's sign-up, phone and account-binding endpoints. The JSON fields carry lists as the
 * app builds them with Gson.
 */
public interface LoginServices {

    @FormUrlEncoded
    @POST("api/sns/v1/user/bind/account")
    Observable<AccountBindResultNew> forceBindAccount(@FieldMap Map<String, String> params);

    /**
     * The int named force goes out as unbind_other_account; the token and gw_auth values are sent
     * as given.
     */
    @FormUrlEncoded
    @POST("api/sns/v1/user/bind/quick_login")
    Observable<AccountBindResultNew> bindByQuickLogin(@Field("unbind_other_account") int force, @Field("token") String token,
                                                      @Field("type") String type, @Field("gw_auth") String gwAuth);

    @FormUrlEncoded
    @POST("api/sns/v1/user/bind/phone")
    Observable<AccountBindResultNew> bindByPhone(@Field("unbind_other_account") int force, @Field("phone") String phone,
                                                 @Field("zone") String zone, @Field("token") String token);

    @GET("api/sns/v1/system_service/vfc_code")
    Observable<NoteActionResult> sendSmsCode(@Query("zone") String zone, @Query("phone") String phone, @Query("type") String type);

    /**
     * A GET, so the zone, phone and code travel in the query string rather than a form body; the
     * answer is an SmsToken.
     */
    @GET("api/sns/v1/system_service/check_code")
    Observable<SmsToken> checkSmsCode(@Query("zone") String zone, @Query("phone") String phone, @Query("code") String code);

    @FormUrlEncoded
    @POST("api/sns/v1/user/password/reset")
    Observable<NoteActionResult> resetPassword(@Field("zone") String zone, @Field("phone") String phone,
                                               @Field("password") String password, @Field("token") String token);

    @FormUrlEncoded
    @POST("api/sns/v1/user/login/phone")
    Observable<UserInfoImpl> loginByPhone(@Field("zone") String zone, @Field("phone") String phone,
                                          @Field("token") String token);

    @FormUrlEncoded
    @POST("api/sns/v1/user/login/password")
    Observable<UserInfoImpl> loginByPassword(@Field("zone") String zone, @Field("phone") String phone,
                                             @Field("password") String password);

    @FormUrlEncoded
    @POST("api/sns/v1/user/register/phone")
    Observable<UserInfoImpl> registerByPhone(@Field("zone") String zone, @Field("phone") String phone,
                                             @Field("token") String token);

    @FormUrlEncoded
    @POST("api/sns/v1/account_recovery/login")
    Observable<UserInfoImpl> loginByRecover(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/sns/v1/user/base_info")
    Observable<UploadResponse> uploadBaseInfo(@Field("nickname") String nickname, @Field("image") String image);

    @FormUrlEncoded
    @POST("api/sns/v1/user/extra_info")
    Observable<UploadResponse> uploadExtraInfo(@Field("birthday") String birthday, @Field("gender") String gender);

    /**
     * users, contacts and tags each go as one string field rather than a repeated field per entry.
     */
    @FormUrlEncoded
    @POST("api/sns/v1/user/batch_follow")
    Observable<NoteActionResult> followUsers(@Field("users") String users);

    @FormUrlEncoded
    @POST("api/sns/v1/user/batch_unfollow")
    Observable<NoteActionResult> unfollowUsers(@Field("users") String users);

    @FormUrlEncoded
    @POST("api/sns/v1/contacts/follow")
    Observable<NoteActionResult> followContacts(@Field("contacts") String contacts);

    @FormUrlEncoded
    @POST("api/sns/v1/contacts/invite")
    Observable<NoteActionResult> inviteContacts(@Field("contacts") String contacts);

    @FormUrlEncoded
    @POST("api/sns/v1/contacts/recommend")
    Observable<List<BaseUserBean>> recommendContacts(@Field("contacts") String contacts);

    /**
     * source, page and num are ints sent as query values, and track_id goes with them; Retrofit
     * leaves out a null track_id.
     */
    @GET("api/sns/v1/recommend/user/onboarding")
    Observable<List<BaseUserBean>> getRecommendUsers(@Query("source") int source, @Query("page") int page,
                                                     @Query("num") int num, @Query("track_id") String trackId);

    @FormUrlEncoded
    @POST("api/sns/v1/user/interests")
    Observable<NoteActionResult> followInterests(@Field("tags") String tags);

    /**
     * This call names its page size page_size, while getRecommendUsers names it num.
     */
    @GET("api/sns/v1/search/user")
    Observable<List<SearchResultUserBean>> searchUsers(@Query("keyword") String keyword, @Query("page") int page,
                                                       @Query("page_size") int pageSize);

    /**
     * full is passed as a string, so the caller supplies its exact text.
     */
    @GET("api/sns/v1/recommend/tags")
    Observable<RecommendTags> getRecommendTags(@Query("full") String full);
}
