/*
 * Frames a text command for a socket peer and checks the reply, both through one SocketManager
 * built from the given address. Call send first: it connects and writes the frame. isOk then reads
 * the answer from the same client and closes the socket whether the check passes or fails, so each
 * exchange needs a new send.
 */
package com.jaldavo.common.utils.socket;

import com.jaldavo.common.utils.LogUtils;

import java.io.InputStream;

public class SocketWapper {
  SocketManager socketManager;


  public SocketWapper(String ip, int port) {
    socketManager = new SocketManager(ip, port);
  }

  public void send(String message) throws NetException {
    try {
      // The frame is 0x02, then the UTF-8 bytes of "CB-1:" plus the message, then 0x03; for "abc"
      // that is 8 payload bytes in a 10-byte array.
      message = "CB-1:" + message;
      byte[] sendMessage = message.getBytes("UTF-8");
      byte[] socketMessage = new byte[sendMessage.length + 2];
      socketMessage[0] = 0x02;//报文开始
      socketMessage[socketMessage.length - 1] = 0x03;//报文结束
      for (int i = 0; i < sendMessage.length; i++) {
        socketMessage[i + 1] = sendMessage[i];
      }
      socketManager.connect();
      socketManager.sendMessage(socketMessage);
    } catch (Exception e) {
      e.printStackTrace();
      throw new NetException("绑定异常: " + e.getMessage(), e);
    }
  }

  public boolean isOk() throws NetException {
    try {
      InputStream inputStream = socketManager.getSocketClient().getInputStream();
      if (null != inputStream) {
        byte[] data = new byte[1024];
        // A single read of at most 1024 bytes, so a reply that arrives in pieces is judged on its
        // first piece only.
        int read = inputStream.read(data);
        String result = "";
        result += new String(data, 0, read, "UTF-8");
        LogUtils.print("socket result:"+result);
        boolean success = result.contains("ACK-CB-1:00");
        if(!success){
          throw new NetException("绑定结果异常: " + result);
        }else{
          return true;
        }
      }else{
        throw new NetException("未收到服务器的响应");
      }
    } catch (Exception e) {
      e.printStackTrace();
      LogUtils.print(e.getMessage());
      throw new NetException(e);
    } finally {
      // Runs on both the success and the failure path, so closeSocket is called after every check.
      socketManager.getSocketClient().closeSocket();
    }
  }
}
