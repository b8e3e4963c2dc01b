/*
 * Base for draft-list fragments: it gives them an upload check used before deleting a scan record,
 * and it requires each subclass to refresh its list by query type.
 */
package pda.cn.sto.sxz.ui.fragment;

import android.text.TextUtils;

import cn.jaldavo.scan.db.IScanDataEngine;

import com.jaldavo.common.base.StoFragment;

import java.lang.reflect.Field;

import pda.cn.sto.sxz.utils.Helper;

public abstract class BaseDraftFrg extends StoFragment {

    /**
     * 判断当前扫描数据是否已经上传
     */
    public boolean checkWayBillNoISUpload(IScanDataEngine scanDataEngine, String uuId) {
        try {
            Object scanData = scanDataEngine.load(uuId);
            if (scanData == null) {
                Helper.showSoundToast("没有该订单", false);
                return false;
            } else {
                // The record class is not known here, so its sendStatus field is read by
                // reflection; "1" blocks deletion, and any failure, such as a missing field or a
                // null value, also returns false.
                Field sendStatusFiled = scanData.getClass().getDeclaredField("sendStatus");
                sendStatusFiled.setAccessible(true);
                String sendStatus = sendStatusFiled.get(scanData).toString();
                if (TextUtils.equals(sendStatus, "1")) {
                    Helper.showSoundToast("该订单已上传，不能删除", false);
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 按查询类型刷新列表
     */
    public abstract void changeUpdateUi(int selectType);
}
