/*
 * Runs the sign-off scanning screen (op code "795"). Once a signer is chosen, each scanned waybill
 * becomes a record stamped with that signer and the logged-in employee. The record goes to the top
 * of a list trimmed to 50 rows and adds to the not-uploaded count. Any row can take a photo; when
 * the picture uploads, its paths are written into the record and saved through ScanDataSdk, unless
 * the record's status is "2". The signer name is kept per employee under one preference key:
 * restored at startup, replaced by the selection screen's result and cleared by a matching
 * deletion event. A networked upload that includes "DS" or "DF" records first shows them in a
 * confirmation dialog and runs only after confirm.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.base.StoPhotoActivity;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import domain.DetailDo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.bean.PictureBean;
import pda.cn.sto.sxz.bean.ScanCodeBean;
import pda.cn.sto.sxz.bean.UpLoadRecordBean;
import pda.cn.sto.sxz.manager.ScanControlManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.PhotoDialog;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.SignConfirmDialog;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.SelectUploadToScan;
import pda.cn.sto.sxz.utils.StoRuleUtils;

@Route(path = "/scan/sign")
public class PdaSignActivity extends BaseScanActivity {

    /**
     * Key under which the chosen signer name is stored in the per-employee preference store opened
     * in init.
     */
    private static final String scanSignName = "scanSignName";
    PdaScanDataAdapter adapter;
    /**
     * Pending to-scan records; when this is non-null, cancelling the signer selection brings up a
     * prompt to choose again.
     */
    public ArrayList<UpLoadRecordBean> pda_upLoadRecord;

    /**
     * An empty signName makes toastHint fail, so scanning stops until a signer is chosen.
     */
    private String signName, empCode, empName;
    RecyclerView rvOrderList;
    StoScanEditText etWayBillNum;
    TextView tvSigner;
    LinearLayout llSelectSigner;
    TextView tvListTitle3;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        setTitle(getString(R.string.pda_sign));
        // The header holds the signer picker and the waybill field; it is inflated without a
        // parent and attached as the adapter header below.
        View view = View.inflate(getContext(), R.layout.pda_sign_bill_head_view, null);
        initHeaderViewId(view);

        tvListTitle3.setText("照片");
        // Focus goes to the signer row instead of the waybill field when the screen opens.
        etWayBillNum.clearFocus();
        llSelectSigner.requestFocus();

        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new PdaScanDataAdapter(PdaScanDataAdapter.AdapterTypeEnum.SHOW_PHOTO.getType());

        // Lowers both the not-uploaded and current-scan counters by one and refreshes the
        // not-uploaded display, the reverse of the increments in adapterUpdate.
        adapter.setUpdateCount(itemObj -> {
            noLoadCount--;
            currentScanCount--;
            setUnUploadCount(noLoadCount);
        });
        adapter.setTakePhotoListener(position -> {
            // Scanning is turned off while the photo dialog is up.
            scanOff();
            showDefaultPhotoDialog(new StoPhotoActivity.OnPhotoFileListener() {
                @Override
                public void photoFile(File photoFile) {

                    // The row position captured at tap time ties the returned photo to its record;
                    // the record's "yyyy-MM-dd HH:mm:ss" op time is parsed to a long before the
                    // upload.
                    DetailDo detailDo = adapter.getData().get(position).detailDo;
                    long opTime = TimeUtils.getTimeByString(detailDo.getOpTime(), "yyyy-MM-dd HH:mm:ss");
                    uploadPic(photoFile.getAbsolutePath(), position,
                            detailDo.getWaybillNo(),
                            getOpCode(), opTime);
                }
            });
        });

        adapter.setHeaderView(view);
        rvOrderList.setAdapter(adapter);

        // Falls back to LoginUserManager; if there is still no user, the screen closes before any
        // employee data or preferences are read.
        if (loginUser == null) loginUser = LoginUserManager.getInstance().getUser();
        if (loginUser == null) {
            MyToastUtils.showErrorToast("员工信息获取异常，请重新打开界面");
            finish();
            return;
        }
        empCode = loginUser.getCode();
        empName = loginUser.getRealName();
        // Preferences are opened per employee code, so each employee keeps a separate last signer.
        instance = SPUtils.getInstance(getContext(), empCode);


        pda_upLoadRecord = SelectUploadToScan.getToScanList();
        // With no pending to-scan records, the saved signer is restored; otherwise the selection
        // screen opens at once.
        if (pda_upLoadRecord == null || pda_upLoadRecord.size() <= 0) {
            signName = instance.getString(scanSignName);
            tvSigner.setText(signName);
        } else {
            goSelectNeedParameter();
        }
    }

    private void initHeaderViewId(View view) {
        llSelectSigner = view.findViewById(R.id.llSelectSigner);
        tvSigner = view.findViewById(R.id.tvSigner);
        tvListTitle3 = view.findViewById(R.id.tvListTitle3);
        etWayBillNum = view.findViewById(R.id.etWayBillNum);

        tvListTitle3.setText("照片");
        view.findViewById(R.id.llSelectSigner).setOnClickListener(v -> {
            // Records an analytics event before opening the signer selection.
            MobclickAgent.onEvent(getContext(),"w1_pu_018");
            goSelectNeedParameter();
        });
    }

    @Override
    public void setListener() {
        // Typed waybills go straight to parseBill with a null weight, without the checks done in
        // parseScanResult.
        etWayBillNum.setEditScanListener(waybill -> parseBill(waybill,null,etWayBillNum));

        getActivityResult((requestCode, data) -> {
            // Null data means the selection returned nothing; the prompt, which reuses the signer
            // field's hint as its message, appears only when a pending list exists.
            if (data == null) {
                if (pda_upLoadRecord == null) {
                    return;
                }
                PdaDialogHelper.showCommonDialog(getContext(),
                        "提示", tvSigner.getHint().toString(),
                        "取消", null,
                        "去选择", (s, dialog) -> {
                            goSelectNeedParameter();
                            dialog.dismiss();
                        });
                return;
            }
            // 1007 is the request code used by goSelectNeedParameter; the chosen name is saved
            // before it is shown, so it survives a restart.
            if (requestCode == 1007) {
                signName = data.getStringExtra("pda_select_sign");
                instance.put(scanSignName, signName);
                tvSigner.setText(signName);
            }
        });
    }

    @Override
    public String getOpCode() {
        // Operation code passed to the photo upload and to the scan-control check.
        return "795";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public String getRouterUrl() {
        return "/scan/sign";
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }


    /**
     * Gates parseScanResult: with no signer it plays a sound toast and returns false.
     */
    private boolean toastHint() {
        if (TextUtils.isEmpty(signName)) {
            Helper.showSoundToast("请选择签收人", false);
            return false;
        }
        return true;
    }

    @Override
    public void uploadPicSuccess(PictureBean bean, int position) {
        super.uploadPicSuccess(bean, position);

        List<ScanDataEntity> adapterData = adapter.getData();
        // The position may no longer exist when the upload finishes, for example after the list
        // was trimmed, so out-of-range positions are ignored.
        if (adapterData.isEmpty()) return;
        if (adapterData.size() <= position) return;

        ScanDataEntity scanDataEntity = adapterData.get(position);
        // status "2": record has already been uploaded
        if (TextUtils.equals(scanDataEntity.detailDo.getStatus(), "2")) {
            MyToastUtils.showErrorToast(scanDataEntity.detailDo.getWaybillNo() + "已上传，无法更新图片");
            return;
        }
        // Emits on the io scheduler and maps to an unused empty string; the subscriber then runs
        // on the main thread, updates the row and persists the record.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .map(a -> {
                    return "";
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    scanDataEntity.detailDo.setSignoffImg(bean.getOssPath());
                    scanDataEntity.detailDo.setLocalImgPath(bean.getLocalPath());
                    adapter.setData(position, scanDataEntity);
                    ScanDataSdk.updateScanData(scanDataEntity.detailDo);
                }, Throwable::printStackTrace);
    }


    @Override
    public void parseScanResult(String barCodeResult) {
        if (TextUtils.isEmpty(barCodeResult)) return;

        // When flag bit 20 is set, scanning requires a network connection.
        if (Helper.isBitTrue(20) && !NetUtils.haveNetwork(getContext())) {
            Helper.showSoundToast("无网络，不能进行扫描", false);
            return;
        }
        if (!toastHint()) return;
        // Bag numbers are rejected here; only waybill numbers reach parseBill.
        boolean bagBill = StoRuleUtils.isBagNoJava(barCodeResult);
        if (bagBill)
            Helper.showSoundToast("该扫描界面不能处理包号", false);
        else
            parseBill(barCodeResult,null,etWayBillNum);
    }


    private void goSelectNeedParameter() {
        // Request code 1007 is the one matched in the result handler set up in setListener.
        ARouter.getInstance().build("/scan/sign/selectSigner").navigation(getContext(), 1007);
    }

    @Override
    public void showDefaultPhotoDialog(StoPhotoActivity.OnPhotoFileListener onPhotoFileListener) {
        // Stored on the base class so the photo produced after the permission check reaches this
        // listener.
        this.onPhotoFileListener = onPhotoFileListener;
        PhotoDialog.show(getContext(), new PhotoDialog.PhotoClickListener() {
            @Override
            public void camera() {
                checkPhotoPermission(String.valueOf(TAKE_PHOTO));
            }

            @Override
            public void photo() {
                checkPhotoPermission(String.valueOf(PICK_PHOTO));
            }
        });
    }

    @Override
    protected ScanDataEntity getScanDataEntity(String waybillNo, String weight) {
        ScanDataEntity scanDataEntity = super.getScanDataEntity(waybillNo, weight);

        // Every new record carries the current signer and the logged-in employee.
        scanDataEntity.detailDo.setRecieverSignoff(signName);

        scanDataEntity.detailDo.setEmpCode(empCode);
        scanDataEntity.detailDo.setEmpName(empName);
        return scanDataEntity;
    }

    @Override
    public void ok(ScanDataEntity scanDataEntity) {
        // After the base handling, the row is added to the list, then a scan-control check for the
        // waybill runs and can show the describe dialog.
        super.ok(scanDataEntity);
        adapterUpdate(scanDataEntity);
        ScanControlManager.scanControlCheckByOpCode(getRequestId(),
                scanDataEntity.detailDo.getWaybillNo(), getOpCode(), orgType,
                this::showDescribeDialog);
    }

    private void adapterUpdate(ScanDataEntity scanDataEntity) {
        // getData returns the adapter's backing list, so the size check sees the insert. Example:
        // 50 rows, add one gives 51 > 50, so index 50 (the oldest) is removed. The counters still
        // grow.
        List<ScanDataEntity> scanDataEntities = adapter.getData();
        adapter.addData(0, scanDataEntity);
        if (scanDataEntities.size() > 50)
            adapter.remove(50);
        noLoadCount++;
        setUnUploadCount(noLoadCount);
        currentScanCount++;
        adapter.notifyDataSort(currentScanCount);
    }


    @Override
    public List upLoadData() {
        // The upload source is the adapter rows, so only records still in the list are included.
        return adapter.getData();
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    public void IBUpLoad() {
        // Offline, the base upload runs directly with no confirmation.
        if (!NetUtils.haveNetwork(getContext())) {
            super.IBUpLoad();
            return;
        }
        List<ScanCodeBean> codBeans = new ArrayList<>();
        // "DS" records are flagged COD with their amount, and "DF" records are flagged
        // freight-collect; other business types are left out of the dialog.
        for (ScanDataEntity scanDataEntity : adapter.getData()) {
            DetailDo detailDo = scanDataEntity.detailDo;
            String businessType = detailDo.getBusinessType();
            if (TextUtils.equals(businessType, "DS")) {
                ScanCodeBean codBean = new ScanCodeBean();
                codBean.setWaybillNo(detailDo.getWaybillNo());
                codBean.setCod(true);
                codBean.setCodAmount(detailDo.getAmountPrice());
                codBeans.add(codBean);
            } else if (TextUtils.equals(businessType, "DF")) {
                ScanCodeBean codBean = new ScanCodeBean();
                codBean.setWaybillNo(detailDo.getWaybillNo());
                codBean.setFreightCollect(true);
                codBean.setFreightCollectAmount(detailDo.getAmountPrice());
                codBeans.add(codBean);
            }
        }
        // With no such records, nothing needs confirming.
        if (codBeans.isEmpty()) {
            super.IBUpLoad();
            return;
        }
        SignConfirmDialog dialog = new SignConfirmDialog(getContext(), codBeans);
        dialog.show();
        dialog.setOnResultListener(new SignConfirmDialog.OnResultListener() {
            @Override
            public void onConfirm() {
                // Only confirm starts the upload; cancel leaves the records as they are.
                PdaSignActivity.super.IBUpLoad();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void eventMain(MessageEvent messageEvent) {
        super.eventMain(messageEvent);
        // request code 5: a signer was deleted
        if (messageEvent.requestCode == 5) {
            // The deletion event carries the signer name; the signer is cleared only when it
            // matches the one shown, and the stored value is cleared too so it is not restored
            // later.
            String signerName = (String) messageEvent.data;
            if (TextUtils.equals(tvSigner.getText().toString(), signerName)) {
                signName = "";
                tvSigner.setText("");
                instance.put(scanSignName, "");
            }
        }
    }
}
