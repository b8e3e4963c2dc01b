/*
 * Holds the action names, extra keys and whitelist settings that the scanner and device-management
 * broadcasts are built from. Most settings come as a set of three: a DEFAULT_ (or DEFUALT_)
 * literal, an XML_KEY_ string that names the same setting in an OEM configuration map, and a
 * public final field that getOEMConfigData resolves from that pair once, while the class
 * initializes. getOEMConfigData returns its second argument unchanged, so every resolved field
 * equals its default. Other ACTION_ and EXTRA_ literals have no XML_KEY_ partner and never go
 * through the lookup. Callers only read these fields, and nothing here sends or receives a
 * broadcast.
 */
package com.elmeno.android.config;

import com.elmeno.android.whitelist.SignatureInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * The List fields are cast from Object to List<String> and List<SignatureInfo>. Type erasure means
 * those casts check nothing about the elements, so a list holding the wrong element type would
 * pass here and fail with a ClassCastException only when an element is read.
 */
@SuppressWarnings("unchecked")
public class BroadcastManager {
	/**
	 * DISABLE and OFF are both 0, and ENABLE and ON are both 1. Comparing an int extra against
	 * either pair gives the same result.
	 */
	public final static int DISABLE = 0;
	public final static int ENABLE = 1;
	public final static int OFF = 0;
	public final static int ON = 1;

	// Scan action #
	public final static String ACTION_SEND_SCAN_RESULT = "com.android.action.SEND_SCAN_RESULT";
	/**
	 * These action strings take no part in the OEM lookup. ACTION_SD_ENABLE holds the same text as
	 * DEFAULT_ACTION_SD_ENABLE, so both names match the same broadcast.
	 */
	public final static String ACTION_GET_VERSION = "elmeno.action.GET_VERSION";
	public final static String ACTION_SD_ENABLE = "elmeno.action.SD_ENABLE";

	// Scan state extra#
	public final static String EXTRA_SCAN_RESULT_TWO_BYTES = "scan_result_two_bytes";
	/**
	 * These are the extra keys of the scan-result broadcast. Only the key text is fixed here; the
	 * values under them are whatever the sender puts in the intent.
	 */
	public final static String EXTRA_SCAN_RESULT_ONE_BYTES = "scan_result_one_bytes";
	public final static String EXTRA_SCAN_RESULT_CODE_EVENT = "scan_result_code_event";
	public final static String EXTRA_SCAN_TYPE = "scan_type";
	public final static String EXTRA_SCAN_SPAN_TIME = "scan_span_time";

	// Extra #
	public final static String EXTRA_MODE = "MODE";
	/**
	 * None of these plain extra keys has an XML_KEY_ partner, so no OEM setting can rename them.
	 * Several share text with resolved fields. EXTRA_ENABLE and the statusbar, homekey,
	 * setting-button, recents and SD defaults are all "ENABLE", and EXTRA_MODE matches
	 * DEFAULT_EXTRA_USB_MODE. The action, not the extra key, tells those broadcasts apart.
	 */
	public final static String EXTRA_PROPERTY = "PROPERTY";
	public final static String EXTRA_ENABLE = "ENABLE";
	public final static String EXTRA_VALUE = "VALUE";
	public final static String EXTRA_NON_REPEAT_TIMEOUT = "NON_REPEAT_TIMEOUT";
	public final static String EXTRA_CODE_ID = "CODE_ID";
	/**
	 * From here on, the Java name and the key text often differ. For example, EXTRA_OUTPUT_MODE
	 * holds "EXTRA_SCAN_MODE" and EXTRA_SCAN_ENABLE holds "EXTRA_SCAN_POWER". Receivers match on
	 * the text, so search by the string value when tracing a sender.
	 */
	public final static String EXTRA_OUTPUT_MODE = "EXTRA_SCAN_MODE";
	public final static String EXTRA_OUTPUT_RECOVERABLE = "OUTPUT_RECOVERABLE";
	public final static String EXTRA_SCAN_TRIGMODE = "EXTRA_TRIG_MODE";
	public final static String EXTRA_SCAN_ENABLE = "EXTRA_SCAN_POWER";
	public final static String EXTRA_SCAN_AUTOENT = "EXTRA_SCAN_AUTOENT";
	public final static String EXTRA_SCAN_NOTY_LED = "EXTRA_SCAN_NOTY_LED";
	public final static String EXTRA_SCAN_NOTY_VIB = "EXTRA_SCAN_NOTY_VIB";
	public final static String EXTRA_SCAN_NOTY_SND = "EXTRA_SCAN_NOTY_SND";
	public final static String EXTRA_SCAN_PREFIX_ENABLE = "SCAN_PREFIX_ENABLE";
	public final static String EXTRA_SCAN_PREFIX = "SCAN_PREFIX";
	public final static String EXTRA_SCAN_SUFFIX_ENABLE = "SCAN_SUFFIX_ENABLE";
	public final static String EXTRA_SCAN_SUFFIX = "SCAN_SUFFIX";
	public final static String EXTRA_SCAN_ENCODE = "SCAN_ENCODE";
	public final static String EXTRA_SCAN_BARCODE_TYPE = "SCAN_BARCODE_TYPE";
	public final static String EXTRA_SCAN_BARCODE_VERSION = "SCAN_BARCODE_VERSION";
	public final static String EXTRA_SCAN_BARCODE_ECC = "SCAN_BARCODE_ECC";
	public final static String EXTRA_SCAN_BARCODE_ECCSTR = "SCAN_BARCODE_ECCSTR";
	public final static String EXTRA_SCAN_RESULT_REPLACE_CONTENT = "SCAN_RESULT_REPLACE_CONTENT";
	public final static String EXTRA_SCAN_RESULT_TRIM = "SCAN_RESULT_TRIM";

