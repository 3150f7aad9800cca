/*
 * Reports a server-side failure as an IOException that carries a result code, plus an optional
 * message and response wrapper. Callers read these through the getters or the public fields.
 */
package com.lorvodex.skynet.utils;

import android.text.TextUtils;

import java.io.IOException;

import net.garmerio.ResponseWrapper;

public class ServerError extends IOException {

    public int resultCode;

    public ResponseWrapper response;

    public String msg;

    public ServerError(int resultCode) {
        this.resultCode = resultCode;
    }

    public ServerError(int resultCode, String msg) {
        this.resultCode = resultCode;
        this.msg = msg;
    }

    public ServerError(int resultCode, String msg, ResponseWrapper response) {
        this.response = response;
        this.msg = msg;
        this.resultCode = resultCode;
    }

    public int getErrorCode() {
        return resultCode;
    }

    /**
     * No constructor passes the message to the superclass, so this override is the only source of
     * text. A null or empty msg yields "" rather than null.
     */
    @Override
    public String getMessage() {
        if (!TextUtils.isEmpty(msg))
            return msg;
        return "";
    }

    public ResponseWrapper getXhsResponse() {
        return response;
    }
}
