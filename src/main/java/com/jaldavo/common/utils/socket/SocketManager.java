/*
 * Keeps one TCP socket to a fixed address inside a SocketClient. connect must succeed before
 * sendMessage, which writes raw bytes. Callers read the reply from
 * getSocketClient().getInputStream() and finish with closeSocket. connect closes any earlier
 * socket first, so calling it again reconnects.
 */
package com.jaldavo.common.utils.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * One TCP connection to the sorter: connect, send a frame, read the reply, close.
 */
public class SocketManager {

    /**
     * Ten seconds, used both for connecting and for each blocking read.
     */
    private static final int TIMEOUT = 10000;

    private final String ip;
    private final int port;
    private final SocketClient socketClient = new SocketClient();

    public SocketManager(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public void connect() throws IOException {
        socketClient.closeSocket();
        Socket socket = new Socket();
        // Throws an IOException if the host does not accept within the timeout.
        socket.connect(new InetSocketAddress(ip, port), TIMEOUT);
        // A read that waits longer than the timeout throws SocketTimeoutException.
        socket.setSoTimeout(TIMEOUT);
        // Stored only after connect succeeds, so a failed attempt leaves no socket behind.
        socketClient.socket = socket;
    }

    public void sendMessage(byte[] message) throws IOException {
        // Needs a connected socket; before connect, or after closeSocket, the stored socket is
        // null.
        OutputStream out = socketClient.socket.getOutputStream();
        out.write(message);
        out.flush();
    }

    public SocketClient getSocketClient() {
        return socketClient;
    }

    public static class SocketClient {

        private Socket socket;

        /** The reply stream, null when not connected. */
        public InputStream getInputStream() throws IOException {
            return socket == null ? null : socket.getInputStream();
        }

        public void closeSocket() {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                // Cleared even when close fails, so the client then reads as not connected.
                socket = null;
            }
        }
    }
}
