/*
 * Engine for waybill records that keeps the base behaviour except for insertion. Each incoming
 * record gets a fresh random UUID as its id, and the whole list is inserted in one transaction, so
 * a batch adds new rows instead of replacing existing ones. The caller's objects are changed in
 * place, and any id they carried is discarded.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.table.basedata.WaybillRecord;

import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;

public class WaybillRecordDbEngine extends BaseCommonDbEngine<WaybillRecord> {
    public WaybillRecordDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<WaybillRecord, String> getDao() {
        return session.getWaybillRecordDao();
    }

    @Override
    public void deleteInvalidData() {

    }

    @Override
    public String getMaxVersion() {
        return "0";
    }

    @Override
    public void insertOrReplace(List<WaybillRecord> entity) {
        for(WaybillRecord waybillRecord : entity){
            waybillRecord.setId(UUID.randomUUID().toString());
        }
        getDao().insertInTx(entity);
    }
}
