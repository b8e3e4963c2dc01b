/*
 * Shows the logged-in user's vehicle scanning operations as a clickable list and sends each tap to
 * a scanning screen. init reads the user, picks the label array by scan role, and then has initRv
 * bind it to the RecyclerView. Each click is dispatched by comparing the row's label with resource
 * strings. Load entries either call afterCheckToScan directly or first pass through
 * checkUserAccount, whose success callback calls afterCheckToScan. The click handlers read the
 * loginUser and dialog fields set in init.
 */
package pda.cn.sto.sxz.ui.activity.scan.car;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.enums.ScanRoleEnum;
import pda.cn.sto.sxz.manager.AccountManager;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.EditTextDialog;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

@Route(path = "/scan/car/operate")
public class CarOperateActivity  extends BasePdaActivity {
    /**
     * Extra keys for ARouter navigation: LoadCarTitle and IsTaskMode go to the by-destination load
     * screen, and UnLoadCarTitle goes to the unload screen.
     */
    public static final String LoadCarTitle = "LoadCarTitle";
    public static final String UnLoadCarTitle = "UnLoadCarTitle";
    public static final String  IsTaskMode = "IsTaskMode";

    @BindView(R.id.rvCarOperate)
    RecyclerView rvCarOperate;
    /**
     * Set once in init, and read by the click handlers for its scan role.
     */
    private User loginUser;
    /**
     * Row labels in display order. A click only acts when its label equals one of the resource
     * strings compared in the handler.
     */
    private String[] operate;
    /**
     * Shown when the load-and-collect row is tapped but Helper.isBitTrue(9) returns false at that
     * moment.
     */
    private EditTextDialog dialog;
    private CommonLoadingDialog commondialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_car_operate;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_car_operate));
        loginUser = LoginUserManager.getInstance().getUser();
        // Without a user there is no role to pick the menu from, so the screen closes before
        // initRv runs.
        if (loginUser == null) {
            finish();
            return;
        }
        dialog = PdaDialogHelper.getOneActionDialog(getContext(), getString(R.string.pda_scan_control_dialog_hint), "确定");
        String scanRole = loginUser.getScanRole();
        // The role checks run first, so the load-and-collect row is added only when the user is
        // neither an air nor a center scanner and Helper.isBitTrue(9) returns true. Air scanners
        // get a single send entry instead of the task-number and car-number load entries.
        if (TextUtils.equals(scanRole, ScanRoleEnum.AIR_SCANNER.getScanRole())) {
            operate = new String[] {
                    getString(R.string.pda_load_car_send),
                    getString(R.string.pda_lock_car_scan),
                    getString(R.string.pda_unlock_car_scan),
                    getString(R.string.pda_unload_car_scan_taskNo),
                    getString(R.string.pda_unload_car_scan_carNo)
            };
        } else if (TextUtils.equals(scanRole, ScanRoleEnum.CENTER_SCANNER.getScanRole())) {
            operate = new String[] {
                    getString(R.string.pda_load_car_send_taskNo_des),
                    getString(R.string.pda_load_car_send_carNo_des),
                    getString(R.string.pda_lock_car_scan),
                    getString(R.string.pda_unlock_car_scan),
                    getString(R.string.pda_unload_car_scan_taskNo),
                    getString(R.string.pda_unload_car_scan_carNo)
            };
        }else if(Helper.isBitTrue(9)){
            operate = new String[] {
                    getString(R.string.pda_load_car_send_taskNo_des),
                    getString(R.string.pda_load_car_send_carNo_des),
                    getString(R.string.pda_load_car_and_collect),
                    getString(R.string.pda_lock_car_scan),
                    getString(R.string.pda_unlock_car_scan),
                    getString(R.string.pda_unload_car_scan_taskNo),
                    getString(R.string.pda_unload_car_scan_carNo)
            };
        }else {
            operate = new String[] {
                    getString(R.string.pda_load_car_send_taskNo_des),
                    getString(R.string.pda_load_car_send_carNo_des),
                    getString(R.string.pda_lock_car_scan),
                    getString(R.string.pda_unlock_car_scan),
                    getString(R.string.pda_unload_car_scan_taskNo),
                    getString(R.string.pda_unload_car_scan_carNo)
            };
        }
        initRv();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(commondialog != null) commondialog.dismiss();
    }

    private void initRv(){
        rvCarOperate.setLayoutManager(new LinearLayoutManager(this));
        // Arrays.asList hands the operate array to the adapter as its data. convert sets each
        // bound row's text and attaches its click handler.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_car_operate, Arrays.asList(operate)) {
            @Override
            protected void convert(BaseViewHolder helper, String scanName) {
                helper.setText(R.id.tvCarOperate,scanName);
                helper.getView(R.id.tvCarOperate).setOnClickListener(v -> {
                    // The label is compared with getString results each time a row is tapped, so
                    // if two operations share the same text, the first matching branch wins.
                    if(TextUtils.equals(getString(R.string.pda_load_car_send_taskNo_des),scanName)){
                        afterCheckToScan(scanName, loginUser.getScanRole());
                    }else if(TextUtils.equals(getString(R.string.pda_load_car_send_carNo_des),scanName)){
                        afterCheckToScan(scanName,loginUser.getScanRole());
                    }else if(TextUtils.equals(getString(R.string.pda_load_car_send),scanName)){
                        // Only this send entry and load-and-collect verify the account before
                        // navigating. The task-number and car-number load entries skip the check.
                        checkUserAccount(scanName);
                    }else if(TextUtils.equals(getString(R.string.pda_lock_car_scan),scanName)){
                        MobclickAgent.onEvent(CarOperateActivity.this.getContext(), "w1_ho_021");
                        ARouter.getInstance().build("/scan/car/lock").navigation();
                    }else if(TextUtils.equals(getString(R.string.pda_unlock_car_scan),scanName)){
                        MobclickAgent.onEvent(CarOperateActivity.this.getContext(), "w1_ho_022");
                        ARouter.getInstance().build("/scan/car/unlock").navigation();
                    }else if(TextUtils.equals(getString(R.string.pda_unload_car_scan_taskNo),scanName)){
                        MobclickAgent.onEvent(CarOperateActivity.this.getContext(), "w1_ho_023");
                        // Both unload entries open the same route. The passed label is the only
                        // thing that separates the task-number variant from the car-number
                        // variant.
                        ARouter.getInstance().build("/scan/car/unload")
                                .withString(UnLoadCarTitle, scanName).navigation();
                    }else if(TextUtils.equals(getString(R.string.pda_unload_car_scan_carNo),scanName)){
                        MobclickAgent.onEvent(CarOperateActivity.this.getContext(), "w1_ho_023");
                        ARouter.getInstance().build("/scan/car/unload")
                                .withString(UnLoadCarTitle, scanName).navigation();
                    }else if(TextUtils.equals(getString(R.string.pda_load_car_and_collect),scanName)){
                        // The condition is checked again at click time. If it is false now, the
                        // hint dialog is shown instead of the account check.
                        if(Helper.isBitTrue(9)){
                            checkUserAccount(scanName);
                        }else {
                            dialog.show();
                        }
                    }
                });
            }
        };
        rvCarOperate.setAdapter(adapter);
    }


    //检测账号
    public void checkUserAccount(String scanName) {
        // Reads the user again instead of using loginUser, and a null user makes the tap do
        // nothing. The role is captured here for the success callback. On failure only the message
        // is shown and no screen opens.
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) return;
        String account = user.getCode();
        String scanRole = user.getScanRole();
        AccountManager.getInstance().checkAccount(getRequestId(), user.getCompanyCode(), account, new AccountManager.CheckAccountCallback() {
            @Override
            public void onSuccess(String msg) {
                afterCheckToScan(scanName, scanRole);
            }

            @Override
            public void onErrorShow(String msg) {
                showErrorMsg(msg);
            }
        });
    }

    private void afterCheckToScan(String scanName, String scanRole) {
        // Load-and-collect has its own route and returns early, so it never reaches the role
        // branch below.
        if(TextUtils.equals(getString(R.string.pda_load_car_and_collect),scanName)){
            MobclickAgent.onEvent(getContext(), "loadCarAndCollect");
            ARouter.getInstance().build("/scan/collectLoadCar").navigation();
            return;
        }

        MobclickAgent.onEvent(getContext(), "w1_ho_010");
        // Air scanners open the selection screen with no extras. Every other role opens the
        // by-destination screen with the label as its title. IsTaskMode is true only for the
        // task-number label; tapping the car-number entry passes false.
        if (TextUtils.equals(scanRole, ScanRoleEnum.AIR_SCANNER.getScanRole())) {
            ARouter.getInstance().build("/scan/car/load/select")
                    .navigation();
        } else {
            ARouter.getInstance().build("/scan/car/load/byDestination")
                    .withString(LoadCarTitle, scanName)
                    .withBoolean(IsTaskMode, TextUtils.equals(getString(R.string.pda_load_car_send_taskNo_des), scanName))
                    .navigation();
        }
    }

    @Override
    public String getRouterUrl() {
        return "/scan/car/operate";
    }

}
