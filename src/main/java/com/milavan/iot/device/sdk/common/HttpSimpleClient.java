/*
 * Sends HTTP or HTTPS POST requests with java.net connections and returns the status code and body
 * text as an HttpResult. Each public method opens a new connection, applies timeouts and the
 * caller's headers through setHeaders, writes the body, and then reads the input stream on 200 or
 * the error stream otherwise, decoding both with IOUtils. The connection is disconnected in a
 * finally block whether the call returns or throws. The form variant builds its body with
 * encodingParams; the HTTPS variant gets its connection from getHttpsURLConnection, which installs
 * a TLS socket factory.
 */
package com.milavan.iot.device.sdk.common;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpSimpleClient {

    /**
     * post form-encoded params
     * @param path url
     * @param header http头
     * @param params 参数
     * @param charset 字符集
     * @param connectTimeout 链接超时时长
     * @param readTimeout 读取超时时长
     */
    public static HttpResult httpPost(String path, Map<String, String> header, Map<String, String> params, String charset, int connectTimeout, int readTimeout) throws IOException {
        // Encoding happens before any connection is opened, so an unsupported charset name fails
        // without network activity.
        String content = encodingParams(params, charset);

        HttpURLConnection connection = null;
        try {
            URL url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            setHeaders(connection, header, charset);
            // With null params the body is an empty byte array, so a POST with an empty body is
            // still sent.
            connection.getOutputStream().write(content == null ? new byte[0] : content.getBytes());
            // getResponseCode sends the request and blocks until the status line arrives or the
            // read timeout expires.
            int respHttpCode = connection.getResponseCode();
            String respString = null;
            if (HttpURLConnection.HTTP_OK == respHttpCode) {
                //读取响应
                respString = IOUtils.toString(connection.getInputStream(), charset);
            } else {
                // Non-200 responses are read from the error stream, which can be null, for example
                // when the server sends no body; in that case the result body is null.
                respString = connection.getErrorStream() == null ? null : IOUtils.toString(connection.getErrorStream(), charset);
            }

            // Returned for every status code, not only 200, so callers must check the code
            // themselves.
            return new HttpResult(respHttpCode, respString);

        } finally {
            if (connection != null) {
                // disconnect runs after the result is built, so the body has already been read in
                // full.
                connection.disconnect();
            }
        }
    }

    /**
     * Posts a prebuilt entity string encoded with the charset argument. Unlike the form variant,
     * any exception, IOException included, leaves this method wrapped in a RuntimeException.
     */
    public static HttpResult httpPost(String path, Map<String, String> header, String entity, String charset, int connectTimeout, int readTimeout) throws IOException {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            setHeaders(connection, header, charset);
            // A null entity throws here, and that NullPointerException also leaves wrapped by the
            // catch below.
            connection.getOutputStream().write(entity.getBytes(charset));
            int respHttpCode = connection.getResponseCode();
            String respString = null;
            if (HttpURLConnection.HTTP_OK == respHttpCode) {
                //读取响应
                respString = IOUtils.toString(connection.getInputStream(), charset);

            } else {
                respString = connection.getErrorStream() == null ? null : IOUtils.toString(connection.getErrorStream(), charset);
            }

            return new HttpResult(respHttpCode, respString);

        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * HTTPS POST of a string body. Timeouts and the method are set in getHttpsURLConnection and
     * then set again here, so the values set here are the ones in effect.
     */
    public static HttpResult doHttpsPost(String path, Map<String, String> header, String content, String charset, int connectTimeout, int readTimeout) throws IOException {
        HttpsURLConnection connection = null;
        try {
            connection = getHttpsURLConnection(path, "POST", connectTimeout, readTimeout);
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod("POST");
            setHeaders(connection, header, charset);
            // Getting the output stream opens the connection, so TLS handshake errors surface here
            // and are wrapped in a RuntimeException by the catch below.
            connection.getOutputStream().write(content.getBytes(charset));
            int respHttpCode = connection.getResponseCode();
            String respString = null;
            if (HttpURLConnection.HTTP_OK == respHttpCode) {
                respString = IOUtils.toString(connection.getInputStream(), charset);
            } else {
                respString = connection.getErrorStream() == null ? null : IOUtils.toString(connection.getErrorStream(), charset);
            }
            return new HttpResult(respHttpCode, respString);

        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

    }

    /**
     * Uses addRequestProperty, so a key that is already present gets an extra value instead of
     * being replaced. A null map adds nothing.
     */
    private static void setHeaders(HttpURLConnection connection, Map<String, String> header, String charset) {
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }

    }

    /**
     * Walks the map in its own iteration order and appends key=encoded value& for each entry, so
     * the output ends with '&'. For example, a LinkedHashMap {a:"x y", b:"1"} gives "a=x+y&b=1&".
     * Keys are not encoded, and a null map returns null.
     */
    private static String encodingParams(Map<String, String> params, String charset) throws UnsupportedEncodingException {
        StringBuilder data = new StringBuilder();
        if (null == params) {
            return null;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            data.append(entry.getKey()).append("=");
            data.append(URLEncoder.encode(entry.getValue(), charset));
            data.append("&");
        }
        return data.toString();
    }

    /**
     * Creates a TLS context, opens the URL and casts the result to HttpsURLConnection, so a
     * non-https URL fails with ClassCastException. Timeouts, the method and the input/output flags
     * are set before returning; the caller writes the body.
     */
    private static HttpsURLConnection getHttpsURLConnection(String urlStr, String method, int readTimeout, int connectTimeout) throws IOException {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // default key and trust managers, so server certificates are verified
            sslContext.init(null, null, new SecureRandom());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        SSLSocketFactory ssf = sslContext.getSocketFactory();
        URL url = new URL(urlStr);
        HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
        httpsConn.setSSLSocketFactory(ssf);
        httpsConn.setReadTimeout(readTimeout);
        httpsConn.setConnectTimeout(connectTimeout);
        httpsConn.setRequestMethod(method);
        httpsConn.setDoInput(true);
        httpsConn.setDoOutput(true);
        return httpsConn;
    }

}
