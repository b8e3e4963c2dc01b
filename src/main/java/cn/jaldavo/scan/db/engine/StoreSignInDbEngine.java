/*
 * Stores and reports store collection scans through StoreSignInDao on top of BaseScanDbEngine,
 * with op code "790". getReqScanData gathers one user's pending records. An
 * updateScanDataStatusAndLoadTime overload then writes the upload time and status back in one
 * transaction, "1" for uploaded and "2" for failed. getScanDataInfo adds the store name, address
 * and phone and the receiver phone to the common rows.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.StoreSignInDao;
import cn.jaldavo.scan.db.table.StoreSignIn;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class StoreSignInDbEngine extends BaseScanDbEngine<StoreSignIn> {

    public StoreSignInDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    /**
     * All entities become "1" with the given time and are saved in one updateInTx.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<StoreSignIn> table, String uploadTime) {
        for (StoreSignIn storeSignIn : table) {
            storeSignIn.setSendStatus("1");
            storeSignIn.setUploadTime(uploadTime);
        }
        getDao().updateInTx(table);
    }

    /**
     * Status starts at "1" and drops to "2" with the server's message for each entity whose uuid
     * is in errorList; entities absent from it stay "1".
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<StoreSignIn> table, List<ErrorUploadData> errorList, String uploadTime) {
        for (StoreSignIn storeSignIn : table) {
            storeSignIn.setUploadTime(uploadTime);
            storeSignIn.setSendStatus("1");
            for (ErrorUploadData dataErrorUploadData : errorList) {
                if(TextUtils.equals(storeSignIn.getUuid(),dataErrorUploadData.uuid)){
                    storeSignIn.setErrorDescription(dataErrorUploadData.errorDescription);
                    storeSignIn.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(table);
    }

    /**
     * Used when the whole batch failed: each entity gets "2" and the shared errorDescription.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<StoreSignIn> table, String uploadTime, String errorDescription) {
        for (StoreSignIn storeSignIn : table) {
            storeSignIn.setUploadTime(uploadTime);
            storeSignIn.setSendStatus("2");
            storeSignIn.setErrorDescription(errorDescription);
        }
        getDao().updateInTx(table);
    }

    /**
     * Returns null when nothing is pending. Otherwise the first pending record's org, user and
     * role head the request, and its list comes from getCanLoadData for that user code with 50.
     */
    @Override
    public ReqScanData getReqScanData() {
        StoreSignIn oneCanLoadData = getOneCanLoadData();
        if(oneCanLoadData!=null){
            return new ReqScanData<StoreSignIn>(oneCanLoadData.getOrgCode(),oneCanLoadData.getUserCode(),oneCanLoadData.getClientProgramRole(),getCanLoadData(oneCanLoadData.getUserCode(),50));
        }
        return null;
    }

    @Override
    protected AbstractDao<StoreSignIn, String> getDao() {
        return getDaoSession().getStoreSignInDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return StoreSignInDao.Properties.ScanTime;
    }

    @Override
    public StoreSignIn getNewEntity() {
        return new StoreSignIn();
    }

    /**
     * Always returns null; no upload description is built for store collection scans.
     */
    @Override
    public String getUploadDescription(String equipOptionId, StoreSignIn storeSignIn) {
        return null;
    }


    public
    @Override
    String getOpCode() {
        return "790";
    }

    @Override
    public String getOpDescription() {
        return "门店代收";
    }

    /**
     * Rows keep insertion order in the LinkedHashMap, and an unknown uuid returns an empty map,
     * not null.
     */
    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        StoreSignIn storeSignIn = load(uuid);
        Map<String,String> map = new LinkedHashMap<>();
        if(storeSignIn==null){
            return map;
        }
        map.put("运单编号",storeSignIn.getWaybillNo());
        map.put("扫描类型",getOpDescription()+"扫描");
        map.put("扫描员",storeSignIn.getUserName());
        map.put("门店名称",storeSignIn.getStoreName());
        map.put("门店地址",storeSignIn.getStoreAddress());
        map.put("门店电话",storeSignIn.getStorePhone());
        map.put("收件人电话",storeSignIn.getReceiverPhone());
        map.put("扫描时间",storeSignIn.getOpTime());
        map.put("上传时间",storeSignIn.getUploadTime());
        // An unrecognised or null status gives an empty result label.
        String sendStatus = storeSignIn.getSendStatus();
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
