/*
 * Static lookups that map an op code to its ScanDataEnum and storage engine, and aggregate
 * pending-upload statistics across scan types. The count aggregates loop over the enum values
 * whose isAuto is true and sum each engine's counts. getFirstNoUploadTime instead reads a scanTime
 * field by reflection and keeps the earliest value. getScanDataLoadEngine picks the uploader class
 * for an engine, and searchByWaybillNo collects unsent or failed records for several op codes.
 */
package cn.jaldavo.sxz.core.http.upload;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.engine.CustomsReceiveDbEngine;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class UploadFactory {

  /**
   * Returns null when the op code matches no enum value.
   */
  public static IScanDataEngine getScanDataEngine(Context context, String opCode) {
    ScanDataEnum scanDataEnum = getScanDataEnum(opCode);
    return scanDataEnum != null ? scanDataEnum.getScanDataEngine(context) : null;
  }

  /**
   * Linear scan over the enum values. The first value whose op code equals the argument wins, and
   * null is returned when none matches.
   */
  public static ScanDataEnum getScanDataEnum(String opCode) {
    for (ScanDataEnum scanDataEnum : ScanDataEnum.values()) {
      if (TextUtils.equals(opCode, scanDataEnum.getOpCode())) {
        return scanDataEnum;
      }
    }
    return null;
  }

  /**
   * Counts only auto types. The overload taking userCode below asks each engine for that user's
   * count instead.
   */
  public static long getNoLoadCount(Context context) {
    long count = 0;
    for (ScanDataEnum scanDataEnum : ScanDataEnum.values()) {
      if (scanDataEnum.isAuto()) {
        count += scanDataEnum.getScanDataEngine(context).getNoUploadCount();
      }
    }
    return count;
  }

  public static long getFirstNoUploadTime(Context context) {
    long time = 0;
    for (ScanDataEnum scanDataEnum : ScanDataEnum.values()) {
      if (scanDataEnum.isAuto()) {
        Object firstNoUploadEntry = scanDataEnum.getScanDataEngine(context).getFirstNoUploadEntry();
        if (firstNoUploadEntry != null) {
          Class<?> aClass = firstNoUploadEntry.getClass();
          try {
            // The entry type comes from the engine, so an entity without a scanTime field throws
            // here. The exception is printed and that type is skipped.
            Field scanTime = aClass.getDeclaredField("scanTime");
            scanTime.setAccessible(true);
            Object scanTimeValue = scanTime.get(firstNoUploadEntry);
            if (scanTimeValue != null) {
              // The unboxing cast needs a Long value. Any other type throws, is caught below, and
              // that type is skipped.
              long entryScanTime = (long) scanTimeValue;
              // 0 means nothing has been found yet, so the first value seeds time and later values
              // can only lower it. Example: entries with 500, 300 and 400 give 300. When no auto
              // type has an unsent entry, the result stays 0.
              time = time == 0 ? entryScanTime : time > entryScanTime ? entryScanTime : time;
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
    return time;
  }

  public static long getLoadErrorCount(Context context) {
    long count = 0;
    for (ScanDataEnum scanDataEnum : ScanDataEnum.values()) {
      if (scanDataEnum.isAuto()) {
        count += scanDataEnum.getScanDataEngine(context).getLoadErrorCount();
      }
    }
    return count;
  }

  public static long getNoLoadCount(Context context, String userCode) {
    long count = 0;
    for (ScanDataEnum scanDataEnum : ScanDataEnum.values()) {
      if (scanDataEnum.isAuto()) {
        count += scanDataEnum.getScanDataEngine(context).getNoUploadCount(userCode);
      }
    }
    return count;
  }

  public static long getLoadErrorCount(Context context, String userCode) {
    long count = 0;
    for (ScanDataEnum scanDataEnum : ScanDataEnum.values()) {
      if (scanDataEnum.isAuto()) {
        count += scanDataEnum.getScanDataEngine(context).getLoadErrorCount(userCode);
      }
    }
    return count;
  }

  public static IScanDataLoad getScanDataLoadEngine(Context context, IScanDataEngine dbEngine) {
    // CustomsReceiveDbEngine instances get CustomsReceiveUpload, and all other engines get
    // CommonUploadScanData.
    return (dbEngine instanceof CustomsReceiveDbEngine) ? new CustomsReceiveUpload(context, dbEngine) : new CommonUploadScanData(context, dbEngine);
  }

  /**
   * 按运单号查询未上传和上传失败的数据
   *
   * @param opCodes      //各种扫描的操作码,例如：208,209
   * @param waybillNoStr //运单号
   */
  public static List searchByWaybillNo(Context context, String[] opCodes, String waybillNoStr) {
    List values = new ArrayList();
    for (String opCode : opCodes) {
      IScanDataEngine scanDataEngine = getScanDataEngine(context, opCode);

      // getScanDataEngine returns null for an unknown op code, and it is used here without a
      // check, so every op code passed must match an enum value.
      List waybillNos = scanDataEngine.searchNoAndErrorByWaybillNo(waybillNoStr);
      if (waybillNos == null || waybillNos.isEmpty()) {
        continue;
      }
      values.addAll(waybillNos);
    }
    return values;
  }

  /**
   * Passes current to each auto engine's getNoUploadCountBeforeTime and sums the results.
   */
  public static long getNoLoadCountBefore(Context context,long current) {
    long count = 0;
    for (ScanDataEnum scanDataEnum : ScanDataEnum.values()) {
      if (scanDataEnum.isAuto()) {
        count += scanDataEnum.getScanDataEngine(context).getNoUploadCountBeforeTime(current);
      }
    }
    return count;
  }

}
