package com.melnorix.core.filter.codec;

import com.melnorix.core.sesion.IoSession;
import com.melnorix.utils.LoggerUtils;

import java.nio.ByteBuffer;

/**
 * {@link CumulativeProtocolDecoder} provides cumulative decoding of
 * {@link ByteBuffer} messages. Incoming data is appended to the session
 * buffer, which keeps it [for caching a partial message] until a complete
 * message can be decoded.
 */
public abstract class CumulativeProtocolDecoder extends ProtocolDecoderAdapter {

    protected CumulativeProtocolDecoder() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void decode(IoSession session, Object message,
            ProtocolDecoderOutput out) throws Exception {
        // A null message carries no data, so the session buffer is left as it is.
        if (message == null) {
            return;
        }
        ByteBuffer buffer = session.getBuffer();
        ByteBuffer mess = (ByteBuffer) message;
        // Drop the data if it does not fit into the session buffer
        if (buffer.remaining()<mess.remaining()) {
            // The whole chunk is discarded rather than partly appended, so the buffer never holds
            // a truncated piece of it.
            return;
        }

        buffer.put(mess);
        // Between calls the session buffer stays in write mode; flip makes the cumulated bytes
        // readable and compact below restores write mode.
        buffer.flip();

        LoggerUtils.Log("recv:");
        LoggerUtils.Log(buffer);

        // doDecode runs at least once per chunk and repeats while it returns true and bytes
        // remain.
        boolean bsucess = false;
        do {
            // Call the abstract decode() method
            bsucess = doDecode(session, buffer, out);
        } while (buffer.hasRemaining() && bsucess);
        // Keep the undecoded bytes for the next call
        buffer.compact();

    }

    /**
     * Implement this method to consume the specified cumulative buffer and
     * decode its content into message(s).
     * 
     * @param session
     *            the current session
     * @param in
     *            the cumulative buffer
     * @param out
     *            the {@link ProtocolDecoderOutput} that receives the decoded
     *            message(s)
     * @return <tt>true</tt> if and only if there's more to decode in the buffer
     *         and you want to have {@link #doDecode(IoSession, ByteBuffer,
     *         ProtocolDecoderOutput)} method invoked again. Return
     *         <tt>false</tt> if remaining data is not enough to decode, then
     *         this method will be invoked again only if more data is received.
     * @throws Exception
     *             if cannot decode <tt>in</tt>.
     */
    protected abstract boolean doDecode(IoSession session, ByteBuffer in,
            ProtocolDecoderOutput out) throws Exception;
}
