/*
 * Builds one scan record per scan type for the logged-in user, fills it with the user's
 * organisation, identity and role plus the caller's scan details, and stores it through the
 * database engine that owns that record type. Each builder first reads the user from getLoginUser,
 * then takes a fresh entity from the matching engine and stamps the shared fields: send status,
 * scan time and its string form, a new 32-character UUID, op code and express type, followed by
 * the type-specific ones. Builders with an insert flag can return an unsaved entity, while the
 * others insert as soon as a user is present. The static helpers at the end supply the date
 * string, the user, the UUID and the network flag.
 */
package cn.jaldavo.sxz.base.data.upload;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.android.base.StoApplication;
import cn.jaldavo.android.utils.DeviceUtils;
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
import cn.jaldavo.scan.db.table.SeaportReceive;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.data.rule.ScanRuleManager;
import cn.jaldavo.sxz.base.data.upload.constant.ClientProgramRole;
import cn.jaldavo.sxz.base.utils.CommonTimeUtils;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;

import com.google.gson.Gson;

import java.util.List;
import java.util.UUID;

// 未登录时各方法返回 null
public class ScanDataInsertHelper {

    // 收件
    public static ExpressReceive getExpressReceive(Context context, String opCode, String waybillNo,
                                                   String goodsType, long scanTime, String weight,
                                                   String inputWeight, String customCode,
                                                   String empCode, String empName, String refId, String effectiveType, String longitudeAndLatitude) {
        // Convenience overload that always passes insert = true, so the record is stored before it
        // is returned.
        return getExpressReceive(context, opCode, waybillNo, goodsType, scanTime, weight,
                inputWeight, customCode, empCode, empName, refId, effectiveType, longitudeAndLatitude, true);
    }

    // 收件
    public static ExpressReceive getExpressReceive(Context context, String opCode, String waybillNo,
                                                   String goodsType, long scanTime, String weight,
                                                   String inputWeight, String customCode,
                                                   String empCode, String empName, String refId,
                                                   String effectiveType, String longitudeAndLatitude,
                                                   boolean insert) {
        // The login check comes before any database access, so with no user nothing is built or
        // stored.
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        // The engine is resolved by class, and the entity that follows comes from this same
        // engine, so the record matches the table it is inserted into.
        ExpressReceiveDbEngine dbEngine = DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class);

        ExpressReceive entity = dbEngine.getNewEntity();
        entity.setOrgCode(user.getCompanyCode());
        entity.setUserCode(user.getCode());
        entity.setUserName(user.getRealName());
        entity.setScanRole(user.getScanRole());

