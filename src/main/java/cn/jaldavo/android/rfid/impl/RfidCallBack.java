/*
 * Receives each read as a code string with its type.
 */
package cn.jaldavo.android.rfid.impl;

public interface RfidCallBack {


  public void onSuccess(String code,String type);
}
