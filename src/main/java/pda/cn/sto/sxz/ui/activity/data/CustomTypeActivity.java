/*
 * Lets the user pick a customer type and hands it back to the caller as an activity result. The
 * customer list comes from shared preferences under "pda_custom_type" when a cached JSON copy
 * exists. Otherwise it comes from a network request keyed by the stored net number, and a
 * successful non-empty response is written back to that cache. The four fixed header entries and
 * every list row all end in setResultOK, which closes the screen. Typing in the search field
 * filters the loaded list in memory, and clearing the field restores the full list.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.StoResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.CustomTypeBean;
import pda.cn.sto.sxz.engine.StoApi;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

import retrofit2.Call;

@Route(path = "/scan/receive/selectCustomType")
public class CustomTypeActivity extends BasePdaActivity {

    /**
     * Not looked up here; the view binding class assigns it from R.id.rvCustomList, so it must be
     * bound before init calls initRv.
     */
    RecyclerView rvCustomList;
    StoScanEditText etSearch;
    private BaseQuickAdapter<CustomTypeBean, BaseViewHolder> adapter;
    /**
     * Full unfiltered list; searchCustomType filters from this and never replaces it, so each
     * search runs against everything loaded rather than the previous result.
     */
    private List<CustomTypeBean> customTypeBeans = new ArrayList<>();
    private TextWatcher textWatcher;
    private SPUtils spUtils;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_select_custom_type));
        setIvRightIcon(R.drawable.pda_search_white);
        etSearch = (StoScanEditText) findViewById(R.id.etSearch);
        etSearch.requestFocus();
        // Opened before initRv and setListener because setListener reads both the cached list and
        // the net number from this store.
        spUtils = SPUtils.getInstance(getContext(), "SP_PdaUtil");
        initRv();
    }

    private void initRv() {
        rvCustomList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCustomList.addItemDecoration(new RecyclerSpace(1));
        rvCustomList.setNestedScrollingEnabled(false);
        // The header rows are fixed types with empty code and name fields and only the third
        // argument set. They do not depend on the loaded data, so they can be picked even while
        // the list is empty or still loading.
        View headView = View.inflate(getContext(), R.layout.pda_custom_type_head_view, null);
        headView.findViewById(R.id.tvOneselfType).setOnClickListener(v ->
                setResultOK(new CustomTypeBean("", "", "个人客户")));
        headView.findViewById(R.id.tvEBayType).setOnClickListener(v ->
                setResultOK(new CustomTypeBean("", "", getString(R.string.pda_eBay_customer))));
        headView.findViewById(R.id.tvVipShopType).setOnClickListener(v ->
                setResultOK(new CustomTypeBean("", "", getString(R.string.pda_vipShop_customer))));
        headView.findViewById(R.id.tvMilaVanType).setOnClickListener(v ->
                setResultOK(new CustomTypeBean("", "", getString(R.string.pda_milaVan_customer))));
        // Each row shows the code as description and the name as content, and tapping the row
        // returns that same bean.
        adapter = new BaseQuickAdapter<CustomTypeBean, BaseViewHolder>(R.layout.item_pda_select_custom) {
            @Override
            protected void convert(BaseViewHolder helper, CustomTypeBean item) {
                HCommonLinearLayout view = helper.getView(R.id.commonCustom);
                view.setDesText(item.getCustomerCode());
                view.setContentText(item.getCustomerName());
                view.setOnClickListener(v -> setResultOK(item));
            }
        };
        // Added as a header so it scrolls with the list and stays in place across setNewData
        // calls, which only replace the rows.
        adapter.addHeaderView(headView);
        rvCustomList.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        String customTypeJson = spUtils.getString("pda_custom_type", "");
        // An empty or missing cache means there was no earlier non-empty fetch, so the network is
        // asked. Otherwise the cached JSON is used with no request, and the list stays as cached
        // until that key changes.
        if (TextUtils.isEmpty(customTypeJson)) {
            getCustomType();
        } else {
            customTypeBeans = GsonUtils.fromJson(customTypeJson, new TypeToken<List<CustomTypeBean>>() {
            }.getType());
            adapter.setNewData(customTypeBeans);
        }
        etSearch.setHint("请输入电商客户名称或者编号");
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Filters after every edit by reading the field again instead of using s; null text is
            // skipped.
            @Override
            public void afterTextChanged(Editable s) {
                Editable text = etSearch.getText();
                if (text != null) {
                    searchCustomType(text.toString().trim());
                }
            }
        };
        etSearch.addTextChangedListener(textWatcher);
    }

    private void getCustomType() {
        dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        // Falls back to "000000" when no net number has been stored.
        Call customType = ApiFactory.getApiService(StoApi.class).getCustomType(spUtils.getString("pda_netNum", "000000"));
        HttpManager.getInstance().execute(customType, getRequestId(), new StoResultCallBack<List<CustomTypeBean>>() {
            @Override
            public void success(List<CustomTypeBean> customTypeBeans) {
                dialog.dismiss();
                // A null or empty response leaves the current list and the cache untouched, so the
                // next visit tries the network again.
                if (customTypeBeans != null && customTypeBeans.size() > 0) {
                    CustomTypeActivity.this.customTypeBeans = customTypeBeans;
                    adapter.setNewData(customTypeBeans);
                    spUtils.put("pda_custom_type", GsonUtils.toJson(customTypeBeans));
                }
            }

            // Both failure variants close the loading dialog before the base callback handles the
            // error.
            @Override
            public void onFailure(String respCode, String msg) {
                dialog.dismiss();
                super.onFailure(respCode, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dialog.dismiss();
                super.onFailure(errorCode, msg);
            }
        });
    }


    /**
     * Case-sensitive substring match on code or name, kept in list order. For example, "12" keeps
     * a customer with code "A1203" and drops one with code "B45" whose name lacks "12". Blank
     * input shows the full list again.
     */
    private void searchCustomType(String content) {
        if (TextUtils.isEmpty(content)) {
            adapter.setNewData(customTypeBeans);
            return;
        }
        List<CustomTypeBean> list = new ArrayList<>();
        for (CustomTypeBean customTypeBean : customTypeBeans) {
            if (customTypeBean.getCustomerCode().contains(content) || customTypeBean.getCustomerName().contains(content)) {
                list.add(customTypeBean);
            }
        }
        adapter.setNewData(list);
    }

    /**
     * The caller reads the bean from the "pda_select_custom_type" extra after RESULT_OK; finish
     * closes this screen right away.
     */
    private void setResultOK(CustomTypeBean customTypeBean) {
        Intent intent = new Intent();
        intent.putExtra("pda_select_custom_type", customTypeBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Both checks cover a screen destroyed before setListener created the watcher.
        if (etSearch != null && textWatcher != null) {
            etSearch.removeTextChangedListener(textWatcher);
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_custom_type;
    }

    @Override
    public String getRouterUrl() {
        return "/scan/receive/selectCustomType";
    }
}
