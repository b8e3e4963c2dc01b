/*
 * Keeps scanner settings as name/value string rows in a content provider table and mirrors them
 * into typed fields and a shared string cache. Global holds the key names and constant values,
 * resolved by reflection with literal fallbacks, plus typed put/get helpers over that table. An
 * instance registers a ContentObserver, and any change under the table's URI reloads every key
 * through initSettings. The static getCache loads through the last constructed instance when the
 * cache is empty, so an instance must exist before it is called. The remaining static helpers
 * convert replacement rules, trim limits and data-format lists between JSON or delimited strings
 * and Java structures.
 */
package com.elmeno.android.scan;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScanSettings{
    
    /**
     * Static access to the "global" table: every setting is stored as a string in the VALUE column
     * of a row keyed by NAME, and the typed getters parse that string back.
     */
    public final static class Global {
        
        public static final String AUTHORITY = "com.elmeno.providers.bcsetting";
        public static final String TABLE_NAME = "global";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
        public static final String ID = "_id";
        public static final String NAME = "name";
        public static final String VALUE = "value";
        /**
         * Each key name is read from the same-named static String field of ScanSettingValues when
         * that class and field can be loaded; otherwise the literal second argument is used, so
         * without that class SCAN_ENABLE is "scan_enable".
         */
        public static final String SCAN_ENABLE = getStringFieldValue("SCAN_ENABLE","scan_enable");
        public static final String OUT_PUT_MODE = getStringFieldValue("OUT_PUT_MODE","output_mode");
        public static final String SCAN_MODE = getStringFieldValue("SCAN_MODE","scan_mode");
        public static final String TRIGGER_MODE_MAIN = getStringFieldValue("TRIGGER_MODE_MAIN","trigger_mode_main");
        public static final String TRIGGER_MODE_LEFT = getStringFieldValue("TRIGGER_MODE_LEFT","trigger_mode_left");
        public static final String TRIGGER_MODE_RIGHT = getStringFieldValue("TRIGGER_MODE_RIGHT","trigger_mode_right");
        public static final String TRIGGER_MODE_BACK = getStringFieldValue("TRIGGER_MODE_BACK","trigger_mode_back");
        public static final String PREFIX_ENABLE = getStringFieldValue("PREFIX_ENABLE","prefix_enable");
        public static final String SUFFIX_ENABLE = getStringFieldValue("SUFFIX_ENABLE","suffix_enable");
        public static final String PREFIX = getStringFieldValue("PREFIX","prefix");
        public static final String SUFFIX = getStringFieldValue("SUFFIX","suffix");
        public static final String SCAN_PROMPT_SOUND = getStringFieldValue("SCAN_PROMPT_SOUND","scan_prompt_sound");
        public static final String SCAN_PROMPT_VIBRATOR = getStringFieldValue("SCAN_PROMPT_VIBRATOR","scan_prompt_vibrator");
        public static final String SCAN_PROMPT_LED = getStringFieldValue("SCAN_PROMPT_LED","scan_prompt_led");
        public static final String SCAN_TIME_OUT = getStringFieldValue("SCAN_TIME_OUT","scan_time_out");
        public static final String SCAN_INTERVAL_TIME = getStringFieldValue("SCAN_INTERVAL_TIME","scan_interval_time");
        public static final String AUTO_NEW_LINE = getStringFieldValue("AUTO_NEW_LINE","auto_new_line");
        public static final String SCAN_ENCODE = getStringFieldValue("SCAN_ENCODE","scan_encode");
        public static final String SCAN_ENCODE_OTHER = getStringFieldValue("SCAN_ENCODE_OTHER","scan_encode_other");
        public static final String SCAN_RESULT_REPLACE_CONTENT = getStringFieldValue("SCAN_RESULT_REPLACE_CONTENT","scan_result_replace_content");
        public static final String SCAN_TRIM_LIMITS = getStringFieldValue("SCAN_TRIM_LIMITS","scan_trim_limits");
        public static final String SCAN_SHOWSENNCMDVIEWNAME = getStringFieldValue("SCAN_SHOWSENNCMDVIEWNAME","scan_showsendcmdname");
        public static final String OUT_PUT_RECOVERABLE = getStringFieldValue("OUT_PUT_RECOVERABLE","out_put_recoverable");
        public static final String EMULATE_OUTPUT_INTERVAL_TIME = getStringFieldValue("EMULATE_OUTPUT_INTERVAL_TIME","emulate_output_interval_time");
        public static final String SCAN_REPEAT_TIMEOUT = getStringFieldValue("SCAN_REPEAT_TIMEOUT","scan_repeat_timeout");
        public static final String DATA_FORMAT_MODE = getStringFieldValue("DATA_FORMAT_MODE","data_format_mode");
        public static final String DATA_FORMAT_SELECT = getStringFieldValue("DATA_FORMAT_SELECT","data_format_select");
        public static final String DATA_FORMAT_LIST = getStringFieldValue("DATA_FORMAT_LIST","data_format_list");
        public static final String JS_CODE = getStringFieldValue("JS_CODE","js_code");
        public static final String JS_CODE_ENABLE = getStringFieldValue("JS_CODE_ENABLE","js_code_enable");

        /**
         * The int and long values follow the same lookup. With the fallbacks,
         * VALUE_SCAN_MODE_CONTINUE and VALUE_SCAN_MODE_REACTION are both 3, so comparisons cannot
         * tell them apart.
         */
        public static final int VALUE_OUT_PUT_MODE_FILLING = getIntFieldValue("VALUE_OUT_PUT_MODE_FILLING",3);
        public static final int VALUE_OUT_PUT_MODE_EMULATE_KEY = getIntFieldValue("VALUE_OUT_PUT_MODE_EMULATE_KEY",1);
        public static final int VALUE_OUT_PUT_MODE_BROADCAST = getIntFieldValue("VALUE_OUT_PUT_MODE_BROADCAST",2);
        public static final int VALUE_OUT_PUT_MODE_API = getIntFieldValue("VALUE_OUT_PUT_MODE_API",4);
        public static final int VALUE_OUT_PUT_RECOVERABLE_ON = getIntFieldValue("VALUE_OUT_PUT_RECOVERABLE_ON",1);
        public static final int VALUE_OUT_PUT_RECOVERABLE_OFF = getIntFieldValue("VALUE_OUT_PUT_RECOVERABLE_OFF",0);

        public static final int VALUE_SCAN_MODE_DOWN_UP = getIntFieldValue("VALUE_SCAN_MODE_DOWN_UP",1);
        public static final int VALUE_SCAN_MODE_CONTINUE = getIntFieldValue("VALUE_SCAN_MODE_CONTINUE",3);
        public static final int VALUE_SCAN_MODE_TIME_OUT = getIntFieldValue("VALUE_SCAN_MODE_TIME_OUT",2);
        public static final int VALUE_SCAN_MODE_REACTION = getIntFieldValue("VALUE_SCAN_MODE_REACTION",3);
        public static final int VALUE_SCAN_MODE_DELAYED = getIntFieldValue("VALUE_SCAN_MODE_DELAYED",4);
        public static final int VALUE_TRIGGER_ON = getIntFieldValue("VALUE_TRIGGER_ON",1);
        public static final int VALUE_TRIGGER_OFF = getIntFieldValue("VALUE_TRIGGER_OFF",0);
        public static final int VALUE_SCAN_PROMPT_SOUND_ON = getIntFieldValue("VALUE_SCAN_PROMPT_SOUND_ON",1);
        public static final int VALUE_SCAN_PROMPT_SOUND_OFF = getIntFieldValue("VALUE_SCAN_PROMPT_SOUND_OFF",0);
        public static final int VALUE_SCAN_PROMPT_VIBRATOR_ON = getIntFieldValue("VALUE_SCAN_PROMPT_VIBRATOR_ON",1);
        public static final int VALUE_SCAN_PROMPT_VIBRATOR_OFF = getIntFieldValue("VALUE_SCAN_PROMPT_VIBRATOR_OFF",0);
        public static final int VALUE_SCAN_PROMPT_LED_ON = getIntFieldValue("VALUE_SCAN_PROMPT_LED_ON",1);
        public static final int VALUE_SCAN_PROMPT_LED_OFF = getIntFieldValue("VALUE_SCAN_PROMPT_LED_OFF",0);
        public static final long MIN_SCAN_INTERVAL_TIME = getLongFieldValue("MIN_SCAN_INTERVAL_TIME",50L);
        public static final long DEFAULT_SCAN_TIMEOUT = getLongFieldValue("DEFAULT_SCAN_TIMEOUT",3000L);
        public static final long DEFAULT_EMULATE_OUTPUT_INTERVAL_TIME = getLongFieldValue("DEFAULT_EMULATE_OUTPUT_INTERVAL_TIME",2L);
        public static final long MAX_EMULATE_OUTPUT_INTERVAL_TIME = getLongFieldValue("MAX_EMULATE_OUTPUT_INTERVAL_TIME",100L);
        public static final long DEFAULT_SCAN_REPEAT_TIMEOUT = getLongFieldValue("DEFAULT_SCAN_REPEAT_TIMEOUT",0L);
        public static final int VALUE_SCAN_ENABLE = getIntFieldValue("VALUE_SCAN_ENABLE",1);
        public static final int VALUE_SCAN_DISABLE = getIntFieldValue("VALUE_SCAN_DISABLE",0);

        public static final int VALUE_PREFIX_ENABLE = getIntFieldValue("VALUE_PREFIX_ENABLE",1);
        public static final int VALUE_PREFIX_DISABLE = getIntFieldValue("VALUE_PREFIX_DISABLE",0);
        public static final int VALUE_SUFFIX_ENABLE = getIntFieldValue("VALUE_SUFFIX_ENABLE",1);
        public static final int VALUE_SUFFIX_DISABLE = getIntFieldValue("VALUE_SUFFIX_DISABLE",0);

        public static final int VALUE_AUTO_NEW_LINE_ON = getIntFieldValue("VALUE_AUTO_NEW_LINE_ON",1);
        public static final int VALUE_AUTO_NEW_LINE_OFF = getIntFieldValue("VALUE_AUTO_NEW_LINE_OFF",0);

        public static final int VALUE_SCAN_ENCODE_UTF_8 = getIntFieldValue("VALUE_SCAN_ENCODE_UTF_8",1);
        public static final int VALUE_SCAN_ENCODE_GBK = getIntFieldValue("VALUE_SCAN_ENCODE_GBK",2);
        public static final int VALUE_SCAN_ENCODE_ISO_8859_1 = getIntFieldValue("VALUE_SCAN_ENCODE_ISO_8859_1",3);
        public static final int VALUE_SCAN_ENCODE_AUTO = getIntFieldValue("VALUE_SCAN_ENCODE_AUTO",4);
        public static final int VALUE_SCAN_ENCODE_OTHER = getIntFieldValue("VALUE_SCAN_ENCODE_OTHER",5);
        public static final int VALUE_DATA_FORMAT_MODE_OFF = getIntFieldValue("VALUE_DATA_FORMAT_MODE_OFF",0);
        public static final int VALUE_DATA_FORMAT_MODE_ON_REQUIRED_PREFIX_SUFFIX = getIntFieldValue("VALUE_DATA_FORMAT_MODE_ON_REQUIRED_PREFIX_SUFFIX",1);
        public static final int VALUE_DATA_FORMAT_MODE_ON_REQUIRED = getIntFieldValue("VALUE_DATA_FORMAT_MODE_ON_REQUIRED",2);
        public static final int VALUE_DATA_FORMAT_MODE_ON_PREFIX_SUFFIX = getIntFieldValue("VALUE_DATA_FORMAT_MODE_ON_PREFIX_SUFFIX",3);
        public static final int VALUE_DATA_FORMAT_MODE_ON = getIntFieldValue("VALUE_DATA_FORMAT_MODE_ON",4);
        public static final int VALUE_JS_CODE_ENABLE = getIntFieldValue("VALUE_JS_CODE_ENABLE",1);
        public static final int VALUE_JS_CODE_DISABLE = getIntFieldValue("VALUE_JS_CODE_DISABLE",0);

        /**
         * Any failure returns the fallback: class not found, field not found, wrong field type or
         * no access. The object passed to getInt is ignored because the field is static. Only the
         * long variant logs the failure.
         */
        private static int getIntFieldValue(String param,int value){
            try{
                Class<?> clazz = Class.forName("com.elmeno.android.scan.ScanSettingValues");
                return clazz.getDeclaredField(param).getInt(clazz);
            }catch (Exception e){
                return value;
            }
        }

        private static long getLongFieldValue(String param,long value){
            try{
                Class<?> clazz = Class.forName("com.elmeno.android.scan.ScanSettingValues");
                return clazz.getDeclaredField(param).getLong(clazz);
            }catch (Exception e){
                Log.w("TAG",e);
                return value;
            }
        }

        /**
         * A field that exists but does not hold a String fails the cast, and the fallback is
         * returned the same way.
         */
        private static String getStringFieldValue(String param,String value){
            try{
                Class<?> clazz = Class.forName("com.elmeno.android.scan.ScanSettingValues");
                return (String) clazz.getDeclaredField(param).get(param);
            }catch (Exception e){
                return value;
            }
        }

        /**
         * Maps a character's numeric value to the key code that getSpecialKeyEvents sends for it;
         * characters without an entry get no events. Keys 7 and 13 both map to 66.
         */
        private final static HashMap<Integer, Integer> mSpecialKeycodesMap = new HashMap<Integer, Integer>();
    
        static {
            mSpecialKeycodesMap.put(7, 66);
            mSpecialKeycodesMap.put(13, 66);
            mSpecialKeycodesMap.put(8, 21);
            mSpecialKeycodesMap.put(9, 61);
            mSpecialKeycodesMap.put(10, 20);
            mSpecialKeycodesMap.put(12, 112);
            mSpecialKeycodesMap.put(14, 124);
            mSpecialKeycodesMap.put(15, 111);
            mSpecialKeycodesMap.put(16, 141);
            mSpecialKeycodesMap.put(17, 3);
            mSpecialKeycodesMap.put(18, 120);
            mSpecialKeycodesMap.put(19, 67);
            mSpecialKeycodesMap.put(21, 142);
            mSpecialKeycodesMap.put(22, 131);
            mSpecialKeycodesMap.put(23, 132);
            mSpecialKeycodesMap.put(24, 133);
            mSpecialKeycodesMap.put(25, 134);
            mSpecialKeycodesMap.put(26, 135);
            mSpecialKeycodesMap.put(27, 136);
            mSpecialKeycodesMap.put(28, 137);
            mSpecialKeycodesMap.put(29, 138);
            mSpecialKeycodesMap.put(30, 139);
            mSpecialKeycodesMap.put(31, 140);
        }
    
        /**
         * For the PREFIX and SUFFIX keys only, a non-empty value of odd length gets a leading "0",
         * so the stored length is always even: "ABC" becomes "0ABC" and "AB" is stored unchanged.
         */
        public static boolean putString(ContentResolver contentProvider, String name, String value) {
            if (PREFIX.equals(name) && !TextUtils.isEmpty(value)) {
                if ((value.length()&1)!=0){
                    value = "0"+value;
                }
            }
            if (SUFFIX.equals(name) && !TextUtils.isEmpty(value)) {
                if ((value.length()&1)!=0){
                    value = "0"+value;
                }
            }
                
            // Success means the provider returned a non-null Uri from insert. A null Uri or an
            // SQLException gives false. Other runtime exceptions are not caught here; putInt and
            // putLong catch them.
            Uri uri = CONTENT_URI;
            try {
                ContentValues values = new ContentValues();
                values.put(NAME, name);
                values.put(VALUE, value);
                uri = contentProvider.insert(uri, values);
                if (null != uri) {
                    return true;
                }
            } catch (SQLException ex) {
                Log.w(TAG, "Can't set key " + name + " in " + uri, ex);
            }
            return false;
        }
    
        /**
         * Stores the decimal string, for example 5 as "5"; any exception is logged and reported as
         * false.
         */
        public static boolean putInt(ContentResolver contentProvider, String name, int value) {
            boolean result = false;
            try {
                result = putString(contentProvider, name, String.valueOf(value));
            } catch (Exception e) {
                Log.w(TAG, "Can't set key " + name + " in " + CONTENT_URI, e);
            }
            return result;
        }
    
        public static boolean putLong(ContentResolver contentProvider, String name, long value) {
            boolean result = false;
            try {
                result = putString(contentProvider, name, String.valueOf(value));
            } catch (Exception e) {
                Log.w(TAG, "Can't set key " + name + " in " + CONTENT_URI, e);
            }
            return result;
        }
    
        /**
         * Reads one value by name, records a non-empty result in the shared cache, and returns the
         * default on absence, emptiness or error.
         */
        public static String getString(ContentResolver contentProvider, String name, String defaultValue) {

            // This key never reaches the provider: it always yields "-1" and is not cached. name
            // must be non-null, because equals runs before the try block.
            if (name.equals("scan_trigger_settings_shown") ){
                return "-1";
            }
            String cur = null;
            Cursor cursor = null;
            try {
                String select[] = new String[] { ID, NAME, VALUE };
                String where = NAME + "=?";
                String[] whereArgs = { name };
                // Selects the rows whose NAME matches. With no sort order, the provider decides
                // which row comes first, and only that row's VALUE is read.
                cursor = contentProvider.query(CONTENT_URI, select, where, whereArgs, null);
                if (cursor != null && cursor.getCount() > 0) {
                    int columnIndex = cursor.getColumnIndex(VALUE);
                    if (cursor.moveToNext()) {
                        cur = cursor.getString(columnIndex);
                    }
                }
                // As a side effect, a non-empty value is written into the static mCache so the
                // cache tracks the latest read. An empty string is treated exactly like a missing
                // row: the default is returned and the cache is left alone.
                if (!TextUtils.isEmpty(cur)){
                    mCache.put(name,cur);
                    return cur;
                }else {
                    return defaultValue;
                }
            } catch (Exception ex) {
                Log.w(TAG, "query" +name + " in " + CONTENT_URI + " failed!", ex);
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception ex) {
                    // nothing to do.
                }
            }
            return defaultValue;
        }
    
        /**
         * getString is called with a null default, so a missing or empty row returns defaultValue.
         * "42" gives 42, while "4a" throws NumberFormatException, which is logged before
         * defaultValue is returned.
         */
        public static int getInt(ContentResolver contentProvider, String name, int defaultValue) {
            try {
                String value = getString(contentProvider, name, null);
                if (value != null) {
                    return Integer.parseInt(value);
                }
            } catch (Exception ex) {
                Log.w(TAG, "query" +name + " in " + CONTENT_URI + " failed!", ex);
            }
            return defaultValue;
        }
    
        /**
         * Same as getInt but with Long.parseLong, so "3000" gives 3000L and values beyond int
         * range are accepted.
         */
        public static long getLong(ContentResolver contentProvider, String name, long defaultValue) {
            try {
                String value = getString(contentProvider, name, null);
                if (value != null) {
                    return Long.parseLong(value);
                }
            } catch (Exception ex) {
                Log.w(TAG, "query" +name + " in " + CONTENT_URI + " failed!", ex);
            }
            return defaultValue;
        }
    
        
        /**
         * Returns null for a character without a mapping, otherwise a down/up pair. For example,
         * (char) 13 looks up 66, and both events with key code 66 pass through copyKeyEvent to get
         * real times, a source and the system flag.
         */
        public static KeyEvent[] getSpecialKeyEvents(char codePoint) {
            int keyCode;
            if (mSpecialKeycodesMap.containsKey((int) codePoint)) {
                keyCode = mSpecialKeycodesMap.get((int) codePoint);
            } else {
                return null;
            }
            KeyEvent ddown = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
            KeyEvent dup = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
            return new KeyEvent[] { copyKeyEvent(ddown), copyKeyEvent(dup) };
        }
    
        /**
         * Rebuilds the event with every field copied, leaving the argument unchanged. A zero event
         * time becomes the current uptime, a zero down time follows the event time, an unknown
         * source becomes keyboard, and FLAG_FROM_SYSTEM is OR-ed into the flags.
         */
        public static KeyEvent copyKeyEvent(KeyEvent keyEvent) {
            long downTime = keyEvent.getDownTime();
            long eventTime = keyEvent.getEventTime();
            int action = keyEvent.getAction();
            int code = keyEvent.getKeyCode();
            int repeat = keyEvent.getRepeatCount();
            int metaState = keyEvent.getMetaState();
            int device = keyEvent.getDeviceId();
            int scanCode = keyEvent.getScanCode();
            int source = keyEvent.getSource();
            int flag = keyEvent.getFlags();
            if (source == InputDevice.SOURCE_UNKNOWN) {
                source = InputDevice.SOURCE_KEYBOARD;
            }
            // The event time is filled first so that the down time can fall back to it. Each event
            // in a pair takes its own uptimeMillis reading.
            if (eventTime == 0) {
                eventTime = SystemClock.uptimeMillis();
            }
            if (downTime == 0) {
                downTime = eventTime;
            }
            flag |= KeyEvent.FLAG_FROM_SYSTEM;
            return new KeyEvent(downTime, eventTime, action, code, repeat, metaState, device, scanCode, flag, source);
        }
    }
    
    /**
     * Log tag shared by this class and the Global helpers, which refer to it unqualified.
     */
    public static final String TAG = "ScanSettings";
    /**
     * This default list is used when DATA_FORMAT_LIST has no row: four named entries, each with an
     * empty command. Combined with the default selection "Data Format 0", it resolves to an empty
     * command, so no runtimes are built.
     */
    private static final String VALUE_DATA_FORMAT_LIST_INIT_DEFAULT = "[{\"name\":\"Data Format 0\",\"command\":\"\"},{\"name\":\"Data Format 1\",\"command\":\"\"},{\"name\":\"Data Format 2\",\"command\":\"\"},{\"name\":\"Data Format 3\",\"command\":\"\"}]";
    private static final String VALUE_DATA_FORMAT_SELECT_INIT_DEFAULT = "Data Format 0";
    /**
     * Reloads on boot only when the cache is still empty, so settings already loaded are not read
     * twice.
     */
    private BroadcastReceiver mBootReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context _context, Intent _intent) {
            if (Intent.ACTION_BOOT_COMPLETED.equals(_intent.getAction())){
                if(mCache==null || mCache.size()==0){
                    Log.d(TAG,"Boot complete,reload scan settings.");
                    initSettings();
                }
            }
        }
    };
    
    private Context mContext ;
    /**
     * These public fields are read directly by other code and keep their initial values until
     * initSettings runs. Several of initSettings' fallbacks differ from these initial values:
     * output mode starts as BROADCAST but falls back to FILLING, scan mode goes from DOWN_UP to
     * TIME_OUT, encode from UTF_8 to GBK, vibrate from false to on, and LED from true to off.
     */
    public boolean mScanEnable = true;
    public int mOutputMode = Global.VALUE_OUT_PUT_MODE_BROADCAST;
    public int mScanMode = Global.VALUE_SCAN_MODE_DOWN_UP;
    public long mScanTimeOut = Global.DEFAULT_SCAN_TIMEOUT;
    public long mScanIntervalTime = Global.MIN_SCAN_INTERVAL_TIME;
    public boolean mTriggerModeMain=true;
    public boolean mTriggerModeLeft=true;
    public boolean mTriggerModeRight=true;
    public boolean mTriggerModeBack=true;
    public boolean mPrefixEnable=false;
    public boolean mSuffixEnable=false;
    public String mPrefix=null;
    public String mSuffix=null;
    public boolean mLedTip=true;
    public boolean mAutoNewLine = false;
    public boolean mScanPromptSound=true;
    public boolean mScanPromptVibrate=false;
    public int mScanEncode = Global.VALUE_SCAN_ENCODE_UTF_8;
    public String mScanEncodeOther = "";
    public boolean mOutputRecoverable = false;
    public long mEmulateOutputIntervalTime = Global.DEFAULT_EMULATE_OUTPUT_INTERVAL_TIME;
    public long mScanRepeatTimeout = Global.DEFAULT_SCAN_REPEAT_TIMEOUT;
    public String[] mResultReplaceContent;
    public int[] mResultTrimLimits ;
    /**
     * Both are volatile so readers on other threads see the latest assignment. The list is
     * replaced as a whole: it is set to null first and then to a new list, never modified in
     * place.
     */
    public volatile int mDataFormatMode = Global.VALUE_DATA_FORMAT_MODE_OFF;
    public volatile List<DataFormatRuntime> mDataFormatRuntimes = null;
    public String mJScode = null;
    public boolean mJScodeEnable = false;


    /**
     * Does not load settings. It registers the observer and publishes this object as mInstance for
     * the static getCache. Each new instance registers another observer and replaces mInstance.
     */
    public ScanSettings(Context context){
        mContext = context;
        registerObserver();
        mInstance = this;
    }

    /**
     * Performs a real insert of the key "test" with value 1; true means the provider returned a
     * Uri.
     */
    public boolean isProviderReady(){
        return Global.putInt(mContext.getContentResolver(),"test",1);
    }
    
    /**
     * Synchronized because the observer thread, the boot receiver and getCache can all call it.
     * Each key costs one provider query, and the results set the fields and are mirrored into
     * mCache as strings.
     */
    public synchronized void initSettings(){
        // Pattern for the flags: read an int with its default, cache it as a string, then compare
        // it with the ON value. A stored "0" for TRIGGER_MODE_LEFT caches "0" and clears
        // mTriggerModeLeft. A missing row caches the default "1", so the cache holds the effective
        // value even when the provider has no row.
        int scanEnable = Global.getInt(mContext.getContentResolver(), Global.SCAN_ENABLE,Global.VALUE_SCAN_ENABLE);
        mCache.put(Global.SCAN_ENABLE,String.valueOf(scanEnable));
        mScanEnable = scanEnable == Global.VALUE_SCAN_ENABLE;
        
        mOutputMode = Global.getInt(mContext.getContentResolver(), Global.OUT_PUT_MODE,Global.VALUE_OUT_PUT_MODE_FILLING);
        mScanMode = Global.getInt(mContext.getContentResolver(), Global.SCAN_MODE,Global.VALUE_SCAN_MODE_TIME_OUT);
        mScanTimeOut = Global.getLong(mContext.getContentResolver(), Global.SCAN_TIME_OUT,Global.DEFAULT_SCAN_TIMEOUT);
        mScanIntervalTime = Global.getLong(mContext.getContentResolver(),Global.SCAN_INTERVAL_TIME, Global.MIN_SCAN_INTERVAL_TIME);
        mScanEncode = Global.getInt(mContext.getContentResolver(), Global.SCAN_ENCODE,Global.VALUE_SCAN_ENCODE_GBK);
        int mainTrigger = Global.getInt(mContext.getContentResolver(), Global.TRIGGER_MODE_MAIN,Global.VALUE_TRIGGER_ON);
        mCache.put(Global.TRIGGER_MODE_MAIN,String.valueOf(mainTrigger));
        mTriggerModeMain = mainTrigger == Global.VALUE_TRIGGER_ON;
        int leftTrigger = Global.getInt(mContext.getContentResolver(), Global.TRIGGER_MODE_LEFT,Global.VALUE_TRIGGER_ON);
        mCache.put(Global.TRIGGER_MODE_LEFT,String.valueOf(leftTrigger));
        mTriggerModeLeft = leftTrigger == Global.VALUE_TRIGGER_ON;
        int rightTrigger = Global.getInt(mContext.getContentResolver(), Global.TRIGGER_MODE_RIGHT,Global.VALUE_TRIGGER_ON);
        mCache.put(Global.TRIGGER_MODE_RIGHT,String.valueOf(rightTrigger));
        mTriggerModeRight = rightTrigger == Global.VALUE_TRIGGER_ON;
        int backTrigger = Global.getInt(mContext.getContentResolver(), Global.TRIGGER_MODE_BACK,Global.VALUE_TRIGGER_ON);
        mCache.put(Global.TRIGGER_MODE_BACK,String.valueOf(backTrigger));
        mTriggerModeBack = backTrigger == Global.VALUE_TRIGGER_ON;
        int prefixEnable = Global.getInt(mContext.getContentResolver(),Global.PREFIX_ENABLE,Global.VALUE_PREFIX_ENABLE);
        mCache.put(Global.PREFIX_ENABLE,String.valueOf(prefixEnable));
        mPrefixEnable = prefixEnable == Global.VALUE_PREFIX_ENABLE;
        int suffixEnable = Global.getInt(mContext.getContentResolver(),Global.SUFFIX_ENABLE,Global.VALUE_SUFFIX_ENABLE);
        mCache.put(Global.SUFFIX_ENABLE,String.valueOf(suffixEnable));
        mSuffixEnable = suffixEnable == Global.VALUE_SUFFIX_ENABLE;
        // Null when the row is missing or empty; these nulls are later written into mCache as they
        // are.
        mPrefix = Global.getString(mContext.getContentResolver(),Global.PREFIX,null);
        mSuffix = Global.getString(mContext.getContentResolver(),Global.SUFFIX,null);
        int scanPromptSound = Global.getInt(mContext.getContentResolver(), Global.SCAN_PROMPT_SOUND,Global.VALUE_SCAN_PROMPT_SOUND_ON);
        mCache.put(Global.SCAN_PROMPT_SOUND,String.valueOf(scanPromptSound));
        mScanPromptSound = scanPromptSound == Global.VALUE_SCAN_PROMPT_SOUND_ON;

        int scanPromptVibrate = Global.getInt(mContext.getContentResolver(), Global.SCAN_PROMPT_VIBRATOR,Global.VALUE_SCAN_PROMPT_VIBRATOR_ON);
        mCache.put(Global.SCAN_PROMPT_VIBRATOR,String.valueOf(scanPromptVibrate));
        mScanPromptVibrate = scanPromptVibrate == Global.VALUE_SCAN_PROMPT_VIBRATOR_ON;

        int led = Global.getInt(mContext.getContentResolver(),Global.SCAN_PROMPT_LED,Global.VALUE_SCAN_PROMPT_LED_OFF);
        mCache.put(Global.SCAN_PROMPT_LED,String.valueOf(led));
        mLedTip=(led==Global.VALUE_SCAN_PROMPT_LED_ON);

        int autoNewLine = Global.getInt(mContext.getContentResolver(),Global.AUTO_NEW_LINE,Global.VALUE_AUTO_NEW_LINE_OFF);
        mCache.put(Global.AUTO_NEW_LINE,String.valueOf(autoNewLine));
        mAutoNewLine = autoNewLine == Global.VALUE_AUTO_NEW_LINE_ON;

        // The replacement rules become an "origin-replace" string array and the trim limits become
        // an int array; both are null when their row is empty.
        String replaceContent = Global.getString(mContext.getContentResolver(),Global.SCAN_RESULT_REPLACE_CONTENT,null);
        mResultReplaceContent = parseReplaceContentToArray(replaceContent);

        String trimLimits = Global.getString(mContext.getContentResolver(),Global.SCAN_TRIM_LIMITS,null);
        mResultTrimLimits = parseTrimLimits(trimLimits);

        // This value has no field; it is only mirrored into the cache.
        String scanShowNameStr = Global.getString(mContext.getContentResolver(),Global.SCAN_SHOWSENNCMDVIEWNAME,null);

        int outputRecoverable = Global.getInt(mContext.getContentResolver(),Global.OUT_PUT_RECOVERABLE,Global.VALUE_OUT_PUT_RECOVERABLE_OFF);
        mOutputRecoverable = (outputRecoverable==Global.VALUE_OUT_PUT_RECOVERABLE_ON);
        mEmulateOutputIntervalTime = Global.getLong(mContext.getContentResolver(), Global.EMULATE_OUTPUT_INTERVAL_TIME,Global.DEFAULT_EMULATE_OUTPUT_INTERVAL_TIME);
        mScanRepeatTimeout = Global.getLong(mContext.getContentResolver(), Global.SCAN_REPEAT_TIMEOUT,Global.DEFAULT_SCAN_REPEAT_TIMEOUT);
        mDataFormatMode = Global.getInt(mContext.getContentResolver(), Global.DATA_FORMAT_MODE,Global.VALUE_DATA_FORMAT_MODE_OFF);
        // Cleared before resolving, so any failure in the chain below leaves null rather than the
        // previous list.
        mDataFormatRuntimes = null;
        // Resolution chain: list JSON, then a name-to-command map, then the command of the
        // selected name, then the parsed runtimes. A selected name that is not in the list leaves
        // the runtimes null.
        String dataFormatList = Global.getString(mContext.getContentResolver(),Global.DATA_FORMAT_LIST, VALUE_DATA_FORMAT_LIST_INIT_DEFAULT);
        String dataFormatName = Global.getString(mContext.getContentResolver(),Global.DATA_FORMAT_SELECT, VALUE_DATA_FORMAT_SELECT_INIT_DEFAULT);
        if(dataFormatList!=null &&  dataFormatName!=null && !dataFormatList.isEmpty() && !dataFormatName.isEmpty()){
            Map<String, String> formats = dataFormatsJsonToMap(dataFormatList);
            if(formats!=null) {
                String dataFormatCmds = formats.get(dataFormatName);
                if (dataFormatCmds != null ) {
                    mDataFormatRuntimes = getDataFormatRuntimes(dataFormatCmds);
                }
            }
        }
        int jsCodeEnable = Global.getInt(mContext.getContentResolver(), Global.JS_CODE_ENABLE,Global.VALUE_JS_CODE_DISABLE);
        mCache.put(Global.JS_CODE_ENABLE,String.valueOf(jsCodeEnable));
        mJScodeEnable = jsCodeEnable == Global.VALUE_JS_CODE_ENABLE;
        mJScode = Global.getString(mContext.getContentResolver(), Global.JS_CODE,null);

        // These puts overwrite whatever getString cached during the reads, storing the effective
        // value after defaults. String keys may be stored as null.
        mCache.put(Global.OUT_PUT_MODE,String.valueOf(mOutputMode));
        mCache.put(Global.SCAN_MODE,String.valueOf(mScanMode));
        mCache.put(Global.SCAN_TIME_OUT,String.valueOf(mScanTimeOut));
        mCache.put(Global.SCAN_INTERVAL_TIME,String.valueOf(mScanIntervalTime));
        mCache.put(Global.PREFIX,mPrefix);
        mCache.put(Global.SUFFIX,mSuffix);
        mCache.put(Global.SCAN_ENCODE,String.valueOf(mScanEncode));
        mCache.put(Global.SCAN_RESULT_REPLACE_CONTENT,replaceContent);
        mCache.put(Global.SCAN_TRIM_LIMITS,trimLimits);
        mCache.put(Global.OUT_PUT_RECOVERABLE,String.valueOf(outputRecoverable));
        mCache.put(Global.EMULATE_OUTPUT_INTERVAL_TIME,String.valueOf(mEmulateOutputIntervalTime));
        mCache.put(Global.SCAN_SHOWSENNCMDVIEWNAME,scanShowNameStr);
        mCache.put(Global.SCAN_REPEAT_TIMEOUT,String.valueOf(mScanRepeatTimeout));
        mCache.put(Global.DATA_FORMAT_MODE,String.valueOf(mDataFormatMode));
        // Unlike the other string keys, the list and selection are cached as "" instead of null.
        mCache.put(Global.DATA_FORMAT_LIST,dataFormatList==null?"":dataFormatList);
        mCache.put(Global.DATA_FORMAT_SELECT,dataFormatName==null?"":dataFormatName);
        mCache.put(Global.JS_CODE,mJScode);

        Log.d(TAG,"Scan settings is ready.");
    }

    /**
     * Splits on "|" and reads each segment by fixed positions: characters 5 to 7 are the id, 8 to
     * 11 the length, and the rest the commands; the first five are skipped. "xxxxx0070012ABC"
     * gives id 7, length 12 and commands "ABC". One short or non-numeric segment throws, and the
     * whole result is null rather than partial. Null or empty input also gives null.
     */
    private List<DataFormatRuntime> getDataFormatRuntimes(String formats) {
        try {
            if(formats!=null && !formats.isEmpty()) {
                String[] split = formats.split("\\|");
                List<DataFormatRuntime> saved = new ArrayList<>(split.length);
                for (String format : split) {
                    int id = Integer.parseInt(format.substring(5, 8));
                    int len = Integer.parseInt(format.substring(8, 12));
                    String cmds = format.substring(12);
                    saved.add(new DataFormatRuntime(id, len, cmds));
                }
                return saved;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Set by the constructor; getCache calls initSettings on it when the cache is empty.
     */
    private static ScanSettings mInstance;
    public static HashMap<String, String> getCache() {
        // mCache is static and shared by all instances. An empty cache triggers a synchronous
        // reload through mInstance before a copy of the map is returned.
        if(mCache==null || mCache.size()==0) {
            Log.d(TAG,"Scan settings not ready, init scan settings..");
            mInstance.initSettings();
        }
        // Locks the map itself, the same monitor that the synchronized put uses, so the copy does
        // not interleave with writes. Callers get a snapshot, and changing it does not affect the
        // cache.
        synchronized (mCache) {
            return new HashMap<String,String>(mCache);
        }
    }
    
    /**
     * Static, so it is shared by every instance and by Global.getString. Only put is synchronized;
     * the emptiness checks in getCache and the boot receiver read it without the lock.
     */
    private static HashMap<String,String> mCache = new HashMap<String,String>(){
        @Override
        public synchronized String put(String key, String value) {
            return super.put(key, value);
        }
    };
    /**
     * Reloads every setting when the provider reports a change under the table's URI.
     */
    private class SettingsObserver extends ContentObserver{
        public SettingsObserver(Handler handler){
            super(handler);
        }
    
        @Override
        public void onChange(boolean selfChange, Uri uri) {            
            if (uri != null && uri.getPath().startsWith(Global.CONTENT_URI.getPath())){
            	Log.d(TAG,"Scan setting data changed,reload the cache.");
            	initSettings();
            }
        }
    }

    /**
     * One parsed data-format segment. The id, length and commands are fixed at construction; u3Id
     * is the only field that can change.
     */
    public static class DataFormatRuntime {
        private int dataFormatCodeId;
        private int codeLen;
        private String type6Cmds;

        DataFormatRuntime(int dataFormatCodeId, int codeLen, String type6Cmds){
            this.dataFormatCodeId = dataFormatCodeId;
            this.codeLen = codeLen;
            this.type6Cmds = type6Cmds;
        }

        /**
         * Starts at -1 until setU3Id is called. Its accessors are synchronized so a value set on
         * one thread is seen on another.
         */
        private int u3Id = -1;

        public synchronized int getU3Id() {
            return u3Id;
        }

        public synchronized void setU3Id(int u3Id) {
            this.u3Id = u3Id;
        }

        public int getDataFormatCodeId(){
            return dataFormatCodeId;
        }

        public int getCodeLen(){
            return codeLen;
        }

        public String getType6Cmds(){
            return type6Cmds;
        }

    }

    /**
     * Without a Handler, onChange runs on whatever thread delivers the notification; initSettings
     * is synchronized for that reason. Passing true for descendants makes per-key URIs below
     * CONTENT_URI notify as well.
     */
    private void registerObserver(){
        SettingsObserver settingsObserver = new ScanSettings.SettingsObserver(null);
        mContext.getContentResolver().registerContentObserver(ScanSettings.Global.CONTENT_URI,true,settingsObserver);
    }
    
    /**
     * Listens for ACTION_BOOT_COMPLETED through the context and routes it to mBootReceiver.
     */
    private void registerBootCompleteReceiver(){
        IntentFilter filter = new IntentFilter(Intent.ACTION_BOOT_COMPLETED);
        mContext.registerReceiver(mBootReceiver, filter);
    }


    /**
     * 该方法用于将json格式的替换字符串转为Map集合，以原字符串为key，替换后的字符串为value
     * @param replace json格式的替换字符串
     * @return Map集合，以原字符串为key，替换后的字符串为value
     */
    public static Map<String,String> parseReplaceContent(String replace){
        if(TextUtils.isEmpty(replace)) {
            return null;
        }
        try {
            // Expects an array of objects with "origin" and "replace". A missing field becomes ""
            // through optString, and a repeated origin keeps the last replace. A non-object
            // element makes optJSONObject return null, which throws; the exception is caught and
            // the result is null.
            JSONArray array = new JSONArray(replace);
            Map<String,String> map = new HashMap<String,String>();
            for(int i = 0;i < array.length();i++){
                JSONObject json = array.optJSONObject(i);
                map.put(json.optString("origin"),json.optString("replace"));
            }
            return map;
        } catch (Exception e) {
            Log.w(TAG,"parse replace content to map failed.",e);
        }
        return null;
    }

    /**
     * Builds "origin-replace" strings, placing each in the slot given by "index" or, without one,
     * its position.
     * [{"origin":"a","replace":"b","index":1},{"origin":"c","replace":"d","index":0}] gives
     * ["c-d","a-b"]. An index at or past the length throws, giving null; unfilled slots stay null.
     */
    public static String[] parseReplaceContentToArray(String replace){
        if(TextUtils.isEmpty(replace)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(replace);
            String[] arr  = new String[array.length()];
            for(int i = 0;i < array.length();i++){
                JSONObject json = array.optJSONObject(i);
                String origin = json.optString("origin");
                String target = json.optString("replace");
                int index = json.optInt("index",i);
                arr[index] = origin + "-" + target;
            }
            return arr;
        } catch (Exception e) {
            Log.w(TAG,"parse replace content to map failed.",e);
        }
        return null;
    }

    /**
     * Writes no "index", so element order follows the map's key iteration. A null or empty map
     * gives null.
     */
    public static String parseReplaceContent(Map<String,String> content){
        if(content==null ||content.size()==0){
            return null;
        }
        JSONArray array = new JSONArray();
        for(String key : content.keySet()){
            String value = content.get(key);
            try {
                JSONObject json = new JSONObject();
                json.put("origin",key);
                json.put("replace",value);
                array.put(json);
            } catch (Exception e) {
                Log.w(TAG,"parse replace content map to json string exception.",e);
            }
        }
        return array.toString();
    }

    /**
     * Splits each entry on "-" and uses only the first two pieces: "a-b-c" gives origin "a" and
     * replace "b", and "a" gives replace "". The written "index" lets parseReplaceContentToArray
     * restore the same order.
     */
    public static String parseReplaceContent(String[] content){
        if(content==null||content.length==0){
            return null;
        }
        JSONArray array = new JSONArray();
        for(int i = 0;i < content.length;i++){
            String key_value = content[i];
            String[] k_v= key_value.split("-");
            String key = k_v[0];
            String value=k_v.length>1?k_v[1]:"";
            try {
                JSONObject json = new JSONObject();
                json.put("origin",key);
                json.put("replace",value);
                json.put("index",i);
                array.put(json);
            } catch (Exception e) {
                Log.w(TAG,"parse replace content map to json string exception.",e);
            }
        }
        return array.toString();
    }

    /**
     * Comma-separated non-negative integers. Blank or non-digit pieces leave 0 in their slot, so
     * "3, x,5" gives [3,0,5] and "-2" becomes 0. split drops trailing empty pieces, so "3,5,"
     * gives a length of 2. Null or empty input gives null.
     */
    public static int[] parseTrimLimits(String limits){
        if(TextUtils.isEmpty(limits)) {
            return null;
        }
        String[] split = limits.split(",");
        int[] trimLimits = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            String limit = split[i];
            if(!TextUtils.isEmpty(limit.trim()) && TextUtils.isDigitsOnly(limit.trim())) {
                trimLimits[i] = Integer.parseInt(limit.trim());
            }
        }
        return trimLimits;
    }

    /**
     * Each element needs both "name" and "command", because getString throws on a missing key. Any
     * bad element or bad JSON gives null for the whole list, and a repeated name keeps its last
     * command. Null or empty input gives null.
     */
    public static Map<String, String> dataFormatsJsonToMap(String cmdsList) {
        try {
            if(cmdsList!=null && !cmdsList.isEmpty()){
                JSONArray array = new JSONArray(cmdsList);
                Map<String,String> map = new ArrayMap<>(4);
                for(int i = 0;i < array.length();i++){
                    JSONObject json = array.getJSONObject(i);
                    String cmd = json.getString("command");
                    String name = json.getString("name");
                    map.put(name,cmd);
                }
                return map;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inverse of dataFormatsJsonToMap: each entry becomes {"name","command"} in the map's
     * iteration order. A null map gives null, and a JSON failure is printed before null is
     * returned.
     */
    public static String dataFormatsMapToJson(Map<String, String> dataFormats) {
        try {
            if(dataFormats==null){
                return null;
            }
            Iterator<Map.Entry<String, String>> iterator = dataFormats.entrySet().iterator();
            JSONArray array = new JSONArray();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                JSONObject json = new JSONObject();
                json.put("name",entry.getKey());
                json.put("command",entry.getValue());
                array.put(json);
            }
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
