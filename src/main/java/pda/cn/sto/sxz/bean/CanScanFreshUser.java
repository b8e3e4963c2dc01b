package pda.cn.sto.sxz.bean;

/**
 * Fresh-goods user answer: a non-null answer means the user may scan fresh goods; no field is read.
 */
public class CanScanFreshUser {
}
