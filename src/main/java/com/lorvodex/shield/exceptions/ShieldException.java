/*
 * An IOException that keeps an integer code beside its message and also writes that code into the
 * message text.
 */
package com.lorvodex.shield.exceptions;

import java.io.IOException;

public class ShieldException extends IOException {
    public static int CLIENT_ARG_ERROR = 1;
    public static int SEVER_ARG_ERROR = 2;
    public static int UN_KNOW = 39321;
    public int code;

    public ShieldException(int code, String message) {
        // For code 2 and message "bad sign" the text is [code:2x,message:bad sign].
        super(String.format("[code:%dx,message:%s]", code, message));
        this.code = code;
    }

    public static ShieldException newInstance(int code, String message) {
        return new ShieldException(code, message);
    }

    public int getCode() {
        return this.code;
    }
}
