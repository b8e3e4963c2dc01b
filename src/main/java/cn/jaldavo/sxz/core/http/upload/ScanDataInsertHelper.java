/*
 * Builds one database record per scan operation (receiving, problem reports, car loading, bagging,
 * customs, seaport, group dispatch, three ebay operations, chute bags and intercept notes). Each
 * builder first fetches the logged-in user and returns null when there is none. Otherwise it
 * stamps the record with the user's company, code, name and scan role, the scan time in raw and
 * formatted form, a fresh 32-character UUID, an op code and an express type derived from the
 * waybill number. Most builders then save the record through an engine from DbEngineUtils.
 * Overloads without an insertIntoDB flag pass true. The small static helpers at the end supply the
 * user, date string, UUID and network flag to every builder.
 */
package cn.jaldavo.sxz.core.http.upload;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.db.engine.InterceptExpressRecordDbEngine;
import cn.jaldavo.db.table.InterceptExpressRecord;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.IssueFeatureBean;
import cn.jaldavo.scan.db.engine.BagPackDbEngine;
import cn.jaldavo.scan.db.engine.BitchDispatchDbEngine;
import cn.jaldavo.scan.db.engine.CarLoadDbEngine;
import cn.jaldavo.scan.db.engine.CustomsReceiveDbEngine;
import cn.jaldavo.scan.db.engine.EbayBagSendDbEngine;
import cn.jaldavo.scan.db.engine.EbayExpressIssueDbEngine;
import cn.jaldavo.scan.db.engine.EbayExpressReceiveDbEngine;
import cn.jaldavo.scan.db.engine.ExpressIssueDbEngine;
import cn.jaldavo.scan.db.engine.ExpressReceiveDbEngine;
import cn.jaldavo.scan.db.engine.JXDBagDbEngine;
import cn.jaldavo.scan.db.engine.SeaportReceiveDbEngine;
import cn.jaldavo.scan.db.table.BagPack;
import cn.jaldavo.scan.db.table.BitchDispatch;
import cn.jaldavo.scan.db.table.CarLoad;
import cn.jaldavo.scan.db.table.CustomsReceive;
import cn.jaldavo.scan.db.table.EbayBagSend;
import cn.jaldavo.scan.db.table.EbayExpressIssue;
import cn.jaldavo.scan.db.table.EbayExpressReceive;
import cn.jaldavo.scan.db.table.ExpressIssue;
import cn.jaldavo.scan.db.table.ExpressReceive;
import cn.jaldavo.scan.db.table.JXDBag;
import cn.jaldavo.scan.db.table.SeaportReceive;
import cn.jaldavo.sxz.core.constant.ClientProgramRole;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.manager.ScanRuleManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.google.gson.Gson;
import com.jaldavo.common.base.StoApplication;
import com.jaldavo.common.utils.CommonTimeUtils;
import com.jaldavo.common.utils.DeviceUtils;

import java.util.List;
import java.util.UUID;

/**
 * Holds no state, so every builder is an independent static call; the only shared inputs are the
 * login user, the scan rule and network singletons read on each call.
 */
public class ScanDataInsertHelper {
    /**
     * Passes insertIntoDB as true to the full overload below, so the record is saved before it is
     * returned.
     */
    public static ExpressReceive getExpressReceive(Context context, String opCode, String waybillNo,
                                                   String goodsType, long scanTime, String weight,
                                                   String inputWeight, String customCode, String empCode, String empName,
                                                   String tagerCompanyCode, String effectiveType, String longitudeAndLatitude) {
        return getExpressReceive(context, opCode, waybillNo, goodsType, scanTime,
                weight, inputWeight, customCode, empCode, empName, tagerCompanyCode, effectiveType, longitudeAndLatitude, true);
    }

