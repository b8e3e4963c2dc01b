/*
 * Removes other scanner-vendor apps from the device, choosing them by the hardware brand that
 * StoTongJNI reports, on a background thread. It must be started as a thread, and the Context it
 * receives is passed to UnInstallUtil for each removal.
 */
package pda.cn.sto.sxz.thread;

import android.content.Context;

import pda.cn.sto.sxz.utils.UnInstallUtil;

import sto.android.app.StoTongJNI;

public class UnInstallThread extends Thread {

    private Context context;

    public UnInstallThread(Context context) {
        this.context = context;
    }

    public static final String PACKAGE_WANGFENG = "com.cneop.stoExpress.cneops";
    public static final String PACKAGE_RONGXING = "com.cneop.sto";
    public static final String PACKAGE_KAILI = "com.jaldavo.stoapp.activity";

    @Override
    public void run() {
        super.run();
        String brand = StoTongJNI.getPdaBrand();
        // The first two brands remove the same two packages, the third and any unlisted brand
        // remove only PACKAGE_KAILI, and "urovo" removes nothing. Brand matching is exact and
        // case-sensitive.
        switch (brand) {
            case "wangfeng":
                UnInstallUtil.unInstallApp(context, PACKAGE_RONGXING);
                UnInstallUtil.unInstallApp(context, PACKAGE_KAILI);
                break;
            case "rongxin":
                UnInstallUtil.unInstallApp(context, PACKAGE_RONGXING);
                UnInstallUtil.unInstallApp(context, PACKAGE_KAILI);
                break;
            case "norbeto":
                UnInstallUtil.unInstallApp(context, PACKAGE_KAILI);
                break;
            case "urovo":
                break;
            default:
                UnInstallUtil.unInstallApp(context, PACKAGE_KAILI);
                break;
        }
    }
}
