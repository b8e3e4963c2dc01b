// Stands in for the gomobile binding of the native scan-data library's envBuilder.Builder (its AAR is not to be had).
package envBuilder;

import env.IBloomInterceptor;
import env.ICorrectLocalTime;
import env.IFailUpload;
import env.IFeedbackDirection;
import env.IPostUpload;
import env.IRemindDirection;
import env.IRemoteControl;
import env.IUpload;

import go.Seq;

public final class Builder implements Seq.Proxy {
    static { EnvBuilder.touch(); }

    private final int refnum;

    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    Builder(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }

    public Builder() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }

    private static native int __New();

    public native Builder setRemindDirection(IRemindDirection v);

    public native Builder setBloomInterceptor(IBloomInterceptor v);

    public native Builder setFeedbackDirection(IFeedbackDirection v);

    public native Builder setPostUpload(IPostUpload v);

    public native Builder setFailUpload(IFailUpload v);

    public native Builder setUpload(IUpload v);

    public native Builder setRemoteControl(IRemoteControl v);

    public native Builder setCorrectLocalTime(ICorrectLocalTime v);

    public native Builder setDbPath(String v);

    public native Builder setFilePath(String v);

    // build installs the callbacks and paths into the scan environment
    public native void build();
}
