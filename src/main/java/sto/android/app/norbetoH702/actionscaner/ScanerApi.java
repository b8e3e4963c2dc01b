/*
 * Wraps a device barcode-scanner service, reached through one of two content providers, behind
 * plain getter and setter methods. The constructor reads a system property into scannerType, and
 * most methods switch on it to pick the "hsm" or "zebra" provider URI. Each call first checks with
 * hasProvider that the provider exists, then sends a named method through ContentResolver.call
 * with a Bundle of arguments and reads any reply from the returned Bundle. Auto-jump, lights,
 * parameter and long-light methods always use the "hsm" URI whatever the type. When the provider
 * is missing, the reply is null or the type matches no case, getters return fixed defaults and
 * setters do nothing but log.
 */
package sto.android.app.norbetoH702.actionscaner;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

/**
 * Holds no scanner state itself; every getter asks the provider again, so values reflect the
 * service at the time of the call.
 */
public class ScanerApi
{
    /**
     * Log tag shared by every message in the class, so filtering on it shows all provider lookups.
     */
    private final static String TAG = "ActScaner";
    // 自定义全局常量
    private static final String CUSTOM_SCAN = "custom_scan";
    /**
     * Method name sent to the "hsm" provider by stopLongLight; it carries no arguments.
     */
    private static final String CUSTOM_STOP_LONGLIGHT = "custom_stop_longlight";
    /**
     * Used both as the call method name and as the int key read from the reply in getLightsMode.
     */
    private static final String GET_LIGHTS_MODE = "get_lights_mode";
    /**
     * Used both as the call method name and as the int key holding the mode in setLightsMode.
     */
    private static final String SET_LIGHTS_MODE = "set_lights_mode";
    /**
     * Bundle key holding the value in setScanerParameter; it holds a boolean or a String depending
     * on which overload built the bundle.
     */
    private static final String CUSTOM_VALUE_KEY = "custom-value-key";
    // 是否是布尔类型的参数值
    private static final String IS_BOOL = "is_bool";
    /**
     * Authority of the provider used when scannerType is "hsm", and by the methods that have no
     * per-type switch.
     */
    private static final Uri ACTION_SCAN_URI = Uri.parse("content://com.action.actionscaner.scanerprovider");
    /**
     * Authority of the provider used when scannerType is "zebra".
     */
    private static final Uri ACTION_SCAN_URI_ZEBRA = Uri.parse("content://com.action.zebrascaner.zebrascanerprovider");
    /**
     * The IS_ and SET_ names below each serve twice: as the method string passed to call and as
     * the Bundle key for the argument or the reply.
     */
    private static final String IS_ENABLE_SCANER = "is_enable_scaner";
    private static final String IS_VIBRATOR = "is_vibrator";
    private static final String IS_PLAY_SOUND = "is_play_sound";
    private static final String IS_AUTO_INPUT = "is_auto_input";
    private static final String IS_AUTO_JUMP = "is_auto_jump";
    private static final String IS_UNINTERRUPTED = "is_uninterrupted";
    private static final String SET_ENABLE_SCANER = "set_enable_scaner";
    private static final String SET_VIBRATOR = "set_vibrator";
    private static final String SET_PLAY_SOUND = "set_play_sound";
    private static final String SET_AUTO_INPUT = "set_auto_input";
    private static final String SET_AUTO_JUMP = "set_auto_jump";
    private static final String SET_UNINTERRUPTED = "set_uninterrupted";
    private static final String SET_UNINTERRUPTED_TIME = "set_uninterrupted_time";
    private static final String GET_SCANER_ALL_PARAMETER = "get_scaner_all_parameter";
    private static final String SET_SCANER_ALL_PARAMETER = "set_scaner_all_parameter";
    private static final String GET_SCANER_PARAMETER = "get_scaner_parameter";
    private static final String SET_SCANER_PARAMETER = "set_scaner_parameter";
    private static final String GET_SCANER_INFO = "get_scaner_info";
    private static final String SCANER_ABOUT = "scaner_about";
    /**
     * The zebra provider reports auto input as an int output mode under this key instead of a
     * boolean.
     */
    private static final String GET_SCAN_DATA_OUTPUT = "get_scan_data_output";
    /**
     * Method and int key for writing the zebra output mode; setAutoInput sends 0 or 3 here.
     */
    private static final String SET_SCAN_DATA_OUTPUT = "set_scan_data_output";
    /**
     * The zebra provider reports play sound as an int under this key; isPlaySound treats any
     * non-zero value as on.
     */
    private static final String GET_PLAY_SOUND = "get_play_sound";

