/*
 * Manages which apps pass the allow or deny check by sending operation codes from
 * WhiteListConstants, with string payloads, to ScannerManager and decoding the string replies. A
 * signature record travels as four comma-separated fields (id, package name, signature and
 * description), each followed by a comma. Replies are split back into SignatureInfo objects four
 * fields at a time. Package prefixes travel as one comma-joined string, with "*" as the default.
 * The public constants are read by reflection from WhiteListConstants when the class loads.
 */
package com.elmeno.android.whitelist;

import android.util.Log;

import com.ixnevik.industry.ScannerManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class WhiteListManager {
    private static WhiteListManager mInstance;

    /**
     * 白名单前缀常量（默认全部有效）
     */
    public static final String[] DEFAULT_WHITE_APP_PACKAGE_PREFIX = new String[] {"*"};
    /**
     * Each lookup reads the same-named static field of WhiteListConstants. If the class or field
     * cannot be read, the compiled-in WhiteListConstants value is used, so both paths give the
     * same number unless the loaded class differs.
     */
    public static final String WHITE_CHECK_MODE = getStringFieldValue("WHITE_CHECK_MODE",
            WhiteListConstants.WHITE_CHECK_MODE);
    public static final String LIST_MODE = getStringFieldValue("LIST_MODE", WhiteListConstants.LIST_MODE);
    public static final int WIHITE_LIST_MODE =
            getIntFieldValue("WIHITE_LIST_MODE", WhiteListConstants.WIHITE_LIST_MODE);

    public static final int BLACK_LIST_MODE =
            getIntFieldValue("BLACK_LIST_MODE", WhiteListConstants.BLACK_LIST_MODE);
    public static final int CHECK_MODE_ALLOW_ALL =
            getIntFieldValue("CHECK_MODE_ALLOW_ALL", WhiteListConstants.CHECK_MODE_ALLOW_ALL);
    public static final int CHECK_MODE_DISABLE_ALL =
            getIntFieldValue("CHECK_MODE_DISABLE_ALL", WhiteListConstants.CHECK_MODE_DISABLE_ALL);
    public static final int CHECK_MODE_PKG_PREFIX =
            getIntFieldValue("CHECK_MODE_PKG_PREFIX", WhiteListConstants.CHECK_MODE_PKG_PREFIX);
    public static final int CHECK_MODE_SIGNATURE =
            getIntFieldValue("CHECK_MODE_SIGNATURE", WhiteListConstants.CHECK_MODE_SIGNATURE);
    public static final int CHECK_MODE_PKG_OR_SIGNATURE =
            getIntFieldValue("CHECK_MODE_PKG_OR_SIGNATURE", WhiteListConstants.CHECK_MODE_PKG_OR_SIGNATURE);

    private WhiteListManager() {
    }

    public static WhiteListManager getInstance() {
        if (mInstance == null) {
            mInstance = new WhiteListManager();
        }
        return mInstance;
    }

    public List<SignatureInfo> getSignatureList() {
        String list = ScannerManager.getInstance().getWhiteList(WhiteListConstants.GET_SIGNATURE, null);
        Log.w("TEST","getSignatureList list" + list);
        // A null reply returns null rather than an empty list.
        if (list != null) {
            // Example: the reply "3,com.a,AB12,Scanner," splits into four strings, because split
            // drops the trailing empty field, and yields one SignatureInfo with id 3. The field
            // count must be a multiple of four and no field may contain a comma, or the groups
            // shift.
            String[] arr = list.split(",");
            List<SignatureInfo> sign_list = new ArrayList<SignatureInfo>();
            for (int i = 0; i < arr.length; i += 4) {
                SignatureInfo info = new SignatureInfo(Integer.parseInt(arr[i]), arr[i + 1], arr[i + 2], arr[i + 3]);
                sign_list.add(info);
            }
            return sign_list;
        } else {
            return null;
        }
    }

    public boolean addSignatureInfo(SignatureInfo arg) {
        Log.w("TEST","addSignatureInfo");
        // Uses the same layout as the replies parsed in getSignatureList, trailing comma included.
        String value = arg.getId() + "," + arg.getPackageName() + "," + arg.getSignature() + "," + arg.getDescription()
                + ",";
        ScannerManager.getInstance().setWhiteList(WhiteListConstants.ADD_SIGNATURE, value);
        return true;
    }

    public boolean removeSignature(int id) {
        Log.w("TEST","removeSignature");
        ScannerManager.getInstance().setWhiteList(WhiteListConstants.REMOVE_SIGNATURE, String.valueOf(id));
        return true;
    }

    public boolean updateSignatureInfo(int id, SignatureInfo arg) {
        Log.w("TEST","updateSignatureInfo");
        // The id parameter, not arg.getId(), goes in the first field.
        String value = id + "," + arg.getPackageName() + "," + arg.getSignature() + "," + arg.getDescription()
                + ",";
        ScannerManager.getInstance().setWhiteList(WhiteListConstants.UPDATE_SIGNATURE, value);
        return true;
    }

    public SignatureInfo parseSignatureInfo(String signature) {
        Log.w("TEST","parseSignatureInfo");
        String data = ScannerManager.getInstance().getWhiteList(WhiteListConstants.PARSE_SIGNATURE, signature);
        if (data != null && !data.equals("")) {
            // The reply must carry at least four fields; only the first four are read.
            String[] arr = data.split(",");
            if (arr.length > 0) {
                SignatureInfo info = new SignatureInfo(Integer.parseInt(arr[0]), arr[1], arr[2], arr[3]);
                return info;
            }
        }
        return null;
    }

    public boolean isSignatureExits(SignatureInfo arg) {
        Log.w("TEST","isSignatureExits");
        String value = arg.getId() + "," + arg.getPackageName() + "," + arg.getSignature() + "," + arg.getDescription()
                + ",";
        String result = ScannerManager.getInstance().getWhiteList(WhiteListConstants.EXITS_SIGNATURE, value);
        // Only the reply "1" counts as existing; null or any other reply gives false.
        return "1".equals(result);
    }

    public boolean checkAppInstallable(String pkg) {
        Log.w("TEST","checkAppInstallable");
        String result = ScannerManager.getInstance().getWhiteList(WhiteListConstants.APP_INSTAL_ENABLE, pkg);
        // Null, or any reply other than "1", means not installable.
        if (result != null) {
            return result.equals("1");
        } else {
            return false;
        }
    }

    public boolean setCheckMode(int mode) {
        Log.w("TEST","setCheckMode");
        ScannerManager.getInstance().setWhiteList(WhiteListConstants.CHECK_MODE, String.valueOf(mode));
        return true;
    }

    public int getCheckMode() {
        Log.w("TEST","getCheckMode");
        String value = ScannerManager.getInstance().getWhiteList(WhiteListConstants.CHECK_MODE, null);
        // With no reply, the mode falls back to CHECK_MODE_ALLOW_ALL (1000 with the constants
        // shown); a non-numeric reply makes parseInt throw NumberFormatException.
        if (value != null) {
            return Integer.parseInt(value);
        } else {
            return CHECK_MODE_ALLOW_ALL;
        }
    }

    public String[] getPkgPrefixs() {
        Log.w("TEST","getPkgPrefixs");
        String list = ScannerManager.getInstance().getWhiteList(WhiteListConstants.GET_PRE_PKG, null);
        // A null or empty reply returns the shared DEFAULT_WHITE_APP_PACKAGE_PREFIX array itself,
        // so callers must not modify it.
        if (list == null || list.equals("")) {
            return DEFAULT_WHITE_APP_PACKAGE_PREFIX;
        } else {
            String[] arr = list.split(",");
            return arr;
        }
    }

    public boolean setPkgPrefixs(String[] pkgPrefixs) {
        Log.w("TEST","setPkgPrefixs");
        String input = "";
        if (pkgPrefixs != null) {
            // Example: {"com.a", "com.b"} becomes "com.a,com.b,"; an empty array sends an empty
            // string, while null sends "*".
            for (String pkg : pkgPrefixs) {
                input += pkg + ",";
            }
        } else {
            input = "*";
        }
        ScannerManager.getInstance().setWhiteList(WhiteListConstants.UPDATE_PRE_PKG, input);
        return true;
    }

    public boolean clearSignatures() {
        Log.w("TEST","clearSignatures");
        // Clears by sending an empty payload with the update-signature code, since there is no
        // separate clear code.
        ScannerManager.getInstance().setWhiteList(WhiteListConstants.UPDATE_SIGNATURE, "");
        return true;
    }

    /**
     * Passing the Class object to getInt works because a static field ignores the target argument.
     * Any failure, including a missing field or a wrong type, returns defVal without logging.
     */
    private static int getIntFieldValue(String fieldName, int defVal) {
        try {
            Class clazz = Class.forName("com.elmeno.android.whitelist.WhiteListConstants");
            Field field = clazz.getDeclaredField(fieldName);
            return field.getInt(clazz);
        } catch (Exception e) {
            return defVal;
        }
    }

    private static long getLongFieldValue(String fieldName, long defVal) {
        try {
            Class clazz = Class.forName("com.elmeno.android.whitelist.WhiteListConstants");
            Field field = clazz.getDeclaredField(fieldName);
            return field.getLong(clazz);
        } catch (Exception e) {
            Log.w("TAG", e);
            return defVal;
        }
    }

    private static String getStringFieldValue(String fieldName, String defVal) {
        try {
            Class clazz = Class.forName("com.elmeno.android.whitelist.WhiteListConstants");
            Field field = clazz.getDeclaredField(fieldName);
            // Field.get on a static field ignores its argument, so passing fieldName still reads
            // the constant. A non-String value fails the cast inside the try and returns defVal.
            return (String) field.get(fieldName);
        } catch (Exception e) {
            return defVal;
        }
    }
}
