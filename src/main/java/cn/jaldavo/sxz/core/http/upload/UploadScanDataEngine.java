/*
 * Process-wide singleton that uploads unsent scan records table by table and, as its own
 * UploadCallBack, receives each table's outcome. execute gathers the auto engines that still have
 * unsent rows and hands each one, with itself as callback, to the uploader chosen by
 * UploadFactory. The iterator and next fields hold the table in progress, so every callback acts
 * on the most recently started table. On success it broadcasts the totals, posts an EventBus
 * event, and re-uploads the same table until its unsent count reaches 0. Failure, no network or no
 * data removes the table from the list.
 */
package cn.jaldavo.sxz.core.http.upload;

import android.content.Context;
import android.content.Intent;

import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.ExpressReceiveDbEngine;

import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.utils.DeviceUtils;
import com.jaldavo.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadScanDataEngine implements UploadCallBack {

    private static volatile UploadScanDataEngine engine;
    private Iterator<IScanDataEngine> iterator;
    private Context context;
    private IScanDataEngine next;

    private UploadScanDataEngine(Context context) {
        this.context = context;
    }

    /**
     * The Context from the first call is kept for the life of the process, and later arguments are
     * ignored.
     */
    public static UploadScanDataEngine getInstance(Context context) {
        if (engine == null) {
            synchronized (UploadScanDataEngine.class) {
                if (engine == null) {
                    engine = new UploadScanDataEngine(context);
                }
            }
        }
        return engine;
    }

    /**
     * 获取数据并上传
     */
    public synchronized void execute() {

        //首先判断是否有网
        int status = DeviceUtils.getNetStatus(context);
        if (status == 0) {
            LogUtils.print("扫描数据自动上传中--无网络，不上传");
            return;
        }

        List<IScanDataEngine> scanDataEngineList = new ArrayList<>();
        for (ScanDataEnum scanDataEnum : ScanDataEnum.values()) {
            if (!scanDataEnum.isAuto()) {
                continue;
            }
            IScanDataEngine scanDataEngine = scanDataEnum.getScanDataEngine(context);
            //通过scanDataEngine获取未上传扫描记录数
            long noUploadCount = scanDataEngine.getNoUploadCount();
            // Tables with no unsent rows never reach the upload loop.
            if (noUploadCount == 0) {
                continue;
            }
            scanDataEngineList.add(scanDataEngine);
        }

        if (scanDataEngineList.isEmpty()) {
            LogUtils.print("扫描数据自动上传中--没有数据可上传");
            return;
        }

        LogUtils.print("扫描数据上传中--" + scanDataEngineList.size() + " 个表待上传");

        //遍历数据引擎
        iterator = scanDataEngineList.iterator();
        // The callbacks remove the current table through this same iterator field, which is why it
        // is stored rather than kept local.
        while (iterator.hasNext()) {
            IScanDataEngine next = iterator.next();
            //每个数据引擎进行单独上传
            upload(next);
        }

        LogUtils.print("扫描数据上传中--上传完成");
    }

    private void upload(IScanDataEngine next) {
        // next is recorded so that success can read this table's op code and recount its unsent
        // rows.
        this.next = next;
        UploadFactory.getScanDataLoadEngine(context, next).upload(this);
    }

    /**
     * @param total       上传的总数
     * @param errorCount  上传失败的总数
     */
    @Override
    public void success(int total, int errorCount) {

        Intent intent = new Intent(SCAN_DATA_UPLOAD_SUCCESS_ACTION);
        intent.putExtra(TOTAL_COUNT_KEY, total);
        intent.putExtra(ERROR_COUNT_KEY, errorCount);
        // ExpressReceiveDbEngine results are reported under op code "110" rather than the engine's
        // own getOpCode, and every other engine reports its own op code.
        if (next instanceof ExpressReceiveDbEngine){
            intent.putExtra(OP_CODE_KEY, "110");
        }else {
            intent.putExtra(OP_CODE_KEY, next.getOpCode());
        }
        context.sendBroadcast(intent);

        // The same intent is wrapped with SCAN_DATA_UPLOAD_SUCCESS_REQ_CODE so EventBus
        // subscribers receive what the broadcast carries.
        MessageEvent event = new MessageEvent(SCAN_DATA_UPLOAD_SUCCESS_REQ_CODE, intent);
        EventBus.getDefault().post(event);

        long noUploadCount = next.getNoUploadCount();
        if (noUploadCount == 0) {
            LogUtils.print("扫描数据上传中--该表上传完成");
            //当前表的数据全部上传完毕
            iterator.remove();
        } else {
            LogUtils.print("扫描数据上传中--还有数据可传");
            // Each success that still leaves rows starts another upload of the same table, so a
            // table repeats until its unsent count is 0.
            upload(next);
        }
    }

    @Override
    public void failed(String msg) {
        //数据上传失败
        iterator.remove();
        LogUtils.print("扫描数据上传中--" + msg);
    }

    @Override
    public void noNet() {
        //无网络
        iterator.remove();
    }

    @Override
    public void noData() {
        //无数据
        iterator.remove();
    }

    @Override
    public void finish() {

    }
}
