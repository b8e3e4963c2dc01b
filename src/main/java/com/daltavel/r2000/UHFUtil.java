package com.daltavel.r2000;

import com.daltavel.r2000.reader.helper.ReaderHelper;
import com.daltavel.uhf.serialport.SerialPort;

import java.io.File;
import java.io.IOException;
import java.security.InvalidParameterException;

/**
 * Holds one serial port and binds it to the shared default ReaderHelper.
 */
public class UHFUtil {
    private static UHFUtil instance;
    private SerialPort mSerialPort = null;
    private ReaderHelper mReaderHelper;

    /**
     * Created lazily on the first call.
     */
    public static UHFUtil getInstance() {
        if (instance == null) {
            instance = new UHFUtil();
        }
        return instance;
    }

    /**
     * Returns true only when the port opened and the helper was bound to its streams. Any
     * exception is printed and gives false. A later call keeps the port already open.
     */
    public boolean openPort(String PortName, int Baudrate) {
        boolean openFlag = false;
        try {
            // A port already open stays in use: the helper's reader is bound to its streams.
            if (this.mSerialPort != null) {
                return true;
            }
            this.mSerialPort = new SerialPort(new File(PortName), Baudrate, 0);
            try {
                this.mReaderHelper = ReaderHelper.getDefaultHelper();
                this.mReaderHelper.setReader(mSerialPort.getInputStream(), mSerialPort.getOutputStream());
                openFlag = true;
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        catch (SecurityException exception) {
            exception.printStackTrace();
        }
        catch (IOException exception) {
            exception.printStackTrace();
        }
        catch (InvalidParameterException exception) {
            exception.printStackTrace();
        }
        return openFlag;
    }

    public void closePort() {

    }
}
