package com.lorvodex.matrix.v2.redscanner.service;

import com.lorvodex.net.api.XhsApi;

import jump.action.JumpAction;

import o.a.Observable;

import o.a.f0.c.AndroidSchedulers;

import z.a0.Field;
import z.a0.FormUrlEncoded;
import z.a0.POST;

public final class QrCodeModel {

    public static final QrCodeModel INSTANCE = new QrCodeModel();

    /**
     * Sends the scanned text as the form field "content" and emits the JumpAction from the
     * response; nothing runs until subscribed.
     */
    public final Observable<JumpAction> parseQrCode(String url) {
        Observable<JumpAction> jumpAction = XhsApi.INSTANCE.getMainService(QrCodeService.class).parseQrCodeUrl(url)
                .a(AndroidSchedulers.mainThread());
        return jumpAction;
    }

    public interface QrCodeService {
        @FormUrlEncoded
        @POST("api/sns/v1/system_service/qrcode/action")
        Observable<JumpAction> parseQrCodeUrl(@Field("content") String url);
    }
}
