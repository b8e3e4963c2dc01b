/*
 * Sends a text message to a server over a socket and then checks the reply for an acknowledgement.
 * send connects the SocketManager and writes the framed message, and isOk then reads the reply
 * from the same client and closes it, so the two are called in that order. A failure in either
 * step is printed and rethrown wrapped in NetException.
 */
package pda.cn.sto.sxz.utils.socket;

import cn.jaldavo.android.http.utils.LogUtils;

import java.io.InputStream;

public class SocketWapper {

    SocketManager socketManager;

    public SocketWapper(String ip, int port) {
        socketManager = new SocketManager(ip, port);
    }

    public void send(String log) throws NetException {
        try {
            // The CB-1: prefix pairs with the ACK-CB-1:00 text that isOk looks for in the reply.
            log = "CB-1:" + log;
            byte[] data = log.getBytes("UTF-8");
            // frame the payload with STX (0x02) and ETX (0x03)
            byte[] resultData = new byte[2 + data.length];
            resultData[0] = 0x02;
            // Copies the payload into indexes 1 to length, leaving index 0 for STX and the last
            // index for ETX; a 3-byte payload gives a 5-byte frame.
            int i = 0;
            while (i < data.length) {
                resultData[i + 1] = data[i];
                i++;
            }
            resultData[resultData.length - 1] = 0x03;
            // Connects right before writing, so each send opens its connection itself.
            socketManager.connect();
            socketManager.sendMessage(resultData);
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetException(e);
        }


    }

    public boolean isOk() throws NetException {
        try {
            InputStream inputStream = socketManager.getSocketClient().getInputStream();
            if (inputStream != null) {
                boolean ret = false;
                byte[] data = new byte[1024];
                // A single read of up to 1024 bytes; at end of stream read returns -1, the String
                // constructor then throws, and the catch turns that into NetException.
                int length = inputStream.read(data);
                String result = "";
                result += new String(data, 0, length, "UTF-8");
                LogUtils.print("socket result:" + result);
                // Any reply without ACK-CB-1:00 is a binding failure; the NetException thrown here
                // is caught below and rethrown wrapped as the cause of a new one.
                if (!result.contains("ACK-CB-1:00")) {
                    throw new NetException("无法绑定" + result);
                } else {
                    ret = true;
                }
                return ret;
            } else {
                throw new NetException("未收到服务器的响应");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetException(e);
        } finally {
            // Runs on success and failure alike, so the socket is closed after every check.
            socketManager.getSocketClient().closeSocket();
        }
    }


}
