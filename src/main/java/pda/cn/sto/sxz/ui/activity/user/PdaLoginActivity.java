/*
 * Logs an employee in using one of three modes chosen by radio buttons: work number plus password,
 * a temporary worker's ID card number, or a scanned work number of a user already stored on the
 * device. The first two modes call the server, and all three end in loginSuccess. That method
 * stores the user, fetches the user config on an IO thread to set up the bloom client, then on the
 * main thread starts the scan data SDK, opens the download screen and closes this one. The network
 * number is kept in the "SP_PdaUtil" preferences under "pda_netNum" and is re-read on every use,
 * so changes made elsewhere take effect here.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jaldavo.android.bloom.InterveneBloomClient;
import cn.jaldavo.android.bloom.domain.BloomConfig;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.MD5Utils;
import com.jaldavo.common.utils.ManifestUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;

import domain.DeviceAttribute;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.UserConfigBean;
import pda.cn.sto.sxz.bean.login.TemporaryEmployeeBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.manager.ConfigManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;
import pda.cn.sto.sxz.ui.pdaview.UnderLineEditText;
import pda.cn.sto.sxz.utils.Helper;

/**
 * 登录：正式员工（工号+密码）、临时员工（身份证号）、扫码登录（已登录过的员工）
 */
@Route(path = "/user/login")
public class PdaLoginActivity extends BaseScanActivity {

