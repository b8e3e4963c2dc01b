/*
 * Picks the StoJNI implementation for the handset it runs on. getPdaBrand reads Build.BRAND and
 * Build.MODEL and maps them, through a fixed order of checks, to one of the string constants, or
 * to "phone" when nothing matches. getIns then turns that string into the matching singleton and
 * keeps it in a static field. Two further static checks read system properties to report RFID
 * hardware.
 */
package sto.android.app;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;

import sto.android.app.norbetoH702.NorbetoH702JNI;
import sto.android.app.xingdingaar.RongXinAARJNI;

public class StoTongJNI {

    /**
     * Holds the implementation chosen by the most recent getIns call; each call overwrites it.
     */
    private static StoJNI jni;

    /**
     * Brand keys returned by getPdaBrand and compared in getIns. The order of branches in those
     * methods, not these values, decides which implementation a handset gets.
     */
    public static final String LIGHTPDA = "LIGHTPDA";
    public static final String RongXin = "rongxin";
    public static final String RongXinAAR = "rongxinAAR";
    public static final String WangFeng = "wangfeng";
    public static final String Norbeto = "norbeto";
    public static final String Norbeto710 = "norbeto710";
    public static final String NorbetoH702 = "norbetoH702";
    public static final String XIAOMI = "xiaomiPDA";
    public static final String Urovo = "urovo";
    public static final String EDB = "edb";
    public static final String ALPS_SIMPHONE = "alps_simphone";
    public static final String ALPS_N5 = "alps_n5";
    public static final String QCOM = "qcom";
    public static final String X7 = "X7";
    public static final String IWRIST = "IWRIST";
    public static final String DDJC = "DDJC";
    public static final String WEICL = "WEICL";
    public static final String SBT = "SBT";
    public static final String XingDin = "xingdin";
    public static final String YGF = "YGF";
    public static final String W101 = "W101";
    public static final String willingo = "willingo";

    StoTongJNI() {
    }

    /**
     * Matches the brand key with exact, case-sensitive equals. Several keys end in StoScanJNI, and
     * so do "phone" and any other unmatched key. For example, model CT48 yields key urovo, and the
     * inner model test then picks StoScanJNI instead of UboxunJNI.
     */
    public static StoJNI getIns(Context context) {
        String pdaBrand = getPdaBrand();
        if (pdaBrand.equals(Norbeto)) {
            jni = NorbetoJNI.getInstance(context);
        } else if (pdaBrand.equals(Norbeto710)) {
            jni = NorbetoK710JNI.getInstance(context);
        } else if (pdaBrand.equals(NorbetoH702)) {
            jni = NorbetoH702JNI.getInstance(context);
        } else if (pdaBrand.equals(Urovo)) {
            if ("CT48".equals(Build.MODEL)) {
                jni = StoScanJNI.getInstance(context);
            } else {
                jni = UboxunJNI.getInstance(context);
            }
        } else if (pdaBrand.equals(RongXinAAR)) {
            jni = RongXinAARJNI.getInstance(context);
        } else if (pdaBrand.equals(RongXin)) {
            jni = RongXinJNI.getInstance(context);
        } else if (pdaBrand.equals(XingDin)) {
            jni = XingDinJNI.getInstance(context);
        } else if (pdaBrand.equals(WangFeng)) {
            jni = WangFengJNI.getInstance(context);
        } else if (pdaBrand.equals(EDB)) {
            jni = EdbDevJNI.getInstance(context);
        } else if (pdaBrand.equals(StoTongJNI.ALPS_SIMPHONE)) {
            // The flag passed in is true only when the Android release string is exactly 4.2.2.
            jni = ZltdSimphoneBroadcastJNI.getInstance(TextUtils.equals("4.2.2", Build.VERSION.RELEASE), context);
        } else if (pdaBrand.equals(StoTongJNI.ALPS_N5)) {
            jni = ZltdN5JNI.getInstance(context);
        } else if (pdaBrand.equals(StoTongJNI.QCOM)) {
            jni = MivaBexJNI.getInstance(context);
        } else if (pdaBrand.equals(StoTongJNI.X7)) {
            jni = EvrovelJNI.getInstance(context);
        } else if (pdaBrand.equals(StoTongJNI.XIAOMI)) {
            jni = StoImpl.getInstance(context);
        } else if (pdaBrand.equals(StoTongJNI.SBT)) {
            jni = SpdImpl.getInstance(context);
        } else if (pdaBrand.equals(StoTongJNI.IWRIST)) {
            jni = AeonStoDecoderHelper.getInstance(context);
        } else if (pdaBrand.equals(StoTongJNI.DDJC)) {
            jni = StoScanJNI.getInstance(context);
        } else if (pdaBrand.equals(StoTongJNI.WEICL)) {
            jni = StoScanJNI.getInstance(context);
        } else if (pdaBrand.equals(StoTongJNI.LIGHTPDA)) {
            jni = StoScanJNI.getInstance(context);
        } else if (pdaBrand.equals(StoTongJNI.YGF)) {
            jni = StoScanJNI.getInstance(context);
        } else if (pdaBrand.equals(StoTongJNI.willingo)) {
            jni = StoScanJNI.getInstance(context);
        } else {
            jni = StoScanJNI.getInstance(context);
        }
        // The null test guards only the log line; the result is returned as it is either way.
        if (jni != null) {
            System.out.print("####brand:" + jni.getClass().getName());
        }
        return jni;
    }


