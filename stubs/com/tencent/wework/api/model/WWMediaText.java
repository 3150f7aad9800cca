package com.tencent.wework.api.model;

/** Stand-in for the WeCom SDK's text message. */
public class WWMediaText extends BaseMessage {
    public String text;

    public WWMediaText(String text) {
        this.text = text;
    }

    @Override
    public boolean checkArgs() {
        return super.checkArgs() && text != null && !text.isEmpty();
    }
}
