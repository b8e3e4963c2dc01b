/*
 * Base activity for the PDA screens. In onCreate it wires whichever toolbar buttons the layout
 * has, and it offers helpers for error dialogs and toolbar text and icons. It passes
 * onActivityResult to a single registered listener. Picture upload runs in two steps: uploadPic
 * checks the network and a cached OSS STS token in preferences, fetching and caching a new token
 * when needed, then uploadPicOss sends the file and passes a comma-joined bucket and path string
 * to the overridable uploadPicSuccess. LastWayBillNo and galaxyReceive keep state across uploads,
 * so pictures of one waybill accumulate paths. onResume measures ping time off the main thread and
 * sets the quota event opCode, and onKeyUp starts a background upload on one mapped key code.
 */
package pda.cn.sto.sxz.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.jaldavo.sxz.core.gosdk.DeviceQuotaEventManager;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jaldavo.common.base.StoActivity;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.TimeUtils;
import com.jaldavo.common.utils.ViewClickUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.PictureBean;
import pda.cn.sto.sxz.bean.StsTokenBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.listener.ActivityResultListener;
import pda.cn.sto.sxz.service.AutoScanDataUploadService;
import pda.cn.sto.sxz.ui.pdaview.EditTextDialog;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

public abstract class BasePdaActivity extends StoActivity {

