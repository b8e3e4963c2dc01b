/*
 * Runs a dispatch scan screen. A dispatcher is chosen from a selection screen, from a cached
 * choice, or by scanning a 10-character employee code, and each scanned waybill then becomes a
 * record stamped with that dispatcher, a replaceOp value and, in area mode, a delivery-area
 * segment code. Scans go through parseDispatchBill to the base parseBill; the overridden
 * getScanDataEntity stamps each record, and ok adds it to a list capped at 50 and may run a
 * scan-control check. The fields replaceOp and diapatchAreaCode are shared state, set by the radio
 * buttons and the area dialog and read each time a record is built. Choosing a dispatcher clears
 * the area and, in area mode, reloads the area list from the server.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.db.engine.EmployeeDbEngine;
import cn.jaldavo.db.table.basedata.Employee;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.model.QueryEntity;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.ReqBodyWrapper;
import com.jaldavo.common.http.StoResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.SPUtils;

import domain.DetailDo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.bean.PictureBean;
import pda.cn.sto.sxz.bean.ScanCodeBean;
import pda.cn.sto.sxz.bean.UpLoadRecordBean;
import pda.cn.sto.sxz.bean.pre.DeliveryAreaBean;
import pda.cn.sto.sxz.engine.StoApi;
import pda.cn.sto.sxz.manager.ScanControlManager;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.dialog.SelectDeliveryAreaDialog;
import pda.cn.sto.sxz.ui.dialog.SmallPictureDialog;
import pda.cn.sto.sxz.ui.pdaview.PdaSwitchLayout;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.SignConfirmDialog;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.SelectUploadToScan;
import pda.cn.sto.sxz.utils.StoRuleUtils;

import retrofit2.Call;

@Route(path = "/scan/dispatch")
public class PdaDispatchActivity extends BaseScanActivity {

    /**
     * Shows the chosen dispatcher's name. getScanDataEntity copies this text into each record's
     * employee name, so it is always set together with dispatchEmpCode.
     */
    TextView tvDispatcher;
    StoScanEditText etWayBillNum;
    TextView tvListTitle3;
    /**
     * When checked, records get refId "1" and the missing-arrival message from the scan-control
     * check is dropped. The switch is shown only when Helper.isBitTrue(66) is true.
     */
    PdaSwitchLayout switcharriveDispatch;  //代替到件登记

    /**
     * These four buttons work as one group by hand: each click handler unchecks the other three
     * and sets replaceOp. rbNormal1 and rbNormal2 show only in normal mode, rbArea1 and rbArea2
     * only in area mode.
     */
    StoRadioButton rbNormal1;
    StoRadioButton rbNormal2;
    StoRadioButton rbArea1;
    StoRadioButton rbArea2;
    LinearLayout llArea;
    View viewLine;
    TextView tvArea; //当前三段码：区域码 网点名
    RecyclerView rvOrderList;
    //adapter
    PdaScanDataAdapter adapter;
    /**
     * Records handed over by SelectUploadToScan.getToScanList(). When this list is non-empty at
     * start, init opens the dispatcher selection screen instead of restoring the cached
     * dispatcher.
     */
    public ArrayList<UpLoadRecordBean> pda_upLoadRecord;

    /**
     * Null or empty means no dispatcher is chosen. toastHint then blocks waybill scans, and
     * queryDeliveryArea does not send its request.
     */
    private String dispatchEmpCode = null;  //派件员
    /**
     * Written into every record. It is 0 or 1 from the normal buttons and 4 from rbArea1. After an
     * area is confirmed in the dialog it is 2, or 3 for the auto-match entry. Only 2 copies
     * diapatchAreaCode into the record, and 0 makes per-row segment edits do nothing.
     */
    private int replaceOp = 0;
    /**
     * Areas of the current dispatcher, possibly led by a synthetic auto-match header. It is
     * emptied on each dispatcher change and refilled only by queryDeliveryArea.
     */
    private List<DeliveryAreaBean> areaList = new ArrayList<>();
    /**
     * Area id given to the synthetic auto-match entry, so onConfirm can tell it apart from the
     * areas the server returns.
     */
    private String tempId = "8888";
    /**
     * Segment code picked in the area dialog. It is cleared when the dispatcher changes or rbArea2
     * is clicked, and toastHint requires it while rbArea2 is checked.
     */
    private String diapatchAreaCode = ""; //派件区域码
    private final EmployeeDbEngine employeeDbEngine = DbEngineUtils.getCommonDbEngine(EmployeeDbEngine.class);
    /**
     * Filled by ARouter in init. When true, the screen shows the three-code column, the area
     * buttons and the area list. When false, it shows normal dispatch with a photo column.
     */
    @Autowired
    boolean areaDispatchMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public String getRouterUrl() {
        return "/scan/dispatch";
    }

    @Override
    public String getOpCode() {
        return "710";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Injection must run before areaDispatchMode is read below, or the field keeps its default
        // of false.
        ARouter.getInstance().inject(this);
        // The per-user preferences below need a logged-in user, so without one the screen sends
        // the user to login and closes.
        if (loginUser == null) {
            ARouter.getInstance().build("/user/login").navigation();
            finish();
            return;
        }
        // Preferences are keyed by the user's code, so the dispatch sub-mode and the cached
        // dispatcher are remembered per user.
        instance = SPUtils.getInstance(getContext(), loginUser.getCode());
        setTitle(getString(areaDispatchMode ? R.string.pda_area_dispatch : R.string.pda_normal_dispatch));

        View headerView = View.inflate(getContext(), R.layout.pda_dispatch_head_view, null);
        initHeaderViewId(headerView);
        rbNormal1.setVisibility(areaDispatchMode ? View.GONE : View.VISIBLE);
        rbNormal2.setVisibility(areaDispatchMode ? View.GONE : View.VISIBLE);
        rbArea1.setVisibility(areaDispatchMode ? View.VISIBLE : View.GONE);
        rbArea2.setVisibility(areaDispatchMode ? View.VISIBLE : View.GONE);
        // Both modes start with no area picked, so a segment from an earlier session is never
        // reused.
        diapatchAreaCode = "";
        tvArea.setText("");
        if (areaDispatchMode) {
            // dispatchMode holds the last area sub-mode the user picked. true restores rbArea2
            // with the area row visible, and replaceOp stays 0 until an area is confirmed. false
            // restores rbArea1 with replaceOp 4.
            if (instance.getBoolean("dispatchMode")) {
                rbArea2.setChecked(true);
                llArea.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            } else {
                rbArea1.setChecked(true);
                replaceOp = 4;
                llArea.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }
        } else {
            rbNormal1.setChecked(true);
            replaceOp = 0;
            llArea.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
        tvListTitle3.setText("三段码");
        tvListTitle3.setVisibility(areaDispatchMode ? View.VISIBLE : View.GONE);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));

        //适配器设置
        PdaScanDataAdapter.AdapterTypeEnum type = areaDispatchMode ? PdaScanDataAdapter.AdapterTypeEnum.SHOW_THREE_CODE : PdaScanDataAdapter.AdapterTypeEnum.SHOW_PHOTO;
        adapter = new PdaScanDataAdapter(type.getType());

        // Runs when the adapter drops a record. It lowers both counters to mirror the increments
        // in adapterUpdate, so the unuploaded count stays in step.
        adapter.setUpdateCount(entity -> {
            noLoadCount = noLoadCount - 1;
            currentScanCount = currentScanCount - 1;
            setUnUploadCount(noLoadCount);
        });

        adapter.setTakePhotoListener(position -> {
            // Scanning is switched off while the photo dialog is open, so a stray scan cannot add
            // rows. The confirmed bitmap is then saved and uploaded for that row.
            scanOff();
            showDefaultPhotoDialog(new SmallPictureDialog.onResult<Bitmap>() {
                @Override
                public void onResult(Bitmap img, String data) {
                    uploadPic(img, position);
                }
            });
        });

        //修改三段码
        adapter.setChangeThirdNo(item -> {
            // With replaceOp 0 the tap is ignored. A value of 1 from rbNormal2 still reaches the
            // checks below.
            if (replaceOp == 0) {
                return;
            }
            //此处查一下库如果已经勾选上传，则提示不能修改
            QueryEntity queryEntity = ScanDataSdk.queryByUuid(item.detailDo.getUuid());
            LogUtils.print("派件区域名称 1:" + item.detailDo.getStatus() + "  2:" + queryEntity.status);
            if (TextUtils.equals(queryEntity.status, "2")) {
                MyToastUtils.showErrorToast(item.detailDo.getWaybillNo() + "已上传，无法修改三段码");
                return;
            }
            if (ListUtils.isEmpty(areaList)) {
                MyToastUtils.showWarnToast(getString(R.string.pda_donot_support_3lean));
                return;
            }

            modifyThreeCodeDialog(item);
        });
        // The header holds every control bound in initHeaderViewId, so those controls scroll with
        // the list.
        adapter.addHeaderView(headerView);
        rvOrderList.setAdapter(adapter);

        if (loginUser == null) {
            loginUser = LoginUserManager.getInstance().getUser();
            if (loginUser == null) {
                MyToastUtils.showErrorToast("员工信息获取异常，请重新登录尝试");
                return;
            }
        }
        // Pending records take priority. The selection screen opens, and its result comes back
        // under request code 1006 in setListener.
        pda_upLoadRecord = SelectUploadToScan.getToScanList();
        if (pda_upLoadRecord != null && pda_upLoadRecord.size() > 0) {
            goSelectNeedParameter();
        } else {
            String json = instance.getString("dispatchSelect");
            LogUtils.print("派件员sp:get:" + json);
            if (!TextUtils.isEmpty(json)) {

                //否则查询库看有没有 有的话自动检测实名认证，没有显示默认的
                Employee dispatchCacheBean = GsonUtils.fromJson(json, Employee.class);
                Employee employee = null;
                // A cached dispatcher whose flag is not "1" is reloaded from the database to get
                // current certification data. If the flag is "1" or the database has no row, the
                // cached copy is used. Example: cached flag "0" and a stored row exist, so the
                // stored row goes to setEmployeeInfo, which runs the real-name check again.
                if (dispatchCacheBean != null && !"1".equals(dispatchCacheBean.getIsRealNameCertification())) {
                    //如果已认证 不走查询库 直接用缓存的
                    //否则走查询库
                    employee = employeeDbEngine.load(dispatchCacheBean.getEmpCode());
                }
                if (employee == null) {
                    setEmployeeInfo(dispatchCacheBean);
                } else {
                    setEmployeeInfo(employee);
                }
            }
        }
    }

    private void initHeaderViewId(View headerView) {
        // Every field below lives in the header, so this binding must run before any other method
        // touches them.
        tvDispatcher = headerView.findViewById(R.id.tvDispatcher);
        etWayBillNum = headerView.findViewById(R.id.etWayBillNum);
        tvListTitle3 = headerView.findViewById(R.id.tvListTitle3);
        switcharriveDispatch = headerView.findViewById(R.id.switcharriveDispatch);
        rbNormal1 = headerView.findViewById(R.id.rbNormal1);
        rbNormal2 = headerView.findViewById(R.id.rbNormal2);
        rbArea1 = headerView.findViewById(R.id.rbArea1);
        rbArea2 = headerView.findViewById(R.id.rbArea2);
        llArea = headerView.findViewById(R.id.llArea);
        viewLine = headerView.findViewById(R.id.viewLine);
        tvArea = headerView.findViewById(R.id.tvArea);

        switcharriveDispatch.setVisibility(Helper.isBitTrue(66) ? View.VISIBLE : View.GONE);
        // Tapping the dispatcher row opens the selection screen, whose result comes back under
        // 1006.
        headerView.findViewById(R.id.llDispatcher).setOnClickListener(view -> goSelectNeedParameter());
    }

    @Override
    public void setListener() {
        // Text typed or scanned into the field goes straight to parseDispatchBill. It skips the
        // area-list check that parseScanResult adds for hardware scans.
        if (etWayBillNum != null) etWayBillNum.setEditScanListener(data -> parseDispatchBill(data));
        switcharriveDispatch.setSwitchOnClickListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Only shows a notice. The checked state itself is read later by getScanDataEntity
                // and ok.
                PdaDialogHelper.showOneActionDialog(PdaDispatchActivity.this, "开启会生成到件记录", "我知道了");
            }
        });

        rbNormal1.setOnClickListener(v -> {
            replaceOp = 0;
            rbNormal2.setChecked(false);
            rbArea1.setChecked(false);
            rbArea2.setChecked(false);
            llArea.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        });
        rbNormal2.setOnClickListener(v -> {
            replaceOp = 1;
            rbNormal1.setChecked(false);
            rbArea1.setChecked(false);
            rbArea2.setChecked(false);
            llArea.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        });
        rbArea1.setOnClickListener(v -> {
            replaceOp = 4;
            rbNormal1.setChecked(false);
            rbNormal2.setChecked(false);
            rbArea2.setChecked(false);
            llArea.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            // Saving false lets init restore the rbArea1 sub-mode the next time the screen opens.
            instance.put("dispatchMode", false);
        });
        // replaceOp is left unchanged here and the area is cleared. toastHint then blocks scans
        // until onConfirm in the area dialog sets both the code and replaceOp.
        rbArea2.setOnClickListener(v -> {
            rbNormal1.setChecked(false);
            rbNormal2.setChecked(false);
            rbArea1.setChecked(false);
            llArea.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            instance.put("dispatchMode", true);
            diapatchAreaCode = "";
            tvArea.setText("");
        });
        llArea.setOnClickListener(view -> {
            if (ListUtils.isEmpty(areaList)) {
                MyToastUtils.showWarnToast(getString(R.string.pda_donot_support_3lean));
                return;
            }
            // Passing null opens the dialog for the screen-wide area, with the auto-match entry
            // kept in the list.
            modifyThreeCodeDialog(null);
        });
        getActivityResult((requestCode, data) -> {
            if (data == null) {
                return;
            }
            // 1006 matches the request code in goSelectNeedParameter. The returned employee goes
            // through setEmployeeInfo, and so through the real-name check.
            switch (requestCode) {
                case 1006:
                    setEmployeeInfo(data.getParcelableExtra("pda_select_dispatch"));
                    break;
            }
        });
    }

    @Override
    public void parseScanResult(String data) {
        // In area mode every scan is refused until queryDeliveryArea has filled areaList for a
        // chosen dispatcher.
        if (areaDispatchMode) {
            if (ListUtils.isEmpty(areaList)) {
                MyToastUtils.showWarnToast(getString(R.string.pda_donot_support_3lean));
                return;
            }
        }
        parseDispatchBill(data);
    }

    @Override
    protected ScanDataEntity getScanDataEntity(String wayBillNo, String weight) {
        LogUtils.print("派件replaceOp：" + replaceOp + "  replacedeliverycodecode:" + diapatchAreaCode);
        ScanDataEntity scanDataEntity = super.getScanDataEntity(wayBillNo, weight);
        // refId "1" marks records made while the arrival switch is on.
        if (switcharriveDispatch.isChecked()) {

            scanDataEntity.detailDo.setRefId("1");
        }
        scanDataEntity.detailDo.setReplaceOp(String.valueOf(replaceOp));
        scanDataEntity.detailDo.setEmpCode(dispatchEmpCode);
        scanDataEntity.detailDo.setEmpName(tvDispatcher.getText().toString());
        // Only replaceOp 2 carries the picked segment. With 3, the auto-match case, no replacement
        // code is set here.
        if (replaceOp == 2) {
            scanDataEntity.detailDo.setReplaceDeliveryCode(diapatchAreaCode);
        }
        return scanDataEntity;
    }

    @Override
    public void ok(ScanDataEntity scanData) {
        super.ok(scanData);
        // The row is added before the network test, so offline scans still show in the list. The
        // scan-control query runs only when online.
        adapterUpdate(scanData);
        if (!NetUtils.haveNetwork(getContext())) return;
        ScanControlManager.scanControlCheckByOpCode(getRequestId(),
                scanData.detailDo.getWaybillNo(),
                getOpCode(),
                orgType,
                s -> {
                    // With the arrival switch on, the missing-arrival message is dropped silently.
                    // Otherwise that message also plays sound "14", and every other message
                    // reaches the dialog.
                    if (switcharriveDispatch.isChecked() && s.contains("此单号无到件记录")) {
                        return;
                    }
                    if (s.contains("此单号无到件记录")) {
                        SoundManager.getInstance(SxzPdaApp.getAppInstance()).playSound("14");
                    }
                    showDescribeDialog(s);
                });
    }

    @Override
    public List upLoadData() {
        return adapter.getData();
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    public void IBUpLoad() {
        // Offline, the base upload runs at once with no confirmation.
        if (!NetUtils.haveNetwork(getContext())) {
            super.IBUpLoad();
        } else {
            List<ScanCodeBean> scanCodeBeans = new ArrayList<>();
            List<ScanDataEntity> datas = adapter.getData();
            // Only records with business type DS or DF are gathered. Example: one DS row and one
            // row of another type give a dialog listing one waybill.
            for (ScanDataEntity entity : datas) {
                DetailDo detailDo = entity.detailDo;
                String businessType = detailDo.getBusinessType();
                if (TextUtils.equals(businessType, "DS")) {
                    ScanCodeBean cod = new ScanCodeBean();
                    cod.setWaybillNo(detailDo.getWaybillNo());
                    cod.setCod(true);
                    cod.setCodAmount(detailDo.getAmountPrice());
                    scanCodeBeans.add(cod);
                } else if (TextUtils.equals(businessType, "DF")) {
                    ScanCodeBean cod = new ScanCodeBean();
                    cod.setWaybillNo(detailDo.getWaybillNo());
                    cod.setFreightCollect(true);
                    cod.setFreightCollectAmount(detailDo.getAmountPrice());
                    scanCodeBeans.add(cod);
                }
            }
            // Without such records the base upload runs directly. Otherwise it runs only on
            // confirm, and cancelling uploads nothing.
            if (scanCodeBeans.isEmpty()) {
                super.IBUpLoad();
            } else {
                SignConfirmDialog signConfirmDialog = new SignConfirmDialog(getContext(), scanCodeBeans);
                signConfirmDialog.show();
                signConfirmDialog.setOnResultListener(new SignConfirmDialog.OnResultListener() {
                    @Override
                    public void onConfirm() {
                        // The base method is named explicitly, because calling this override again
                        // would rebuild the dialog.
                        PdaDispatchActivity.super.IBUpLoad();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }


    @Override
    public void uploadPicSuccess(PictureBean pictureBean, int position) {
        super.uploadPicSuccess(pictureBean, position);
        List data = adapter.getData();
        // Rows are inserted at index 0 and trimmed at 50, so the stored position may no longer
        // exist by the time the upload result arrives.
        if (data.isEmpty()) return;
        if (data.size() <= position) {
            return;
        }
        // The update is routed through an io hop and back to the main thread, so the row change
        // and adapter refresh run on the main thread. Storage is updated too, so the saved record
        // keeps both image paths.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .map(integer -> "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ScanDataEntity item = (ScanDataEntity) data.get(position);
                    item.detailDo.setSignoffImg(pictureBean.getOssPath());
                    item.detailDo.setLocalImgPath(pictureBean.getLocalPath());
                    adapter.setData(position, item);
                    ScanDataSdk.updateScanData(item.detailDo);
                }, Throwable::printStackTrace);
    }

    /**
     * Photo from camera or album, shown as a small picture; confirming hands it to onResult.
     */
    public void showDefaultPhotoDialog(SmallPictureDialog.onResult<Bitmap> onResult) {
        // Hands a file listener to the base overload. The file's path is shown by
        // SmallPictureDialog, which passes the bitmap on to onResult.
        showDefaultPhotoDialog(new OnPhotoFileListener() {
            @Override
            public void photoFile(File file) {
                SmallPictureDialog.show(getContext(), file.getAbsolutePath(), onResult);
            }
        });
    }

    /**
     * Saves the picture as a JPEG file and uploads it for the waybill of the row at position.
     */
    private void uploadPic(Bitmap img, int position) {
        // The row is read before the file is written, so the waybill number belongs to the row
        // that was tapped.
        ScanDataEntity item = adapter.getData().get(position);
        // A millisecond timestamp keeps each saved picture's name distinct in the cache directory.
        File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            img.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            LogUtils.print("图片保存失败：" + e.getMessage());
            // If writing fails, nothing is uploaded and only a log line remains.
            return;
        }
        uploadPic(file.getAbsolutePath(), position, item.detailDo.getWaybillNo(), getOpCode(), System.currentTimeMillis());
    }

    private void adapterUpdate(ScanDataEntity scanDataEntity) {
        // The newest row goes first. Past 50 rows, the one at index 50, the oldest, is removed.
        // Example: 50 rows plus one new row gives 51, and removing index 50 brings it back to 50.
        // The counters still count the dropped row.
        adapter.addData(0, scanDataEntity);
        if (adapter.getData().size() > 50) adapter.remove(50);
        noLoadCount = noLoadCount + 1;
        setUnUploadCount(noLoadCount);
        currentScanCount++;
        adapter.notifyDataSort(currentScanCount);
    }

    //输入派件员信息
    private void setEmployeeInfo(Employee employee) {
        // A dispatcher who fails the real-name check is neither stored nor shown, so the previous
        // dispatcher stays in effect.
        if (!checkDispatchRealName(employee)) return;
        // This JSON is what init reads back the next time the screen opens.
        instance.put("dispatchSelect", GsonUtils.toJson(employee));
        LogUtils.print("派件员sp:set:" + GsonUtils.toJson(employee));
        tvDispatcher.setText(employee.getEmpName());
        dispatchEmpCode = employee.getEmpCode();
        // Areas belong to a dispatcher, so the picked area and the list are cleared. In area mode
        // a new list is then requested.
        diapatchAreaCode = "";
        tvArea.setText("");
        areaList.clear();
        if (areaDispatchMode) queryDeliveryArea();
    }

    /**
     * 派件人员实名认证前端控制
     *
     * @param employee
     */
    private boolean checkDispatchRealName(Employee employee) {
        // An empty flag means the control is off, and every dispatcher passes.
        String apiFlag = employee.getIsRealNameCertification();
        //1.判断是否开启实名认证控制
        if (!TextUtils.isEmpty(apiFlag)) {
            //2.判断实名认证状态 如果已认证 放行
            boolean notCertified = "0".equals(apiFlag);
            //3.查看是否属于未实名限制派件的员工
            boolean isLimit = "1".equals(employee.getUnRealNameLimitedDelivering());
            //4.未认证时对比员工创建时间和管控截止时间，创建时间晚于截止时间则不放行
            String createTime = employee.getCreateOn();
            String limitTime = employee.getEmpControlCutoffTime();
            // Both values start at 0. If createTime fails to parse, both stay 0 and only isLimit
            // can block. Example: flag "0", createTime "200" and limitTime "100" give ct > lt, so
            // the dispatcher is refused.
            long ct = 0, lt = 0;
            try {
                ct = Long.parseLong(createTime);
                lt = Long.parseLong(limitTime);
            } catch (Exception e) {
                LogUtils.print(e.getMessage());
            }
            // Only flag "0" can block. Any other non-empty flag passes.
            if (notCertified && (ct > lt || isLimit)) {
                PdaDialogHelper.showOneActionDialog(this, "派件员【" + employee.getEmpName() + "】未进行实名认证，无法操作派件扫描，请前往【申行者-小件员版】进行实名认证");
                return false;
            }
        }
        return true;
    }

    private boolean toastHint() {

        // Gate before each waybill scan. A dispatcher is always required, while an area is
        // required only while rbArea2 is checked.
        if (TextUtils.isEmpty(dispatchEmpCode)) {
            Helper.showSoundToast("请选择派件员", false);
            return false;
        }
        if (rbArea2.isChecked() && TextUtils.isEmpty(diapatchAreaCode)) {
            Helper.showSoundToast("请选择派件区域", false);
            return false;
        }
        return true;
    }

    private void parseDispatchBill(String data) {
        if (TextUtils.isEmpty(data)) return;
        //1.判断是运单号还是员工编码
        if (data.length() == 10) {
            // Scanning the current dispatcher again does nothing.
            if (TextUtils.equals(dispatchEmpCode, data)) return;
            //弹窗，判断是否可以切换
            if (!useNewInteraction && isLockDialogShow()) {
                Helper.showSoundToast("更换派件员，请先解锁", false);
                return;
            }

            EmployeeDbEngine engine = DbEngineUtils.getCommonDbEngine(EmployeeDbEngine.class);
            if (engine == null) {
                Helper.showSoundToast("未检索到数据", false);
                return;
            }
            Employee employee = engine.load(data);
            if (employee != null) {

                // The first dispatcher, or any dispatcher under the old interaction, is switched
                // to at once. Otherwise the user must confirm the change.
                if (!useNewInteraction || TextUtils.isEmpty(dispatchEmpCode)) {
                    SoundManager.getInstance(getApplicationContext()).playSound("2");
                    setEmployeeInfo(employee);
                    etWayBillNum.setText("");
                } else {
                    showChangeDataDialog("检测到扫描或手输了新的派件员【" + employee.getEmpName() + "】，是否更换？", (s, dialog) -> {
                        dialog.dismiss();
                        SoundManager.getInstance(getApplicationContext()).playSound("2");
                        setEmployeeInfo(employee);
                        etWayBillNum.setText("");
                    });
                }
            } else {
                Helper.showSoundToast("未检索到数据", false);
            }
        } else {
            // Bag numbers are rejected before the dispatcher and area checks.
            if (StoRuleUtils.isBagNoJava(data)) {
                Helper.showSoundToast("该扫描界面不能处理包号", false);
                return;
            }
            if (!toastHint()) {
                return;
            }
            parseBill(data, null, etWayBillNum);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes an open area dialog, so it does not outlive the activity.
        if (deliveryAreaDialog != null) {
            deliveryAreaDialog.dismiss();
        }
    }

    private SelectDeliveryAreaDialog deliveryAreaDialog;

    private void goSelectNeedParameter() {
        // The chosen employee comes back through the activity result under request code 1006.
        ARouter.getInstance()
                .build("/scan/dispatch/selectDispatcher")
                .navigation(getContext(), 1006);
    }

    private void queryDeliveryArea() {
        LogUtils.print("当前的employeeCode：" + dispatchEmpCode);
        // Without a dispatcher no request is sent, and areaList stays empty.
        if (TextUtils.isEmpty(dispatchEmpCode)) {
            MyToastUtils.showWarnToast("请先选择派件员");
            return;
        }
        if (loginUser == null) return;
        HashMap<String, Object> params = new HashMap<>();
        // Areas are asked for by the login user's site code and the dispatcher's code.
        params.put("siteCode", loginUser.getCompanyCode());
        params.put("employeeCode", dispatchEmpCode);
        Call task = ApiFactory
                .getApiService(StoApi.class)
                .queryDeliveryAreaByEmployee(ReqBodyWrapper.getReqBody(params));
        HttpManager.getInstance().execute(task, getRequestId(),
                new StoResultCallBack<List<DeliveryAreaBean>>(new CommonLoadingDialog(PdaDispatchActivity.this)) {
                    @Override
                    public void success(List<DeliveryAreaBean> data) {
                        // A new list is built. If any returned area has autoStudy set, a synthetic
                        // auto-match header with tempId goes first. Example: the server returns A
                        // and B, with B auto-study, so areaList becomes auto-match, A, B.
                        if (ListUtils.isNotEmpty(data)) {
                            areaList = new ArrayList<>();
                            DeliveryAreaBean deliveryAreaBean = new DeliveryAreaBean();
                            boolean isAutoStudy = false;
                            for (DeliveryAreaBean deliveryArea : data) {
                                if (deliveryArea.isAutoStudy()) {
                                    isAutoStudy = true;
                                    break;
                                }
                            }
                            if (isAutoStudy) {
                                deliveryAreaBean.setAreaName("");
                                deliveryAreaBean.setSegment("自动匹配");
                                deliveryAreaBean.setAddress("驿站/柜子/社会代收点件签收");
                                deliveryAreaBean.setHeader(true);
                                deliveryAreaBean.setAreaId(tempId);
                                areaList.add(deliveryAreaBean);
                            }
                            areaList.addAll(data);
                        } else {
                            // An empty reply leaves areaList as setEmployeeInfo emptied it, so
                            // area-mode scans stay refused.
                            MyToastUtils.showWarnToast(getString(R.string.pda_donot_support_3lean));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    //修改三段码
    private void modifyThreeCodeDialog(ScanDataEntity scanDataEntity) {
        if (ListUtils.isEmpty(areaList)) return;
        List<DeliveryAreaBean> realAreas = new ArrayList<>();
        // Only the first entry is checked, since queryDeliveryArea only ever places the header
        // first.
        DeliveryAreaBean deliveryAreaBean = areaList.get(0);
        List<DeliveryAreaBean> areas = areaList;
        if (deliveryAreaBean != null && deliveryAreaBean.isHeader()) {
            // 单条修改时去掉“自动匹配”表头项
            areas = areaList.subList(1, areaList.size());
        }
        // A null entity means a screen-wide choice and gets the full list. A row edit gets the
        // list without the auto-match header.
        deliveryAreaDialog = new SelectDeliveryAreaDialog(getContext(), scanDataEntity == null ? areaList : areas);
        deliveryAreaDialog.setOnResultListener(new SelectDeliveryAreaDialog.OnResultListener() {
            @Override
            public void onConfirm(DeliveryAreaBean selectedItem) {
                deliveryAreaDialog.dismiss();
                if (scanDataEntity == null) {
                    // The screen-wide choice sets the code used for new records. replaceOp becomes
                    // 3 for the auto-match entry and 2 for a real area.
                    diapatchAreaCode = selectedItem.getSegment();
                    tvArea.setText(diapatchAreaCode + " " + selectedItem.getAreaName());
                    replaceOp = TextUtils.equals(selectedItem.getAreaId(), tempId) ? 3 : 2;
                } else {
                    // For a row, the segment goes to the server first, and the local record
                    // changes only after success.
                    modifyThreeCode(scanDataEntity, selectedItem.getSegment());
                }
            }

            @Override
            public void onCancel() {

            }
        });
        deliveryAreaDialog.show();
    }

    private void modifyThreeCode(ScanDataEntity scanDataEntity, String deliveryAreaCode) {
        HashMap<String, Object> params = new HashMap<>();
        if (loginUser == null) return;
        // Sends the waybill, the login user's site and identity, and the new segment code as a
        // correction request.
        params.put("billCode", scanDataEntity.detailDo.getWaybillNo());
        params.put("deliverySiteCode", loginUser.getCompanyCode());
        params.put("deliveryThirdCode", deliveryAreaCode);
        params.put("deliverySite", loginUser.getCompanyName());
        params.put("userName", loginUser.getRealName());
        params.put("userCode", loginUser.getCode());
        Call call = ApiFactory
                .getApiService(StoApi.class)
                .addressRectifyAdd(ReqBodyWrapper.getReqBody(params));
        HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<String>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success(String data) {
                // Only a successful reply updates the record in memory and in storage and redraws
                // the list. Otherwise the row stays unchanged.
                scanDataEntity.detailDo.setReplaceDeliveryCode(deliveryAreaCode);
                ScanDataSdk.updateScanData(scanDataEntity.detailDo);
                adapter.notifyDataSetChanged();
                MyToastUtils.showSuccessToast("段码更新成功");
            }
        });
    }
}
