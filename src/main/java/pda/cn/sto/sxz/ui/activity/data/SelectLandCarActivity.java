/*
 * Lets the user pick a vehicle plate from a list fetched by ComRemoteRequest.getPortCarNos, then
 * returns the chosen bean to the caller. A tap sets RESULT_OK with the bean under
 * "select_land_car" and finishes. A non-null response is cached as JSON in shared preferences.
 * Either failure callback reloads the list from that cache, so a previously fetched list still
 * appears when the request fails.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.jaldavo.sxz.core.bean.ExpresscarNoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;

/*********************
 * @Description: 车牌号选择
 ********************/
public class SelectLandCarActivity extends BasePdaActivity {
    /**
     * Bound from R.id.rvCar by SelectLandCarActivity_ViewBinding.
     */
    RecyclerView rvCar;

    /**
     * Created in init before getCarList starts the request, so the callbacks can always use it.
     */
    private BaseQuickAdapter<ExpresscarNoBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_landcar;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_select_car));
        rvCar.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCar.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<ExpresscarNoBean, BaseViewHolder>(R.layout.item_pda_select_custom) {
            @Override
            protected void convert(BaseViewHolder helper, ExpresscarNoBean item) {
                HCommonLinearLayout view = helper.getView(R.id.commonCustom);
                // Shows the row's one-based layout position as its label, because no header is
                // added to this adapter.
                view.setDesText((helper.getLayoutPosition() + 1) + "");
                view.setContentText(item.getExpresscarNo());
                // The bean must be Serializable or Parcelable for this putExtra call to compile,
                // and the caller reads it back with the same key.
                view.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("select_land_car", item);
                    setResult(RESULT_OK, intent);
                    finish();
                });
            }
        };
        rvCar.setAdapter(adapter);
        getCarList();
    }

    @Override
    public void setListener() {

    }

    /**
     * 获取车牌号列表
     */
    private void getCarList() {
        ComRemoteRequest.getPortCarNos(getRequestId(), new StoLinkResultCallBack<List<ExpresscarNoBean>>() {
            @Override
            public void success(List<ExpresscarNoBean> expresscarNoBeans) {
                // A null response leaves both the list and the cache unchanged. An empty list is
                // still cached and shown, replacing any older cache.
                if (expresscarNoBeans != null) {
                    SPUtils.getInstance(getApplicationContext(), CAR_CACHE).put(CAR_CACHE, GsonUtils.toJson(expresscarNoBeans));
                    adapter.setNewData(expresscarNoBeans);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures arrive with either a numeric or a string code. Both overloads fall back
                // to the cache after the default handling.
                super.onFailure(errorCode, msg);
                initCarListCache();
            }

            @Override
            public void onFailure(String respCode, String msg) {
                super.onFailure(respCode, msg);
                initCarListCache();
            }
        });
    }

    /**
     * The same string names both the preferences file and the key inside it.
     */
    public static final String CAR_CACHE = "CAR_CACHE";

    /**
     * 初始化处理车牌号缓存
     */
    private void initCarListCache() {
        // The callback can arrive after the screen has started closing; in that case the adapter
        // is not touched.
        if (isFinishing()) return;
        SPUtils spUtils = SPUtils.getInstance(getApplicationContext(), CAR_CACHE);
        String carCache = spUtils.getString(CAR_CACHE);
        // The TypeToken supplies the full generic type, so Gson builds ExpresscarNoBean elements
        // instead of generic maps.
        List<ExpresscarNoBean> list = GsonUtils.fromJson(carCache, new TypeToken<List<ExpresscarNoBean>>() {
        }.getType());
        adapter.setNewData(list);
    }
}
