package cn.norbeto.pda.sdk;

/**
 * Thrown when a call to the PDA's remote API fails or returns nothing.
 */
public class PDAException extends RuntimeException {
    public PDAException(String message) {
        super(message);
    }

    public PDAException(Throwable cause) {
        super(cause);
    }
}
