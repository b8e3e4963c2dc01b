package pda.cn.sto.sxz.bean;

/**
 * One entry of the partner-platform waybill check: a non-empty list means the waybill belongs to
 * the platform; no field is read.
 */
public class MilaVanWayBillNoInfo {
}
