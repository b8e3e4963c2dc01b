/*
 * Declares the two ways a batch of scan records is uploaded: blocking or callback-driven.
 */
package cn.jaldavo.sxz.core.http.upload;

public interface IScanDataLoad {
    /**
     * 同步上传方法
     * @return 发送失败的数量
     */
    public int upload(UploadCallBack uploadCallBack);

    /**
     * 异步上传方法
     */
    public void uploadAsync(UploadCallBack uploadCallBack);
}
