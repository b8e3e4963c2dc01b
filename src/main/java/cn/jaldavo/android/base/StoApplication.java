/*
 * Application base that publishes itself through a static accessor in onCreate and initialises
 * HttpManager with the OkHttp client and base URL the subclass provides through IHttpConfig; the
 * remaining IHttpConfig values are fixed defaults that subclasses may override.
 */
package cn.jaldavo.android.base;

import android.app.Application;

import cn.jaldavo.android.base.http.IHttpConfig;
import cn.jaldavo.android.base.http.link.LinkConstant;
import cn.jaldavo.android.http.HttpManager;

public abstract class StoApplication extends Application implements IHttpConfig {

    private static StoApplication stoApplication;

    /**
     * Returns null until onCreate has run.
     */
    public static  StoApplication getStoApplication() {
        return stoApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        stoApplication = this;
        HttpManager.getInstance().init(getOkHttpClient(), getHttpBaseUrl());
    }

    /**
     * Key and value arrays both come from LinkConstant.
     */
    @Override
    public String[] getLinkParamKeys() {
        return LinkConstant.KEYS;
    }

    @Override
    public String[] getLinkParamValues() {
        return LinkConstant.VALUES;
    }

    @Override
    public String getHttpOkCode() {
        return "000";
    }

    @Override
    public String getTokenExpireCode() {
        return "1000";
    }

    @Override
    public String getLinkSecretKey() {
        return "YOUR_LINK_SECRET_KEY";
    }
}
