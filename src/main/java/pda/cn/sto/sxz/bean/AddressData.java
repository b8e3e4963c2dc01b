package pda.cn.sto.sxz.bean;

/**
 * One server address of the address query; no field is read by the app.
 */
public class AddressData {
}
