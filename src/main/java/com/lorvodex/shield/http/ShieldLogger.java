/*
 * Callback for reporting how long an operation took, declared with int constants beside it.
 */
package com.lorvodex.shield.http;

public interface ShieldLogger {
    public static final int SIGN_COST_TIME = 1;
    public static final int VS = 3;
    public static final int MS = 2;
    public static final int S = 1;

    void logCostTime(int i, long j, int i2, String str);
}
