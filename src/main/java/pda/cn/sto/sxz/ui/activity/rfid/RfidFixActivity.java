/*
 * Breakage registration screen. The user picks a recycling centre, enters or scans a return bag
 * number, then reads RFID tags; each tag becomes an RFIDDetailDo record that is saved through
 * RfidDataSdk and listed in an RfidAdapter. Three pieces of state gate that flow. fixOrg is
 * restored from SharedPreferences in init and replaced by onActivityResult. currentBag is set
 * through handlerBag. isReact chooses between the RFID reader and the barcode scanner when the
 * scan key is pressed. Input arrives through parseScanResult, the two edit-text listeners or
 * keycode_scan, and ends in handlerBag or handlerRfidTag.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jaldavo.sxz.core.gosdk.RfidDataSdk;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import domain.RFIDDetailDo;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.RfidAdapter;
import pda.cn.sto.sxz.bean.RfidFixOrg;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * 破损登记
 */
@Route(path = "/rfid/fix")
public class RfidFixActivity extends BaseRfidDataActivity implements RfidAdapter.UpdateCountListener {

    /**
     * The SharedPreferences file and key under which the chosen centre is stored as JSON, so the
     * choice persists between visits to this screen.
     */
    public static final String RFID_CACHE_SP_NAME = "rfid_cache";
    public static final String FIX_KEY = "fix_key";

    StoScanEditText setFix;
    Button btnChoose;
    StoScanEditText setBag;
    StoScanEditText setRfid;
    StoScanEditText setScanCount;
    TextView tvListTitle2;
    TextView tvListTitle3;
    RecyclerView rvOrderList;
    RadioGroup rgSelectType;

    private List<RFIDDetailDo> data = new ArrayList<>();

    private RfidAdapter adapter;

    private boolean isReact = true;//表示当前是否是感应模式，默认是感应

    private String currentBag; //当前输入或扫描的回寄包号

