package com.dorvotix.fyjsdk;

public class HexUtil {

    /** Lower-case hex, two digits a byte. */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    public static byte[] hexStringToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** Each 4 digits of "0"/"1" become one hex digit; the length must be a multiple of 4. */
    public static String binaryStrToHexStr(String binary) {
        StringBuilder sb = new StringBuilder(binary.length() / 4);
        for (int i = 0; i + 4 <= binary.length(); i += 4) {
            sb.append(Integer.toHexString(Integer.parseInt(binary.substring(i, i + 4), 2)));
        }
        return sb.toString();
    }
}
