// Stands in for go.Seq, the gomobile runtime class of the native scan-data library (its AAR is not to be had).
package go;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Seq {
    static {
        System.loadLibrary("gojni");
        init();
    }

    private static final GoRefQueue goRefQueue = new GoRefQueue();

    private Seq() {
    }

    private static native void init();

    // touch is called from other bound packages to initialize this package
    public static void touch() {
    }

    // Tracks a Go object wrapped by a Java proxy; the Go side is released when the proxy is collected
    public static void trackGoRef(int refnum, GoObject obj) {
        if (refnum > 0) {
            throw new RuntimeException("trackGoRef called with Java refnum " + refnum);
        }
        goRefQueue.track(refnum, obj);
    }

    // Increments the Go reference count of refnum while obj is handed to Go
    public static void incGoRef(int refnum, GoObject obj) {
        incGoRef(refnum);
    }

    static native void incGoRef(int refnum);

    static native void destroyRef(int refnum);

    // A Java object that stands for a Go object
    public interface GoObject {
        int incRefnum();
    }

    // A Java proxy for a Go struct or interface value
    public interface Proxy extends GoObject {
    }

    private static final class GoRef extends PhantomReference<GoObject> {
        final int refnum;

        GoRef(int refnum, GoObject obj, GoRefQueue q) {
            super(obj, q);
            this.refnum = refnum;
        }
    }

    private static final class GoRefQueue extends ReferenceQueue<GoObject> {
        private final Set<GoRef> refs = Collections.synchronizedSet(new HashSet<GoRef>());

        GoRefQueue() {
            Thread daemon = new Thread(() -> {
                while (true) {
                    try {
                        GoRef ref = (GoRef) remove();
                        refs.remove(ref);
                        destroyRef(ref.refnum);
                        ref.clear();
                    } catch (InterruptedException e) {
                        // Ignore
                    }
                }
            }, "GoRefQueue Finalizer Thread");
            daemon.setDaemon(true);
            daemon.start();
        }

        void track(int refnum, GoObject obj) {
            refs.add(new GoRef(refnum, obj, this));
        }
    }
}
