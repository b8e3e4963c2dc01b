/*
 * Manages Ebay problem-parcel scan records. It records batch upload failures, supplies each
 * record's issue text as its upload description, and renders a record for display. The failure
 * overload writes status "2", the batch time and the failure tip to every record and saves the
 * list in one greenDAO transaction. getScanDataInfo looks a record up by uuid and emits labelled
 * rows in a fixed order. This includes the issue detail, so a maintainer adding fields must keep
 * that order in mind.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.dao.EbayExpressIssueDao;
import cn.jaldavo.scan.db.table.EbayExpressIssue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * <p>ebay问题件
 */
public class EbayExpressIssueDbEngine extends BaseScanDbEngine<EbayExpressIssue> {
    public EbayExpressIssueDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<EbayExpressIssue> ebayExpressIssues, String loadTime) {
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<EbayExpressIssue> ebayExpressIssues, List<ErrorUploadData> errorUploadDatas, String loadTime) {
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<EbayExpressIssue> entities, String this_batch_time, String upload_failed_tip) {
        // All records share the batch time, status "2" and the failure tip, and are updated
        // together in one transaction.
        for (EbayExpressIssue entity : entities) {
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
    protected AbstractDao<EbayExpressIssue, String> getDao() {
        return getDaoSession().getEbayExpressIssueDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return EbayExpressIssueDao.Properties.ScanTime;
    }

    @Override
    public EbayExpressIssue getNewEntity() {
        return new EbayExpressIssue();
    }

    @Override
    public String getUploadDescription(String opCode, EbayExpressIssue scanData) {
        // Normalises a missing issue text to "", so callers get a non-null description. Null and
        // "" both return "", and any other text is returned unchanged.
        if (TextUtils.isEmpty(scanData.getIssueDescription())) {
            return "";
        }
        return scanData.getIssueDescription();
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        EbayExpressIssue entity = load(uuid);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // A missing record yields an empty map, not null.
        if (entity == null) {
            return map;
        }
        map.put("运单编号", entity.getWaybillNo());
        map.put("扫描类型", getOpDescription() + "扫描");
        map.put("扫描员", entity.getUserName());
        // The issue detail is put as stored, so a null description becomes a null value in the map
        // rather than "".
        map.put("问题详情", entity.getIssueDescription());
        map.put("扫描时间", entity.getOpTime());
        map.put("上传时间", entity.getUploadTime());
        String sendStatus = entity.getSendStatus();
        // The status code becomes its label; an unrecognised or null code shows as empty.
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
        return "ebay_issue";
    }

    @Override
    public String getOpDescription() {
        return "Ebay问题件";
    }
}
