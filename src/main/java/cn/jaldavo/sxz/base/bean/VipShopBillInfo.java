/*
 * Holds one bill record as 119 string fields with plain getters and setters, and lets Android
 * carry it between components inside a Parcel. writeToParcel flattens every field in one fixed
 * order, and the Parcel constructor reads them back in that same order. The platform reaches that
 * constructor through CREATOR, both to rebuild a single instance and to allocate arrays. The write
 * list and the read list are matched by position, not by key, so their shared order is the only
 * thing that ties each string to its field. No value is parsed, checked or converted: counts,
 * weights, fees, dates and flag-like fields all stay exactly as the text that was set or received.
 */
package cn.jaldavo.sxz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Parcelable requires three things, and all three are present: describeContents,
 * writeToParcel, and a public static CREATOR field. Every field is a String, so each one is
 * flattened with Parcel.writeString and restored with readString, and none needs nested Parcelable
 * handling.
 */
public class VipShopBillInfo implements Parcelable {
    /**
     * Position 1 of 119 in both the write list and the read list. Field order here matches the
     * parcel order up to modifiedSite, which makes it easy to check a new field against both
     * lists.
     */
    private String id;
    private String orderId;
    private String billCode;
    private String siteId;
    private String siteCode;
    private String siteName;
    private String recSiteId;
    private String recSiteCode;
    private String recSiteName;
    private String assignSiteId;
    private String assignSiteCode;
    private String assignSiteName;
    /**
     * Like every field in this class, this is free text. Nothing here restricts it to a known set
     * of values, so comparisons against expected codes are left to the caller.
     */
    private String orderSource;
    private String orderSourceCode;
    /**
     * Dates in this class are raw strings with no format enforced. Comparing or sorting them as
     * text gives chronological order only if the producer uses a consistent, zero-padded
     * year-first layout, and the class itself never parses them.
     */
    private String orderDate;
    private String assignDate;
    private String recDate;
    private String cancelDate;
    private String customerCode;
    private String customerName;
    private String sendName;
    private String sendPhone;
    private String sendPostcode;
    private String sendAddress;
    private String sendProvId;
    private String sendProv;
    private String sendCityId;
    private String sendCity;
    private String sendAreaId;
    private String sendArea;
    private String sendTownId;
    private String sendTown;
    private String sendImType;
    private String sendImId;
    private String recCustomerCode;
    private String recCustomerName;
    private String recPostcode;
    private String recAddress;
    private String recName;
    private String recPhone;
    private String recMobile;
    private String recProvId;
    private String recProv;
    private String recCityId;
    private String recCity;
    private String recAreaId;
    private String recArea;
    private String recTownId;
    private String recTown;
    private String recImType;
    private String recImId;
    private String recManCode;
    private String recMan;
    private String assignManCode;
    private String assignMan;
    /**
     * A count kept as a String. Callers must parse it before doing arithmetic, and a null, empty
     * or non-numeric value is stored and parcelled unchanged. For example, "3" and "03" are
     * different strings here even though they parse to the same number.
     */
    private String pieces;
    private String warehouseId;
    private String warehouseName;
    private String stockName;
    private String goodsName;
    private String stockCode;
    private String goodsType;
    /**
     * Three separate weight strings are held side by side. The class never picks between them,
     * compares them or derives one from another, so any rule for choosing the chargeable weight
     * lives with the caller.
     */
    private String weight;
    private String volumeWeight;
    private String recWeight;
    private String fastType;
    private String fastProductType;
    /**
     * Stored and parcelled at position 68 like any other string field, with no interpretation
     * attached to its contents.
     */
    private String datoubi;
    private String status;
    private String cancelCause;
    private String sourceVersion;
    private String sourceId;
    private String sourceBizid;
    private String sourceCustomerCode;
    /**
     * Money-like values from here to otherFee are Strings, so no decimal arithmetic happens in
     * this class. To total "12.50" and "3", a caller must convert both first, for example with
     * BigDecimal, which avoids the binary rounding that double would add.
     */
    private String storePrice;
    private String storeFee;
    private String goodsValue;
    /**
     * Held as text rather than a boolean. Any value, including null, is accepted and carried
     * through the parcel unchanged, so deciding what counts as true is up to the code that reads
     * it.
     */
    private String isCod;
    private String goodsPayment;
    private String toPayment;
    private String codFee;
    private String returnBillFee;
    private String tranFee;
    private String otherFee;
    private String returnBillCode;
    /**
     * Fields with this prefix are plain Strings, not booleans. A null here stays null after a
     * parcel round trip rather than becoming false.
     */
    private String blStorePrice;
    private String blReturnBill;
    private String blRetuBillSign;
    private String signDate;
    private String blSign;
    private String dispMan;
    private String dispManCode;
    private String dispSiteId;
    private String dispSiteCode;
    private String dispSiteName;
    private String signSiteId;
    private String signSiteCode;
    private String signSiteName;
    private String blBack;
    private String messageType;
    private String sendBlMessage;
    private String receiveBlMessage;
    private String sendSmsTemplate;
    private String receiveSmsTemplate;
    private String scanMessageFlag;
    private String remark;
    /**
     * Kept as an unparsed string, like all the audit fields that follow. Filtering out deleted
     * rows, if any code does it, happens outside this class.
     */
    private String deletionStateCode;
    private String createUserId;
    private String createBy;
    /**
     * Creation and modification stamps through modifiedSite are ordinary settable strings. Nothing
     * fills them automatically when the object is built or changed.
     */
    private String createOn;
    private String createIP;
    private String createSite;
    private String modifiedOn;
    private String modifiedUserId;
    private String modifiedBy;
    private String modifiedIP;
    /**
     * Last field of the main block and position 117 in the parcel. payMode and syncTime come after
     * it in both the write and read lists.
     */
    private String modifiedSite;

