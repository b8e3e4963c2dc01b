/*
 * Reports an upload's outcome: error list with result, failure message, or completion.
 */
package cn.jaldavo.sxz.base.sdk.callback;

import cn.jaldavo.sxz.base.sdk.model.UploadResult;

import java.util.List;

public interface UploadDataCallBack {

    void uploadFinish(List<String> errors, UploadResult result);

    void failed(String errorMessage);

    void finish();
}
