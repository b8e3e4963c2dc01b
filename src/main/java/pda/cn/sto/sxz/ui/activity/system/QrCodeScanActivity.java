/*
 * Shows a camera QR-code scanner. setListener makes the activity the scanner's delegate, onStart
 * opens the camera and starts recognition, onStop closes the camera, and onDestroy releases the
 * scanner view. For each decoded code the screen logs it, vibrates, shows it in a toast and
 * restarts recognition, so it keeps scanning. The brightness callback adds or removes a dark-scene
 * hint on the scan box text.
 */
package pda.cn.sto.sxz.ui.activity.system;

import android.os.Bundle;
import android.os.Vibrator;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

@Route(path = "/system/setting/qrCodeScan")
public class QrCodeScanActivity extends BasePdaActivity implements QRCodeView.Delegate {

    private final String TAG = QrCodeScanActivity.class.getSimpleName();
    @BindView(R.id.zxvQrCodeScan)
    ZXingView zxvQrCodeScan;

    @Override
    public String getRouterUrl() {
        return "/system/setting/qrCodeScan";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_qr_code_scan;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("二维码扫描");
    }

    @Override
    public void setListener() {
        super.setListener();
        // Results, brightness changes and camera errors reach this activity only after it is set
        // as the delegate.
        zxvQrCodeScan.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 打开后置摄像头开始预览，但是并未开始识别
        zxvQrCodeScan.startCamera();
        // Starts recognition on the preview just opened and draws the scan box.
        zxvQrCodeScan.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is closed whenever the screen stops being visible, and onStart opens it again
        // on return.
        zxvQrCodeScan.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Lets the scanner view release what it holds before the activity is destroyed.
        zxvQrCodeScan.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration confirms each successful scan.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.print(TAG + " result:" + result);
        vibrate();
        MyToastUtils.showSuccessToast("扫描结果：" + result);
        // Restarts recognition after each result, so the screen stays ready for the next code
        // without reopening the camera.
        zxvQrCodeScan.startSpot();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = zxvQrCodeScan.getScanBoxView().getTipText();
        // The hint starts with a newline, so it appears on its own line below the existing tip.
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The contains check keeps repeated dark callbacks from appending the hint more than
            // once.
            if (!tipText.contains(ambientBrightnessTip)) {
                zxvQrCodeScan.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the tip at the hint. For example, "Align the code" followed by the hint
                // goes back to "Align the code".
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zxvQrCodeScan.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera open failure is only logged; nothing is shown on screen.
        LogUtils.print(TAG + " 打开相机出错");
    }


}
