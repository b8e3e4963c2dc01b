// Stands in for the gomobile binding of the native scan-data library's envBuilder package (its AAR is not to be had).
package envBuilder;

import domain.DeviceAttribute;
import domain.Domain;

import env.Env;

import go.Seq;

public abstract class EnvBuilder {
    static {
        Seq.touch(); // for loading the native library
        Domain.touch();
        Env.touch();
        _init();
    }

    private EnvBuilder() {} // uninstantiable

    // touch is called from other bound packages to initialize this package
    public static void touch() {}

    private static native void _init();

    // initDeviceEnv sets the device and user attributes used for scans and uploads
    public static native void initDeviceEnv(DeviceAttribute deviceAttribute);
}
