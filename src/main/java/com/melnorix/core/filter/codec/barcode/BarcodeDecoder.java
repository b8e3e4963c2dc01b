/*
 * Collects raw bytes into the session buffer across chunks and forwards them as one message when a
 * null input marks the end of a read.
 */
package com.melnorix.core.filter.codec.barcode;

import android.util.Log;

import com.melnorix.core.filter.codec.ProtocolDecoderAdapter;
import com.melnorix.core.filter.codec.ProtocolDecoderOutput;
import com.melnorix.core.sesion.IoSession;

import java.nio.ByteBuffer;

public class BarcodeDecoder extends ProtocolDecoderAdapter {
	public static final String TAG = "BS:BarcodeDecoder";

	public BarcodeDecoder() {
	};

	@Override
	public void decode(IoSession session, Object in,
			ProtocolDecoderOutput nextFilter) throws Exception {

		// null marks the end of a read: pass on everything collected so far
		if (null == in) {
			session.getBuffer().flip();
			if (session.getBuffer().hasRemaining()) {
				nextFilter.write(session.getBuffer());
				nextFilter.flush(session);
			}
			// Clearing runs even when nothing was sent, so the next burst starts from an empty
			// buffer.
			session.getBuffer().clear();
			return;
		}

		ByteBuffer buffer = (ByteBuffer) in;

		Log.d(TAG, "decoder bytebuffer limit:" + buffer.limit());
		session.append(buffer);
	}

}
