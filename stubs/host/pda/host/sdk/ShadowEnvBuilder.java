// Host side: stands in for the native scan-data library behind envBuilder.EnvBuilder: keeps the device attributes.
package pda.host.sdk;

import domain.DeviceAttribute;

import envBuilder.EnvBuilder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(EnvBuilder.class)
public class ShadowEnvBuilder {
    @Implementation
    protected static void initDeviceEnv(DeviceAttribute deviceAttribute) {
        ShadowApi.initDevice(GoStruct.fieldsOf(deviceAttribute));
    }
}