        // The client program role is derived from the whole user object rather than from a single
        // field.
        entity.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));

        // Receive records start with send status "0"; the seaport, batch dispatch and Ebay
        // builders below start at "1" instead.
        entity.setSendStatus("0");
        entity.setScanTime(scanTime);
        // opTime is the formatted form of the same scanTime, so both fields always describe the
        // same moment.
        entity.setOpTime(getStringDate(scanTime));
        // Every call gets a new UUID, so scanning the same waybill twice produces two distinct
        // records.
        entity.setUuid(get32UUID());
        // Unlike the other builders, the op code comes from the caller rather than from
        // dbEngine.getOpCode(), which lets this one engine hold both the "110" and "120" receive
        // variants.
        entity.setOpCode(opCode);
        entity.setWaybillNo(waybillNo);
        // The express type is derived from the waybill number by the scan rule manager, not passed
        // in.
        entity.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));
        entity.setInputWeight(inputWeight);
        entity.setWeight(weight);
        entity.setEmpCode(empCode);
        entity.setEmpName(empName);
        entity.setGoodsType(goodsType);
        entity.setCustomCode(customCode);

        // refId is kept only for op code "120"; for "110" or any other code the refId argument is
        // ignored and the field keeps the entity's default.
        if (TextUtils.equals(opCode, "120")) {
            entity.setRefId(refId);
        }
        entity.setEffectiveType(effectiveType);

        // An empty or null coordinate string leaves the field at the entity default instead of
        // overwriting it.
        if (!TextUtils.isEmpty(longitudeAndLatitude)) {
            entity.setLongitudeAndLatitude(longitudeAndLatitude);
        }

        // The network flag is captured when the record is built, not when it is later uploaded.
        entity.setOpFlag(getNetStatus());
        // With insert = false the caller gets a fully populated but unsaved entity and is
        // responsible for storing it.
        if (insert) {
            dbEngine.insert(entity);
        }
        return entity;
    }

    public static ExpressIssue getExpressIssue(Context context,
                                               String waybillNo, long scanTime,
                                               String issueType, String issueDescription, String issueImg, List<IssueFeatureBean> featureBeanList, String refId) {
        // Delegates with insert = true.
        return getExpressIssue(context, waybillNo, scanTime, issueType, issueDescription, issueImg, featureBeanList, refId, true);
    }

    public static ExpressIssue getExpressIssue(Context context,
                                               String waybillNo, long scanTime,
                                               String issueType, String issueDescription, String issueImg, List<IssueFeatureBean> featureBeanList, String refId, boolean insert) {
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        ExpressIssueDbEngine dbEngine = DbEngineUtils.getScanDbEngine(ExpressIssueDbEngine.class);

        ExpressIssue entity = dbEngine.getNewEntity();
        entity.setOrgCode(user.getCompanyCode());
        entity.setUserCode(user.getCode());
        entity.setUserName(user.getRealName());
        entity.setScanRole(user.getScanRole());

        entity.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));

        entity.setSendStatus("0");
        entity.setScanTime(scanTime);
        entity.setOpTime(getStringDate(scanTime));
        entity.setUuid(get32UUID());
        // The op code comes from the issue engine itself, so callers cannot choose it.
        entity.setOpCode(dbEngine.getOpCode());
        entity.setWaybillNo(waybillNo);
        entity.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));
        entity.setIssueType(issueType);
        entity.setIssueDescription(issueDescription);
        entity.setIssueImg(issueImg);

        // refId is set only when it is non-empty; an empty string leaves the field untouched.
        if (!TextUtils.isEmpty(refId)) {
            entity.setRefId(refId);
        }

        // A null or empty feature list leaves both the JSON column and the in-memory list unset;
        // otherwise the list is kept twice, once serialised to JSON for storage and once as the
        // object list on the entity.
        if (featureBeanList != null && !featureBeanList.isEmpty()) {
            Gson gson = new Gson();
            String json = gson.toJson(featureBeanList);
            entity.setFeature(json);

            entity.setFeatureBeanList(featureBeanList);
        }

        // Set before the optional insert so the stored row carries the flag.
        entity.setOpFlag(getNetStatus());
        if (insert) {
            dbEngine.insert(entity);
        }
        return entity;
    }

    // 装车
    public static CarLoad getLoadCar(Context context, long scanTime, String transportTaskNo,
                                     String waybillNo, String lineNo, String routeCode,
                                     String nextOrgCode, String nextOrgName, String destination,
                                     String markFlag, String weight, String empCode,
                                     String empName, String goodsType, String opUnifyFlag, String areaName, String areaCode) {
        // Delegates with insert = true.
        return getLoadCar(context, scanTime, transportTaskNo, waybillNo, lineNo, routeCode, nextOrgCode, nextOrgName, destination, markFlag, weight, empCode, empName, goodsType, opUnifyFlag, areaName, areaCode, true);
    }

    public static CarLoad getLoadCar(Context context, long scanTime, String transportTaskNo,
                                     String waybillNo, String lineNo, String routeCode,
                                     String nextOrgCode, String nextOrgName, String destination,
                                     String markFlag, String weight, String empCode,
                                     String empName, String goodsType, String opUnifyFlag, String areaName, String areaCode, boolean insert) {

        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        CarLoadDbEngine dbEngine = DbEngineUtils.getScanDbEngine(CarLoadDbEngine.class);

        CarLoad entity = dbEngine.getNewEntity();
        entity.setOrgCode(user.getCompanyCode());
        entity.setUserCode(user.getCode());
        entity.setUserName(user.getRealName());
        entity.setScanRole(user.getScanRole());

        entity.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));

        entity.setSendStatus("0");
        entity.setScanTime(scanTime);
        entity.setOpTime(getStringDate(scanTime));
        entity.setUuid(get32UUID());
        // The op code is taken from the car-load engine, not from the caller.
        entity.setOpCode(dbEngine.getOpCode());
        entity.setNextOrgCode(nextOrgCode);
        entity.setNextOrgName(nextOrgName);
        entity.setRouteCode(routeCode);
        entity.setDestination(destination);
        entity.setLineNo(lineNo);
        entity.setWaybillNo(waybillNo);
        entity.setTransportTaskNo(transportTaskNo);
        entity.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));
        entity.setOpFlag(getNetStatus());
        entity.setMarkFlag(markFlag);
        // The single weight argument fills both weight and inputWeight, so the two are always
        // equal on car-load records.
        entity.setWeight(weight);
        entity.setInputWeight(weight);
        entity.setEmpCode(empCode);
        entity.setEmpName(empName);
        entity.setOpUnifyFlag(opUnifyFlag);
        entity.setGoodsType(goodsType);
        // areaName is written to both the area name and the platform name fields.
        entity.setAreaName(areaName);
        entity.setPlatformName(areaName);
        entity.setAreaCode(areaCode);
        // With insert = false nothing is written and the caller gets the populated entity back.
        if (insert) {
            dbEngine.insert(entity);
        }
        return entity;
    }

    // 装包
    public static BagPack getLoadBag(Context context, long scanTime, String waybillNo,
                                     String nextOrgCode, String nextOrgName, String containerNo,
                                     String bagDesName, String goodsType, String opUnifyFlag, String storageOutType) {
        // This builder has no insert flag; whenever a user is logged in the record is stored
        // before it is returned.
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        BagPackDbEngine dbEngine = DbEngineUtils.getScanDbEngine(BagPackDbEngine.class);

        BagPack entity = dbEngine.getNewEntity();
        entity.setOrgCode(user.getCompanyCode());
        entity.setUserCode(user.getCode());
        entity.setUserName(user.getRealName());
        entity.setScanRole(user.getScanRole());

        entity.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));

        entity.setSendStatus("0");
        entity.setScanTime(scanTime);
        entity.setOpTime(getStringDate(scanTime));
        entity.setGoodsType(goodsType);
        entity.setUuid(get32UUID());
        // The op code comes from the bag-pack engine.
        entity.setOpCode(dbEngine.getOpCode());
        entity.setWaybillNo(waybillNo);
        entity.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));
        entity.setNextOrgCode(nextOrgCode);
        entity.setNextOrgName(nextOrgName);
        entity.setContainerNo(containerNo);
        entity.setBagDesName(bagDesName);
        // Bag records get the network flag at build time, like the receive, issue and car-load
        // builders.
        entity.setOpFlag(getNetStatus());
        entity.setOpUnifyFlag(opUnifyFlag);
        entity.setStorageOutType(storageOutType);
        dbEngine.insert(entity);
        return entity;
    }

    // 清关揽收
    public static CustomsReceive getCustomsReceive(Context context, long scanTime, String waybillNo, String weight) {
        // Delegates with insert = true.
        return getCustomsReceive(context, scanTime, waybillNo, weight, true);
    }

    // 清关揽收
    public static CustomsReceive getCustomsReceive(Context context, long scanTime, String waybillNo, String weight, boolean insert) {
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        CustomsReceiveDbEngine dbEngine = DbEngineUtils.getScanDbEngine(CustomsReceiveDbEngine.class);

        CustomsReceive entity = dbEngine.getNewEntity();
        entity.setOrgCode(user.getCompanyCode());
        // Customs records also copy the company name, mobile and city from the user, which the
        // other scan builders do not.
        entity.setOrgName(user.getCompanyName());
        entity.setUserCode(user.getCode());
        entity.setUserName(user.getRealName());
        entity.setMobile(user.getMobile());
        entity.setCity(user.getCity());
        entity.setScanRole(user.getScanRole());

        entity.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));

        // Facility type is "1" only when scanRole is exactly "0" or "1"; any other value,
        // including null, gives "2". For example, scanRole "3" gives "2".
        if (TextUtils.equals(user.getScanRole(), "0") || TextUtils.equals(user.getScanRole(), "1")) {
            entity.setFacilityType("1");
        } else {
            entity.setFacilityType("2");
        }

        entity.setSendStatus("0");
        entity.setScanTime(scanTime);
        entity.setOpTime(getStringDate(scanTime));
        entity.setUuid(get32UUID());
        entity.setOpCode(dbEngine.getOpCode());
        entity.setWaybillNo(waybillNo);
        entity.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));
        // The network flag is set before the optional insert.
        entity.setOpFlag(getNetStatus());
        entity.setWeight(weight);
        if (insert) {
            dbEngine.insert(entity);
        }
        return entity;
    }

    // 口岸揽收
    public static SeaportReceive getSeaportReceive(Context context, long scanTime, String waybillNo, String weight, String carNo) {
        // Always inserts when a user is logged in; there is no overload that skips storage.
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        SeaportReceiveDbEngine dbEngine = DbEngineUtils.getScanDbEngine(SeaportReceiveDbEngine.class);

        SeaportReceive entity = dbEngine.getNewEntity();
        entity.setOrgCode(user.getCompanyCode());
        entity.setUserCode(user.getCode());
        entity.setUserName(user.getRealName());
        entity.setScanRole(user.getScanRole());

        entity.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));

        // Seaport records start with send status "1" and, unlike the receive builders, get no
        // network flag.
        entity.setSendStatus("1");
        entity.setScanTime(scanTime);
        entity.setOpTime(getStringDate(scanTime));
        entity.setUuid(get32UUID());
        entity.setOpCode(dbEngine.getOpCode());
        entity.setWaybillNo(waybillNo);
        entity.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));
        entity.setCarNo(carNo);
        entity.setWeight(weight);
        dbEngine.insert(entity);
        return entity;
    }

    /**
     * Creates a batch dispatch record from the user and the given bag and car numbers, inserting
     * it whenever a user is logged in.
     */
    public static BitchDispatch getBitchDispatch(Context context, long scanTime, String bagNos, String bitchNo, String carNo) {
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        BitchDispatchDbEngine dbEngine = DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class);

        BitchDispatch entity = dbEngine.getNewEntity();
        entity.setOrgCode(user.getCompanyCode());
        entity.setUserCode(user.getCode());
        entity.setUserName(user.getRealName());
        entity.setScanRole(user.getScanRole());

        entity.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));

        entity.setSendStatus("1");
        entity.setScanTime(scanTime);
        entity.setOpTime(getStringDate(scanTime));
        entity.setUuid(get32UUID());
        entity.setOpCode(dbEngine.getOpCode());
        // There is no waybill for a batch, so the batch number fills the waybill field; no express
        // type is derived here.
        entity.setWaybillNo(bitchNo);

        entity.setCarNo(carNo);
        // bagNos is stored exactly as the caller passes it, as a single string.
        entity.setBagNos(bagNos);
        entity.setBitchNo(bitchNo);
        // New batches always start with status "0".
        entity.setBitchStatus("0");
        dbEngine.insert(entity);
        return entity;
    }

    //Ebay收件
    public static EbayExpressReceive getEbayExpressReceive(Context context, String waybillNo,
                                                           String goodsType, long scanTime, String weight,String customCode,
                                                           String empCode, String empName) {
        // Inserts unconditionally once a user is present.
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        EbayExpressReceiveDbEngine dbEngine = DbEngineUtils.getScanDbEngine(EbayExpressReceiveDbEngine.class);

        EbayExpressReceive entity = dbEngine.getNewEntity();
        entity.setOrgCode(user.getCompanyCode());
        entity.setUserCode(user.getCode());
        entity.setUserName(user.getRealName());
        entity.setScanRole(user.getScanRole());

        entity.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));

        // Ebay receive records start at send status "1", and their upload time is set at build
        // time to the same string as opTime.
        entity.setSendStatus("1");
        entity.setScanTime(scanTime);
        entity.setOpTime(getStringDate(scanTime));
        entity.setUploadTime(getStringDate(scanTime));
        entity.setUuid(get32UUID());
        entity.setOpCode(dbEngine.getOpCode());
        entity.setWaybillNo(waybillNo);
        entity.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));
        // The weight argument fills both inputWeight and weight.
        entity.setInputWeight(weight);
        entity.setWeight(weight);
        entity.setEmpCode(empCode);
        entity.setEmpName(empName);
        entity.setGoodsType(goodsType);
        entity.setCustomCode(customCode);
        dbEngine.insert(entity);
        return entity;
    }

    // Ebay问题件
    public static EbayExpressIssue getEbayExpressIssue(Context context,
                                                       String waybillNo, long scanTime,
                                                       String issueType, String issueDescription) {
        // Inserts unconditionally once a user is present; it takes no feature list and no refId,
        // unlike the non-Ebay issue builder.
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        EbayExpressIssueDbEngine dbEngine = DbEngineUtils.getScanDbEngine(EbayExpressIssueDbEngine.class);

        EbayExpressIssue entity = dbEngine.getNewEntity();
        entity.setOrgCode(user.getCompanyCode());
        entity.setUserCode(user.getCode());
        entity.setUserName(user.getRealName());
        entity.setScanRole(user.getScanRole());

        entity.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));

        // Starts at send status "1" with the upload time set to the scan time, and sets no network
        // flag.
        entity.setSendStatus("1");
        entity.setScanTime(scanTime);
        entity.setOpTime(getStringDate(scanTime));
        entity.setUploadTime(getStringDate(scanTime));
        entity.setUuid(get32UUID());
        entity.setOpCode(dbEngine.getOpCode());
        entity.setWaybillNo(waybillNo);
        entity.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));
        entity.setIssueType(issueType);
        entity.setIssueDescription(issueDescription);
        dbEngine.insert(entity);
        return entity;
    }

    // Ebay 袋的发件
    public static EbayBagSend getEbayBagSend(Context context, long scanTime, String waybillNo,
                                             String nextOrgCode, String nextOrgName, String containerNo) {
        // Inserts unconditionally once a user is present.
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        EbayBagSendDbEngine dbEngine = DbEngineUtils.getScanDbEngine(EbayBagSendDbEngine.class);
        EbayBagSend entity = dbEngine.getNewEntity();
        entity.setOrgCode(user.getCompanyCode());
        entity.setUserCode(user.getCode());
        entity.setUserName(user.getRealName());
        entity.setScanRole(user.getScanRole());

        entity.setClientProgramRole(ClientProgramRole.getClientProgramRole(user));

        // Starts at send status "1" with the upload time equal to the scan time string; no network
        // flag is set.
        entity.setSendStatus("1");
        entity.setScanTime(scanTime);
        entity.setOpTime(getStringDate(scanTime));
        entity.setUploadTime(getStringDate(scanTime));
        entity.setUuid(get32UUID());
        entity.setOpCode(dbEngine.getOpCode());
        entity.setWaybillNo(waybillNo);
        entity.setExpType(ScanRuleManager.getInstance().getExTypeFromCode(waybillNo));
        entity.setNextOrgCode(nextOrgCode);
        entity.setNextOrgName(nextOrgName);
        entity.setContainerNo(containerNo);
        dbEngine.insert(entity);
        return entity;
    }

    // 快件拦截记录
    public static InterceptExpressRecord getInterceptRecord(long scanTime, String waybillNo, String remark) {
        User user = getLoginUser();
        if (user == null) {
            return null;
        }
        // Intercept records go through the common database engine rather than a scan engine, and
        // the entity is created directly with new instead of through getNewEntity.
        InterceptExpressRecordDbEngine dbEngine = DbEngineUtils.getCommonDbEngine(InterceptExpressRecordDbEngine.class);
        InterceptExpressRecord entity = new InterceptExpressRecord();
        entity.setOrgCode(user.getCompanyCode());
        entity.setOrgName(user.getCompanyName());
        entity.setUserCode(user.getCode());
        entity.setUserName(user.getRealName());
        // Only the raw timestamp is stored here; there is no opTime string, send status, op code
        // or network flag.
        entity.setTime(scanTime);
        entity.setUuid(get32UUID());
        entity.setWaybillNo(waybillNo);
        entity.setRemark(remark);

        // Stored with replace rather than insert, unlike every scan builder above.
        dbEngine.replace(entity);
        return entity;
    }

    /**
     * Formatting is delegated entirely to CommonTimeUtils; every builder uses this helper, so all
     * opTime and uploadTime strings share one format.
     */
    public static String getStringDate(long timeStamp) {
        return CommonTimeUtils.getStringDate(timeStamp);
    }

    /**
     * A null result means no login, and each builder in this class checks it first and returns
     * null.
     */
    public static User getLoginUser() {
        return LoginUserManager.getInstance().getUser();
    }

    /**
     * A random UUID string has 36 characters in an 8-4-4-4-12 layout; removing the four hyphens
     * leaves 32 characters.
     */
    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Maps the device status code to a record flag: 0 gives "2", and any other value gives "1".
     */
    public static String getNetStatus() {
        return DeviceUtils.getNetStatus(StoApplication.getStoApplication()) == 0 ? "2" : "1";
    }

}
