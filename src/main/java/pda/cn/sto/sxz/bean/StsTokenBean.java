/*
 * Holds OSS temporary credentials and the upload target. Every field has a getter and a setter, so
 * the bean can be turned into text and rebuilt from it. expiration stays text in the commented
 * format, so any expiry check must parse it first.
 */
package pda.cn.sto.sxz.bean;

/**
 * OSS temporary credentials and where to put files. The setters let fastjson read it back from the
 * cached text.
 */
public class StsTokenBean {

    /**
     * Key, secret and security token form one set from the same grant and must be used together.
     */
    private String accessKey;
    private String accessKeySecret;
    private String securityToken;
    // "yyyy-MM-dd HH:mm:ss"
    private String expiration;
    private String bucketName;
    /**
     * Endpoint and bucketName choose the OSS target; filePath gives the place inside it.
     */
    private String endpoint;
    private String filePath;

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
