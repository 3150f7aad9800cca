package com.tencent.tauth;

/** Stand-in for the QQ SDK's result listener: one of the three is called when a share ends. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
