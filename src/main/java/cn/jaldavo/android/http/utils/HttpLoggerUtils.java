package cn.jaldavo.android.http.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class HttpLoggerUtils {

    /**
     * 用于将所提供的json字符串格式化（换行并缩进）
     *
     * @param jsonData 需要格式化的数据
     * @return 格式化后的字符串
     */
    public static String formatJson(String jsonData) {
        // Null and empty input both give an empty string rather than null.
        if (jsonData == null || "".equals(jsonData)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        char last = '\0';
        char current = '\0';
        int indent = 0;
        // Works character by character without tracking quoted strings: an opening brace or
        // bracket ends the line and adds one tab of indent, a closer goes on its own line one tab
        // less, and a comma ends the line. For {"a":1,"b":[2]} the lines are {, tab "a":1,, tab
        // "b":[, two tabs 2, tab ], and }.
        for (int i = 0; i < jsonData.length(); i++) {
            last = current;
            current = jsonData.charAt(i);
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    addIndentBlank(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    indent--;
                    addIndentBlank(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    // A comma that comes right after a backslash stays on the same line.
                    if (last != '\\') {
                        sb.append('\n');
                        addIndentBlank(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }
        }
        return sb.toString();
    }

    /**
     * Appends one tab per level; a negative level, from more closers than openers, appends
     * nothing.
     */
    private static void addIndentBlank(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    /**
     * 将 unicode 转义字符还原成String
     *
     * @param unicodeStr 转码的数据
     * @return 还原后的字符串
     */
    public static String decodeUnicode(String unicodeStr) {
        int length = unicodeStr.length();
        StringBuffer string = new StringBuffer(length);
        int i = 0;
        // After a backslash, t, r, n and f become control characters and any other character is
        // kept as is, so \\ gives one backslash.
        while (i < length) {
            char current = unicodeStr.charAt(i++);
            if (current == '\\') {
                current = unicodeStr.charAt(i++);
                if (current == 'u') {
                    // 读取四位十六进制数
                    int value = 0;
                    for (int j = 0; j < 4; j++) {
                        char hexChar = unicodeStr.charAt(i++);
                        if (hexChar >= '0' && hexChar <= '9') {
                            value = (value << 4) + hexChar - '0';
                        } else if (hexChar >= 'A' && hexChar <= 'F') {
                            value = (value << 4) + 10 + hexChar - 'A';
                        } else if (hexChar >= 'a' && hexChar <= 'f') {
                            value = (value << 4) + 10 + hexChar - 'a';
                        } else {
                            throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    string.append((char) value);
                } else {
                    if (current == 't') {
                        current = '\t';
                    } else if (current == 'r') {
                        current = '\r';
                    } else if (current == 'n') {
                        current = '\n';
                    } else if (current == 'f') {
                        current = '\f';
                    }
                    string.append(current);
                }
            } else {
                string.append(current);
            }
        }
        return string.toString();
    }

    /**
     * URL解码，将UTF-8编码数据还原成普通的字符
     *
     * @param arg 转码的数据
     * @return 普通字符
     */
    public static String decoder(String arg) {
        if (TextUtils.isEmpty(arg)) {
            return arg;
        }
        try {
            // Turns + into a space and %XX sequences into bytes read as UTF-8; URLDecoder throws
            // IllegalArgumentException on a malformed % sequence.
            return URLDecoder.decode(arg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final String ENCODING = "UTF-8";

    /**
     * 数据是否是json类型
     *
     * @param json json数据
     * @return true : json数据; false : 非json
     */
    public static boolean isJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        // && binds tighter than ||, so this tests for a brace pair or a bracket pair; only the
        // first and last characters are checked, so " {}" with a leading space gives false.
        return json.startsWith("{") && json.endsWith("}") || json.startsWith("[") && json.endsWith("]");
    }
}
