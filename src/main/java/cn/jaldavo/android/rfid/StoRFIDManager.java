/*
 * Chooses one RFID driver by matching Build.MODEL against known model names when the singleton is
 * first built, and keeps that driver for the life of the process. Callers get the driver from
 * getStoRFID, can replace it with setStoRFID, and use isSupport to bind and connect it. Unknown
 * models leave the driver null, so isSupport returns false for them.
 */
package cn.jaldavo.android.rfid;

import android.content.Context;
import android.os.Build;

import cn.jaldavo.android.rfid.cnpda.Cn_UhfImpl;
import cn.jaldavo.android.rfid.impl.C40_LDR2000Impl;
import cn.jaldavo.android.rfid.impl.C40_R600Impl;
import cn.jaldavo.android.rfid.impl.C43Impl;
import cn.jaldavo.android.rfid.impl.C60Impl;
import cn.jaldavo.android.rfid.impl.IStoRFID;
import cn.jaldavo.android.rfid.willingo.C60M_UhfImpl;

public class StoRFIDManager {

    private static volatile StoRFIDManager manager;


    public IStoRFID getStoRFID() {
        return stoRFID;
    }

    public void setStoRFID(IStoRFID stoRFID) {
        this.stoRFID = stoRFID;
    }

    private  IStoRFID stoRFID;

    /**
     * Double-checked locking on the volatile field builds the manager once. Only the first
     * caller's context reaches the driver constructors; later contexts are ignored.
     */
    public static StoRFIDManager getInstance(Context context) {
        if (manager == null) {
            synchronized (StoRFIDManager.class) {
                if (manager == null) {
                    manager = new StoRFIDManager(context);
                }
            }
        }
        return manager;
    }

    private StoRFIDManager(Context context) {
        // Model names are matched exactly and case-sensitively. The serial device path and baud
        // rate given to each driver are fixed per model.
        String model = Build.MODEL;
        if ("C60".equals(model) || "C60UHF".equals(model) || "C602UHF".equals(model)) {
            stoRFID = new C60Impl(context);
        }else if("C40".equals(model)){ //R600
            stoRFID = new C40_R600Impl("/dev/ttyMT1", 115200);
        }else if("C43UHF".equals(model)){
            stoRFID = new C43Impl(context,"/dev/ttyMT0",57600);
        }else if("C43R2000".equals(model)){//R2000
            stoRFID = new C40_LDR2000Impl(context,"/dev/ttyMT0",115200,false);
        }else if("CNPa0005".equals(model)){
            // Two model names share the Cn_UhfImpl driver class and differ only in the boolean
            // passed to it.
            stoRFID = new Cn_UhfImpl(false);
        }else if("CNPa0006".equals(model)){
            stoRFID = new Cn_UhfImpl(true);
        }else if("C60M-UHF".equals(model)){
            stoRFID=new C60M_UhfImpl(context);
        }else{
            stoRFID=null;
        }
    }


    /**
     * Not a pure query: it calls connect() on the driver and returns the result. A Cn_UhfImpl is
     * first bound to its module with init(), as the RFID screens do before they connect.
     */
    public boolean isSupport() {
        if (stoRFID instanceof Cn_UhfImpl) {
            ((Cn_UhfImpl) stoRFID).init();
        }
        // A null driver means the model did not match, so false is returned without touching any
        // hardware.
        if (stoRFID != null) {
            return stoRFID.connect();
        }
        return false;
    }

}
