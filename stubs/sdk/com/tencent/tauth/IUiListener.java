package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's IUiListener (com.tencent.tauth, served by no registry).
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
