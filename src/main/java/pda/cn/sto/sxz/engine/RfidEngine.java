/*
 * Builds one shared RfidApi on the first request. The app's debug flag chooses between the test
 * and production host, and its log flag decides HTTP logging. Both flags are read only on that
 * first call, and later changes do not rebuild the instance.
 */
package pda.cn.sto.sxz.engine;

import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.http.RetrofitHelper;

import pda.cn.sto.sxz.SxzPdaApp;

public class RfidEngine {

    public static final String TEST_HOST = "http://rfid-test.example";
    public static final String HOST = "https://rfid.example";
    private static RfidApi api;

    public static RfidApi getRfidApi() {
        if (api == null) {
            api = RetrofitHelper.getRetrofit(LinkApiFactory.getOkHttpClient(SxzPdaApp.getAppInstance().isShowHttpLog()),
                    SxzPdaApp.getAppInstance().isDebug() ? TEST_HOST : HOST).create(RfidApi.class);
        }
        return api;
    }


}
