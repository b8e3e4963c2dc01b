// Stand-in for the JB ROM's helper (android.jb.utils.Tools): names the charset of decoded barcode bytes.
package android.jb.utils;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

public class Tools {

    /** "UTF-8" when the bytes are valid UTF-8, else "GBK". */
    public static String returnType(byte[] data) {
        try {
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(data));
            return "UTF-8";
        } catch (CharacterCodingException e) {
            return "GBK";
        }
    }
}
