package lib.net.core.quic.api;

/** One probe's result: where it went, over what, how long it took and how it failed. */
public interface QuicStats {
    String getErrorDesc();

    void setErrorDesc(String errorDesc);

    long getResponseSize();

    void setResponseSize(long responseSize);

    String getPlatform();

    void setPlatform(String platform);

    String getUrl();

    void setUrl(String url);

    int getErrorCode();

    void setErrorCode(int errorCode);

    String getProtocol();

    void setProtocol(String protocol);

    int getRetryCount();

    void setRetryCount(int retryCount);

    long getStartTime();

    void setStartTime(long startTime);

    long getCostTime();

    void setCostTime(long costTime);

    int getStatus();

    void setStatus(int status);
}
