/*
 * Unchecked exception that carries a short error code, and every constructor puts that code at the
 * front of the message.
 */
package com.milavan.iot.device.sdk.exception;

import com.milavan.iot.device.sdk.common.util.ThrowableUtil;

public class ChannelException extends RuntimeException {

    private String errCode;

    /**
     * The message becomes code:message; for example, code param_null with message x gives
     * param_null:x.
     */
    public ChannelException(String errCode, String message) {
        super(errCode + ":" + message);
        this.errCode = errCode;
    }

    public ChannelException(String errCode) {
        super(errCode);
        this.errCode = errCode;
    }

    /**
     * The cause's text from ThrowableUtil follows the code, and the cause is kept for getCause.
     */
    public ChannelException(String errCode, Throwable e) {
        super(errCode + ":" + ThrowableUtil.throwableToString(e), e);
        this.errCode = errCode;
    }

    public ChannelException(String errCode, String message, Throwable e) {
        super(errCode + ":" + message + ":" + ThrowableUtil.throwableToString(e), e);
        this.errCode = errCode;
    }

    public String getErrCode() {
        return this.errCode;
    }

    /**
     * Returns the whole prefixed message, not only the text that was passed in.
     */
    public String getErrMsg() {
        return super.getMessage();
    }
}
