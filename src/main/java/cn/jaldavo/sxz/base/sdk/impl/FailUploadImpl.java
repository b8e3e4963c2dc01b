/*
 * Implements the IFailUpload hook, which is handed a DetailDo record.
 */
package cn.jaldavo.sxz.base.sdk.impl;

import domain.DetailDo;

import env.IFailUpload;

public class FailUploadImpl implements IFailUpload {
    @Override
    public void failUploadHandle(DetailDo s) {

    }
}