    /**
     * Parcelled at position 118, after every field above. Appending new fields after syncTime in
     * both lists keeps all earlier positions unchanged.
     */
    private String payMode;

    /**
     * Position 119, the final string in both writeToParcel and the Parcel constructor, so it is
     * the last value a reader consumes.
     */
    private String syncTime;

    /**
     * Returns the stored reference directly. It is null on a fresh instance until it is set, or
     * when the parcel it was read from carried null.
     */
    public String getId() {
        return id;
    }

    /**
     * Accepts any value, including null and the empty string, with no trimming or validation. The
     * same holds for every setter in this class.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getRecSiteId() {
        return recSiteId;
    }

    public void setRecSiteId(String recSiteId) {
        this.recSiteId = recSiteId;
    }

    public String getRecSiteCode() {
        return recSiteCode;
    }

    public void setRecSiteCode(String recSiteCode) {
        this.recSiteCode = recSiteCode;
    }

    public String getRecSiteName() {
        return recSiteName;
    }

    public void setRecSiteName(String recSiteName) {
        this.recSiteName = recSiteName;
    }

    public String getAssignSiteId() {
        return assignSiteId;
    }

    public void setAssignSiteId(String assignSiteId) {
        this.assignSiteId = assignSiteId;
    }

    public String getAssignSiteCode() {
        return assignSiteCode;
    }

    public void setAssignSiteCode(String assignSiteCode) {
        this.assignSiteCode = assignSiteCode;
    }

    public String getAssignSiteName() {
        return assignSiteName;
    }

    public void setAssignSiteName(String assignSiteName) {
        this.assignSiteName = assignSiteName;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getOrderSourceCode() {
        return orderSourceCode;
    }

    public void setOrderSourceCode(String orderSourceCode) {
        this.orderSourceCode = orderSourceCode;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getAssignDate() {
        return assignDate;
    }

    public void setAssignDate(String assignDate) {
        this.assignDate = assignDate;
    }

    public String getRecDate() {
        return recDate;
    }

    public void setRecDate(String recDate) {
        this.recDate = recDate;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public void setSendPhone(String sendPhone) {
        this.sendPhone = sendPhone;
    }

    public String getSendPostcode() {
        return sendPostcode;
    }

    public void setSendPostcode(String sendPostcode) {
        this.sendPostcode = sendPostcode;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public String getSendProvId() {
        return sendProvId;
    }

    public void setSendProvId(String sendProvId) {
        this.sendProvId = sendProvId;
    }

    public String getSendProv() {
        return sendProv;
    }

    public void setSendProv(String sendProv) {
        this.sendProv = sendProv;
    }

    public String getSendCityId() {
        return sendCityId;
    }

    public void setSendCityId(String sendCityId) {
        this.sendCityId = sendCityId;
    }

    public String getSendCity() {
        return sendCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getSendAreaId() {
        return sendAreaId;
    }

    public void setSendAreaId(String sendAreaId) {
        this.sendAreaId = sendAreaId;
    }

    public String getSendArea() {
        return sendArea;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public String getSendTownId() {
        return sendTownId;
    }

    public void setSendTownId(String sendTownId) {
        this.sendTownId = sendTownId;
    }

    public String getSendTown() {
        return sendTown;
    }

    public void setSendTown(String sendTown) {
        this.sendTown = sendTown;
    }

    public String getSendImType() {
        return sendImType;
    }

    public void setSendImType(String sendImType) {
        this.sendImType = sendImType;
    }

    public String getSendImId() {
        return sendImId;
    }

    public void setSendImId(String sendImId) {
        this.sendImId = sendImId;
    }

    public String getRecCustomerCode() {
        return recCustomerCode;
    }

    public void setRecCustomerCode(String recCustomerCode) {
        this.recCustomerCode = recCustomerCode;
    }

    public String getRecCustomerName() {
        return recCustomerName;
    }

    public void setRecCustomerName(String recCustomerName) {
        this.recCustomerName = recCustomerName;
    }

    public String getRecPostcode() {
        return recPostcode;
    }

    public void setRecPostcode(String recPostcode) {
        this.recPostcode = recPostcode;
    }

    public String getRecAddress() {
        return recAddress;
    }

    public void setRecAddress(String recAddress) {
        this.recAddress = recAddress;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getRecPhone() {
        return recPhone;
    }

    public void setRecPhone(String recPhone) {
        this.recPhone = recPhone;
    }

    public String getRecMobile() {
        return recMobile;
    }

    public void setRecMobile(String recMobile) {
        this.recMobile = recMobile;
    }

    public String getRecProvId() {
        return recProvId;
    }

    public void setRecProvId(String recProvId) {
        this.recProvId = recProvId;
    }

    public String getRecProv() {
        return recProv;
    }

    public void setRecProv(String recProv) {
        this.recProv = recProv;
    }

    public String getRecCityId() {
        return recCityId;
    }

    public void setRecCityId(String recCityId) {
        this.recCityId = recCityId;
    }

    public String getRecCity() {
        return recCity;
    }

    public void setRecCity(String recCity) {
        this.recCity = recCity;
    }

    public String getRecAreaId() {
        return recAreaId;
    }

    public void setRecAreaId(String recAreaId) {
        this.recAreaId = recAreaId;
    }

    public String getRecArea() {
        return recArea;
    }

    public void setRecArea(String recArea) {
        this.recArea = recArea;
    }

    public String getRecTownId() {
        return recTownId;
    }

    public void setRecTownId(String recTownId) {
        this.recTownId = recTownId;
    }

    public String getRecTown() {
        return recTown;
    }

    public void setRecTown(String recTown) {
        this.recTown = recTown;
    }

    public String getRecImType() {
        return recImType;
    }

    public void setRecImType(String recImType) {
        this.recImType = recImType;
    }

    public String getRecImId() {
        return recImId;
    }

    public void setRecImId(String recImId) {
        this.recImId = recImId;
    }

    public String getRecManCode() {
        return recManCode;
    }

    public void setRecManCode(String recManCode) {
        this.recManCode = recManCode;
    }

    public String getRecMan() {
        return recMan;
    }

    public void setRecMan(String recMan) {
        this.recMan = recMan;
    }

    public String getAssignManCode() {
        return assignManCode;
    }

    public void setAssignManCode(String assignManCode) {
        this.assignManCode = assignManCode;
    }

    public String getAssignMan() {
        return assignMan;
    }

    public void setAssignMan(String assignMan) {
        this.assignMan = assignMan;
    }

    /**
     * Returns the count as stored text. Parse it with a fallback, because the setter places no
     * limits on what was stored.
     */
    public String getPieces() {
        return pieces;
    }

