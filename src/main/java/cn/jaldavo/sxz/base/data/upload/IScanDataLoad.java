/*
 * Contract for uploading scan data, synchronously with a count or asynchronously.
 */
package cn.jaldavo.sxz.base.data.upload;

public interface IScanDataLoad {

    int upload( UploadCallBack callBack);
    void uploadAsync(UploadCallBack callBack);

}
