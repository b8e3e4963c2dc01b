package pda.cn.sto.sxz.bean;

/**
 * Answer of the dispatch order check; no field is read by the app.
 */
public class DispatchOrderCheckResultBean {
}
