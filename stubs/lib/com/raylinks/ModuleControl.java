// Stand-in for the Raylinks UHF module library (C40 R600 / C60 readers): a present reader with an empty field.
package com.raylinks;

public class ModuleControl {
    private static byte power = 26;

    public static int UhfReaderConnect(String port, int baudRate, byte flagCrc) {
        return 1;
    }

    public static boolean UhfReaderDisconnect(int fd, byte flagCrc) {
        return true;
    }

    public static boolean UhfGetPaStatus(int fd, byte[] status, byte flagCrc) {
        return fd != -1;
    }

    public static boolean UhfStopOperation(int fd, byte flagCrc) {
        return true;
    }

    public static boolean UhfGetPower(int fd, byte[] out, byte flagCrc) {
        out[0] = power;
        return true;
    }

    public static boolean UhfSetPower(int fd, byte option, byte value, byte flagCrc) {
        power = value;
        return true;
    }

    public static boolean UhfSetFrequency(int fd, byte mode, byte unit, byte[] startPoint, byte grid, byte amount,
                                          byte groupTime, byte flagCrc) {
        return true;
    }

    /**
     * These values are fixed and unaffected by UhfSetFrequency, whose arguments are ignored,
     * unlike a real module, which reads back the frequencies it was set to.
     */
    public static boolean UhfGetFrequency(int fd, byte[] startFre, byte[] unit, byte[] startPoint, byte[] grid,
                                          byte[] amount, byte[] groupTime, byte flagCrc) {
        startPoint[0] = 0x72;
        startPoint[1] = 0x41;
        grid[0] = 12;
        amount[0] = 5;
        return true;
    }

    public static boolean UhfInventorySingleTag(int fd, byte[] lenUii, byte[] uii, byte flagCrc) {
        return false;
    }

    public static boolean UhfReadDataFromSingleTag(int fd, byte[] accessPwd, byte bank, byte[] ptr, byte cnt,
                                                   byte[] readData, byte[] uii, byte[] lenUii, byte[] errorCode,
                                                   byte flagCrc) {
        return false;
    }
}
