/*
 * Proxy for a native record of fifteen string fields. It has the same getters and setters as
 * UploadRFIDDetailDo except uuid, user code, org code, operate type and repair status. Values are
 * held on the native side behind refnum and reached through go.Seq; every accessor is a native
 * call. equals, hashCode and toString read all fifteen fields through the getters in one fixed
 * order, starting with rfid, so refnum plays no part in equality.
 */
package domain;

import go.Seq;

import java.util.Arrays;

public final class UploadRFIDDetailDoDto implements Seq.Proxy {
	static {
		// Runs once at class initialisation, so Domain.touch() is called before any constructor or
		// native method of this class.
		Domain.touch();
	}

	/**
	 * Number by which Seq knows the native object; it is the only Java-side state and never
	 * changes after construction.
	 */
	private final int refnum;

	/**
	 * Takes one more reference on refnum through Seq for this proxy and returns the number, so the
	 * object can be passed across the bridge.
	 */
	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	/**
	 * Wraps a native object that already exists, using a number supplied by code in this package,
	 * without creating a new one.
	 */
	UploadRFIDDetailDoDto(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	/**
	 * Creates a new native object through __New, then registers this proxy with Seq under its
	 * number.
	 */
	public UploadRFIDDetailDoDto() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	/**
	 * Getters read the native value on every call, so two reads can differ if a setter ran between
	 * them.
	 */
	public final native String getBrachSiteName();

	public final native String getBranchSiteCode();

	public final native String getCause();

	public final native String getImage();

	public final native String getNewRfid();

	public final native String getOperateTime();

	public final native String getPackageNo();

	public final native String getRemarks();

	public final native String getRepairSiteCode();

	public final native String getRepairSiteName();

	public final native String getRfid();

	public final native String getStatus();

	public final native String getTaskId();

	public final native String getToSiteCode();

	public final native String getWaybillNo();

	/**
	 * Setters write straight to the native side; nothing is cached in Java, so later getters,
	 * equals and hashCode reflect the change.
	 */
	public final native void setBrachSiteName(String BrachSiteName);

	public final native void setBranchSiteCode(String BranchSiteCode);

	public final native void setCause(String Cause);

	public final native void setImage(String Image);

	public final native void setNewRfid(String NewRfid);

	public final native void setOperateTime(String OperateTime);

	public final native void setPackageNo(String PackageNo);

	public final native void setRemarks(String Remarks);

	public final native void setRepairSiteCode(String RepairSiteCode);

	public final native void setRepairSiteName(String RepairSiteName);

	public final native void setRfid(String Rfid);

	public final native void setStatus(String Status);

	public final native void setTaskId(String TaskId);

	public final native void setToSiteCode(String ToSiteCode);

	public final native void setWaybillNo(String WaybillNo);

	/**
	 * Walks the fifteen fields in order and returns false at the first mismatch. For example, if
	 * rfid differs, it stops after two native calls; if every field matches, it makes thirty.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof UploadRFIDDetailDoDto) {
			UploadRFIDDetailDoDto one = (UploadRFIDDetailDoDto) obj;

			String rfid_1 = getRfid();
			String rfid_2 = one.getRfid();
			// A null matches only a null; a non-null value goes to String.equals, which returns
			// false against null. Every field below follows this pattern.
			if (rfid_1 == null) {
				if (rfid_2 != null) {
					return false;
				}
			} else {
				if (!rfid_1.equals(rfid_2)) {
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

			// Reached only when all fifteen fields matched.
			return true;
		}

		return false;

	}

	/**
	 * Hashes the same fifteen getters in the same order as equals, so equal objects hash alike;
	 * set fields before using the object as a hash key.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[] { getRfid(), getToSiteCode(), getCause(), getOperateTime(), getStatus(),
				getPackageNo(), getWaybillNo(), getTaskId(), getRepairSiteCode(), getRepairSiteName(), getImage(),
				getRemarks(), getBranchSiteCode(), getBrachSiteName(), getNewRfid() });
	}

	/**
	 * Prints Name:value pairs in the equals order, each followed by a comma, so the output ends in
	 * ,} and null fields show as null.
	 */
	@Override
	public String toString() {
		return "UploadRFIDDetailDoDto{" + "Rfid:" + getRfid() + "," + "ToSiteCode:" + getToSiteCode() + "," + "Cause:"
				+ getCause() + "," + "OperateTime:" + getOperateTime() + "," + "Status:" + getStatus() + ","
				+ "PackageNo:" + getPackageNo() + "," + "WaybillNo:" + getWaybillNo() + "," + "TaskId:" + getTaskId()
				+ "," + "RepairSiteCode:" + getRepairSiteCode() + "," + "RepairSiteName:" + getRepairSiteName() + ","
				+ "Image:" + getImage() + "," + "Remarks:" + getRemarks() + "," + "BranchSiteCode:" + getBranchSiteCode()
				+ "," + "BrachSiteName:" + getBrachSiteName() + "," + "NewRfid:" + getNewRfid() + "," + "}";
	}

}
