/*
 * Runs a collect scan that first checks each waybill against a server real-name lookup. init hides
 * the scanner option and customer type row, fixes the type text to personal customer and clears
 * cusTomCode, so next() takes the lookup path. A non-null lookup result adds the waybill and
 * weight to the order at once. A null result opens RealNameDialog, whose submission posts sender
 * details with the base screen's address and then adds the same waybill. The loading dialog and
 * the real-name dialog are shared fields, and onDestroy dismisses both.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.sxz.core.http.rule.ScanDataWrapper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.ReqBodyWrapper;
import com.jaldavo.common.http.StoResultCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.bean.RealNameBean;
import pda.cn.sto.sxz.engine.StoApi;
import pda.cn.sto.sxz.ui.pdaview.RealNameDialog;
import pda.cn.sto.sxz.utils.Helper;

import retrofit2.Call;

/**
 * func:实名揽件
 */
@Route(path = "/scan/receiveRealName")
public class PdaScanCollectByRealNameActivity extends BaseScanCollectActivity {
    /**
     * Kept so repeated scans while the form is open are ignored and so onDestroy can dismiss it.
     */
    private RealNameDialog realNameDialog;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("实名揽收");
        super.init(savedInstanceState);
        //状态码根据选中的客户类型来，这里根据场景选中揽收
        initSalesOpCode();
        rbNetScanner.setVisibility(View.GONE);
        llCustomerType.setVisibility(View.GONE);
        // The type row is hidden: real-name senders are personal customers (the collect check asks for a type).
        tvCustomerType.setText("个人客户");
        // With cusTomCode null, next() sends every scan through the real-name check instead of
        // adding it directly.
        cusTomCode = null;
    }

    @Override
    public void next(ScanDataWrapper wrapper) {
        checkingScan.set(false);
        // 没有客户代码，先判断是否实名，实名才能进行后续操作
        if (TextUtils.isEmpty(cusTomCode)) {
            //弹窗弹着的过程中重复扫描
            if (realNameDialog != null && realNameDialog.isShowing()) return;
            scanOff();
            dialog = new CommonLoadingDialog(getContext());
            dialog.show();
            // The lookup uses only the waybill number; the weight is held in the closure for
            // addBillOrder.
            Call request = ApiFactory.getApiService(StoApi.class).isRealName(wrapper.waybillNo);
            HttpManager.getInstance().execute(request, getRequestId(), new StoResultCallBack<Object>() {
                @Override
                public void success(Object res) {
                    dialog.dismiss();
                    // A non-null body lets the scan through at once; a null body opens the form to
                    // collect sender details first.
                    if (res != null) {
                        addBillOrder(wrapper.waybillNo, wrapper.weight);
                    } else {
                        //需要实名的弹窗
                        showNeedRealNameDialog(wrapper.waybillNo, wrapper.weight);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    // Both failure overloads dismiss the loading dialog before the default
                    // handling, so the spinner does not stay up after a failed lookup.
                    dialog.dismiss();
                    super.onFailure(errorCode, msg);
                }

                @Override
                public void onFailure(String respCode, String msg) {
                    dialog.dismiss();
                    super.onFailure(respCode, msg);
                }
            });

        } else {
            addBillOrder(wrapper.waybillNo, wrapper.weight);
        }
    }

    //未实名的界面实名填写
    private void showNeedRealNameDialog(String code, String wight) {
        MobclickAgent.onEvent(getContext(), "w1_ho_001_004");
        realNameDialog = new RealNameDialog(this.getContext()).builder().setDescribe(code).setCommitListener((name, IDCard, phone, goodsType, goodsTypePos) -> {
            // address comes from the base screen; without it the submission stops here with a
            // sound toast and nothing is sent.
            if (TextUtils.isEmpty(address)) {
                Helper.showSoundToast("未获取到当前位置信息，请检查网络或GPS", false);
                return;
            }
            RealNameBean.MailListBean bean = new RealNameBean.MailListBean();
            bean.setWaybillNo(code);
            bean.setInternalsName(goodsType);
            // The selected position is sent as text, for example position 2 becomes "2".
            bean.setInternalsType(goodsTypePos + "");
            List<RealNameBean.MailListBean> list = new ArrayList<>();
            list.add(bean);
            RealNameBean realNameBean = new RealNameBean();
            realNameBean.setAddressDetailed(address);
            realNameBean.setMobile(phone);
            realNameBean.setName(name);
            // The ID type code is fixed; only the ID number comes from the form.
            realNameBean.setValididcardType("01");
            realNameBean.setValididcardCode(IDCard);
            realNameBean.setMailList(list);

            Call call = ApiFactory.getApiService(StoApi.class).realNameSend(ReqBodyWrapper.getReqBody(realNameBean));
            // Only success is overridden; on failure the default StoResultCallBack handling
            // applies and the waybill is not added.
            HttpManager.getInstance().execute(call, getRequestId(), new StoResultCallBack<Object>() {
                @Override
                public void success(Object r) {
                    // Adds the waybill and weight captured from the original scan once
                    // registration succeeds.
                    addBillOrder(code, wight);
                }
            });
        }).setDismissListener(dialog -> QMUIKeyboardHelper.hideKeyboard(tvCustomerType));
        realNameDialog.show();

    }

    @Override
    protected void onDestroy() {
        // Dismissing both dialogs before super.onDestroy avoids leaving a window attached to the
        // finishing activity.
        if (realNameDialog != null) {
            realNameDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

}
