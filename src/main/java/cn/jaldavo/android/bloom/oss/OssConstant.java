/*
 * Holds OSS endpoint and bucket name pairs for a test environment and for production, where
 * production uses the accelerated transfer endpoint.
 */
package cn.jaldavo.android.bloom.oss;

public interface OssConstant {

    /*测试环境*/
    String TEST_OSS_POINT = "https://oss-cn-shanghai.aliyuncs.com";
    String TEST_BUCKET_NAME = "sto-devops-test";

    /*生产环境*/
    //阿里云oss传输加速节点
    String OSS_POINT = "https://oss-accelerate.aliyuncs.com";
    String BUCKET_NAME = "sto-practical-intervene";
}
