/*
 * Looks up database engine instances by class from the common or the scan database manager, both
 * opened for the application instance, so callers need no Context.
 */
package cn.jaldavo.sxz.core.utils;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.CommonDbManager;
import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.ScanDbManager;
import cn.jaldavo.sxz.core.BaseApplication;

/**
 * @desc 封装DbEngine和DbManager，方便调用
 */
public class DbEngineUtils {

    public static <T extends BaseCommonDbEngine> T getCommonDbEngine(Class<T> clazz){
        return CommonDbManager.getInstance(BaseApplication.getAppInstance()).getDbEngine(clazz);
    }

    public static <T extends BaseScanDbEngine> T getScanDbEngine(Class<T> clazz){
        return ScanDbManager.getInstance(BaseApplication.getAppInstance()).getDbEngine(clazz);
    }
}
