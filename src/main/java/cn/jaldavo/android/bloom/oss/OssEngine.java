/*
 * Downloads one object from a fixed bucket through an OSS client that the caller supplies, and
 * hands back the object's content stream. The call is synchronous and blocks the calling thread
 * until the service answers. Any failure is logged and turned into a null return instead of being
 * thrown.
 */
package cn.jaldavo.android.bloom.oss;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.jaldavo.common.utils.LogUtils;

import java.io.InputStream;

public class OssEngine {

    private OSS oss;
    private String bucketName;

    public OssEngine(OSS oss, String bucketName) {
        this.oss = oss;
        this.bucketName = bucketName;
    }

    /**
     * Returns null on any exception, so callers must check the result before reading. A non-null
     * stream belongs to the caller to read and close.
     */
    public InputStream download(String objectKey, OSSProgressCallback<GetObjectRequest> progressListener, BloomDataCallback callback) {

        LogUtils.print("oss布隆 开始下载 bucketName:" + bucketName + " objectKey:" + objectKey);

        GetObjectRequest get = new GetObjectRequest(bucketName, objectKey);
        // 传输进度
        if (progressListener != null) {
            // Progress is reported only when a listener is supplied; without one, the request runs
            // with no progress reporting.
            get.setProgressListener(progressListener);
        }
        try {
            GetObjectResult getResult = oss.getObject(get);
            // getObjectContent can itself be null, and the log line below records whether it is.
            InputStream objectInputStream = getResult.getObjectContent();
            LogUtils.print("oss布隆 布隆仓数据下载成功 是否为null:" + (objectInputStream == null));
            return objectInputStream;
        } catch (Exception e) {
            // 网络异常、服务异常等
            LogUtils.print("oss布隆 布隆仓数据下载失败：" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }


}
