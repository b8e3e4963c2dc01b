// Stand-in for the RM UHF module SDK's callback interfaces (iData PDAs, rm.rfidlib.RMLib).
package androidex;

public class RFIDInterface {
    public interface CallbackListener {
        void callback(boolean success, String msg);
    }

    public interface Read_Callbacklistener {
        void read_Callback(Boolean success, String data);
    }

    public interface RFID_Callbacklistener {
        void rfid_Callback(boolean success, String tag);
    }
}
