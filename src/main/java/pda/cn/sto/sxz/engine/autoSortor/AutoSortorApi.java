package pda.cn.sto.sxz.engine.autoSortor;

import com.jaldavo.common.http.HttpResult;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Sorter devices in the LAN, addressed by the full URL that the caller builds.
 */
public interface AutoSortorApi {

    // http://ip:port/iot/transport
    @POST
    @Headers({"type:full"})
    Call<HttpResult<String>> autoSortor(@Url String url, @Body RequestBody body);

    // http://dcsAddress/iot/chute-verify: data true = the bag may go to the chute
    @POST
    @Headers({"type:full"})
    Call<HttpResult<Boolean>> checkBag(@Url String url, @Body RequestBody body);
}
