/*
 * Wraps a native record of ten string fields behind Java getters and setters bound through go.Seq:
 * device type, code and name, site type, code and name, employee number and name, operate type and
 * software version. The Java object keeps only the integer refnum, and every getter and setter is
 * a native call, so each call reads the value the native side holds at that moment. equals,
 * hashCode and toString are all built from those getters. Two proxies with different refnums but
 * the same ten values therefore compare equal and hash alike.
 */
package domain;

import go.Seq;

import java.util.Arrays;

public final class RFIDDeviceAttribute implements Seq.Proxy {
	static {
		// Runs once when the class is initialised, so Domain.touch() has been called before any
		// constructor or native method of this class runs.
		Domain.touch();
	}

	/**
	 * Number by which Seq knows the native object; it is the only state kept on the Java side and
	 * never changes for the life of the proxy.
	 */
	private final int refnum;

	/**
	 * Takes one more reference on refnum through Seq, tied to this proxy, and returns the number
	 * so the object can be handed across the bridge by number.
	 */
	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	/**
	 * Wraps a native object that already exists, whose number is supplied by code in this package;
	 * no new native object is made.
	 */
	RFIDDeviceAttribute(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	/**
	 * Gets the number of a new native object from __New, then registers this proxy with Seq under
	 * it, the same step the other constructor takes.
	 */
	public RFIDDeviceAttribute() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	public final native String getDeviceCode();

	public final native String getDeviceName();

	public final native String getDeviceType();

	public final native String getEmployeeName();

	public final native String getEmployeeNo();

	public final native String getOperateType();

	public final native String getSiteCode();

	public final native String getSiteName();

	public final native String getSiteType();

	public final native String getSoftVersion();

	public final native void setDeviceCode(String deviceCode);

	public final native void setDeviceName(String deviceName);

	public final native void setDeviceType(String deviceType);

	public final native void setEmployeeName(String employeeName);

	public final native void setEmployeeNo(String employeeNo);

	public final native void setOperateType(String operateType);

	public final native void setSiteCode(String siteCode);

	public final native void setSiteName(String siteName);

	public final native void setSiteType(String siteType);

	public final native void setSoftVersion(String softVersion);

	/**
	 * Compares the ten fields in a fixed order and returns false at the first mismatch; two nulls
	 * match, and null never matches a string. refnum is not compared, and each field costs two
	 * native calls.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof RFIDDeviceAttribute) {
			RFIDDeviceAttribute one = (RFIDDeviceAttribute) obj;

			String deviceType_1 = getDeviceType();
			String deviceType_2 = one.getDeviceType();
			if (deviceType_1 == null) {
				if (deviceType_2 != null) {
					return false;
				}
			} else {
				if (!deviceType_1.equals(deviceType_2)) {
					return false;
				}
			}

			String deviceCode_1 = getDeviceCode();
			String deviceCode_2 = one.getDeviceCode();
			if (deviceCode_1 == null) {
				if (deviceCode_2 != null) {
					return false;
				}
			} else {
				if (!deviceCode_1.equals(deviceCode_2)) {
					return false;
				}
			}

			String deviceName_1 = getDeviceName();
			String deviceName_2 = one.getDeviceName();
			if (deviceName_1 == null) {
				if (deviceName_2 != null) {
					return false;
				}
			} else {
				if (!deviceName_1.equals(deviceName_2)) {
					return false;
				}
			}

			String siteType_1 = getSiteType();
			String siteType_2 = one.getSiteType();
			if (siteType_1 == null) {
				if (siteType_2 != null) {
					return false;
				}
			} else {
				if (!siteType_1.equals(siteType_2)) {
					return false;
				}
			}

			String softCode_1 = getSiteCode();
			String softCode_2 = one.getSiteCode();
			if (softCode_1 == null) {
				if (softCode_2 != null) {
					return false;
				}
			} else {
				if (!softCode_1.equals(softCode_2)) {
					return false;
				}
			}

			String softName_1 = getSiteName();
			String softName_2 = one.getSiteName();
			if (softName_1 == null) {
				if (softName_2 != null) {
					return false;
				}
			} else {
				if (!softName_1.equals(softName_2)) {
					return false;
				}
			}

			String employeeNo_1 = getEmployeeNo();
			String employeeNo_2 = one.getEmployeeNo();
			if (employeeNo_1 == null) {
				if (employeeNo_2 != null) {
					return false;
				}
			} else {
				if (!employeeNo_1.equals(employeeNo_2)) {
					return false;
				}
			}

			String employeeName_1 = getEmployeeName();
			String employeeName_2 = one.getEmployeeName();
			if (employeeName_1 == null) {
				if (employeeName_2 != null) {
					return false;
				}
			} else {
				if (!employeeName_1.equals(employeeName_2)) {
					return false;
				}
			}

			String operateType_1 = getOperateType();
			String operateType_2 = one.getOperateType();
			if (operateType_1 == null) {
				if (operateType_2 != null) {
					return false;
				}
			} else {
				if (!operateType_1.equals(operateType_2)) {
					return false;
				}
			}

			String softVersion_1 = getSoftVersion();
			String softVersion_2 = one.getSoftVersion();
			if (softVersion_1 == null) {
				if (softVersion_2 != null) {
					return false;
				}
			} else {
				if (!softVersion_1.equals(softVersion_2)) {
					return false;
				}
			}

			return true;
		}

		return false;
	}

	/**
	 * Hashes the same ten getters in the same order as equals, so equal objects hash alike; a
	 * field set after the object is a key in a hash-based collection changes this value.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[] { 
			getDeviceType(),getDeviceCode(),getDeviceName(),
			getSiteType(),getSiteCode(),getSiteName(),
			getEmployeeNo(),getEmployeeName(),
			getOperateType(),getSoftVersion()
		});
	}
  
	/**
	 * Prints each field as Name:value followed by a comma, with null fields shown as null, so even
	 * the last field is followed by a comma before the closing brace.
	 */
	@Override
	public String toString() {
	    return	"RFIDDeviceAttribute{" +
				"DeviceType:" + getDeviceType() + "," +
				"DeviceCode:" + getDeviceCode() + "," +
				"DeviceName:" + getDeviceName() + "," +
				"SiteType:" + getSiteType() + "," +
				"SiteCode:" + getSiteCode() + "," +
				"SiteName:" + getSiteName() + "," +
				"EmployeeNo:" + getEmployeeNo() + "," +
				"EmployeeName:" + getEmployeeName() + "," +
				"OperateType:" + getOperateType() + "," +
				"SoftVersion:" + getSoftVersion() + "," +
			"}";
	}
}