    protected ImageButton ivRightIcon;
    protected ImageButton ivRightIcon2;
    protected TextView toolbarTitle;
    protected TextView tvLeftBtn;
    protected TextView tv_rightBtn;
    protected TextView tv_rightClickBtn;
    /**
     * At most one error dialog is kept: each showErrorMsg call dismisses and replaces it, and
     * onDestroy clears it.
     */
    EditTextDialog errorMsgDialog;
    private ActivityResultListener listener;
    protected CommonLoadingDialog dialog;
    /**
     * Waybill of the last successful picture upload; the empty string means no upload has
     * succeeded yet.
     */
    private String LastWayBillNo = "";
    /**
     * Bucket name followed by the OSS paths of the current waybill's pictures, comma-separated; it
     * is rebuilt when the waybill changes.
     */
    private StringBuffer galaxyReceive = new StringBuffer();
    /**
     * Created on first use by showIllegalSysTimeDialog and reused after that.
     */
    private EditTextDialog mIllegalSysTimeDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only when the layout has btnGoHome are the back and home handlers attached; the code
        // then also expects btnGoBack in the same layout.
        if (findViewById(R.id.btnGoHome) != null) {
            findViewById(R.id.btnGoBack).setOnClickListener(v -> BtnGoBack());
            findViewById(R.id.btnGoHome).setOnClickListener(v -> BtnGoHome());
        }
        // The same rule applies here: idHome's presence decides whether the back and upload
        // buttons are looked up too.
        if (findViewById(R.id.idHome) != null) {
            findViewById(R.id.idHome).setOnClickListener(v -> IBHome());
            findViewById(R.id.ibBack).setOnClickListener(v -> IBBack());
            findViewById(R.id.ibUpLoad).setOnClickListener(v -> IBUpLoad());
        }
        getWindow().getDecorView().requestFocus();
        LogUtils.print("activityname:" + getClass().getName());
    }


    /**
     * Ends every activity tracked by HttpManager before routing to "/home/main", so the home
     * screen is left alone on top.
     */
    public void BtnGoHome() {
        HttpManager.getInstance().finishAllActivity();
        ARouter.getInstance().build("/home/main").navigation();
    }

    public void BtnGoBack() {
        finish();
    }

    /**
     * Hook for subclasses; the base class does nothing.
     */
    public void IBUpLoad() {
    }

    public void IBHome() {
        HttpManager.getInstance().finishAllActivity();
        ARouter.getInstance().build("/home/main").navigation();
    }

    /**
     * Subclasses decide through hasUnUploadData whether leaving needs a prompt; when it does,
     * showBackHint is shown instead of finishing.
     */
    public void IBBack() {
        if (hasUnUploadData()) {
            showBackHint();
        } else {
            finish();
        }
    }

    /**
     * Defaults to false, so back just finishes unless a subclass overrides this.
     */
    public boolean hasUnUploadData() {
        return false;
    }

    public void showBackHint() {
    }


    /**
     * isDestroyed exists only from API 17, so older devices check isFinishing alone below.
     */
    public void showErrorMsg(String msg) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
            return;
        }
        if (!isFinishing()) {
            // Dismissing the old dialog first keeps only the latest message on screen.
            if (this.errorMsgDialog != null) {
                this.errorMsgDialog.dismiss();
            }
            errorMsgDialog = PdaDialogHelper.getOneActionDialog(getContext(), msg, "我知道了");
            errorMsgDialog.show();
        }
    }

    /**
     * Same flow as the one-argument version, but the dialog has a title and the button runs the
     * given listener.
     */
    public void showErrorMsg(String msg, EditTextDialog.GetContentClickListener l) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
            return;
        }
        if (!isFinishing()) {
            if (this.errorMsgDialog != null) {
                this.errorMsgDialog.dismiss();
            }
            errorMsgDialog = PdaDialogHelper.getOneActionDialog(getContext(), "提醒", msg, "我知道了", l);
            errorMsgDialog.show();
        }
    }

    /**
     * The layout must contain iv_rightIcon; the lookup result is used without a check.
     */
    public void setIvRightIcon(int iconRes) {
        ivRightIcon = findViewById(R.id.iv_rightIcon);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(iconRes);

    }

    public void setIvRightIcon(int iconRes, final View.OnClickListener listener) {
        ivRightIcon = findViewById(R.id.iv_rightIcon);
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(iconRes);
        ivRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops rapid repeat taps, so the listener runs once per burst.
                if (!(ViewClickUtils.isFastClick())) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void setIvRightIcon2(int iconRes) {
        ivRightIcon2 = findViewById(R.id.iv_rightIcon2);
        ivRightIcon2.setVisibility(View.VISIBLE);
        ivRightIcon2.setImageResource(iconRes);

    }



    /**
     * Negative counts show as "0": -3 gives "0" and 12 gives "12". Layouts without tv_rightBtn are
     * left unchanged.
     */
    public void setUnUploadCount(long count) {
        tv_rightBtn = findViewById(R.id.tv_rightBtn);
        if (tv_rightBtn != null) {
            tv_rightBtn.setVisibility(View.VISIBLE);
            if (count < 0) {
                tv_rightBtn.setText("0");
            } else {
                tv_rightBtn.setText(String.valueOf(count));
            }
        }
    }

    public void setTvRightTextEnableClick(String text) {
        tv_rightClickBtn = findViewById(R.id.tv_rightClickBtn);
        if (tv_rightClickBtn != null) {
            tv_rightClickBtn.setVisibility(View.VISIBLE);
            tv_rightClickBtn.setFocusable(true);
            tv_rightClickBtn.setClickable(true);
            tv_rightClickBtn.setText(text);
        }
    }

    public void setTvLeftText(String text) {
        tvLeftBtn = findViewById(R.id.tvLeftBtn);
        if (tvLeftBtn != null) {
            tvLeftBtn.setVisibility(View.VISIBLE);
            tvLeftBtn.setText(text);
        }
    }

    /**
     * Overloads setTitle with a String and writes to the toolbar_title view instead of the window
     * title.
     */
    public void setTitle(String text) {
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(text);
    }

    public void showAllBtn() {
        findViewById(R.id.llAllBtn).setVisibility(View.VISIBLE);
    }

    /**
     * Only requestCode and data reach the listener; resultCode is not passed on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (listener != null) {
            listener.result(requestCode, data);
        }
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    public void getActivityResult(ActivityResultListener listener) {
        this.listener = listener;
    }

    /**
     * @param position 在集合中的位置
     */
    public void uploadPic(String compressPic, int position, String waybillNo, String opCode, long now) {
        // The microsecond-format string is only logged; the raw long value is what goes on to the
        // upload.
        String pdalibraryTime = TimeUtils.getStringByFormat(now, "yyyy-MM-dd HH:mm:ss.SSSSSS");
        LogUtils.print("当前上传时间long：" + now + " " + pdalibraryTime);
        // With no network the method stops before any token work, so uploadPicSuccess is not
        // called.
        boolean isInNet = NetUtils.haveNetwork(getContext());
        if (!isInNet) {
            Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
            return;
        }
        // The network point code from preferences is sent with both the token request and the
        // upload.
        SPUtils spUtils = SPUtils.getInstance(getContext(), "SP_PdaUtil");
        String orgCode = spUtils.getString("pda_netNum");
        LogUtils.print("wayBillNo:" + waybillNo + " opCode:" + opCode + " orgCode:" + orgCode + " position:" + position + " compressPic:" + compressPic);
        // The cached token is stored as JSON under "oss_token" and defaults to an empty string.
        String sp_ossTokenStr = spUtils.getString("oss_token", "");
        LogUtils.print("sp_ossTokenStr empty:" + TextUtils.isEmpty(sp_ossTokenStr));
        StsTokenBean stsTokenBean = null;
        try {
            // A token that is missing or cannot be parsed leaves the bean null, so a new token is
            // fetched below.
            stsTokenBean = JSONObject.parseObject(sp_ossTokenStr, StsTokenBean.class);
        } catch (Exception e) {
            LogUtils.print("osstoken转化对象异常：" + e.getMessage());
        }
        StsTokenBean finalStsTokenBean = stsTokenBean;
        // With no bean the expiry is 0, which forces a fetch. Otherwise Expiration is parsed as
        // "yyyy-MM-dd HH:mm:ss" into epoch milliseconds.
        long expireTime = stsTokenBean == null ? 0 : TimeUtils.getTimeByString(stsTokenBean.getExpiration(), "yyyy-MM-dd HH:mm:ss");
        long requestTime = System.currentTimeMillis();
        // A token stays usable up to and including its expiry time. For example, with an expiry of
        // 10:00:00, a request at 10:00:00 reuses it and one at 10:00:01 fetches a new one.
        if (stsTokenBean == null || requestTime > expireTime) {
            ComRemoteRequest.getSslToken(getRequestId(), orgCode, new StoLinkResultCallBack<StsTokenBean>() {
                @Override
                public void success(StsTokenBean stsTokenBean) {
                    // The new token is cached before the upload so the next call can reuse it.
                    SPUtils.getInstance(getContext(), "SP_PdaUtil").put("oss_token", JSON.toJSONString(stsTokenBean));
                    uploadPicOss(stsTokenBean, compressPic, waybillNo, opCode, orgCode, position, now);
                }
            });
        } else {
            uploadPicOss(finalStsTokenBean, compressPic, waybillNo, opCode, orgCode, position, now);
        }
    }

    public void uploadPicOss(StsTokenBean stsTokenBean, final String localPath, final String waybillNo, final String opCode, String orgCode, final int position, long uploadTime) {
        // The local file, waybill, opCode, org code and timestamp all go to
        // ComRemoteRequest.upLoadPic, which reports back through the listener.
        ComRemoteRequest.upLoadPic(stsTokenBean, new File(localPath), waybillNo, opCode, orgCode, uploadTime, new ComRemoteRequest.OssUploadListener() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult, String ossPath) {
                LogUtils.print("dev osssuccess:" + putObjectResult.getETag() + " " + putObjectResult.getRequestId() + " ,ossPath : " + ossPath);
                // For consecutive pictures of waybill A the string grows from "bucket,p1" to
                // "bucket,p1,p2"; a picture of waybill B then resets it to "bucket,q1".
                if (!TextUtils.equals(LastWayBillNo, "") && TextUtils.equals(LastWayBillNo, waybillNo)) {
                    galaxyReceive.append("," + ossPath);
                } else {
                    LastWayBillNo = waybillNo;
                    galaxyReceive = new StringBuffer();
                    galaxyReceive.append(stsTokenBean.getBucketName() + "," + ossPath);
                }
                // Each PictureBean carries the string accumulated so far, not only this picture's
                // path.
                PictureBean pictureBean = new PictureBean();
                pictureBean.setLocalPath(localPath);
                pictureBean.setOssPath(galaxyReceive.toString());
                // Called directly from the upload listener with no switch to the UI thread, unlike
                // the failure toast below.
                uploadPicSuccess(pictureBean, position);
            }

            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

            }

            // Failures are shown to the user; uploadPicSuccess is never called for them.
            @Override
            public void onFail(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                // only one of the two exceptions is set
                String message = serviceException != null ? serviceException.getMessage()
                        : (clientException != null ? clientException.getMessage() : null);
                LogUtils.print("dev ossfail" + message);
                runOnUiThread(() -> MyToastUtils.showErrorToast("图片上传失败: " + message));
            }
        });
    }


    /**
     * Hook for subclasses to record a finished upload; the base class ignores it.
     */
    public void uploadPicSuccess(PictureBean pictureBean, int position) {

    }

    @Override
    protected void onDestroy() {
        // Each dialog is dismissed and cleared before super.onDestroy so none outlives the
        // activity's window.
        if (this.errorMsgDialog != null) {
            this.errorMsgDialog.dismiss();
            this.errorMsgDialog = null;
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        if (mIllegalSysTimeDialog != null) {
            mIllegalSysTimeDialog.dismiss();
            mIllegalSysTimeDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        System.out.println("onKeyUp keyCode:" + keyCode);
        try {
            // The raw key code is translated by the native StoJNI mapping, and the translated
            // value is used both for the check and for the super call.
            keyCode = SxzPdaApp.getStoJni().getEventFuction(keyCode);
            // Acts only on the first press (repeat count 0) and when Helper.isNotK7 is true. The
            // event is consumed even when offline.
            if (keyCode == 131 && event.getRepeatCount() == 0 && Helper.isNotK7()) {
                boolean networkAvailable = NetUtils.haveNetwork(getContext());
                if (!networkAvailable) {
                    MyToastUtils.showErrorToast("无网络,无法上传");
                } else {
                    MyToastUtils.showSuccessToast("草稿箱数据已于后台上传中，等待片刻可前往上传记录中查看");
                    // Starts both the SDK upload and the AutoScanDataUploadService job.
                    ScanDataSdk.upload(null,null);
                    AutoScanDataUploadService.enqueueWork(getContext(), new Intent());
                }
                return true;
            }
        } catch (Exception e) {
            // If the mapping throws, keyCode still holds the raw value, which is then passed to
            // super.
            e.printStackTrace();
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The ping runs on an io thread and the result is handled on the main thread;
        // bindToLifecycle stops it when the activity's lifecycle ends.
        Observable.just(1).subscribeOn(Schedulers.io())
                .map(p -> Helper.getPingTime())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(pingTimeStr -> {
                    // The ping result is stored in memory and under "rt" in preferences, then a
                    // MessageEvent with code 8 is posted on EventBus.
                    SxzPdaApp.pingTime = pingTimeStr;
                    SPUtils.getInstance(SxzPdaApp.getAppInstance()).put("rt", SxzPdaApp.pingTime);
                    EventBus.getDefault().post(new MessageEvent<>(8));
                });

        MobclickAgent.onResume(getContext());  // 统计时长
        // Scan screens report their opCode to the quota event; all other screens clear it to "".
        if (this instanceof BaseScanParamActivity) {
            DeviceQuotaEventManager.getInstance().getQuotaEvent().setOpCode(((BaseScanParamActivity) this).getOpCode());
        } else {
            DeviceQuotaEventManager.getInstance().getQuotaEvent().setOpCode("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }

    public void showBloomTip(String msg) {
        // This dialog is not kept in a field, so onDestroy does not dismiss it.
        PdaDialogHelper.showOneActionDialog(getContext(), msg, "我知道了");
    }

    /**
     * 系统时间异常弹窗
     */
    public void showIllegalSysTimeDialog(){
        // Both buttons dismiss the same cached dialog, and "前往" also opens the system date
        // settings.
        if (mIllegalSysTimeDialog == null) {
            mIllegalSysTimeDialog = PdaDialogHelper.getCommonDialog(this, "提示", "系统时间异常，是否前往系统设置页面修改时间？", "取消",
                    (content, dialog) -> mIllegalSysTimeDialog.dismiss(), "前往",
                    (content, dialog) -> {
                        mIllegalSysTimeDialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                        startActivity(intent);
                    }
            );
        }
        // Showing a dialog on a finishing or destroyed activity is skipped.
        if (!isFinishingOrDestroyed()){
            mIllegalSysTimeDialog.show();
        }
    }
}
