/*
 * Mutable holder for one scan: the code, its opCode, an optional weight, package and transport
 * fields, and an operation time. ScanCodeEngine reads and rewrites these public fields while
 * classifying the scan. Equality and hashing use only waybillNo and opCode.
 */
package cn.jaldavo.sxz.base.data.rule;

import cn.jaldavo.sxz.base.BaseApplication;
import cn.jaldavo.sxz.base.data.TimeSyncManager;

/**
 * 扫描条码包装类，声明字段类型String
 */
public class ScanDataWrapper {
    //运单号
    public String waybillNo;
    //opCode
    public String opCode;
    //重量
    public String weight;
    //包号
    public String containerNo;
    //ebay
    public boolean isEbay = false;
    public String refId;
    //校验类型
    public String checkTypeEnum = "Regular_Check";
    //操作时间
    public long opTime;


    //以下字段待定使用,上传时候使用----------------------------------------------
    //预计下一地点代码
    public String nextCode; //nextCode 下一站

    //有效截止时间:A 永久；B 到期;
    public String effectiveType;

    //装货方式：A 有单理货；B 无单理货;
    public String issueType;

    //车辆Id 车牌信息
    public String carNo;

    //转运班次批次号
    public String transportNo;

    //无需干预
    public String opUnifyFlag;

    //货物类型:A 文件；B 包裹;
    public String goodsType;

    //干线类型(转入文件/包裹和汇总量使用)
    public String expType;

    //当干线类型不是干线时需传 出库类型: A 普货出库； B 干线、支线出库——设备扫出至亚石外复核
    public String storageOutType;

    /**
     * opTime is taken from TimeSyncManager's server time at construction, not when the scan is
     * later processed.
     */
    public ScanDataWrapper(String wayBillNo, String opCode) {
        this.waybillNo = wayBillNo;
        this.opCode = opCode;
        //效准服务器时间为当前时间
        this.opTime = TimeSyncManager.getInstance(BaseApplication.getAppInstance()).getServerTime();
    }

    public ScanDataWrapper(String waybillNo, String opCode, String weight) {
        this.waybillNo = waybillNo;
        this.opCode = opCode;
        this.weight = weight;
        this.opTime = TimeSyncManager.getInstance(BaseApplication.getAppInstance()).getServerTime();
    }

    /**
     * dateTime is stored as given, with no server-time correction.
     */
    public ScanDataWrapper(String waybillNo, String opCode, String weight, long dateTime) {
        this.waybillNo = waybillNo;
        this.opCode = opCode;
        this.weight = weight;
        this.opTime = dateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ScanDataWrapper wrapper = (ScanDataWrapper) o;

        // Two wrappers with the same waybillNo and opCode are equal even if weight, opTime or
        // isEbay differ, so hash sets and maps keep only one of them.
        if (waybillNo != null ? !waybillNo.equals(wrapper.waybillNo) : wrapper.waybillNo != null) return false;
        return opCode != null ? opCode.equals(wrapper.opCode) : wrapper.opCode == null;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0; for example, both fields null gives 31*0+0 = 0, which matches
        // equals treating two nulls as equal.
        int result = waybillNo != null ? waybillNo.hashCode() : 0;
        result = 31 * result + (opCode != null ? opCode.hashCode() : 0);
        return result;
    }
}
