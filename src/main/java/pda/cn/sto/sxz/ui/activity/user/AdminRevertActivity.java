/*
 * Admin settings page offering four reset actions, each confirmed through a PdaDialogHelper
 * dialog. The dialog's callback receives the entered text and the dialog itself. Factory preset
 * rewrites only the pda_netNum preference, and business revert resets one search-cache key. Erase
 * checks a fixed code and then empties every base-data and scan-data table and the whole
 * SP_PdaUtil preference file. Clear scan data empties only the scan tables. Table deletions run on
 * RxJava io threads, while preference writes and dialog dismissal happen right away in the
 * callback.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.http.basedownload.BaseDataEnum;
import cn.jaldavo.sxz.core.http.upload.ScanDataEnum;
import cn.jaldavo.sxz.core.http.upload.UploadFactory;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.SearchCacheUtils;

/**
 * Description: 管理员还原页面
 */
@Route(path = "/user/admin/setting/rest")
public class AdminRevertActivity extends BasePdaActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_admin_revert;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_setting));
    }

    @Override
    public void setListener() {

    }

    @Override
    public String getRouterUrl() {
        return "/user/admin/setting/rest";
    }

    /**
     * isFastClick drops rapid repeat taps. Only the first two actions record an analytics event
     * before their dialog opens. Ids not listed fall through and do nothing.
     */
    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnRevertFactoryPreset: {
                MobclickAgent.onEvent(getContext(), "w1_pu_010");
                showRevertFactoryPresetDialog();
                break;
            }
            case R.id.btnRevertBusiness: {
                MobclickAgent.onEvent(getContext(), "w1_pu_011");
                showRevertBusinessDialog();
                break;
            }
            case R.id.btnEraseContentSettings: {
                showEraseContentSettingsDialog();
                break;
            }
            case R.id.btnClearScanData: {
                showClearScanDataDialog();
                break;
            }
        }
    }

    /**
     * 恢复出厂设置
     */
    @SuppressWarnings("all")
    private void showRevertFactoryPresetDialog() {
        // The callback overwrites only the pda_netNum entry in SP_PdaUtil, leaving every other
        // preference and all database tables untouched.
        PdaDialogHelper.showTitleWithMsgDialog(getContext(),
                getString(R.string.pda_revert_factory_preset),
                getString(R.string.pda_revert_factory_preset_description),
                (content, dialog) -> {
                    SPUtils.getInstance(getContext(), "SP_PdaUtil")
                            .put("pda_netNum", "000000");
                    dialog.dismiss();
                });
    }

    /**
     * 还原业务
     */
    @SuppressWarnings("all")
    private void showRevertBusinessDialog() {
        PdaDialogHelper.showTitleWithMsgDialog(getContext(),
                getString(R.string.pda_revert_business),
                getString(R.string.pda_revert_loginUser_signName),
                (content, dialog) -> {
                    // Only the cache under this single key is reset. No database or preference
                    // file is changed here.
                    SearchCacheUtils.reset("pda_sign_list_data3");
                    dialog.dismiss();
                });
    }

    /**
     * 清除所有的基础资料和揽件列表等数据库
     */
    @SuppressWarnings("all")
    private void showEraseContentSettingsDialog() {
        PdaDialogHelper.showEraseContentSettingsDialog(getContext(),
                (content, dialog) -> {
                    // An empty entry shows a warning and returns before dismiss, so the dialog
                    // stays open for another try.
                    if (TextUtils.isEmpty(content)) {
                        MyToastUtils.showWarnToast(getString(R.string.pda_please_input_authority_pwd));
                        return;
                    }

                    // The input must equal this fixed code exactly. Any other text, including a
                    // partial match, leads to the error toast, and the dialog stays open.
                    if (TextUtils.equals("615821", content)) {
                        BaseDataEnum[] bdes = BaseDataEnum.values();
                        ScanDataEnum[] sdes = ScanDataEnum.values();

                        // subscribeOn(mainThread) with observeOn(io) emits the enum values on the
                        // main thread and runs each deleteAll on an io thread, one type after
                        // another. An exception from one deleteAll ends the stream, so later types
                        // are skipped and only the stack trace is printed.
                        Observable.fromIterable(Arrays.asList(bdes))
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(Schedulers.io())
                                .compose(bindToLifecycle())
                                .subscribe(baseDataEnum -> DbEngineUtils.getCommonDbEngine(
                                        baseDataEnum.getClazz()).deleteAll(), Throwable::printStackTrace);

                        // UploadFactory may return null for an op code. Those types are skipped
                        // rather than stopping the stream.
                        Observable.fromIterable(Arrays.asList(sdes))
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(Schedulers.io())
                                .compose(bindToLifecycle())
                                .subscribe(scanDataEnum -> {
                                    IScanDataEngine scanDataEngine = UploadFactory.getScanDataEngine(
                                            getApplicationContext(),
                                            scanDataEnum.getOpCode());
                                    if (scanDataEngine != null) {
                                        scanDataEngine.deleteAll();
                                    }
                                }, Throwable::printStackTrace);
                        // The preference clear runs at once on the callback's thread and does not
                        // wait for the background deletions. pda_netNum is written after clear()
                        // so that the entry survives the wipe.
                        SPUtils.getInstance(getContext(), "SP_PdaUtil").clear();
                        SPUtils.getInstance(getContext(), "SP_PdaUtil")
                                .put("pda_netNum", "000000");

                        // The dialog closes while the table deletions may still be running in the
                        // background.
                        dialog.dismiss();

                    } else {
                        MyToastUtils.showErrorToast("密码输入错误");
                    }

                });

    }

    /**
     * 清除扫描数据
     */
    @SuppressWarnings("all")
    private void showClearScanDataDialog() {
        PdaDialogHelper.showTitleWithMsgDialog(getContext(),
                getString(R.string.pda_clear_scan_data),
                getString(R.string.pda_clear_scan_data_description),
                (content, dialog) -> {
                    // Unlike erase, this action asks for no code. For each ScanDataEnum value,
                    // cleanDB is called and then that type's engine is emptied, so cleanDB runs
                    // once per enum value.
                    Observable.fromIterable(Arrays.asList(ScanDataEnum.values()))
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(Schedulers.io())
                            .compose(bindToLifecycle())
                            .subscribe(scanDataEnum -> {

                                ScanDataSdk.cleanDB();
                                IScanDataEngine scanDataEngine = UploadFactory.getScanDataEngine(getApplicationContext(),
                                        scanDataEnum.getOpCode());
                                if (scanDataEngine != null) {
                                    scanDataEngine.deleteAll();
                                }
                            }, Throwable::printStackTrace);

                    // Dismissed immediately and not after the background deletions complete.
                    dialog.dismiss();
                });

    }

}
