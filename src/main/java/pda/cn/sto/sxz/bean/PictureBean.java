package pda.cn.sto.sxz.bean;

/**
 * An uploaded photo: its file on the device and its OSS path list.
 */
public class PictureBean {

    private String localPath;
    private String ossPath;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getOssPath() {
        return ossPath;
    }

    public void setOssPath(String ossPath) {
        this.ossPath = ossPath;
    }
}
