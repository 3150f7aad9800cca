package com.tencent.wework.api.model;

/** Stand-in for the WeCom SDK's message base: who sends it. */
public class BaseMessage {
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;

    /** A message worth sending names its sender. */
    public boolean checkArgs() {
        return appPkg != null && appId != null;
    }
}
