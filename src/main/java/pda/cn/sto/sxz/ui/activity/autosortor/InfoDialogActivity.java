/*
 * Settings screen for the sorter device's number, IP address and port, loaded from and saved to
 * the same preferences file and keys that AutoSortorBindingActivity reads. Values can be typed or
 * scanned. A scan into the IP or port field must carry both parts as ip:port and fills the two
 * fields together. The modify button checks all three values, stores them and closes the screen,
 * while cancel closes without saving.
 */
package pda.cn.sto.sxz.ui.activity.autosortor;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.utils.SPUtils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

@Route(path = "/autosortor/info")
public class InfoDialogActivity extends BaseScanActivity {

    StoScanEditText met_PlatNo;
    StoScanEditText met_Ip;
    StoScanEditText met_PortNo;
    Button mbtn_Cancel;
    Button mbtn_Modify;
    private SPUtils spUtils;

    @Override
    public BaseQuickAdapter getAdp() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pda_activity_autorsortor;
    }

    @Override
    public String getOpCode() {
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ARouter.getInstance().inject(this);

        spUtils = SPUtils.getInstance(getApplicationContext(), "Sp_AUTO_SORTOR_PdaUtil");

        // Shows empty strings when nothing has been saved yet.
        String platNo = spUtils.getString("sp_platno", "");
        String ipAddress = spUtils.getString("sp_ipaddress", "");
        String portNo = spUtils.getString("sp_portno", "");
        met_PlatNo.setText(platNo);
        met_Ip.setText(ipAddress);
        met_PortNo.setText(portNo);
    }

    @Override
    public void parseScanResult(String orderNo) {
        parseDispatchBill(orderNo);
    }

    @Override
    public void setListener() {
        // Typed input goes through the same parsing as hardware scans.
        met_PlatNo.setEditScanListener(this::parseDispatchBill);
        met_Ip.setEditScanListener(this::parseDispatchBill);
        met_PortNo.setEditScanListener(this::parseDispatchBill);

        mbtn_Cancel.setOnClickListener(v -> {
            finish();
        });
        mbtn_Modify.setOnClickListener(v -> {
            String platNo = met_PlatNo.getText().toString().trim();
            String ipAddress = met_Ip.getText().toString().trim();
            String portNo = met_PortNo.getText().toString().trim();

            // The device number only has to be non-empty, while the IP and port must pass the
            // StoRuleUtils rules. The first failing check shows a toast, and nothing is saved.
            if (TextUtils.isEmpty(platNo)) {
                Helper.showSoundToast(getString(R.string.pda_please_input_deviceno), false);
                return;
            }

            if (!StoRuleUtils.isIpAddress(ipAddress)) {
                Helper.showSoundToast(getString(R.string.pda_please_input_ip), false);
                return;
            }

            if (!StoRuleUtils.isPort(portNo)) {
                Helper.showSoundToast(getString(R.string.pda_please_input_portno), false);
                return;
            }

            // Saved before finish so the binding screen's onResume picks up the new values.
            spUtils.put("sp_platno", platNo);
            spUtils.put("sp_ipaddress", ipAddress);
            spUtils.put("sp_portno", portNo);
            finish();
        });
    }

    private void parseDispatchBill(String scanData) {
        if (TextUtils.isEmpty(scanData)) return;
        // A scan into the device number field is taken as it is, and focus moves on to the IP
        // field.
        if (met_PlatNo.hasFocus()) {
            met_PlatNo.setText(scanData);
            this.met_Ip.requestFocus();
            SoundManager.getInstance(getApplicationContext()).playSound("2");
        } else if (met_Ip.hasFocus() || met_PortNo.hasFocus()) {
            // With focus on either the IP field or the port field, both parts are checked before
            // either field is written, so a bad scan leaves both unchanged.
            if (scanData.contains(":")) {
                String[] split = scanData.split(":");
                // "ip:" without a port yields a single element
                if (split.length < 2) {
                    Helper.showSoundToast(getString(R.string.pda_please_input_ipportno), false);
                    return;
                }
                String ipAddress = split[0];
                // Text after a second colon is ignored; for example, a:b:c uses only a and b.
                String portNo = split[1];

                if (!StoRuleUtils.isIpAddress(ipAddress)) {
                    Helper.showSoundToast(getString(R.string.pda_please_input_ip), false);
                    return;
                }

                if (!StoRuleUtils.isPort(portNo)) {
                    Helper.showSoundToast(getString(R.string.pda_please_input_portno), false);
                    return;
                }

                met_Ip.setText(ipAddress);
                met_PortNo.setText(portNo);
                SoundManager.getInstance(getApplicationContext()).playSound("2");
            } else {
                Helper.showSoundToast(getString(R.string.pda_please_input_ipportno), false);
            }
        }
    }
}
