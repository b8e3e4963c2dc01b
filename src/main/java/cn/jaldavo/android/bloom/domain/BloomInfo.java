/*
 * Describes one distributed bloom build: its storage object key, version, build number and
 * download speed.
 */
package cn.jaldavo.android.bloom.domain;

public class BloomInfo {
    //oss存放key
    public String ossObjectKey;
    //版本号
    public String versionNo;
    //bloom构建记录号
    public String buildNo;
    //下载速度
    public Long bloomDownloadSpeed;
}
