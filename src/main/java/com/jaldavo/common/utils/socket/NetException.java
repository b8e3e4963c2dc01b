/*
 * Checked exception for network failures that can carry a message, a cause, both or neither, with
 * a fixed serialVersionUID for serialization.
 */
package com.jaldavo.common.utils.socket;

public class NetException extends Exception {
    private static final long serialVersionUID = 27384090L;

    public NetException() {
        super();
    }

    public NetException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public NetException(String s) {
        super(s);
    }

    public NetException(Throwable throwable) {
        super(throwable);
    }

}
