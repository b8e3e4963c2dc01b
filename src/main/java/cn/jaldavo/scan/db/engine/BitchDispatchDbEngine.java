/*
 * Keeps batch-dispatch records (BitchDispatch) in greenDAO through BaseScanDbEngine. It shares the
 * send-status updates of the other engines but adds a separate sign-in status with three values.
 * The query helpers read that sign-in status: signed-in records, all of them or one page at a
 * time, or all the others, each sorted newest scan first. getScanDataInfo shows that sign-in
 * status rather than the upload result. getReqScanData and getUploadDescription both return null,
 * so no upload request or description comes from this engine.
 */
package cn.jaldavo.scan.db.engine;

import android.text.TextUtils;

import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.scan.db.dao.BitchDispatchDao;
import cn.jaldavo.scan.db.dao.DaoSession;
import cn.jaldavo.scan.db.table.BitchDispatch;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Description:
 * <p>
 * 批次派件
 */
public class BitchDispatchDbEngine extends BaseScanDbEngine<BitchDispatch> {
    /**
     * 未完成装车
     */
    public static final String BITCH_STATUS_NO_LOAD_CAR = "0";
    /**
     * 完成装车未签收
     */
    public static final String BITCH_STATUS_NO_SIGN_IN = "1";
    /**
     * 签收成功
     */
    public static final String BITCH_STATUS_SUCCESS_SIGN_IN = "2";

    public BitchDispatchDbEngine(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<BitchDispatch> waitLoadDatas, String uploadTime) {
        for (BitchDispatch item : waitLoadDatas) {
            item.setSendStatus("1");
            item.setUploadTime(uploadTime);
        }
        getDao().updateInTx(waitLoadDatas);
    }

    @Override
    public void updateScanDataStatusAndLoadTime(List<BitchDispatch> waitLoadDatas, List<ErrorUploadData> failDatas, String uploadTime) {
        for (BitchDispatch item : waitLoadDatas) {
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
    public void updateScanDataStatusAndLoadTime(List<BitchDispatch> waitLoadDatas, String uploadTime, String errorDescription) {
        for (BitchDispatch item : waitLoadDatas) {
            item.setUploadTime(uploadTime);
            item.setSendStatus("2");
            item.setErrorDescription(errorDescription);
        }
        getDao().updateInTx(waitLoadDatas);
    }

    @Override
    protected AbstractDao<BitchDispatch, String> getDao() {
        return getDaoSession().getBitchDispatchDao();
    }

    @Override
    protected Property getScanTimeProperty() {
        return BitchDispatchDao.Properties.ScanTime;
    }

    @Override
    public BitchDispatch getNewEntity() {
        return new BitchDispatch();
    }

    @Override
    public Map<String, String> getScanDataInfo(String uuid) {
        // An unknown uuid gives an empty map; the rows otherwise keep the put order.
        BitchDispatch bitchDispatch = load(uuid);
        Map<String, String> infoMap = new LinkedHashMap<>();
        if (bitchDispatch == null) {
            return infoMap;
        }
        infoMap.put("车牌号", bitchDispatch.getCarNo());
        infoMap.put("扫描类型", getOpDescription() + "扫描");
        infoMap.put("扫描员", bitchDispatch.getUserName());
        infoMap.put("包号数量", bitchDispatch.getBagNos());
        infoMap.put("扫描时间", bitchDispatch.getOpTime());
        infoMap.put("上传时间", bitchDispatch.getUploadTime());
        // The last row is the sign-in status label, not the send status; e.g. "1" shows the
        // loaded-but-unsigned label.
        infoMap.put("签收结果", getStatusDescription(bitchDispatch.getBitchStatus()));
        return infoMap;
    }

    /**
     * Compares against the three status constants; null or any other value falls through to an
     * empty string.
     */
    public String getStatusDescription(String status) {
        String describe = "";
        if (TextUtils.equals(status, BITCH_STATUS_NO_LOAD_CAR)) {
            describe = "未完成装车";
        } else if (TextUtils.equals(status, BITCH_STATUS_NO_SIGN_IN)) {
            describe = "完成装车未签收";
        } else if (TextUtils.equals(status, BITCH_STATUS_SUCCESS_SIGN_IN)) {
            describe = "签收成功";
        }
        return describe;
    }

    /**
     * All records with sign-in status "2", newest ScanTime first, with no limit.
     */
    public List<BitchDispatch> getSuccessData() {
        return getDao().queryBuilder()
                .where(BitchDispatchDao.Properties.BitchStatus.eq(BITCH_STATUS_SUCCESS_SIGN_IN))
                .orderDesc(BitchDispatchDao.Properties.ScanTime).list();
    }

    /**
     * Page numbers start at 0: page 2 with pageSize 20 gives offset 40, so rows 41 to 60 of the
     * signed-in list.
     */
    public List<BitchDispatch> querySuccessDataByPage(int page, int pageSize) {
        return getDao().queryBuilder()
                .where(BitchDispatchDao.Properties.BitchStatus.eq(BITCH_STATUS_SUCCESS_SIGN_IN))
                .offset(page * pageSize).orderDesc(BitchDispatchDao.Properties.ScanTime)
                .limit(pageSize).list();
    }

    /**
     * notEq is a SQL comparison, so rows whose status is NULL are left out along with those signed
     * in.
     */
    public List<BitchDispatch> getNoSuccessData() {
        return getDao().queryBuilder()
                .where(BitchDispatchDao.Properties.BitchStatus.notEq(BITCH_STATUS_SUCCESS_SIGN_IN))
                .orderDesc(BitchDispatchDao.Properties.ScanTime).list();
    }

    @Override
    public String getOpCode() {
        return "p_c_p_j";
    }

    @Override
    public String getOpDescription() {
        return "批次派件";
    }

    @Override
    public ReqScanData getReqScanData() {
        // Always null, so this engine never supplies a batch for the shared upload path.
        return null;
    }

    @Override
    public String getUploadDescription(String description, BitchDispatch bitchDispatch) {
        return null;
    }
}
