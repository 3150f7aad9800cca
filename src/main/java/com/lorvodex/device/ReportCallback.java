/*
 * Receives start, completion and failure events, plus report start, success and failure events,
 * each tagged with a long task id.
 */
package com.lorvodex.device;

public interface ReportCallback {
    void onStart(long tid);
    void onCompleted(long tid);
    void onFailed(long tid, Throwable throwable);
    void onReportFailed(long tid, Throwable throwable);
    void onReportSuccess(long tid);
    void onReportStart(long tid);
}
