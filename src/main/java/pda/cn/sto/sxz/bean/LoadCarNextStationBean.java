package pda.cn.sto.sxz.bean;

/**
 * A next station of a shipment.
 */
public class LoadCarNextStationBean {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
