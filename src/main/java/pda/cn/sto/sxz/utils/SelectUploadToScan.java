/*
 * Holds one upload-record list in a static field; the setter swaps the reference, and the getter
 * returns that same list, or null if nothing was set.
 */
package pda.cn.sto.sxz.utils;

import java.util.ArrayList;

import pda.cn.sto.sxz.bean.UpLoadRecordBean;

public class SelectUploadToScan {

    private static ArrayList<UpLoadRecordBean> toScanList;

    public static ArrayList<UpLoadRecordBean> getToScanList() {
        return toScanList;
    }

    public static void setToScanList(ArrayList<UpLoadRecordBean> toScanList) {
        SelectUploadToScan.toScanList = toScanList;
    }

}
