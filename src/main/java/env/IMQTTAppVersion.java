package env;

//start remote mqtt app version
public interface IMQTTAppVersion {
    /**
     * mqttAppVersion is interface method for upload app version from acb device
     * @param m ( app version from device info )
     */
    void mqttAppVersion(String m);
}
