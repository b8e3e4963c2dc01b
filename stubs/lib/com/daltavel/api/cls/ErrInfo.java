// Stand-in for the SLR UHF reader API's detailed error record.
package com.daltavel.api.cls;

public class ErrInfo {
    public int derrcode;
    public String errstr;
}
