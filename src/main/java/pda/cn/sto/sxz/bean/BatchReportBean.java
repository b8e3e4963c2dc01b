/*
 * Request of a batch pre-shipment report, set once through the constructor. The outer fields have
 * neither getters nor setters. WayBillBean compares by waybill number, so lists of it can be
 * checked for duplicates, and VehicleInfo carries the car of the shipment.
 */
package pda.cn.sto.sxz.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * Request of the batch pre-shipment report: one slice of waybills with the device, operator, next
 * site and vehicle.
 */
public class BatchReportBean {

    private String pdaCode;
    private String orgCode;
    private String userCode;
    /**
     * Kept as text; the constructor checks no format.
     */
    private String opTime;
    private String nextSiteCode;
    private String nextSiteName;
    private String business;
    private String userName;
    /**
     * Stored by reference, not copied.
     */
    private List<WayBillBean> waybillList;
    private VehicleInfo vehicleInfo;

    public BatchReportBean(String pdaCode, String orgCode, String userCode, String opTime, String nextSiteCode,
                           String nextSiteName, String business, String userName, List<WayBillBean> waybillList,
                           VehicleInfo vehicleInfo) {
        this.pdaCode = pdaCode;
        this.orgCode = orgCode;
        this.userCode = userCode;
        this.opTime = opTime;
        this.nextSiteCode = nextSiteCode;
        this.nextSiteName = nextSiteName;
        this.business = business;
        this.userName = userName;
        this.waybillList = waybillList;
        this.vehicleInfo = vehicleInfo;
    }

    /**
     * Two beans are equal when their waybill numbers are, which the duplicate check relies on.
     */
    public static class WayBillBean {

        private String waybillNo;

        public WayBillBean(String waybillNo) {
            this.waybillNo = waybillNo;
        }

        public String getWaybillNo() {
            return waybillNo;
        }

        @Override
        public boolean equals(Object o) {
            // TextUtils.equals counts two null numbers as equal, so two beans without a number are
            // duplicates.
            return o instanceof WayBillBean && TextUtils.equals(waybillNo, ((WayBillBean) o).waybillNo);
        }

        @Override
        public int hashCode() {
            // Agrees with equals: equal numbers give equal hashes, and a null number gives 0.
            // HashSet and HashMap therefore treat equal beans as one.
            return waybillNo == null ? 0 : waybillNo.hashCode();
        }
    }

    /**
     * Vehicle data of the report, set once in the constructor, with no getters.
     */
    public static class VehicleInfo {

        private String carNo;
        private String companyName;
        private String phoneNum;

        /**
         * No argument is checked; any may be null.
         */
        public VehicleInfo(String carNo, String companyName, String phoneNum) {
            this.carNo = carNo;
            this.companyName = companyName;
            this.phoneNum = phoneNum;
        }
    }
}
