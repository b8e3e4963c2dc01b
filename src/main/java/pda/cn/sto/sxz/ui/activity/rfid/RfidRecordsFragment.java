/*
 * Shows scanned RFID records for one operation code in a selectable list, and lets the user delete
 * a record, open a record's detail screen or re-upload the selected records. The hosting
 * RfidRecordsActivity calls updateUi, which queries the records on an io thread and replaces the
 * adapter data on the main thread, then resets the selection. Selection lives in two places: each
 * entity's isSelect flag, and the shared selectCount and isSelectAll fields. updateBtnCount turns
 * selectCount into the upload button's icon, enabled state and count label. The view fields must
 * be bound before init runs, because initRv uses rvRecord straight away.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.rfid.StoRFIDManager;
import cn.jaldavo.android.rfid.impl.IStoRFID;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.gosdk.RfidDataSdk;
import cn.jaldavo.sxz.core.gosdk.callback.UploadDataCallBack;
import cn.jaldavo.sxz.core.gosdk.model.QueryRfidEntity;
import cn.jaldavo.sxz.core.gosdk.model.UploadResult;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.base.StoFragment;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.StoLinearLayoutManager;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

/**
 * rfid扫描记录列表
 */
public class RfidRecordsFragment extends StoFragment {
    /**
     * The view fields are assigned by RfidRecordsFragment_ViewBinding and set back to null on
     * unbind, which is why updateBtnCount checks ibUpLoad for null.
     */
    RecyclerView rvRecord;
    ImageCenterButton ibUpLoad;
    LinearLayout llSelectAll;
    ImageView ivSelectAll;
    TextView tvSelectAll;
    TextView tvTotalNum;

    /**
     * Created in initRv only when arguments exist; its data list is what select-all, delete and
     * upload read.
     */
    private BaseQuickAdapter<QueryRfidEntity, BaseViewHolder> adapter;
    /**
     * Read from the arguments; updateUi does nothing while it is empty, and it is passed both to
     * the query and to the detail route.
     */
    private String opCode;
    /**
     * Captured when the fragment is constructed; its code limits the query to this user's records.
     */
    private User user = LoginUserManager.getInstance().getUser();
    private boolean isSelectAll = false;
    /**
     * Number of selected rows. It becomes the list size on select-all and 0 when select-all is
     * cleared, and it moves by one on each row tap or on deleting a selected row.
     */
    private int selectCount = 0;

    /**
     * Stores opCode under the key "opCode", which init reads back.
     */
    public static RfidRecordsFragment newInstance(String opCode) {
        Bundle args = new Bundle();
        args.putString("opCode", opCode);
        RfidRecordsFragment fragment = new RfidRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pda_rfid;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Without arguments, neither opCode nor the adapter is set up.
        Bundle bundle = getArguments();
        if (bundle != null) {
            opCode = bundle.getString("opCode");
            initRv();
        }
    }

