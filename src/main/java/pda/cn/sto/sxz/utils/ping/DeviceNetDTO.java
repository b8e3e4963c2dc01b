/*
 * Carries one device network report as a set of strings: the device's business id, supplier, model
 * and organization codes, plus a time and an rt value. The fields are private and are set only
 * through the constructor.
 */
package pda.cn.sto.sxz.utils.ping;

public class DeviceNetDTO {

    private String deviceBusinessId;
    private String time;
    private String rt;
    private String deviceSupplier;
    private String deviceModel;
    private String deviceOrgCode;
    private String deviceOrgCategoryCode;

    public DeviceNetDTO(String deviceBusinessId, String time, String rt, String deviceSupplier, String deviceModel, String deviceOrgCode, String deviceOrgCategoryCode) {
        this.deviceBusinessId = deviceBusinessId;
        this.time = time;
        this.rt = rt;
        this.deviceSupplier = deviceSupplier;
        this.deviceModel = deviceModel;
        this.deviceOrgCode = deviceOrgCode;
        this.deviceOrgCategoryCode = deviceOrgCategoryCode;
    }
}
