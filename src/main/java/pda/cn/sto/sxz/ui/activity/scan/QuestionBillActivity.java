/*
 * Scans domestic issue waybills under op code 410. A chosen reason fixes the code and name sent
 * with each scan, whether dimensions must be entered, and whether photos are needed. The reason
 * comes from the picker (request 1008), event 6, or the per-user preference saved earlier. A scan
 * passes parseScanResult, then checkYiXing, then parseQuestion. From there it goes either to the
 * photo page, which returns through event 7, or straight to parseBill. getScanDataEntity stamps
 * reason, dimensions and images onto the entity, and ok sends eBay numbers to a direct remote
 * upload while other numbers join the local list.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.db.engine.IssueExpressDbEngine;
import cn.jaldavo.db.table.basedata.IssueExpress;
import cn.jaldavo.scan.db.engine.EbayExpressIssueDbEngine;
import cn.jaldavo.sxz.core.bean.EBayEntity;
import cn.jaldavo.sxz.core.bean.EBayResultBean;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.callback.UploadDataCallBack;
import cn.jaldavo.sxz.core.gosdk.impl.FeedbackDirectionImpl;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;
import cn.jaldavo.sxz.core.gosdk.model.UploadResult;
import cn.jaldavo.sxz.core.http.ebay.EBayRemoteRequest;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.base.StoPhotoActivity;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.http.BaseResultCallBack;
import com.jaldavo.common.http.StoResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.TimeUtils;

import domain.DetailDo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.bean.IssueScanNoticeBean;
import pda.cn.sto.sxz.bean.PictureBean;
import pda.cn.sto.sxz.bean.ScanCodeBean;
import pda.cn.sto.sxz.bean.UpLoadRecordBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.manager.ScanControlManager;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.PhotoDialog;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.SelectUploadToScan;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * 国内问题件扫描
 */
@Route(path = "/scan/issue/domestic")
public class QuestionBillActivity extends BaseScanActivity {

    /**
     * Preference key for the last chosen IssueExpress, stored as JSON in the per-user SPUtils
     * instance. It is read in init and written whenever a reason arrives through request 1008 or
     * event 6.
     */
    private static final String questionBill = "questionBill";

    /**
     * Lists scanned entities with a photo column, newest first and at most 50 rows (see
     * adapterUpdate); the inflated header with the input fields is added on top.
     */
    PdaScanDataAdapter adapter;

    RecyclerView rvOrderList;
    TextView tvListTitle3;
    TextView tvReason;
    TextView tvExtendReason;
    StoScanEditText etWayBillNum;

    //异形件
    LinearLayout llyixing;
    StoScanEditText etlength;           //规格 长
    StoScanEditText etwidth;            //规格宽
    StoScanEditText etheight;           //规格 高

    /**
     * Each limit is a "min-max" string that checkYiXing splits on "-" into inclusive float bounds,
     * e.g. "1-400" gives 1 and 400. setQuestionReason replaces a limit only when the reason
     * supplies a non-empty value, so otherwise the previous value stays.
     */
    private String mLengthLimit = "1-400";  //长度限制
    private String mWidthLimit = "1-200";   //宽度限制
    private String mHeightLimit = "1-100";  //高度限制

    /**
     * Reason code and name written into every detailDo; for a level "03" reason these hold the
     * parent's values and the reason itself is kept in issueExpress.
     */
    private String questionReasonCode;    //问题件原因code
    private String questionReasonStr;     //问题件原因
    /**
     * Last reason applied; its needPicture flag decides the photo flow and its level "03" adds
     * extension fields in getScanDataEntity.
     */
    private IssueExpress issueExpress;

    /**
     * Records handed over by SelectUploadToScan; when non-empty, init opens the reason picker
     * instead of restoring the saved reason.
     */
    public ArrayList<UpLoadRecordBean> pda_upLoadRecord;

