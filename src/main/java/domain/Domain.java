/*
 * Holds package-wide event-type and table-name constants plus native table-name lookups. Its
 * static block runs Seq.touch and then _init, and the other classes call the empty touch only to
 * trigger that block.
 */
package domain;

import go.Seq;

public abstract class Domain {
    private Domain() {
    }

    private static native void _init();

    public static void touch() {
    }

    public static native String getPicCollectionTableName();

    public static native String getRFIDTableName();

    public static native String getRFIDTableName1();

    public static native String getTableName();

    public static native String getTableName1();

    public static native String historyTableName();

    public static final String DeviceLogEventType = "DEVICE_LOG";

    public static final String DeviceQuotaEventType = "DEVICE_QUOTA";

    public static final String DeviceQuotaTableName = "DEVICE_QUOTA";

    public static final String DeviceLogEventTableName = "DEVICE_LOG";

    static {
        // Seq is initialized before _init runs native setup.
        Seq.touch();
        _init();
    }
}
