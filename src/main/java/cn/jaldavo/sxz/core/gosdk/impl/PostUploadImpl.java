/*
 * After an upload, parses the reported UploadResult JSON and broadcasts its total and failure
 * counts under SCAN_DATA_UPLOAD_SUCCESS_ACTION, then asks the application to post its bloom log.
 */
package cn.jaldavo.sxz.core.gosdk.impl;

import android.content.Context;
import android.content.Intent;

import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.gosdk.model.UploadResult;

import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;

import env.IPostUpload;

public class PostUploadImpl implements IPostUpload {
    public static final String SCAN_DATA_UPLOAD_SUCCESS_ACTION = "sto.sxz.scan.data.upload.success";
    public static final String TOTAL_COUNT_KEY = "total_count_key";
    public static final String ERROR_COUNT_KEY = "error_count_key";
    public static final String OP_CODE_KEY = "op_code_key";
    private Context context;

    /**
     * The context is kept only for sending the broadcast.
     */
    public PostUploadImpl(Context context) {
        this.context = context;
    }

    @Override
    public void postUpload(String parameter) {
        LogUtils.print("go方法:  postUpload:" + parameter);
        UploadResult result = GsonUtils.fromJson(parameter, UploadResult.class);
        // When parsing yields null, no broadcast goes out, but the bloom log below is still
        // posted.
        if (result != null) {
            Intent intent = new Intent(SCAN_DATA_UPLOAD_SUCCESS_ACTION);
            intent.putExtra(TOTAL_COUNT_KEY, result.getTotal());
            intent.putExtra(ERROR_COUNT_KEY, result.getFailCount());
            context.sendBroadcast(intent);
        }

        if (BaseApplication.getAppInstance()!=null){
            BaseApplication.getAppInstance().postBloomLog();
        }

    }
}
