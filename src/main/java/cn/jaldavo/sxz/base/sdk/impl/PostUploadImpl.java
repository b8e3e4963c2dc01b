/*
 * After an automatic upload, parses the result JSON into UploadResult and broadcasts
 * SCAN_DATA_UPLOAD_SUCCESS_ACTION with the total and failure counts as extras. It then asks the
 * application instance to post its bloom log.
 */
package cn.jaldavo.sxz.base.sdk.impl;

import android.content.Context;
import android.content.Intent;

import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.http.utils.LogUtils;
import cn.jaldavo.sxz.base.BaseApplication;
import cn.jaldavo.sxz.base.sdk.model.UploadResult;

import env.IPostUpload;

public class PostUploadImpl implements IPostUpload {
    public final static String SCAN_DATA_UPLOAD_SUCCESS_ACTION = "sto.sxz.scan.data.upload.success";
    public final static String TOTAL_COUNT_KEY = "total_count_key";
    public final static String ERROR_COUNT_KEY = "error_count_key";
    public final static String OP_CODE_KEY = "op_code_key";
    private Context context;

    public PostUploadImpl(Context context) {
        this.context = context;
    }

    @Override
    public void postUpload(String result) {
        LogUtils.print("自动上传成功了： " + result);
        UploadResult uploadResult = GsonUtils.fromJson(result, UploadResult.class);
        // If the JSON does not parse to an object the broadcast is skipped, but the bloom log is
        // still posted.
        if (uploadResult != null) {
            Intent intent = new Intent(SCAN_DATA_UPLOAD_SUCCESS_ACTION);
            intent.putExtra(TOTAL_COUNT_KEY, uploadResult.getTotal());
            intent.putExtra(ERROR_COUNT_KEY, uploadResult.getFailCount());
            // Uses the context given to the constructor, which must not be null when a result
            // parses.
            context.sendBroadcast(intent);
        }
        if (BaseApplication.getAppInstance() != null) {
            BaseApplication.getAppInstance().postBloomLog();
        }
    }
}
