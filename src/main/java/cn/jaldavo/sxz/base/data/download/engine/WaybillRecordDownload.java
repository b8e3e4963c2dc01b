/*
 * Handles the WAYBILL_RECORD kind for the service by doing nothing. download returns true without
 * any request or table change, although the constructor still looks up the table engine.
 */
package cn.jaldavo.sxz.base.data.download.engine;

import cn.jaldavo.db.IBaseDataEngine;
import cn.jaldavo.sxz.base.data.download.BaseDataEnum;
import cn.jaldavo.sxz.base.data.download.IBaseDataDown;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;

/*@Description: 面单记录专属下载*/
public class WaybillRecordDownload implements IBaseDataDown {

  private BaseDataEnum dataEnum;
  private IBaseDataEngine engine;
  private String        orgCode;

  public WaybillRecordDownload(BaseDataEnum dataEnum, String orgCode) {
    this.dataEnum = dataEnum;
    this.orgCode = orgCode;
    this.engine = DbEngineUtils.getCommonDbEngine(dataEnum.getClazz());
  }

  @Override public boolean download() {

    //面单记录暂不下载

    return true;
  }
}
