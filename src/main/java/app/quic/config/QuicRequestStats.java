/*
 * Mutable holder of one QUIC request's measurements, exposed through the QuicStats getters and
 * setters. The constructor and every string setter pass their argument to
 * Intrinsics.checkParameterIsNotNull, which throws on null. Numeric setters store any value as
 * given.
 */
package app.quic.config;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lib.net.core.quic.api.QuicStats;

public final class QuicRequestStats implements QuicStats {
  public long startTime;
  public long costTime;
  public String errorDesc;
  public long responseSize;
  public String platform;
  public String url;
  public int errorCode;
  public String protocol;
  public int retryCount;
  public int status;

  /** Every value at its default, as a probe starts. */
  public QuicRequestStats() {
    // 1023 is 2^10 - 1, which covers all ten mask bits, so every null or zero passed here is
    // replaced by its default and never reaches the null checks.
    this(0, 0, null, 0, null, null, 0, null, 0, 0, 1023, null);
  }

  public QuicRequestStats(long startTime, long costTime, String errorDesc,
                          long responseSize, String platform, String url,
                          int errorCode, String protocol, int retryCount, int status) {
    // Nulls are rejected outright here; defaults for omitted values come only through the mask
    // constructor below.
    Intrinsics.checkParameterIsNotNull(errorDesc, "errorDesc");
    Intrinsics.checkParameterIsNotNull(platform, "platform");
    Intrinsics.checkParameterIsNotNull(url, "url");
    Intrinsics.checkParameterIsNotNull(protocol, "protocol");
    this.startTime = startTime;
    this.costTime = costTime;
    this.errorDesc = errorDesc;
    this.responseSize = responseSize;
    this.platform = platform;
    this.url = url;
    this.errorCode = errorCode;
    this.protocol = protocol;
    this.retryCount = retryCount;
    this.status = status;
  }

  /**
   * Bit n of i stands for the n-th parameter, from 1 for startTime up to 512 for status, and a set
   * bit swaps in that parameter's default. For example, i = 64 replaces only code with -1, and i =
   * 16 replaces only str1 with "Unknown".
   */
  public QuicRequestStats(long startTime, long costTime, String str, long size, String str1,
                          String str2, int code, String str3, int retryCount, int status, int i,
                          DefaultConstructorMarker defaultConstructorMarker) {
    // Defaults: times and size 0, errorDesc "NoError", platform and protocol "Unknown", url "",
    // errorCode -1, retries and status 0.
    this((i & 1) != 0 ? 0 : startTime, (i & 2) != 0 ? 0 : costTime, (i & 4) != 0 ? "NoError" : str,
        (i & 8) != 0 ? 0 : size, (i & 16) != 0 ? "Unknown" : str1,
        (i & 32) != 0 ? "" : str2, (i & 64) != 0 ? -1 : code, (i & 128) != 0 ? "Unknown" : str3,
        (i & 256) != 0 ? 0 : retryCount, (i & 512) != 0 ? 0 : status);
  }

  @Override
  public String getErrorDesc() {
    return this.errorDesc;
  }

  @Override
  public void setErrorDesc(String str) {
    // A null argument throws here instead of being stored, which keeps getErrorDesc non-null.
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.errorDesc = str;
  }

  @Override
  public long getResponseSize() {
    return this.responseSize;
  }

  @Override
  public void setResponseSize(long j) {
    this.responseSize = j;
  }

  @Override
  public String getPlatform() {
    return this.platform;
  }

  @Override
  public void setPlatform(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.platform = str;
  }

  @Override
  public String getUrl() {
    return this.url;
  }

  @Override
  public void setUrl(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.url = str;
  }

  @Override
  public int getErrorCode() {
    return this.errorCode;
  }

  @Override
  public void setErrorCode(int i) {
    // Any int is stored as given; -1 is the value the defaults use.
    this.errorCode = i;
  }

  @Override
  public String getProtocol() {
    return this.protocol;
  }

  @Override
  public void setProtocol(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.protocol = str;
  }

  @Override
  public int getRetryCount() {
    return this.retryCount;
  }

  @Override
  public void setRetryCount(int i) {
    this.retryCount = i;
  }

  @Override
  public long getStartTime() {
    return this.startTime;
  }

  @Override
  public void setStartTime(long j) {
    this.startTime = j;
  }

  @Override
  public long getCostTime() {
    return this.costTime;
  }

  @Override
  public void setCostTime(long j) {
    this.costTime = j;
  }

  @Override
  public int getStatus() {
    return this.status;
  }

  @Override
  public void setStatus(int i) {
    // Status is stored without any range check; its default is 0.
    this.status = i;
  }
}
