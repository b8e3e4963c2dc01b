/*
 * Keeps bag-building scans (BagPack) in greenDAO through the shared BaseScanDbEngine; this
 * subclass supplies the DAO, the scan-time column, the op code and the display labels. The three
 * update overloads stamp the upload time and a send status on a batch and write it back in one
 * transaction. getScanDataInfo maps send status "1" to upload success and "2" to failure.
 * getReqScanData builds one request from pending records, and getScanDataInfo turns one stored
 * record into ordered label/value rows.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.BagPackDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.BagPack;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class BagPackDbEngine extends BaseScanDbEngine<BagPack> {
    public BagPackDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<BagPack> waitLoadDatas, String uploadTime) {
        for (BagPack item : waitLoadDatas) {
            item.setSendStatus("1");
            item.setUploadTime(uploadTime);
        }
        getDao().updateInTx(waitLoadDatas);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<BagPack> waitLoadDatas, List<ErrorUploadData> failDatas, String uploadTime) {
        for (BagPack item : waitLoadDatas) {
            item.setUploadTime(uploadTime);
            item.setSendStatus("1");
            for (ErrorUploadData failIt : failDatas) {
                if (TextUtils.equals(item.getUuid(), failIt.uuid)) {
                    item.setErrorDescription(failIt.errorDescription);
                    item.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(waitLoadDatas);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<BagPack> waitLoadDatas, String uploadTime, String errorDescription) {
        for (BagPack item : waitLoadDatas) {
            item.setUploadTime(uploadTime);
            item.setSendStatus("2");
            item.setErrorDescription(errorDescription);
        }
        getDao().updateInTx(waitLoadDatas);
    }

    @Override
    public ReqScanData getReqScanData() {
        // Returns null when no record is found; otherwise the org code, user code and client role
        // all come from this one record, and the list is taken for its user code with 50 as the
        // second argument.
        BagPack bagPack = getOneCanLoadData();
        if (bagPack != null) {
            return new ReqScanData(
                    bagPack.getOrgCode(),
                    bagPack.getUserCode(),
                    bagPack.getClientProgramRole(),
                    getCanLoadData(bagPack.getUserCode(), 50));
        }
        return null;
    }

    @Override
    protected AbstractDao<BagPack, String> getDao() {
        return getDaoSession().getBagPackDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return BagPackDao.Properties.ScanTime;
    }

    @Override
    public BagPack getNewEntity() {
        return new BagPack();
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        BagPack bagPack = load(uuid);
        // LinkedHashMap keeps the put order, which is the row order the caller gets.
        Map<String, String> infoMap = new LinkedHashMap<>();
        // An unknown uuid yields an empty map rather than null.
        if (bagPack == null) {
            return infoMap;
        }
        infoMap.put("运单号", bagPack.getWaybillNo());
        infoMap.put("扫描类型", getOpDescription() + "扫描");
        infoMap.put("扫描员", bagPack.getUserName());
        infoMap.put("包号", bagPack.getContainerNo());
        infoMap.put("包牌目的地", bagPack.getBagDesName());
        infoMap.put("扫描时间", bagPack.getOpTime());
        infoMap.put("上传时间", bagPack.getUploadTime());
        // A status other than "0", "1" or "2", null included, gives an empty result label.
        String sendStatus = bagPack.getSendStatus();
        if (TextUtils.equals(sendStatus, "0")) {
            infoMap.put("上传结果", "未上传");
        } else if (TextUtils.equals(sendStatus, "1")) {
            infoMap.put("上传结果", "上传成功");
        } else if (TextUtils.equals(sendStatus, "2")) {
            infoMap.put("上传结果", "上传失败");
        } else {
            infoMap.put("上传结果", "");
        }
        return infoMap;
    }

    @Override
    public String getOpCode() {
        return "221";
    }

    @Override
    public String getOpDescription() {
        return "建包";
    }

    @Override
    public String getUploadDescription(String description, BagPack bagPack) {
        return null;
    }
}
