package com.melnorix.core.filter.codec;

import com.melnorix.core.sesion.IoSession;

/**
 * Decodes binary or protocol-specific data into message objects.
 */
public interface ProtocolDecoder {

    /**
     * Decodes binary or protocol-specific content into message object(s).
     * 
     * @param session
     *            The {@link IoSession} the decoder belongs to
     * @param in
     *            The received data, or <tt>null</tt> when no more data is
     *            available.
     * @param out
     *            The ProtocolDecoderOutput which is used to send decoded
     *            messages.
     * @throws Exception
     *             if the read data violated protocol specification
     */
    public void decode(IoSession session, Object in, ProtocolDecoderOutput out)
            throws Exception;

}
