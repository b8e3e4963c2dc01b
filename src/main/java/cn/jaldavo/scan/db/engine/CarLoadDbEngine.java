/*
 * Keeps vehicle-loading scans (CarLoad) in greenDAO through BaseScanDbEngine, using the same
 * send-status updates, "1" for success and "2" for failure. getReqScanData builds a request from
 * pending records. getScanDataInfo turns one record into ordered display rows, whose route rows
 * depend on whether a route code is present. getUploadDescription builds its text from the
 * record's next-stop name alone.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.CarLoadDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.CarLoad;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class CarLoadDbEngine extends BaseScanDbEngine<CarLoad> {
    public CarLoadDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CarLoad> waitLoadDatas, String uploadTime) {
        for (CarLoad item : waitLoadDatas) {
            item.setSendStatus("1");
            item.setUploadTime(uploadTime);
        }
        getDao().updateInTx(waitLoadDatas);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CarLoad> waitLoadDatas, List<ErrorUploadData> failDatas, String uploadTime) {
        for (CarLoad item : waitLoadDatas) {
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
    public void updateScanDataStatusAndLoadTime(List<CarLoad> waitLoadDatas, String uploadTime, String errorDescription) {
        for (CarLoad item : waitLoadDatas) {
            item.setUploadTime(uploadTime);
            item.setSendStatus("2");
            item.setErrorDescription(errorDescription);
        }
        getDao().updateInTx(waitLoadDatas);
    }

    @Override
    public ReqScanData getReqScanData() {
        // Null when nothing is found; otherwise the request carries this record's org, user and
        // role, with 50 passed alongside the user code.
        CarLoad carLoad = getOneCanLoadData();
        if (carLoad != null) {
            return new ReqScanData(
                    carLoad.getOrgCode(),
                    carLoad.getUserCode(),
                    carLoad.getClientProgramRole(),
                    getCanLoadData(carLoad.getUserCode(), 50));
        }
        return null;
    }

    @Override
    protected AbstractDao<CarLoad, String> getDao() {
        return getDaoSession().getCarLoadDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return CarLoadDao.Properties.ScanTime;
    }

    @Override
    public CarLoad getNewEntity() {
        return new CarLoad();
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        CarLoad carLoad = load(uuid);
        Map<String, String> infoMap = new LinkedHashMap<>();
        if (carLoad == null) {
            return infoMap;
        }
        infoMap.put("运单编号", carLoad.getWaybillNo());
        infoMap.put("扫描类型", getOpDescription() + "扫描");
        infoMap.put("扫描员", carLoad.getUserName());
        // This row's value is taken from getLineNo.
        infoMap.put("车牌号", carLoad.getLineNo());
        // Without a route code only the next-stop row is shown; with one, route code, next stop
        // and destination appear in that order.
        if (TextUtils.isEmpty(carLoad.getRouteCode())) {
            infoMap.put("下一站", carLoad.getNextOrgName());
        } else {
            infoMap.put("路由号", carLoad.getRouteCode());
            infoMap.put("下一站", carLoad.getNextOrgName());
            infoMap.put("目的地", carLoad.getDestination());
        }
        infoMap.put("运输任务号", carLoad.getTransportTaskNo());
        infoMap.put("扫描时间", carLoad.getOpTime());
        infoMap.put("上传时间", carLoad.getUploadTime());
        String sendStatus = carLoad.getSendStatus();
        // Any other status, null included, gives an empty result label.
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
        return "231";
    }

    @Override
    public String getOpDescription() {
        return "装车";
    }

    @Override
    public String getUploadDescription(String description, CarLoad carLoad) {
        // The description argument is ignored; a null or empty next-stop name leaves just the
        // prefix, e.g. "下一站:".
        return "下一站:" + (TextUtils.isEmpty(carLoad.getNextOrgName()) ? "" : carLoad.getNextOrgName());
    }
}
