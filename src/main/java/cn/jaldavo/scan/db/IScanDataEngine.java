package cn.jaldavo.scan.db;

import java.util.List;
import java.util.Map;

/**
 * Storage contract for one kind of scan record, where T is the entity type kept in the local
 * table. Op codes are strings, not numbers: "000" would lose its leading zeros as a number, and
 * some codes are letters. Compare them with string equality.
 */
public interface IScanDataEngine<T> {

    /**
     * 095-传递邮件
     */
    String OP_CODE_TRANS_EMS = "215";
    /**
     * 096-传递承运商单号
     */
    String OP_CODE_TRANS_TRADE = "216";
    /**
     * 10-外网业务员揽件
     */
    String OP_CODE_RECEIVE_ORG_SITE_BUSINESS = "110";
    /**
     * 12-外网网点揽件
     */
    String OP_CODE_RECEIVE_ORG_SITE = "120";
    /**
     * 省内装包
     */
    String OP_CODE_CAR_LOAD = "231";
    /**
     * EBS网点签收接口
     */
    String OP_CODE_STORE_SIGN_IN = "790";
    /**
     * EBS快递员签收接口
     */
    String OP_CODE_EXPRESS_SIGN_IN = "795";
    /**
     * JXD_
     */
    String OP_CODE_JXD = "340";
    /**
     * PDA补录底单
     */
    String OP_CODE_BOTTOM_SHEET_PHOTO = "000";
    /**
     * 货柜签收
     */
    String OP_CODE_CABINET_SIGN_IN = "889";
    /**
     * 货柜发货
     */
    String OP_CODE_CABINET_DISPATCH = "888";
    /**
     * 货柜揽件
     */
    String OP_CODE_CABINET_RECEIVE = "887";
    /**
     * 分拣机分拣
     */
    String OP_CODE_BITCH_DISPATCH = "p_c_p_j";
    /**
     * 关联接收接口
     */
    String OP_CODE_CUSTOMS_RECEIVE = "q_g_l_j";
    /**
     * 关联接收接口
     */
    String OP_CODE_SEAPORT_RECEIVE = "k_a_l_j";
    /**
     * 210-汇总发件
     * 网点扫描货物发件汇总扫描发件
     */
    String OP_CODE_EXPRESS_SEND = "210";
    /**
     * 220-装袋
     * 网点扫描货物装袋至报文袋
     */
    String OP_CODE_BAG_SEND = "220";
    /**
     * 221-汇总装袋
     * 网点扫描货物汇总装袋至报文袋
     */
    String OP_CODE_BAG_PACK = "221";
    /**
     * 222-报文袋封签
     * 网点扫描报文袋封签记录封签号
     */
    String OP_CODE_BAG_SEAL = "222";
    /**
     * 210-汇总发件
     * pda发件扫描之后集中交接发件
     */
    String OP_CODE_EBAY_EXPRESS_ISSUE = "ebay_issue";
    /**
     * ebay 接收
     */
    String OP_CODE_EBAY_EXPRESS_RECEIVE = "ebay_receive";
    /**
     * 210-汇总发件
     * pda封签扫描之后集中交接发件
     */
    String OP_CODE_EBAY_BAG_SEND = "ebay_bag_send";
    /**
     * 310-航空袋发件
     * 总部网点扫描光明分钻航空袋发件扫描
     */
    String OP_CODE_AIR_BAG_SEND = "310";
    /**
     * 320-航空袋装包
     * 总部网点扫描光明分钻装包扫描
     */
    String OP_CODE_AIR_BAG_HANDLE = "320";
    /**
     * 321-航空袋装袋封签
     * 总部网点扫描光明分钻袋子封签后扫描
     */
    String OP_CODE_AIR_BAG_PACK = "321";
    /**
     * 330-航空袋到件
     * 总部到件集中发件时扫描
     */
    String OP_CODE_AIR_BAG_ARRIVE = "330";
    /**
     * 230-车辆实际计划离开
     */
    String OP_CODE_CAR_LEAD_SEAL = "230";
    /**
     * 240-封车发件/村发件
     * 网点、中心扫描货物发出时按照包维度装车，也就是封车时调用
     */
    String OP_CODE_CAR_SEND = "240";
    /**
     * 410-出港发件
     * 货物出港发件，一般在飞机场时扫描
     */
    String OP_CODE_EXPRESS_ISSUE = "410";
    /**
     * 411-出港退件
     * 货物出港退件
     */
    String OP_CODE_EXPRESS_RETURN = "411";
    /**
     * 440-待发入库
     * 中心扫描待发货物入库时使用
     */
    String OP_CODE_DEPOT_IN = "440";
    /**
     * 450-待发出库
     * 中心扫描待发货物出库时使用
     */
    String OP_CODE_DEPOT_OUT = "450";
    /**
     * 510-[入港]入港到件
     * 货物发出扫描出港后，到目的地进行扫描，快件进入目的地网点，入港时扫描就是入港到件
     */
    String OP_CODE_CAR_ARRIVE = "510";
    /**
     * 511-[入港]卸车扫描
     * 货物卸车入港时扫描，此操作需配合“入港到件”操作码使用
     */
    String OP_CODE_CAR_UNLOAD = "511";
    /**
     * 520-[入港]落地配到件
     * 车辆到达目的地进行卸车时扫描。
     */
    String OP_CODE_EXPRESS_ARRIVE = "520";
    /**
     * 512-[入港]封车扫描
     * 运输车辆发车前，对车辆进行封车，发车前，对装载的每一单广告进行扫描，该操作中禁用发件扫描
     */
    String OP_CODE_CAR_LOCK = "512";
    /**
     * 513-[入港]解封车
     * 车辆到达目的地下车时，对车辆进行解封车，解封车后，对车上未卸下的快件进行逐个扫描，并完成卸车到件操作
     */
    String OP_CODE_CAR_UNLOCK = "513";
    /**
     * 710-快递员派件
     */
    String OP_CODE_EXPRESS_DISPATCH = "710";
    /**
     * 72 -快递员综合补录暂扫
     * 二次分拨时扫描
     */
    String OP_CODE_STAGE_JOIN = "720";

