/*
 * Looks up scan tables by operation code and adds up their pending and failed upload counts. Every
 * aggregate walks ScanDataEnum.values(), uses only entries whose isAuto() is true, asks each entry
 * for its IScanDataEngine and sums what that engine returns. getScanDataLoadEngine chooses the
 * uploader for an engine. All methods are static and keep no state between calls.
 */
package cn.jaldavo.sxz.base.data.upload;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.CustomsReceiveDbEngine;
import cn.jaldavo.sxz.base.data.upload.engine.CommonScanDataUpload;
import cn.jaldavo.sxz.base.data.upload.engine.CustomsReceiveUpload;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class UploadFactory {

  //根据opCode获取数据库实例
  public static IScanDataEngine getScanDataEngine(Context context, String opCode) {
    ScanDataEnum sdEnum = getScanDataEnum(opCode);
    return sdEnum != null ? sdEnum.getScanDataEngine(context) : null;
  }

  //根据opCode获取扫描表
  public static ScanDataEnum getScanDataEnum(String opCode) {
    // Linear scan that returns the first entry whose op code matches, or null when none does.
    // TextUtils.equals treats two nulls as equal, so a null opCode matches only an entry whose
    // getOpCode() is also null.
    ScanDataEnum[] enums = ScanDataEnum.values();
    for (ScanDataEnum sd : enums) {
      if (TextUtils.equals(opCode, sd.getOpCode())) {
        return sd;
      }
    }
    return null;
  }

  //获取所有自动上传且未上传数据的条数
  public static long getNoLoadCount(Context context) {
    long count = 0;
    ScanDataEnum[] enums = ScanDataEnum.values();
    for (ScanDataEnum sd : enums) {
      if (sd.isAuto()) {
        IScanDataEngine engine = sd.getScanDataEngine(context);
        count += engine.getNoUploadCount();
      }
    }
    return count;
  }

  //获取所有自动上传且未上传数据的最早一条的扫描时间
  public static long getFirstNoUploadTime(Context context) {
    long time = 0;
    ScanDataEnum[] enums = ScanDataEnum.values();
    for (ScanDataEnum sd : enums) {
      if (sd.isAuto()) {
        IScanDataEngine engine = sd.getScanDataEngine(context);
        // The earliest pending row comes back as a plain Object, so its scanTime field is read by
        // reflection. A row type without that field, or whose value is not a long, throws and is
        // skipped through the catch.
        Object obj = engine.getFirstNoUploadEntry();
        if (obj != null) {
          Class<?> clz = obj.getClass();
          try {
            Field fd = clz.getDeclaredField("scanTime");
            fd.setAccessible(true);
            Object timeObj = fd.get(obj);
            if (timeObj != null) {
              long t = (long) timeObj;
              // Zero means nothing found yet, so the first value is taken and later ones only if
              // smaller. For example, tables with earliest times 500 and 300 give 300, and no
              // pending rows anywhere gives 0.
              if (time == 0 || time > t) {
                time = t;
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
    return time;
  }

  //获取所有自动上传且上传错误数据的条数
  public static long getLoadErrorCount(Context context) {
    long count = 0;
    ScanDataEnum[] enums = ScanDataEnum.values();
    for (ScanDataEnum sd : enums) {
      if (sd.isAuto()) {
        IScanDataEngine engine = sd.getScanDataEngine(context);
        count += engine.getLoadErrorCount();
      }
    }
    return count;
  }

  //获取所有自动上传且未上传数据的条数
  public static long getNoLoadCount(Context context, String companyCode) {
    // Same sum as the single-argument version, with the company code passed through to each
    // engine's count.
    long count = 0;
    ScanDataEnum[] enums = ScanDataEnum.values();
    for (ScanDataEnum sd : enums) {
      if (sd.isAuto()) {
        IScanDataEngine engine = sd.getScanDataEngine(context);
        count += engine.getNoUploadCount(companyCode);
      }
    }
    return count;
  }

  //获取所有自动上传且上传错误数据的条数
  public static long getLoadErrorCount(Context context, String companyCode) {
    long count = 0;
    ScanDataEnum[] enums = ScanDataEnum.values();
    for (ScanDataEnum sd : enums) {
      if (sd.isAuto()) {
        IScanDataEngine engine = sd.getScanDataEngine(context);
        count += engine.getLoadErrorCount(companyCode);
      }
    }
    return count;
  }

  public static IScanDataLoad getScanDataLoadEngine(Context context, IScanDataEngine dbEngine) {
    IScanDataLoad dataLoad;
    // Customs-receive tables get their own uploader; every other engine, including a null one,
    // falls to CommonScanDataUpload.
    if (dbEngine instanceof CustomsReceiveDbEngine) {
      dataLoad = new CustomsReceiveUpload(context, dbEngine);
    } else {
      dataLoad = new CommonScanDataUpload(context, dbEngine);
    }
    return dataLoad;
  }

  public static List searchByWaybillNo(Context context, String[] opCodes, String waybillNo) {
    List result = new ArrayList();
    for (String op : opCodes) {
      // Results are appended in the order of opCodes; a table returning null or an empty list adds
      // nothing.
      IScanDataEngine engine = UploadFactory.getScanDataEngine(context, op);
      List list = engine.searchNoAndErrorByWaybillNo(waybillNo);
      if (list != null && !list.isEmpty()) {
        result.addAll(list);
      }
    }
    return result;
  }

  public static long getNoLoadCountBefore(Context context, long time) {
    long count = 0;
    ScanDataEnum[] enums = ScanDataEnum.values();
    for (ScanDataEnum sd : enums) {
      if (sd.isAuto()) {
        IScanDataEngine engine = sd.getScanDataEngine(context);
        count += engine.getNoUploadCountBeforeTime(time);
      }
    }
    return count;
  }
}
