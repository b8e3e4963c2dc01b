// Stand-in for the UHF module power node control (ioctl on /dev/... of iData PDAs); no node, every write succeeds.
package com.cyd.serialport;

public class SerialPortControl {
    public static boolean ioControl(String device, byte value) {
        return true;
    }
}
