/*
 * Lazily builds a single RfidApi proxy on the shared OkHttp client, choosing TEST_HOST when the
 * app reports debug mode and HOST otherwise. The host picked on the first call is kept in the
 * static field from then on.
 */
package pda.cn.sto.sxz.engine.rfid;

import com.jaldavo.common.http.RetrofitHelper;
import com.jaldavo.common.http.link.LinkApiFactory;

import pda.cn.sto.sxz.SxzPdaApp;

public class RfidEngine {

    public static final String HOST = "https://rfid-api.example";
    public static final String TEST_HOST = "https://rfid-api-test.example";
    private static RfidApi api;

    public static RfidApi getRfidApi() {
        if (api == null) {
            api = RetrofitHelper.getRetrofit(LinkApiFactory.getOkHttpClient(),
                    SxzPdaApp.getAppInstance().isDebug() ? TEST_HOST : HOST).create(RfidApi.class);
        }
        return api;
    }

}
