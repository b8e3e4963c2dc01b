/*
 * Satisfies IBaseDownload; baseDownloadProcess takes no action on its parameter.
 */
package cn.jaldavo.sxz.core.gosdk.impl;

import env.IBaseDownload;

public class BaseDownloadImpl implements IBaseDownload {

    @Override
    public void baseDownloadProcess(String parameter) {
    }
}
