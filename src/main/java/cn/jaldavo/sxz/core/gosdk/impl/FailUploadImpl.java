/*
 * Satisfies IFailUpload; failUploadHandle takes no action on the detail it receives.
 */
package cn.jaldavo.sxz.core.gosdk.impl;

import domain.DetailDo;

import env.IFailUpload;

public class FailUploadImpl implements IFailUpload {
    @Override
    public void failUploadHandle(DetailDo parameter) {
    }
}
