/*
 * Holds a shared busy flag for RFID reads, plus static helpers. The helpers turn bytes into
 * lowercase two-digit hex strings, turn hex strings back into bytes, and cut the EPC out of a
 * tag's hex string. The scan thread sets and clears isBusying through the object that getInstance
 * returns.
 */
package cn.jaldavo.android.rfid;

import android.text.TextUtils;

public class RFIDUtils {

    public volatile boolean isBusying = false;

    private static RFIDUtils instance;

    public static RFIDUtils getInstance(){
        if(instance==null){
            synchronized (RFIDUtils.class){
                instance = new RFIDUtils();
            }
        }
        return instance;
    }


    /**
     * Formats the first length bytes. It returns null when src is null, empty or shorter than
     * length. For example, {0x0A, (byte)0xFF} with length 2 gives "0aff".
     */
    public static String bytesToHexString(byte[] src, int length) {
        //字节转换双字符16进制
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0 || src.length < length) {
            return null;
        }
        for (int i = 0; i < length; i++) {
            // Masking with 0xFF maps a negative byte into 0 to 255, so (byte)0xFF prints as ff and
            // not ffffffff.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    //十六进制字符串转换字节数组
    public static byte[] HexStringToBytes(String hexString) {
        // The length is halved by integer division, so odd-length input drops its last character.
        // A pair that is not hex throws NumberFormatException. For example, "0aff" gives {0x0A,
        // (byte)0xFF}.
        byte[] hexBytes = new byte[hexString.length() / 2];
        for (int i = 0; i < hexBytes.length; i++) {
            int value = Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
            hexBytes[i] = (byte) value;
        }
        return hexBytes;
    }
    //长度不小于20时截取第4到20位作为EPC，否则原样返回
    public static String getEpc(String bytesToHexString){
        if(TextUtils.isEmpty(bytesToHexString)){
            return "";
        }
        // For example, a 24-character string yields its 16 characters at indexes 4 to 19, while a
        // 12-character string comes back unchanged.
        return bytesToHexString.length()>=20?bytesToHexString.substring(4, 20):bytesToHexString;
    }

    //指定开始位置转换字节数组成字符
    public static String bytesToHexString(byte[] src,int startIndex, int length) {
        //指定字节开始位置截取字节转换16进制字符
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0 || src.length < length) {
            return null;
        }
        // length works as an end index here, not a count. With startIndex 2 and length 6, bytes 2
        // to 5 are formatted.
        for (int i = startIndex; i < length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

}