	/**
	 * This default and several below are static but not final, so code could reassign them at run
	 * time. ACTION_SEND_RESULT copied the reference during class initialization and keeps the old
	 * text after such a change.
	 */
	public static String DEFAULT_ACTION_SEND_RESULT = "elmeno.action.SCANNER_RESULT";
	public static String DEFAULT_ACTION_START_SCAN = "elmeno.action.SCANNER_TRIG";
	public static String DEFAULT_ACTION_START_SCAN_NEW = "elmeno.action.START_SCAN";
	public static String DEFAULT_ACTION_STOP_SCAN = "elmeno.action.STOP_SCAN";
	public final static String DEFUALT_ACTION_SCAN_CONFIG = "ACTION_BAR_SCANCFG";
	public final static String DEFUALT_ACTION_BARCODE_CONFIG = "ACTION_BARCODE_CFG";
	public static String DEFAULT_EXTRA_SCAN_INTERVAL = "SCAN_INTERVAL";
	public static String DEFAULT_EXTRA_SCAN_TIMEOUT = "SCAN_TIMEOUT";
	public final static String DEFAULT_EXTRA_SCAN_TYPE = "SCAN_TYPE";
	public final static String DEFAULT_EXTRA_START_SCAN_MODE = "SCAN_MODE";
	/**
	 * The two barcode defaults differ only in their last digit. They feed EXTRA_SCAN_BARCODE and
	 * EXTRA_SCAN_BARCODE_SEC.
	 */
	public static String DEFAULT_EXTRA_SCAN_BARCODE = "SCAN_BARCODE1";
	public static String DEFAULT_EXTRA_SCAN_BARCODE_SEC = "SCAN_BARCODE2";
	public static String DEFAULT_EXTRA_SCAN_STATE = "SCAN_STATE";