    /**
     * 默认查询数量
     */
    int COUNT = 50;

    /**
     * 待传状态
     */
    String STATUS_NO = "0";
    /**
     * 成功状态
     */
    String STATUS_YES = "1";
    /**
     * 错误状态 解析接收的json串的错误状态
     */
    String STATUS_ERROR = "2";

    /**
     * 产生新的实体类
     *
     * @return
     */
    T getNewEntity();

    /**
     * Op code this implementation answers for, one of the OP_CODE_ constants. OP_CODE_EXPRESS_SEND
     * and the ebay codes share the label 210 in their docs but have different values, so always
     * match on the value.
     */
    String getOpCode();

    /**
     * 上传信息描述
     *
     * @return
     */
    String getOpDescription();

    /**
     * @param data
     * @return
     */
    String getUploadDescription(String error, T data);

    /**
     * Builds the upload envelope. It holds organisation, user and device fields alongside the
     * records list.
     */
    ReqScanData getReqScanData();

    /**
     * Scan fields for one waybill as a string-keyed map. The keys are chosen by the
     * implementation.
     */
    Map<String, String> getScanDataInfo(String waybillNo);

    /**
     * @param data
     */
    void update(T data);

    /**
     * 根据用户选择的范围，增加数据
     *
     * @param scanResult
     * @return
     */
    long insert(T scanResult);

    /**
     * 批量插入
     *
     * @param insertDatas
     */
    void insertDatas(List<T> insertDatas);

    /**
     * 借助id/key 删除，一般不要用这个
     *
     * @param key
     */
    void deleteByKey(String key);

    /**
     * 包括是否重复
     *
     * @param waybillNo
     * @return
     */
    List<T> queryContains(String opCode, String waybillNo, long versionTime);

    /**
     * 检测单号是否存在
     */
    boolean contains(String opCode, String waybillNo, long taskSeq);

    /**
     * 检测单号是否存在
     */
    boolean contains(String opCode, String waybillNo, long taskSeq, long versionTime);

