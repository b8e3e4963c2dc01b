/*
 * Builds the scan-function tiles shown on the home page for a user role, and stores the chosen
 * list in the "SP_User_Main_Pager" preferences under a key made of the role plus "_V23".
 * getNetAllScan assembles the full catalogue, filtered by Helper.isBitTrue flags and by the stored
 * network number. getMainPagerList returns the stored list for the role if one exists; otherwise
 * it derives a default from the catalogue by role, saves it and returns it. getMainPagerOtherList
 * is the catalogue minus the home list. getUploadAndDragList expands the home list into op-code
 * entries for the upload and draft screens.
 */
package pda.cn.sto.sxz.utils;

import android.text.TextUtils;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.google.gson.reflect.TypeToken;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.MainPagerBean;

public class MainPagerUtil {

    /**
     * Part of the storage key, for example role "1" reads "1_V23"; a different value would ignore
     * every stored list and rebuild the defaults.
     */
    private static final int version = 23;

    /**
     * The order of the add calls is the display order. The network number falls back to "000000"
     * when none is stored.
     */
    private static List<MainPagerBean> getNetAllScan(String role) {
        String netNum = SPUtils.getInstance(SxzPdaApp.getAppInstance(), "SP_PdaUtil").getString("pda_netNum", "000000");
        List<MainPagerBean> netMainPagerList = new ArrayList<>();

        // 揽件
        netMainPagerList.add(new MainPagerBean("揽件", "pda_scan_collect_orange", "120", true));
        // 发件
        netMainPagerList.add(new MainPagerBean("发件", "pda_scan_out_orange", "210", true));
        // 到件
        if (!Helper.isBitTrue(46)) {
            // The arrival tile is added only when flag 46 is not set.
            netMainPagerList.add(new MainPagerBean("到件", "pda_scan_arrive_orange", "520", true));
        }
        // 派件
        netMainPagerList.add(new MainPagerBean("派件", "pda_scan_dispatch_orange", "710", true));
        // 签收
        netMainPagerList.add(new MainPagerBean("签收", "pda_sign_orange", "795", true));
        // 预售件
        netMainPagerList.add(new MainPagerBean("预售件", "pda_scan_intercept", null, true));
        // 问题件
        netMainPagerList.add(new MainPagerBean("问题件", "pda_question_orange", "410", true));
        // 环保袋
        netMainPagerList.add(new MainPagerBean("环保袋", "pda_rfid_orange", null, true));
        // The two transfer tiles depend on flags 16 and 19; getMainPagerList also strips them from
        // stored lists when the flags are off.
        if (Helper.isBitTrue(16)) {
            // 转邮
            netMainPagerList.add(new MainPagerBean("转邮", "pda_scan_ems", "215", true));
        }
        if (Helper.isBitTrue(19)) {
            // 同行转寄
            netMainPagerList.add(new MainPagerBean("同行转寄", "pda_scan_ems", "216", true));
        }
        // 建包
        netMainPagerList.add(new MainPagerBean("建包", "pda_scan_pack", "221", true));
        // 发包
        netMainPagerList.add(new MainPagerBean("发包", "pda_scan_pack_out_orange", "310", TextUtils.equals(role, "3")));
        // 到包
        netMainPagerList.add(new MainPagerBean("到包", "pda_scan_pack_arrive_orange", "330", TextUtils.equals(role, "3")));
        // 车辆操作
        netMainPagerList.add(new MainPagerBean("车辆操作", "pda_car_orange", null, true));
        // 批次派件
        netMainPagerList.add(new MainPagerBean("批次派件", "pda_batch_dispatch", null, true));
        // 批次预报
        if (BATCH_REPORT_NET_NUM.contains(netNum)) {
            // The check is a substring test on the comma-separated BATCH_REPORT_NET_NUM string,
            // not a lookup in a set.
            netMainPagerList.add(new MainPagerBean("批次预报", "pda_batch_dispatch", null, true));
        }
        // 拦截件
        netMainPagerList.add(new MainPagerBean("拦截件", "pda_scan_intercept", null, true));
        // Tiles with a null op code, like this one, are skipped by the first branch of
        // getUploadAndDragList.
        netMainPagerList.add(new MainPagerBean("上传记录", "pda_upload_orange", null, true));
        netMainPagerList.add(new MainPagerBean("草稿箱", "pda_drafts_orange", null, true));
        netMainPagerList.add(new MainPagerBean("快件查询", "pda_query_track_list", null, true));
        // 清关揽件
        netMainPagerList.add(new MainPagerBean("清关揽件", "pda_clearance_orange", "q_g_l_j", true));
        // 口岸揽件
        if ("900000,362260".contains(netNum)) {
            // A substring test against a literal comma-separated list of network numbers.
            netMainPagerList.add(new MainPagerBean("口岸揽件", "pda_customs_orange", "k_a_l_j", true));
        }
        // 包封签
        netMainPagerList.add(new MainPagerBean("包封签", "pda_sealonbag", "222", true));
        // 仓交接
        netMainPagerList.add(new MainPagerBean("仓交接", "pda_warehouse_handover", null, true));
        // 自动分拣机
        netMainPagerList.add(new MainPagerBean("自动分拣", "pda_autosortor", null, true));
        // 仓批量装包
        netMainPagerList.add(new MainPagerBean("仓批量装包", "pda_scan_pack", null, true));
        // 电子包牌
        if (Helper.isBitTrue(37))
            netMainPagerList.add(new MainPagerBean("电子包牌", "pda_scan_collect_orange", null, true));

        return netMainPagerList;
    }