	/**
	 * Most of these final defaults are the fallback for a resolved field of the same suffix
	 * further down. For example, DEFAULT_ACTION_SET_TIME feeds ACTION_SET_TIME, so with no OEM map
	 * that field is exactly this text.
	 */
	public final static String DEFAULT_ACTION_STATUSBAR_SWITCH_STATE = "elmeno.action.STATUSBAR_SWITCH_STATE";
	public final static String DEFAULT_EXTRA_STATUSBAR_ENABLE = "ENABLE";
	public final static String DEFAULT_ACTION_HOMEKEY_SWITCH_STATE = "elmeno.action.HOMEKEY_SWITCH_STATE";
	public final static String DEFAULT_EXTRA_HOMEKEY_ENABLE = "ENABLE";
	public final static String DEFAULT_EXTRA_HOMEKEY_PACKAGE = "PACKAGENAME";
	public final static String DEFAULT_EXTRA_HOMEKEY_CLASSNAME = "CLASSNAME";
	public final static String DEFAULT_ACTION_SET_TIME = "elmeno.action.SET_TIME";
	public final static String DEFAULT_EXTRA_TIME = "TIME_MS";
	public final static String DEFAULT_ACTION_NOTIFICATION_INTERCEPTOR = "elmeno.action.SET_PACKAGENAME";
	public final static String DEFAULT_EXTRA_NOTIFICATION_INTERCEPTOR_PACKAGE = "PACKAGENAME";
	public final static String DEFAULT_ACTION_NOTIFY_NOTIFICATION = "elmeno.action.NOTIFY_NOTIFICATION";
	public final static String DEFAULT_EXTRA_NOTIFY_NOTIFICATION_ID = "ID";
	public final static String DEFAULT_EXTRA_NOTIFY_NOTIFICATION_PACKAGE = "PACKAGENAME";
	public final static String DEFAULT_EXTRA_NOTIFY_NOTIFICATION = "NOTIFICATION";
	public final static String DEFAULT_ACTION_CANCEL_NOTIFICATION = "elmeno.action.CANCEL_NOTIFICATION";
	public final static String DEFAULT_EXTRA_CANCEL_NOTIFICATION_ID = "ID";
	public final static String DEFAULT_EXTRA_CANCEL_NOTIFICATION_PACKAGE = "PACKAGENAME";
	public final static String DEFAULT_ACTION_SETTING_BUTTON_ENABLE = "elmeno.action.SETTING_BUTTON_ENABLED";
	public final static String DEFAULT_EXTRA_SETTING_BUTTON_ENABLE = "ENABLE";
	public final static String DEFAULT_EXTRA_SD_ENABLE = "ENABLE";
	public final static String DEFAULT_ACTION_USB_MODE = "elmeno.action.USB_MODE";
	public final static String DEFAULT_EXTRA_USB_MODE = "MODE";
	/**
	 * This is a value to put in an intent, not a key, and it is kept as a String because every
	 * resolved result here is cast to String. A receiver that needs the number has to parse "2"
	 * itself.
	 */
	public final static String DEFAULT_USB_MODE_VALUE = "2";
	public final static String DEFAULT_ACTION_SET_SERIAL_NO = "elmeno.action.SET_SERIAL_NO";
	public final static String DEFAULT_EXTRA_SERIAL_NO = "SERIAL_NO";
	public final static String DEFAULT_ACTION_KEYBOARD_LED_FLASH = "elmeno.action.KEYBOARD_LED_FLASH";
	public final static String DEFAULT_ACTION_SWITCH_RECENTS = "elmeno.action.SWITCH_RECENTS";
	public final static String DEFAULT_EXTRA_SWITCH_RECENTS_ENABLE = "ENABLE";
	public final static String DEFAULT_ACTION_SD_ENABLE = "elmeno.action.SD_ENABLE";
	/**
	 * The IMEI, MEID and reboot actions start with "elmeno.intent.action." instead of
	 * "elmeno.action.". Code that groups actions by the shorter prefix would not match them.
	 */
	public final static String DEFAULT_ACTION_SET_IMEI_NO = "elmeno.intent.action.IMEI_WRITE";
	public final static String DEFAULT_EXTRA_IMEI = "extra_imei";
	public final static String DEFAULT_ACTION_SET_MEID = "elmeno.intent.action.MEID_WRITE";
	public final static String DEFAULT_EXTRA_MEID = "extra_meid";
	public final static String DEFAULT_ACTION_DEVICE_REBOOT = "elmeno.intent.action.DEVICE_REBOOT";

	/******************************************* xml start ******************************************/
	public final static String XML_KEY_ACTION_SEND_RESULT = "elmeno.scanner.result.action";
	/**
	 * In this class an XML_KEY_ string is only ever passed as the first argument of
	 * getOEMConfigData, paired with the DEFAULT_ constant of the same suffix.
	 */
	public final static String XML_KEY_ACTION_START_SCAN = "elmeno.scanner.trig.action";
	public final static String XML_KEY_ACTION_START_SCAN_NEW = "elmeno.scanner.action.start_scan";
	public final static String XML_KEY_ACTION_STOP_SCAN = "elmeno.scanner.action.stop_scan";

	public final static String XML_KEY_ACTION_SCAN_CONFIG = "elmeno.scanner.scan.config.action";

	public final static String XML_KEY_ACTION_BARCODE_CONFIG = "elmeno.scanner.barcode.config.action";

