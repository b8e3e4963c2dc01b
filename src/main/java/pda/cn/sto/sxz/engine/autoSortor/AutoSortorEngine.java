package pda.cn.sto.sxz.engine.autoSortor;

import com.jaldavo.common.http.ApiFactory;

public class AutoSortorEngine {

    /**
     * On the app's HTTP client; its "type:full" calls keep the device URL.
     */
    public static AutoSortorApi getAutoSortorApi() {
        return ApiFactory.getApiService(AutoSortorApi.class);
    }
}
