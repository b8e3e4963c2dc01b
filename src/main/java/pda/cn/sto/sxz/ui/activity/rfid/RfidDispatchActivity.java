/*
 * Runs an RFID dispatch batch. The operator picks a task in ChooseTaskActivity and then scans tags
 * against it; each tag is saved locally as a "DELIVER" record carrying the task id and destination
 * site. Tags arrive from the barcode scanner through parseScanResult, or in induction mode from
 * the RFID reader as single reads or as a continuous batch read started on a background thread.
 * Every path ends in handlerRfidTag, which posts its UI work to the main thread. When the scanned
 * count reaches the task's deliver quantity, a prompt offers to finish the batch through a server
 * call that clears the task and the list. The task field gates scanning and finishing, and a
 * non-empty data list blocks choosing another task.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.gosdk.RfidDataSdk;
import cn.jaldavo.sxz.core.gosdk.model.QueryRfidEntity;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.manager.TimeSyncManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import domain.RFIDDetailDo;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.RfidAdapter;
import pda.cn.sto.sxz.bean.RfidDispatchTask;
import pda.cn.sto.sxz.engine.rfid.RfidEngine;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.pdaview.EditTextDialog;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

import retrofit2.Call;

@Route(path = "/rfid/dispatch")
public class RfidDispatchActivity extends BaseRfidDataActivity implements RfidAdapter.UpdateCountListener {

    /**
     * Request code for the task picker. DATA_KEY names the extra that holds the chosen task as a
     * Parcelable.
     */
    public static final int REQ_CODE = 2136;
    public static final String DATA_KEY = "data_key";

    @BindView(R.id.setDispatchNum)
    StoScanEditText setDispatchNum;
    @BindView(R.id.btn_choose)
    Button btnChoose;
    @BindView(R.id.setGoods)
    StoScanEditText setGoods;
    @BindView(R.id.setOrg)
    StoScanEditText setOrg;
    @BindView(R.id.setMustCount)
    StoScanEditText setMustCount;
    @BindView(R.id.setScanCount)
    StoScanEditText setScanCount;
    @BindView(R.id.tvListTitle2)
    TextView tvListTitle2;
    @BindView(R.id.tvListTitle3)
    TextView tvListTitle3;
    @BindView(R.id.rvOrderList)
    RecyclerView rvOrderList;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.rbTypeInduction)
    StoRadioButton rbTypeInduction;
    @BindView(R.id.rbTypeScan)
    StoRadioButton rbTypeScan;
    @BindView(R.id.ll_rfid_dispatch_scan_type)
    LinearLayout ll_rfid_dispatch_scan_type;
    @BindView(R.id.tvBatchStatus)
    TextView tvBatchStatus;
    @BindView(R.id.ivBatchStatus)
    ImageView ivBatchStatus;

    private RfidDispatchTask task;
    private RfidAdapter adapter;
    private List<RFIDDetailDo> data = new ArrayList<>();
    /**
     * Set from Helper.isBitTrue(71). It shows the mode selector with the scan option and, together
     * with the reader, decides whether this screen can run at all.
     */
    private boolean isSupportScan;
    /**
     * Current input mode. It starts as issupportrfid and is changed by the radio buttons;
     * keycode_scan uses it to choose between the reader and the base scan.
     */
    private boolean isInduction;
    /**
     * Collects non-RFID reads from a batch read for logging. It is replaced with a fresh buffer
     * whenever a batch read is stopped.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    private EditTextDialog editTextDialog;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        setTitle("RFID调拨");
        tvListTitle3.setVisibility(View.GONE);
        tvListTitle2.setText("RFID编号");
        isSupportScan = Helper.isBitTrue(71);
        isInduction = issupportrfid;

        setScanContinue(false);

        // With neither scan support nor a reader there is no way to take input, so the screen
        // closes and skips the rest of setup.
        if (!isSupportScan && stoRFID == null) {
            finish();
            return;
        }

        if (issupportrfid) {
            ivBatchStatus.setVisibility(stoRFID.isSupportBatch() ? View.VISIBLE : View.GONE);
            tvBatchStatus.setVisibility(stoRFID.isSupportBatch() ? View.VISIBLE : View.GONE);
        }
        ll_rfid_dispatch_scan_type.setVisibility(isSupportScan ? View.VISIBLE : View.GONE);
        if (issupportrfid) {
            rbTypeInduction.setChecked(true);
            rbTypeScan.setChecked(false);
        } else {
            rbTypeScan.setChecked(true);
            rbTypeInduction.setChecked(false);
        }
        rbTypeInduction.setVisibility(issupportrfid ? View.VISIBLE : View.GONE);
        tvBatchStatus.setVisibility(issupportrfid ? View.VISIBLE : View.GONE);
        ivBatchStatus.setVisibility(issupportrfid ? View.VISIBLE : View.GONE);
        btnCommit.setVisibility(issupportrfid ? View.VISIBLE : View.GONE);

        adapter = new RfidAdapter(getContext(), getOpCode(), data, this);
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        rvOrderList.setAdapter(adapter);
    }

    @Override
    public void update(RFIDDetailDo rfidDetailDo) {
        // The count comes from the adapter, not from the argument, so callers pass null just to
        // refresh the scanned-count field.
        long hasScanCount = adapter.getHasScanCount();
        if (setScanCount != null) {
            setScanCount.setText(String.valueOf(hasScanCount));
        }
    }

    @OnClick({
            R.id.btn_choose,
            R.id.btn_commit,
            R.id.rbTypeInduction,
            R.id.rbTypeScan
    })
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored.
        if (ViewClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_choose:
                // Another task cannot be chosen while records from the current one are still
                // listed.
                if (!data.isEmpty()) {
                    MyToastUtils.showWarnToast("请先结束当前批次号再操作");
                    return;
                }
                Intent intent = new Intent(getContext(), ChooseTaskActivity.class);
                startActivityForResult(intent, REQ_CODE);
                break;
            case R.id.btn_commit:
                if (task == null) {
                    return;
                }
                // Finishing needs a task and at least one scanned tag.
                if (adapter.getHasScanCount() == 0) {
                    MyToastUtils.showWarnToast("当前批次无数据，不可完结");
                    return;
                }
                commitTask();
                break;
            case R.id.rbTypeInduction:
                rbTypeScan.setChecked(false);
                isInduction = true;
                tvBatchStatus.setVisibility(View.VISIBLE);
                ivBatchStatus.setVisibility(View.VISIBLE);
                btnCommit.setVisibility(View.VISIBLE);
                break;
            case R.id.rbTypeScan:
                rbTypeInduction.setChecked(false);
                isInduction = false;
                tvBatchStatus.setVisibility(View.GONE);
                ivBatchStatus.setVisibility(View.GONE);
                btnCommit.setVisibility(View.GONE);
                // Switching to scan mode stops a running batch read so that tags stop being
                // recorded in the background. It also resets the non-RFID buffer and the batch
                // indicator.
                if (issupportrfid && stoRFID.isConnect()) {
                    if (stoRFID.isSupportBatch()) {
                        if (stoRFID.isBusying()) {
                            LogUtils.print("终止批扫");
                            stoRFID.stop();
                            stringBuffer = new StringBuffer();
                            ivBatchStatus.setBackgroundResource(R.drawable.rfid_batch_close);
                        }
                    }
                }
                break;
        }
    }

    private void commitTask() {
        dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        // Marks the task "EXECUTED" on the server. On success it clears the task fields and the
        // list. Both failure paths dismiss the loading dialog before the default handling runs.
        Call call = RfidEngine.getRfidApi().taskFinish(task.id, "EXECUTED");
        HttpManager.getInstance().execute(call, getRequestId(), new StoLinkResultCallBack<Object>() {
            @Override
            public void success(Object o) {
                dialog.dismiss();
                MyToastUtils.showSuccessToast("批次完结");
                setTask(null);
                adapter.clear();
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                dialog.dismiss();
                super.onFailure(resultCode, resultMsg);
            }

            @Override
            public void onFailure(String networkCode, String msg) {
                dialog.dismiss();
                super.onFailure(networkCode, msg);
            }
        });

    }

    public void setTask(RfidDispatchTask task) {
        this.task = task;
        if (task != null) {
            setDispatchNum.setText(task.id);
            setGoods.setText(task.materialTypeName);
            setOrg.setText(task.toSiteName);
            setMustCount.setText(String.valueOf(task.deliverQuantity));
            // The count is restored from the local store, so a resumed task continues from its
            // earlier tally. For example, with a deliver quantity of 50 and 50 stored records, the
            // finish prompt appears as soon as the task is chosen.
            long countByTaskId = RfidDataSdk.getCountByTaskId(task.id, "1,2,3");
            adapter.setHasScanCount(countByTaskId);
            update(null);
            if (adapter.getHasScanCount() >= task.deliverQuantity) {
                showTips();
            }
        } else {
            setDispatchNum.setText("");
            setGoods.setText("");
            setOrg.setText("");
            setMustCount.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted result that carries data sets the task.
        if (requestCode == REQ_CODE && resultCode == RESULT_OK && data != null) {
            setTask(data.getParcelableExtra(DATA_KEY));
        }
    }

    @Override
    public void parseScanResult(String scanCode) {
        if (TextUtils.isEmpty(scanCode)) {
            return;
        }

        // Codes that fail the RFID format check are rejected with a sound prompt and never
        // recorded.
        if (!StoRuleUtils.isRFID(scanCode)) {
            Helper.showSoundToast("请扫描正确的RFID", false);
            return;
        }
        handlerRfidTag(scanCode);
    }

    @Override
    public void keycode_scan() {
        // No tag may be recorded until a task is chosen.
        if (task == null) {
            Helper.showSoundToast("请选择批次号", false);
            return;
        }

        if (isInduction) {
            if (stoRFID.isConnect()) {
                if (stoRFID.isSupportBatch()) {
                    // On batch-capable readers the key toggles the batch read. If a read is
                    // running it is stopped and reset; otherwise a continuous read starts on a new
                    // thread, and its callback may arrive off the main thread.
                    if (stoRFID.isBusying()) {
                        LogUtils.print("终止批扫");
                        stoRFID.stop();
                        stringBuffer = new StringBuffer();
                        ivBatchStatus.setBackgroundResource(R.drawable.rfid_batch_close);
                    } else {
                        new Thread(() -> {
                            stoRFID.scan(false, (data, dst) -> {
                                LogUtils.print("rfid批扫当前data：" + data);
                                if (StoRuleUtils.isRFID(data)) {
                                    handlerRfidTag(data);
                                } else {
                                    // Non-RFID reads are not recorded; they only accumulate here
                                    // for the log.
                                    stringBuffer.append(data + " , ");
                                    LogUtils.print("rfid批扫不是rfid：" + stringBuffer.toString());
                                }

                            });
                        }).start();

                        // The indicator turns open as soon as the thread is started, not when the
                        // reader confirms it is reading.
                        ivBatchStatus.setBackgroundResource(R.drawable.rfid_batch_open);
                    }
                    // The device vibrates on both starting and stopping a batch read.
                    SoundManager.getInstance(getApplication()).doVibrator();
                } else {
                    // Readers without batch support do one read per key press.
                    stoRFID.scan(true, (data, dst) -> {
                        handlerRfidTag(data);
                    });
                }
            }
        } else {
            super.keycode_scan();
        }
    }


    private void handlerRfidTag(String data) {
        // The task can be cleared by a finish while reads are still arriving, so those reads are
        // dropped here.
        if (TextUtils.isEmpty(data) || task == null) {
            return;
        }

        RFIDDetailDo rfidDetailDo = new RFIDDetailDo();
        rfidDetailDo.setUuid(ScanDataInsertHelper.get32UUID());
        rfidDetailDo.setRfid(data);
        rfidDetailDo.setTaskId(task.id);
        rfidDetailDo.setToSiteCode(task.toSiteCode);
        rfidDetailDo.setOperateType(getOpCode());
        // A non-empty return is the error text of a failed insert.
        String error = RfidDataSdk.insert(rfidDetailDo);
        runOnUiThread(() -> {
            if (!TextUtils.isEmpty(error)) {
                LogUtils.print("插入失败：" + error);
                SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                MyToastUtils.showErrorToast(error);
            } else {
                SoundManager.getInstance(getApplicationContext()).playSound("2");
                adapter.add(rfidDetailDo);
                // The prompt fires only on an exact match with the quantity. With a quantity of 3,
                // the third successful insert prompts, and a fourth insert does not prompt again.
                if (task != null && adapter.getHasScanCount() == task.deliverQuantity) {
                    showTips();
                }
            }
        });
    }


    public void showTips() {
        // The reader is stopped first so that a batch read does not keep adding tags behind the
        // dialog.
        if (issupportrfid) {
            stoRFID.stop();
        }
        // The dialog is kept in a field so onDestroy can dismiss it. "继续" just closes it and
        // leaves the task open.
        editTextDialog = new EditTextDialog(getContext()).builder()
                .setTitle("提示")
                .setMsg("已完成当前批次号任务")
                .setCancelBtn("继续", null)
                .setSureBtn("完结", new EditTextDialog.GetContentClickListener() {
                    @Override
                    public void getContent(String content, EditTextDialog dialog) {
                        commitTask();
                        dialog.dismiss();
                    }
                });
        // The dialog is not shown while the activity is finishing.
        if (!isFinishing()) {
            editTextDialog.show();
        }
    }


    @Override
    public void IBBack() {
        // With no task, back simply leaves. Otherwise the reader is stopped and the operator
        // chooses whether to finish the batch: "不完结" leaves without finishing, and "完结" commits
        // unless no tags were scanned.
        if (task == null) {
            finish();
        } else {
            if (issupportrfid) {
                stoRFID.stop();
                stringBuffer = new StringBuffer();
                ivBatchStatus.setBackgroundResource(R.drawable.rfid_batch_close);
            }
            new EditTextDialog(getContext()).builder()
                    .setTitle("提示")
                    .setMsg("是否完结当前批次号")
                    .setCancelBtn("不完结", new EditTextDialog.GetContentClickListener() {
                        @Override
                        public void getContent(String content, EditTextDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setSureBtn("完结", new EditTextDialog.GetContentClickListener() {
                        @Override
                        public void getContent(String content, EditTextDialog dialog) {
                            if (adapter.getHasScanCount() == 0) {
                                MyToastUtils.showWarnToast("当前批次无数据，不可完结");
                                dialog.dismiss();
                                return;
                            }
                            commitTask();
                            dialog.dismiss();
                        }
                    }).show();
        }
    }


    @Override
    public boolean hasUnUploadData() {
        return !data.isEmpty();
    }

    @Override
    public void afterUploadData() {
        adapter.clearAdapter();
        // After upload the list is emptied and the count is reloaded from the local store, so the
        // shown tally still includes the uploaded tags.
        long countByTaskId = RfidDataSdk.getCountByTaskId(task.id, "1,2,3");
        adapter.setHasScanCount(countByTaskId);
        update(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Open dialogs are dismissed so none outlives the activity's window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (editTextDialog != null && editTextDialog.isShowing()) {
            editTextDialog.dismiss();
        }

        // Any reader activity is stopped when the screen is destroyed.
        if (stoRFID != null) {
            stoRFID.stop();
            stringBuffer = new StringBuffer();
        }

    }


    /**
     * Returns the tags of a task from local "DELIVER" records of the logged-in user with statuses
     * "1,2,3", taking up to 100000 rows from the last 24 hours of server time. The window is
     * 1000*60*60*24 = 86,400,000 ms, which fits in an int. Rows are filtered by task id after the
     * query.
     */
    public List<String> getScanedData(String taskId) {

        List<String> dataList = new ArrayList<>();
        User user = LoginUserManager.getInstance().getUser();
        long serverTime = TimeSyncManager.getInstance(getApplicationContext()).getServerTime();
        List<QueryRfidEntity> query = RfidDataSdk.query(user.getCode(), "", "DELIVER",
                "1,2,3", 0, 100000,
                TimeUtil.getStringByFormat(serverTime - 1000 * 60 * 60 * 24, "yyyy-MM-dd HH:mm:ss"),
                TimeUtil.getStringByFormat(serverTime, "yyyy-MM-dd HH:mm:ss"));
        for (QueryRfidEntity entity : query) {
            if (TextUtils.equals(entity.taskId, taskId)) {
                dataList.add(entity.rfid);
            }
        }
        return dataList;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_rfid_dispatch;
    }

    @Override
    public String getOpCode() {
        // This op code is handed to the adapter and written into every record this screen creates.
        return "DELIVER";
    }


}
