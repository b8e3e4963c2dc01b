/*
 * Checked exception for the bloom package, with the four usual constructors that pass message and
 * cause to Exception.
 */
package cn.jaldavo.android.bloom.exception;

public class BloomException  extends Exception {

    public BloomException() {
        super();
    }

    public BloomException(String message) {
        super(message);
    }

    public BloomException(String message, Throwable cause) {
        super(message, cause);
    }

    public BloomException(Throwable cause) {
        super(cause);
    }
}