    /**
     * Set in the constructor; every public method still refetches it from mContext if it has
     * become null.
     */
    private ContentResolver resolver = null;
    private Context mContext ;
    /**
     * Chooses the provider in the switch-based methods; any value other than "hsm" or "zebra"
     * matches no case, so those methods fall through to their defaults.
     */
    private String scannerType = null;

    /**
     * The context must be non-null, since its resolver is fetched right away and kept for all
     * later calls.
     */
    public ScanerApi(Context context)
    {
        mContext = context;
        resolver = mContext.getContentResolver();
        // Reads the vendor property, falling back to "hsm" when the property is not set.
        scannerType = SystemProperties.get("persist.camera.scanner.vendor","hsm");
        // An empty property value is also mapped to "hsm", so the switches get a usable type.
        if (scannerType.equals("") || scannerType == null) {
            scannerType = "hsm";
        }
        Log.e("ActScaner", "scannerType = " + scannerType);
    }

    /**
     * Acquires a client for the URI and releases it at once; a null client means no provider is
     * registered for that authority, which lets callers log and skip the call rather than invoke a
     * missing provider.
     */
    private boolean hasProvider(Uri uri) {
        ContentProviderClient client = resolver.acquireContentProviderClient(uri);
        if (client == null) {
            return false;
        }
        client.release();
        return true;
    }

