package pda.cn.sto.sxz.bean;

/**
 * A city (cityId) or a district (id) of the dispatch-range query, as shown and kept in history.
 */
public class HotCityBean {

    private String city;
    private String cityId;
    private String id;

    public HotCityBean() {
    }

    public HotCityBean(String city, String cityId) {
        this.city = city;
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
