/*
 * Proxy for a native object that exposes no fields; the Java side holds only its Seq reference
 * number.
 */
package domain;

import go.Seq;

import java.util.Arrays;

public final class UploadDo implements Seq.Proxy {
	static {
		Domain.touch();
	}

	private final int refnum;

	@Override
	public final int incRefnum() {
		Seq.incGoRef(refnum, this);
		return refnum;
	}

	UploadDo(int refnum) {
		this.refnum = refnum;
		Seq.trackGoRef(refnum, this);
	}

	public UploadDo() {
		this.refnum = __New();
		Seq.trackGoRef(refnum, this);
	}

	private static native int __New();

	/**
	 * There are no fields to compare, so any UploadDo equals any other.
	 */
	@Override
	public boolean equals(Object obj) {

		if (obj != null && obj instanceof UploadDo) {
			UploadDo one = (UploadDo) obj;
			return true;
		}

		return false;

	}

	@Override
	public int hashCode() {
		// Arrays.hashCode of an empty array is 1, so every instance hashes to 1, which agrees with
		// equals.
		return Arrays.hashCode(new Object[] {});
	}

	@Override
	public String toString() {
		return new StringBuilder().append("UploadDo").append("{").append("}").toString();
	}

}
