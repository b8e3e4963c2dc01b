/*
 * Holds the storage access key pair, security token and expiration text returned by
 * BloomApi.getOSSToken.
 */
package cn.jaldavo.android.bloom.domain;

public class OssVo {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String expiration;
}
