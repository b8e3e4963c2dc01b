/*
 * Screen for picking one or more workers (unloaders, loaders or sorters, depending on the "type"
 * extra) and binding them to an area. The lower list is filled from the server by a keyword typed
 * into etUnloaderKey, and it is fetched again on every text change. A scanned 12-character
 * work-card barcode looks up one worker directly. Tapping a list row or a successful scan appends
 * to chooseUnloaders, which backs the two-column chosen grid and decides whether btnSure is
 * enabled. btnSure sends all chosen card barcodes in one bind request and, on success, returns the
 * chosen list to the caller and finishes.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.UnloaderEntity;
import pda.cn.sto.sxz.engine.PdaLinkApi;
import pda.cn.sto.sxz.enums.BINDTYPE;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

import retrofit2.Call;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 选择卸货员
 */
@Route(path = "/scan/car/selectpeople")
public class SelectPeopleActivity extends BaseScanActivity {

    @BindView(R.id.rcv_choose)
    RecyclerView rcv_choose;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.etUnloaderKey)
    StoScanEditText etUnloaderKey;
    /**
     * Chosen workers in pick order, shared by both adapters' click handlers, parseData,
     * bindUnloaders and onSureState. Duplicates are refused through contains, so what counts as
     * the same worker depends on UnloaderEntity.equals.
     */
    private ArrayList<UnloaderEntity> chooseUnloaders = new ArrayList<>();
    private BaseQuickAdapter<UnloaderEntity, BaseViewHolder> adapter;
    private BaseQuickAdapter<UnloaderEntity, BaseViewHolder> adapterchoose;
    private CommonLoadingDialog dialog;
    /**
     * Area id from the caller, sent unchanged as areaId in the bind request; getStringExtra yields
     * null when the extra is absent.
     */
    private String areaCode = "";
    /**
     * One of UNLOADER, LOADER or SORTER, and UNLOADER when the caller passes no type. Any other
     * value gives an empty title and makes a btnSure tap do nothing.
     */
    private int type = 0;
    public static final int UNLOADER = 0;
    public static final int LOADER = 1;
    public static final int SORTER = 2;
    /**
     * Intent extra keys under which the caller passes areaCode and type.
     */
    public static final String AREACODE = "areaCode";
    public static final String TYPE = "type";

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        areaCode = getIntent().getStringExtra(AREACODE);
        type = getIntent().getIntExtra(TYPE, UNLOADER);
        setTitle(type == UNLOADER ? "选择卸货员" : (type == LOADER ? "选择装车员" : (type == SORTER ? "选择分拣员" : "")));
        setScanContinue(false);
        etUnloaderKey.requestFocus();
        dialog = new CommonLoadingDialog(getContext());
        // An empty key fetches the unfiltered list, so the list is filled before the user types
        // anything.
        getUnloaderListByKey("");
        // btnSure starts disabled because chooseUnloaders is still empty here.
        onSureState();

        /**
         * 已选择卸货员
         */
        rcv_choose.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rcv_choose.addItemDecoration(new RecyclerSpace(2));
        // Chosen-worker cell. Its delete icon removes that entry, redraws the grid from
        // chooseUnloaders and disables btnSure once the last entry is gone.
        adapterchoose = new BaseQuickAdapter<UnloaderEntity, BaseViewHolder>(R.layout.item_pda_unloader) {
            @Override
            protected void convert(BaseViewHolder helper, UnloaderEntity item) {

                helper.setText(R.id.tvBalcony, (item.getEmpName() + " ( " + item.getEmpCode()) + " ) ");

                helper.getView(R.id.iv_delete).setOnClickListener(v -> {
                    chooseUnloaders.remove(item);
                    adapterchoose.setNewData(chooseUnloaders);
                    onSureState();
                });
            }
        };
        rcv_choose.setAdapter(adapterchoose);

        /**
         * 卸货员列表
         */
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv.addItemDecoration(new RecyclerSpace(1));
        // Search-result row. Tapping it appends the worker unless already chosen, then refreshes
        // the grid and the button state; tapping a chosen worker again only shows a warning.
        adapter = new BaseQuickAdapter<UnloaderEntity, BaseViewHolder>(R.layout.item_pda_balcony) {
            @Override
            protected void convert(BaseViewHolder helper, UnloaderEntity item) {
                helper.setText(R.id.tvBalcony, (item.getEmpName() + " ( " + item.getEmpCode()) + " ) ");
                helper.getView(R.id.ll).setOnClickListener(v -> {
                    if (chooseUnloaders.contains(item)) {
                        MyToastUtils.showWarnToast("该卸货员已被选择");
                    } else {
                        chooseUnloaders.add(item);
                        adapterchoose.setNewData(chooseUnloaders);
                        onSureState();
                    }

                });

            }
        };
        rcv.setAdapter(adapter);
    }

    @Override
    public void parseScanResult(String barcode) {
        parseData(barcode);
    }

    @Override
    public void setListener() {

        etUnloaderKey.setEditScanListener(barcode -> parseData(barcode));

        etUnloaderKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                LogUtils.print("输入框输入的值：" + key);
                getUnloaderListByKey(key);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_unloader;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            //确定按钮
            case R.id.btnSure:
                // All three known types end in the same bindUnloaders call.
                if (type == UNLOADER) {//确认卸货员
                    bindUnloaders();
                } else if (type == LOADER) {//确认装车员
                    bindUnloaders();
                } else if (type == SORTER) {//确认分拣员
                    bindUnloaders();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if it is still showing when the screen goes away.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public String getOpCode() {
        return null;
    }

    @Override
    public String getRouterUrl() {
        return "/scan/car/selectpeople";
    }

    //获取卸货员列表
    public void getUnloaderListByKey(String key) {
        // Shows the loading dialog, then asks the server for workers of the logged-in user's
        // centre that match key, for today's date in yyyy-MM-dd form. The answer replaces the
        // whole list. Without a logged-in user the dialog is closed at once and no request is
        // made.
        dialog.show();
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            dialog.dismiss();
            MyToastUtils.showErrorToast("员工信息获取异常，请重新登录尝试");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("searchInput", key);
        params.put("centerCode", user.getCompanyCode());
        params.put("currentDate", TimeUtil.getCurrentDate("yyyy-MM-dd"));
        Call getUnloaderListByKey = LinkApiFactory.getApiService(PdaLinkApi.class).getUnloaderList(GsonUtils.toJson(params));
        HttpManager.getInstance().execute(getUnloaderListByKey, getRequestId(), new StoLinkResultCallBack<List<UnloaderEntity>>() {
            @Override
            public void success(List<UnloaderEntity> unloaderList) {
                // An empty answer still reaches setNewData after the warning, so the previous
                // results are cleared rather than left on screen.
                if (ListUtils.isEmpty(unloaderList)) {
                    MyToastUtils.showWarnToast("没有获取到卸货员");
                }
                adapter.setNewData(unloaderList);
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }

            @Override
            public void onFailure(String code, String msg) {
                dialog.dismiss();
                MyToastUtils.showErrorToast(msg);
            }
        });
    }

    /**
     * 解析扫描数据
     */
    public void parseData(String barcode) {

        // Looks up one worker by smart work card barcode. Blank input returns silently. Input that
        // StoRuleUtils.isNumeric rejects, or whose length is not exactly 12, gets a sound toast
        // and no request; for example, an 11-character code fails on length alone.
        if (TextUtils.isEmpty(barcode)) {
            return;
        }
        LogUtils.print("扫描数据：" + barcode);
        if (!StoRuleUtils.isNumeric(barcode) || barcode.length() != 12) {
            Helper.showSoundToast(getString(R.string.pda_please_scan_rightuserinfo), false);
            return;
        }
        // The dialog opens only after validation, so rejected barcodes never show the loading
        // dialog.
        dialog.show();
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            dialog.dismiss();
            MyToastUtils.showErrorToast("员工信息获取异常，请重新登录尝试");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("smartWorkCardBarCode", barcode);
        params.put("centerCode", user.getCompanyCode());
        params.put("currentDate", TimeUtil.getCurrentDate("yyyy-MM-dd"));
        Call unloaderByBarCode = LinkApiFactory.getApiService(PdaLinkApi.class).getUnloaderByBarCode(GsonUtils.toJson(params));
        HttpManager.getInstance().execute(unloaderByBarCode, getRequestId(), new StoLinkResultCallBack<UnloaderEntity>() {
            @Override
            public void success(UnloaderEntity unloaderEntity) {
                // A worker that was found is appended exactly as a tapped row would be, with the
                // same duplicate check and button refresh.
                dialog.dismiss();
                if (unloaderEntity == null)
                    MyToastUtils.showWarnToast("没有获取到卸货员");
                else if (chooseUnloaders.contains(unloaderEntity)) {
                    MyToastUtils.showWarnToast("该卸货员已被选择");
                } else {
                    chooseUnloaders.add(unloaderEntity);
                    adapterchoose.setNewData(chooseUnloaders);
                    onSureState();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                dialog.dismiss();
                MyToastUtils.showErrorToast(msg);
            }
        });

    }

    //确认卸货员
    public void bindUnloaders() {
        // Unlike the two lookups, the user check comes before dialog.show, so this early return
        // has no dialog to dismiss.
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            MyToastUtils.showErrorToast("员工信息获取异常，请重新登录尝试");
            return;
        }
        dialog.show();
        Map<String, Object> params = new HashMap<>();
        // Card barcodes in pick order; two chosen workers give a two-element array. btnSure is
        // enabled only with at least one entry, so a tap normally sends a non-empty array.
        String[] barcodelist = new String[chooseUnloaders.size()];
        for (int i = 0; i < chooseUnloaders.size(); i++) {
            barcodelist[i] = chooseUnloaders.get(i).getSmartWorkCardBarcode();
        }
        // The bind type is BINDTYPE.UNLOAD_TRUCK for every screen type.
        params.put("type", BINDTYPE.UNLOAD_TRUCK.getType());
        params.put("areaId", areaCode);
        // empNo and the centre fields come from the logged-in operator, not from the chosen
        // workers.
        params.put("empNo", user.getCode());
        params.put("centerCode", user.getCompanyCode());
        params.put("centerName", user.getCompanyName());
        params.put("smartWorkCardBarcodes", barcodelist);
        params.put("currentDate", TimeUtil.getCurrentDate("yyyy-MM-dd"));
        Call bindUnloaders = LinkApiFactory.getApiService(PdaLinkApi.class).bindUnloaders(GsonUtils.toJson(params));
        HttpManager.getInstance().execute(bindUnloaders, getRequestId(), new StoLinkResultCallBack<Object>() {
            @Override
            public void success(Object data) {
                dialog.dismiss();
                // The caller receives the list only after the server accepts the binding. On
                // failure the screen stays open and the selection is kept.
                onChooseUnloader(chooseUnloaders);
            }

            @Override
            public void onFailure(String code, String msg) {
                dialog.dismiss();
                MyToastUtils.showErrorToast(msg);
            }
        });
    }

    /**
     * 选择了卸货员
     */
    public void onChooseUnloader(ArrayList<UnloaderEntity> unloaders) {
        // Returns the chosen workers under the "pda_select_unloader" extra with RESULT_OK and
        // closes the screen.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("pda_select_unloader", unloaders);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    public void onSureState() {
        // Called after every change to chooseUnloaders, so btnSure is enabled exactly while at
        // least one worker is chosen.
        btnSure.setEnabled(ListUtils.isNotEmpty(chooseUnloaders));
    }


}
