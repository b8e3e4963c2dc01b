/*
 * Settings page for the Bluetooth scale and scanner. It shows the number of paired devices, the
 * chosen scale model and the maximum weight, and lets the user change each one. The choices are
 * stored in the "SP_PdaUtil" preferences, and BluetoothWeightHelper reads them when it connects.
 * The shared helper's receiver is registered in init and removed in onDestroy. The weight callback
 * is attached in onResume and detached in onPause, so readings reach this page only while it is
 * visible. Each resume and each new scale or model choice cancels the current connection where
 * needed and reconnects. The result then shows in the weighing-test button.
 */
package pda.cn.sto.sxz.ui.activity.system;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaBottomDialog;
import pda.cn.sto.sxz.utils.BluetoothWeightHelper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * 蓝牙设置：蓝牙秤配对、选择、型号、最大称重，扫描枪配对
 */
@Route(path = "/system/setting/bluetooth")
public class AdminBlueToothActivity extends BasePdaActivity implements BluetoothWeightHelper.OnGetWeightCallBack {

    Button tvScanPair;
    Button tvWeighingTest;
    Button tvBluetoothScaleModel;
    Button tvMaximumWeighingSettings;

    /**
     * Obtained from getInstance, so this page drives the same helper instance other pages use.
     */
    private final BluetoothWeightHelper bluetoothWeightHelper = BluetoothWeightHelper.getInstance();
    private SPUtils spUtils;
    /**
     * Only true when the caller passes the extra; decides whether onDestroy turns the scanner head
     * off.
     */
    private boolean needScannerOff;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_admin_bluetooth;
    }

    @Override
    public String getRouterUrl() {
        return "/system/setting/bluetooth";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("蓝牙设置");
        needScannerOff = getIntent().getBooleanExtra("needScannerOff", false);
        spUtils = SPUtils.getInstance(getContext(), "SP_PdaUtil");
        bluetoothWeightHelper.registerReceiver(this);
        // Falls back to the first model in the picker list when no model has been saved yet.
        tvBluetoothScaleModel.setText(spUtils.getString("pda_select_scales_switch", getString(R.string.sh_qh_company)));
        // The maximum weight is stored as a string without a unit; 100 is shown when nothing has
        // been saved.
        tvMaximumWeighingSettings.setText(spUtils.getString("pda_maxWeight", "100") + "KG");
        // The scanner-pair button shows how many bonded devices the helper reports, not a device
        // name.
        tvScanPair.setText(String.valueOf(bluetoothWeightHelper.getBondedDevices().size()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set here and cleared in onPause, so weight updates only arrive while this page is in the
        // foreground.
        bluetoothWeightHelper.setOnGetWeightCallBack(this);
        connectScale();
    }

    /**
     * 已选择蓝牙秤时连接，称重结果显示在称重测试
     */
    private void connectScale() {
        String mac = spUtils.getString("pda_bluetooth_mac");
        // Connection is tried only when a scale address has been saved and Bluetooth is on;
        // otherwise the test button keeps its current text.
        if (!TextUtils.isEmpty(mac) && bluetoothWeightHelper.isOpen()) {
            tvWeighingTest.setText(getString(R.string.pda_now_connect_blue));
            // The application context is passed, so the connection does not hold on to this
            // activity.
            bluetoothWeightHelper.connect(getApplicationContext(), mac);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        bluetoothWeightHelper.setOnGetWeightCallBack(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bluetoothWeightHelper.unRegisterReceiver(this);
        // 从扫描页进入时扫描头由扫描页管理，不关闭
        if (needScannerOff && SxzPdaApp.getStoJni() != null) {
            SxzPdaApp.getStoJni().SetScannerOff();
        }
    }

    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnBlueToothPair:
            // Both pairing buttons open the system Bluetooth settings, because pairing itself is
            // done there.
            case R.id.btnScanPair:
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                break;
            case R.id.btnBlueToothScaleSelect:
                selectScale();
                break;
            case R.id.btnBluetoothScaleModel:
                selectScaleModel();
                break;
            case R.id.btnMaximumWeighingSettings:
                PdaDialogHelper.showSetMaxWeightDialog(getContext(), (content, dialog) -> {
                    // Accepts values in (0, 100]: "0" and "-5" are rejected, "100" and "0.5" are
                    // saved; isNumber runs first, so parseDouble is never reached for non-numeric
                    // text such as "abc".
                    if (!StoRuleUtils.isNumber(content) || Double.parseDouble(content) <= 0 || Double.parseDouble(content) > 100) {
                        MyToastUtils.showWarnToast("请输入0-100KG");
                        return;
                    }
                    spUtils.put("pda_maxWeight", content);
                    tvMaximumWeighingSettings.setText(content + "KG");
                    // The dialog closes only after a valid value is saved; after a warning it
                    // stays open for another try.
                    dialog.dismiss();
                });
                break;
            default:
                break;
        }
    }

    private void selectScale() {
        if (!bluetoothWeightHelper.isOpen()) {
            MyToastUtils.showWarnToast("请先打开蓝牙");
            return;
        }
        // Copied into a list so the position chosen in the dialog can index the same device order
        // used to build the labels.
        List<BluetoothDevice> devices = new ArrayList<>(bluetoothWeightHelper.getBondedDevices());
        if (devices.isEmpty()) {
            MyToastUtils.showWarnToast("没有已配对的蓝牙设备");
            return;
        }
        List<String> names = new ArrayList<>();
        for (BluetoothDevice device : devices) {
            // Each entry shows the device name and its MAC address on two lines, which tells apart
            // devices with the same name.
            names.add(device.getName() + "\n" + device.getAddress());
        }
        new PdaBottomDialog(getContext())
                .setList(names)
                .setBottomItemClickListener(pos -> {
                    spUtils.put("pda_bluetooth_mac", devices.get(pos).getAddress());
                    // The old connection is dropped before connecting to the newly saved address,
                    // so the helper does not stay attached to the previous scale.
                    bluetoothWeightHelper.cancelConnect();
                    connectScale();
                }).show();
    }

    private void selectScaleModel() {
        List<String> models = Arrays.asList(getString(R.string.sh_qh_company), getString(R.string.K3190A1_type),
                getString(R.string.K3190AX_type), getString(R.string.K9190A1_add_type), getString(R.string.K3190A7_type),
                getString(R.string.equal_type), getString(R.string.K3190A12_type), getString(R.string.TDI300_type),
                getString(R.string.TDI200A1_type));
        new PdaBottomDialog(getContext())
                .setList(models)
                .setDefaultPos(Math.max(0, models.indexOf(tvBluetoothScaleModel.getText().toString())))
                .setBottomItemClickListener(pos -> {
                    spUtils.put("pda_select_scales_switch", models.get(pos));
                    tvBluetoothScaleModel.setText(models.get(pos));
                    // 型号在连接时读取，重新连接
                    bluetoothWeightHelper.cancelConnect();
                    connectScale();
                }).show();
    }

    @Override
    public void readError() {
        tvWeighingTest.setText("读取失败");
    }

    @Override
    public void noScales() {
        tvWeighingTest.setText(getString(R.string.pda_please_select_scales_first));
    }

    @Override
    public void weight(String weight) {
        // The reading is shown as received, with the KG unit appended.
        tvWeighingTest.setText(weight + "KG");
    }

    @Override
    public void connectFail() {
        tvWeighingTest.setText("连接失败");
    }
}
