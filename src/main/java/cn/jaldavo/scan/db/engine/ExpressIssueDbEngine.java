/*
 * Stores and reports problem-parcel scans through ExpressIssueDao on top of BaseScanDbEngine.
 * getReqScanData gathers a pending batch. After the upload, one updateScanDataStatusAndLoadTime
 * overload stamps the upload time and status on those entities and saves them in one transaction.
 * The status codes shared by all methods are "0" not uploaded, "1" uploaded and "2" failed, as
 * getScanDataInfo shows.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.ExpressIssueDao;
import cn.jaldavo.scan.db.table.ExpressIssue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class ExpressIssueDbEngine extends BaseScanDbEngine<ExpressIssue> {

    public ExpressIssueDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    /**
     * Marks each entity as uploaded ("1") with the given time, then updateInTx writes the whole
     * list in one transaction.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressIssue> table, String uploadTime) {
        for (ExpressIssue expressIssue : table) {
            expressIssue.setSendStatus("1");
            expressIssue.setUploadTime(uploadTime);
        }
        getDao().updateInTx(table);
    }

    /**
     * Each entity is set to "1" first, then switched to "2" with the server's errorDescription if
     * its uuid appears in errorList. With A, B and C and an error for B only, A and C end at "1"
     * and B ends at "2". A uuid listed twice in errorList keeps the later description.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressIssue> table, List<ErrorUploadData> errorList, String uploadTime) {
        for (ExpressIssue expressIssue : table) {
            expressIssue.setUploadTime(uploadTime);
            expressIssue.setSendStatus("1");
            for (ErrorUploadData dataErrorUploadData : errorList) {
                if(TextUtils.equals(expressIssue.getUuid(),dataErrorUploadData.uuid)){
                    expressIssue.setErrorDescription(dataErrorUploadData.errorDescription);
                    expressIssue.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(table);
    }

    /**
     * Used when the whole batch failed: every entity gets "2" and the same errorDescription.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressIssue> table, String uploadTime, String errorDescription) {
        for (ExpressIssue expressIssue : table) {
            expressIssue.setUploadTime(uploadTime);
            expressIssue.setSendStatus("2");
            expressIssue.setErrorDescription(errorDescription);
        }
        getDao().updateInTx(table);
    }

    /**
     * The first pending record supplies the org code, user code and role, and getCanLoadData then
     * fetches records for that same user code, passing 50. A null result means nothing is pending,
     * so there is nothing to send.
     */
    @Override
    public ReqScanData getReqScanData() {
        ExpressIssue oneCanLoadData = getOneCanLoadData();
        if(oneCanLoadData!=null){
            return new ReqScanData<ExpressIssue>(oneCanLoadData.getOrgCode(),oneCanLoadData.getUserCode(),oneCanLoadData.getClientProgramRole(),getCanLoadData(oneCanLoadData.getUserCode(),50));
        }
        return null;
    }

    @Override
    protected AbstractDao<ExpressIssue, String> getDao() {
        return getDaoSession().getExpressIssueDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return ExpressIssueDao.Properties.ScanTime;
    }

    @Override
    public ExpressIssue getNewEntity() {
        return new ExpressIssue();
    }

    /**
     * Returns the issue description, or "" when it is null or empty; equipOptionId is not used.
     */
    @Override
    public String getUploadDescription(String equipOptionId, ExpressIssue expressIssue) {
        String description = "";
        if(TextUtils.isEmpty(expressIssue.getIssueDescription())){
            description = "";
        }else{
            description = expressIssue.getIssueDescription();
        }
        return description;
    }


    public
    @Override
    String getOpCode() {
        return "410";//问题件
    }

    @Override
    public String getOpDescription() {
        return "问题件";
    }

    /**
     * LinkedHashMap keeps the rows in the order they are put here for display. An unknown uuid
     * gives an empty map, not null.
     */
    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        ExpressIssue expressIssue = load(uuid);
        Map<String,String> map = new LinkedHashMap<>();
        if(expressIssue==null){
            return map;
        }
        map.put("运单编号",expressIssue.getWaybillNo());
        map.put("扫描类型",getOpDescription()+"扫描");
        map.put("扫描员",expressIssue.getUserName());
        map.put("问题详情",expressIssue.getIssueDescription());
        map.put("扫描时间",expressIssue.getOpTime());
        map.put("上传时间",expressIssue.getUploadTime());
        String sendStatus = expressIssue.getSendStatus();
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
