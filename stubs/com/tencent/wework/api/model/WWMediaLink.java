package com.tencent.wework.api.model;

/** Stand-in for the WeCom SDK's link message. */
public class WWMediaLink extends BaseMessage {
    public byte[] thumbData;
    public String webpageUrl;
    public String title;
    public String description;

    @Override
    public boolean checkArgs() {
        return super.checkArgs() && webpageUrl != null;
    }
}
