/*
 * Handles Ebay bag dispatch scan records: it stores upload failures for a batch and renders a
 * single record for display. The failure overload stamps every record with the batch time, status
 * "2" and the shared failure tip, then saves the list in one greenDAO transaction. getScanDataInfo
 * loads a record by uuid and lists the waybill, bag number, bag destination, next stop and timing
 * details in a fixed order.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.EbayBagSendDao;
import cn.jaldavo.scan.db.table.EbayBagSend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * <p>ebay 袋发件
 */
public class EbayBagSendDbEngine extends BaseScanDbEngine<EbayBagSend> {
    public EbayBagSendDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<EbayBagSend> ebayBagSends, String loadTime) {

    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<EbayBagSend> ebayBagSends, List<ErrorUploadData> errorUploadDatas, String loadTime) {

    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<EbayBagSend> entities, String this_batch_time, String upload_failed_tip) {
        // Every record in the batch gets the same time, status "2" and failure tip. updateInTx
        // then saves them together, so the batch's records are written in a single transaction.
        for (EbayBagSend entity : entities) {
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
    protected AbstractDao<EbayBagSend, String> getDao() {
        return getDaoSession().getEbayBagSendDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return EbayBagSendDao.Properties.ScanTime;
    }

    @Override
    public EbayBagSend getNewEntity() {
        return new EbayBagSend();
    }

    @Override
    public String getUploadDescription(String opCode, EbayBagSend scanData) {
        return null;
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        EbayBagSend entity = load(uuid);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // An unknown uuid returns an empty map rather than null.
        if (entity == null) {
            return map;
        }
        // Insertion order of the LinkedHashMap is the display order. The scan type row reads
        // "Ebay袋的发件扫描".
        map.put("运单号", entity.getWaybillNo());
        map.put("扫描类型", getOpDescription() + "扫描");
        map.put("扫描员", entity.getUserName());
        map.put("包号", entity.getContainerNo());
        map.put("包牌目的地", entity.getBagDesName());
        map.put("下一站", entity.getNextOrgName());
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
        return "ebay_bag_send";
    }

    @Override
    public String getOpDescription() {
        return "Ebay袋的发件";
    }
}
