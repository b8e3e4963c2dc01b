/*
 * Sends queued encoded messages to the session's connector. Flush first writes the mbWakeup array
 * and pauses 1 ms. It then drains the message queue, writing each ByteBuffer's bytes, and logs
 * write failures instead of rethrowing them.
 */
package com.melnorix.core.filter.codec;

import android.util.Log;

import com.melnorix.core.service.IoConnector;
import com.melnorix.core.sesion.IoSession;
import com.melnorix.utils.FalconException;
import com.melnorix.utils.LoggerUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Queue;

public class ProtocolEncoderOutputImpl extends AbstractProtocolEncoderOutput {
	public static final String TAG = "ProtocolEncoderOutputImpl";
	private byte[] mbWakeup = new byte[32];

	@Override
	public void Flush(IoSession session) {
		Queue<Object> buffer = getMessageQueue();

		try {
			IoConnector connect = session.getIoConnector();
			
			connect.write(mbWakeup,0,mbWakeup.length);
		} catch (IOException e) {
			Log.d(TAG, "write wakeup msg ioe:" + e.getMessage());
		} catch (FalconException e) {
			Log.d(TAG, "write wakeup msg fae:" + e.getMessage());
		}
		try {
			Thread.sleep(1);
		} catch (InterruptedException e) {
		}

		while (!buffer.isEmpty()) {
			Object obj = buffer.poll();

			// Queue entries that are not ByteBuffers are polled and dropped without being written.
			if (obj instanceof ByteBuffer) {
				ByteBuffer buf = (ByteBuffer) obj;
                LoggerUtils.Log("send:"+buf.limit());
                LoggerUtils.Log(buf);
				// The copy is sized by limit, so each buffer is expected to arrive at position
				// zero.
				byte[] wb = new byte[buf.limit()];
				buf.get(wb);

				try {
					IoConnector connect = session.getIoConnector();

					connect.write(wb,0,wb.length);
				} catch (IOException e) {
					// A failed write is logged and the loop goes on to the next queued message.
					Log.d(TAG, "write msg ioe:" + e.getMessage());
				} catch (FalconException e) {
					Log.d(TAG, "write msg fae:" + e.getMessage());
				}
			}

		}
		

	}

}
