package pda.cn.sto.sxz.bean;

/**
 * Keys naming the fields of one multi-field item. Reordering the constants changes their ordinal()
 * values.
 */
public enum MultipleFields {
    ITEM_TYPE,
    //主键 id
    ID,
    //业务名称
    NAME,
    //标题
    TITLE,
    //业务值
    VALUE,
    //运单单号
    WAYBILLNO,
    //时间
    TIME,
    //日期
    DATE,
    //状态
    STATUS,
    //选中状态
    CHECKED,
    //标示
    TAG,
    //错误描述
    ERROR_DES,
    //操作类型
    OPCODE,
    //解封单Id
    REFID,
    //车辆封签Id
    VEHICLEID,
    //集装袋号
    CONTAINERNO,
    //主封签号
    LEADSEALINGNO
}
