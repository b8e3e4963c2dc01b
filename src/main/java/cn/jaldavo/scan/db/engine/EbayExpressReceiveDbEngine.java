/*
 * Handles Ebay parcel receipt scan records. It stores batch upload failures and renders one record
 * as labelled rows. The failure overload stamps every record with the batch time, status "2" and
 * the shared failure tip, then saves the list in one greenDAO transaction. getScanDataInfo loads a
 * record by uuid. It formats the entered weight with a unit and turns the goods type code into a
 * sample or non-sample label before adding the timing and upload result rows.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.EbayExpressReceiveDao;
import cn.jaldavo.scan.db.table.EbayExpressReceive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * <p>ebay 收件
 */
public class EbayExpressReceiveDbEngine extends BaseScanDbEngine<EbayExpressReceive> {
    public EbayExpressReceiveDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<EbayExpressReceive> ebayExpressReceives, String loadTime) {
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<EbayExpressReceive> ebayExpressReceives, List<ErrorUploadData> errorUploadDatas, String loadTime) {
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<EbayExpressReceive> entities, String this_batch_time, String upload_failed_tip) {
        // Each record in the batch gets the same time, status "2" and failure tip, and updateInTx
        // writes them in one transaction.
        for (EbayExpressReceive entity : entities) {
            entity.setUploadTime(this_batch_time);
            entity.setSendStatus("2");
            entity.setErrorDescription(upload_failed_tip);
        }
        getDao().updateInTx(entities);
    }

    @Override
    public ReqScanData getReqScanData() {
        return null;
    }

    @Override
    protected AbstractDao<EbayExpressReceive, String> getDao() {
        return getDaoSession().getEbayExpressReceiveDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return EbayExpressReceiveDao.Properties.ScanTime;
    }

    @Override
    public EbayExpressReceive getNewEntity() {
        return new EbayExpressReceive();
    }

    @Override
    public String getUploadDescription(String opCode, EbayExpressReceive scanData) {
        return null;
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        EbayExpressReceive entity = load(uuid);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // An unknown uuid returns an empty map rather than null.
        if (entity == null) {
            return map;
        }
        map.put("运单编号", entity.getWaybillNo());
        map.put("扫描类型", getOpDescription() + "扫描");
        map.put("扫描员", entity.getUserName());
        map.put("收件员", entity.getEmpName());
        // Uses the entered weight: "0.8" becomes "0.8kg", while null or "" stays "".
        map.put("物品重量", TextUtils.isEmpty(entity.getInputWeight()) ? "" : entity.getInputWeight() + "kg");
        // An empty or null goods type shows as "". Only the exact code "0001" reads as 货样, and
        // every other non-empty code, such as "0002", reads as 非货样.
        if (TextUtils.isEmpty(entity.getGoodsType())) {
            map.put("物品类型", "");
        } else {
            map.put("物品类型", TextUtils.equals(entity.getGoodsType(), "0001") ? "货样" : "非货样");
        }
        map.put("扫描时间", entity.getOpTime());
        map.put("上传时间", entity.getUploadTime());
        String sendStatus = entity.getSendStatus();
        // Status "0", "1" and "2" map to not uploaded, uploaded and failed. Any other value,
        // including null, shows as empty.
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
        return "ebay_receive";
    }

    @Override
    public String getOpDescription() {
        return "Ebay收件";
    }
}
