/*
 * Groups the event keys sent with analytics events into nested interfaces, one per screen or area:
 * login, login settings, admin, settings, home functions, sidebar, drafts and upload records.
 * Every field in an interface is implicitly public static final, so callers read them as constants
 * such as PdaAnalytics.MainAct.collect. Most keys in a group share one prefix. A control inside a
 * feature extends the feature's key with a further suffix, as collectBtnUpdate does with collect.
 * PdaScanBtnUpdateAnalytics maps scan operation codes to the update-button keys in MainAct.
 */
package pda.cn.sto.sxz.analytics;

/**
 * 区分事件的来源（点击、PDA物理按键、系统按键）参考埋点规则表，参考PdaScanBtnUpdateAnalytics
 */
public interface PdaAnalytics {
    interface Login{
        //登录
        String Login = "w1_pu_001";
    }
    /**
     * LoginSetting.revert and Admin.revert share a field name but hold different keys, so they are
     * told apart only by their interface name.
     */
    interface LoginSetting{
        //登录页-蓝牙设置按钮
        String bluetooth = "w1_pu_002";
        //pda编号设置
        String pdaNum="w1_pu_003";
        //登录页-恢复出厂设置
        String revert = "w1_pu_004";
    }
    /**
     * The w1_pu numbering runs as one sequence: 001 in Login, 002 to 004 in LoginSetting, 005 to
     * 011 here and 012 to 020 in Setting.
     */
    interface Admin{
        String record = "w1_pu_005";
        String sysSetting = "w1_pu_006";
        //网点范围
        String netNum = "w1_pu_007";
        String GPS = "w1_pu_008";
        String wayBill = "w1_pu_009";
        String revertFactory = "w1_pu_010";
        String revert = "w1_pu_011";
    }
    interface Setting{
        //设置-显示按钮
        String dispaly = "w1_pu_012";
        //设置-WLAN按钮
        String Wlan = "w1_pu_013";
        //设置-蓝牙按钮
        String bluetooth = "w1_pu_014";
        //设置-声音按钮
        String voice = "w1_pu_015";
        //设置-关闭连扫按钮
        String continueScan = "w1_pu_016";
        //设置-上传按钮
        String upload = "w1_pu_017";
        String signName = "w1_pu_018";
        //设置-更新按钮
        String update = "w1_pu_019";
        //设置-应用信息按钮
        String info = "w1_pu_020";


    }
    /**
     * Sub-keys take their parent's key plus a suffix. For example, arriveBtnUpdate is arrive
     * (w1_ho_003) plus _001. Several keys outside the w1_ho scheme also live here: plain names,
     * w1_si_003 and w2- keys.
     */
    interface MainAct{
        //揽件
        String collect = "w1_ho_001";
        //揽件-更新按钮
        String collectBtnUpdate = "w1_ho_001_005";
        /**
         * salespersonCollect through realNameHint extend collect (w1_ho_001) with suffixes 001 to
         * 004, and collectBtnUpdate takes 005. PdaScanBtnUpdateAnalytics returns collectBtnUpdate
         * for op codes 110 and 120.
         */
        String salespersonCollect="w1_ho_001_001";
        String netCollect="w1_ho_001_002";
        String noNetHint="w1_ho_001_003";
        String realNameHint="w1_ho_001_004";
        //发件-基础功能
        String send = "w1_ho_002";
        //发件-更新按钮
        String sendBtnUpdate = "w1_ho_002_001";
        //寄件扫描
        String collectSend = "w1_ho_002_002";
        //发件扫描
        String arriveSend = "w1_ho_002_003";

