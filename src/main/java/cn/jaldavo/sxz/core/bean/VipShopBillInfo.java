/*
 * Holds one electronic waybill record as 119 private String fields, each with a plain getter and
 * setter, and carries it across Android process or component boundaries through Parcelable.
 * writeToParcel writes every field as a string in declaration order. The protected Parcel
 * constructor reads them back in that same order, and CREATOR is the entry point the platform uses
 * to call it. No field is parsed, checked or converted anywhere in the class, so quantities,
 * amounts, dates and flags all travel as the exact text a caller stored. Keeping the write
 * sequence and the read sequence aligned is the one rule every change must respect.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 唯品会电子面单
 */
public class VipShopBillInfo implements Parcelable {
    /**
     * First value in the parcel stream. writeToParcel and the Parcel constructor both handle the
     * fields in the order they are declared here, so declaration order is also wire order. A new
     * field belongs at the same position in both methods.
     */
    private String id; // 主键
    private String orderId; // 订单号
    private String billCode; // 运单号
    /**
     * The site ID, code and name are three independent strings. Setting one never updates the
     * others, so a caller that changes the site must set all three to keep them consistent. The
     * same holds for the arrival and assignment triples below.
     */
    private String siteId; // 始发网点ID
    private String siteCode; // 始发网点CODE
    private String siteName; // 始发网点名称
    private String recSiteId; // 到达网点ID
    private String recSiteCode; // 到达网点CODE
    private String recSiteName; // 到达网点名称
    private String assignSiteId; // 分单网点ID
    private String assignSiteCode; // 分单网点CODE
    private String assignSiteName; // 分单网点名称
    private String orderSource;// 订单来源名称
    private String orderSourceCode;// 订单来源Code
    /**
     * Every timestamp in this class is a String that is stored and parcelled verbatim, with no
     * format check. Sorting or comparing these dates needs a parse by the caller, and null or
     * empty text passes through unchanged.
     */
    private String orderDate;// 下单时间
    private String assignDate;// 分单时间
    private String recDate;// 揽件时间
    private String cancelDate;// 取消时间
    /**
     * The sender-side customer code and name are held separately from the receiver-side pair
     * further down. Nothing links the two pairs.
     */
    private String customerCode;// 寄件网点客户编码
    private String customerName;// 寄件网点客户名称
    private String sendName;// 寄件人
    private String sendPhone;// 寄件人电话
    private String sendPostcode;// 寄件人邮编
    private String sendAddress;// 寄件人地址
    /**
     * Each region level is stored as an ID string next to a display string. The class never looks
     * one up from the other, so they can disagree if only one is set.
     */
    private String sendProvId;// 寄件省id
    private String sendProv;// 寄件省
    private String sendCityId;// 寄件城市id
    private String sendCity;// 寄件城市
    private String sendAreaId;// 寄件区id
    private String sendArea;// 寄件区
    private String sendTownId;// 寄件街道ID
    private String sendTown;// 寄件街道
    /**
     * The document type and document number are free text here. No length or pattern rule is
     * applied before storing or parcelling.
     */
    private String sendImType;// 寄件证件类型
    private String sendImId;// 寄件证件号
    private String recCustomerCode;//收件网点客户编码
    private String recCustomerName;//收件网点客户名称
    private String recPostcode;//收件邮编
    private String recAddress;//收件地址
    private String recName;//收件人名称
    private String recPhone;//收件电话
    private String recMobile;//收件手机
    private String recProvId;//收件省ID
    private String recProv;//收件省
    private String recCityId;//收件城市ID
    private String recCity;//收件城市
    private String recAreaId;//收件区ID
    private String recArea;//收件区
    private String recTownId;//收件街道ID
    private String recTown;//收件街道
    private String recImType;//收件证件类型
    private String recImId;//收件证件号
    /**
     * These code and name pairs have no comment of their own. They are stored and parcelled like
     * every other field, and nothing here ties a code to its name.
     */
    private String recManCode;
    private String recMan;
    private String assignManCode;
    private String assignMan;
    /**
     * The piece count is text, not a number. A value such as "3" must be parsed by the caller, and
     * null, "" or non-numeric text is kept as is.
     */
    private String pieces;//订单总件数
    private String warehouseId;//仓库ID
    private String warehouseName;//仓库名称
    private String stockName;//仓库系统名称
    private String goodsName;//商品名称
    private String stockCode;//仓库系统CODE
    private String goodsType;//商品类型
    /**
     * All three weights are strings, so no rounding, unit handling or comparison between them
     * happens in this class. Any arithmetic, such as choosing the larger of weight and
     * volumeWeight, is left to the caller.
     */
    private String weight;//重量
    private String volumeWeight;//体积重量
    private String recWeight;//揽件重量
    /**
     * The urgency flag is a string whose encoding is decided outside this class. This class never
     * interprets the value.
     */
    private String fastType;//是否加急
    private String fastProductType;//快邮类型
    /**
     * Held, returned and parcelled exactly like the surrounding fields. This class gives it no
     * behavior.
     */
    private String datoubi;//大头笔
    private String status;//数据状态
    private String cancelCause;// 取消单原因
    /**
     * These four source fields have no comments of their own. Like the rest, they are opaque
     * strings copied in and out unchanged.
     */
    private String sourceVersion;
    private String sourceId;
    private String sourceBizid;
    private String sourceCustomerCode;
    /**
     * The store amounts are text, so a caller summing them with tranFee or otherFee must parse
     * each one first. A null value would fail that parse rather than count as zero.
     */
    private String storePrice;
    private String storeFee;
    private String goodsValue;//声明价值
    /**
     * The collect-on-delivery flag and the money fields after it are plain strings. No check ties
     * goodsPayment to isCod, so an amount can be present while the flag says otherwise, and the
     * reverse.
     */
    private String isCod;//是否代收款
    private String goodsPayment;//代收货款金额
    private String toPayment;//到付款
    private String codFee;//代收金额收入
    private String returnBillFee;//返单费
    private String tranFee;//运费
    private String otherFee;//其他费用
    private String returnBillCode;//返单单号
    private String blStorePrice;
    /**
     * The bl-prefixed fields hold yes/no style values as strings rather than booleans. Whatever
     * encoding the caller uses is preserved through the parcel unchanged.
     */
    private String blReturnBill;//是否返单
    private String blRetuBillSign;//签收返单
    private String signDate;//签收时间
    private String blSign;//是否签收
    private String dispMan;//派件员
    private String dispManCode;//派件员编号
    private String dispSiteId;//派件网点ID
    private String dispSiteCode;//派件网点编号
    private String dispSiteName;//派件网点名称
    private String signSiteId;//签收网点ID
    private String signSiteCode;//签收网点编号
    private String signSiteName;//签收网点名称
    private String blBack;//是否退货件
    /**
     * The message type and the two notification flags are independent strings. Setting a template
     * does not switch on its flag, and the reverse.
     */
    private String messageType;//增值服务类型
    private String sendBlMessage;//是否寄件短信通知
    private String receiveBlMessage;//是否到件短信通知
    private String sendSmsTemplate;//寄件短信
    private String receiveSmsTemplate;//到件短信
    private String scanMessageFlag;//扫描标记
    private String remark;//备注
    /**
     * The deletion mark is only data here. A record marked as deleted is still returned by its
     * getters and written to the parcel like any other.
     */
    private String deletionStateCode;//删除标记
    /**
     * The audit fields for creation and modification are plain strings. This class never fills
     * them automatically: no setter or constructor stamps a time, user or address.
     */
    private String createUserId;//创建人ID
    private String createBy;//创建人
    private String createOn;//创建时间
    private String createIP;//创建IP地址
    private String createSite;//创建网点
    private String modifiedOn;//修改时间
    private String modifiedUserId;//修改人ID
    private String modifiedBy;//修改人
    private String modifiedIP;//修改IP地址
    private String modifiedSite;//修改网点
    private String payMode;//支付方式
    /**
     * Last field in both the write and read sequences. A field added after it must also be written
     * after it in writeToParcel and read after it in the Parcel constructor.
     */
    private String syncTime;//同步时间

