package com.lorvodex.sharesdk.api;

import app.share.ImageUrlInfo;
import app.share.QrCodeResult;
import app.share.ShortUrlResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The back end's requests behind share images: a note's or a hey's QR code image and a page link's short link. */
public interface ShareService {
    /** The QR code image of the hey. */
    @GET("/api/sns/v1/hey/share/qrcode")
    Observable<ImageUrlInfo> getHeyQrCode(@Query("hey_id") String heyId);

    /** The QR code image of the note, shared from source to the channel by the user. */
    @GET("/api/sns/v1/note/share/qrcode")
    Observable<QrCodeResult> getQrCode(@Query("note_id") String noteId, @Query("source") String source,
            @Query("share_channel") String shareChannel, @Query("user_id") String userId,
            @Query("config_version") String configVersion);

    /** A short link standing for the long one. */
    @GET("/api/sns/v1/share/short_url")
    Observable<ShortUrlResult> getShortUrl(@Query("url") String url);
}
