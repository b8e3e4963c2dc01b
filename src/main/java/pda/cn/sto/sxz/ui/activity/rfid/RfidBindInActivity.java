/*
 * Binds each scanned RFID tag to the chosen next site and stores it as an IN_BIND record. The site
 * is picked on a station-select screen opened from llNetCode, and it returns through the
 * activity-result callback with request code 1003. It is kept as JSON in the logged-in user's
 * preferences, so it is reloaded in init the next time. Scans from the RFID field, from barcode
 * results or from the RFID reader all go to handlerRfidTag, which refuses tags until a site is
 * set, inserts through RfidDataSdk and adds accepted records to the adapter. The adapter reports
 * counts back through update.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jaldavo.db.table.basedata.NextOrgSite;
import cn.jaldavo.sxz.core.gosdk.RfidDataSdk;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.utils.CommonTimeUtils;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;

import domain.RFIDDetailDo;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.RfidAdapter;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * Desc：Rfid与发往网点绑定
 *
 */
@Route(path = "/rfid/bindin")
public class RfidBindInActivity extends BaseRfidDataActivity implements RfidAdapter.UpdateCountListener {

    /**
     * Preferences key under which the chosen site is stored as JSON.
     */
    private static final String netSendNext = "netSendNext";
    LinearLayout llNetCode;
    TextView etNetName;

    StoScanEditText count;
    RecyclerView rvOrderList;
    TextView tvListTitle2;
    TextView tvListTitle3;
    StoScanEditText etrfid;
    RadioGroup rgSelectType;

    private boolean isReact = true;

    /**
     * Null until a site is loaded from preferences or picked; handlerRfidTag refuses every tag
     * while it is null.
     */
    private NextOrgSite nextOrgSite = null;
    private RfidAdapter adapter;
    private List<RFIDDetailDo> data = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_rfid_bindin;
    }

    @Override
    public String getOpCode() {
        return "IN_BIND";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.pda_inbind));
        tvListTitle2.setText(getString(R.string.pda_rfid));
        tvListTitle3.setText(getString(R.string.pda_net_num));
        setScanContinue(false);
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new RfidAdapter(getContext(), getOpCode(), data, this);
        rvOrderList.setAdapter(adapter);
        rgSelectType.setVisibility(noF2Key() ? View.VISIBLE : View.GONE);
        updateRfidEt(etrfid, isReact);
        // Without a logged-in user the login screen opens and this activity finishes before
        // reading preferences, because the store is keyed by the user's code.
        if (loginUser == null) {
            ARouter.getInstance().build("/user/login").navigation();
            finish();
            return;
        }
        instance = SPUtils.getInstance(getContext(), loginUser.getCode());
        String carNext = instance.getString(netSendNext);
        if (!TextUtils.isEmpty(carNext)) {
            // A stored JSON string restores the last chosen site and its name, so the user need
            // not pick it again each visit.
            nextOrgSite = GsonUtils.fromJson(carNext, NextOrgSite.class);
            etNetName.setText(nextOrgSite.getNextStopOrgName());
        }
    }

    @Override
    public void update(RFIDDetailDo eneitty) {
        long countBcount = this.adapter.getHasScanCount();
        if (count != null) count.setText(String.valueOf(countBcount));
    }

    @Override
    public void setListener() {
        etrfid.setEditScanListener(s -> handlerRfidTag(s));

        //页面回掉
        getActivityResult((requestCode, data) -> {
            if (requestCode == 1003) {
                // A missing intent or a missing pda_select_next extra leaves the current site as
                // it is.
                if (data == null) return;
                NextOrgSite nextSite = data.getParcelableExtra("pda_select_next");
                if (nextSite == null) return;
                // Picking the same site code again returns early, so the scanned list survives.
                if (nextOrgSite != null && TextUtils.equals(nextOrgSite.getNextStopOrgCode(), nextSite.getNextStopOrgCode())) {
                    return;
                }
                // A new site clears the list before the new site is saved and shown, so the list
                // never mixes records for different sites.
                adapter.clear();
                nextOrgSite = nextSite;
                instance.put(netSendNext, GsonUtils.toJson(nextOrgSite));
                etNetName.setText(nextOrgSite.getNextStopOrgName());
            }
        });
        // Opens the station picker with isNext 0 and request code 1003, which the callback above
        // listens for.
        llNetCode.setOnClickListener(v -> ARouter.getInstance().build("/scan/station/select").withInt("isNext", 0).navigation(getContext(), 1003));

        rgSelectType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbReact:
                    isReact = true;
                    break;
                case R.id.rbScan:
                    isReact = false;
                    break;
            }
            updateRfidEt(etrfid, isReact);
        });
    }

    @Override
    public void parseScanResult(String result) {
        if (TextUtils.isEmpty(result)) return;
        handlerRfidTag(result);
    }

    @Override
    public void keycode_scan() {
        if (issupportrfid) {
            if (isReact) {
                // Unlike the bag-binding screen, no field focus is checked here: with RFID
                // supported and isReact true, the scan key always uses the RFID reader.
                stoRFID.scan(true, (data, value) -> runOnUiThread(() -> handlerRfidTag(data)));
            } else {
                super.keycode_scan();
            }
        } else {
            super.keycode_scan();
        }
    }

    /**
     * 处理rfid数据
     */
    private void handlerRfidTag(String rfidTag) {
        // The site check comes before the RFID check, so any scan without a site only prompts the
        // user to choose one.
        if (nextOrgSite == null) {
            Helper.showSoundToast("请先选择网点", false);
            return;
        }
        if (loginUser == null) return;
        if (StoRuleUtils.isRFID(rfidTag)) {
            LogUtils.print("rfid：" + rfidTag);
            RFIDDetailDo entity = new RFIDDetailDo();
            entity.setOperateType(getOpCode());
            entity.setUuid(ScanDataInsertHelper.get32UUID());
            entity.setRfid(rfidTag);
            // Each record gets the current time, and the code and name of the chosen site, when it
            // is built.
            entity.setOperateTime(CommonTimeUtils.getStringDate());
            entity.setBranchSiteCode(nextOrgSite.getNextStopOrgCode());
            entity.setBrachSiteName(nextOrgSite.getNextStopOrgName());
            LogUtils.print("发往的网点：" + nextOrgSite.getNextStopOrgCode() + "  " + nextOrgSite.getNextStopOrgName());
            String errorMsg = RfidDataSdk.insert(entity);
            if (!TextUtils.isEmpty(errorMsg)) {
                LogUtils.print("插入失败：" + errorMsg);
                SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                MyToastUtils.showErrorToast(errorMsg);
            } else {
                // Only a successful insert clears the RFID field. After a failure the rejected tag
                // stays in view next to the error toast.
                if (etrfid != null)
                    this.etrfid.setText("");
                SoundManager.getInstance(getApplicationContext()).playSound("2");
                adapter.add(entity);
            }
        } else {
            Helper.showSoundToast("请扫描正确的RFID", false);
        }
    }

    @Override
    public boolean hasUnUploadData() {
        return !data.isEmpty();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 判断时候支持rfid 和键盘事件是否是变更rfid扫描模式事件
        if (issupportrfid && canChange(keyCode, event)) {
            // Flips between RFID reader and barcode scanning when canChange accepts the key, and
            // consumes the event.
            isReact = !isReact;
            updateRfidEt(etrfid, isReact);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void afterUploadData() {
        // Emptying the adapter after an upload resets the count and hasUnUploadData.
        adapter.clear();
    }

}