    /**
     * Every accessor from here through setSyncTime reads or writes its own field directly, with no
     * validation, trimming or conversion. Strings are immutable, so returning the stored reference
     * exposes nothing a caller can change in place.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters accept null and empty strings alike. A null survives a parcel round trip as null, so
     * callers reading any getter should expect null.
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
     * Returns the raw text. For a stored "3", a caller wanting a count runs Integer.parseInt on
     * it; for null or "", that parse throws, so callers guard before converting.
     */
    public String getPieces() {
        return pieces;
    }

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
     * Returns the weight exactly as set, for example "1.25", with no unit or rounding applied.
     * Numeric use needs a parse such as Double.parseDouble by the caller.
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
     * Returns the flag text as stored. Deciding whether goodsPayment applies is left entirely to
     * the caller.
     */
    public String getIsCod() {
        return isCod;
    }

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

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    /**
     * Returns zero because the parcel contains only strings and no file descriptors, so the
     * CONTENTS_FILE_DESCRIPTOR bit is never needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 119 fields as strings, one per field, in declaration order. flags is ignored
     * because no nested Parcelable is written. The Parcel constructor must read in exactly this
     * sequence. Because every entry is a string, a misaligned read raises no error: it silently
     * shifts each later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order starts here and mirrors the field declarations one for one. Inserting a
        // write anywhere means inserting the matching read at the same position in the Parcel
        // constructor.
        dest.writeString(this.id);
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
        // The weight is written as stored, so a value like "1.25" arrives on the other side as the
        // identical string, not a rounded number.
        dest.writeString(this.weight);
        dest.writeString(this.volumeWeight);
        dest.writeString(this.recWeight);
        dest.writeString(this.fastType);
        dest.writeString(this.fastProductType);
        dest.writeString(this.datoubi);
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
        dest.writeString(this.modifiedSite);
        dest.writeString(this.payMode);
        // Final write, matching the final read of syncTime in the Parcel constructor. Nothing
        // follows it in the stream.
        dest.writeString(this.syncTime);
    }

    /**
     * Leaves every field null. Parcelling a fresh instance writes 119 null strings, and reading
     * them back gives another instance whose fields are all null.
     */
    public VipShopBillInfo() {
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel, taking each readString in the
     * same order the values were written. Worked example: a record with id "A1" and a null orderId
     * is written as "A1" followed by a null string, so the first read sets id to "A1" and the
     * second sets orderId to null. Being protected, it is reached from outside mainly through
     * CREATOR.
     */
    protected VipShopBillInfo(Parcel in) {
        // Must be the first read, because id was the first value written. Reading any field out of
        // turn would push the value for id into some other field, and every value after it would
        // shift the same way.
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
        this.pieces = in.readString();
        this.warehouseId = in.readString();
        this.warehouseName = in.readString();
        this.stockName = in.readString();
        this.goodsName = in.readString();
        this.stockCode = in.readString();
        this.goodsType = in.readString();
        // The weight is read back at the same position it was written. This holds only while the
        // writes and reads before it stay in step.
        this.weight = in.readString();
        this.volumeWeight = in.readString();
        this.recWeight = in.readString();
        this.fastType = in.readString();
        this.fastProductType = in.readString();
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
        this.payMode = in.readString();
        // Last read, consuming the last value that writeToParcel wrote. A field added to the write
        // sequence without a matching read here leaves that value unread.
        this.syncTime = in.readString();
    }

    /**
     * Required by the Parcelable contract. The platform finds this field by its exact name CREATOR
     * and uses it to rebuild instances and arrays when unmarshalling, so renaming it or making it
     * non-static breaks reading.
     */
    public static final Parcelable.Creator<VipShopBillInfo> CREATOR = new Parcelable.Creator<VipShopBillInfo>() {
        @Override
        public VipShopBillInfo createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, so the field order is defined in one
            // place for reading.
            return new VipShopBillInfo(source);
        }

        @Override
        public VipShopBillInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. The caller fills
            // each slot, typically with createFromParcel.
            return new VipShopBillInfo[size];
        }
    };
}
