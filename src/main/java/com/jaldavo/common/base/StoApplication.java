/*
 * Application base that keeps a static reference to itself and sets up HttpManager at startup with
 * the client and base URL that the subclass supplies through IHttpConfig. It also gives default
 * link parameter keys and values from LinkConstant, plus fixed response codes.
 */
package com.jaldavo.common.base;

import android.app.Application;

import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.IHttpConfig;
import com.jaldavo.common.http.link.LinkConstant;

public abstract class StoApplication extends Application implements IHttpConfig {

    private static StoApplication stoApplication = null;

    /**
     * Returns null until onCreate has run.
     */
    public static StoApplication getStoApplication(){
        return stoApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        stoApplication = this;

        //初始化网络请求
        HttpManager.getInstance().init(getOkHttpClient(), getHttpBaseUrl());
    }


    @Override
    public String[] getLinkParamKeys(){
        return LinkConstant.KEYS;
    }

    @Override
    public String[] getLinkParamValues(){
        return LinkConstant.VALUES;
    }

    @Override
    public String getLinkSecretKey(){
        return "YOUR_LINK_SECRET_KEY";
    }

    @Override
    public String getTokenExpireCode(){
        return "1000";
    }

    @Override
    public String getHttpOkCode(){
        return "000";
    }
}
