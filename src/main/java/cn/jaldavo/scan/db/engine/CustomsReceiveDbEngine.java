/*
 * Tracks customs pickup scan records through upload and display. It marks batches as uploaded or
 * failed and saves each batch in one greenDAO transaction. It builds a customs-specific request
 * whose header carries more of the scanner's details than the plain request. It renders one record
 * as ordered label/value rows. The send status codes match the other scan engines: "0" not
 * uploaded, "1" uploaded, "2" failed.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.CustomsReceiveReqScanData;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.CustomsReceiveDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.CustomsReceive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * 清关揽件
 */
public class CustomsReceiveDbEngine extends BaseScanDbEngine<CustomsReceive> {
    public CustomsReceiveDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CustomsReceive> customsReceives, String loadTime) {
        // Every record becomes "1" with the batch time, and updateInTx writes the list in one
        // transaction.
        for (CustomsReceive customsReceive : customsReceives) {
            customsReceive.setSendStatus("1");
            customsReceive.setUploadTime(loadTime);
        }
        getDao().updateInTx(customsReceives);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CustomsReceive> customsReceives, List<ErrorUploadData> errorDatas, String loadTime) {
        // Status is set to "1" first so that a uuid match in errorDatas can override it with "2"
        // and the server's description. With an empty error list, the whole batch ends as
        // uploaded.
        for (CustomsReceive customsReceive : customsReceives) {
            customsReceive.setUploadTime(loadTime);
            customsReceive.setSendStatus("1");
            for (ErrorUploadData errorUploadData : errorDatas) {
                if (TextUtils.equals(customsReceive.getUuid(), errorUploadData.uuid)) {
                    customsReceive.setErrorDescription(errorUploadData.errorDescription);
                    customsReceive.setSendStatus("2");
                }
            }

        }
        getDao().updateInTx(customsReceives);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CustomsReceive> customsReceives, String loadTime, String upload_failed_tip) {
        // Used when the whole upload failed: all records share status "2" and the one failure tip.
        for (CustomsReceive customsReceive : customsReceives) {
            customsReceive.setUploadTime(loadTime);
            customsReceive.setSendStatus("2");
            customsReceive.setErrorDescription(upload_failed_tip);
        }
        getDao().updateInTx(customsReceives);
    }

    @Override
    public ReqScanData getReqScanData() {
        ReqScanData reqScanData = null;
        CustomsReceive oneCanLoad = getOneCanLoadData();
        if (oneCanLoad != null) {
            // Uses the CustomsReceiveReqScanData subtype so that org name, user name, city, mobile
            // and facility type travel with the request. They are all copied from the first record
            // found.
            CustomsReceiveReqScanData reqData = new CustomsReceiveReqScanData();
            reqData.orgCode = oneCanLoad.getOrgCode();
            reqData.orgName = oneCanLoad.getOrgName();
            reqData.userCode = oneCanLoad.getUserCode();
            reqData.userName = oneCanLoad.getUserName();
            reqData.city = oneCanLoad.getCity();
            reqData.clientProgramRole = oneCanLoad.getClientProgramRole();
            reqData.mobile = oneCanLoad.getMobile();
            reqData.facilityType = oneCanLoad.getFacilityType();
            // The records list is fetched with the first record's user code and 50, so the header
            // and the records refer to the same user code.
            reqData.records = getCanLoadData(oneCanLoad.getUserCode(), 50);
            // Returned as the base ReqScanData type, so callers see the same signature as in the
            // other engines.
            reqScanData = reqData;
        }
        return reqScanData;
    }

    @Override
    protected AbstractDao<CustomsReceive, String> getDao() {
        return getDaoSession().getCustomsReceiveDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return CustomsReceiveDao.Properties.ScanTime;
    }

    @Override
    public CustomsReceive getNewEntity() {
        return new CustomsReceive();
    }

    @Override
    public String getUploadDescription(String opCode, CustomsReceive scanData) {
        return null;
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        CustomsReceive entity = load(uuid);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // A missing record gives an empty map, which callers can show as no rows.
        if (entity == null) {
            return map;
        }
        map.put("运单编号", entity.getWaybillNo());
        map.put("扫描类型", getOpDescription() + "扫描");
        map.put("扫描员", entity.getUserName());
        // The unit is appended only when a weight is present: "2.5" becomes "2.5kg", while null or
        // "" stays "" rather than "kg" or "nullkg".
        map.put("物品重量", TextUtils.isEmpty(entity.getWeight()) ? "" : entity.getWeight() + "kg");
        map.put("扫描时间", entity.getOpTime());
        map.put("上传时间", entity.getUploadTime());
        String sendStatus = entity.getSendStatus();
        // Maps the status code to its label. Any other value, including null, shows an empty
        // result.
        if (TextUtils.equals(sendStatus, "0")) {
            map.put("上传结果", "未上传");
        } else if (TextUtils.equals(sendStatus, "1")) {
            map.put("上传结果", "上传成功");
        } else if (TextUtils.equals(sendStatus, "2")) {
            map.put("上传结果", "上传失败");
        } else {
            map.put("上传结果", "");
        }
        return map;
    }

    @Override
    public String getOpCode() {
        return "q_g_l_j";
    }

    @Override
    public String getOpDescription() {
        return "清关揽件";
    }
}
