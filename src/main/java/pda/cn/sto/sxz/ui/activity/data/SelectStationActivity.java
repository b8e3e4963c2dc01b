/*
 * Shows stations grouped by type in an expandable list and returns the one the user taps as a
 * result to the caller. On start it resolves orgCode, builds up to two local groups, sets up the
 * list, and loads the full list through setListener with an empty search. Searching or refreshing
 * queries the server again. Only an empty search puts the local groups in front of the server
 * groups. Tapping a station saves it with Helper.saveStation, returns it under
 * "select_station_data" with RESULT_OK and closes the screen.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.StationBean;
import pda.cn.sto.sxz.bean.StationResultBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;

@Route(path = "/scan/batchHandOver/add/selectStation")
public class SelectStationActivity extends BasePdaActivity {
    /**
     * Assigned and later nulled by the view binding, not by this class.
     */
    RecyclerView rvHistory;
    StoScanEditText etSearch;
    private BaseQuickAdapter<StationResultBean, com.chad.library.adapter.base.BaseViewHolder> adapter;
    /**
     * Group built from the stored common-station list; it stays null when nothing is stored.
     */
    private StationResultBean stationResultBean;
    /**
     * Single-entry auto-match group, created only when bit index 10 is set.
     */
    private StationResultBean stationAutoBean;
    private String orgCode;
    /**
     * Layout position of the group header that should hold focus; it is updated when a header is
     * tapped.
     */
    private int focusPos = 0;

    /**
     * 常用驿站
     */
    public static final String COMMON_STATION = "COMMON_STATION";

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_pda_select_station;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("选择驿站");
        setIvRightIcon(R.drawable.icon_pda_refresh);
        // The "pda_netNum" preference comes first, then the logged-in user's company code; with
        // neither, orgCode stays null for the request.
        orgCode = SPUtils.getInstance(getContext(), "SP_PdaUtil").getString("pda_netNum");
        if (TextUtils.isEmpty(orgCode)) {
            User loginUser = LoginUserManager.getInstance().getUser();
            if (loginUser != null) {
                orgCode = loginUser.getCompanyCode();
            }
        }

        // Focus is requested after a 50 ms delay, and the null check covers the case where the
        // binding cleared etSearch before the delay ran out.
        new Handler().postDelayed(() -> {
            if (etSearch == null) {
                return;
            }
            etSearch.requestFocus();
        }, 50);

        // Must run before any list load, because getStationList prepends the groups built here.
        initCommonData();
        initRv();
    }

    public void onCLick(View v) {
        switch (v.getId()) {
            case R.id.iv_rightIcon:
                // Refresh reuses the current search text, so with an empty box it reloads the full
                // list with the local groups.
                getStationList(etSearch.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    private void initCommonData() {
        // Checked once here and reused below to decide whether a stored auto-match entry is kept.
        boolean bitTrue = Helper.isBitTrue(10);
        if (bitTrue) {
            stationAutoBean = new StationResultBean();
            stationAutoBean.setAgentStationTypeName("自动匹配");
            List<StationBean> list = new ArrayList<>();
            StationBean autoStationBean = new StationBean();
            // All codes of the auto entry are "AUTO", the same type value that the removal loop
            // below looks for.
            autoStationBean.setAgentStationType("AUTO");
            autoStationBean.setAgentStationBizCode("AUTO");
            autoStationBean.setAgentStationCode("AUTO");
            autoStationBean.setAgentStationName("自动匹配驿站");
            list.add(autoStationBean);
            stationAutoBean.setAgentStationList(list);
        }
        String commonStationStr = SPUtils.getInstance(getApplicationContext(), "SP_Station_PdaUtil").getString(COMMON_STATION);
        // With nothing stored, stationResultBean stays null and no common group is shown; the auto
        // group built above is unaffected.
        if (TextUtils.isEmpty(commonStationStr)) {
            return;
        }
        stationResultBean = new StationResultBean();
        stationResultBean.setAgentStationTypeName("常用驿站");
        List<StationBean> commonStations = (List<StationBean>) GsonUtils.fromJson(commonStationStr, new TypeToken<List<StationBean>>() {
        }.getType());
        // With the bit off, only the first entry of type "AUTO" is removed. For example, the
        // stored list [A, AUTO, B] becomes [A, B].
        if (!bitTrue) {
            int remove = 0;
            //判断是否存在自动匹配
            boolean contain = false;
            for (int i = 0; i < commonStations.size(); i++) {
                if (TextUtils.equals(commonStations.get(i).getAgentStationType(), "AUTO")) {
                    contain = true;
                    remove = i;
                    break;
                }
            }
            if (contain) {
                commonStations.remove(remove);
            }
        }
        stationResultBean.setAgentStationList(commonStations);
    }

    private void initRv() {
        // Parent rows show one group each. A nested adapter, rebuilt on every bind, lists that
        // group's stations.
        adapter = new BaseQuickAdapter<StationResultBean, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_pda_select_tation) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final StationResultBean item) {
                helper.setText(R.id.tvStationType, item.getAgentStationTypeName());
                helper.setBackgroundRes(R.id.ivArrow, item.isOpen() ? R.drawable.pda_skip_track_up : R.drawable.pda_skip_track_down);
                LinearLayout llYytype = helper.getView(R.id.llStationType);
                final RecyclerView rvYY = helper.getView(R.id.rvStation);
                // Visibility is reset before it is set, because recycled rows may carry the
                // previous group's state.
                rvYY.setVisibility(View.GONE);
                if (item.isOpen()) {
                    rvYY.setVisibility(View.VISIBLE);
                }
                if (focusPos == helper.getLayoutPosition()) {
                    helper.getView(R.id.llStationType).requestFocus();
                } else {
                    helper.getView(R.id.llStationType).clearFocus();
                }
                BaseQuickAdapter<StationBean, com.chad.library.adapter.base.BaseViewHolder> adapter = new
                        BaseQuickAdapter<StationBean, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_pda_select_tation_child) {
                            @Override
                            protected void convert(final com.chad.library.adapter.base.BaseViewHolder helperCh, final StationBean itemCh) {
                                helperCh.setText(R.id.tvStationName, itemCh.getAgentStationName() + "(" + itemCh.getAgentStationCode() + ")");
                                // Tapping a station saves it, then returns it to the caller and
                                // finishes; the caller receives a StationBean in the extra.
                                helperCh.getView(R.id.tvStationName).setOnClickListener(v -> {
                                    Helper.saveStation(getApplicationContext(), itemCh);

                                    Intent intent = new Intent();
                                    intent.putExtra("select_station_data", itemCh);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                });
                            }
                        };
                rvYY.setLayoutManager(new LinearLayoutManager(SelectStationActivity.this.getContext()));
                rvYY.setAdapter(adapter);
                llYytype.setOnClickListener(v -> {
                    // The open flag lives on the item, so the reused local groups keep their
                    // expanded state across reloads, while server groups arrive closed each time.
                    item.setOpen(!item.isOpen());
                    focusPos = helper.getLayoutPosition();
                    // Redraws every row so the focus rule above moves to the tapped header.
                    notifyDataSetChanged();
                });
                adapter.setNewData(item.getAgentStationList());
            }
        };
        rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHistory.addItemDecoration(new RecyclerSpace(5));
        rvHistory.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        // Allowing empty input lets clearing the box and submitting bring back the full list with
        // the local groups.
        etSearch.setCanEmpty(true);
        etSearch.setEditScanListener(wayBillNo -> {
            getStationList(wayBillNo.trim());
        });
        // Initial load; the empty search makes the local groups appear at the top.
        getStationList("");
    }

    private void getStationList(String searchContent) {
        // A new loading dialog is created per request and dismissed in each callback below.
        dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        ComRemoteRequest.getAgentStation(getRequestId(), orgCode, searchContent, new StoLinkResultCallBack<List<StationResultBean>>() {
            @Override
            public void success(List<StationResultBean> result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Auto is inserted last at index 0, so it ends up first. For example, a server
                // result [X, Y] with both groups becomes [auto, common, X, Y].
                if (TextUtils.isEmpty(searchContent)) {
                    if (stationResultBean != null) {
                        result.add(0, stationResultBean);
                    }
                    if (stationAutoBean != null) {
                        result.add(0, stationAutoBean);
                    }
                }
                // Replaces the whole list; a search result shows only server groups.
                adapter.setNewData(result);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // After the dialog is dismissed, the base callback handles the failure as it
                // normally does.
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onFailure(String respCode, String msg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                super.onFailure(respCode, msg);
            }
        });
    }

}