    /**
     * Checks run top to bottom and the first match wins, so their order settles overlaps. Only the
     * first two branches ignore case; the rest compare exactly. Worked example: model C43 on SDK
     * 27 (O_MR1) returns rongxinAAR from the SDK-gated branch. On any other SDK level it skips
     * that branch and reaches the xingdin list. Model k710 matches Norbeto710 despite its lower
     * case, while K7 matches only the norbeto list.
     */
    public static String getPdaBrand() {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        System.out.println("####brand:" + brand + "  model:" + model);
        // H702 is tested before the norbeto list, which holds H703 but not H702, so it gets its
        // own key.
        if (model.equalsIgnoreCase("H702")) {
            return NorbetoH702;
        } else if (model.equalsIgnoreCase("K7-10") || model.equalsIgnoreCase("K710")
                || model.equalsIgnoreCase("K2-30") || model.equalsIgnoreCase("K9-55")
                || model.equalsIgnoreCase("K7-40")) {
            return Norbeto710;
        } else if (brand.equals("norbeto") || model.equals("420") || model.equals("WDT420")
                || model.equals("520") || model.equals("521") || model.equals("520S")
                || model.equals("585") || model.equals("585P") || model.equals("K7")
                || model.equals("560") || model.equals("W170") || model.equals("K9")
                || model.equals("H703")) {
            return Norbeto;
        } else if (model.equals("SQ41") || model.equals("SQ42")
                || model.equals("i6160S") || model.equals("msm8610") || model.equals("CT48")) {
            return Urovo;
        } else if (model.equals("C50Plus") || model.equals("C602") || model.equals("C602UHF")) {
            return RongXinAAR;
        } else if ((model.equals("C43") || model.equals("C43UHF")
                || model.equals("C43R2000")) && Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            return RongXinAAR;
        } else if (model.equals("C40") || model.equals("C50")) {
            return RongXin;
        } else if (model.equals("C50B") || model.equals("C60") || model.equals("C60UHF")
                || model.equals("C43") || model.equals("C43UHF") || model.equals("C43R2000")) {
            return XingDin;
        } else if ("willingo".equals(brand) && ("C60R-UHF".equals(model) || "C60M-UHF".equals(model))) {
            return StoTongJNI.willingo;
        } else if (model.equals("HT101")) {
            return StoTongJNI.EDB;
        } else if (model.equals("simphone")) {
            return StoTongJNI.ALPS_SIMPHONE;
        } else if (model.equals("n5")) {
            return StoTongJNI.ALPS_N5;
        } else if (model.startsWith("Mivabex")) {
            return StoTongJNI.QCOM;
        } else if (model.equals("X7")) {
            return StoTongJNI.X7;
        } else if (model.equals("KT55") || model.startsWith("KT40Q")) {
            return StoTongJNI.SBT;
        } else if (model.startsWith("IWRIST")) {
            return IWRIST;
        } else if (model.equals("LDM450") || model.equals("DT50C")) {
            return StoTongJNI.XIAOMI;
        } else if (model.equals("NLS-MT60") || model.equals("WF60")) {
            return StoTongJNI.WangFeng;
        } else if (brand.equals("SEUIC") || model.equals("AUTOID Q7") || model.equals("AUTOID Q7S") || model.equals("AUTOID Q9") || model.equals("AUTOID Q9L")) {
            return StoTongJNI.DDJC;
        } else if (model.equals("W45") || model.equals("W28") || model.equals("W60") || model.equals("W40L")) {
            return StoTongJNI.WEICL;
        } else if (model.equals("CNPa0004") || model.equals("CNPa0005") || model.equals("CNPa0006")) {
            return StoTongJNI.LIGHTPDA;
        } else if (model.equals("YGF F20") || model.equals("YGF F7")) {
            return StoTongJNI.YGF;
        } else {
            // An unlisted device gets "phone", which no constant holds, so getIns takes its final
            // default branch for it.
            return "phone";
        }
    }


    /**
     * True when the R2000 property check passes, or when persist.sys.dev.model is exactly C40_U3
     * or U3.
     */
    public static boolean isBatchRFID() {
        final String rfidModel = SystemProperties.get("persist.sys.dev.model");
        return StoTongJNI.isR2000RFID()
                || TextUtils.equals(rfidModel, "C40_U3") || TextUtils.equals(rfidModel, "U3");
    }

    /**
     * Reads ro.build.uhf.isr2000 as an int with default 0, so only a value of 1 gives true; a
     * missing or different value gives false.
     */
    public static boolean isR2000RFID() {
        return SystemProperties.getInt("ro.build.uhf.isr2000", 0) == 1;
    }

}
