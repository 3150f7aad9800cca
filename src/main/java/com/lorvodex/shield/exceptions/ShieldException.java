package com.lorvodex.shield.exceptions;

import java.io.IOException;

public class ShieldException extends IOException {
    public static int CLIENT_ARG_ERROR = 1;
    public static int SEVER_ARG_ERROR = 2;
    public static int UN_KNOW = 39321;
    public int code;

    public ShieldException(int i, String str) {
        // With code 2 and "bad", the message reads [code:2x,message:bad]; the x is literal text.
        super(String.format("[code:%dx,message:%s]", i, str));
        this.code = i;
    }

    public static ShieldException newInstance(int i, String str) {
        return new ShieldException(i, str);
    }

    public int getCode() {
        return this.code;
    }
}
