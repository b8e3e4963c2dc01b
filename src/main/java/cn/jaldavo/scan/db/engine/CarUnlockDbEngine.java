/*
 * Keeps locally stored unlock scan records in step with their upload outcome, and turns them into
 * a request payload and a detail view. Each upload-result overload sets a send status on every
 * record in the list, stamps the batch time, and writes the whole list back through the greenDAO
 * DAO in one transaction. getReqScanData builds the request around the first record the base class
 * returns. getScanDataInfo reads one record by uuid for display. The send status is a string code:
 * "0" means not uploaded, "1" uploaded and "2" failed.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.CarUnlockDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.CarUnlock;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * 解锁
 */

public class CarUnlockDbEngine extends BaseScanDbEngine<CarUnlock> {
    public CarUnlockDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    /**
     * Marks every record in the batch as uploaded ("1") with loadTime, then persists them all with
     * a single transactional updateInTx.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<CarUnlock> canLoadDatas, String loadTime) {
        for (CarUnlock canLoadData : canLoadDatas) {
            canLoadData.setSendStatus("1");
            canLoadData.setUploadTime(loadTime);
        }
        getDao().updateInTx(canLoadDatas);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CarUnlock> canLoadDatas, List<ErrorUploadData> errorUploadDatas,
                                                String loadTime) {
        // Each record is set to "1" before the error list is checked, so only records named in the
        // errors end up as "2". For example, with records A and B and one error entry carrying B's
        // uuid, A ends at "1" and B ends at "2" with that entry's description. If several entries
        // share a uuid, the last one's description wins.
        for (CarUnlock canLoadData : canLoadDatas) {
            canLoadData.setUploadTime(loadTime);
            canLoadData.setSendStatus("1");
            for (ErrorUploadData errorUploadData : errorUploadDatas) {
                if (TextUtils.equals(canLoadData.getUuid(), errorUploadData.uuid)) {
                    canLoadData.setErrorDescription(errorUploadData.errorDescription);
                    canLoadData.setSendStatus("2");
                }
            }

        }
        getDao().updateInTx(canLoadDatas);
    }

    /**
     * Handles a whole batch that failed: every record gets status "2" and the same failure tip as
     * its error description.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<CarUnlock> canLoadDatas, String this_batch_time,
                                                String upload_failed_tip) {
        for (CarUnlock canLoadData : canLoadDatas) {
            canLoadData.setUploadTime(this_batch_time);
            canLoadData.setSendStatus("2");
            canLoadData.setErrorDescription(upload_failed_tip);
        }
        getDao().updateInTx(canLoadDatas);
    }

    @Override
    public ReqScanData getReqScanData() {
        // Stays null when no record is found, so callers get null rather than an empty request.
        ReqScanData reqScanData = null;
        CarUnlock oneCanLoad = getOneCanLoadData();
        if (oneCanLoad != null) {
            // Org code, user code and role come from this single record, and getCanLoadData is
            // called with that record's user code and 50.
            reqScanData = new ReqScanData(oneCanLoad.getOrgCode(), oneCanLoad.getUserCode(),
                    oneCanLoad.getClientProgramRole(), getCanLoadData(oneCanLoad.getUserCode(), 50));
        }
        return reqScanData;
    }

    @Override
    protected AbstractDao<CarUnlock, String> getDao() {
        return getDaoSession().getCarUnlockDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return CarUnlockDao.Properties.ScanTime;
    }

    @Override
    public CarUnlock getNewEntity() {
        return new CarUnlock();
    }

    @Override
    public String getUploadDescription(String opCode, CarUnlock scanData) {
        return null;
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        CarUnlock entity = load(uuid);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // An unknown uuid yields an empty map, not null.
        if (entity == null) {
            return map;
        }
        // LinkedHashMap keeps insertion order, so rows show in the order they are put. The scan
        // type row reads "解锁扫描" here.
        map.put("运单编号", entity.getWaybillNo());
        map.put("扫描类型", getOpDescription() + "扫描");
        map.put("扫描员", entity.getUserName());
        map.put("车牌号", entity.getCarNo());
        map.put("运输任务号", entity.getTransportTaskNo());
        map.put("扫描时间", entity.getOpTime());
        map.put("上传时间", entity.getUploadTime());
        String sendStatus = entity.getSendStatus();
        // TextUtils.equals accepts null, so a null or unrecognised status falls through to an
        // empty label instead of throwing.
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
        return "513";
    }

    @Override
    public String getOpDescription() {
        return "解锁";
    }
}