	/**
	 * The timeout key and its maxvalue key share a prefix but resolve to different kinds of thing.
	 * EXTRA_SCAN_TIMEOUT is an extra name, while VALUE_SCAN_TIMEOUT_MAX_VALUE is a value string.
	 */
	public final static String XML_KEY_EXTRA_SCAN_TIMEOUT = "elmeno.scanner.trig.param.timeout";
	public final static String XML_KEY_EXTRA_SCAN_INTERVAL = "elmeno.scanner.trig.param.scan.interval";
	public final static String XML_KEY_EXTRA_SCAN_TYPE = "elmeno.scanner.trig.param.scan_type";
	public final static String XML_KEY_EXTRA_START_SCAN_MODE = "elmeno.scanner.trig.param.scan_mode";
	public final static String XML_KEY_EXTRA_SCAN_TIMEOUT_MAX_VALUE = "elmeno.scanner.trig.param.timeout.maxvalue";

	public final static String XML_KEY_EXTRA_SCAN_BARCODE = "elmeno.scanner.result.param.barcode1";
	public final static String XML_KEY_EXTRA_SCAN_BARCODE_SEC = "elmeno.scanner.result.param.barcode2";
	public final static String XML_KEY_EXTRA_SCAN_STATE = "elmeno.scanner.result.param.state";

	/**
	 * Unlike the other keys, the whitelist keys resolve to a password string, a mode string and
	 * two lists. An entry under either list key has to be a List, or the casts below throw during
	 * class initialization.
	 */
	public final static String XML_KEY_WHITE_LIST_DEFAULT_PASSWORD = "elmeno.whitelist.password";
	public final static String XML_KEY_WHITE_LIST_CHECK_MODE = "elmeno.whitelist.mode";
	public final static String XML_KEY_WHITE_LIST_PACKAGE_LIST = "elmeno.whitelist.list";
	public final static String XML_KEY_WHITE_LIST_SIGNATURE_LIST = "elmeno.whitelist.signature.list";

	public final static String XML_KEY_ACTION_STATUSBAR_SWITCH_STATE = "elmeno.manager.statusbar.action";
	public final static String XML_KEY_EXTRA_STATUSBAR_ENABLE = "elmeno.manager.statusbar.param.enable";
	public final static String XML_KEY_ACTION_HOMEKEY_SWITCH_STATE = "elmeno.manager.homekey.action";
	public final static String XML_KEY_EXTRA_HOMEKEY_ENABLE = "elmeno.manager.homekey.param.enable";
	public final static String XML_KEY_EXTRA_HOMEKEY_PACKAGE = "elmeno.manager.homekey.param.packagename";
	public final static String XML_KEY_EXTRA_HOMEKEY_CLASSNAME = "elmeno.manager.homekey.param.classname";
	public final static String XML_KEY_ACTION_SET_TIME = "elmeno.manager.settime.action";
	public final static String XML_KEY_EXTRA_TIME = "elmeno.manager.settime.param.mstime";
	public final static String XML_KEY_ACTION_NOTIFICATION_INTERCEPTOR = "elmeno.manager.setpackagename.action";
	public final static String XML_KEY_EXTRA_NOTIFICATION_INTERCEPTOR_PACKAGE = "elmeno.manager.setpackagename.param.packagename";
	/**
	 * The key text spells "notifycation". A lookup by key is exact, so a configuration entry would
	 * have to use that spelling to match.
	 */
	public final static String XML_KEY_ACTION_NOTIFY_NOTIFICATION = "elmeno.manager.notify_notifycation.action";
	public final static String XML_KEY_EXTRA_NOTIFY_NOTIFICATION_ID = "elmeno.manager.notify_notifycation.param.id";
	public final static String XML_KEY_EXTRA_NOTIFY_NOTIFICATION_PACKAGE = "elmeno.manager.notify_notifycation.param.packagename";
	public final static String XML_KEY_EXTRA_NOTIFY_NOTIFICATION = "elmeno.manager.notify_notifycation.param.notifycation";
	public final static String XML_KEY_ACTION_CANCEL_NOTIFICATION = "elmeno.manager.cancel_notifycation.action";
	public final static String XML_KEY_EXTRA_CANCEL_NOTIFICATION_ID = "elmeno.manager.cancel_notifycation.param.id";
	public final static String XML_KEY_EXTRA_CANCEL_NOTIFICATION_PACKAGE = "elmeno.manager.cancel_notifycation.param.packagename";
	public final static String XML_KEY_ACTION_SETTING_BUTTON_ENABLE = "elmeno.manager.settingbutton.action";
	public final static String XML_KEY_EXTRA_SETTING_BUTTON_ENABLE = "elmeno.manager.settingbutton.param.enable";
	public final static String XML_KEY_EXTRA_SD_ENABLE = "elmeno.manager.sdenable.param.enable";
	public final static String XML_KEY_ACTION_USB_MODE = "elmeno.manager.usbmode.action";
	public final static String XML_KEY_EXTRA_USB_MODE = "elmeno.manager.usbmode.param.mode";
	/**
	 * This key names a value rather than an action or an extra; USB_MODE_VALUE resolves from it.
	 */
	public final static String XML_KEY_USB_MODE_VALUE = "elmeno.manager.usbmode.param.mode.value";
	public final static String XML_KEY_ACTION_SET_SERIAL_NO = "elmeno.manager.set_serial_no.action";
	public final static String XML_KEY_EXTRA_SERIAL_NO = "elmeno.manager.set_serial_no.param.serial_no";
	public final static String XML_KEY_ACTION_KEYBOARD_LED_FLASH = "elmeno.manager.keyboard_led_flash.action";

