/*
 * Receiver for upload progress: overall finish, a result for a list of bill numbers, and failure
 * messages.
 */
package cn.jaldavo.sxz.core.gosdk.callback;

import cn.jaldavo.sxz.core.gosdk.model.UploadResult;

import java.util.List;

public interface UploadDataCallBack {

    void finish();

    void uploadFinish(List<String> billNos, UploadResult result);

    void failed(String msg);
}
