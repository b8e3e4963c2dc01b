/*
 * Queues scan-data upload work on a JobIntentService under a fixed job ID, and each handled intent
 * ignores its contents and runs the shared upload engine once on the service's background thread.
 */
package pda.cn.sto.sxz.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import cn.jaldavo.sxz.core.http.upload.UploadScanDataEngine;

/**
 * 自动上传
 */
public class AutoScanDataUploadService extends JobIntentService {

    public static final int JOB_ID = 888;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, AutoScanDataUploadService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        UploadScanDataEngine.getInstance(getApplicationContext()).execute();
    }

}
