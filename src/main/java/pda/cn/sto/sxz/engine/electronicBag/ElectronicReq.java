/*
 * Builds a JSON request body for each of two electronic bag calls and passes it to HttpManager
 * together with the caller's tag and callback. Both methods start from userMap, which adds the
 * logged-in user's organisation and user codes. Each then adds its own fields, turns the map into
 * one string with GsonUtils and gets the Call from the ElectronicApi service of LinkApiFactory.
 * Neither method returns anything; results arrive only through the given callback.
 */
package pda.cn.sto.sxz.engine.electronicBag;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.HttpResult;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pda.cn.sto.sxz.bean.ElectronicEntity;
import pda.cn.sto.sxz.bean.ElectronicEntityResult;
import pda.cn.sto.sxz.bean.PrintBagEntity;
import pda.cn.sto.sxz.engine.ComRemoteRequest;

import retrofit2.Call;

/**
 * Requests of the electronic bag screens: the bag kinds of a first section code, and the printing
 * of a bag, whose data is then written to the bag tag.
 */
public class ElectronicReq {

    /**
     * Requests one page of bag kinds. The page size is always ComRemoteRequest.PAGE_SIZE, so a
     * caller moves through the pages by changing pageNum alone.
     */
    public static void getElectronicBagList(Object aTag, String firstSectionCode, int pageNum, StoLinkResultCallBack<ElectronicEntityResult> callBack) {
        Map<String, Object> map = userMap();
        map.put("firstSectionCode", firstSectionCode);
        map.put("pageNum", pageNum);
        map.put("pageSize", ComRemoteRequest.PAGE_SIZE);
        Call<HttpResult<ElectronicEntityResult>> call = LinkApiFactory.getApiService(ElectronicApi.class).getElectronicBagList(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, callBack);
    }

    /**
     * @param type "0" normal bag, "1" province bag (first code "000"), "2" pre-sell bag
     */
    public static void printBag(Object aTag, String firstCode, String type, ElectronicEntity entity, StoLinkResultCallBack<List<PrintBagEntity>> callBack) {
        Map<String, Object> map = userMap();
        map.put("firstSectionCode", firstCode);
        map.put("type", type);
        // Only the entity's id is sent, so any other field of the entity is ignored. A null entity
        // throws NullPointerException here, before any request is made.
        map.put("id", entity.getId());
        Call<HttpResult<List<PrintBagEntity>>> call = LinkApiFactory.getApiService(ElectronicApi.class).printBag(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, aTag, callBack);
    }

    /**
     * When no user is logged in, the map has no orgCode or userCode entries, and the calling
     * request is still sent without them.
     */
    private static Map<String, Object> userMap() {
        Map<String, Object> map = new HashMap<>();
        User user = LoginUserManager.getInstance().getUser();
        if (user != null) {
            map.put("orgCode", user.getCompanyCode());
            map.put("userCode", user.getCode());
        }
        return map;
    }
}
