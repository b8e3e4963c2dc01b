package com.jaldavo.common.http;

import com.jaldavo.common.base.StoApplication;
import com.jaldavo.common.utils.LogUtils;

/**
 * Writes HTTP log lines to LogUtils when the app shows HTTP logs.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        StoApplication app = StoApplication.getStoApplication();
        if (app != null && app.isShowHttpLog()) {
            LogUtils.print(message);
        }
    }
}
