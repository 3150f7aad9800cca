package com.lorvodex.securityaccount;

import app.core.entities.NoteActionResult;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The back end's password endpoints of the account security page; passwords go as their MD5. */
public interface SecurityAccountService {

    /** Sets a password on an account that has none. */
    @FormUrlEncoded
    @POST("api/sns/v1/user/password/set")
    Observable<NoteActionResult> setPassword(@Field("password") String password);

    /** Replaces the password, refused unless the original one matches. */
    @FormUrlEncoded
    @POST("api/sns/v1/user/password/modify")
    Observable<NoteActionResult> modifyPassword(@Field("original_password") String originalPassword,
                                                @Field("password") String password);
}
