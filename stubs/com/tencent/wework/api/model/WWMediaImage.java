package com.tencent.wework.api.model;

/** Stand-in for the WeCom SDK's image message. */
public class WWMediaImage extends BaseMessage {
    public String fileName;
    public String filePath;

    @Override
    public boolean checkArgs() {
        return super.checkArgs() && filePath != null;
    }
}
