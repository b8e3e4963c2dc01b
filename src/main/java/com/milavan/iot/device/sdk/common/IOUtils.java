/*
 * Reads a whole character stream into a String by copying it through a 4096-char buffer into an
 * in-memory writer.
 */
package com.milavan.iot.device.sdk.common;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;

public class IOUtils {
    public static String toString(InputStream input, String charsetName) throws IOException {

        // A null charset name uses the platform default charset; an unknown name throws
        // UnsupportedEncodingException.
        return charsetName == null ? toString(new InputStreamReader(input))
                : toString(new InputStreamReader(input, charsetName));

    }

    public static String toString(Reader reader) throws IOException {
        CharArrayWriter sw = new CharArrayWriter();
        copy(reader, sw);
        return sw.toString();
    }

    public static long copy(Reader input, Writer output) throws IOException {
        char[] buffer = new char[1024 * 4];
        long count = 0;
        int n = 0;
        // Loops until read returns -1. The returned count is the total number of chars written;
        // for example, 10000 chars take reads of 4096, 4096 and 1808.
        while ((n = input.read(buffer)) >= 0) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }
}
