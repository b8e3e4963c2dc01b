/*
 * Base decoder whose decode ignores its input and emits nothing; subclasses override it.
 */
package com.melnorix.core.filter.codec;

import com.melnorix.core.sesion.IoSession;

public abstract class ProtocolDecoderAdapter implements ProtocolDecoder {

    /**
     * {@inheritDoc}
     */
    public void decode(IoSession session, Object in,
            ProtocolDecoderOutput nextFilter) throws Exception {
    }

}
