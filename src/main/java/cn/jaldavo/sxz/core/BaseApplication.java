/*
 * Android application base that stores itself as a process-wide instance in onCreate and supplies
 * networking defaults: an OkHttp client with a header interceptor built from the subclass's host
 * configs, a fixed base URL, and phone mode. The remaining ISxzConfig methods are left to concrete
 * subclasses.
 */
package cn.jaldavo.sxz.core;

import cn.jaldavo.sxz.core.http.header.HeaderInterceptor;

import com.jaldavo.common.base.StoApplication;
import com.jaldavo.common.http.link.LinkApiFactory;

import okhttp3.OkHttpClient;

public abstract class BaseApplication extends StoApplication implements ISxzConfig {

    private static BaseApplication baseApplication;

    public synchronized static BaseApplication getAppInstance() {
        // Null until onCreate has run and stored the instance.
        return baseApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        // Each call builds a new HeaderInterceptor, so getHostConfigs() from the subclass is read
        // at call time.
        return LinkApiFactory.getOkHttpClient(new HeaderInterceptor(getApplicationContext(), getHostConfigs()));
    }

    @Override
    public String getHttpBaseUrl() {
        return "https://appsys.example/";
    }

    @Override
    public String getPdaCode() {
        return "";
    }

    @Override
    public boolean isPhone() {
        return true;
    }


}
