/*
 * Reads warehouse rows for a site from the local database through the base engine, which reaches
 * the House DAO via getDao. The single lookup filters by site code. Versioning is fixed at "0",
 * and the invalid-data purge is empty.
 */
package cn.jaldavo.db.engine;

import android.text.TextUtils;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.HouseDao;
import cn.jaldavo.db.table.basedata.House;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 站点仓库
 *
 */
public class HouseDbEngine extends BaseCommonDbEngine<House> {

    public HouseDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<House, String> getDao() {
        return session.getHouseDao();
    }

    /**
     * 获取站点下的仓库
     *
     * @param siteCode
     * @return
     */
    public List<House> getHouseListBySiteCode(String siteCode) {
        List<House> houseList = new ArrayList<>();
        // A null or empty site code returns an empty list without querying.
        if (TextUtils.isEmpty(siteCode)) {
            return houseList;
        }
        houseList.clear();
        // Returns all warehouses whose SiteCode equals siteCode exactly.
        houseList.addAll(getDao().queryBuilder()
                .where(HouseDao.Properties.SiteCode.eq(siteCode))
                .list());

        return houseList;
    }

    /**
     * Always "0"; no version is read from the table.
     */
    @Override
    public String getMaxVersion() {
        return "0";
    }

    /**
     * Empty body, so nothing is purged.
     */
    @Override
    public void deleteInvalidData() {
    }
}