	public final static String XML_KEY_ACTION_SWITCH_RECENTS = "elmeno.manager.switch_recents.action";
	public final static String XML_KEY_ACTION_SD_ENABLE = "elmeno.manager.sdenable.action";
	public final static String XML_KEY_EXTRA_SWITCH_RECENTS_ENABLE = "elmeno.manager.switch_recents.param.enable";
	public final static String XML_KEY_ACTION_SET_IMEI_NO = "elmeno.manager.set_imei.action";
	public final static String XML_KEY_EXTRA_IMEI = "elmeno.manager.set_imei.param.imei";
	public final static String XML_KEY_ACTION_SET_MEID = "elmeno.manager.set_meid.action";
	public final static String XML_KEY_EXTRA_MEID = "elmeno.manager.set_meid.param.meid";
	public final static String XML_KEY_ACTION_DEVICE_REBOOT = "elmeno.manager.device.reboot.action";

	/******************************************* xml end ******************************************/

	public final static String ACTION_STATUSBAR_SWITCH_STATE = (String) getOEMConfigData(XML_KEY_ACTION_STATUSBAR_SWITCH_STATE,
			DEFAULT_ACTION_STATUSBAR_SWITCH_STATE);
	/**
	 * Every value in this block is resolved once, when the class initializes, and is final
	 * afterwards. With no OEM map it equals its DEFAULT_ partner; for example, ACTION_SET_TIME is
	 * "elmeno.action.SET_TIME". A config value that is not a String would make the cast throw
	 * during class initialization, so the class would fail on first use.
	 */
	public final static String ACTION_HOMEKEY_SWITCH_STATE = (String) getOEMConfigData(XML_KEY_ACTION_HOMEKEY_SWITCH_STATE,
			DEFAULT_ACTION_HOMEKEY_SWITCH_STATE);
	public final static String ACTION_SET_TIME = (String) getOEMConfigData(XML_KEY_ACTION_SET_TIME, DEFAULT_ACTION_SET_TIME);
	public final static String ACTION_NOTIFICATION_INTERCEPTOR = (String) getOEMConfigData(XML_KEY_ACTION_NOTIFICATION_INTERCEPTOR,
			DEFAULT_ACTION_NOTIFICATION_INTERCEPTOR);
	public final static String ACTION_NOTIFY_NOTIFICATION = (String) getOEMConfigData(XML_KEY_ACTION_NOTIFY_NOTIFICATION,
			DEFAULT_ACTION_NOTIFY_NOTIFICATION);
	public final static String ACTION_CANCEL_NOTIFICATION = (String) getOEMConfigData(XML_KEY_ACTION_CANCEL_NOTIFICATION,
			DEFAULT_ACTION_CANCEL_NOTIFICATION);
	public final static String ACTION_SETTING_BUTTON_ENABLED = (String) getOEMConfigData(XML_KEY_ACTION_SETTING_BUTTON_ENABLE,
			DEFAULT_ACTION_SETTING_BUTTON_ENABLE);
	/**
	 * EXTRA_SD_ENABLE is resolved here rather than declared with the plain extras. It is the SD
	 * name an OEM setting could change, while ACTION_SD_ENABLE stays fixed.
	 */
	public final static String EXTRA_SD_ENABLE = (String) getOEMConfigData(XML_KEY_EXTRA_SD_ENABLE, DEFAULT_EXTRA_SD_ENABLE);
	public final static String ACTION_USB_MODE = (String) getOEMConfigData(XML_KEY_ACTION_USB_MODE, DEFAULT_ACTION_USB_MODE);
	public final static String ACTION_SET_SERIAL_NO = (String) getOEMConfigData(XML_KEY_ACTION_SET_SERIAL_NO, DEFAULT_ACTION_SET_SERIAL_NO);

