// Stand-in for the UM UHF module driver (iData PDAs, realid.rfidlib.MyLib): a reader that opens, keeps its
// settings and reads no tags ("-1000" is the driver's "no data" answer).
package cn.com.example.rfid.driver;

public class Driver {
    private static final String NONE = "-1000";
    private int power = 30;
    private int region = 1;
    private int inventoryModel;

    public int initRFID(String port, int baudrate) {
        return 1000;
    }

    public int Close_Com() {
        return 0;
    }

    public String GetTxPower() {
        return "TxPower:" + power + "," + power;
    }

    /**
     * Only readPower is kept, and writePower, antenna and save are ignored, so GetTxPower then
     * reports the read power twice, e.g. "TxPower:30,30" by default.
     */
    public int SetTxPower(int readPower, int writePower, int antenna, int save) {
        power = readPower;
        return 1;
    }

    public int SetRegion(int mode) {
        region = mode;
        return 1;
    }

    public String getRegion() {
        return String.format("00%02X", region & 0xFF);
    }

    /**
     * The table passed to SetFreqTable is not kept, so this fixed answer comes back every time.
     */
    public String GetFreqTable() {
        return "{cnt=0}0";
    }

    public int SetFreqTable(int areaPoint, int totalCnt, int[] freqs) {
        return 1;
    }

    public int readMore(int mode) {
        return 1020;
    }

    public void stopRead() {
    }

    public String GetBufData() {
        return NONE;
    }

    public int Set_Filter_Data(int area, int startBit, int bitLen, String data, int isInventory) {
        return 1;
    }

    public int Lock_Tag_Data(String pwd, int lockType, int memBank, int action, String accessPwd, int area, int offset) {
        return -1000;
    }

    public int unLock_Tag_Data(String pwd, int lockType, int memBank, int action, String accessPwd, int area, int offset) {
        return -1000;
    }

    public int Write_Data_Tag(String pwd, int addr, int len, int bank, String killPwd, int lockType, int area,
                              int offset, String data) {
        return -1000;
    }

    public String Read_Data_Tag(String pwd, int bank, int addr, int len, String killPwd, int lockType, int area,
                                int offset) {
        return NONE;
    }

    public int Kill_Tag(String killPwd, int bank, int bulk, int pwdPos, String accessPwd) {
        return -1000;
    }

    public String readUM7hwOnce() {
        return "010000";
    }

    public String readUM7fwOnce() {
        return "010000";
    }

    public int Down_LoadFw(String fileName, String fileLength) {
        return -1000;
    }

    public boolean Read_Tag_Mode_Set(int stayTime, int retryTimes, int keepSession, int tagFocus) {
        return true;
    }

    public String Read_Tag_Mode_Get() {
        return "0";
    }

    public String GetGen2Para() {
        return "0000000000000000";
    }

    public int SetGen2Para(int save, int[] para) {
        return 1;
    }

    public boolean Inventory_Model_Set(int model, boolean tagFocus) {
        inventoryModel = model;
        return true;
    }

    public int Inventory_Model_Get() {
        return inventoryModel;
    }

    public boolean ScanWaitTime_Set(int onTime, int offTime, boolean flag) {
        return true;
    }

    public String ScanWaitTime_Get() {
        return NONE;
    }

    public float Get_Temp() {
        return 30f;
    }
}
