/*
 * Converts bytes to uppercase hex and back, and decodes hex as GBK; ReadThread uses the hex form
 * to spot command replies, and GBK2Chinese in GBK mode.
 */
package android.hardware;

import android.util.Log;

import java.io.UnsupportedEncodingException;

public class Util {
	private static final String TAG = "wskyo";

	/**
	 * 字节数组转十六进制字符串
	 * 
	 * @param src
	 */
	public static String ByteArrayToHexString(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder("");
		Log.i("nick", "src: " + src + "  src.length:" + (src == null ? "null" : String.valueOf(src.length)));
		// Null or empty input returns null rather than an empty string.
		if (src == null || src.length <= 0) {
			Log.i("nick", "src.length" + (src == null ? "null" : String.valueOf(src.length)) + "exit");
			return null;
		}

		for (int i = 0; i < src.length; i++) {
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			// Pads single digits; for example, bytes 0x04 and 0xD0 give "04D0".
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);

		}
		return stringBuilder.toString().toUpperCase();
	}

	/**
	 * 十六进制字符串转换GBK中文
	 * 
	 * @param s
	 */
	public static String GBK2Chinese(String s) {
		byte[] bf = HexString2Bytes(s);
		String gbk = "";
		try {
			// If GBK is unsupported, the error is printed and an empty string is returned.
			gbk = new String(bf, "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return gbk;
	}

	/**
	 * Convert hex string to byte[]
	 * 
	 * @param hexString
	 *            the hex string
	 * @return byte[]
	 */
	public static byte[] HexString2Bytes(String hexString) {
		// An odd trailing character is ignored, so "04D" gives one byte, 0x04; a pair that is not
		// hex throws NumberFormatException.
		int length = hexString.length() / 2;
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) Integer.parseInt(hexString.substring(pos, pos + 2), 16);
		}

		return d;
	}
}