	/**
	 * ACTION_KEYBOARD_LED_FLASH and ACTION_DEVICE_REBOOT have no extra names defined in this
	 * class, so no payload key for them comes from here.
	 */
	public final static String ACTION_KEYBOARD_LED_FLASH = (String) getOEMConfigData(XML_KEY_ACTION_KEYBOARD_LED_FLASH,
			DEFAULT_ACTION_KEYBOARD_LED_FLASH);
	public final static String ACTION_SWITCH_RECENTS = (String) getOEMConfigData(XML_KEY_ACTION_SWITCH_RECENTS, DEFAULT_ACTION_SWITCH_RECENTS);

	public final static String ACTION_SET_IMEI_NO = (String) getOEMConfigData(XML_KEY_ACTION_SET_IMEI_NO, DEFAULT_ACTION_SET_IMEI_NO);
	public final static String ACTION_SET_MEID = (String) getOEMConfigData(XML_KEY_ACTION_SET_MEID, DEFAULT_ACTION_SET_MEID);
	public final static String ACTION_DEVICE_REBOOT = (String) getOEMConfigData(XML_KEY_ACTION_DEVICE_REBOOT, DEFAULT_ACTION_DEVICE_REBOOT);

	/**
	 * ACTION_START_SCAN and ACTION_START_SCAN_NEW resolve from separate keys and defaults. The two
	 * start triggers therefore exist side by side with different action text.
	 */
	public final static String ACTION_SEND_RESULT = (String) getOEMConfigData(XML_KEY_ACTION_SEND_RESULT, DEFAULT_ACTION_SEND_RESULT);
	public final static String ACTION_START_SCAN = (String) getOEMConfigData(XML_KEY_ACTION_START_SCAN, DEFAULT_ACTION_START_SCAN);
	public final static String ACTION_START_SCAN_NEW = (String) getOEMConfigData(XML_KEY_ACTION_START_SCAN_NEW, DEFAULT_ACTION_START_SCAN_NEW);
	public final static String ACTION_STOP_SCAN = (String) getOEMConfigData(XML_KEY_ACTION_STOP_SCAN, DEFAULT_ACTION_STOP_SCAN);

	/**
	 * Both config actions fall back to the DEFUALT_-spelled constants, which hold bare names
	 * rather than dotted action strings.
	 */
	public final static String ACTION_SCAN_CONFIG = (String) getOEMConfigData(XML_KEY_ACTION_SCAN_CONFIG, DEFUALT_ACTION_SCAN_CONFIG);
	public final static String ACTION_BARCODE_CONFIG = (String) getOEMConfigData(XML_KEY_ACTION_BARCODE_CONFIG, DEFUALT_ACTION_BARCODE_CONFIG);

	public final static String EXTRA_SCAN_TIMEOUT = (String) getOEMConfigData(XML_KEY_EXTRA_SCAN_TIMEOUT, DEFAULT_EXTRA_SCAN_TIMEOUT);
	public final static String EXTRA_SCAN_INTERVAL = (String) getOEMConfigData(XML_KEY_EXTRA_SCAN_INTERVAL, DEFAULT_EXTRA_SCAN_INTERVAL);
	/**
	 * EXTRA_SCAN_TYPE is already a fixed field, so this resolved scan-type key has a different
	 * name and, by default, different text: "SCAN_TYPE" against "scan_type".
	 */
	public final static String EXTRA_COMMON_SCAN_TYPE = (String) getOEMConfigData(XML_KEY_EXTRA_SCAN_TYPE, DEFAULT_EXTRA_SCAN_TYPE);
	public final static String EXTRA_START_SCAN_MODE = (String) getOEMConfigData(XML_KEY_EXTRA_START_SCAN_MODE, DEFAULT_EXTRA_START_SCAN_MODE);
	/**
	 * This default is a compile-time constant, so it can sit in the middle of the resolved block.
	 * A non-final default used the same way must be declared above the field that reads it,
	 * because static fields initialize in textual order.
	 */
	public final static String DEFAULT_SCAN_TIMEOUT_MAX_VALUE = "9000";
	/**
	 * Like every resolved value, this is a String; with no OEM entry it is "9000". A caller
	 * comparing timeouts must parse it, so Integer.parseInt gives 9000, and a non-numeric OEM
	 * value would throw NumberFormatException there.
	 */
	public final static String VALUE_SCAN_TIMEOUT_MAX_VALUE = (String) getOEMConfigData(XML_KEY_EXTRA_SCAN_TIMEOUT_MAX_VALUE,
			DEFAULT_SCAN_TIMEOUT_MAX_VALUE);