    /**
     * Package-private so that a binding class in the same package can assign them.
     */
    Button btnLogin;
    UnderLineEditText editUserName;
    UnderLineEditText editUserPwd;
    StoRadioButton rbRegularEmployee;
    StoRadioButton rbTemporaryEmployee;
    StoRadioButton rbScanUserLogin;
    TextView tvPdaSerial;
    TextView tvPdaVersion;
    TextView tvNetNum;
    TextView tvUserScan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_login;
    }

    @Override
    public String getRouterUrl() {
        return "/user/login";
    }

    @Override
    public String getOpCode() {
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // 启动页带入的网点编号、工号、密码
        String netCode = getIntent().getStringExtra("netCode");
        // The stored network number is overwritten only when the intent carries a non-empty value;
        // otherwise the earlier value, or the "000000" default, stays.
        if (!TextUtils.isEmpty(netCode)) {
            SPUtils.getInstance(getContext(), "SP_PdaUtil").put("pda_netNum", netCode);
        }
        editUserName.setText(getIntent().getStringExtra("userCode"));
        editUserPwd.setText(getIntent().getStringExtra("userPwd"));
        editUserPwd.setInputType("password");
        editUserPwd.setShowEyePw(true);
        tvNetNum.setText("网点编号：" + getNetNum());
        tvPdaSerial.setText("巴枪编号：" + SxzPdaApp.getAppInstance().getPdaCode());
        tvPdaVersion.setText("版本号：" + ManifestUtils.getVersionName(getContext()));
        // Regular-employee mode is the starting state; showLoginType then applies the matching
        // field visibility.
        rbRegularEmployee.setChecked(true);
        showLoginType();
    }

    @Override
    public void setListener() {
    }

    /**
     * Public because click listeners call it with the tapped view; the three radio ids share one
     * branch that just recomputes the visible inputs.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                login();
                break;
            case R.id.btnSetting:
                ARouter.getInstance().build("/system/setting").navigation();
                break;
            case R.id.rbRegularEmployee:
            case R.id.rbTemporaryEmployee:
            case R.id.rbScanUserLogin:
                showLoginType();
                break;
        }
    }

    private void showLoginType() {
        // Visibility by mode: regular shows work number and password; temporary shows only the
        // name field with an ID-card hint; scan hides both inputs and shows the scan prompt.
        boolean scanLogin = rbScanUserLogin.isChecked();
        editUserName.setVisibility(scanLogin ? View.GONE : View.VISIBLE);
        editUserPwd.setVisibility(rbRegularEmployee.isChecked() ? View.VISIBLE : View.GONE);
        tvUserScan.setVisibility(scanLogin ? View.VISIBLE : View.GONE);
        tvUserScan.setText("请扫描员工工号");
        editUserName.setHintText(rbTemporaryEmployee.isChecked() ? "请输入身份证号" : "请输入工号");
        editUserPwd.setHintText("请输入密码");
    }

    private String getNetNum() {
        // Returns "000000" when no network number has been stored yet.
        return SPUtils.getInstance(getContext(), "SP_PdaUtil").getString("pda_netNum", "000000");
    }

    private void login() {
        String userCode = editUserName.getText().toString().trim();
        // In scan mode the button only reminds the user; the actual login starts from
        // parseScanResult.
        if (rbScanUserLogin.isChecked()) {
            MyToastUtils.showWarnToast("请扫描员工工号");
            return;
        }
        if (rbTemporaryEmployee.isChecked()) {
            if (TextUtils.isEmpty(userCode)) {
                MyToastUtils.showWarnToast("请输入身份证号");
                return;
            }
            // 临时员工：按身份证号查出工号后登录
            ComRemoteRequest.getTempList(getRequestId(), userCode, getNetNum(), new StoLinkResultCallBack<List<TemporaryEmployeeBean>>() {
                @Override
                public void success(List<TemporaryEmployeeBean> data) {
                    if (ListUtils.isEmpty(data)) {
                        MyToastUtils.showErrorToast("未查询到该临时员工");
                        return;
                    }
                    Map<String, Object> map = getLoginParam(data.get(0).code);
                    map.put("idCard", userCode);
                    requestLogin(map);
                }
            });
            return;
        }
        // The password is read only for regular mode, after the other two modes have returned.
        String pwd = editUserPwd.getText().toString().trim();
        if (TextUtils.isEmpty(userCode)) {
            MyToastUtils.showWarnToast("请输入工号");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            MyToastUtils.showWarnToast("请输入密码");
            return;
        }
        Map<String, Object> map = getLoginParam(userCode);
        // The password is sent as the MD5Utils.encoder result, not as typed.
        map.put("password", MD5Utils.encoder(pwd));
        requestLogin(map);
    }

    private Map<String, Object> getLoginParam(String userCode) {
        // A fresh map on each call lets each mode add its own keys, such as "password" or
        // "idCard".
        Map<String, Object> map = new HashMap<>();
        map.put("employeeCode", userCode);
        map.put("companyCode", getNetNum());
        map.put("deviceType", "PDA");
        map.put("deviceCode", SxzPdaApp.getAppInstance().getPdaCode());
        map.put("deviceName", SxzPdaApp.deviceName);
        return map;
    }

    private void requestLogin(Map<String, Object> map) {
        ComRemoteRequest.login(getRequestId(), map, new StoLinkResultCallBack<User>() {
            @Override
            public void success(User user) {
                loginSuccess(user);
            }
        });
    }

    private void loginSuccess(User user) {
        // 员工登录：离开管理员模式
        SPUtils.getInstance(getContext(), "SP_PdaUtil").put("pda_Admin", false);
        LoginUserManager.getInstance().getUserDbEngine().updateLoginUser(user);
        LoginUserManager.getInstance().setUser(user);
        // 用户配置（权限位）在基础资料下载前取回
        Observable.just(user)
                .subscribeOn(Schedulers.io())
                .map(u -> {
                    initBloom(u, ConfigManager.getInstance().getConfigFromServer(u));
                    return u;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(u -> {
                    initScanDataSdk(u);
                    ARouter.getInstance().build("/data/com.jaldavo.common.com.sto.common.base/com.jaldavo.common.download").navigation();
                    finish();
                }, e -> {
                    e.printStackTrace();
                    MyToastUtils.showErrorToast("用户配置获取失败，请重新登录");
                });
    }

    /**
     * 拦截件（布隆）客户端：配置中心的 bloomConfig 加登录机构与设备信息；数据随基础资料下载
     */
    private void initBloom(User user, UserConfigBean userConfig) {
        // A missing config or freeConfig gives an empty string, which falls back to a default
        // BloomConfig instead of parsing.
        String json = userConfig == null || userConfig.freeConfig == null ? "" : userConfig.freeConfig.bloomConfig;
        BloomConfig config = TextUtils.isEmpty(json) ? new BloomConfig() : GsonUtils.fromJson(json, BloomConfig.class);
        config.orgCode = user.getCompanyCode();
        config.orgName = user.getCompanyName();
        config.source = "BQ";
        config.manufacturer = Helper.getDeviceFactoryName();
        config.model = Build.MODEL;
        config.sn = SxzPdaApp.getAppInstance().getPdaCode();
        // opTerminal takes the same device code as sn.
        config.opTerminal = config.sn;
        config.deviceTypeNew = "PDA";
        config.osVersion = "ANDROID";
        InterveneBloomClient.getInstance(getApplicationContext()).init(config, (SxzPdaApp) SxzPdaApp.getAppInstance());
    }

    /**
     * 初始化扫描数据SDK，自动上传间隔与定时任务一致（中心、航空1分钟，其余5分钟）
     */
    private void initScanDataSdk(User user) {
        // Scan roles "2" and "3" count as center; role "2" reads pda_air_center_autoUploadTime
        // with a default of 1, while role "1" reads pda_net_autoUploadTime with a default of 5.
        boolean center = TextUtils.equals(user.getScanRole(), "2") || TextUtils.equals(user.getScanRole(), "3");
        int autoUploadTime = SPUtils.getInstance(getContext(), "SP_PdaUtil")
                .getInt(center ? "pda_air_center_autoUploadTime" : "pda_net_autoUploadTime", center ? 1 : 5);
        ScanDataSdk.init(getApplicationContext(), new DeviceAttribute(), autoUploadTime);
    }

    @Override
    public void parseScanResult(String result) {
        // Outside scan mode a scanned value just fills the name field, for example a scanned ID
        // card number in temporary mode.
        if (!rbScanUserLogin.isChecked()) {
            editUserName.setText(result);
            return;
        }
        tvUserScan.setText(result);
        // 扫码登录：本机登录过的员工
        User user = LoginUserManager.getInstance().getUserByCode(result, getNetNum());
        if (user == null) {
            MyToastUtils.showWarnToast("该员工未在本机登录过，请使用工号密码登录");
            return;
        }
        loginSuccess(user);
    }

    @Override
    public void eventMain(MessageEvent event) {
        super.eventMain(event);
        // 设置页修改网点编号
        if (event.requestCode == 4) {
            tvNetNum.setText("网点编号：" + getNetNum());
        }
    }
}
