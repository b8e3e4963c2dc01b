/*
 * Callback events reported by scan-data uploads, plus shared result keys and a broadcast action
 * constant.
 */
package cn.jaldavo.sxz.base.data.upload;

public interface UploadCallBack {

    String ERROR_COUNT_KEY = "error_count_key";
    String TOTAL_COUNT_KEY = "total_count_key";
    String OP_CODE_KEY = "op_code_key";

    int SCAN_DATA_UPLOAD_SUCCESS_REQ_CODE = 562;
    String SCAN_DATA_UPLOAD_SUCCESS_ACTION = "sto.sxz.scan.data.upload.success";

    void noNet();

    void failed(String message);

    /**
     * Receives separate success counts for the local database and for the server.
     */
    void success(int dbSuccessCount, int serverSuccessCount);

    void noData();

    void finish();

}
