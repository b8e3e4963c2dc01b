/*
 * Runs the base-data download on its own background thread, which enqueueWork creates and starts.
 * run stops early if no user is logged in, the network status is 0 or the intent is null, checked
 * in that order. It then reads a list of dataType codes from the intent. With a list, only the
 * matching enum constants are downloaded; without one, BaseDataHelper.check clears stale tables
 * and every constant is downloaded. Downloads run one after another on this thread, in enum
 * declaration order.
 */
package cn.jaldavo.sxz.base.data.download;

import android.content.Context;
import android.content.Intent;

import cn.jaldavo.android.http.utils.LogUtils;
import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.download.engine.CommonDownload;
import cn.jaldavo.sxz.base.data.download.engine.WaybillRecordDownload;

import java.util.ArrayList;

/*@Description: 基础数据下载*/
public class BaseDataDownService extends Thread {

  public static final int JOB_ID = 666;

  //需要下载的数据类型（BaseDataEnum 的 dataType）
  public static final String DATA_TYPES_KEY = "data_types_key";

  private Context    context;
  private Intent      intent;

  /**
   * Each call builds and starts a new thread, so two calls run their downloads at the same time.
   */
  public static void enqueueWork(Context context, Intent inIntent) {
    BaseDataDownService service = new BaseDataDownService(context,inIntent);
    service.start();
  }

  public BaseDataDownService(Context context, Intent inIntent) {
    this.context = context;
    this.intent = inIntent;
  }

  /**
   * 已登录且网络正常才下载数据
   */
  @Override public void run() {
    super.run();

    User user = LoginUserManager.getInstance().getUser();
    if (user == null) {
      LogUtils.print("没有登录，无法更新数据");
      return;
    }

    //网络异常，不下载
    if (DeviceUtils.getNetStatus(context) == 0) {
      LogUtils.print("没有网络，无法更新数据");
      return;
    }

    if (intent == null) return;

    final String orgCode = user.getCompanyCode();
    // The extra holds dataType codes such as "NEXT_STOP" or "EMP", not enum constant names, so a
    // list of names would match nothing.
    ArrayList<String> downTypes = intent.getStringArrayListExtra(DATA_TYPES_KEY);

    if (downTypes != null) {
      //只更新传递的数据
      for (BaseDataEnum dataEnum : BaseDataEnum.values()) {
        if (downTypes.contains(dataEnum.getDataType())) {
          download(dataEnum, orgCode);
        }
      }
    } else {
      //更新所有的数据
      BaseDataHelper.check(context,orgCode);
      for (BaseDataEnum dataEnum : BaseDataEnum.values()) {
        download(dataEnum, orgCode);
      }
    }
  }

  /**
   * The boolean that download() returns is ignored, so a failed kind does not stop the kinds after
   * it.
   */
  private void download(BaseDataEnum dataEnum, final String orgCode) {
    if (dataEnum == BaseDataEnum.WAYBILL_RECORD) {
      //面单记录
      IBaseDataDown down = new WaybillRecordDownload(dataEnum, orgCode);
      down.download();
    } else {
      //大部分基础数据
      IBaseDataDown down = new CommonDownload(dataEnum, orgCode);
      down.download();
    }
  }
}