    /**
     * When true, scans are refused while the device has no network; set once in init from the op
     * code.
     */
    private boolean netControl = false;
    /**
     * Comma-separated local paths delivered by event 7; only the first path is stored on the
     * waybill.
     */
    private String localImages;
    /**
     * Passed unchanged into issueImgExtend by getScanDataEntity.
     */
    private String ossImages;       //oss图片地址

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.pda_domestic_question_bill));
        // The header is inflated on its own and added to the adapter, so the input fields scroll
        // together with the list.
        View view = View.inflate(getContext(), R.layout.pda_question_bill_head_view, null);
        initHeaderViewId(view);

        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new PdaScanDataAdapter(PdaScanDataAdapter.AdapterTypeEnum.SHOW_PHOTO.getType());
        // Deleting a row from the list lowers both the unuploaded count and the session scan
        // count, and refreshes the unuploaded display.
        adapter.setUpdateCount(item -> {                    //删除单号进行统计
            noLoadCount--;
            currentScanCount--;
            setUnUploadCount(noLoadCount);
        });
        adapter.addHeaderView(view);
        rvOrderList.setAdapter(adapter);

        // Without a logged-in user the login page opens and init stops before the user-scoped
        // preferences are created.
        if (loginUser == null) {
            ARouter.getInstance().build("/user/login").navigation();
            finish();
            return;
        }
        // Preferences are scoped by the user code, so each user's saved reason is kept apart.
        instance = SPUtils.getInstance(getContext(), loginUser.getCode());

        netControl = Helper.netControl(getOpCode());

        // With net control and no network the scanner is switched off and a dialog shown, but init
        // still continues.
        if (netControl && !NetUtils.haveNetwork(getContext())) {
            if (norbetoJNI != null) {
                norbetoJNI.SetScannerOff();
            }
            PdaDialogHelper.showOneActionDialog(getContext(), "未连接网络，请联网后重试", "我知道了");
        }

        pda_upLoadRecord = SelectUploadToScan.getToScanList();
        if (pda_upLoadRecord != null && pda_upLoadRecord.size() > 0) {
            goSelectNeedParameter();
        } else {
            // An empty saved value leaves no reason set, so parseQuestion rejects scans until one
            // is chosen.
            String reasonJson = instance.getString(questionBill);
            if (!TextUtils.isEmpty(reasonJson)) {
                IssueExpress reason = GsonUtils.fromJson(reasonJson, IssueExpress.class);
                setQuestionReason(reason);
            }
        }

        // The issue notice is queried on every start, whichever branch above ran.
        getIssueNotice();
    }

    @Override
    public void setListener() {
        // All four fields feed the same parser, but parseScanResult ignores input unless the
        // waybill field has focus, so scans made in a dimension field are dropped.
        etWayBillNum.setEditScanListener(this::parseScanResult);
        etlength.setEditScanListener(this::parseScanResult);
        etwidth.setEditScanListener(this::parseScanResult);
        etheight.setEditScanListener(this::parseScanResult);

        // Each watcher keeps its field to one decimal point and at most two decimal digits.
        etlength.addTextChangedListener(new WatcherImpl(etlength));
        etwidth.addTextChangedListener(new WatcherImpl(etwidth));
        etheight.addTextChangedListener(new WatcherImpl(etheight));

        getActivityResult((requestCode, data) -> {
            if (data == null) {
                return;
            }
            // 1008 is the request code used by goSelectNeedParameter; the reason is persisted
            // before it is applied, so it is restored on the next start.
            if (requestCode == 1008) {
                IssueExpress reason = data.getParcelableExtra("pda_select_question");
                instance.put(questionBill, GsonUtils.toJson(reason));
                setQuestionReason(reason);
            }
        });

        // The chosen photo is uploaded for the row at that position with the row's opTime turned
        // back into milliseconds; uploadPicSuccess later updates the same position.
        adapter.setTakePhotoListener(position -> {
            scanOff();
            // 判断相机权限 是否开启
            showDefaultPhotoDialog(new StoPhotoActivity.OnPhotoFileListener() {
                @Override
                public void photoFile(File file) {
                    ScanDataEntity item = adapter.getData().get(position);
                    DetailDo detailDo = item.detailDo;
                    long time = TimeUtils.getTimeByString(detailDo.getOpTime(), "yyyy-MM-dd HH:mm:ss");
                    uploadPic(file.getAbsolutePath(), position, detailDo.getWaybillNo(), getOpCode(), time);
                }
            });
        });
    }

    @Override
    public void eventMain(MessageEvent event) {
        super.eventMain(event);
        // Event 6 delivers a chosen reason and is handled like picker result 1008.
        if (event.requestCode == 6) {
            IssueExpress reason = (IssueExpress) event.data;
            instance.put(questionBill, GsonUtils.toJson(reason));
            setQuestionReason(reason);
        } else if (event.requestCode == 7) {
            // Event 7 comes back from the photo page. The image fields are filled before parseBill
            // so getScanDataEntity can attach them, and the waybill is parsed with no weight.
            ScanCodeBean data = (ScanCodeBean) event.data;
            localImages = data.getImgUrl();
            ossImages = data.getOssImages();
            parseBill(data.getWaybillNo(), null, etWayBillNum);
        }
    }

    @Override
    public void parseScanResult(String code) {
        // hasNetWork is the network state held by the base activity; this check only applies when
        // net control is on.
        if (netControl && !hasNetWork) {
            Helper.showSoundToast("未连接网络，请联网后重试", false);
            return;
        }
        if (!etWayBillNum.hasFocus()) {
            return;
        }

        // Dimensions are checked only while the dimension row is visible, which setQuestionReason
        // does for reason code "93".
        if (llyixing.getVisibility() == View.VISIBLE) {
            if (!checkYiXing()) {
                return;
            }
        }

        parseQuestion(code);
    }

    /**
     * Returns true only when all three dimensions are present and inside their limits, showing a
     * toast for the first problem found.
     */
    private boolean checkYiXing() {
        String yixingLength = etlength.getText().toString().trim();
        String yixingWidth = etwidth.getText().toString().trim();
        String yixingHeigt = etheight.getText().toString().trim();
        LogUtils.print("异形件 长宽高: " + yixingLength + " , " + yixingWidth + " , " + yixingHeigt);
        // Emptiness of all three fields is checked before any number is parsed, so a blank field
        // never reaches the range checks.
        if (TextUtils.isEmpty(yixingLength) || TextUtils.isEmpty(yixingWidth) || TextUtils.isEmpty(yixingHeigt)) {
            Helper.showSoundToast("请输入异形件长宽高", false);
            return false;
        }

        // Bounds are inclusive: with "1-400", 400 passes and 400.5 shows the maximum toast. A
        // non-numeric value, or a limit with no "-" (split[1] out of range), is caught and
        // reported as invalid.
        try {
            String[] split = mLengthLimit.split("-");
            float minLength = Float.parseFloat(split[0]);
            float maxLength = Float.parseFloat(split[1]);
            float lengthScan = Float.parseFloat(yixingLength);
            if (lengthScan < minLength) {
                Helper.showSoundToast("长度最小值为" + split[0], false);
                return false;
            }
            if (lengthScan > maxLength) {
                Helper.showSoundToast("长度最大值为" + split[1], false);
                return false;
            }
        } catch (Exception e) {
            LogUtils.print(e.getMessage());
            Helper.showSoundToast("长度不合法", false);
            return false;
        }

        // Same check as the length, using the width limit, e.g. 200 passes against "1-200" and 0.5
        // fails the minimum.
        try {
            String[] split = mWidthLimit.split("-");
            float minWidth = Float.parseFloat(split[0]);
            float maxWidth = Float.parseFloat(split[1]);
            float widthScan = Float.parseFloat(yixingWidth);
            if (widthScan < minWidth) {
                Helper.showSoundToast("宽度最小值为" + split[0], false);
                return false;
            }
            if (widthScan > maxWidth) {
                Helper.showSoundToast("宽度最大值为" + split[1], false);
                return false;
            }
        } catch (Exception e) {
            LogUtils.print(e.getMessage());
            Helper.showSoundToast("宽度不合法", false);
            return false;
        }

        // Same check again, using the height limit.
        try {
            String[] split = mHeightLimit.split("-");
            float minHeight = Float.parseFloat(split[0]);
            float maxHeight = Float.parseFloat(split[1]);
            float heightScan = Float.parseFloat(yixingHeigt);
            if (heightScan < minHeight) {
                Helper.showSoundToast("高度最小值为" + split[0], false);
                return false;
            }
            if (heightScan > maxHeight) {
                Helper.showSoundToast("高度最大值为" + split[1], false);
                return false;
            }
        } catch (Exception e) {
            LogUtils.print(e.getMessage());
            Helper.showSoundToast("高度不合法", false);
            return false;
        }

        return true;
    }

    @Override
    protected ScanDataEntity getScanDataEntity(String number, String weight) {
        // The base entity is extended here with the issue fields, so every scanned record carries
        // the current reason.
        ScanDataEntity entity = super.getScanDataEntity(number, weight);
        DetailDo detailDo = entity.detailDo;

        detailDo.setIssueType(questionReasonCode);
        detailDo.setIssueDescription(questionReasonStr);

        // Dimensions are stored as the trimmed raw strings; on the scan path they have already
        // passed checkYiXing.
        if (llyixing.getVisibility() == View.VISIBLE) {
            String yixingLength = etlength.getText().toString().trim();
            String yixingWidth = etwidth.getText().toString().trim();
            String yixingHeigt = etheight.getText().toString().trim();
            detailDo.setLength(yixingLength);
            detailDo.setWidth(yixingWidth);
            detailDo.setHeight(yixingHeigt);
        }

        // For reasons that need photos, opTime is replaced by needPicOpTime, the same time handed
        // to the photo page, so the record and its photos share one timestamp.
        if (issueExpress != null && TextUtils.equals(issueExpress.getNeedPicture(), "true")) {
            detailDo.setOpTime(ScanDataInsertHelper.getStringDate(needPicOpTime));
        }

        if (!TextUtils.isEmpty(localImages)) {
            // Only the first of several comma-separated local paths is kept, e.g. "a.jpg,b.jpg"
            // stores "a.jpg".
            if (localImages.contains(",")) {
                String[] split = localImages.split(",");
                detailDo.setLocalImgPath(split[0]);
            } else {
                detailDo.setLocalImgPath(localImages);
            }
        }

        LogUtils.print("oss图片新增单号：" + ossImages);
        detailDo.setIssueImgExtend(ossImages);
        // A level "03" reason also records its own code and name as extension fields, next to the
        // parent values set above.
        if (issueExpress != null && TextUtils.equals(issueExpress.getLevel(), "03")) {
            detailDo.setIssueTypeExtend(issueExpress.getCode());
            detailDo.setIssueDesc(issueExpress.getName());
        }
        // Cleared so the next scan does not inherit this waybill's local or oss images.
        localImages = null;
        ossImages = null;
        return entity;
    }

    @Override
    public void ok(ScanDataEntity entity) {
        super.ok(entity);
        // Runs the op-code scan control check for this waybill; showDescribeDialog receives its
        // outcome.
        ScanControlManager.scanControlCheckByOpCode(getRequestId(), entity.detailDo.getWaybillNo(), getOpCode(), orgType, this::showDescribeDialog);
        String number = entity.detailDo.getWaybillNo();
        // eBay numbers are uploaded at once by parseEBayBill and listed only on success; all other
        // numbers are listed and counted as not yet uploaded.
        boolean eBayBill = StoRuleUtils.isEBayBill(number);
        if (eBayBill) {
            parseEBayBill(entity);
        } else {
            adapterUpdate(entity, false);
        }
    }

    @Override
    public void showDefaultPhotoDialog(StoPhotoActivity.OnPhotoFileListener listener) {
        // The listener is kept on the activity so the photo result can be handed to it; camera and
        // gallery pass their own request constants, as strings, to the permission check.
        this.onPhotoFileListener = listener;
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
    public void uploadPicSuccess(PictureBean bean, final int pos) {
        super.uploadPicSuccess(bean, pos);
        final List<ScanDataEntity> dataList = adapter.getData();
        // 更新当前条目的拍照状态
        if (dataList.isEmpty()) {
            return;
        }
        if (dataList.size() <= pos) {
            return;
        }
        // The map step only returns an empty string; the detailDo update and the call to
        // updateScanData run in the subscriber on the main thread.
        Observable.just(1).subscribeOn(Schedulers.io()).map(ignored -> {
            return "";
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(ignored -> {
            String ossPath = bean.getOssPath();
            String ossImages = bean.getOssPath();
            DetailDo detailDo = dataList.get(pos).detailDo;
            LogUtils.print("oss图片修改单号：" + ossImages);
            // The OSS path is written to both the extension image and the issue image, together
            // with the local path.
            detailDo.setIssueImgExtend(ossPath);//附加图片
            detailDo.setIssueImg(ossPath);//问题件图片
            detailDo.setLocalImgPath(bean.getLocalPath());//本地路径
            String res = ScanDataSdk.updateScanData(detailDo);
            // An empty result from updateScanData means success and refreshes the list; any other
            // text is shown as the error.
            if (TextUtils.isEmpty(res)) {
                adapter.notifyDataSetChanged();
            } else {
                Helper.showSoundToast(res, false);
            }
        }, Throwable::printStackTrace);
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    public void IBUpLoad() {
        // With nothing listed, no upload is started and no feedback callback is registered.
        if (adapter.getData().isEmpty()) {
            return;
        }

        // The feedback callback stays registered for this upload and is removed in finish.
        FeedbackDirectionImpl.getInstance().registerCallBack(this, null);

        ScanDataSdk.upload(null, new UploadDataCallBack() {
            @Override
            public void failed(String msg) {
            }

            @Override
            public void uploadFinish(List<String> successList, UploadResult uploadResult) {
            }

            @Override
            public void finish() {
                FeedbackDirectionImpl.getInstance().unRegisterCallBack();
                // If the activity is closing, the list and the counts are left untouched.
                if (QuestionBillActivity.this.isFinishing()) {//界面已关闭则不再刷新
                    return;
                }
                if (adapter != null) {
                    adapter.setNewData(null);
                }
                refreshNoLoadCount();
            }
        });

    }

    /**
     * 更新ui
     *
     * @param entity
     * @param succeed 是否为已直接上传的EBay单号（不计入未上传数）
     */
    private void adapterUpdate(ScanDataEntity entity, boolean succeed) {
        // New entries go to index 0, and once the list exceeds 50 the entry at index 50 (the
        // oldest) is removed, e.g. the 51st insert drops the earliest row still shown.
        adapter.addData(0, entity);//倒序显示
        if (adapter.getData().size() > 50) {
            adapter.remove(50);
        }

        // Entries already uploaded directly (eBay, succeed true) raise only the session count, not
        // the unuploaded count.
        if (!succeed) {
            noLoadCount++;
            setUnUploadCount(noLoadCount);
        }
        currentScanCount++;
        adapter.notifyDataSort(currentScanCount);
    }

    private void getIssueNotice() {
        // The loading dialog is dismissed on success and on both failure callbacks.
        dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        ComRemoteRequest.queryIssueNotice(getRequestId(), new StoResultCallBack<IssueScanNoticeBean>() {
            @Override
            public void success(IssueScanNoticeBean result) {
                dialog.dismiss();
                if (result == null) {
                    return;
                }
                Boolean needNotice = result.isNotice();
                // A null or false notice flag means no dialog is shown.
                if (needNotice == null || !needNotice) {
                    return;
                }

                PdaDialogHelper.showOneActionUnCancelDialog(QuestionBillActivity.this.getContext(), result.getNotice(), (content, dialog) -> {
                    dialog.dismiss();
                    Boolean needFinish = result.isUpload();
                    // The notice dialog cannot be cancelled; the activity closes only when
                    // isUpload is explicitly false, and null keeps it open.
                    if (needFinish != null && !needFinish) {
                        QuestionBillActivity.this.finish();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                dialog.dismiss();
                super.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dialog.dismiss();
                super.onFailure(errorCode, errorMsg);
            }
        });
    }


    private void initHeaderViewId(View view) {
        tvListTitle3 = view.findViewById(R.id.tvListTitle3);
        tvReason = view.findViewById(R.id.tvReason);
        tvExtendReason = view.findViewById(R.id.tvExtendReason);
        etWayBillNum = view.findViewById(R.id.etWayBillNum);

        llyixing = view.findViewById(R.id.ll_yixing);
        etlength = view.findViewById(R.id.et_length);
        etwidth = view.findViewById(R.id.et_width);
        etheight = view.findViewById(R.id.et_height);

        // The third list column shows photo status, matching the SHOW_PHOTO adapter type.
        tvListTitle3.setText("照片");

        // Tapping the reason row opens the picker, whose result arrives as request 1008.
        view.findViewById(R.id.llSelectReason).setOnClickListener(v -> goSelectNeedParameter());
    }

    /**
     * Applies a reason to the screen and to the fields used in later scans; issueExpress must not
     * be null, since its getters are called directly.
     */
    private void setQuestionReason(IssueExpress issueExpress) {
        // Code "93" shows the dimension inputs and moves focus to length. Hints show the limits
        // now in force, e.g. "请输入 [1-400]" when the reason gives no length limit and none was set
        // earlier.
        if (TextUtils.equals(issueExpress.getCode(), "93")) {
            llyixing.setVisibility(View.VISIBLE);
            etlength.requestFocus();
            if (!TextUtils.isEmpty(issueExpress.getSpecialsPieceLengthLimit())) {
                mLengthLimit = issueExpress.getSpecialsPieceLengthLimit();
            }
            if (!TextUtils.isEmpty(issueExpress.getSpecialsPieceWidthLimit())) {
                mWidthLimit = issueExpress.getSpecialsPieceWidthLimit();
            }
            if (!TextUtils.isEmpty(issueExpress.getSpecialsPieceHeightLimit())) {
                mHeightLimit = issueExpress.getSpecialsPieceHeightLimit();
            }
            etlength.setHint("请输入 [" + mLengthLimit + "]");
            etwidth.setHint("请输入 [" + mWidthLimit + "]");
            etheight.setHint("请输入 [" + mHeightLimit + "]");

        } else {
            llyixing.setVisibility(View.GONE);
            etWayBillNum.requestFocus();
        }

        this.issueExpress = issueExpress;

        // For a level "03" reason the parent becomes the main reason and the reason's own name is
        // shown as the extension; other levels clear the extension text.
        if (TextUtils.equals(issueExpress.getLevel(), "03")) {
            questionReasonStr = issueExpress.getParentName();
            questionReasonCode = issueExpress.getParentCode();
            tvExtendReason.setText(issueExpress.getName());
        } else {
            questionReasonStr = issueExpress.getName();
            questionReasonCode = issueExpress.getCode();
            tvExtendReason.setText("");
        }

        tvReason.setText(questionReasonStr);

        // A reason that needs photos only warns here; the requirement is enforced in
        // parseQuestion.
        if (TextUtils.equals(issueExpress.getNeedPicture(), "true")) {
            MyToastUtils.showWarnToast("当前问题件原因必传图片");
        }

    }

    /**
     * 单号校验
     */
    private synchronized void parseQuestion(String number) {
        // Checks run in order: empty input, international number, no reason chosen; each of the
        // last two shows a toast and stops.
        if (TextUtils.isEmpty(number)) {
            return;
        }

        if (StoRuleUtils.isInternationBill(number)) {
            Helper.showSoundToast("请扫描国内单号", false);
            return;
        }

        if (TextUtils.isEmpty(questionReasonCode)) {
            Helper.showSoundToast("请先选择问题类型", false);
            return;
        }

        // Pending images are cleared so a new scan never carries images left over from an earlier
        // photo-page return.
        localImages = null;
        ossImages = null;

        // For a reason that needs photos this method always returns here. A valid, non-repeated
        // number opens the photo page, and the record is created only later through event 7.
        if (issueExpress != null && TextUtils.equals(issueExpress.getNeedPicture(), "true")) {
            if (StoRuleUtils.isWayBillNoJava(number)) {
                if (ScanDataSdk.isRepeat(getOpCode(), number)) {
                    Helper.showSoundToast("单号重复", false);
                    return;
                }
                imageTakePhoto(number);
            } else {
                Helper.showSoundToast("请扫描正确单号", false);
            }
            return;
        }

        parseBill(number, null, etWayBillNum);
    }

    /**
     * Operation time shared by the photo page and the saved record. It is kept while the same
     * waybill is scanned again and renewed for a different one, e.g. A at t1, A again keeps t1,
     * then B takes a new time.
     */
    private long needPicOpTime;
    private String needPicLastWayBillNo = "";

    private void imageTakePhoto(String number) {
        if (TextUtils.equals(needPicLastWayBillNo, "") || !TextUtils.equals(needPicLastWayBillNo, number)) {
            needPicOpTime = System.currentTimeMillis();
            needPicLastWayBillNo = number;
        }

        scanOff();
        // The scanner is off while the photo page is open; it receives the waybill, op code,
        // shared time and the minimum photo count.
        ARouter.getInstance().build("/data/uploadPic")
                .withString("wayBillNo", number)
                .withString("opCode", getOpCode())
                .withLong("time", needPicOpTime)
                .withInt("minPicCount", getMinPicCount(issueExpress))
                .navigation();
    }

    private int getMinPicCount(IssueExpress issueExpress) {
        // An empty count on a level other than "01" is looked up on the parent, recursively. If no
        // parent is found or the count cannot be parsed, the result is 1, e.g. level "03" empty
        // with parent "2" gives 2, and an empty level "01" gives 1.
        String minPicCount = issueExpress.getMinPictureCount();
        if (TextUtils.isEmpty(minPicCount) && !"01".equals(issueExpress.getLevel())) {
            IssueExpressDbEngine queryEngine = DbEngineUtils.getCommonDbEngine(IssueExpressDbEngine.class);
            IssueExpress issue = queryEngine.queryByCode(issueExpress.getParentCode());
            if (issue != null) {
                return getMinPicCount(issue);
            }
        }

        int result = 1;
        try {
            result = Integer.parseInt(minPicCount);
        } catch (Exception e) {
            LogUtils.print(e.getMessage());
        }

        return result;
    }

    private void goSelectNeedParameter() {
        // Request code 1008 is the one matched in the activity-result listener in setListener.
        ARouter.getInstance()
                .build("/scan/issue/domestic/selectReason")
                .navigation(getContext(), 1008);
    }

    @Override
    public String getRouterUrl() {
        return "/scan/issue/domestic";
    }

    @Override
    public String getOpCode() {
        // The same code "410" is also written directly into the eBay upload entity.
        return "410";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    /**
     * edittext过滤小数点后两位
     */
    public static class WatcherImpl implements TextWatcher {

        private final EditText editText;

        public WatcherImpl(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // setText re-enters this watcher with the corrected text, which already passes every
            // check, so the nested call makes no further change.
            String temp = charSequence.toString();
            if (temp.contains(".")) {
                int posDot = temp.indexOf(".");
                int lastDot = temp.lastIndexOf(".");
                // A second dot cuts the text at the last dot, e.g. "1.2." becomes "1.2" and "1.."
                // becomes "1.".
                if (posDot != lastDot) {
                    temp = temp.substring(0, lastDot);
                    editText.setText(temp);
                    editText.setSelection(temp.length());
                }

                // More than two decimals are cut to two, e.g. "1.234" has three digits after the
                // dot and becomes "1.23".
                if (temp.length() - 1 - temp.indexOf(".") > 2) {
                    temp = temp.substring(0, temp.indexOf(".") + 2 + 1);
                    editText.setText(temp);
                    editText.setSelection(temp.length());
                }
            }

            // A lone dot gets a leading zero, becoming "0." with the cursor after the dot.
            if (temp.trim().equals(".")) {
                temp = "0" + temp;
                editText.setText(temp);
                editText.setSelection(2);
            }

            //首位为0且第二位不是小数点时只保留0
            if (temp.startsWith("0") && temp.trim().length() > 1) {
                if (temp.charAt(1) != '.') {
                    editText.setText(temp.substring(0, 1));
                    editText.setSelection(1);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    private void parseEBayBill(ScanDataEntity entity) {
        String number = entity.detailDo.getWaybillNo();

        // The first 15 characters are used for the repeat check and the upload, while the listed
        // entity keeps the full number.
        if (number.length() > 15) {
            number = number.substring(0, 15);
        }

        // Offline, the upload is skipped and the entity is not added to the list.
        if (!NetUtils.haveNetwork(getContext())) {
            Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
            return;
        }

        String finalNumber = number;

        EbayExpressIssueDbEngine issueDbEngine = DbEngineUtils.getScanDbEngine(EbayExpressIssueDbEngine.class);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        // The repeat check covers the last 24 hours, found by subtracting one day from the current
        // time in milliseconds.
        if (issueDbEngine.contains("ebay_issue", finalNumber, calendar.getTime().getTime())) {
            //一天内已做过问题件扫描的EBAY单号不能重复操作
            showRepeatDialog(finalNumber);
            return;
        }

        EBayEntity ebayEntity = StoRuleUtils.getCommonEayEntity("410");
        ebayEntity.setWaybillNo(finalNumber);
        ebayEntity.setIssueTypeCode(questionReasonCode);
        ebayEntity.setIssueTypeName(questionReasonStr);

        List<EBayEntity> dataList = new ArrayList<>();
        dataList.add(ebayEntity);
        EBayRemoteRequest.upLoadEbay(EBayRemoteRequest.STO_OPRECORD_ISSUE, SxzPdaApp.getAppInstance().getPdaCode(), "SXZ_PDA", dataList, "", "", new BaseResultCallBack<EBayResultBean>() {
            @Override
            public void onSuccess(EBayResultBean ebayResultBean) {
                // Only a true status with a non-empty body is acted on, and the first body item
                // decides; any other response leaves the list and the stored record unchanged.
                if (ebayResultBean.isRespStatus() && ebayResultBean.getRespBody() != null && ebayResultBean.getRespBody().size() > 0) {
                    if (ebayResultBean.getRespBody().get(0).isSuccess()) {
                        // 更新列表
                        adapterUpdate(entity, true);
                        //播放成功提示音
                        SoundManager.getInstance(getApplicationContext()).playSound("2");
                    } else {
                        // A rejected item has its stored record deleted by uuid, the input
                        // cleared, and the server reason shown.
                        ScanDataSdk.deleteByUuid(entity.detailDo.getUuid());
                        etWayBillNum.setText("");
                        SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                        showErrorMsg(ebayResultBean.getRespBody().get(0).getReason());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // On request failure the stored record is deleted as well, so it is never uploaded
                // later by IBUpLoad.
                ScanDataSdk.deleteByUuid(entity.detailDo.getUuid());
                showErrorMsg(errorMsg);
            }
        });
    }
}
