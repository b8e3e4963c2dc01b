// Stand-in for the SLR UHF reader API (iData PDAs, slr.rfidlib.SLRLib): a reader that opens, keeps its
// parameters and finds no tags in its field.
package com.daltavel.api.cls;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class Reader {
    public enum READER_ERR { MT_OK_ERR, MT_CMD_FAILED_ERR }

    public enum Mtr_Param {
        MTR_PARAM_CUSTOM, MTR_PARAM_FREQUENCY_HOPTABLE, MTR_PARAM_FREQUENCY_REGION, MTR_PARAM_POTL_GEN2_SESSION,
        MTR_PARAM_READER_VERSION, MTR_PARAM_RF_ANTPOWER, MTR_PARAM_RF_TEMPERATURE, MTR_PARAM_TAG_EMBEDEDDATA,
        MTR_PARAM_TAG_FILTER
    }

    public enum Region_Conf { RG_NA, RG_EU3, RG_PRC, RG_PRC2 }

    public enum IT_MODE { IT_MODE_CT }

    public enum Module_Type { MODOULE_SLR1200 }

    public enum Lock_Obj {
        LOCK_OBJECT_KILL_PASSWORD(1), LOCK_OBJECT_ACCESS_PASSWD(2), LOCK_OBJECT_BANK1(4), LOCK_OBJECT_BANK2(8),
        LOCK_OBJECT_BANK3(16);
        private final int v;

        Lock_Obj(int v) {
            this.v = v;
        }

        public int value() {
            return v;
        }
    }

    public enum Lock_Type {
        KILL_PASSWORD_UNLOCK(0), KILL_PASSWORD_LOCK(0x200), ACCESS_PASSWD_UNLOCK(0), ACCESS_PASSWD_LOCK(0x80),
        BANK1_UNLOCK(0), BANK1_LOCK(0x20), BANK2_UNLOCK(0), BANK2_LOCK(0x8), BANK3_UNLOCK(0), BANK3_LOCK(0x2);
        private final int v;

        Lock_Type(int v) {
            this.v = v;
        }

        public int value() {
            return v;
        }
    }

    public class AntPower {
        public int antid;
        public short readPower;
        public short writePower;
    }

    public class AntPowerConf {
        public int antcnt;
        public AntPower[] Powers = new AntPower[16];
    }

    public class CustomParam_ST {
        public String ParamName;
        public byte[] ParamVal;
    }

    public class TagFilter_ST {
        public int bank;
        public int startaddr;
        public int isInvert;
        public byte[] fdata;
        public int flen;
    }

    public class EmbededData_ST {
        public byte[] accesspwd;
        public int bank;
        public int startaddr;
        public int bytecnt;
    }

    public class HoptableData_ST {
        public int lenhtb;
        public int[] htb = new int[0];
    }

    public class ReaderVersion {
        public String hardwareVer;
        public String softwareVer;
    }

    public class HardwareDetails {
        public Module_Type module;
    }

    public class TAGINFO {
        public byte[] EpcId = new byte[0];
        public byte[] EmbededData = new byte[0];
        public short EmbededDatalen;
        public int RSSI;
    }

    private final Map<Mtr_Param, Object> params = new EnumMap<>(Mtr_Param.class);
    private final List<ReadListener> readListeners = new ArrayList<>();
    private final List<ReadExceptionListener> exceptionListeners = new ArrayList<>();
    private boolean open;

    /**
     * Ignores the port and antenna count and opens without any device, so it succeeds even where a
     * real reader would fail to find its port.
     */
    public READER_ERR InitReader_Notype(String port, int antCount) {
        open = true;
        return READER_ERR.MT_OK_ERR;
    }

    public void CloseReader() {
        open = false;
    }

    /**
     * Listeners are only stored: nothing in this stub ever calls them, so no tagRead or
     * tagReadException arrives, unlike a real reader during background reading.
     */
    public void addReadListener(ReadListener l) {
        readListeners.add(l);
    }

    public void addReadExceptionListener(ReadExceptionListener l) {
        exceptionListeners.add(l);
    }

    private static READER_ERR ok(boolean b) {
        return b ? READER_ERR.MT_OK_ERR : READER_ERR.MT_CMD_FAILED_ERR;
    }

    /**
     * Stores the value even while the reader is closed and then reports failure; nothing is
     * checked or sent to a module.
     */
    public READER_ERR ParamSet(Mtr_Param key, Object val) {
        params.put(key, val);
        return ok(open);
    }

    /**
     * Answers from what ParamSet stored or else from fixed defaults instead of asking a module:
     * one antenna at 3000 read and write power, region RG_PRC, session 1 and temperature 30. The
     * version is always 1.0.0, and any other key leaves val untouched.
     */
    public READER_ERR ParamGet(Mtr_Param key, Object val) {
        Object set = params.get(key);
        switch (key) {
            case MTR_PARAM_RF_ANTPOWER:
                AntPowerConf c = (AntPowerConf) val;
                c.antcnt = 1;
                c.Powers[0] = set != null ? ((AntPowerConf) set).Powers[0] : new AntPower();
                if (set == null) {
                    c.Powers[0].readPower = c.Powers[0].writePower = 3000;
                }
                break;
            case MTR_PARAM_FREQUENCY_REGION:
                ((Region_Conf[]) val)[0] = set != null ? (Region_Conf) set : Region_Conf.RG_PRC;
                break;
            case MTR_PARAM_POTL_GEN2_SESSION:
            case MTR_PARAM_RF_TEMPERATURE:
                ((int[]) val)[0] = set != null ? ((int[]) set)[0] : (key == Mtr_Param.MTR_PARAM_RF_TEMPERATURE ? 30 : 1);
                break;
            case MTR_PARAM_READER_VERSION:
                ((ReaderVersion) val).hardwareVer = "1.0.0";
                ((ReaderVersion) val).softwareVer = "1.0.0";
                break;
            case MTR_PARAM_FREQUENCY_HOPTABLE:
                if (set != null) {
                    ((HoptableData_ST) val).htb = ((HoptableData_ST) set).htb;
                    ((HoptableData_ST) val).lenhtb = ((HoptableData_ST) set).lenhtb;
                }
                break;
            default:
                break;
        }
        return ok(open);
    }

    public READER_ERR GetHardwareDetails(HardwareDetails det) {
        det.module = Module_Type.MODOULE_SLR1200;
        return ok(open);
    }

    public READER_ERR StartReading(int[] ants, int antCount, BackReadOption option) {
        return ok(open);
    }

    public READER_ERR StopReading() {
        return READER_ERR.MT_OK_ERR;
    }

    public READER_ERR AsyncStartReading(int[] ants, int antCount, int option) {
        return ok(open);
    }

    public READER_ERR AsyncStartReading_IT(IT_MODE mode, int[] ants, int antCount, int option) {
        return ok(open);
    }

    public READER_ERR AsyncStopReading() {
        return READER_ERR.MT_OK_ERR;
    }

    public READER_ERR AsyncStopReading_IT() {
        return READER_ERR.MT_OK_ERR;
    }

    public READER_ERR AsyncGetTagCount(int[] count) {
        pause(50);
        count[0] = 0;
        return ok(open);
    }

    public READER_ERR AsyncGetNextTag(TAGINFO tag) {
        return READER_ERR.MT_CMD_FAILED_ERR;
    }

    public READER_ERR TagInventory_Raw(int[] ants, int antCount, short timeout, int[] count) {
        pause(timeout);
        count[0] = 0;
        return ok(open);
    }

    public READER_ERR GetNextTag(TAGINFO tag) {
        return READER_ERR.MT_CMD_FAILED_ERR;
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // The tag operations below need a tag in the field; there is none.
    public READER_ERR GetTagData(int ant, char bank, int addr, int count, byte[] data, byte[] pwd, short timeout) {
        return READER_ERR.MT_CMD_FAILED_ERR;
    }

    public READER_ERR WriteTagData(int ant, char bank, int addr, byte[] data, int len, byte[] pwd, short timeout) {
        return READER_ERR.MT_CMD_FAILED_ERR;
    }

    public READER_ERR WriteTagEpcEx(int ant, byte[] epc, int len, byte[] pwd, short timeout) {
        return READER_ERR.MT_CMD_FAILED_ERR;
    }

    public READER_ERR LockTag(int ant, byte obj, short type, byte[] pwd, short timeout) {
        return READER_ERR.MT_CMD_FAILED_ERR;
    }

    public READER_ERR KillTag(int ant, byte[] pwd, short timeout) {
        return READER_ERR.MT_CMD_FAILED_ERR;
    }

    public READER_ERR GetLastDetailError(ErrInfo info) {
        info.derrcode = 0;
        info.errstr = "";
        return READER_ERR.MT_OK_ERR;
    }

    public static READER_ERR FirmwareLoadFromSerialPort(String port, String file) {
        return READER_ERR.MT_CMD_FAILED_ERR;
    }

    public void Str2Hex(String s, int len, byte[] out) {
        String p = s.length() < len ? s + "0" : s;
        for (int i = 0; i < len / 2 && i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(p.substring(2 * i, 2 * i + 2), 16);
        }
    }

    public void Hex2Str(byte[] b, int len, char[] out) {
        String hex = "0123456789ABCDEF";
        for (int i = 0; i < len; i++) {
            out[2 * i] = hex.charAt((b[i] >> 4) & 0xF);
            out[2 * i + 1] = hex.charAt(b[i] & 0xF);
        }
    }

    public static String bytes_Hexstr(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }
}
