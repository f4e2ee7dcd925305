package com.tencent.tauth;

/**
 * Stand-in for the QQ connect SDK (sign-in is not rebuilt): outcome of a QQ call.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