    /**
     * The chosen recycling centre. It is null until one is restored or picked, and while it is
     * null both parseScanResult and handlerRfidTag refuse input.
     */
    private RfidFixOrg fixOrg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rfid_fix;
    }

    /**
     * Request code that pairs startActivityForResult with onActivityResult. DATA_KEY names the
     * extra that carries the returned RfidFixOrg.
     */
    public static final int REQ_CODE = 0X858;
    public static final String DATA_KEY = "data_key";

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle("破损登记");
        tvListTitle3.setVisibility(View.GONE);
        tvListTitle2.setText("RFID编号");
        // The radio group is the on-screen mode switch and is shown only when noF2Key is true.
        // Otherwise the mode is toggled by a key in onKeyUp.
        rgSelectType.setVisibility(noF2Key() ? View.VISIBLE : View.GONE);
        updateRfidEt(setRfid, isReact);
        adapter = new RfidAdapter(getContext(), getOpCode(), data, this);
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        rvOrderList.setAdapter(adapter);
        // When nothing is cached, the default string is passed to GsonUtils. If parsing yields
        // null, setFixOrg leaves the centre field as it is.
        String cacheStr = SPUtils.getInstance(getApplicationContext(), RFID_CACHE_SP_NAME).getString(FIX_KEY, "");
        RfidFixOrg fixOrg = GsonUtils.fromJson(cacheStr, RfidFixOrg.class);
        setFixOrg(fixOrg);
    }

    /**
     * Stores the centre and shows its site name. A null centre is stored, but the displayed text
     * is left unchanged.
     */
    public void setFixOrg(RfidFixOrg fixOrg) {
        this.fixOrg = fixOrg;
        if (fixOrg != null) {
            setFix.setText(fixOrg.siteName);
        }
    }


    @Override
    public boolean hasUnUploadData() {
        // Pending work is reported whenever the record list is non-empty.
        return !data.isEmpty();
    }

    @Override
    public void afterUploadData() {
        adapter.clear();
    }

    @Override
    public String getOpCode() {
        return "BREAKAGE";
    }

    @Override
    public void setListener() {
        setBag.setEditScanListener(new StoScanEditText.EditScanListener() {
            @Override
            public void OKKeyClick(String code) {
                // Codes starting with 90 and longer than 13 characters are cut to their first 13
                // before validation. For example, 901234567890123 (15 characters) becomes
                // 9012345678901. parseScanResult applies the same rule.
                if (code.startsWith("90") && code.length() > 13) {
                    code = code.substring(0, 13);
                }

                if (StoRuleUtils.isBagNoJava(code)) {//输入的包号，验证是否是合法包号
                    handlerBag(code);
                } else {
                    MyToastUtils.showErrorToast("请输入合法包号");
                    SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                }
            }
        });
        // Manual RFID entry goes straight to handlerRfidTag, which runs its own centre and bag
        // checks.
        setRfid.setEditScanListener(code -> handlerRfidTag(code));
        // Either radio button sets isReact. Any other id leaves isReact unchanged, but the RFID
        // field is refreshed in every case.
        rgSelectType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbReact:
                    isReact = true;
                    break;
                case R.id.rbScan:
                    isReact = false;
                    break;
            }
            updateRfidEt(setRfid, isReact);
        });
    }

    @Override
    public void update(RFIDDetailDo item) {
        // Callback from the adapter, which receives this activity as its UpdateCountListener. It
        // copies the adapter's scanned count into the count field.
        long hasScanCount = adapter.getHasScanCount();
        if (setScanCount != null) {
            setScanCount.setText(String.valueOf(hasScanCount));
        }
    }

    public void onViewClicked(View view) {
        // Fast repeated clicks are also rejected here, on top of the binding's debouncing
        // listener.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_choose://选择回收中心
                startActivityForResult(new Intent(getContext(), ChooseFixSiteActivity.class), REQ_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code is handled. A non-null centre is shown
        // and saved as JSON so that init restores it next time.
        if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                RfidFixOrg fixOrg = data.getParcelableExtra(DATA_KEY);
                this.fixOrg = fixOrg;
                if (fixOrg != null) {
                    setFixOrg(fixOrg);
                    SPUtils.getInstance(getApplicationContext(), RFID_CACHE_SP_NAME).put(FIX_KEY, GsonUtils.toJson(this.fixOrg));
                }
            }
        }
    }

    private void handlerBag(String code) {
        // The first bag is accepted without asking. A different bag replaces it only after
        // confirmation in a dialog, and never while the unlock dialog is showing. Scanning the
        // same bag again does nothing.
        if (TextUtils.isEmpty(currentBag)) {
            setCurrentBag(code);
        } else if (!TextUtils.equals(code, currentBag)) {
            if (isLockDialogShow()) {//解锁弹框是否显示
                Helper.showSoundToast("更换包号请先解锁", false);
            } else {
                showChangeDataDialog("检测到扫描或手输了新的包号【" + code + "】，是否更换？", (content, dialog) -> {
                    setCurrentBag(code);
                    dialog.dismiss();
                });
            }
        }
    }

    /**
     * Shows the bag, plays a sound and moves focus to the RFID field so the next scan counts as a
     * tag. When Helper.isCnLightPda is true, the focus change waits 200 ms.
     */
    public void setCurrentBag(String currentBag) {
        setBag.setText(currentBag);
        SoundManager.getInstance(getApplicationContext()).playSound("2");
        this.currentBag = currentBag;
        if (Helper.isCnLightPda()) {
            new Handler().postDelayed(() -> setRfid.requestFocus(), 200);
        } else {
            setRfid.requestFocus();
        }
    }

    @Override
    public void parseScanResult(String result) {
        // The centre check comes before the empty check, so even an empty result triggers the
        // error toast while no centre is chosen.
        if (fixOrg == null) {
            MyToastUtils.showErrorToast("请选择回收中心");
            SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
            return;
        }
        if (TextUtils.isEmpty(result))
            return;
        if (result.startsWith("90") && result.length() > 13) {
            result = result.substring(0, 13);
        }
        // A valid bag number is handled wherever the focus is. Anything else counts as a tag only
        // when the RFID field has focus and a bag is set; otherwise it is ignored with no message.
        if (StoRuleUtils.isBagNoJava(result)) {//扫描的包号，验证是否是合法包号
            handlerBag(result);
        } else if (setRfid.hasFocus()) {
            if (TextUtils.isEmpty(currentBag)) {
                MyToastUtils.showErrorToast("请扫描合法回寄包号");
                SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                return;
            }
            handlerRfidTag(result);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // On RFID-capable devices, a key accepted by canChange flips the mode and consumes the
        // event. Any other key goes to the base class.
        if (issupportrfid && canChange(keyCode, event)) {
            isReact = !isReact;
            updateRfidEt(setRfid, isReact);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void keycode_scan() {
        // Until a bag is set, the base scan always runs, so the first scan can capture a bag
        // number.
        if (TextUtils.isEmpty(currentBag)) {
            //没有扫描当前单据则走老逻辑
            super.keycode_scan();
            return;
        }
        if (issupportrfid) {
            if (isReact) {//当前是感应模式
                //1.当前焦点如果在包号上，则走老逻辑，用来扫描单号
                if (setBag.hasFocus()) {
                    super.keycode_scan();
                } else {//2.否则读取RFID标签
                    // The reader's result is handed to handlerRfidTag through runOnUiThread
                    // because that method updates views and the adapter.
                    stoRFID.scan(true, (rfidData, content) -> runOnUiThread(() -> handlerRfidTag(rfidData)));
                }
            } else {//当前模式是扫描模式，则开启扫描
                super.keycode_scan();
            }
        } else {
            super.keycode_scan();
        }
    }

    private void handlerRfidTag(String rfidTag) {//处理Rfid标签
        if (fixOrg == null) {
            MyToastUtils.showErrorToast("请选择回收中心");
            SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
            return;
        }
        if (TextUtils.isEmpty(currentBag)) {
            MyToastUtils.showErrorToast("请输入或扫描回寄包号");
            SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
            return;
        }

        // Each tag becomes one record with a new id from get32UUID, the current bag as waybill
        // number, this screen's op code, and the centre's code and name.
        RFIDDetailDo rfidDetailDo = new RFIDDetailDo();
        rfidDetailDo.setUuid(ScanDataInsertHelper.get32UUID());
        rfidDetailDo.setRfid(rfidTag);
        rfidDetailDo.setWaybillNo(currentBag);
        rfidDetailDo.setOperateType(getOpCode());
        rfidDetailDo.setRepairSiteCode(fixOrg.siteCode);
        rfidDetailDo.setRepairSiteName(fixOrg.siteName);

        // insert returns an error message, which is empty on success. Only on success is the
        // record added to the list and the RFID field cleared for the next tag.
        String errorMsg = RfidDataSdk.insert(rfidDetailDo);
        if (!TextUtils.isEmpty(errorMsg)) {
            LogUtils.print("插入失败：" + errorMsg);
            SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
            MyToastUtils.showErrorToast(errorMsg);
        } else {
            SoundManager.getInstance(getApplicationContext()).playSound("2");
            adapter.add(rfidDetailDo);
            if (setRfid != null) {
                setRfid.setText("");
            }
        }
    }
}
