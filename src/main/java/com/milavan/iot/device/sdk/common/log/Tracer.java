/*
 * Thin static front over the per-thread trace id in TraceUtil. trace returns a new id only when
 * none was bound, and returns null otherwise.
 */
package com.milavan.iot.device.sdk.common.log;

public class Tracer {
    public static String trace() {
        if (TraceUtil.getTraceId() == null) {
            return TraceUtil.startTrace();
        }
        return null;
    }

    public static void endTrace() {
        TraceUtil.endTrace();
    }

    public static String getTraceId() {
        return TraceUtil.getTraceId();
    }
}