    /**
     * A stored list is returned as it is, so tiles added to getNetAllScan later do not show up for
     * a role that already has a saved list.
     */
    public static List<MainPagerBean> getMainPagerList(String role) {
        List<MainPagerBean> mainPagerList = new ArrayList<>();
        String data = SPUtils.getInstance(SxzPdaApp.getAppInstance(), "SP_User_Main_Pager").getString(role + "_V" + version);
        if (!TextUtils.isEmpty(data)) {
            mainPagerList = GsonUtils.fromJson(data, new TypeToken<List<MainPagerBean>>() {
            }.getType());
            if (mainPagerList != null && !mainPagerList.isEmpty()) {
                // 对转邮件作处理，是否还开启该功能，如果没有，需要删除
                if (!Helper.isBitTrue(16)) {
                    // Removal only works if MainPagerBean.equals matches this bean, which is built
                    // with a null op code, against the stored entry.
                    mainPagerList.remove(new MainPagerBean("转邮", "pda_scan_ems", null, true));
                }
                if (!Helper.isBitTrue(19)) {
                    mainPagerList.remove(new MainPagerBean("同行转寄", "pda_scan_ems", null, true));
                }
            }
            return mainPagerList;
        }

        // Default rules: op codes 120, 710, 795 and q_g_l_j go only to roles "0" and "1"; 310 and
        // 330 go only to role "3"; the presale tile goes only to roles "2" and "3"; the
        // batch-dispatch tile is never added; everything else is always added. For example, role
        // "3" gets send and package send, but not collect.
        List<MainPagerBean> netAllScan = getNetAllScan(role);
        for (MainPagerBean netScan : netAllScan) {
            String opCode = netScan.getOpCode();
            String name = netScan.getScanName();
            // 初始化主页的功能
            if (TextUtils.equals(opCode, "120")
                    || TextUtils.equals(opCode, "710") || TextUtils.equals(opCode, "795")
                    || TextUtils.equals(opCode, "q_g_l_j")) {
                if (TextUtils.equals(role, "0") || TextUtils.equals(role, "1")) {
                    mainPagerList.add(netScan);
                }
            } else if (TextUtils.equals(opCode, "310")
                    || TextUtils.equals(opCode, "330")) {
                if (TextUtils.equals(role, "3")) {
                    mainPagerList.add(netScan);
                }
            } else if (TextUtils.equals(name, "预售件")) {
                if (TextUtils.equals(role, "2") || TextUtils.equals(role, "3")) {
                    mainPagerList.add(netScan);
                }
            } else if (!TextUtils.equals(name, "批次派件")) {
                mainPagerList.add(netScan);
            }
        }
        // Saving here means the next call takes the stored-list branch.
        saveMainPagerList(role, mainPagerList);
        return mainPagerList;
    }