    /**
     * Fills a receive record field by field from the user and the arguments and returns it. With
     * insertIntoDB false the caller gets a complete entity that is not yet saved and can insert it
     * later.
     */
    public static ExpressReceive getExpressReceive(Context context, String opCode, String waybillNo,
                                                   String goodsType, long scanTime, String weight,
                                                   String inputWeight, String customCode, String empCode, String empName,
                                                   String tagerCompanyCode, String effectiveType, String longitudeAndLatitude, boolean insertIntoDB) {

        // With no logged-in user the method returns null before any engine lookup, so nothing is
        // written; callers must handle a null result.
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        ExpressReceiveDbEngine eDbEngine = DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class);
        // The entity comes from the engine's getNewEntity, so any field not set below, such as
        // coordinates when none are given, keeps whatever the engine starts it with.
        ExpressReceive expressReceive = eDbEngine.getNewEntity();
        expressReceive.setOrgCode(user.getCompanyCode());
        expressReceive.setUserCode(user.getCode());
        expressReceive.setUserName(user.getRealName());
        expressReceive.setScanRole(user.getScanRole());
        expressReceive.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));
        // Receive, problem, car-load, bag, customs and chute-bag records start with send status
        // "0"; the seaport, group dispatch and ebay builders use "1".
        expressReceive.setSendStatus("0");
        expressReceive.setScanTime(scanTime);
        // opTime is the same millisecond value as scanTime, formatted by getStringDate, so both
        // fields describe one instant.
        expressReceive.setOpTime(getStringDate(scanTime));
        expressReceive.setUuid(get32UUID());
        // Unlike the other builders, the op code here comes from the caller rather than from the
        // engine's getOpCode, so one engine can hold records of several op codes.
        expressReceive.setOpCode(opCode);
        expressReceive.setWaybillNo(waybillNo);
        // The express type is looked up from the waybill number through ScanRuleManager, not
        // passed in.
        expressReceive.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));
        expressReceive.setInputWeight(inputWeight);
        expressReceive.setWeight(weight);

        expressReceive.setEmpCode(empCode);
        expressReceive.setEmpName(empName);
        expressReceive.setGoodsType(goodsType);
        expressReceive.setCustomCode(customCode);

        // tagerCompanyCode is kept as refId only when opCode is exactly "120"; for any other op
        // code it is dropped. TextUtils.equals tolerates null, so a null opCode just skips this.
        if (TextUtils.equals(opCode, "120")){
            expressReceive.setRefId(tagerCompanyCode);
        }

        expressReceive.setEffectiveType(effectiveType);

        // Null or empty coordinates are skipped instead of written, leaving the entity's starting
        // value.
        if (!TextUtils.isEmpty(longitudeAndLatitude)) {
            expressReceive.setLongitudeAndLatitude(longitudeAndLatitude);
        }
        // The network flag reflects connectivity when the record is built, not at scanTime; see
        // getNetStatus for the "1"/"2" mapping.
        expressReceive.setOpFlag(getNetStatus());

        // Skipping the insert is the only difference between the two overloads' results.
        if (insertIntoDB) {
            eDbEngine.insert(expressReceive);
        }

        return expressReceive;
    }

    /**
     * 问题上传
     *
     * @param context
     * @param waybillNo
     * @param scanTime
     * @param issueType
     * @param issueDescription
     * @param features
     * @return
     */
    public static ExpressIssue getExpressIssue(Context context,
                                               String waybillNo, long scanTime, String issueType, String issueDescription, String issueImgName, List<IssueFeatureBean> features, String platformCode) {
        // Passes insertIntoDB as true, so the problem record is always saved.
        return getExpressIssue(context, waybillNo, scanTime, issueType, issueDescription, issueImgName, features, platformCode, true);
    }

    /**
     * 问题上传
     *
     * @param context          上下文对象
     * @param waybillNo        运单
     * @param scanTime         扫描时间
     * @param issueType        问题类型
     * @param issueDescription 问题描述
     * @param features         问题相关特征
     * @return
     */
    public static ExpressIssue getExpressIssue(Context context,
                                               String waybillNo, long scanTime, String issueType, String issueDescription, String issueImgName, List<IssueFeatureBean> features, String platformCode, boolean insertIntoDB) {

        // Same null-user rule as the receive builder: null is returned and nothing is stored.
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        ExpressIssueDbEngine eDbEngine = DbEngineUtils.getScanDbEngine(ExpressIssueDbEngine.class);
        ExpressIssue expressIssue = eDbEngine.getNewEntity();
        expressIssue.setOrgCode(user.getCompanyCode());
        expressIssue.setUserCode(user.getCode());
        expressIssue.setUserName(user.getRealName());
        expressIssue.setScanRole(user.getScanRole());
        expressIssue.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));
        expressIssue.setSendStatus("0");
        expressIssue.setScanTime(scanTime);
        expressIssue.setOpTime(getStringDate(scanTime));
        expressIssue.setUuid(get32UUID());
        // The op code is taken from the engine, so every problem record carries the engine's code.
        expressIssue.setOpCode(eDbEngine.getOpCode());
        expressIssue.setWaybillNo(waybillNo);
        expressIssue.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));
        expressIssue.setIssueType(issueType);
        expressIssue.setIssueDescription(issueDescription);
        expressIssue.setIssueImg(issueImgName);
        // platformCode becomes refId only when non-empty; otherwise refId keeps the entity's
        // starting value.
        if (!TextUtils.isEmpty(platformCode)) {
            expressIssue.setRefId(platformCode);
        }
        // Features are stored twice: as a Gson JSON string in feature and as the list itself. A
        // null or empty list leaves both unset rather than storing "[]".
        if (features != null && !features.isEmpty()) {
            Gson gson = new Gson();
            String featureString = gson.toJson(features);
            expressIssue.setFeature(featureString);
            expressIssue.setFeatureBeanList(features);
        }
        expressIssue.setOpFlag(getNetStatus());
        // With insertIntoDB false the returned entity is complete but unsaved.
        if (insertIntoDB) {
            eDbEngine.insert(expressIssue);
        }

        return expressIssue;
    }

    /**
     * 装车
     *
     * @param context
     * @param waybillNo     运单号
     * @return
     */
    public static CarLoad getLoadCar(Context context, long opTime, String transportTaskNo, String waybillNo, String carNo,
                                     String routeCode, String nextOrgCode, String nextOrgName, String desOrgName, String markFlag,
                                     String weight, String employeeCode, String employeeName, String goodsType, String fixedOpFlag, String platformName, String platformCode, String waybillLabelNetMark) {
        // Supplies true for insertIntoDB. In the full overload that flag sits before
        // waybillLabelNetMark, so argument order differs between the two signatures.
        return getLoadCar(context, opTime, transportTaskNo, waybillNo, carNo,
                routeCode, nextOrgCode, nextOrgName, desOrgName, markFlag,
                weight, employeeCode, employeeName, goodsType, fixedOpFlag, platformName, platformCode, true, waybillLabelNetMark);
    }

    /**
     * 装车
     *
     * @param context
     * @param waybillNo     运单号
     * @param desOrgName 目的地网点Name
     * @return
     */
    public static CarLoad getLoadCar(Context context, long opTime, String transportTaskNo, String waybillNo, String carNo,
                                     String routeCode, String nextOrgCode, String nextOrgName, String desOrgName, String markFlag,
                                     String weight, String employeeCode, String employeeName, String goodsType, String fixedOpFlag, String platformName,
                                     String platformCode, boolean insertIntoDB, String waybillLabelNetMark) {
        // A null user ends the call with null and no row is written.
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        CarLoadDbEngine carLoadDbEngine = DbEngineUtils.getScanDbEngine(CarLoadDbEngine.class);
        CarLoad car = carLoadDbEngine.getNewEntity();
        car.setOrgCode(user.getCompanyCode());
        car.setUserCode(user.getCode());
        car.setUserName(user.getRealName());
        car.setScanRole(user.getScanRole());
        car.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));
        car.setSendStatus("0");
        // The single opTime argument fills both the raw scanTime and the formatted opTime.
        car.setScanTime(opTime);
        car.setOpTime(getStringDate(opTime));
        car.setUuid(get32UUID());
        car.setOpCode(carLoadDbEngine.getOpCode());
        car.setNextOrgCode(nextOrgCode);
        car.setNextOrgName(nextOrgName);
        car.setRouteCode(routeCode);
        car.setDestination(desOrgName);
        // The car number argument is stored in lineNo; desOrgName goes into destination just
        // above.
        car.setLineNo(carNo);
        car.setWaybillNo(waybillNo);
        car.setTransportTaskNo(transportTaskNo);
        car.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));
        car.setOpFlag(getNetStatus());
        car.setMarkFlag(markFlag);
        // One weight value fills both weight and inputWeight, so the two never differ for car-load
        // records.
        car.setWeight(weight);
        car.setInputWeight(weight);
        car.setEmpCode(employeeCode);
        car.setEmpName(employeeName);
        car.setOpUnifyFlag(fixedOpFlag);
        car.setGoodsType(goodsType);

        // platformName is written to both areaName and platformName, and platformCode goes to
        // areaCode.
        car.setAreaName(platformName);
        car.setPlatformName(platformName);
        car.setAreaCode(platformCode);
        // The label network mark is stored in excFlag.
        car.setExcFlag(waybillLabelNetMark);
        // With insertIntoDB false the caller receives an unsaved but fully filled record.
        if (insertIntoDB) {
            carLoadDbEngine.insert(car);
        }
        return car;
    }

    /**
     * 发包
     *
     * @param context
     * @param scanTime
     * @param waybillNo
     * @param nextOrgCode
     * @param nextOrgName
     * @param bagNo
     * @param bagDesName
     * @param goodsType
     * @return
     */
    public static BagPack getLoadBag(Context context, long scanTime, String waybillNo, String nextOrgCode, String nextOrgName,
                                     String bagNo, String bagDesName, String goodsType, String fixedOpFlag,
                                     final String storageOutType) {
        // This builder has no insertIntoDB flag, so a non-null result is always already inserted.
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        BagPackDbEngine eDbEngine = DbEngineUtils.getScanDbEngine(BagPackDbEngine.class);
        BagPack bagPack = eDbEngine.getNewEntity();
        bagPack.setOrgCode(user.getCompanyCode());
        bagPack.setUserCode(user.getCode());
        bagPack.setUserName(user.getRealName());
        bagPack.setScanRole(user.getScanRole());
        bagPack.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));
        bagPack.setSendStatus("0");
        bagPack.setScanTime(scanTime);
        bagPack.setOpTime(getStringDate(scanTime));
        // Goods type is set before the UUID here; the order of setters has no effect because each
        // writes its own field.
        bagPack.setGoodsType(goodsType);
        bagPack.setUuid(get32UUID());
        bagPack.setOpCode(eDbEngine.getOpCode());
        bagPack.setWaybillNo(waybillNo);
        bagPack.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));
        bagPack.setNextOrgCode(nextOrgCode);
        bagPack.setNextOrgName(nextOrgName);
        // The bag number is stored as containerNo, with its destination name in bagDesName.
        bagPack.setContainerNo(bagNo);
        bagPack.setBagDesName(bagDesName);
        bagPack.setOpFlag(getNetStatus());
        bagPack.setOpUnifyFlag(fixedOpFlag);
        // storageOutType is copied as given; the method does not check it.
        bagPack.setStorageOutType(storageOutType);
        eDbEngine.insert(bagPack);
        return bagPack;
    }

    /**
     * 海关交接
     */
    public static CustomsReceive getCustomsReceive(Context context, long opTime, String waybillNo, String weight) {
        // Passes insertIntoDb as true, so the customs record is saved before it is returned.
        return getCustomsReceive(context, opTime, waybillNo, weight, true);
    }

    /**
     * 海关交接
     */
    public static CustomsReceive getCustomsReceive(Context context, long opTime, String waybillNo, String weight, boolean insertIntoDb) {

        // No logged-in user means a null result and no row.
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        CustomsReceiveDbEngine eDbEngine = DbEngineUtils.getScanDbEngine(CustomsReceiveDbEngine.class);
        CustomsReceive customsReceive = eDbEngine.getNewEntity();
        customsReceive.setOrgCode(user.getCompanyCode());
        // Customs records copy more user data than the other builders: company name, mobile number
        // and city as well.
        customsReceive.setOrgName(user.getCompanyName());
        customsReceive.setUserCode(user.getCode());
        customsReceive.setUserName(user.getRealName());
        customsReceive.setMobile(user.getMobile());
        customsReceive.setCity(user.getCity());
        customsReceive.setScanRole(user.getScanRole());
        customsReceive.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));
        // Facility type is "1" only when scanRole is exactly "0" or "1"; any other value,
        // including null, gives "2". For example scanRole "1" gives "1" and scanRole "3" gives
        // "2".
        if (TextUtils.equals(user.getScanRole(), "0") || TextUtils.equals(user.getScanRole(), "1")) {
            customsReceive.setFacilityType("1");
        } else {
            customsReceive.setFacilityType("2");
        }
        customsReceive.setSendStatus("0");
        customsReceive.setScanTime(opTime);
        customsReceive.setOpTime(getStringDate(opTime));
        customsReceive.setUuid(get32UUID());
        customsReceive.setOpCode(eDbEngine.getOpCode());
        customsReceive.setWaybillNo(waybillNo);
        customsReceive.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));

        // The network flag is read at build time, as in the other builders.
        customsReceive.setOpFlag(getNetStatus());
        customsReceive.setWeight(weight);

        // With insertIntoDb false the entity is returned unsaved.
        if (insertIntoDb) {
            eDbEngine.insert(customsReceive);
        }
        return customsReceive;
    }

    /**
     * 海港操作上传
     *
     * @param context
     * @param opTime
     * @param waybillNo
     * @param weight
     * @param flightNo
     * @return
     */
    public static SeaportReceive getSeaportReceive(Context context, long opTime, String waybillNo, String weight, String flightNo) {

        // A null user returns null before the engine is fetched.
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        SeaportReceiveDbEngine seaportReceiveDbEngine = DbEngineUtils.getScanDbEngine(SeaportReceiveDbEngine.class);
        SeaportReceive seaportReceive = seaportReceiveDbEngine.getNewEntity();
        seaportReceive.setOrgCode(user.getCompanyCode());
        seaportReceive.setUserCode(user.getCode());
        seaportReceive.setUserName(user.getRealName());
        seaportReceive.setScanRole(user.getScanRole());
        seaportReceive.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));
        // Seaport records start with send status "1", unlike the receive builder's "0".
        seaportReceive.setSendStatus("1");
        seaportReceive.setScanTime(opTime);
        seaportReceive.setOpTime(getStringDate(opTime));
        seaportReceive.setUuid(get32UUID());
        seaportReceive.setOpCode(seaportReceiveDbEngine.getOpCode());
        seaportReceive.setWaybillNo(waybillNo);
        seaportReceive.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));
        // The flight number argument is stored in carNo.
        seaportReceive.setCarNo(flightNo);
        seaportReceive.setWeight(weight);
        // There is no insert flag, so any non-null result has already been inserted.
        seaportReceiveDbEngine.insert(seaportReceive);
        return seaportReceive;
    }

    /**
     * 组发
     *
     * @param context
     * @param opTime
     * @param packCode
     * @param dockerCode
     * @param carNo
     * @return
     */
    public static BitchDispatch getBitchDispatch(Context context, long opTime, String packCode, String dockerCode, String carNo) {

        // A null user returns null and stores nothing.
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        BitchDispatchDbEngine dbEngine = DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class);
        BitchDispatch bDispatch = dbEngine.getNewEntity();
        bDispatch.setOrgCode(user.getCompanyCode());
        bDispatch.setUserCode(user.getCode());
        bDispatch.setUserName(user.getRealName());
        bDispatch.setScanRole(user.getScanRole());
        bDispatch.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));
        bDispatch.setSendStatus("1");
        bDispatch.setScanTime(opTime);
        bDispatch.setOpTime(getStringDate(opTime));
        bDispatch.setUuid(get32UUID());
        bDispatch.setOpCode(dbEngine.getOpCode());
        // dockerCode fills both waybillNo and bitchNo, so the group number doubles as the record's
        // waybill key; the express type is not set for these records.
        bDispatch.setWaybillNo(dockerCode);
        bDispatch.setCarNo(carNo);
        // packCode is stored unchanged in bagNos; any joining of several bag numbers is left to
        // the caller.
        bDispatch.setBagNos(packCode);
        bDispatch.setBitchNo(dockerCode);
        // Each new group dispatch record starts with bitchStatus "0".
        bDispatch.setBitchStatus("0");
        dbEngine.insert(bDispatch);
        return bDispatch;
    }

    /***************************
     * ebay上传
     ********************************/
    public static EbayExpressReceive getEbayExpressReceive(Context context, String waybillNo, String goodsType,
                                                           long scanTime, String weight, String customCode,
                                                           String empCode, String empName) {

        // A null user yields null and no ebay record.
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        EbayExpressReceiveDbEngine dbEngine = DbEngineUtils.getScanDbEngine(EbayExpressReceiveDbEngine.class);
        EbayExpressReceive eReceive = dbEngine.getNewEntity();
        eReceive.setOrgCode(user.getCompanyCode());
        eReceive.setUserCode(user.getCode());
        eReceive.setUserName(user.getRealName());
        eReceive.setScanRole(user.getScanRole());
        eReceive.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));
        // Ebay receive records start with send status "1".
        eReceive.setSendStatus("1");
        eReceive.setScanTime(scanTime);
        eReceive.setOpTime(getStringDate(scanTime));
        // uploadTime is set to the same formatted scan time as opTime, not to the current clock.
        eReceive.setUploadTime(getStringDate(scanTime));
        eReceive.setUuid(get32UUID());
        eReceive.setOpCode(dbEngine.getOpCode());
        eReceive.setWaybillNo(waybillNo);
        eReceive.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));
        // The single weight argument fills both inputWeight and weight.
        eReceive.setInputWeight(weight);
        eReceive.setWeight(weight);
        eReceive.setEmpCode(empCode);
        eReceive.setEmpName(empName);
        eReceive.setGoodsType(goodsType);
        eReceive.setCustomCode(customCode);
        // Always inserted; there is no flag to build without saving.
        dbEngine.insert(eReceive);
        return eReceive;
    }

    /**
     * ebay问题扫描
     *
     * @param context
     * @param waybillNo
     * @param scanTime
     * @param issueType
     * @param issueDescription
     * @return
     */
    public static EbayExpressIssue getEbayExpressIssue(Context context, String waybillNo, long scanTime,
                                                       String issueType, String issueDescription) {
        // A null user yields null and nothing is stored.
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        EbayExpressIssueDbEngine dbEngine = DbEngineUtils.getScanDbEngine(EbayExpressIssueDbEngine.class);
        EbayExpressIssue eExpressIssue = dbEngine.getNewEntity();
        eExpressIssue.setOrgCode(user.getCompanyCode());
        eExpressIssue.setUserCode(user.getCode());
        eExpressIssue.setUserName(user.getRealName());
        eExpressIssue.setScanRole(user.getScanRole());
        eExpressIssue.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));
        eExpressIssue.setSendStatus("1");
        eExpressIssue.setScanTime(scanTime);
        eExpressIssue.setOpTime(getStringDate(scanTime));
        // As with ebay receive, uploadTime repeats the formatted scan time.
        eExpressIssue.setUploadTime(getStringDate(scanTime));
        eExpressIssue.setUuid(get32UUID());
        eExpressIssue.setOpCode(dbEngine.getOpCode());
        eExpressIssue.setWaybillNo(waybillNo);
        eExpressIssue.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));
        eExpressIssue.setIssueType(issueType);
        eExpressIssue.setIssueDescription(issueDescription);
        // Always inserted before return.
        dbEngine.insert(eExpressIssue);
        return eExpressIssue;
    }

    /**
     * Ebay发包
     *
     * @param context
     * @param scanTime
     * @param waybillNo
     * @param desCode
     * @param desOrgName
     * @param bagNo
     * @return
     */
    public static EbayBagSend getEbayBagSend(Context context, long scanTime, String waybillNo, String desCode,
                                             String desOrgName, String bagNo) {
        // A null user yields null and nothing is stored.
        User user = getLoginUser();
        if (user == null) {
            return null;
        }

        EbayBagSendDbEngine dbEngine = DbEngineUtils.getScanDbEngine(EbayBagSendDbEngine.class);
        EbayBagSend eBagSend = dbEngine.getNewEntity();
        eBagSend.setOrgCode(user.getCompanyCode());
        eBagSend.setUserCode(user.getCode());
        eBagSend.setUserName(user.getRealName());
        eBagSend.setScanRole(user.getScanRole());
        eBagSend.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));
        eBagSend.setSendStatus("1");
        eBagSend.setScanTime(scanTime);
        eBagSend.setOpTime(getStringDate(scanTime));
        // uploadTime again equals the formatted scanTime.
        eBagSend.setUploadTime(getStringDate(scanTime));
        eBagSend.setUuid(get32UUID());
        eBagSend.setOpCode(dbEngine.getOpCode());
        eBagSend.setWaybillNo(waybillNo);
        eBagSend.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));
        // The destination code and name fill nextOrgCode and nextOrgName, and the bag number fills
        // containerNo.
        eBagSend.setNextOrgCode(desCode);
        eBagSend.setNextOrgName(desOrgName);
        eBagSend.setContainerNo(bagNo);
        dbEngine.insert(eBagSend);
        return eBagSend;

    }

    /**
     * Takes no Context; builds and always inserts a chute-bag record, or returns null when no user
     * is logged in.
     */
    public static JXDBag getJXDBag(String deviceId, String orderNo, String chuteNo, long loadingTime) {
        User user = getLoginUser();
        if(user == null) {
            return null;
        }
        JXDBagDbEngine dbEngine = DbEngineUtils.getScanDbEngine(JXDBagDbEngine.class);
        JXDBag jxdBag = dbEngine.getNewEntity();
        jxdBag.setOrgCode(user.getCompanyCode());
        jxdBag.setUserCode(user.getCode());
        jxdBag.setUserName(user.getRealName());
        jxdBag.setScanRole(user.getScanRole());
        jxdBag.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));
        // Starts with send status "0".
        jxdBag.setSendStatus("0");
        jxdBag.setScanTime(loadingTime);
        jxdBag.setOpTime(getStringDate(loadingTime));
        jxdBag.setUuid(get32UUID());
        jxdBag.setOpCode(dbEngine.getOpCode());
        // orderNo serves as the waybill number and as the key for the express type lookup.
        jxdBag.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(orderNo));
        jxdBag.setWaybillNo(orderNo);
        jxdBag.setChuteNo(chuteNo);
        // The device id comes from the caller and is not read from the device here.
        jxdBag.setDeviceId(deviceId);
        dbEngine.insert(jxdBag);
        return jxdBag;
    }

    /**
     * 拦截单号处理记录
     *
     * @param opTime
     * @param waybillNo
     * @param remark
     * @return
     */
    public static InterceptExpressRecord getInterceptRecord(long opTime, String waybillNo, String remark) {
        // A null user yields null and no intercept note.
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        // Uses the common database engine, not a scan engine like the other builders.
        InterceptExpressRecordDbEngine dbEngine = DbEngineUtils.getCommonDbEngine(InterceptExpressRecordDbEngine.class);
        // Built with new rather than getNewEntity, and given no send status, op code, scan role or
        // network flag.
        InterceptExpressRecord interceptRecord = new InterceptExpressRecord();
        interceptRecord.setOrgCode(user.getCompanyCode());
        interceptRecord.setOrgName(user.getCompanyName());
        interceptRecord.setUserCode(user.getCode());
        interceptRecord.setUserName(user.getRealName());
        // The time is stored as raw milliseconds only; no formatted string is kept.
        interceptRecord.setTime(opTime);
        interceptRecord.setUuid(get32UUID());
        interceptRecord.setWaybillNo(waybillNo);
        interceptRecord.setRemark(remark);
        // Stored through the engine's replace call instead of insert, unlike every other builder
        // here.
        dbEngine.replace(interceptRecord);
        return interceptRecord;
    }

    /**
     * 获取时间格式
     */
    public static String getStringDate(long opTime) {
        // Delegates to CommonTimeUtils, so every formatted opTime and uploadTime in this class
        // uses that helper's format.
        return CommonTimeUtils.getStringDate(opTime);
    }

    /**
     * 获取当前登录的用户
     *
     * @return
     */
    public static User getLoginUser() {
        // Reads the current user from the LoginUserManager singleton on each call. A null here is
        // what makes every builder return null.
        return LoginUserManager.getInstance().getUser();
    }

    /**
     * 生成32位UUID
     *
     * @return
     */
    public static String get32UUID() {
        // UUID.toString gives 36 characters grouped 8-4-4-4-12 with four hyphens; removing them
        // leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getNetStatus() {
        // Reads the network state through the application object, so it does not depend on any
        // Context passed to the builders.
        int netStatus = DeviceUtils.getNetStatus(StoApplication.getStoApplication());
        // A status of 0 maps to "2" and any other value, including negative ones, maps to "1".
        return netStatus == 0 ? "2" : "1";
    }
}