    /**
     * 借助单号来查询数据，，可获取该操作码下该单号的所有重量
     *
     * @param waybillNo
     * @return
     */
    List<T> searchByWaybillNo(String opCode, String waybillNo);

    /**
     * 借助单号来查询数据，，可获取该操作码下该单号的所有重量
     *
     * @param waybillNo
     * @return
     */
    List<T> searchNoAndErrorByWaybillNo(String waybillNo);

    /**
     * 批量上传成功，并更新状态，受到了保护的
     *
     * @param uploadList
     */
    void updateScanDataStatusAndLoadTime(List<T> uploadList, String opCode);

    /**
     * 上传成功的都更新
     *
     * @param uploadList
     */
    void updateScanDataStatusAndLoadTime(List<T> uploadList, List<ErrorUploadData> errorUploadDataList, String opCode);

    /**
     * 批量上传成功，并更新状态
     *
     * @param uploadList
     */
    void updateScanDataStatusAndLoadTime(List<T> uploadList, String opCode, String orgCode);

    /**
     * 查询多少条历史数据
     */
    long queryScanDataCount(String searchStr, String searchUnit, long isCurrent, long taskSeq);

    /**
     * 查询多少条历史数据
     * <p>
     * searchUnit 快递员 、日期、站点
     */
    List<T> queryScanData(String opCode, String searchStr, String searchUnit, int offset, int limit, long isCurrent, long taskSeq);

    /**
     * 获取待上传的第一条数据
     *
     * @return
     */
    T getFirstNoUploadEntry();

    /**
     * 获取按顺序往上传的接口中放数据的数据
     *
     * @return
     */
    T getOneCanLoadData();

    /**
     * 获取待上传数据，根据创建时间正序，总量<=count
     *
     * @param opCode
     * @param count
     * @return
     */
    List<T> getCanLoadData(String opCode, int count);

    /**
     * 根据opCode，返回查询的数据表的所有数量，优先选择索引快
     *
     * @return
     */
    long getCount();

    /**
     * 获取待上传数据的数量，根据操作码
     *
     * @return
     */
    long getNoUploadCount();

    /**
     * 获取待上传数据的数量，根据操作码和单号
     *
     * @return
     */
    long getNoUploadCount(String operator);

    /**
     * 获取待上传数据的数量，根据操作码
     *
     * @return
     */
    long getNoUploadCountBeforeTime(long beforeTime);

    /**
     * 上传失败的数量
     *
     * @return
     */
    long getLoadErrorCount();

    /**
     * Same count as getLoadErrorCount(), narrowed to one operator.
     */
    long getLoadErrorCount(String operator);

    /**
     * Status is stored and compared as a string, so pass STATUS_NO, STATUS_YES or STATUS_ERROR
     * ("0", "1", "2"), not a number.
     */
    long getCurrentStatusCount(String status);

    /**
     * isCurrent and taskSeq are longs, not flags. They narrow the count the same way they narrow
     * queryScanDataCount and queryScanData.
     */
    long getCurrentStatusCountByUserCodeAndTime(String operator, String status, long isCurrent, long taskSeq);

    /**
     * 获取对应条件的数据
     *
     * @param waybillNo
     * @return
     */
    long getCurrentStatusCountByTime(String waybillNo, long isCurrent, long taskSeq);

    /**
     * 删除历史数据
     *
     * @param creatTime 创建时间
     */
    void deleteHistory(long creatTime);

    /**
     * 删除所有数据，但是表依旧存在
     */
    void deleteAll();

    /**
     * 主键查询获取实例。
     *
     * @param id
     * @return
     */
    T load(String id);

    /**
     * 根据opCode，以及单号，查询这个集合中不符合该条件的数据
     *
     * @param opCode
     * @param waybillNos
     * @return
     */
    List<T> getNoLoadEntityByOpCodeAndNo(String opCode, String waybillNos);

    /**
     * 根据opCode，以及单号，查询这个集合中符合该条件的数据
     *
     * @param opCode
     * @param waybillNos
     * @return
     */
    List<T> getEntityByOpCodeAndNo(String opCode, String waybillNos);
}
