// Host side: stands in for the native scan-data library's struct domain.DeviceQuotaEvent: its fields, kept per instance.
package pda.host.sdk;

import domain.DeviceQuotaEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Values are read and written through the str, bool and put helpers inherited from GoStruct, keyed
 * by field name, rather than by native calls as in the generated binding class.
 */
@Implements(DeviceQuotaEvent.class)
public class ShadowDeviceQuotaEvent extends GoStruct {
    @Implementation protected static int __New() { return newRef(); }

    @Implementation protected String getOpTerminal() { return str("opTerminal"); }
    @Implementation protected void setOpTerminal(String v) { put("opTerminal", v); }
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
    @Implementation protected String getSource() { return str("source"); }
    @Implementation protected void setSource(String v) { put("source", v); }
    @Implementation protected String getOsVersion() { return str("osVersion"); }
    @Implementation protected void setOsVersion(String v) { put("osVersion", v); }
    @Implementation protected String getOpTime() { return str("opTime"); }
    @Implementation protected void setOpTime(String v) { put("opTime", v); }
    @Implementation protected String getOpCode() { return str("opCode"); }
    @Implementation protected void setOpCode(String v) { put("opCode", v); }
    @Implementation protected String getLastLogin() { return str("lastLogin"); }
    @Implementation protected void setLastLogin(String v) { put("lastLogin", v); }
    @Implementation protected String getElectricity() { return str("electricity"); }
    @Implementation protected void setElectricity(String v) { put("electricity", v); }
    @Implementation protected String getNetworkDelay() { return str("networkDelay"); }
    @Implementation protected void setNetworkDelay(String v) { put("networkDelay", v); }
    @Implementation protected boolean getIsCharging() { return bool("isCharging"); }
    @Implementation protected void setIsCharging(boolean v) { put("isCharging", v); }
    @Implementation protected String getDiskCapacity() { return str("diskCapacity"); }
    @Implementation protected void setDiskCapacity(String v) { put("diskCapacity", v); }
    @Implementation protected String getNetworkType() { return str("networkType"); }
    @Implementation protected void setNetworkType(String v) { put("networkType", v); }
    @Implementation protected String getSoftwareVersion() { return str("softwareVersion"); }
    @Implementation protected void setSoftwareVersion(String v) { put("softwareVersion", v); }
    @Implementation protected String getId() { return str("id"); }
    @Implementation protected void setId(String v) { put("id", v); }
}
