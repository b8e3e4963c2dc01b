package pda.cn.sto.sxz.bean;

/**
 * A downloadable app version and the address of its package.
 */
public class HistoryVersionBean {

    private String version;
    private String url;

    public HistoryVersionBean(String version, String url) {
        this.version = version;
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
