package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

/** Stand-in for the WeCom SDK's API. */
public interface IWWAPI {
    boolean isWWAppInstalled();

    boolean registerApp(String schema);

    void unregisterApp();

    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);
}