    /**
     * Both providers answer the same method name and boolean key, so the two cases differ only in
     * the URI; false is returned when the provider is missing, the reply is null or the key is
     * absent.
     */
    public boolean isEnableScaner() {
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        Bundle bundle = new Bundle();
        boolean isEnableScaner = false;
        Bundle result = null;
        switch (scannerType) {
            case "hsm":
                if (hasProvider(ACTION_SCAN_URI)) {
                    // Sends an empty Bundle because the query needs no arguments.
                    result = resolver.call(ACTION_SCAN_URI, IS_ENABLE_SCANER, null, bundle);
                    if (result != null) {
                        isEnableScaner = result.getBoolean(IS_ENABLE_SCANER, false);
                    }
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
                }
                break;
            case "zebra":
                if (hasProvider(ACTION_SCAN_URI_ZEBRA)) {
                    result = resolver.call(ACTION_SCAN_URI_ZEBRA, IS_ENABLE_SCANER, null, bundle);
                    if (result != null) {
                        isEnableScaner = result.getBoolean(IS_ENABLE_SCANER, false);
                    }
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI_ZEBRA);
                }
                break;
        }
        return isEnableScaner;
    }

    /**
     * Puts the flag under SET_ENABLE_SCANER and sends it to the provider for the current type; the
     * call's reply is ignored.
     */
    public void setEnableScaner(boolean isEnable) {
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        Bundle bundle = new Bundle();
        switch (scannerType) {
            case "hsm":
                if (hasProvider(ACTION_SCAN_URI)) {
                    bundle.putBoolean(SET_ENABLE_SCANER, isEnable);
                    resolver.call(ACTION_SCAN_URI, SET_ENABLE_SCANER, null, bundle);
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
                }
                break;
            case "zebra":
                if (hasProvider(ACTION_SCAN_URI_ZEBRA)) {
                    bundle.putBoolean(SET_ENABLE_SCANER, isEnable);
                    resolver.call(ACTION_SCAN_URI_ZEBRA, SET_ENABLE_SCANER, null, bundle);
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI_ZEBRA);
                }
                break;
        }
    }

    /**
     * Same shape as isEnableScaner with the vibrator key; both providers use the boolean form.
     */
    public boolean isVibrator() {
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        Bundle bundle = new Bundle();
        boolean isVi = false;
        Bundle result = null;
        switch (scannerType) {
            case "hsm":
                if (hasProvider(ACTION_SCAN_URI)) {
                    result = resolver.call(ACTION_SCAN_URI, IS_VIBRATOR, null, bundle);
                    if (result != null) {
                        isVi = result.getBoolean(IS_VIBRATOR, false);
                    }
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
                }
                break;
            case "zebra":
                if (hasProvider(ACTION_SCAN_URI_ZEBRA)) {
                    result = resolver.call(ACTION_SCAN_URI_ZEBRA, IS_VIBRATOR, null, bundle);
                    if (result != null) {
                        isVi = result.getBoolean(IS_VIBRATOR, false);
                    }
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI_ZEBRA);
                }
                break;
        }
        return isVi;
    }

    /**
     * Writes the vibrator flag as a boolean to either provider; with no matching provider nothing
     * is sent.
     */
    public void setVibrator(boolean vibrator) {
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        Bundle bundle = new Bundle();
        switch (scannerType) {
            case "hsm":
                if (hasProvider(ACTION_SCAN_URI)) {
                    bundle.putBoolean(SET_VIBRATOR, vibrator);
                    resolver.call(ACTION_SCAN_URI, SET_VIBRATOR, null, bundle);
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
                }
                break;
            case "zebra":
                if (hasProvider(ACTION_SCAN_URI_ZEBRA)) {
                    bundle.putBoolean(SET_VIBRATOR, vibrator);
                    resolver.call(ACTION_SCAN_URI_ZEBRA, SET_VIBRATOR, null, bundle);
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI_ZEBRA);
                }
                break;
        }
    }

    /**
     * The "hsm" provider answers with a boolean, while the "zebra" one is asked GET_PLAY_SOUND and
     * answers with an int, which is mapped to a boolean here.
     */
    public boolean isPlaySound() {
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        Bundle bundle = new Bundle();
        boolean isSound = false;
        Bundle result = null;
        switch (scannerType) {
            case "hsm":
                if (hasProvider(ACTION_SCAN_URI)) {
                    result = resolver.call(ACTION_SCAN_URI, IS_PLAY_SOUND, null, bundle);
                    if (result != null) {
                        isSound = result.getBoolean(IS_PLAY_SOUND, false);
                    }
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
                }
                break;
            case "zebra":
                if (hasProvider(ACTION_SCAN_URI_ZEBRA)) {
                    // Uses a different method name than the "hsm" branch, since the zebra provider
                    // is asked GET_PLAY_SOUND rather than IS_PLAY_SOUND.
                    result = resolver.call(ACTION_SCAN_URI_ZEBRA, GET_PLAY_SOUND, null, bundle);
                    if (result != null) {
                        // Any non-zero int counts as on; for example the 2 written by
                        // setPlaySound(true) reads back as true, and a reply without the key reads
                        // as 0 and so false.
                        if (result.getInt(GET_PLAY_SOUND, 0) != 0) {
                            isSound = true;
                        } else {
                            isSound = false;
                        }
                    }
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI_ZEBRA);
                }
                break;
        }
        return isSound;
    }

    /**
     * The "hsm" branch sends a boolean; the "zebra" branch sends an int under the same key
     * instead.
     */
    public void setPlaySound(boolean playSound) {
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        Bundle bundle = new Bundle();
        switch (scannerType) {
            case "hsm":
                if (hasProvider(ACTION_SCAN_URI)) {
                    bundle.putBoolean(SET_PLAY_SOUND, playSound);
                    resolver.call(ACTION_SCAN_URI, SET_PLAY_SOUND, null, bundle);
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
                }
                break;
            case "zebra":
                if (hasProvider(ACTION_SCAN_URI_ZEBRA)) {
                    // Maps true to 2 and false to 0, the two values isPlaySound then reads back as
                    // true and false.
                    if (playSound) {
                        bundle.putInt(SET_PLAY_SOUND, 2);
                    } else {
                        bundle.putInt(SET_PLAY_SOUND, 0);
                    }
                    resolver.call(ACTION_SCAN_URI_ZEBRA, SET_PLAY_SOUND, null, bundle);
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI_ZEBRA);
                }
                break;
        }

    }

    /**
     * For "zebra" the answer comes from the data output mode, not a boolean flag.
     */
    public boolean isAutoInput() {
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        Bundle bundle = new Bundle();
        boolean isInput = false;
        Bundle result = null;
        switch (scannerType) {
            case "hsm":
                if (hasProvider(ACTION_SCAN_URI)) {
                    result = resolver.call(ACTION_SCAN_URI, IS_AUTO_INPUT, null, bundle);
                    if (result != null) {
                        isInput = result.getBoolean(IS_AUTO_INPUT, false);
                    }
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
                }
                break;
            case "zebra":
                if (hasProvider(ACTION_SCAN_URI_ZEBRA)) {
                    result = resolver.call(ACTION_SCAN_URI_ZEBRA, GET_SCAN_DATA_OUTPUT, null, bundle);
                    if (result != null) {
                        // Mode 0 means auto input on; for example the 3 written by
                        // setAutoInput(false) reads back as false, while a non-null reply lacking
                        // the key reads as 0 and so returns true.
                        if (result.getInt(GET_SCAN_DATA_OUTPUT, 0) == 0) {
                            isInput = true;
                        } else {
                            isInput = false;
                        }
                    }
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI_ZEBRA);
                }
                break;
        }
        return isInput;
    }

    /**
     * The "hsm" branch sends a boolean; the "zebra" branch converts the flag to an output mode
     * sent with SET_SCAN_DATA_OUTPUT.
     */
    public void setAutoInput(boolean isInput) {
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        Bundle bundle = new Bundle();
        switch (scannerType) {
            case "hsm":
                if (hasProvider(ACTION_SCAN_URI)) {
                    bundle.putBoolean(SET_AUTO_INPUT, isInput);
                    resolver.call(ACTION_SCAN_URI, SET_AUTO_INPUT, null, bundle);
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
                }
                break;
            case "zebra":
                if (hasProvider(ACTION_SCAN_URI_ZEBRA)) {
                    // True becomes mode 0 and false becomes mode 3, matching the check in
                    // isAutoInput.
                    if (isInput) {
                        bundle.putInt(SET_SCAN_DATA_OUTPUT, 0);
                    } else {
                        bundle.putInt(SET_SCAN_DATA_OUTPUT, 3);
                    }
                    resolver.call(ACTION_SCAN_URI_ZEBRA, SET_SCAN_DATA_OUTPUT, null, bundle);
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI_ZEBRA);
                }
                break;
        }
    }

    /**
     * Always queries the "hsm" URI regardless of scannerType; a null reply or missing key yields
     * false.
     */
    public boolean isAutoJump() {
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        boolean isAutoJump = false;
        if (hasProvider(ACTION_SCAN_URI)) {
            Log.d(TAG, "find provider " + ACTION_SCAN_URI);
            Bundle bundle = new Bundle();
            Bundle result = resolver.call(ACTION_SCAN_URI, IS_AUTO_JUMP, null, bundle);
            isAutoJump = result != null && result.getBoolean(IS_AUTO_JUMP, false);
        } else {
            Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
        }
        return isAutoJump;
    }

    /**
     * Like isAutoJump, always targets the "hsm" URI, so on a "zebra" device this writes only if
     * that provider also exists.
     */
    public void setAutoJump(boolean isAutoJump) {
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }

        if (hasProvider(ACTION_SCAN_URI)) {
            Log.d(TAG, "find provider " + ACTION_SCAN_URI);
            Bundle bundle = new Bundle();
            bundle.putBoolean(SET_AUTO_JUMP, isAutoJump);
            resolver.call(ACTION_SCAN_URI, SET_AUTO_JUMP, null, bundle);
        } else {
            Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
        }
    }

    /**
     * Both providers take the same method name and boolean key, so the cases differ only in the
     * URI.
     */
    public boolean isUninterrupted() {
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        Bundle bundle = new Bundle();
        boolean isUninterrupted = false;
        Bundle result = null;
        switch (scannerType) {
            case "hsm":
                if (hasProvider(ACTION_SCAN_URI)) {
                    result = resolver.call(ACTION_SCAN_URI, IS_UNINTERRUPTED, null, bundle);
                    if (result != null) {
                        isUninterrupted = result.getBoolean(IS_UNINTERRUPTED, false);
                    }
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
                }
                break;
            case "zebra":
                if (hasProvider(ACTION_SCAN_URI_ZEBRA)) {
                    result = resolver.call(ACTION_SCAN_URI_ZEBRA, IS_UNINTERRUPTED, null, bundle);
                    if (result != null) {
                        isUninterrupted = result.getBoolean(IS_UNINTERRUPTED, false);
                    }
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI_ZEBRA);
                }
                break;
        }
        return isUninterrupted;
    }

    /**
     * Writes the uninterrupted flag as a boolean to the provider for the current type.
     */
    public void setUninterrupted(boolean uninterrupt) {
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        Bundle bundle = new Bundle();
        switch (scannerType) {
            case "hsm":
                if (hasProvider(ACTION_SCAN_URI)) {
                    bundle.putBoolean(SET_UNINTERRUPTED, uninterrupt);
                    resolver.call(ACTION_SCAN_URI, SET_UNINTERRUPTED, null, bundle);
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
                }
                break;
            case "zebra":
                if (hasProvider(ACTION_SCAN_URI_ZEBRA)) {
                    bundle.putBoolean(SET_UNINTERRUPTED, uninterrupt);
                    resolver.call(ACTION_SCAN_URI_ZEBRA, SET_UNINTERRUPTED, null, bundle);
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI_ZEBRA);
                }
                break;
        }
    }

    /**
     * Sends the time as an int under SET_UNINTERRUPTED_TIME to the provider picked by scannerType.
     */
    public void setUninterruptedTime(int time)
    {
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        // Negative times return before any provider lookup, so nothing is sent; zero and positive
        // values pass through unchanged.
        if (time < 0) return;

        Bundle bundle = new Bundle();
        switch (scannerType) {
            case "hsm":
                if (hasProvider(ACTION_SCAN_URI)) {
                    bundle.putInt(SET_UNINTERRUPTED_TIME, time);
                    resolver.call(ACTION_SCAN_URI, SET_UNINTERRUPTED_TIME, null, bundle);
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
                }
                break;
            case "zebra":
                if (hasProvider(ACTION_SCAN_URI_ZEBRA)) {
                    bundle.putInt(SET_UNINTERRUPTED_TIME, time);
                    resolver.call(ACTION_SCAN_URI_ZEBRA, SET_UNINTERRUPTED_TIME, null, bundle);
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI_ZEBRA);
                }
                break;
        }
    }

    // 获取灯光模式
    public int getLightsMode()
    {
        // Reacquires the resolver if it is null, as every public method does, before any provider
        // lookup.
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        // 3 is the result whenever the provider is missing, the reply is null or the reply lacks
        // the key, so callers cannot tell a stored 3 from a failed query.
        int lightsMode = 3;
        if (hasProvider(ACTION_SCAN_URI)) {
            Log.d(TAG, "find provider " + ACTION_SCAN_URI);
            Bundle bundle = new Bundle();
            Bundle result = resolver.call(ACTION_SCAN_URI, GET_LIGHTS_MODE, null, bundle);
            lightsMode = result != null ? result.getInt(GET_LIGHTS_MODE, 3) : 3;
        } else {
            Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
        }
        return lightsMode;
    }

    // 设置灯光模式
    public void setLightsMode(int mode)
    {
        // Reacquires the resolver if it is null, then sends the mode unchecked.
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        // Always targets the "hsm" URI; any int is passed through as the mode without a range
        // check.
        if (hasProvider(ACTION_SCAN_URI)) {
            Log.d(TAG, "find provider " + ACTION_SCAN_URI);
            Bundle bundle = new Bundle();
            bundle.putInt(SET_LIGHTS_MODE, mode);
            resolver.call(ACTION_SCAN_URI, SET_LIGHTS_MODE, null, bundle);
        } else {
            Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
        }
    }

    // 获取所有的扫描参数
    public Bundle getScanerAllParameter() {
        // Stays null unless the provider exists and answers, so callers must check the result for
        // null.
        Bundle scaner = null;
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        if (hasProvider(ACTION_SCAN_URI)) {
            Log.d(TAG, "find provider " + ACTION_SCAN_URI);
            Bundle bundle = new Bundle();
            // The provider's reply Bundle is returned as is, with no keys picked out.
            scaner = resolver.call(ACTION_SCAN_URI, GET_SCANER_ALL_PARAMETER, null, bundle);
        } else {
            Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
        }
        return scaner;
    }

    //设置扫描参数
    public void setScanerAllParameter(Bundle scaner) {
        // A null bundle returns at once, before the resolver is touched or any provider lookup.
        if (scaner == null) {
            return;
        }
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        if (hasProvider(ACTION_SCAN_URI)) {
            Log.d(TAG, "find provider " + ACTION_SCAN_URI);
            // The caller's Bundle itself is passed as the call's extras, so its keys must already
            // match what the provider expects.
            resolver.call(ACTION_SCAN_URI, SET_SCANER_ALL_PARAMETER, null, scaner);
        } else {
            Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
        }
    }

    // to get scaner parameter value by key
    public Object getScanerParameter(String key)
    {
        // Stays null when the provider is missing or the reply is null; it is also null when the
        // reply lacks the key.
        Object value = null;
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        if (hasProvider(ACTION_SCAN_URI)) {
            Log.d(TAG, "find provider " + ACTION_SCAN_URI);
            Bundle bundle = new Bundle();
            // The key is sent under the GET_SCANER_PARAMETER name, and the reply carries the value
            // back under that same name.
            bundle.putString(GET_SCANER_PARAMETER, key);
            Bundle result = resolver.call(ACTION_SCAN_URI, GET_SCANER_PARAMETER, null, bundle);
            // Read with the untyped get because a parameter may be stored as a boolean, String or
            // other type; the caller casts the Object.
            value = result != null ? result.get(GET_SCANER_PARAMETER) : null;
        } else {
            Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
        }
        return value;
    }

    // set scaner parameter
    private void setScanerParameter(Bundle parameter) {
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        if (hasProvider(ACTION_SCAN_URI)) {
            Log.d(TAG, "find provider " + ACTION_SCAN_URI);
            resolver.call(ACTION_SCAN_URI, SET_SCANER_PARAMETER, null, parameter);
        } else {
            Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
        }
    }

    // to set scaner parameter bool value
    public void setScanerParameter(String key, boolean value) {
        // A null or empty key is ignored and nothing is sent.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Builds the three-key layout the provider reads: the parameter name, the IS_BOOL flag,
        // and the value under CUSTOM_VALUE_KEY.
        Bundle bundle = new Bundle();
        bundle.putString(SET_SCANER_PARAMETER, key);
        bundle.putBoolean(IS_BOOL, true);
        bundle.putBoolean(CUSTOM_VALUE_KEY, value);
        setScanerParameter(bundle);
    }

    // set scaner parameter string or int
    public void setScanerParameter(String key, String value) {
        // Same early return as the boolean overload for a null or empty key.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(SET_SCANER_PARAMETER, key);
        // False here marks CUSTOM_VALUE_KEY as holding a String; numeric values travel as their
        // text form.
        bundle.putBoolean(IS_BOOL, false);
        bundle.putString(CUSTOM_VALUE_KEY, value);
        setScanerParameter(bundle);
    }

    // 获取扫描的型号
    public String getScanerInfo()
    {
        // Reacquires the resolver if it is null; the method then returns from inside the switch
        // once a reply arrives.
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        Bundle bundle = new Bundle();
        Bundle result = null;
        switch (scannerType) {
            case "hsm":
                if (hasProvider(ACTION_SCAN_URI)) {
                    // The "hsm" provider answers GET_SCANER_INFO, while the "zebra" branch asks
                    // SCANER_ABOUT and reads that key instead.
                    result = resolver.call(ACTION_SCAN_URI, GET_SCANER_INFO, null, bundle);
                    if (result != null) {
                        // Returns as soon as a reply exists; if the reply lacks the key, getString
                        // gives null, so null can reach the caller as well as "".
                        return result.getString(GET_SCANER_INFO);
                    }
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
                }
                break;
            case "zebra":
                if (hasProvider(ACTION_SCAN_URI_ZEBRA)) {
                    result = resolver.call(ACTION_SCAN_URI_ZEBRA, SCANER_ABOUT, null, bundle);
                    if (result != null) {
                        return result.getString(SCANER_ABOUT);
                    }
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI_ZEBRA);
                }
                break;
        }
        // Reached when the provider is missing, the reply is null or scannerType matches neither
        // case.
        return "";
    }

    // scan this api use to control scaner to scan
    public void scan()
    {
        // Reacquires the resolver if it is null, then sends the scan command for the current type.
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        Bundle bundle = new Bundle();
        switch (scannerType) {
            case "hsm":
                if (hasProvider(ACTION_SCAN_URI)) {
                    // Both providers take the same CUSTOM_SCAN method name with an empty Bundle;
                    // any reply is ignored.
                    resolver.call(ACTION_SCAN_URI, CUSTOM_SCAN, null, bundle);
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
                }
                break;
            case "zebra":
                if (hasProvider(ACTION_SCAN_URI_ZEBRA)) {
                    resolver.call(ACTION_SCAN_URI_ZEBRA, CUSTOM_SCAN, null, bundle);
                } else {
                    Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI_ZEBRA);
                }
                break;
        }
    }

    // stop long lights
    public void stopLongLight()
    {
        // Reacquires the resolver if it is null before checking for the provider.
        if (resolver == null) {
            resolver = mContext.getContentResolver();
        }
        // Always targets the "hsm" URI regardless of scannerType, with an empty Bundle and the
        // reply ignored.
        if (hasProvider(ACTION_SCAN_URI)) {
            Log.d(TAG, "find provider " + ACTION_SCAN_URI);
            Bundle bundle = new Bundle();
            resolver.call(ACTION_SCAN_URI, CUSTOM_STOP_LONGLIGHT, null, bundle);
        } else {
            Log.d(TAG, "Could Not Find Provider " + ACTION_SCAN_URI);
        }
    }
}
