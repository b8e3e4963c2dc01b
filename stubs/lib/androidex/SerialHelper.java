// Stand-in for the RM UHF module SDK's serial command helper (iData PDAs): the port opens, every command
// is answered at once as not carried out, and inventories find no tag.
package androidex;

import java.io.IOException;

public class SerialHelper {
    private String port;
    private int baudRate;

    public void setPort(String port) {
        this.port = port;
    }

    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    /**
     * Never throws and opens nothing, so a wrong port or baud rate goes unnoticed, where the SDK's
     * open fails with an IOException.
     */
    public void open() throws IOException {
    }

    public void close() {
    }

    private static void no(RFIDInterface.CallbackListener l) {
        l.callback(false, "");
    }

    public void HSURM_Get_ANT_PWR(RFIDInterface.CallbackListener l) {
        no(l);
    }

    public void HSURM_Set_ANT_PWR(int power, RFIDInterface.CallbackListener l) {
        no(l);
    }

    public void HSURM_Multi_Set_Fre(int region, String start, int step, int count, RFIDInterface.CallbackListener l) {
        no(l);
    }

    public void HSURM_Multi_Get_Fre(RFIDInterface.CallbackListener l) {
        no(l);
    }

    public void GET_PROTO_MASK(RFIDInterface.CallbackListener l) {
        no(l);
    }

    public void HSURM_INVENTORYISO_CONTINUE(int a, int b, RFIDInterface.RFID_Callbacklistener l) {
    }

    public void HSURM_STOP_INVENTORY() {
    }

    public void HSURM_SELECTMASK(String mask, int area, RFIDInterface.CallbackListener l) {
        no(l);
    }

    public void HSURM_LOCKISO_TAG(String password, int memBank, int action, RFIDInterface.CallbackListener l) {
        no(l);
    }

    public void HSURM_WRITEISO_TAG(String password, int memBank, int start, int length, String data,
                                   RFIDInterface.CallbackListener l) {
        no(l);
    }

    public void HSURM_READ_TAG(String password, int memBank, int start, int length,
                               RFIDInterface.Read_Callbacklistener l) {
        l.read_Callback(false, null);
    }

    public void HSURM_KILLGB_TAG(String password, RFIDInterface.CallbackListener l) {
        no(l);
    }

    public void HSURM_GET_INFO(RFIDInterface.CallbackListener l) {
        no(l);
    }

    public void HSURM_SET_DUTY_CYCLE(int t1, int t2, boolean flag, RFIDInterface.CallbackListener l) {
        no(l);
    }

    public void HSURM_GET_DUTY_CYCLE(RFIDInterface.CallbackListener l) {
        no(l);
    }

    public void HSURM_SETFREQUENCY_POINT(int[] points, int count, int region, RFIDInterface.CallbackListener l) {
        no(l);
    }

    public void HSURM_GETFREQUENCY_POINT(RFIDInterface.CallbackListener l) {
        no(l);
    }

    public void HSURM_Down_LoadFw(Object owner, String name, String path, RFIDInterface.CallbackListener l) {
        no(l);
    }

    public void HSURM_LOSSPOWER_TEST(int value, RFIDInterface.CallbackListener l) {
        no(l);
    }

    public void HSURM_POWER_SCALE_GET_TEST(RFIDInterface.CallbackListener l) {
        no(l);
    }

    public void HSURM_POWER_SCALE_SET_TEST(int v1, int v2, int v3, int v4, int v5, int v6,
                                           RFIDInterface.CallbackListener l) {
        no(l);
    }
}
