/*
 * Implements the IBaseDownload hook, which is handed a downloaded data string.
 */
package cn.jaldavo.sxz.base.sdk.impl;

import env.IBaseDownload;

public class BaseDownloadImpl implements IBaseDownload {
    @Override
    public void baseDownloadProcess(String data) {

    }
}
