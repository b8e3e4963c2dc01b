// Host side: stands in for the native scan-data library's struct domain.DeviceAttribute: its fields, kept per instance.
package pda.host.sdk;

import domain.DeviceAttribute;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Field values go through the str, lng, bool and put helpers inherited from GoStruct, keyed by
 * field name, instead of through native calls as in the generated binding class.
 */
@Implements(DeviceAttribute.class)
public class ShadowDeviceAttribute extends GoStruct {
    @Implementation protected static int __New() { return newRef(); }

    @Implementation protected String getPdaCode() { return str("pdaCode"); }
    @Implementation protected void setPdaCode(String v) { put("pdaCode", v); }
    @Implementation protected String getOpTerminal() { return str("opTerminal"); }
    @Implementation protected void setOpTerminal(String v) { put("opTerminal", v); }
    @Implementation protected String getClientProgramRole() { return str("clientProgramRole"); }
    @Implementation protected void setClientProgramRole(String v) { put("clientProgramRole", v); }
    @Implementation protected String getDeviceType() { return str("deviceType"); }
    @Implementation protected void setDeviceType(String v) { put("deviceType", v); }
    @Implementation protected String getOrgCode() { return str("orgCode"); }
    @Implementation protected void setOrgCode(String v) { put("orgCode", v); }
    @Implementation protected String getOrgName() { return str("orgName"); }
    @Implementation protected void setOrgName(String v) { put("orgName", v); }
    @Implementation protected String getOrgType() { return str("orgType"); }
    @Implementation protected void setOrgType(String v) { put("orgType", v); }
    @Implementation protected String getUserCode() { return str("userCode"); }
    @Implementation protected void setUserCode(String v) { put("userCode", v); }
    @Implementation protected String getUserName() { return str("userName"); }
    @Implementation protected void setUserName(String v) { put("userName", v); }
    @Implementation protected String getDeviceName() { return str("deviceName"); }
    @Implementation protected void setDeviceName(String v) { put("deviceName", v); }
    @Implementation protected String getProductKey() { return str("productKey"); }
    @Implementation protected void setProductKey(String v) { put("productKey", v); }
    @Implementation protected String getSource() { return str("source"); }
    @Implementation protected void setSource(String v) { put("source", v); }
    @Implementation protected String getOsVersion() { return str("osVersion"); }
    @Implementation protected void setOsVersion(String v) { put("osVersion", v); }
    @Implementation protected String getDeviceTypeNew() { return str("deviceTypeNew"); }
    @Implementation protected void setDeviceTypeNew(String v) { put("deviceTypeNew", v); }
    @Implementation protected String getManufacturer() { return str("manufacturer"); }
    @Implementation protected void setManufacturer(String v) { put("manufacturer", v); }
    @Implementation protected String getModel() { return str("model"); }
    @Implementation protected void setModel(String v) { put("model", v); }
    @Implementation protected String getSn() { return str("sn"); }
    @Implementation protected void setSn(String v) { put("sn", v); }
    @Implementation protected String getIp() { return str("ip"); }
    @Implementation protected void setIp(String v) { put("ip", v); }
    @Implementation protected boolean getOnInternet() { return bool("onInternet"); }
    @Implementation protected void setOnInternet(boolean v) { put("onInternet", v); }
    @Implementation protected long getNotRepeatUploadInterval() { return lng("notRepeatUploadInterval"); }
    @Implementation protected void setNotRepeatUploadInterval(long v) { put("notRepeatUploadInterval", v); }
    @Implementation protected long getDeleteDay() { return lng("deleteDay"); }
    @Implementation protected void setDeleteDay(long v) { put("deleteDay", v); }
    @Implementation protected String getFromAppkey() { return str("fromAppkey"); }
    @Implementation protected void setFromAppkey(String v) { put("fromAppkey", v); }
    @Implementation protected String getFromCode() { return str("fromCode"); }
    @Implementation protected void setFromCode(String v) { put("fromCode", v); }
    @Implementation protected String getBaseSecret() { return str("baseSecret"); }
    @Implementation protected void setBaseSecret(String v) { put("baseSecret", v); }
    @Implementation protected String getSoftVersion() { return str("softVersion"); }
    @Implementation protected void setSoftVersion(String v) { put("softVersion", v); }
    @Implementation protected String getSiteId() { return str("siteId"); }
    @Implementation protected void setSiteId(String v) { put("siteId", v); }
}
