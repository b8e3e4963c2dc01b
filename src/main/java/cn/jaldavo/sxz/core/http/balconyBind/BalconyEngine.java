/*
 * Lazily builds one shared Retrofit instance for the link gateway and chooses between the test and
 * live base URLs from the application's isLinkTest flag. Its OkHttp client carries
 * LinkHeaderInterceptorWuTong, which sends every request to getLinkUrl().
 */
package cn.jaldavo.sxz.core.http.balconyBind;

import com.jaldavo.common.base.StoApplication;
import com.jaldavo.common.http.RetrofitHelper;
import com.jaldavo.common.http.link.LinkApiFactory;

import retrofit2.Retrofit;

/**
 * 月台
 */
public class BalconyEngine {

    public static final String LINK_URL = "https://link.wt.milavan.com/";
    public static final String TEST_LINK_URL = "https://daily-link.wt.milavan.com/";
    public static final String PATH = "gateway/link.do";
    private static Retrofit retrofit;
    public static final String key = "YOUR_LINK_SECRET";

    public static <T> T getApiService(Class<T> reqServer) {
        // The instance is built once, so the base URL is fixed by the first call; toggling
        // isLinkTest later does not change where the cached Retrofit points.
        if (retrofit == null) {
            StoApplication stoApplication = StoApplication.getStoApplication();
            retrofit = RetrofitHelper.getRetrofit(LinkApiFactory.getOkHttpClient(new LinkHeaderInterceptorWuTong(stoApplication)),
                    getLinkBaseUrl());
        }
        return retrofit.create(reqServer);
    }

    public static String getLinkBaseUrl() {
        StoApplication application = StoApplication.getStoApplication();
        return application.isLinkTest() ? TEST_LINK_URL : LINK_URL;
    }

    /**
     * The base URLs end in a slash and PATH has none, so plain concatenation gives a single
     * well-formed endpoint.
     */
    public static String getLinkUrl() {
        return BalconyEngine.getLinkBaseUrl() + PATH;
    }
}
