/*
 * Shows one scan record as label and value rows, found by the opCode and uuid extras of the
 * launching intent. getInfo picks the source in order: a table engine from UploadFactory for the
 * opCode if one exists, else the scan data SDK, else the RFID data SDK. On the two SDK paths, put
 * keeps blank values out of the result. The map's entries then become a list of two-line rows.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.sxz.core.gosdk.RfidDataSdk;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.model.QueryEntity;
import cn.jaldavo.sxz.core.gosdk.model.QueryRfidEntity;
import cn.jaldavo.sxz.core.http.upload.UploadFactory;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;

/**
 * 扫描记录详情：草稿、上传记录、环保袋记录中的一条
 */
@Route(path = "/data/scan/detail")
public class ScanDataDetailActivity extends BasePdaActivity {

    RecyclerView rvDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_batch_detail;
    }

    @Override
    public String getRouterUrl() {
        return "/data/scan/detail";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("扫描详情");
        String opCode = getIntent().getStringExtra("opCode");
        String uuid = getIntent().getStringExtra("uuid");
        rvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDetail.addItemDecoration(new RecyclerSpace(1));
        // The entries are copied into a new list, so the screen shows a snapshot of the map as it
        // was at this moment.
        rvDetail.setAdapter(new BaseQuickAdapter<Map.Entry<String, String>, BaseViewHolder>(android.R.layout.simple_list_item_2,
                new ArrayList<>(getInfo(opCode, uuid).entrySet())) {
            @Override
            protected void convert(BaseViewHolder helper, Map.Entry<String, String> item) {
                helper.setText(android.R.id.text1, item.getKey());
                helper.setText(android.R.id.text2, item.getValue());
            }
        });
    }

    /**
     * 本地表的记录由表引擎给出；其余记录在扫描数据 SDK 中，环保袋记录在 RFID 库中
     */
    private Map<String, String> getInfo(String opCode, String uuid) {
        // A non-null engine wins outright. Its map is shown as it is, and put's blank filter is
        // never applied to it.
        IScanDataEngine engine = UploadFactory.getScanDataEngine(getApplicationContext(), opCode);
        if (engine != null) {
            return engine.getScanDataInfo(uuid);
        }
        // LinkedHashMap keeps the rows in the order they are put below, so the screen always lists
        // them in that fixed order.
        Map<String, String> info = new LinkedHashMap<>();
        QueryEntity entity = ScanDataSdk.queryByUuid(uuid);
        // A record whose uuid is empty counts as not found, and the lookup moves on to the RFID
        // store.
        if (entity != null && !TextUtils.isEmpty(entity.uuid)) {
            put(info, "运单号", entity.waybillNo);
            put(info, "操作码", entity.opCode);
            put(info, "扫描时间", entity.opTime);
            put(info, "扫描员", entity.empName);
            put(info, "上一站", entity.lastOrgName);
            put(info, "下一站", entity.nextOrgName);
            put(info, "包号", entity.containerNo);
            put(info, "车牌号", entity.carNo);
            put(info, "重量", entity.weight);
            return info;
        }
        // When neither SDK finds the uuid, the empty map is returned and the list shows no rows.
        QueryRfidEntity rfid = RfidDataSdk.queryByUuid(uuid);
        if (rfid != null) {
            put(info, "环保袋", rfid.rfid);
            put(info, "运单号", rfid.waybillNo);
            put(info, "包号", rfid.packageNo);
            put(info, "操作类型", rfid.operateType);
            put(info, "操作时间", rfid.opTime);
            put(info, "操作网点", rfid.orgName);
            put(info, "操作员", rfid.userName);
        }
        return info;
    }

    /**
     * For example, a null carNo or an empty weight adds no row, so only fields that hold text are
     * shown.
     */
    private static void put(Map<String, String> info, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            info.put(key, value);
        }
    }
}