        //到件
        String arrive = "w1_ho_003";
        //到件-更新按钮
        String arriveBtnUpdate = "w1_ho_003_001";
        /**
         * arriveBag has its own key, w1_ho_007, and arriveBagBtnUpdate extends it.
         * PdaScanBtnUpdateAnalytics returns arriveBagBtnUpdate for op code 330.
         */
        String arriveBag = "w1_ho_007";
        /**
         * bagArrive is a plain name rather than a w1_ho key, so it does not share the arriveBag
         * prefix.
         */
        String bagArrive = "bag_arrive";
        String arriveBagBtnUpdate = "w1_ho_007_001";
        //分拣
        String dispatch = "w1_ho_004";
        //分拣-更新按钮
        String dispatchBtnUpdate = "w1_ho_004_002";
        /**
         * dispatchScan takes suffix 001 of dispatch, while the dispatch update button takes 002.
         */
        String dispatchScan = "w1_ho_004_001";
        //集包发件
        String loadBagSend = "w1_ho_005";
        /**
         * Returned by PdaScanBtnUpdateAnalytics for both op codes 221 and 321.
         */
        String loadBagSendBtnUpdate = "w1_ho_005_001";
        //发包
        String sendBag = "w1_ho_006";
        String sendBagBtnUpdate = "w1_ho_006_001";
        //派件
        String issue = "w1_ho_008";
        //派件-更新按钮
        String issueBtnUpdate = "w1_ho_008_001";
        /**
         * scanPreIn, scanPreOut and scanPreOutAssemble use their own names as keys, with no w1_ho
         * number.
         */
        String scanPreIn= "scanPreIn" ;
        String scanPreOut="scanPreOut";
        String scanPreOutAssemble="scanPreOutAssemble";
        //配装/卸车
        String loadCarSend = "w1_ho_010";
        //配装/卸车-更新按钮
        String loadCarSendBtnUpdate = "w1_ho_010_001";
        //锁车
        String lockCar = "w1_ho_021";
        //锁车-更新按钮
        String lockCarBtnUpdate = "w1_ho_021_001";
        //解锁
        String unLockCar = "w1_ho_022";
        //解锁-更新按钮
        String unLockCarBtnUpdate = "w1_ho_022_001";
        //卸车
        String unLoudCar = "w1_ho_023";
        //卸车-更新按钮
        String unLoudCarBtnUpdate = "w1_ho_023_001";
        //签收
        String sign = "w1_ho_019";
        //签收-更新按钮
        String signBtnUpdate = "w1_ho_019_003";
        //批量交接
        String batchHandOver = "w1_ho_004_003";
        //批量交接-关联单号
        String dispatchBatchHandOver = "w1_ho_004_004";
        //批量交接-查询运单
        String batchHandOverDetail = "w1_ho_004_005";
        //批量更新
        String batchHandOverUpdate = "w1_ho_004_006";
        //区域分拣
        String dispatch_area = "w1_ho_004_area";
        //草稿
        String drafts = "w1_ho_014";
        //运单范围查询
        String rangeQuery = "w1_ho_016";
        //报关
        String customs = "w1_ho_017";
        //更新按钮
        String customsBtnUpdate = "w1_ho_017_001";
        //港口操作
        String port = "w1_ho_018";
        //上传记录
        String uploadRecord = "w1_ho_013";
        String deleteWrongScan ="w1_ho_015";
        String carOperate="w1_ho_009";
        String loadCarAndCollect="loadCarAndCollect";
        //拦截
        String intercept = "w1_si_003";
        /**
         * The intercept history and pop-up keys use hyphens and a w2 prefix instead of the
         * underscore w1_ scheme.
         */
        String interceptHistory = "w2-stop-record";
        //拦截件PDA扫描提示框
        String interceptScanPop = "w2-stopPop";
        //更新
        String interceptScanPopBtnUpdate = "w2-stopPop-opt1";
        //关闭
        String interceptScanPopBtnCancel = "w2-stopPop-opt2";
        //扫描签收单
        String transTrade = "transTrade";
        /**
         * PdaScanBtnUpdateAnalytics returns this key for op code 216, in the slot where other
         * codes get an update-button key.
         */
        String btnTransTradeUpload = "btnTransTradeUpload";//上传按钮位置
        //没有到件的重复到件按钮提示
        String noArriveHint="w1_ho_019_002";
        String addPic="w1_ho_019_001";
        //签收弹窗-取件码确认
        String signDSSure = "sign_ds_sure";
        //签收弹窗-取件码关闭
        String signDSCancel = "sign_ds_cancel";
        //签收弹窗-验证码确认
        String signDFSure = "sign_df_sure";
        //签收弹窗-验证码关闭
        String signDFCancel = "sign_df_cancel";
        //回单
        String scanReturn = "w1_ho_024";
        //回单更新按钮
        String scanReturnUpdateBtn = "w1_ho_024_001";
    }


    /**
     * w1_si_003 is absent from this sequence because MainAct.intercept holds that value.
     */
    interface Sidebar{
        String phone = "w1_si_001";
        String msg = "w1_si_002";

        String wayBillRecord = "w1_si_004";
        String changeUser = "w1_si_005";
        String sysSetting = "w1_si_006";
    }

    interface Drafts{
        //查看更多
        String queryMore = "w1_dr_001";
        //查询
        String search = "w1_dr_002";
        //全部
        String all = "w1_dr_003";
        //仅上传失败的
        String failed = "w1_dr_004";
        //立即上传
        String immediatelyUpload = "w1_dr_005";
        String desktop = "w1_dr_006";
        //返回
        String back = "w1_dr_007";
    }



    /**
     * Keys run from w1_up_001 to w1_up_010 in declaration order.
     */
    interface UploadRecord{
        //寄件扫描
        String sendByCollect = "w1_up_001";
        String dispatchByArrive = "w1_up_002";
        String signByDispatch = "w1_up_003";
        String issueByDispatch = "w1_up_004";
        String signByIssue = "w1_up_005";
        String dispatchByIssue = "w1_up_006";
        String selectTime = "w1_up_007";
        String reUpload = "w1_up_008";
        String desktop = "w1_up_009";
        //返回
        String back = "w1_up_010";
    }
}
