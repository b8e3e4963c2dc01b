// Stand-in for the SLR UHF reader API's read-error callback.
package com.daltavel.api.cls;

public interface ReadExceptionListener {
    void tagReadException(Reader reader, Reader.READER_ERR err);
}
