/*
 * Reads balcony rows from the local greenDAO database through the shared base engine, which
 * reaches the balcony DAO via getDao. The only lookup filters on storehouse id and area type
 * together. This engine reports a fixed version of "0" and has an empty invalid-data purge.
 */
package cn.jaldavo.db.engine;

import android.text.TextUtils;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.BalconyDao;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.table.basedata.Balcony;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 站点阳台
 *
 */
public class BalconyDbEngine extends BaseCommonDbEngine<Balcony> {

    public BalconyDbEngine(DaoSession session) {
        super(session);
    }

    /**
     * Supplies the DAO that the base engine and every query here run against.
     */
    @Override
    protected AbstractDao<Balcony, String> getDao() {
        return session.getBalconyDao();
    }

    /**
     * 获取仓库下的阳台
     *
     * @param storehouseId
     * @return
     */
    public List<Balcony> getBalconyListBySiteCodeAndType(String storehouseId, String areaType) {
        List<Balcony> balconyList = new ArrayList<>();
        // A null or empty filter returns the fresh empty list without querying, so callers get an
        // empty list rather than null.
        if (TextUtils.isEmpty(storehouseId) || TextUtils.isEmpty(areaType)) {
            return balconyList;
        }
        balconyList.clear();
        // Conditions passed together to where are ANDed, so a row must match both the storehouse
        // id and the area type.
        balconyList.addAll(getDao().queryBuilder()
                .where(BalconyDao.Properties.StorehouseId.eq(storehouseId),
                        BalconyDao.Properties.AreaType.eq(areaType))
                .list());

        return balconyList;
    }

    /**
     * Always "0", unlike engines that read the highest VersionNo from their table.
     */
    @Override
    public String getMaxVersion() {
        return "0";
    }

    /**
     * Empty body, so no balcony rows are ever purged.
     */
    @Override
    public void deleteInvalidData() {
    }
}