    public static List<MainPagerBean> getMainPagerOtherList(String role) {
        List<MainPagerBean> allList = getNetAllScan(role);
        // removeAll depends on MainPagerBean.equals to match tiles in the catalogue with those in
        // the home list.
        allList.removeAll(getMainPagerList(role));
        return allList;
    }

    public static List<MainPagerBean> getUploadAndDragList(String role, boolean isUpload) {
        // Used only for the customs-collect check in draft mode.
        User user = LoginUserManager.getInstance().getUser();
        List<MainPagerBean> list = new ArrayList<>();
        List<MainPagerBean> mainPagerList = getMainPagerList(role);
        for (MainPagerBean mainPagerBean : mainPagerList) {
            if (mainPagerBean.isOpen() && !TextUtils.isEmpty(mainPagerBean.getOpCode())) {
                if (isUpload) {
                    list.add(mainPagerBean);
                } else {
                    // In draft mode, customs collect is kept only when the user's company code
                    // appears in the literal list; in upload mode it is always kept.
                    if (TextUtils.equals(mainPagerBean.getOpCode(), "k_a_l_j")) {
                        String companyCode = user.getCompanyCode();
                        if (!TextUtils.isEmpty(companyCode) && "900000,362260".contains(companyCode)) {
                            list.add(mainPagerBean);
                        }
                    } else {
                        list.add(mainPagerBean);
                    }
                }
            } else if (mainPagerBean.isOpen() && TextUtils.equals(mainPagerBean.getScanName(), "车辆操作")) {
                // The vehicle tile has no op code of its own, so it expands into four operation
                // entries: 231, 512, 513 and 511.
                list.add(new MainPagerBean("装车", null, "231", true));
                list.add(new MainPagerBean("锁车", null, "512", true));
                list.add(new MainPagerBean("解锁", null, "513", true));
                list.add(new MainPagerBean("卸车", null, "511", true));
            } else if (mainPagerBean.isOpen() && TextUtils.equals(mainPagerBean.getScanName(), "预售件")) {
                list.add(new MainPagerBean("入库", null, "440", true));
                list.add(new MainPagerBean("出库", null, "450", true));
            }

            // This is a separate if rather than an else branch, so an open dispatch tile yields
            // both its own 710 entry and an extra 720 entry.
            if (mainPagerBean.isOpen() && TextUtils.equals(mainPagerBean.getOpCode(), "710")) {
                list.add(new MainPagerBean("批次交接", null, "720", true));
            }
        }
        // The eBay entry is added only for the upload list, while 340 is appended to both lists.
        if (isUpload)
            list.add(new MainPagerBean("eBay订单", null, null, true));
        list.add(new MainPagerBean("交叉带集包", null, "340", true));
        return list;
    }

    /**
     * 开放批次预报的网点编码
     */
    private static final String BATCH_REPORT_NET_NUM = "000242,000287,000077,000240,900000";

    public static String[] getEbayUploadTitle() {
        // Builds a new array on each call.
        return new String[]{"ebay_receive", "ebay_bag_send", "ebay_issue"};
    }

    public static void saveMainPagerList(String role, List<MainPagerBean> mainPagerList) {
        // Overwrites whatever list was stored for this role under the current version key.
        SPUtils.getInstance(SxzPdaApp.getAppInstance(), "SP_User_Main_Pager").put(role + "_V" + version, GsonUtils.toJson(mainPagerList));
    }
}
