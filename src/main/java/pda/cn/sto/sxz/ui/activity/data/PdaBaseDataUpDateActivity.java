/*
 * Runs the base-data refresh screen: init checks for a logged-in user, builds the list of data
 * types to download, hands it to BaseDataDownService and separately requests an OSS token for the
 * outlet number. Progress comes back as event-bus messages. eventMain maps each one to a position
 * in that same list to drive the bar and the counter. When the reported type is the last in the
 * list, or when onViewClicked or the mapped back key is used, the screen routes to the home page
 * and closes.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.http.basedownload.BaseDataEnum;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.StsTokenBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.thread.BaseDataDownService;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.utils.Helper;

/**
 * 用于业务基础数据更新
 */
@Route(path = "/data/com.jaldavo.common.com.sto.common.base/com.jaldavo.common.download")
public class PdaBaseDataUpDateActivity extends BasePdaActivity {

    ProgressBar progressBar;
    TextView tvDetail;
    TextView tvProgress;

    /**
     * Data-type codes to download, in enum declaration order minus any skipped types. Both the
     * service request and the progress index come from this list, so changing it after init would
     * misalign the progress display.
     */
    ArrayList<String> strings = new ArrayList<>();

    private User loginUser;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_base_data_update;
    }

    @Override
    public String getRouterUrl() {
        return "/data/com.jaldavo.common.com.sto.common.base/com.jaldavo.common.download";
    }

    @Override
    public boolean isUseEventBus() {
        // Enables event-bus delivery, which eventMain depends on for download progress.
        return true;
    }

    @Override
    public void setListener() {
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // Without a user the screen redirects to login and returns before any download is queued,
        // so strings stays empty and the progress bar is never sized.
        loginUser = LoginUserManager.getInstance().getUser();
        if (loginUser == null) {
            ARouter.getInstance().build("/user/login").navigation();
            finish();
            return;
        }

        List<BaseDataEnum> list = Arrays.asList(BaseDataEnum.values());
        for (BaseDataEnum data : list) {
            // 营业网点和大客户数据，仅在权限位31开启时更新
            if (data == BaseDataEnum.HOUSE || data == BaseDataEnum.BALCONY) {
                if (!Helper.isBitTrue(31)) {
                    continue;
                }
            }
            strings.add(data.getDataType());
        }

        // The bar's maximum is the number of queued types, so each progress value below is the
        // 1-based position of a type in strings.
        progressBar.setMax(strings.size());

        Intent intent = new Intent();
        // The service receives the whole list under this key; the token request that follows does
        // not wait for the downloads.
        intent.putExtra("data_types_key", strings);
        BaseDataDownService.enqueueWork(getApplicationContext(), intent);
        getOssToken();
    }

    @Override
    public void eventMain(MessageEvent event) {
        super.eventMain(event);
        // Only messages with request code 9 carry a BaseDataEnum payload here; other codes get
        // only the super call above.
        if (event.requestCode == 9) {
            BaseDataEnum dataEnum = (BaseDataEnum) event.data;
            // 进度条展示
            if (progressBar != null && tvProgress != null) {
                // Progress is the 1-based position of the reported type, not a count of finished
                // events: with five queued types, an event for the third gives 3 and "3/5", and a
                // type absent from the list gives indexOf -1, so 0.
                int index = strings.indexOf(dataEnum.getDataType()) + 1;
                LogUtils.print("基础资料位置：" + index);
                tvDetail.setText("正在更新：" + dataEnum.getTableName());

                progressBar.setProgress(index);
                tvProgress.setText(index + "/" + strings.size());

                // Completion is detected when the reported type is the last entry, e.g. the fifth
                // of five, at which point the screen routes home and closes.
                if (index == strings.size()) {
                    // 基础资料更新完成
                    ARouter.getInstance().build("/home/main").navigation();
                    finish();
                }
            }
        }
    }

    /**
     * Leaves the refresh screen for the home page; this method does not cancel the work already
     * handed to the service.
     */
    public void onViewClicked() {
        ARouter.getInstance().build("/home/main").navigation();
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            // The raw key code is first translated through the device layer, so the back check
            // below compares the mapped code, not keyCode itself.
            int mkeyCode = SxzPdaApp.getStoJni().getEventFuction(keyCode);
            // Only a first, non-repeated key release is acted on; auto-repeats from a held key are
            // ignored.
            if ((event.getAction() == KeyEvent.ACTION_UP) && (event.getRepeatCount() == 0)) {
                switch (mkeyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        // home
                        ARouter.getInstance().build("/home/main").navigation();
                        finish();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every key-up is reported as consumed, including keys other than back and cases where the
        // mapping threw, so no default key-up handling runs.
        return true;
    }

    /**
     * 按网点号获取oss token并缓存
     */
    private void getOssToken() {
        // The outlet number is read from the SP_PdaUtil preferences and used as the key of the
        // token request.
        String netNum = SPUtils.getInstance(getContext(), "SP_PdaUtil").getString("pda_netNum");
        ComRemoteRequest.getSslToken(getRequestId(), netNum, new StoLinkResultCallBack<StsTokenBean>() {
            @Override
            public void success(StsTokenBean sslTokenBean) {
                // On success the whole token bean is stored as JSON under oss_token; this callback
                // writes nothing on failure.
                SPUtils.getInstance(PdaBaseDataUpDateActivity.this.getContext(), "SP_PdaUtil").put("oss_token", JSON.toJSONString(sslTokenBean));
            }
        });
    }
}
