/*
 * Two electronic bag calls that post to the same gateway path. They differ only in the api_name
 * header and the answer type; the to_appkey and to_code headers are the same on both.
 */
package pda.cn.sto.sxz.engine.electronicBag;

import com.jaldavo.common.http.HttpResult;

import java.util.List;

import pda.cn.sto.sxz.bean.ElectronicEntityResult;
import pda.cn.sto.sxz.bean.PrintBagEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Electronic bag calls of the link gateway; the JSON request goes in the form field "content".
 */
public interface ElectronicApi {

    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:ELECTRONIC_BAG_LIST_QUERY", "to_appkey:sto_electronic_bag", "to_code:sto_electronic_bag"})
    Call<HttpResult<ElectronicEntityResult>> getElectronicBagList(@Field("content") String content);

    /**
     * Same path and target headers as the list query; only api_name changes, and the answer is a
     * list of printed bags.
     */
    @FormUrlEncoded
    @POST("gateway/link.do")
    @Headers({"api_name:ELECTRONIC_BAG_PRINT", "to_appkey:sto_electronic_bag", "to_code:sto_electronic_bag"})
    Call<HttpResult<List<PrintBagEntity>>> printBag(@Field("content") String content);
}
