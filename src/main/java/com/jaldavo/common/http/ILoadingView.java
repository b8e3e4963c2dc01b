package com.jaldavo.common.http;

/**
 * Loading indicator shown while a request runs.
 */
public interface ILoadingView {

    boolean isShowing();

    void show();

    void dismiss();
}
