/*
 * Contract for reporting scan-data upload outcomes, plus the broadcast action, request code and
 * extra keys used to announce a finished batch.
 */
package cn.jaldavo.sxz.core.http.upload;

public interface UploadCallBack {
    //上传成功
    void success(int total, int errorCount);
    //上传失败
    void failed(String msg);
    //无网络
    void noNet();
    //无数据
    void noData();
    //扫描数据自动上传完毕
    void finish();

    String SCAN_DATA_UPLOAD_SUCCESS_ACTION = "sto.sxz.scan.data.upload.success";
    int SCAN_DATA_UPLOAD_SUCCESS_REQ_CODE = 562;
    String TOTAL_COUNT_KEY = "total_count_key";
    String ERROR_COUNT_KEY = "error_count_key";
    String OP_CODE_KEY = "op_code_key";
}
