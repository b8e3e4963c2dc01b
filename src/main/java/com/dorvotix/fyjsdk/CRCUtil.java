package com.dorvotix.fyjsdk;

/**
 * CRC-16/MODBUS of the bag's frames, appended high byte first (aa110000 gives aa110000f971).
 */
public class CRCUtil {

    /** The bytes of the hex string with their CRC appended. */
    public static byte[] getSendBuf(String hex) {
        byte[] data = HexUtil.hexStringToBytes(hex);
        int crc = crc16(data, data.length);
        byte[] buf = new byte[data.length + 2];
        System.arraycopy(data, 0, buf, 0, data.length);
        buf[data.length] = (byte) (crc >> 8);
        buf[data.length + 1] = (byte) crc;
        return buf;
    }

    public static int crc16(byte[] data, int length) {
        int crc = 0xffff;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xff;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xa001 : crc >> 1;
            }
        }
        return crc;
    }

    public static String byte2Hex(byte[] bytes) {
        return HexUtil.bytesToHexString(bytes);
    }

    /** Upper-case hex with a space between bytes, for logs. */
    public static String getBufHexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString().trim();
    }
}
