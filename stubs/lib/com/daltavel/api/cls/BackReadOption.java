// Stand-in for the SLR UHF reader API's background-read options.
package com.daltavel.api.cls;

public class BackReadOption {
    public static class TagMetaFlags {
        public boolean IsEmdData;
        public boolean IsRSSI;
    }

    public boolean IsFastRead;
    public short ReadDuration;
    public int ReadInterval;
    public int FastReadDutyRation;
    public TagMetaFlags TMFlags = new TagMetaFlags();
}
