/*
 * Holds one scan, which is handed to the ScanRuleCallBack methods. Callers fill many optional
 * public fields directly. The first two constructors stamp opTime with TimeSyncManager's server
 * time through the application instance; the third takes the time as given. Equality and hash use
 * only waybillNo and opCode, so two scans with matching values are equal in sets and maps even if
 * their weight, time or other fields differ.
 */
package cn.jaldavo.sxz.core.http.rule;

import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.manager.TimeSyncManager;

public class ScanDataWrapper {
    public boolean isEbay = false;//是否标准的ebay单号
    /**
     * Defaults to "Regular_Check" unless a caller overwrites it.
     */
    public String checkTypeEnum = "Regular_Check";//验单规则相关的参数
    public String waybillNo;//运单号
    public String opCode;//操作码
    public String weight;//重量
    public long opTime;//操作时间
    public String carNo;//车牌号
    public String containerNo;//柜号
    public String transportNo;//运输批次号
    public String refId;//关联单号
    public String issueType;//异常类型
    public String goodsType;//货物类型
    public String storageOutType;//出境类型
    public String nextCode;//下一站
    public String effectiveType;//过车是否有效
    public String containerNo23;//23柜号
    public String opUnifyFlag;//操作码引导模式
    public String expType;//运输方式
    public String excFlag;//是否异常出港

    public ScanDataWrapper(String waybillNo, String opCode) {
        this.waybillNo = waybillNo;
        this.opCode = opCode;
        opTime = TimeSyncManager.getInstance(BaseApplication.getAppInstance()).getServerTime();
    }

    public ScanDataWrapper(String waybillNo, String opCode, String weight) {
        this.waybillNo = waybillNo;
        this.opCode = opCode;
        this.weight = weight;
        opTime = TimeSyncManager.getInstance(BaseApplication.getAppInstance()).getServerTime();
    }

    /**
     * No time lookup happens here, so opTime is exactly what is passed, 0 included.
     */
    public ScanDataWrapper(String waybillNo, String opCode, String weight, long opTime) {
        this.waybillNo = waybillNo;
        this.opCode = opCode;
        this.weight = weight;
        this.opTime = opTime;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ScanDataWrapper that = (ScanDataWrapper) o;

        // Compares null-safely: two null waybill numbers count as equal.
        if (waybillNo != null ? !waybillNo.equals(that.waybillNo) : that.waybillNo != null)
            return false;
        return opCode != null ? opCode.equals(that.opCode) : that.opCode == null;
    }

    @Override
    public int hashCode() {
        // Example: waybillNo null and opCode "A" give 31 * 0 + 65 = 65.
        int result = waybillNo != null ? waybillNo.hashCode() : 0;
        result = 31 * result + (opCode != null ? opCode.hashCode() : 0);
        return result;
    }
}
