// Stand-in for the SLR UHF reader API's tag-read callback.
package com.daltavel.api.cls;

public interface ReadListener {
    void tagRead(Reader reader, Reader.TAGINFO[] tags);
}
