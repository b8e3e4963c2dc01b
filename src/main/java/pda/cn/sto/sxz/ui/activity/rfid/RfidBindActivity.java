/*
 * Pairs one bag number with one RFID tag and stores each pair as a BIND record, one pair at a
 * time. A bag number comes from keyed entry in the bag field or from a barcode scan through
 * parseScanResult, and it is held in bagNum. An RFID then arrives from the RFID field, from a
 * barcode scan, or from the device RFID reader triggered in keycode_scan. Each of these paths ends
 * in handlerRfidTag, which inserts the record through RfidDataSdk, adds it to the adapter and
 * clears bagNum so the next pair starts empty. The adapter reports its count back through update,
 * and isReact decides which reader the scan key drives.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jaldavo.sxz.core.gosdk.RfidDataSdk;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;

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
 * Desc：Rfid和包绑定
 *
 */
@Route(path = "/rfid/bind")
public class RfidBindActivity extends BaseRfidDataActivity implements RfidAdapter.UpdateCountListener {


    StoScanEditText count;
    RecyclerView rvOrderList;
    TextView tvListTitle2;
    TextView tvListTitle3;
    StoScanEditText etWayBillNum;
    RadioGroup rgSelectType;
    /**
     * True lets the scan key drive the RFID reader (see keycode_scan); false keeps the barcode
     * path. The radio group and onKeyUp both flip it, and each change is passed to updateRfidEt.
     */
    private boolean isReact = true;
    StoScanEditText etrfid;

    private RfidAdapter adapter;
    /**
     * The list handed to the adapter; hasUnUploadData reads only whether it is empty.
     */
    private List<RFIDDetailDo> data = new ArrayList<>();
    /**
     * Empty until a scan or entry passes isBagNoJava. It is set back to null after every tag that
     * passes isRFID, whether the insert succeeded or failed, so each bag number gets exactly one
     * insert attempt.
     */
    private String bagNum;


    @Override
    public int getLayoutId() {
        return R.layout.activity_rfid_bind;
    }

    @Override
    public String getOpCode() {
        return "BIND";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(R.string.pda_outbind);
        tvListTitle3.setText("包号");
        tvListTitle2.setText("RFID编号");
        etWayBillNum.clearFocus();
        setScanContinue(false);
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new RfidAdapter(getContext(), getOpCode(), data, this);
        rvOrderList.setAdapter(adapter);

        // The mode radio group is shown only when noF2Key() is true; otherwise the mode changes
        // only through the key handled in onKeyUp.
        rgSelectType.setVisibility(noF2Key() ? View.VISIBLE : View.GONE);
        updateRfidEt(etrfid, isReact);
    }


    @Override
    public void update(RFIDDetailDo eneitty) {
        // The adapter calls this back, and the count field is refreshed from the adapter's own
        // scanned count rather than from the data list.
        long countBcount = this.adapter.getHasScanCount();
        if (count != null) count.setText(String.valueOf(countBcount));
    }