	public final static String EXTRA_SCAN_BARCODE = (String) getOEMConfigData(XML_KEY_EXTRA_SCAN_BARCODE, DEFAULT_EXTRA_SCAN_BARCODE);
	public final static String EXTRA_SCAN_BARCODE_SEC = (String) getOEMConfigData(XML_KEY_EXTRA_SCAN_BARCODE_SEC, DEFAULT_EXTRA_SCAN_BARCODE_SEC);
	public final static String EXTRA_SCAN_STATE = (String) getOEMConfigData(XML_KEY_EXTRA_SCAN_STATE, DEFAULT_EXTRA_SCAN_STATE);

	/**
	 * 存储密码
	 **/
	private static String DEFAULT_WHILTE_LIST_PASSWORD = "112233";
	/**
	 * This field is final and copies the private default above it during initialization.
	 * Reassigning that non-final private field later does not change it.
	 */
	public final static String WHITE_LIST_DEFAULT_PASSWORD = (String) getOEMConfigData(XML_KEY_WHITE_LIST_DEFAULT_PASSWORD,
			DEFAULT_WHILTE_LIST_PASSWORD);
	/**
	 * White list check modes
	 **/
	public final static int WHITE_LIST_CHECK_MODE_ALL_ENABLE = 1;
	public final static int WHITE_LIST_CHECK_MODE_ALL_DISABLE = 2;
	public final static int WHITE_LIST_CHECK_MODE_PACKAGE = 3;
	public final static int WHITE_LIST_CHECK_MODE_SIGNATURE = 4;
	/**
	 * The check modes are the ints 1 to 4, and the default is 1 (ALL_ENABLE). The resolved
	 * WHITE_LIST_CHECK_MODE below turns it into the String "1" with String.valueOf, so a consumer
	 * must parse that string before comparing it with these int modes.
	 */
	public final static int DEFAULT_WHITE_LIST_CHECK_MODE = WHITE_LIST_CHECK_MODE_ALL_ENABLE;

	public final static String WHITE_LIST_CHECK_MODE = (String) getOEMConfigData(XML_KEY_WHITE_LIST_CHECK_MODE,
			String.valueOf(DEFAULT_WHITE_LIST_CHECK_MODE));
	/**
	 * The array reference is final but its elements are not. Arrays.asList below wraps this array
	 * without copying it, so writing an element here shows through WHITE_LIST_PACKAGE_LIST while
	 * that list holds the default.
	 */
	public final static String[] DEFAULT_WHILTE_LIST = { "*", };

	/**
	 * With no OEM entry, this is the fixed-size one-element Arrays.asList view holding "*".
	 * Calling add or remove on it throws UnsupportedOperationException.
	 */
	public final static List<String> WHITE_LIST_PACKAGE_LIST = (List<String>) getOEMConfigData(XML_KEY_WHITE_LIST_PACKAGE_LIST,
			Arrays.asList(DEFAULT_WHILTE_LIST));
	/**
	 * The default is null, so with no OEM entry this list is null rather than empty. Casting null
	 * to List succeeds, so the failure would come later: a caller must test for null before
	 * iterating.
	 */
	public final static List<SignatureInfo> WHITE_LIST_SIGNATURE_LIST = (List<SignatureInfo>) getOEMConfigData(XML_KEY_WHITE_LIST_SIGNATURE_LIST,
			null);

	public final static String EXTRA_STATUSBAR_ENABLE = (String) getOEMConfigData(XML_KEY_EXTRA_STATUSBAR_ENABLE, DEFAULT_EXTRA_STATUSBAR_ENABLE);

	public final static String EXTRA_HOMEKEY_ENABLE = (String) getOEMConfigData(XML_KEY_EXTRA_HOMEKEY_ENABLE, DEFAULT_EXTRA_HOMEKEY_ENABLE);
	public final static String EXTRA_HOMEKEY_PACKAGE = (String) getOEMConfigData(XML_KEY_EXTRA_HOMEKEY_PACKAGE, DEFAULT_EXTRA_HOMEKEY_PACKAGE);
	public final static String EXTRA_HOMEKEY_CLASSNAME = (String) getOEMConfigData(XML_KEY_EXTRA_HOMEKEY_CLASSNAME,
			DEFAULT_EXTRA_HOMEKEY_CLASSNAME);

