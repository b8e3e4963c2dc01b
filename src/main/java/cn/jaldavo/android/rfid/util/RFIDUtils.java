/*
 * Hex conversion helpers for RFID tag bytes, EPC trimming, and a shared instance whose isBusying
 * flag ScanDataThread sets before a read and clears after it.
 */
package cn.jaldavo.android.rfid.util;

import android.text.TextUtils;

public class RFIDUtils {

    private static RFIDUtils instance = null;

    public static RFIDUtils getInstance() {
        if (instance == null) {
            synchronized (RFIDUtils.class) {
                instance = new RFIDUtils();
            }
        }
        return instance;
    }

    /**
     * 是否正在读取RFID
     */
    public volatile boolean isBusying = false;

    /**
     * 将16进制数据格式化,将bytes数组转换成格式化的字符串,长度为iLen
     */
    public static String bytesToHexString(byte[] bData, int iLen) {
        StringBuilder sBuilder = new StringBuilder("");
        // Returns null for a null or empty array or for one shorter than iLen; otherwise each byte
        // becomes two lowercase hex digits, so {0x0A, (byte) 0xFF} with length 2 gives "0aff".
        if (bData == null || bData.length <= 0 || bData.length < iLen) {
            return null;
        }

        for (int i = 0; i < iLen; i++) {
            int v = bData[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                sBuilder.append(0);
            }
            sBuilder.append(hv);
        }
        return sBuilder.toString();
    }

    /**
     * 将16进制数据格式化,将bytes数组转换成格式化的字符串,从startIndex取到iLen之前
     */
    public static String bytesToHexString(byte[] bData, int startIndex, int iLen) {
        StringBuilder sBuilder = new StringBuilder("");
        if (bData == null || bData.length <= 0 || bData.length < iLen) {
            return null;
        }

        // iLen is the exclusive end index, not a count: bytes startIndex to iLen - 1 are
        // converted, and only iLen is checked against the array length.
        for (int i = startIndex; i < iLen; i++) {
            int v = bData[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                sBuilder.append(0);
            }
            sBuilder.append(hv);
        }
        return sBuilder.toString();
    }

    public static byte[] HexStringToBytes(String str) {
        // Reads two characters per byte, so an odd last character is ignored; "0aff" gives {0x0A,
        // (byte) 0xFF}, and a non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(str.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * 隐藏PC前四位校验码
     */
    public static String getEpc(String epc) {
        if (TextUtils.isEmpty(epc)) {
            return "";
        }
        // A string of 20 or more characters gives the 16 characters after the first four and drops
        // anything past index 19; shorter strings come back unchanged.
        if (epc.length() >= 20) {
            return epc.substring(4, 20);
        }
        return epc;
    }
}
