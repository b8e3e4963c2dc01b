/*
 * Proxy for a native record of twenty string fields, among them rfid and new rfid, to-site,
 * repair-site and branch-site codes and names, task id, waybill and package numbers, status and
 * repair status, image, remarks, uuid, user code and org code. Values live on the native side
 * behind refnum and go.Seq, and every getter and setter is a native call. equals, hashCode and
 * toString read all twenty fields through the getters in one fixed order. Two proxies with
 * different refnums but matching values are therefore equal and hash alike.
 */
package domain;

import go.Seq;

import java.util.Arrays;

public final class UploadRFIDDetailDo implements Seq.Proxy {
	static {
		// Runs once when the class is initialised, so Domain.touch() has been called before any
		// constructor or native method here runs.
		Domain.touch();
	}

	/**
	 * Number by which Seq knows the native object; it is the only field on the Java side and is
	 * fixed for the proxy's life.
	 */
	private final int refnum;

	/**
	 * Takes one more reference on refnum through Seq, tied to this proxy, and returns the number
	 * so the object can be passed across the bridge by number.
	 */
	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	/**
	 * Wraps an existing native object whose number is supplied by code in this package; no new
	 * native object is created.
	 */
	UploadRFIDDetailDo(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	/**
	 * Creates a new native object through __New and registers this proxy with Seq under the
	 * returned number, as the other constructor does.
	 */
	public UploadRFIDDetailDo() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	/**
	 * Returns the number of a freshly made native object; only the public constructor calls it.
	 */
	private static native int __New();

	/**
	 * Each getter is a native call that reads the current native value, so results can differ
	 * between two calls if a setter ran in between.
	 */
	public final native String getBrachSiteName();

	public final native String getBranchSiteCode();

	public final native String getCause();

	public final native String getImage();

	public final native String getNewRfid();

	public final native String getOperateTime();

	public final native String getOperateType();

	public final native String getOrgCode();

	public final native String getPackageNo();

	public final native String getRemarks();

	public final native String getRepairSiteCode();

	public final native String getRepairSiteName();

	public final native String getRepairStatus();

	public final native String getRfid();

	public final native String getStatus();

	public final native String getTaskId();

	public final native String getToSiteCode();

	public final native String getUserCode();

	public final native String getUuid();

	public final native String getWaybillNo();

	/**
	 * Setters write straight to the native object and nothing is cached in Java, so equals,
	 * hashCode and toString see the new value at once.
	 */
	public final native void setBrachSiteName(String BrachSiteName);

	public final native void setBranchSiteCode(String BranchSiteCode);

	public final native void setCause(String Cause);

	public final native void setImage(String Image);

	public final native void setNewRfid(String NewRfid);

	public final native void setOperateTime(String OperateTime);

	public final native void setOperateType(String OperateType);

	public final native void setOrgCode(String OrgCode);

	public final native void setPackageNo(String PackageNo);

	public final native void setRemarks(String Remarks);

	public final native void setRepairSiteCode(String RepairSiteCode);

	public final native void setRepairSiteName(String RepairSiteName);

	public final native void setRepairStatus(String RepairStatus);

	public final native void setRfid(String Rfid);

	public final native void setStatus(String Status);

	public final native void setTaskId(String TaskId);

	public final native void setToSiteCode(String ToSiteCode);

	public final native void setUserCode(String UserCode);

	public final native void setUuid(String Uuid);

	public final native void setWaybillNo(String WaybillNo);

	/**
	 * Walks all twenty fields, starting with uuid, user code and rfid, and returns false at the
	 * first mismatch. For example, if both uuids are null and the user codes differ, it returns
	 * false after four native calls and never reads the rest.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof UploadRFIDDetailDo) {
			UploadRFIDDetailDo one = (UploadRFIDDetailDo) obj;

			String uuid_1 = getUuid();
			String uuid_2 = one.getUuid();
			// A null here matches only a null on the other side; a non-null value is compared with
			// String.equals, which returns false against null. The same pattern repeats for every
			// field below.
			if (uuid_1 == null) {
				if (uuid_2 != null) {
					return false;
				}
			} else {
				if (!uuid_1.equals(uuid_2)) {
					return false;
				}
			}

			String userCode_1 = getUserCode();
			String userCode_2 = one.getUserCode();
			if (userCode_1 == null) {
				if (userCode_2 != null) {
					return false;
				}
			} else {
				if (!userCode_1.equals(userCode_2)) {
					return false;
				}
			}

			String rfid_1 = getRfid();
			String rfid_2 = one.getRfid();
			if (rfid_1 == null) {
				if (rfid_2 != null) {
					return false;
				}
			} else {
				if (!rfid_1.equals(rfid_2)) {
					return false;
				}
			}

			String orgCode_1 = getOrgCode();
			String orgCode_2 = one.getOrgCode();
			if (orgCode_1 == null) {
				if (orgCode_2 != null) {
					return false;
				}
			} else {
				if (!orgCode_1.equals(orgCode_2)) {
					return false;
				}
			}

			String codeTo_1 = getToSiteCode();
			String codeTo_2 = one.getToSiteCode();
			if (codeTo_1 == null) {
				if (codeTo_2 != null) {
					return false;
				}
			} else {
				if (!codeTo_1.equals(codeTo_2)) {
					return false;
				}
			}

			String cause_1 = getCause();
			String cause_2 = one.getCause();
			if (cause_1 == null) {
				if (cause_2 != null) {
					return false;
				}
			} else {
				if (!cause_1.equals(cause_2)) {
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

			String operateTime_1 = getOperateTime();
			String operateTime_2 = one.getOperateTime();
			if (operateTime_1 == null) {
				if (operateTime_2 != null) {
					return false;
				}
			} else {
				if (!operateTime_1.equals(operateTime_2)) {
					return false;
				}
			}

			String status_1 = getStatus();
			String status_2 = one.getStatus();
			if (status_1 == null) {
				if (status_2 != null) {
					return false;
				}
			} else {
				if (!status_1.equals(status_2)) {
					return false;
				}
			}

			String repairStatus_1 = getRepairStatus();
			String repairStatus_2 = one.getRepairStatus();
			if (repairStatus_1 == null) {
				if (repairStatus_2 != null) {
					return false;
				}
			} else {
				if (!repairStatus_1.equals(repairStatus_2)) {
					return false;
				}
			}

			String packageNo_1 = getPackageNo();
			String packageNo_2 = one.getPackageNo();
			if (packageNo_1 == null) {
				if (packageNo_2 != null) {
					return false;
				}
			} else {
				if (!packageNo_1.equals(packageNo_2)) {
					return false;
				}
			}

			String wayBillNo_1 = getWaybillNo();
			String wayBillNo_2 = one.getWaybillNo();
			if (wayBillNo_1 == null) {
				if (wayBillNo_2 != null) {
					return false;
				}
			} else {
				if (!wayBillNo_1.equals(wayBillNo_2)) {
					return false;
				}
			}

			String taskId_1 = getTaskId();
			String taskId_2 = one.getTaskId();
			if (taskId_1 == null) {
				if (taskId_2 != null) {
					return false;
				}
			} else {
				if (!taskId_1.equals(taskId_2)) {
					return false;
				}
			}

			String repairSiteCode_1 = getRepairSiteCode();
			String repairSiteCode_2 = one.getRepairSiteCode();
			if (repairSiteCode_1 == null) {
				if (repairSiteCode_2 != null) {
					return false;
				}
			} else {
				if (!repairSiteCode_1.equals(repairSiteCode_2)) {
					return false;
				}
			}

			String repairSiteName_1 = getRepairSiteName();
			String repairSiteName_2 = one.getRepairSiteName();
			if (repairSiteName_1 == null) {
				if (repairSiteName_2 != null) {
					return false;
				}
			} else {
				if (!repairSiteName_1.equals(repairSiteName_2)) {
					return false;
				}
			}

			String image_1 = getImage();
			String image_2 = one.getImage();
			if (image_1 == null) {
				if (image_2 != null) {
					return false;
				}
			} else {
				if (!image_1.equals(image_2)) {
					return false;
				}
			}

			String remarks_1 = getRemarks();
			String remarks_2 = one.getRemarks();
			if (remarks_1 == null) {
				if (remarks_2 != null) {
					return false;
				}
			} else {
				if (!remarks_1.equals(remarks_2)) {
					return false;
				}
			}

			String branchSiteCode_1 = getBranchSiteCode();
			String branchSiteCode_2 = one.getBranchSiteCode();
			if (branchSiteCode_1 == null) {
				if (branchSiteCode_2 != null) {
					return false;
				}
			} else {
				if (!branchSiteCode_1.equals(branchSiteCode_2)) {
					return false;
				}
			}

			String brachSiteName_1 = getBrachSiteName();
			String brachSiteName_2 = one.getBrachSiteName();
			if (brachSiteName_1 == null) {
				if (brachSiteName_2 != null) {
					return false;
				}
			} else {
				if (!brachSiteName_1.equals(brachSiteName_2)) {
					return false;
				}
			}

			String newRfid_1 = getNewRfid();
			String newRfid_2 = one.getNewRfid();
			if (newRfid_1 == null) {
				if (newRfid_2 != null) {
					return false;
				}
			} else {
				if (!newRfid_1.equals(newRfid_2)) {
					return false;
				}
			}

			// Reached only when all twenty fields matched.
			return true;
		}

		return false;

	}

	/**
	 * Uses the same twenty getters in the same order as equals, so equal objects hash alike; each
	 * call makes twenty native calls and changes whenever a field is set.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[] { getUuid(), getUserCode(), getRfid(), getOrgCode(), getToSiteCode(),
				getCause(), getOperateType(), getOperateTime(), getStatus(), getRepairStatus(), getPackageNo(),
				getWaybillNo(), getTaskId(), getRepairSiteCode(), getRepairSiteName(), getImage(), getRemarks(),
				getBranchSiteCode(), getBrachSiteName(), getNewRfid() });
	}

	/**
	 * Builds Name:value pairs in the equals order, each followed by a comma, so the text ends in
	 * ,} and null fields print as null.
	 */
	@Override
	public String toString() {
		return "UploadRFIDDetailDo{" + "Uuid:" + getUuid() + "," + "UserCode:" + getUserCode() + "," + "Rfid:"
				+ getRfid() + "," + "OrgCode:" + getOrgCode() + "," + "ToSiteCode:" + getToSiteCode() + "," + "Cause:"
				+ getCause() + "," + "OperateType:" + getOperateType() + "," + "OperateTime:" + getOperateTime() + ","
				+ "Status:" + getStatus() + "," + "RepairStatus:" + getRepairStatus() + "," + "PackageNo:"
				+ getPackageNo() + "," + "WaybillNo:" + getWaybillNo() + "," + "TaskId:" + getTaskId() + ","
				+ "RepairSiteCode:" + getRepairSiteCode() + "," + "RepairSiteName:" + getRepairSiteName() + ","
				+ "Image:" + getImage() + "," + "Remarks:" + getRemarks() + "," + "BranchSiteCode:"
				+ getBranchSiteCode() + "," + "BrachSiteName:" + getBrachSiteName() + "," + "NewRfid:" + getNewRfid()
				+ "," + "}";
	}

}