    @Override
    public void visibleInitData() {
        super.visibleInitData();
        // Asks the host to refresh; the cast assumes the host is a RfidRecordsActivity.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((RfidRecordsActivity) activity).updateUi();
        }
    }


    @Override
    public void setListener() {
        // Flips the flag first so that setSelectAll counts the current rows, then copies the flag
        // onto every row, redraws the list and refreshes the button.
        llSelectAll.setOnClickListener(v -> {
            setSelectAll(!isSelectAll);
            for (QueryRfidEntity queryRfidEntity : adapter.getData()) {
                queryRfidEntity.isSelect = isSelectAll;
            }
            adapter.notifyDataSetChanged();
            updateBtnCount();
        });
    }


    /**
     * Sets only the icon and selectCount; it leaves the rows' isSelect flags alone, so callers
     * change those themselves. With 5 rows, true gives selectCount 5 and false gives 0.
     */
    public void setSelectAll(boolean isSelectAll) {
        this.isSelectAll = isSelectAll;
        ivSelectAll.setImageResource(isSelectAll ? R.drawable.pda_list_radio_sel : R.drawable.pda_list_radio_nor);
        if (this.isSelectAll) {
            selectCount = adapter.getData().size();
        } else {
            selectCount = 0;
        }
    }

    /**
     * With selectCount 0 the button shows the gray icon, is disabled and reads "(0)"; with 3 it
     * shows the white icon, is enabled and reads "(3)".
     */
    private void updateBtnCount() {
        if (ibUpLoad == null) return;
        if (getContext() != null) {
            ibUpLoad.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(selectCount == 0 ? R.drawable.pda_upload_gray : R.drawable.pda_upload_white), null, null, null);
            ibUpLoad.setEnabled(selectCount != 0);
            ibUpLoad.setText(MessageFormat.format("({0})", selectCount));
        }
    }

    /**
     * startTime and endTime are millisecond values formatted as "yyyy-MM-dd HH:mm:ss" for the
     * query, while time is only shown in the tvSelectAll label.
     */
    public void updateUi(String status, String keyword, long startTime, long endTime, String time) {
        if (TextUtils.isEmpty(opCode)) return;
        tvSelectAll.setText(time);
        final CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        // The emitted 1 only starts the chain; the query in map runs on an io thread.
        Observable.just(1)
                .subscribeOn(AndroidSchedulers.mainThread()) // 指定 subscribe() 发生在 Android 主线程
                .observeOn(Schedulers.io()) // 指定 Subscriber 的回调发生在 io 线程
                .map(integer -> {

                    List<QueryRfidEntity> records = RfidDataSdk.query(user.getCode(), keyword, opCode, status, 0L, 100000L,
                            TimeUtil.getStringByFormat(startTime, "yyyy-MM-dd HH:mm:ss"),
                            TimeUtil.getStringByFormat(endTime, "yyyy-MM-dd HH:mm:ss"));
                    // A null result becomes an empty list, so the subscriber can always call size
                    // and setNewData.
                    if (records == null) {
                        records = new ArrayList<>();
                    }
                    LogUtils.print("opCode:" + opCode + "   status:" + status + "   keyword:" + keyword + "   startTime:" + startTime + "   endTime:" + endTime + "   time:" + time + "   数据长度：" + records.size() + "   list:" + GsonUtils.toJson(records));
                    return records;
                })
                .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
                .doFinally(() -> updateBtnCount())
                .compose(bindToLifecycle())
                .subscribe(orderEntities -> {
                    // Replaces the whole list, then clears the select-all state; doFinally then
                    // redraws the button, which on success reads "(0)".
                    adapter.setNewData(orderEntities);
                    tvTotalNum.setText(MessageFormat.format("共 {0} 单", orderEntities.size()));
                    setSelectAll(false);
                    dialog.dismiss();
                }, throwable -> {
                    throwable.printStackTrace();
                    dialog.dismiss();
                });
    }

    private void initRv() {
        rvRecord.setLayoutManager(new StoLinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<QueryRfidEntity, BaseViewHolder>(R.layout.item_rfid_record) {
            @Override
            protected void convert(BaseViewHolder helper, QueryRfidEntity item) {
                // The position is captured when the row is bound, and both the delete and tap
                // listeners use it; delete checks it against the current list size before acting.
                int position = helper.getLayoutPosition();
                ImageView ivSelect = helper.getView(R.id.ivSelect);
                // The radio shows as selected when either select-all or the row's own flag is set.
                ivSelect.setBackgroundResource(!isSelectAll && !item.isSelect ? R.drawable.pda_list_radio_nor : R.drawable.pda_list_radio_sel);
                helper.setText(R.id.tvOrderNum, item.rfid);
                helper.setText(R.id.tvTime, TimeUtil.getStringByFormat(item.opTime, "MM-dd HH:mm"));
                helper.setText(R.id.tvName, "扫描员：" + item.userName);
                LinearLayout llUploadFailedReason = helper.getView(R.id.llUploadFailedReason);
                View ivDelete = helper.getView(R.id.ivDelete);
                // Status "3" shows the failure reason and the delete icon, "1" shows only the
                // delete icon, and "2" hides both; any other value changes neither the visibility
                // nor the status text.
                if (TextUtils.equals(item.status, "3")) {
                    llUploadFailedReason.setVisibility(View.VISIBLE);
                    ivDelete.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvReason, item.upFail);
                    helper.setText(R.id.tvStatus, "上传失败");
                } else if (TextUtils.equals(item.status, "1")) {
                    llUploadFailedReason.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvStatus, "未上传");
                } else if (TextUtils.equals(item.status, "2")) {
                    llUploadFailedReason.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.GONE);
                    helper.setText(R.id.tvStatus, "上传成功");
                }
                // After confirmation, an empty result from deleteByUuid counts as success. The row
                // is removed, selectCount drops if the row was selected, and a MessageEvent
                // carrying 1 is posted; a non-empty result is shown as a toast instead.
                helper.getView(R.id.ivDelete).setOnClickListener(v ->
                        PdaDialogHelper.showCommonDialog(getContext(), "确定删除?", (content, dialog) -> {
                            if (position < adapter.getData().size() && position >= 0) {
                                String result = RfidDataSdk.deleteByUuid(item.uuid);
                                if (TextUtils.isEmpty(result)) {
                                    adapter.remove(position);
                                    if (item.isSelect) {
                                        selectCount--;
                                        updateBtnCount();
                                    }
                                    EventBus.getDefault().post(new MessageEvent<>(1));
                                } else {
                                    Helper.showSoundToast(result, false);
                                }
                            }
                            dialog.dismiss();
                        }));
                // Deselecting a row also clears isSelectAll and its icon, but selecting the last
                // unselected row does not set isSelectAll.
                helper.itemView.setOnClickListener(v -> {
                    item.isSelect = !item.isSelect;
                    if (item.isSelect) {
                        selectCount++;
                    } else {
                        selectCount--;
                        isSelectAll = false;
                        ivSelectAll.setImageResource(isSelectAll ? R.drawable.pda_list_radio_sel : R.drawable.pda_list_radio_nor);
                    }
                    updateBtnCount();
                    adapter.notifyItemChanged(position);
                });
                // Opens the detail route with this screen's opCode and the row's uuid.
                helper.getView(R.id.llDrafts)
                        .setOnClickListener(v -> ARouter.getInstance()
                        .build("/data/scan/detail")
                                .withString("opCode", opCode)
                        .withString("uuid", item.uuid)
                        .navigation()
                );

            }
        };
        rvRecord.setAdapter(adapter);
    }

    public void onViewClicked(View view) {
        // Rapid repeated clicks are ignored.
        if (ViewClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ibBack:
                if (getContext() != null) {
                    getContext().finish();
                }
                break;
            case R.id.ibUpLoad:
                if (getContext() == null) return;
                // Upload needs a network connection and a confirmation; without a network, only
                // the offline toast is shown.
                if (NetUtils.haveNetwork(getContext())) {
                    PdaDialogHelper.showCommonDialog(getContext(), "确定重传当前选中的数据吗?", (content, dialog) -> {
                        upLoadSelectData();
                        dialog.dismiss();
                    });
                } else {
                    Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
                }
                break;
            case R.id.idHome: {
                if (getContext() == null) return;
                // Stops the reader, disconnects it only if it is connected, and releases it,
                // before finishing all activities and opening the home route.
                IStoRFID stoRFID = StoRFIDManager.getInstance(getContext()).getStoRFID();
                if (stoRFID != null) {
                    stoRFID.stop();
                    if (stoRFID.isConnect()) {
                        stoRFID.disconnect();
                    }
                    stoRFID.release();
                }
                HttpManager.getInstance().finishAllActivity();
                ARouter.getInstance().build("/home/main").navigation();
            }
            break;
            default:
                break;
        }
    }


    /**
     * 批量上传订单
     */
    private void upLoadSelectData() {
        // Collects uuids from the rows' isSelect flags rather than from selectCount.
        List<String> list = new ArrayList<>();
        for (QueryRfidEntity bean : adapter.getData()) {
            if (bean.isSelect) {
                list.add(bean.uuid);
            }
        }
        LogUtils.print("select :" + list.size());
        // Nothing selected gives an error toast, and no dialog or upload follows.
        if (list.isEmpty()) {
            MyToastUtils.showErrorToast("请选择数据");
            return;
        }
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext(), "上传中..");
        commonLoadingDialog.show();
        // On uploadFinish a success toast appears and the host reruns its refresh, which reloads
        // the list through updateUi. finish closes the loading dialog, and failed shows the
        // returned message.
        RfidDataSdk.upload(list, new UploadDataCallBack() {
            @Override
            public void uploadFinish(List<String> uuids, UploadResult result) {
                MyToastUtils.showSuccessToast(getString(R.string.pda_upload_success));
                if (getContext() instanceof RfidRecordsActivity) {
                    ((RfidRecordsActivity) getContext()).updateUi();
                }
            }

            @Override
            public void finish() {
                commonLoadingDialog.dismiss();
            }

            @Override
            public void failed(String message) {
                MyToastUtils.showErrorToast(message);
            }
        });

    }
}
