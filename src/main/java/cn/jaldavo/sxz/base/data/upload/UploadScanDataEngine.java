/*
 * Runs the automatic upload of all auto tables as a process-wide singleton. execute() returns at
 * once without network. Otherwise it collects each auto table with pending rows and feeds them one
 * by one to upload(), which records the table in next and passes itself as the callback. The
 * callbacks rely on next and iterator still pointing at the current table: success re-uploads it
 * while rows remain, and every outcome that ends a table removes it through the iterator.
 */
package cn.jaldavo.sxz.base.data.upload;

import android.content.Context;
import android.content.Intent;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.http.utils.LogUtils;
import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.ExpressReceiveDbEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadScanDataEngine implements UploadCallBack {

  private Context context;
  private static UploadScanDataEngine engine;
  private IScanDataEngine next;
  private Iterator<IScanDataEngine> iterator;

  private UploadScanDataEngine(Context context) {
    this.context = context;
  }

  /**
   * The context from the first call is kept for the process; contexts from later calls are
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

  public synchronized void execute() {
    if (DeviceUtils.getNetStatus(context) == 0) {
      LogUtils.print("扫描数据自动上传中--无网络，不上传");
      return;
    }

    List<IScanDataEngine> list = new ArrayList<>();
    ScanDataEnum[] enums = ScanDataEnum.values();
    for (ScanDataEnum sd : enums) {
      if (sd.isAuto()) {
        IScanDataEngine engine = sd.getScanDataEngine(context);
        long count = engine.getNoUploadCount();
        if (count != 0) {
          list.add(engine);
        }
      }
    }
    if (list.isEmpty()) {
      LogUtils.print("扫描数据自动上传中--没有数据可上传");
    } else {
      LogUtils.print("扫描数据上传中--" + list.size() + " 个表待上传");
      iterator = list.iterator();
      // With a blocking uploader such as CommonScanDataUpload.upload, every callback for a table
      // runs inside upload(e), so iterator.remove() there drops exactly the element just returned
      // by next().
      while (iterator.hasNext()) {
        IScanDataEngine e = iterator.next();
        upload(e);
      }
      LogUtils.print("扫描数据上传中--上传完成");
    }
  }

  private void upload(IScanDataEngine engine) {
    this.next = engine;
    IScanDataLoad dataLoad = UploadFactory.getScanDataLoadEngine(context, engine);
    dataLoad.upload(UploadScanDataEngine.this);
  }

  @Override
  public void success(int total, int error) {
    //通知界面更新显示数量
    Intent intent = new Intent("sto.sxz.scan.data.upload.success");
    intent.putExtra("total_count_key", total);
    intent.putExtra("error_count_key", error);
    // Express-receive tables are reported under op code 110 rather than their own getOpCode().
    // Listeners get the same intent both as a broadcast and inside EventBus event 562.
    if (next instanceof ExpressReceiveDbEngine) {
      intent.putExtra("op_code_key", "110");
    } else {
      intent.putExtra("op_code_key", next.getOpCode());
    }
    context.sendBroadcast(intent);

    //eventbus发送消息
    MessageEvent messageEvent = new MessageEvent(562, intent);
    EventBus.getDefault().post(messageEvent);

    // Each upload sends one batch, so the table is sent again by recursion until a fresh count
    // reads zero or a failure callback removes it.
    long count = next.getNoUploadCount(); //从数据库获取实时未上传数量
    if (count != 0) {
      LogUtils.print("扫描数据上传中--还有数据可传");
      upload(next);
    } else {
      LogUtils.print("扫描数据上传中--该表上传完成");
      iterator.remove();
    }
  }

  @Override
  public void noNet() {
    iterator.remove();
  }

  @Override
  public void noData() {
    iterator.remove();
  }

  @Override
  public void failed(String msg) {
    iterator.remove();
    LogUtils.print("扫描数据上传中--" + msg);
  }

  @Override
  public void finish() {

  }
}
