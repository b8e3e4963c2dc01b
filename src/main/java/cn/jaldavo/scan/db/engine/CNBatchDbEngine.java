/*
 * Keeps batch-handover scans (CNBatch) in greenDAO through BaseScanDbEngine. Its send-status
 * updates and getReqScanData follow the same pattern as the other engines. getScanDataInfo adds
 * rows that depend on the record: an item-category row only for effective type "8", a weight row
 * with a kg suffix, and a goods-type row. commonQuery is a paged search whose filters are each
 * applied only when their argument is set.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.CNBatchDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.CNBatch;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Description:
 * <p>
 * 菜鸟批次交接信息
 */
public class CNBatchDbEngine extends BaseScanDbEngine<CNBatch> {

    public CNBatchDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CNBatch> waitLoadDatas, String uploadTime) {
        for (CNBatch item : waitLoadDatas) {
            item.setSendStatus("1");
            item.setUploadTime(uploadTime);
        }
        getDao().updateInTx(waitLoadDatas);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<CNBatch> waitLoadDatas, List<ErrorUploadData> failDatas, String uploadTime) {
        for (CNBatch item : waitLoadDatas) {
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
    public void updateScanDataStatusAndLoadTime(List<CNBatch> waitLoadDatas, String uploadTime, String errorDescription) {
        for (CNBatch item : waitLoadDatas) {
            item.setUploadTime(uploadTime);
            item.setSendStatus("2");
            item.setErrorDescription(errorDescription);
        }
        getDao().updateInTx(waitLoadDatas);
    }

    @Override
    public ReqScanData getReqScanData() {
        // Null means no record was found; otherwise org, user and role come from this record, with
        // 50 passed alongside its user code.
        CNBatch cnBatch = getOneCanLoadData();
        if (cnBatch != null) {
            return new ReqScanData(
                    cnBatch.getOrgCode(),
                    cnBatch.getUserCode(),
                    cnBatch.getClientProgramRole(),
                    getCanLoadData(cnBatch.getUserCode(), 50));
        }
        return null;
    }

    @Override
    protected AbstractDao<CNBatch, String> getDao() {
        return getDaoSession().getCNBatchDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return CNBatchDao.Properties.ScanTime;
    }

    @Override
    public CNBatch getNewEntity() {
        return new CNBatch();
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        CNBatch cnBatch = load(uuid);
        Map<String, String> infoMap = new LinkedHashMap<>();
        if (cnBatch == null) {
            return infoMap;
        }
        infoMap.put("运单编号", cnBatch.getWaybillNo());
        infoMap.put("扫描类型", getOpDescription() + "扫描");
        infoMap.put("扫描员", cnBatch.getUserName());
        // Only type "8" adds the category row; for any other value the row is absent rather than
        // empty.
        if (TextUtils.equals(cnBatch.getEffectiveType(), "8")) {
            infoMap.put("快件类别", "生鲜件");
        }
        infoMap.put("揽件员", cnBatch.getEmpName());
        String inputWeight = cnBatch.getInputWeight();
        // Empty or null weight shows as an empty string; otherwise the unit is appended, e.g.
        // "1.5" becomes "1.5kg".
        if (TextUtils.isEmpty(inputWeight)) {
            inputWeight = "";
        } else {
            inputWeight = inputWeight + "kg";
        }
        infoMap.put("物品重量", inputWeight);
        // An empty goods type gives an empty value; "0001" gives the sample label, and any other
        // code gives the non-sample label.
        if (TextUtils.isEmpty(cnBatch.getGoodsType())) {
            infoMap.put("物品类型", "");
        } else {
            if (TextUtils.equals(cnBatch.getGoodsType(), "0001")) {
                infoMap.put("物品类型", "货样");
            } else {
                infoMap.put("物品类型", "非货样");
            }
        }
        infoMap.put("扫描时间", cnBatch.getOpTime());
        infoMap.put("上传时间", cnBatch.getUploadTime());
        String sendStatus = cnBatch.getSendStatus();
        // Unknown or null send status gives an empty result label.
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

    /**
     * Every where call adds an AND condition, so each non-empty filter narrows the result;
     * pageIndex starts at 0 and the offset is pageIndex * pageSize.
     */
    public List<CNBatch> commonQuery(String userCode, String conditionString, String searchKey, String waybillNo, int pageIndex, int pageSize, long startTime, long endTime) {
        QueryBuilder<CNBatch> queryBuilder = getDao().queryBuilder();
        if (!TextUtils.isEmpty(userCode)) {
            queryBuilder.where(new WhereCondition.StringCondition("USER_CODE = ?", userCode));
        }
        // The range is applied only when startTime is non-zero and endTime is later. The lower
        // bound is exclusive and the upper inclusive: start 1000, end 2000 keeps 2000 but not
        // 1000.
        if (startTime != 0 && endTime > startTime) {
            queryBuilder.where(
                    new WhereCondition.StringCondition("SCAN_TIME > '" + startTime + "'")
                    , new WhereCondition.StringCondition("SCAN_TIME <= '" + endTime + "'")
            );
        }
        // conditionString is placed into the SQL text as given, so it must already be a valid IN
        // list such as '0','2'.
        if (!TextUtils.isEmpty(conditionString)) {
            queryBuilder.where(
                    new WhereCondition.StringCondition("SEND_STATUS IN (" + conditionString + ")")
            );
        }
        // One key matches a substring of either the waybill number or the batch number; whereOr
        // adds this pair as one OR group, ANDed with the other filters.
        if (!TextUtils.isEmpty(waybillNo)) {
            queryBuilder.whereOr(
                    new WhereCondition.StringCondition("WAYBILL_NO like ?", "%" + waybillNo + "%"),
                    new WhereCondition.StringCondition("BATCH_NO like ?", "%" + waybillNo + "%")
            );
        }
        if (!TextUtils.isEmpty(searchKey)) {
            queryBuilder.where(
                    new WhereCondition.StringCondition("WAREHOUSE_CODE = ?", searchKey)//区域要提出来作为一个独立的and,不能放在whereOr里边！
            );
        }
        // Results are newest scan first; greenDAO needs the limit set alongside the offset.
        return queryBuilder.orderDesc(getScanTimeProperty()).offset(pageIndex * pageSize).limit(pageSize).list();
    }

    @Override
    public String getOpCode() {
        return "120";
    }

    @Override
    public String getOpDescription() {
        return "菜鸟批次交接";
    }

    @Override
    public String getUploadDescription(String description, CNBatch data) {
        // Returns an empty string, not null, whatever the arguments.
        return "";
    }
}
