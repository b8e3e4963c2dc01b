/*
 * Stores and reports cross-belt bagging scans through JXDBagDao on top of BaseScanDbEngine; here
 * the record's waybill number field holds the bag number. getReqScanData collects one user's
 * pending records. After upload, an updateScanDataStatusAndLoadTime overload writes back the time
 * and status ("1" uploaded, "2" failed) in one transaction. getScanDataInfo turns a stored record
 * into labelled rows for display.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.JXDBagDao;
import cn.jaldavo.scan.db.table.JXDBag;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class JXDBagDbEngine extends BaseScanDbEngine<JXDBag> {

    public JXDBagDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<JXDBag, String> getDao() {
        return getDaoSession().getJXDBagDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return JXDBagDao.Properties.ScanTime;
    }

    /**
     * Returns null when nothing is pending. Otherwise the org, user and role come from the first
     * pending record, and the list comes from getCanLoadData for that user code with 50.
     */
    @Override
    public ReqScanData getReqScanData() {
        JXDBag oneCanLoadData = getOneCanLoadData();
        if(oneCanLoadData!=null){
            return new ReqScanData<JXDBag>(oneCanLoadData.getOrgCode(),oneCanLoadData.getUserCode(),oneCanLoadData.getClientProgramRole(),getCanLoadData(oneCanLoadData.getUserCode(),50));
        }
        return null;
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<JXDBag> jxdBags, String uploadTime) {
        for (JXDBag dBag : jxdBags) {
            dBag.setSendStatus("1");
            dBag.setUploadTime(uploadTime);
        }
        getDao().updateInTx(jxdBags);
    }

    /**
     * Every bag starts as "1"; a bag whose uuid matches an errorList entry becomes "2" with that
     * entry's message. For bags X and Y with an error for Y only, X stays "1".
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<JXDBag> table, List<ErrorUploadData> errorList,String uploadTime) {
        for (JXDBag dJxdBag : table) {
            dJxdBag.setUploadTime(uploadTime);
            dJxdBag.setSendStatus("1");
            for (ErrorUploadData dataErrorUploadData : errorList) {
                if(TextUtils.equals(dJxdBag.getUuid(),dataErrorUploadData.uuid)){
                    dJxdBag.setErrorDescription(dataErrorUploadData.errorDescription);
                    dJxdBag.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(table);
    }

    /**
     * Marks the whole list as failed with one shared message.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<JXDBag> table, String uploadTime,String errorDescription) {
        for (JXDBag dJxdBag : table) {
            dJxdBag.setUploadTime(uploadTime);
            dJxdBag.setSendStatus("2");
            dJxdBag.setErrorDescription(errorDescription);
        }
        getDao().updateInTx(table);
    }

    @Override
    public JXDBag getNewEntity() {
        return new JXDBag();
    }

    /**
     * Always returns null; no upload description is built for bags.
     */
    @Override
    public String getUploadDescription(String equipOptionId, JXDBag dBag) {
        return null;
    }

    @Override
    public String getOpDescription() {
        return "交叉带集包";
    }

    @Override
    public String getOpCode(){
        return "340";
    }

    /**
     * Rows keep insertion order via LinkedHashMap. The bag number is read from the waybill field,
     * followed by the chute and device ID. An unknown uuid gives an empty map.
     */
    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        JXDBag dBag = load(uuid);
        Map<String,String> map = new LinkedHashMap<>();
        if(dBag==null){
            return map;
        }
        map.put("包号",dBag.getWaybillNo());
        map.put("格口号",dBag.getChuteNo());
        map.put("设备铭牌号",dBag.getDeviceId());
        map.put("扫描类型",getOpDescription()+"扫描");
        map.put("扫描员",dBag.getUserName());
        map.put("扫描时间",dBag.getOpTime());
        map.put("上传时间",dBag.getUploadTime());
        // An unknown or null status gives an empty result label.
        String sendStatus = dBag.getSendStatus();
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
