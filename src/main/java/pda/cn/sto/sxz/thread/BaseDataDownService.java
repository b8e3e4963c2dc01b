/*
 * Downloads base data tables for the logged-in user's site, on a new thread for each request. run
 * needs a user, a network and an intent. It then takes either every BaseDataEnum, after
 * BaseDataHelper.check, or only those whose data type appears in the intent's string list. Each
 * chosen table goes to a five-thread pool, where download posts the table on the EventBus and runs
 * a CommonDownload.
 */
package pda.cn.sto.sxz.thread;

import android.content.Context;
import android.content.Intent;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.http.basedownload.BaseDataEnum;
import cn.jaldavo.sxz.core.http.basedownload.BaseDataHelper;
import cn.jaldavo.sxz.core.http.basedownload.CommonDownload;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.NetUtils;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础资料下载
 */
public class BaseDataDownService extends Thread {
    public static final String DATA_TYPES_KEY = "data_types_key";
    private Context context;
    private Intent intent;

    public static void enqueueWork(Context context, Intent work) {
        new BaseDataDownService(context, work).start();
    }

    public BaseDataDownService(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        super.run();
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            LogUtils.print("没有登录，无法更新数据");
            return;
        }
        if (!NetUtils.haveNetwork(context)) {
            LogUtils.print("没有网络，无法更新数据");
            return;
        }
        if (intent == null) {
            return;
        }
        final String code = user.getCompanyCode();
        ArrayList<String> types = intent.getStringArrayListExtra(DATA_TYPES_KEY);
        // Core size five lets up to five tables download at once; each run creates its own pool.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(5);
        // A missing list means a full refresh and an empty list submits nothing; duplicates in the
        // list still download each table once, because the loop walks the enum values.
        if (types == null) {
            BaseDataHelper.check(context, code);
            for (BaseDataEnum anEnum : BaseDataEnum.values()) {
                executor.submit(() -> {
                    download(anEnum, code);
                });
            }
        } else {//更新特定的数据
            for (BaseDataEnum anEnum : BaseDataEnum.values()) {
                if (types.contains(anEnum.getDataType())) {
                    executor.submit(() -> {
                        download(anEnum, code);
                    });
                }
            }
        }
        // shutdown lets the submitted downloads finish but returns at once, so run ends before the
        // downloads do.
        executor.shutdown();
    }

    private void download(BaseDataEnum enm, String companyCode) {
        // Event code 9 carries the enum being fetched and is posted before the download starts.
        EventBus.getDefault().post(new MessageEvent<>(9, enm));
        long start = System.currentTimeMillis();
        LogUtils.print("基础资料下载开始：" + enm.getTableName());
        CommonDownload task = new CommonDownload(enm, companyCode);
        task.download();
        LogUtils.print("基础资料下载结束：" + enm.getTableName() + " " + (System.currentTimeMillis() - start));
    }

}
