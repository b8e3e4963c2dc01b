package env;

import domain.DetailDo;
import domain.Domain;

import go.Seq;

/**
 * Holds package-level constants, natively held flags, and private wrappers that forward interface
 * calls to native implementations.
 */
public abstract class Env {
    static {
        // Order matters here. The native library must be loaded before _init or any native method
        // runs, or the JVM throws UnsatisfiedLinkError. The domain package is initialized first so
        // that DetailDo, used by the wrappers below, is ready before native init.
        Seq.touch(); // for loading the native library
        Domain.touch();
        _init();
    }

    /**
     * A private constructor on an abstract class means it can neither be instantiated nor extended
     * outside this class.
     */
    private Env() {} // uninstantiable

    // touch is called from other bound packages to initialize this package
    public static void touch() {}

    private static native void _init();

    /**
     * These are plain string values. Compare them with equals, since strings coming back from
     * native calls are separate instances.
     */
    public static final String SHOCK_REMIND = "SHOCK_REMIND";

    public static final String VOICE_REMIND = "VOICE_REMIND";

    public static final String TEXT_REMIND = "TEXT_REMIND";

    /**
     * Each proxy wraps a native implementation identified by refnum, and calling its method runs
     * that native code. The constructor only tracks an existing refnum and never creates one.
     */
    private static final class proxyIUpload implements Seq.Proxy, IUpload {
        private final int refnum;

        /**
         * Adds a reference for refnum and returns it, so the implementation stays alive while it
         * is passed back to the native side.
         */
        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyIUpload(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        // upload720DetailDos is interface method for network upload for table detail_table
        @Override
        public native String upload720DetailDos(String s);

    }
    private static final class proxyIRemoteControl implements Seq.Proxy, IRemoteControl {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyIRemoteControl(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        // remoteControlHandle handles the remote control instruction when it comes
        @Override
        public native void remoteControlHandle(String s);

    }
    private static final class proxyIRemindDirection implements Seq.Proxy, IRemindDirection {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyIRemindDirection(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        // remind is for remind process when scan barcodes
        @Override
        public native void remind(String s);

    }
    private static final class proxyIPostUpload implements Seq.Proxy, IPostUpload {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyIPostUpload(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        // postUpload is interface method for data update operation after upload
        @Override
        public native void postUpload(String s);

    }
    private static final class proxyIPostTotalUpload implements Seq.Proxy, IPostTotalUpload {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyIPostTotalUpload(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        // PostTotalUpload is interface method for data update operation after upload total
        @Override
        public native void postTotalUpload(String s);

    }
    private static final class proxyIMQTTAppVersion implements Seq.Proxy, IMQTTAppVersion {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyIMQTTAppVersion(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        // mqttAppVersion is interface method for upload app version from acb device
        @Override
        public native void mqttAppVersion(String s);

    }
    private static final class proxyIFeedbackDirection implements Seq.Proxy, IFeedbackDirection {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyIFeedbackDirection(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        // feedback is done when the operation is done
        @Override
        public native String feedback(String s);

    }
    private static final class proxyIFailUploadForNet implements Seq.Proxy, IFailUploadForNet {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyIFailUploadForNet(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        // failUploadForNetHandle is call when no network when ( loss parcel ) parcel inside upload
        @Override
        public native void failUploadForNetHandle(String s);

    }
    private static final class proxyIFailUpload implements Seq.Proxy, IFailUpload {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyIFailUpload(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        // failUploadHandle is call when upload failed
        @Override
        public native void failUploadHandle(DetailDo detailDo);

    }
    /**
     * The boolean result comes straight from the native implementation. No Java-side default is
     * applied.
     */
    private static final class proxyIExtendValidation implements Seq.Proxy, IExtendValidation {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyIExtendValidation(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        // extendValidation is for validate other business when scan barcodes
        @Override
        public native boolean extendValidation(DetailDo detailDo);

    }
    private static final class proxyICorrectLocalTime implements Seq.Proxy, ICorrectLocalTime {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyICorrectLocalTime(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        // correctLocalTime is for adjusting time operation
        @Override
        public native void correctLocalTime(String s);

    }
    /**
     * The returned String comes straight from the native implementation and is passed on
     * unchanged.
     */
    private static final class proxyIBloomInterceptor implements Seq.Proxy, IBloomInterceptor {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyIBloomInterceptor(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        // validation will be handled when scan barcodes,return <message> for abnormal situation or <success> for success situation
        @Override
        public native String bloomValidation(DetailDo detailDoObj);

    }
    private static final class proxyIBaseDownload implements Seq.Proxy, IBaseDownload {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyIBaseDownload(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        // remote base download the result will be send back when download done
        @Override
        public native void baseDownloadProcess(String s);

    }
    /**
     * These are static flags stored natively. A set call is seen by every later get in this
     * process, whichever caller makes it.
     */
    public static native boolean getIsInterveneValida();
    public static native void setIsInterveneValida(boolean v);

    public static native boolean getIsLjUpload();
    public static native void setIsLjUpload(boolean v);

}
