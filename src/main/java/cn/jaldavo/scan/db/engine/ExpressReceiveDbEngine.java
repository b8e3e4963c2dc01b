/*
 * Stores and reports pickup scans through ExpressReceiveDao on top of BaseScanDbEngine, with the
 * same batch cycle: getReqScanData collects one user's pending records, then an
 * updateScanDataStatusAndLoadTime overload stamps upload time and status ("1" uploaded, "2"
 * failed) and saves them in one transaction. This table has two op codes, site "120" and business
 * "110", so getOpCode throws and callers pick one of the two explicitly. getUploadDescription
 * compares against the site code to choose its prefix.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.ExpressReceiveDao;
import cn.jaldavo.scan.db.table.ExpressReceive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class ExpressReceiveDbEngine extends BaseScanDbEngine<ExpressReceive> {

    public ExpressReceiveDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    /**
     * Sets every entity to "1" with the upload time, then saves them with a single updateInTx.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressReceive> table, String uploadTime) {
        for (ExpressReceive expressReceive : table) {
            expressReceive.setSendStatus("1");
            expressReceive.setUploadTime(uploadTime);
        }
        getDao().updateInTx(table);
    }

    /**
     * "1" is set first and is overwritten with "2" plus the server message only for entities whose
     * uuid is in errorList, so unmatched entities count as uploaded.
     */
    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressReceive> table, List<ErrorUploadData> errorList, String uploadTime) {
        for (ExpressReceive expressReceive : table) {
            expressReceive.setUploadTime(uploadTime);
            expressReceive.setSendStatus("1");
            for (ErrorUploadData dataErrorUploadData : errorList) {
                if(TextUtils.equals(expressReceive.getUuid(),dataErrorUploadData.uuid)){
                    expressReceive.setErrorDescription(dataErrorUploadData.errorDescription);
                    expressReceive.setSendStatus("2");
                }
            }
        }
        getDao().updateInTx(table);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<ExpressReceive> table, String uploadTime, String errorDescription) {
        for (ExpressReceive expressReceive : table) {
            expressReceive.setUploadTime(uploadTime);
            expressReceive.setSendStatus("2");
            expressReceive.setErrorDescription(errorDescription);
        }
        getDao().updateInTx(table);
    }

    /**
     * Null when no record is pending. Otherwise the request takes the org, user and role from that
     * record, and its list comes from getCanLoadData for the same user code with 50.
     */
    @Override
    public ReqScanData getReqScanData() {
        ExpressReceive oneCanLoadData = getOneCanLoadData();
        if(oneCanLoadData!=null){
            return new ReqScanData<ExpressReceive>(oneCanLoadData.getOrgCode(),oneCanLoadData.getUserCode(),oneCanLoadData.getClientProgramRole(),getCanLoadData(oneCanLoadData.getUserCode(),50));
        }
        return null;
    }

    @Override
    protected AbstractDao<ExpressReceive, String> getDao() {
        return getDaoSession().getExpressReceiveDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return ExpressReceiveDao.Properties.ScanTime;
    }

    @Override
    public ExpressReceive getNewEntity() {
        return new ExpressReceive();
    }

    /**
     * An equipOptionId of "120" gives the prefix "扫描员:"; anything else, null included, gives
     * "业务员:". The user name follows, or nothing if it is empty, so a record with no name under
     * "110" yields just "业务员:".
     */
    @Override
    public String getUploadDescription(String equipOptionId, ExpressReceive expressReceive) {
        String strPre = "";
        if(TextUtils.equals(equipOptionId,getOrgSiteOpCode())){
            strPre = "扫描员:";
        }else{
            strPre = "业务员:";
        }
        String description = "";
        if(TextUtils.isEmpty(expressReceive.getUserName())){
            description = "";
        }else{
            description = expressReceive.getUserName();
        }
        return strPre+description;
    }


    /**
     * Throws on every call because this table carries two op codes; use getOrgSiteOpCode or
     * getBusinessOpCode instead.
     */
    public @Override
    String getOpCode() {
        throw new IllegalArgumentException("此表  OpCode 有2个！！！");
    }

    public String getOrgSiteOpCode() {
        return "120";//站点
    }

    public String getBusinessOpCode() {
        return "110";
    }

    @Override
    public String getOpDescription() {
        return "揽件";
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        ExpressReceive expressReceive = load(uuid);
        Map<String,String> map = new LinkedHashMap<>();
        if(expressReceive==null){
            return map;
        }
        map.put("运单编号",expressReceive.getWaybillNo());
        map.put("扫描类型",getOpDescription()+"扫描");
        map.put("扫描员",expressReceive.getUserName());
        // The express category row is added only when effectiveType is "8", so other records show
        // no such row.
        if(TextUtils.equals(expressReceive.getEffectiveType(),"8")){
            map.put("快件类别","生鲜件");
        }
        map.put("揽件员",expressReceive.getEmpName());
        // An empty or null weight shows ""; otherwise "kg" is appended, so "2.5" shows "2.5kg".
        map.put("物品重量",TextUtils.isEmpty(expressReceive.getInputWeight())?"":expressReceive.getInputWeight()+"kg");
        String goosType = "";
        // Goods type "0001" shows "货样", any other non-empty value shows "非货样", and an empty or
        // null value shows "".
        if(TextUtils.isEmpty(expressReceive.getGoodsType())){
            goosType = "";
        }else{
            if(TextUtils.equals(expressReceive.getGoodsType(),"0001")){
                goosType = "货样";
            }else{
                goosType = "非货样";
            }
        }
        map.put("物品类型",goosType);
        map.put("扫描时间",expressReceive.getOpTime());
        map.put("上传时间",expressReceive.getUploadTime());
        // Status "0", "1" and "2" map to not uploaded, success and failure; anything else, null
        // included, gives an empty label.
        String sendStatus = expressReceive.getSendStatus();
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
