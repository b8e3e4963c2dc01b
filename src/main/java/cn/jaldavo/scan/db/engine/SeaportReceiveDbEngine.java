/*
 * Stores and reports port pickup scans through SeaportReceiveDao on top of BaseScanDbEngine.
 * getReqScanData gathers one user's pending records. After upload, an
 * updateScanDataStatusAndLoadTime overload stamps the upload time and status ("1" uploaded, "2"
 * failed) and saves the list in one transaction. Its op code is the text "k_a_l_j" rather than a
 * number.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.SeaportReceiveDao;
import cn.jaldavo.scan.db.table.SeaportReceive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * des:口岸扫描
 */
public class SeaportReceiveDbEngine extends BaseScanDbEngine<SeaportReceive> {

    public SeaportReceiveDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<SeaportReceive> table, String uploadTime) {
        for (SeaportReceive seaportReceive : table) {
            seaportReceive.setSendStatus("1");
            seaportReceive.setUploadTime(uploadTime);
        }
        getDao().updateInTx(table);
    }

    /**
     * Entities default to "1". Each is compared against every errorList entry and switched to "2"
     * with the error text on a uuid match. A batch of 10 with errors for 2 distinct uuids ends
     * with 8 at "1" and 2 at "2".
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<SeaportReceive> table, List<ErrorUploadData> errorList, String uploadTime) {
        for (SeaportReceive seaportReceive : table) {
            seaportReceive.setUploadTime(uploadTime);
            seaportReceive.setSendStatus("1");
            for (ErrorUploadData dataErrorUploadData : errorList) {
                if(TextUtils.equals(seaportReceive.getUuid(),dataErrorUploadData.uuid)){
                    seaportReceive.setErrorDescription(dataErrorUploadData.errorDescription);
                    seaportReceive.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(table);
    }

    /**
     * Used when the whole batch failed: all entities get "2" and the one errorDescription.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<SeaportReceive> table, String uploadTime, String errorDescription) {
        for (SeaportReceive seaportReceive : table) {
            seaportReceive.setUploadTime(uploadTime);
            seaportReceive.setSendStatus("2");
            seaportReceive.setErrorDescription(errorDescription);
        }
        getDao().updateInTx(table);
    }

    /**
     * Null means nothing is pending. Otherwise the first pending record's org, user and role head
     * a request whose list is getCanLoadData for that user code with 50.
     */
    @Override
    public ReqScanData getReqScanData() {
        SeaportReceive oneCanLoadData = getOneCanLoadData();
        if(oneCanLoadData!=null){
            return new ReqScanData<SeaportReceive>(oneCanLoadData.getOrgCode(),oneCanLoadData.getUserCode(),oneCanLoadData.getClientProgramRole(),getCanLoadData(oneCanLoadData.getUserCode(),50));
        }
        return null;
    }

    @Override
    protected AbstractDao<SeaportReceive, String> getDao() {
        return getDaoSession().getSeaportReceiveDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return SeaportReceiveDao.Properties.ScanTime;
    }

    @Override
    public SeaportReceive getNewEntity() {
        return new SeaportReceive();
    }

    /**
     * The prefix is always "业务员:" whatever equipOptionId is; an empty or null user name leaves
     * just the prefix.
     */
    @Override
    public String getUploadDescription(String equipOptionId, SeaportReceive seaportReceive) {
        String strPre = "业务员:";

        String description = "";
        if(TextUtils.isEmpty(seaportReceive.getUserName())){
            description = "";
        }else{
            description = seaportReceive.getUserName();
        }
        return strPre+description;
    }

    @Override
    public String getOpCode() {
        return "k_a_l_j";
    }

    @Override
    public String getOpDescription() {
        return "口岸揽件";
    }

    /**
     * LinkedHashMap fixes the row order, and an unknown uuid returns an empty map. The car number
     * is shown as stored.
     */
    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        SeaportReceive seaportReceive = load(uuid);
        Map<String,String> map = new LinkedHashMap<>();
        if(seaportReceive==null){
            return map;
        }
        map.put("运单",seaportReceive.getWaybillNo());
        map.put("扫描类型",getOpDescription()+"扫描");
        map.put("扫描员",seaportReceive.getUserName());
        map.put("车牌号",seaportReceive.getCarNo());
        // An empty or null weight shows ""; "3" shows "3kg".
        map.put("物品重量",TextUtils.isEmpty(seaportReceive.getWeight())?"":seaportReceive.getWeight()+"kg");
        map.put("扫描时间",seaportReceive.getOpTime());
        map.put("上传时间",seaportReceive.getUploadTime());
        // "0", "1" and "2" map to not uploaded, success and failure; any other value gives "".
        String sendStatus = seaportReceive.getSendStatus();
        if(TextUtils.equals(sendStatus,"0")){
            map.put("上传结果","未上传");
        }else if(TextUtils.equals(sendStatus,"1")){
            map.put("上传结果","上传成功");
        }else if(TextUtils.equals(sendStatus,"2")){
            map.put("上传结果","上传失败");
        }else{
            map.put("上传结果","");
        }
        return map;

    }
}
