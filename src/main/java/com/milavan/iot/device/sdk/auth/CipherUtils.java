/*
 * Converts between byte arrays and uppercase hexadecimal text; SignUtil uses the byte-to-hex
 * direction for HMAC output.
 */
package com.milavan.iot.device.sdk.auth;

public class CipherUtils {

    /**
     * Returns the digit's position in the hex alphabet after uppercasing, so 'a' gives 10 and a
     * non-hex character gives -1.
     */
    private static byte toByte(char c) {
        byte b = (byte) "0123456789ABCDEF".indexOf(Character.toUpperCase(c));
        return b;
    }

    /**
     * Reads characters in pairs, high nibble first, so "1F" gives 0x1F; an odd trailing character
     * is ignored.
     */
    public static byte[] hexStringToBytes(String hexString) {
        int len = (hexString.length() / 2);
        byte[] result = new byte[len];
        char[] chars = hexString.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) (toByte(chars[pos]) << 4 | toByte(chars[pos + 1]));
        }
        return result;
    }

    /**
     * Each byte becomes two uppercase digits, zero-padded: 0x05 gives "05".
     */
    public final static String bytesToHexString(byte[] bArray) {
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2) {
                sb.append(0);
            }
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }
}
