package env;

//start remote control
public interface IRemoteControl {
    /**
     * remoteControlHandle handles the remote control instruction when it comes
     * @param rc ( remote control info )
     */
    void remoteControlHandle(String rc);
}