	public final static String EXTRA_TIME = (String) getOEMConfigData(XML_KEY_EXTRA_TIME, DEFAULT_EXTRA_TIME);

	public final static String EXTRA_NOTIFICATION_INTERCEPTOR_PACKAGE = (String) getOEMConfigData(XML_KEY_EXTRA_NOTIFICATION_INTERCEPTOR_PACKAGE,
			DEFAULT_EXTRA_NOTIFICATION_INTERCEPTOR_PACKAGE);

	/**
	 * The notify and cancel broadcasts default their id and package extras to the same text, "ID"
	 * and "PACKAGENAME". Their intents share extra names and are told apart only by action.
	 */
	public final static String EXTRA_NOTIFY_NOTIFICATION_ID = (String) getOEMConfigData(XML_KEY_EXTRA_NOTIFY_NOTIFICATION_ID,
			DEFAULT_EXTRA_NOTIFY_NOTIFICATION_ID);
	public final static String EXTRA_NOTIFY_NOTIFICATION_PACKAGE = (String) getOEMConfigData(XML_KEY_EXTRA_NOTIFY_NOTIFICATION_PACKAGE,
			DEFAULT_EXTRA_NOTIFY_NOTIFICATION_PACKAGE);
	public final static String EXTRA_NOTIFY_NOTIFICATION = (String) getOEMConfigData(XML_KEY_EXTRA_NOTIFY_NOTIFICATION, DEFAULT_EXTRA_NOTIFY_NOTIFICATION);

	public final static String EXTRA_CANCEL_NOTIFICATION_ID = (String) getOEMConfigData(XML_KEY_EXTRA_CANCEL_NOTIFICATION_ID,
			DEFAULT_EXTRA_CANCEL_NOTIFICATION_ID);
	public final static String EXTRA_CANCEL_NOTIFICATION_PACKAGE = (String) getOEMConfigData(XML_KEY_EXTRA_CANCEL_NOTIFICATION_PACKAGE,
			DEFAULT_EXTRA_CANCEL_NOTIFICATION_PACKAGE);
	public final static String EXTRA_SETTING_BUTTON_ENABLE = (String) getOEMConfigData(XML_KEY_EXTRA_SETTING_BUTTON_ENABLE,
			DEFAULT_EXTRA_SETTING_BUTTON_ENABLE);
	/**
	 * USB_MODE_VALUE holds an extra value rather than a name and is "2" by default.
	 * EXTRA_USB_MODE, the key resolved beside it, defaults to "MODE".
	 */
	public final static String USB_MODE_VALUE = (String) getOEMConfigData(XML_KEY_USB_MODE_VALUE, DEFAULT_USB_MODE_VALUE);
	public final static String EXTRA_USB_MODE = (String) getOEMConfigData(XML_KEY_EXTRA_USB_MODE, DEFAULT_EXTRA_USB_MODE);

	public final static String EXTRA_SERIAL_NO = (String) getOEMConfigData(XML_KEY_EXTRA_SERIAL_NO, DEFAULT_EXTRA_SERIAL_NO);
	public final static String EXTRA_SWITCH_RECENTS_ENABLE = (String) getOEMConfigData(XML_KEY_EXTRA_SWITCH_RECENTS_ENABLE,
			DEFAULT_EXTRA_SWITCH_RECENTS_ENABLE);
	public final static String EXTRA_IMEI = (String) getOEMConfigData(XML_KEY_EXTRA_IMEI, DEFAULT_EXTRA_IMEI);
	/**
	 * This is a literal equal to DEFAULT_EXTRA_MEID and is not resolved through getOEMConfigData,
	 * so XML_KEY_EXTRA_MEID is never looked up for it.
	 */
	public final static String EXTRA_MEID = "extra_meid";

	private final static String TAG = "BroadcastManager";

	/******************************************* configuration start ******************************************/
	private static Map<String, Object> mOEMConfigMap;

	public static Map<String, Object> parseConfig() {
		return null;
	}

	private static List<SignatureInfo> parseSignatureInfos(Node node) {
		return null;
	}

	// No OEM configuration is loaded, so the default value is always returned.
	public static Object getOEMConfigData(String key, Object defaultValue) {
		return defaultValue;
	}
	/******************************************* configuration end ******************************************/
}