    @Override
    public void setListener() {
        super.setListener();
        etWayBillNum.setEditScanListener(new StoScanEditText.EditScanListener() {
            @Override
            public void OKKeyClick(String s) {
                if (TextUtils.isEmpty(s)) return;
                // A value that starts with 90 and is longer than 13 characters keeps only its
                // first 13: a 16-character input becomes 13 characters before the bag-number
                // check.
                if (s.startsWith("90") && s.length() > 13) {
                    s = s.substring(0, 13);
                }
                if (StoRuleUtils.isBagNoJava(s)) {
                    bagNum = s;
                    SoundManager.getInstance(getApplicationContext()).playSound("2");
                } else {
                    Helper.showSoundToast("请输入合法包号", false);
                }
            }
        });
        // Text in the RFID field is rejected until a bag number has been accepted, so no record is
        // ever built without a package number.
        etrfid.setEditScanListener(s -> {
            if (TextUtils.isEmpty(bagNum)) {
                Helper.showSoundToast(getString(R.string.pda_please_input_bagno), false);
                return;
            }
            handlerRfidTag(s);
        });
        rgSelectType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbReact:
                    isReact = true;
                    break;
                case R.id.rbScan:
                    isReact = false;
                    break;
            }
            // The field is refreshed after every change, including an id that matches neither
            // button, in which case isReact keeps its old value.
            updateRfidEt(etrfid, isReact);
        });
    }


    @Override
    public void parseScanResult(String result) {
        if (TextUtils.isEmpty(result)) return;
        // Uses the same 13-character cut as the bag field listener, so scanned and typed bag
        // numbers are checked alike.
        if (result.startsWith("90") && result.length() > 13) {
            result = result.substring(0, 13);
        }
        if (StoRuleUtils.isBagNoJava(result)) {
            bagNum = result;
            etWayBillNum.setText(result);
            // On devices where isCnLightPda() is true, focus moves to the RFID field only after
            // 200 ms; on other devices it moves at once.
            if (Helper.isCnLightPda())
                new Handler().postDelayed(() -> etrfid.requestFocus(), 200);
            else
                etrfid.requestFocus();
            SoundManager.getInstance(getApplicationContext()).playSound("2");
        } else {
            // A scan that is not a bag number counts as an RFID only once a bag is taken.
            // Otherwise the user is asked for a bag number.
            if (TextUtils.isEmpty(bagNum)) {
                Helper.showSoundToast(getString(R.string.pda_please_input_bagno), false);
                return;
            }
            handlerRfidTag(result);
        }
    }

    @Override
    public void keycode_scan() {
        // Without a bag number the scan key always does a barcode scan, since only a bag number
        // can be taken at that point.
        if (TextUtils.isEmpty(bagNum)) {
            super.keycode_scan();
        } else {
            LogUtils.print("issupportrfid : " + issupportrfid + " , isReact : " + isReact + " , etrfid.hasFocus : " + etrfid.hasFocus());
            if (issupportrfid) {
                if (isReact) {
                    if (etWayBillNum.hasFocus()) {
                        super.keycode_scan();
                    } else {
                        // The reader callback is moved to the UI thread because handlerRfidTag
                        // changes views and the adapter. The RFID reader is used only when
                        // issupportrfid and isReact are both true and the bag field does not have
                        // focus.
                        stoRFID.scan(true, (data, value) -> runOnUiThread(() -> handlerRfidTag(data)));
                    }
                } else {
                    super.keycode_scan();
                }
            } else {
                super.keycode_scan();
            }
        }
    }

    /**
     * 处理rfid数据
     */
    private void handlerRfidTag(String rfidTag) {
        // A tag that fails isRFID gets a warning toast and leaves bagNum in place, so the user can
        // scan the tag again.
        if (StoRuleUtils.isRFID(rfidTag)) {
            LogUtils.print("包号：" + bagNum + "   rfid：" + rfidTag);
            RFIDDetailDo entity = new RFIDDetailDo();
            entity.setUuid(ScanDataInsertHelper.get32UUID());
            entity.setRfid(rfidTag);
            entity.setPackageNo(bagNum);
            entity.setOperateType(getOpCode());
            String errorMsg = RfidDataSdk.insert(entity);
            // A non-empty message from the insert means the record was refused. An error sound and
            // toast follow, and nothing is added to the list.
            if (!TextUtils.isEmpty(errorMsg)) {
                LogUtils.print("插入失败：" + errorMsg);
                SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                MyToastUtils.showErrorToast(errorMsg);
            } else {
                // On success, focus goes back to the bag field so that the next pair starts with a
                // bag number.
                this.etWayBillNum.requestFocus();
                SoundManager.getInstance(getApplicationContext()).playSound("2");
                adapter.add(entity);
            }
            // Both fields are cleared and the bag number is dropped after success and after
            // failure alike.
            bagNum = null;
            if (etWayBillNum != null)
                this.etWayBillNum.setText("");
            if (etrfid != null)
                this.etrfid.setText("");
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
            // Only when RFID is supported and canChange accepts the key event is the mode flipped
            // and the event consumed (true). Every other key goes to the base class.
            isReact = !isReact;
            updateRfidEt(etrfid, isReact);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void afterUploadData() {
        // Clears the list through the adapter once the base class reports an upload, so the count
        // and hasUnUploadData start from zero again.
        adapter.clear();
    }
}
