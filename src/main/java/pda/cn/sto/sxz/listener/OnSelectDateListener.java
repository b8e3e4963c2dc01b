/*
 * Delivers the two chosen times, as long values, to the listener in a single call.
 */
package pda.cn.sto.sxz.listener;

/**
 * 类描述：时间选择器回调接口
 */

public interface OnSelectDateListener {

    void getTime(long date1, long date2);
}
