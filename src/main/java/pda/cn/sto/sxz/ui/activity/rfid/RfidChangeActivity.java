/*
 * Records RFID tag replacements: the operator enters the old tag in one field and the new tag in a
 * second field, and each valid pair is saved locally as a "REPLACE" record and added to the
 * on-screen list. Scans from either field's listener and from the scan key reach parseScanResult,
 * which routes them by focus. Reader reads for the new tag go straight to handlerRfidTag.
 * handlerRfidTag checks the pair, inserts it, and on success clears the old field for the next
 * pair. On RFID-capable devices, a key accepted by canChange toggles isReact, which switches the
 * new-tag field between reader induction and plain scanning.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.jaldavo.sxz.core.gosdk.RfidDataSdk;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavo.common.utils.CommonTimeUtils;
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

@Route(path = "/rfid/change")
public class RfidChangeActivity extends BaseRfidDataActivity implements RfidAdapter.UpdateCountListener {


    StoScanEditText oldrfid;
    StoScanEditText newrfid;
    TextView tvListTitle2;
    TextView tvListTitle3;
    RecyclerView rvOrderList;


    private RfidAdapter adapter;
    /**
     * True while the scan key should read the new tag through the RFID reader, false while it
     * should fall back to the base scan. It starts true to match the induction hint that init
     * shows when issupportrfid is set.
     */
    private boolean isReact = true;

    /**
     * Backing list handed to the adapter. hasUnUploadData reports pending work whenever it is
     * non-empty.
     */
    private List<RFIDDetailDo> data = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.pda_rfid_change));
        tvListTitle2.setText(getString(R.string.pda_rfid_old));
        tvListTitle3.setText(getString(R.string.pda_rfid_new));
        // The hint agrees with isReact's initial true on reader devices; other devices get only
        // the scan-or-type prompt.
        newrfid.setHint(issupportrfid?"感应模式-按F2可切换":"请扫描或输入芯片条码");
        setScanContinue(false);

        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new RfidAdapter(getContext(), getOpCode(), data, this);
        rvOrderList.setAdapter(adapter);

        // Scans into either field also go through parseScanResult, so the focus check there
        // decides which field takes the code.
        oldrfid.setEditScanListener(this::parseScanResult);
        newrfid.setEditScanListener(this::parseScanResult);
    }


    @Override
    public void setListener() {

    }


    @Override
    public void parseScanResult(String result) {

        // Empty scans are ignored.
        if (TextUtils.isEmpty(result)) {
            return;
        }

        // Focus decides the role of a code. The old field takes it and passes focus to the new
        // field, so the next scan becomes the new tag. If neither field has focus, the code is
        // dropped.
        if (oldrfid.hasFocus()) {
            oldrfid.setText(result);
            newrfid.requestFocus();
            SoundManager.getInstance(getApplicationContext()).playSound("2");
        } else if (newrfid.hasFocus()) {
            handlerRfidTag(result);
        }

    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only reader devices toggle the mode. The key is consumed on a toggle, and every other
        // key gets default handling.
        if (issupportrfid &&canChange(keyCode, event)) {
            isReact =! isReact;
            newrfid.setHint(isReact?"感应模式-按F2可切换":"扫描模式-按F2可切换");
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }

    }

    @Override
    public void keycode_scan() {

        // While no old tag has been entered, or the old field has focus, the key always does a
        // plain scan, so the reader is only ever used to fill the new tag.
        if (TextUtils.isEmpty(oldrfid.getText().toString()) || oldrfid.hasFocus()) {
            super.keycode_scan();
            return;
        }

        if (issupportrfid) {
            if (isReact) {
                // Reader results bypass parseScanResult's focus routing and are treated directly
                // as the new tag.
                stoRFID.scan(true, (data, dst) -> {
                    handlerRfidTag(data);
                });
            } else {
                super.keycode_scan();
            }
        } else {
            super.keycode_scan();
        }


    }


    private void handlerRfidTag(String data) {
        // Checks run in order: tag format, old tag present, old and new tags different, then a
        // logged-in user. Each failed check stops the insert.
        if (StoRuleUtils.isRFID(data)) {
            String old_data = oldrfid.getText().toString();
            if (TextUtils.isEmpty(old_data)) {
                Helper.showSoundToast("请先扫描输入原RFID", false);
                oldrfid.requestFocus();
                return;
            } else if (TextUtils.equals(data, old_data)) {
                Helper.showSoundToast("原RFID和新RFID不能相同", false);
                return;
            }

            // Without a logged-in user the scan is dropped silently.
            if (loginUser == null) {
                return;
            }

            // The old tag goes into rfid and the scanned tag into newRfid, with a fresh UUID and
            // the current time. For example, old A and new B give one record mapping A to B.
            RFIDDetailDo rfidDetailDo = new RFIDDetailDo();
            rfidDetailDo.setOperateType(getOpCode());
            rfidDetailDo.setUuid(ScanDataInsertHelper.get32UUID());
            rfidDetailDo.setRfid(old_data);
            rfidDetailDo.setOperateTime(CommonTimeUtils.getStringDate());
            rfidDetailDo.setNewRfid(data);

            LogUtils.print("老rfid："+old_data+"  新rfid:"+data);

            // 存到数据库，返回非空即为错误信息
            String error = RfidDataSdk.insert(rfidDetailDo);
            // insert returns an error text, and a non-empty text means failure. On failure the old
            // field keeps its value so another new tag can be tried. On success the old field is
            // cleared and focused for the next pair.
            if (!TextUtils.isEmpty(error)) {
                LogUtils.print("插入失败：" + error);
                SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                MyToastUtils.showErrorToast(error);
            } else {
                SoundManager.getInstance(getApplicationContext()).playSound("2");
                adapter.add(rfidDetailDo);
                oldrfid.setText("");
                oldrfid.requestFocus();
            }

        } else {
            Helper.showSoundToast("请扫描正确的RFID", false);
        }
    }


    /**
     * Count updates from the adapter are not shown on this screen.
     */
    @Override
    public void update(RFIDDetailDo rfidDetailDo) {

    }

    @Override
    public boolean hasUnUploadData() {
        return !data.isEmpty();
    }

    @Override
    public void afterUploadData() {
        // After upload the listed records are cleared, which also makes hasUnUploadData false if
        // the adapter empties the shared list.
        adapter.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rfid_change;
    }

    @Override
    public String getOpCode() {
        return "REPLACE";
    }
}