    /**
     * Stores the string as given. A value such as "-1" or "abc" is kept, because no range or
     * numeric check is applied.
     */
    public void setPieces(String pieces) {
        this.pieces = pieces;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    /**
     * Returns the raw weight text. No unit is attached and none is inferred here.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolumeWeight() {
        return volumeWeight;
    }

    public void setVolumeWeight(String volumeWeight) {
        this.volumeWeight = volumeWeight;
    }

    public String getRecWeight() {
        return recWeight;
    }

    public void setRecWeight(String recWeight) {
        this.recWeight = recWeight;
    }

    public String getFastType() {
        return fastType;
    }

    public void setFastType(String fastType) {
        this.fastType = fastType;
    }

    public String getFastProductType() {
        return fastProductType;
    }

    public void setFastProductType(String fastProductType) {
        this.fastProductType = fastProductType;
    }

    public String getDatoubi() {
        return datoubi;
    }

    public void setDatoubi(String datoubi) {
        this.datoubi = datoubi;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCancelCause() {
        return cancelCause;
    }

    public void setCancelCause(String cancelCause) {
        this.cancelCause = cancelCause;
    }

    public String getSourceVersion() {
        return sourceVersion;
    }

    public void setSourceVersion(String sourceVersion) {
        this.sourceVersion = sourceVersion;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceBizid() {
        return sourceBizid;
    }

    public void setSourceBizid(String sourceBizid) {
        this.sourceBizid = sourceBizid;
    }

    public String getSourceCustomerCode() {
        return sourceCustomerCode;
    }

    public void setSourceCustomerCode(String sourceCustomerCode) {
        this.sourceCustomerCode = sourceCustomerCode;
    }

    public String getStorePrice() {
        return storePrice;
    }

    public void setStorePrice(String storePrice) {
        this.storePrice = storePrice;
    }

    public String getStoreFee() {
        return storeFee;
    }

    public void setStoreFee(String storeFee) {
        this.storeFee = storeFee;
    }

    public String getGoodsValue() {
        return goodsValue;
    }

    public void setGoodsValue(String goodsValue) {
        this.goodsValue = goodsValue;
    }

    /**
     * Returns whatever text was set, or null, because the class has no default or normalisation
     * for this field.
     */
    public String getIsCod() {
        return isCod;
    }

    /**
     * Stores the value as is. Because the field is a String, callers that pass different spellings
     * for the same meaning end up with distinct stored values.
     */
    public void setIsCod(String isCod) {
        this.isCod = isCod;
    }

    public String getGoodsPayment() {
        return goodsPayment;
    }

    public void setGoodsPayment(String goodsPayment) {
        this.goodsPayment = goodsPayment;
    }

    public String getToPayment() {
        return toPayment;
    }

    public void setToPayment(String toPayment) {
        this.toPayment = toPayment;
    }

    public String getCodFee() {
        return codFee;
    }

    public void setCodFee(String codFee) {
        this.codFee = codFee;
    }

    public String getReturnBillFee() {
        return returnBillFee;
    }

    public void setReturnBillFee(String returnBillFee) {
        this.returnBillFee = returnBillFee;
    }

    public String getTranFee() {
        return tranFee;
    }

    public void setTranFee(String tranFee) {
        this.tranFee = tranFee;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public String getReturnBillCode() {
        return returnBillCode;
    }

    public void setReturnBillCode(String returnBillCode) {
        this.returnBillCode = returnBillCode;
    }

    public String getBlStorePrice() {
        return blStorePrice;
    }

    public void setBlStorePrice(String blStorePrice) {
        this.blStorePrice = blStorePrice;
    }

    public String getBlReturnBill() {
        return blReturnBill;
    }

    public void setBlReturnBill(String blReturnBill) {
        this.blReturnBill = blReturnBill;
    }

    public String getBlRetuBillSign() {
        return blRetuBillSign;
    }

    public void setBlRetuBillSign(String blRetuBillSign) {
        this.blRetuBillSign = blRetuBillSign;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getBlSign() {
        return blSign;
    }

    public void setBlSign(String blSign) {
        this.blSign = blSign;
    }

    public String getDispMan() {
        return dispMan;
    }

    public void setDispMan(String dispMan) {
        this.dispMan = dispMan;
    }

    public String getDispManCode() {
        return dispManCode;
    }

    public void setDispManCode(String dispManCode) {
        this.dispManCode = dispManCode;
    }

    public String getDispSiteId() {
        return dispSiteId;
    }

    public void setDispSiteId(String dispSiteId) {
        this.dispSiteId = dispSiteId;
    }

    public String getDispSiteCode() {
        return dispSiteCode;
    }

    public void setDispSiteCode(String dispSiteCode) {
        this.dispSiteCode = dispSiteCode;
    }

    public String getDispSiteName() {
        return dispSiteName;
    }

    public void setDispSiteName(String dispSiteName) {
        this.dispSiteName = dispSiteName;
    }

    public String getSignSiteId() {
        return signSiteId;
    }

    public void setSignSiteId(String signSiteId) {
        this.signSiteId = signSiteId;
    }

    public String getSignSiteCode() {
        return signSiteCode;
    }

    public void setSignSiteCode(String signSiteCode) {
        this.signSiteCode = signSiteCode;
    }

    public String getSignSiteName() {
        return signSiteName;
    }

    public void setSignSiteName(String signSiteName) {
        this.signSiteName = signSiteName;
    }

    public String getBlBack() {
        return blBack;
    }

    public void setBlBack(String blBack) {
        this.blBack = blBack;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getSendBlMessage() {
        return sendBlMessage;
    }

    public void setSendBlMessage(String sendBlMessage) {
        this.sendBlMessage = sendBlMessage;
    }

    public String getReceiveBlMessage() {
        return receiveBlMessage;
    }

    public void setReceiveBlMessage(String receiveBlMessage) {
        this.receiveBlMessage = receiveBlMessage;
    }

    public String getSendSmsTemplate() {
        return sendSmsTemplate;
    }

    public void setSendSmsTemplate(String sendSmsTemplate) {
        this.sendSmsTemplate = sendSmsTemplate;
    }

    public String getReceiveSmsTemplate() {
        return receiveSmsTemplate;
    }

    public void setReceiveSmsTemplate(String receiveSmsTemplate) {
        this.receiveSmsTemplate = receiveSmsTemplate;
    }

    public String getScanMessageFlag() {
        return scanMessageFlag;
    }

    public void setScanMessageFlag(String scanMessageFlag) {
        this.scanMessageFlag = scanMessageFlag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDeletionStateCode() {
        return deletionStateCode;
    }

    public void setDeletionStateCode(String deletionStateCode) {
        this.deletionStateCode = deletionStateCode;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateOn() {
        return createOn;
    }

    public void setCreateOn(String createOn) {
        this.createOn = createOn;
    }

    public String getCreateIP() {
        return createIP;
    }

    public void setCreateIP(String createIP) {
        this.createIP = createIP;
    }

    public String getCreateSite() {
        return createSite;
    }

    public void setCreateSite(String createSite) {
        this.createSite = createSite;
    }

    /**
     * Returns the stored text. No setter updates this stamp automatically when other fields
     * change.
     */
    public String getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public String getModifiedUserId() {
        return modifiedUserId;
    }

    public void setModifiedUserId(String modifiedUserId) {
        this.modifiedUserId = modifiedUserId;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getModifiedIP() {
        return modifiedIP;
    }

    public void setModifiedIP(String modifiedIP) {
        this.modifiedIP = modifiedIP;
    }

    public String getModifiedSite() {
        return modifiedSite;
    }

    public void setModifiedSite(String modifiedSite) {
        this.modifiedSite = modifiedSite;
    }

    /**
     * Getter for a field that sits outside the main block but is parcelled like the rest, at
     * position 118.
     */
    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getSyncTime() {
        return syncTime;
    }

    /**
     * Setting this has no side effects. The value only travels with the object through the parcel
     * as its final string.
     */
    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    /**
     * Zero tells the platform that the flattened form contains no special objects such as file
     * descriptors. That matches this class, because only strings are written; a field holding a
     * descriptor would require the CONTENTS_FILE_DESCRIPTOR bit to be returned instead.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 119 fields as strings in a fixed order that the Parcel constructor must mirror
     * exactly. The flags argument is not consulted, because no nested Parcelable objects are
     * written. Parcel.writeString accepts null and readString returns null for it, so unset fields
     * survive the round trip as null rather than as empty strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position 1. For example, id "A1" written here comes back as "A1" from the first
        // readString call in the Parcel constructor.
        dest.writeString(this.id);
        // Position 2. A null orderId is written as a null marker and read back as null, so the
        // reader stays aligned for the next field.
        dest.writeString(this.orderId);
        dest.writeString(this.billCode);
        dest.writeString(this.siteId);
        dest.writeString(this.siteCode);
        dest.writeString(this.siteName);
        dest.writeString(this.recSiteId);
        dest.writeString(this.recSiteCode);
        dest.writeString(this.recSiteName);
        dest.writeString(this.assignSiteId);
        dest.writeString(this.assignSiteCode);
        dest.writeString(this.assignSiteName);
        dest.writeString(this.orderSource);
        dest.writeString(this.orderSourceCode);
        dest.writeString(this.orderDate);
        dest.writeString(this.assignDate);
        dest.writeString(this.recDate);
        dest.writeString(this.cancelDate);
        dest.writeString(this.customerCode);
        dest.writeString(this.customerName);
        dest.writeString(this.sendName);
        dest.writeString(this.sendPhone);
        dest.writeString(this.sendPostcode);
        dest.writeString(this.sendAddress);
        dest.writeString(this.sendProvId);
        dest.writeString(this.sendProv);
        dest.writeString(this.sendCityId);
        dest.writeString(this.sendCity);
        dest.writeString(this.sendAreaId);
        dest.writeString(this.sendArea);
        dest.writeString(this.sendTownId);
        dest.writeString(this.sendTown);
        dest.writeString(this.sendImType);
        dest.writeString(this.sendImId);
        dest.writeString(this.recCustomerCode);
        dest.writeString(this.recCustomerName);
        dest.writeString(this.recPostcode);
        dest.writeString(this.recAddress);
        dest.writeString(this.recName);
        dest.writeString(this.recPhone);
        dest.writeString(this.recMobile);
        dest.writeString(this.recProvId);
        dest.writeString(this.recProv);
        dest.writeString(this.recCityId);
        dest.writeString(this.recCity);
        dest.writeString(this.recAreaId);
        dest.writeString(this.recArea);
        dest.writeString(this.recTownId);
        dest.writeString(this.recTown);
        dest.writeString(this.recImType);
        dest.writeString(this.recImId);
        dest.writeString(this.recManCode);
        dest.writeString(this.recMan);
        dest.writeString(this.assignManCode);
        dest.writeString(this.assignMan);
        dest.writeString(this.pieces);
        dest.writeString(this.warehouseId);
        dest.writeString(this.warehouseName);
        dest.writeString(this.stockName);
        dest.writeString(this.goodsName);
        dest.writeString(this.stockCode);
        dest.writeString(this.goodsType);
        dest.writeString(this.weight);
        dest.writeString(this.volumeWeight);
        dest.writeString(this.recWeight);
        dest.writeString(this.fastType);
        dest.writeString(this.fastProductType);
        // Position 68, the middle of the list. Inserting a new write anywhere before this line
        // without the matching read would make every later field, this one included, receive its
        // neighbour's value.
        dest.writeString(this.datoubi);
        // Position 69. The order from here to the end must stay identical to the reads that run
        // from status onward in the Parcel constructor.
        dest.writeString(this.status);
        dest.writeString(this.cancelCause);
        dest.writeString(this.sourceVersion);
        dest.writeString(this.sourceId);
        dest.writeString(this.sourceBizid);
        dest.writeString(this.sourceCustomerCode);
        dest.writeString(this.storePrice);
        dest.writeString(this.storeFee);
        dest.writeString(this.goodsValue);
        dest.writeString(this.isCod);
        dest.writeString(this.goodsPayment);
        dest.writeString(this.toPayment);
        dest.writeString(this.codFee);
        dest.writeString(this.returnBillFee);
        dest.writeString(this.tranFee);
        dest.writeString(this.otherFee);
        dest.writeString(this.returnBillCode);
        dest.writeString(this.blStorePrice);
        dest.writeString(this.blReturnBill);
        dest.writeString(this.blRetuBillSign);
        dest.writeString(this.signDate);
        dest.writeString(this.blSign);
        dest.writeString(this.dispMan);
        dest.writeString(this.dispManCode);
        dest.writeString(this.dispSiteId);
        dest.writeString(this.dispSiteCode);
        dest.writeString(this.dispSiteName);
        dest.writeString(this.signSiteId);
        dest.writeString(this.signSiteCode);
        dest.writeString(this.signSiteName);
        dest.writeString(this.blBack);
        dest.writeString(this.messageType);
        dest.writeString(this.sendBlMessage);
        dest.writeString(this.receiveBlMessage);
        dest.writeString(this.sendSmsTemplate);
        dest.writeString(this.receiveSmsTemplate);
        dest.writeString(this.scanMessageFlag);
        dest.writeString(this.remark);
        dest.writeString(this.deletionStateCode);
        dest.writeString(this.createUserId);
        dest.writeString(this.createBy);
        dest.writeString(this.createOn);
        dest.writeString(this.createIP);
        dest.writeString(this.createSite);
        dest.writeString(this.modifiedOn);
        dest.writeString(this.modifiedUserId);
        dest.writeString(this.modifiedBy);
        dest.writeString(this.modifiedIP);
        // Position 117, the last field of the main block, written just before the two trailing
        // fields.
        dest.writeString(this.modifiedSite);
        // Position 118, written after modifiedSite to match where the Parcel constructor reads
        // payMode.
        dest.writeString(this.payMode);
        // Position 119 and the final write. New fields can be appended after this line, as long as
        // a matching read is appended at the end of the Parcel constructor.
        dest.writeString(this.syncTime);
    }

    /**
     * Leaves all 119 fields null, and the setters fill them in afterwards. writeToParcel works on
     * such an instance too, and a round trip gives back an object whose fields are all null.
     */
    public VipShopBillInfo() {
    }

    /**
     * Rebuilds an instance by reading strings in exactly the order writeToParcel wrote them, one
     * readString per field, with no keys or counts. If the two lists drift apart, for example when
     * a new write is added after billCode but no read, siteId receives the new value, siteCode
     * receives siteId's, and each later field is off by one. It is protected, so CREATOR and
     * subclasses reach it while ordinary callers use the no-arg constructor.
     */
    protected VipShopBillInfo(Parcel in) {
        // First read, matching the first write of id. The Parcel's read position starts where the
        // writer began, so the pairing holds only if nothing else was read from this Parcel
        // beforehand.
        this.id = in.readString();
        this.orderId = in.readString();
        this.billCode = in.readString();
        this.siteId = in.readString();
        this.siteCode = in.readString();
        this.siteName = in.readString();
        this.recSiteId = in.readString();
        this.recSiteCode = in.readString();
        this.recSiteName = in.readString();
        this.assignSiteId = in.readString();
        this.assignSiteCode = in.readString();
        this.assignSiteName = in.readString();
        this.orderSource = in.readString();
        this.orderSourceCode = in.readString();
        this.orderDate = in.readString();
        this.assignDate = in.readString();
        this.recDate = in.readString();
        this.cancelDate = in.readString();
        this.customerCode = in.readString();
        this.customerName = in.readString();
        this.sendName = in.readString();
        this.sendPhone = in.readString();
        this.sendPostcode = in.readString();
        this.sendAddress = in.readString();
        this.sendProvId = in.readString();
        this.sendProv = in.readString();
        this.sendCityId = in.readString();
        this.sendCity = in.readString();
        this.sendAreaId = in.readString();
        this.sendArea = in.readString();
        this.sendTownId = in.readString();
        this.sendTown = in.readString();
        this.sendImType = in.readString();
        this.sendImId = in.readString();
        this.recCustomerCode = in.readString();
        this.recCustomerName = in.readString();
        this.recPostcode = in.readString();
        this.recAddress = in.readString();
        this.recName = in.readString();
        this.recPhone = in.readString();
        this.recMobile = in.readString();
        this.recProvId = in.readString();
        this.recProv = in.readString();
        this.recCityId = in.readString();
        this.recCity = in.readString();
        this.recAreaId = in.readString();
        this.recArea = in.readString();
        this.recTownId = in.readString();
        this.recTown = in.readString();
        this.recImType = in.readString();
        this.recImId = in.readString();
        this.recManCode = in.readString();
        this.recMan = in.readString();
        this.assignManCode = in.readString();
        this.assignMan = in.readString();
        // Position 56. Like every read here, it takes the next string whatever its content, so a
        // count that was written as null is restored as null.
        this.pieces = in.readString();
        this.warehouseId = in.readString();
        this.warehouseName = in.readString();
        this.stockName = in.readString();
        this.goodsName = in.readString();
        this.stockCode = in.readString();
        this.goodsType = in.readString();
        this.weight = in.readString();
        this.volumeWeight = in.readString();
        this.recWeight = in.readString();
        this.fastType = in.readString();
        this.fastProductType = in.readString();
        // Position 68, paired with the write of datoubi at the same position in writeToParcel.
        this.datoubi = in.readString();
        this.status = in.readString();
        this.cancelCause = in.readString();
        this.sourceVersion = in.readString();
        this.sourceId = in.readString();
        this.sourceBizid = in.readString();
        this.sourceCustomerCode = in.readString();
        this.storePrice = in.readString();
        this.storeFee = in.readString();
        this.goodsValue = in.readString();
        this.isCod = in.readString();
        this.goodsPayment = in.readString();
        this.toPayment = in.readString();
        this.codFee = in.readString();
        this.returnBillFee = in.readString();
        this.tranFee = in.readString();
        this.otherFee = in.readString();
        this.returnBillCode = in.readString();
        this.blStorePrice = in.readString();
        this.blReturnBill = in.readString();
        this.blRetuBillSign = in.readString();
        this.signDate = in.readString();
        this.blSign = in.readString();
        this.dispMan = in.readString();
        this.dispManCode = in.readString();
        this.dispSiteId = in.readString();
        this.dispSiteCode = in.readString();
        this.dispSiteName = in.readString();
        this.signSiteId = in.readString();
        this.signSiteCode = in.readString();
        this.signSiteName = in.readString();
        this.blBack = in.readString();
        this.messageType = in.readString();
        this.sendBlMessage = in.readString();
        this.receiveBlMessage = in.readString();
        this.sendSmsTemplate = in.readString();
        this.receiveSmsTemplate = in.readString();
        this.scanMessageFlag = in.readString();
        this.remark = in.readString();
        this.deletionStateCode = in.readString();
        this.createUserId = in.readString();
        this.createBy = in.readString();
        this.createOn = in.readString();
        this.createIP = in.readString();
        this.createSite = in.readString();
        this.modifiedOn = in.readString();
        this.modifiedUserId = in.readString();
        this.modifiedBy = in.readString();
        this.modifiedIP = in.readString();
        this.modifiedSite = in.readString();
        // Position 118, paired with the write of payMode. It has to come after modifiedSite and
        // before syncTime, just as on the write side.
        this.payMode = in.readString();
        // Last of the 119 reads. Any extra fields appended to writeToParcel must get their reads
        // after this line, in the same order.
        this.syncTime = in.readString();
    }

    /**
     * The platform looks this field up by the exact name CREATOR on Parcelable classes when
     * unparcelling, so it must stay public, static and named CREATOR. It is the only path that
     * calls the protected Parcel constructor.
     */
    public static final Creator<VipShopBillInfo> CREATOR = new Creator<VipShopBillInfo>() {
        @Override
        public VipShopBillInfo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the read order there decides what every
            // field receives. The source Parcel must already be positioned at the first string
            // written by writeToParcel.
            return new VipShopBillInfo(source);
        }

        @Override
        public VipShopBillInfo[] newArray(int size) {
            // Returns an array of the requested size whose elements are all null. The platform
            // fills the slots itself when it unparcels an array of these objects.
            return new VipShopBillInfo[size];
        }
    };
}
