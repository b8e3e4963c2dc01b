/*
 * Proxy for a native record holding a uuid and an error description, read and written through
 * native calls over go.Seq. equals, hashCode and toString use only those two values, fetched fresh
 * from the native side on each call.
 */
package domain;

import go.Seq;

import java.util.Arrays;

public final class UploadFail implements Seq.Proxy {
	static {
		Domain.touch();
	}

	private final int refnum;

	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	UploadFail(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public UploadFail() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	public final native String getErrorDescription();

	public final native String getUuid();

	public final native void setErrorDescription(String ErrorDescription);

	public final native void setUuid(String Uuid);

	/**
	 * Checks uuid first, then error description, and returns false at the first mismatch; two
	 * nulls match, but null against a string does not.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof UploadFail) {
			UploadFail one = (UploadFail) obj;

			String Uuid_1 = getUuid();
			String Uuid_2 = one.getUuid();
			if (Uuid_1 == null) {
				if (Uuid_2 != null) {
					return false;
				}
			} else {
				if (!Uuid_1.equals(Uuid_2)) {
					return false;
				}
			}


			String ErrorDescription_1 = getErrorDescription();
			String ErrorDescription_2 = one.getErrorDescription();
			if (ErrorDescription_1 == null) {
				if (ErrorDescription_2 != null) {
					return false;
				}
			} else {
				if (!ErrorDescription_1.equals(ErrorDescription_2)) {
					return false;
				}
			}
			
			return true;
		}

		return false;

	}

	@Override
	public int hashCode() {
		// With both fields null, Arrays.hashCode gives 31 * (31 * 1 + 0) + 0 = 961.
		return Arrays.hashCode(new Object[] { getUuid(),getErrorDescription() });
	}

	@Override
	public String toString() {
		// With both fields null this prints UploadFail{Uuid:null,ErrorDescription:null,}, keeping
		// a comma after the last field.
		return  "UploadFail{" +
				"Uuid:" + getUuid() + "," +
				"ErrorDescription:" + getErrorDescription() + "," +
				"}";
	}

}
