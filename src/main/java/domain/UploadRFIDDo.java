/*
 * Proxy for a native object with no readable fields; only its Seq reference number is kept in
 * Java.
 */
package domain;

import go.Seq;

import java.util.Arrays;

public final class UploadRFIDDo implements Seq.Proxy {
	static {
		Domain.touch();
	}

	private final int refnum;

	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	UploadRFIDDo(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public UploadRFIDDo() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	/**
	 * With no fields to compare, any two UploadRFIDDo instances are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof UploadRFIDDo) {
			UploadRFIDDo one = (UploadRFIDDo) obj;

			return true;
		}

		return false;

	}

	@Override
	public int hashCode() {
		// Arrays.hashCode of an empty array is 1, so every instance hashes to 1 and agrees with
		// equals.
		return Arrays.hashCode(new Object[] {});
	}

	@Override
	public String toString() {
		// Always yields UploadRFIDDo{}.
		return new StringBuilder().append("UploadRFIDDo").append("{").append("}").toString();
	}

}
