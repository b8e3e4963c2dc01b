/*
 * Static device helpers that strip whitespace from strings, broadcast keyboard remap and
 * barcode-scan mode intents, and read a system property by reflection. changKeyCodeMapping
 * combines the keyboard broadcasts: it always sends an enable or disable command and, when
 * enabling, follows it with two remap commands.
 */
package realid.rfidlib;

import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil
{     
  public static final String CURRENT_UHF_MODULE = "uhfModule";
  public static final String TTYMT0 = "/dev/ttyMT0";
  public static final String TTYMT2 = "/dev/ttyMT2";
  public static final String TTYS0 = "/dev/ttyS0";
  public static final String TTYS1 = "/dev/ttyS1";
  public static final String SACNDEV = "/dev/scandev";
  public static final String IDATA_UHF = "/dev/idata_uhf";
  public static final String IDATA_UHF_NEW = "/dev/uhf_dev";
  /**
   * Keyboard remap broadcasts carry a command string under "cmd" and integer arguments under
   * "arg1" and "arg2".
   */
  private static final String ACTION_KEYBD_REMAP = "android.intent.extend.KEYBD_REMAP";
  private static final String INTENT_EXTRA_COMMAND = "cmd";
  private static final String INTENT_EXTRA_PARAM_1 = "arg1";
  private static final String INTENT_EXTRA_PARAM_2 = "arg2";

	/***************************************************************************
	* 函数名称  :  replaceBlank
	* 功能描述  :  清除换行和空格以及空白字符
	* 输入参数  :  input     输入字符串
	* 输出参数  :  无
	* 返    回  : String    返回清除后的字符串
	***************************************************************************/
	public static String replaceBlank(String input) {
		String str = "";
		if (input != null) {
			// Because \s* also matches the empty string, replaceAll removes every whitespace run,
			// so " a b\n" becomes "ab"; null input returns an empty string.
			Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
			Matcher matcher = pattern.matcher(input);
			str = matcher.replaceAll("");
		}
		return str;

	}

    public static void kpd_enableKeybd(Context context,boolean enable) {
		
		Intent intent = new Intent(ACTION_KEYBD_REMAP);
        intent.putExtra(INTENT_EXTRA_COMMAND, "enable");
        // The flag travels as the int 1 or 0, not as a boolean extra.
        intent.putExtra(INTENT_EXTRA_PARAM_1, (enable ? 1 : 0));
        context.sendBroadcast(intent);

	}
	
	public static void kpd_rebindKeybd(Context context,int from, int to) {

		// Sends the from and to codes as arg1 and arg2 in that order under the "remap" command.
		Intent intent=new Intent();
        intent.setAction(ACTION_KEYBD_REMAP);
        intent.putExtra(INTENT_EXTRA_COMMAND, "remap");
        intent.putExtra(INTENT_EXTRA_PARAM_1, from);
        intent.putExtra(INTENT_EXTRA_PARAM_2, to);
        context.sendBroadcast(intent);
	}
	
	// switch key code mapping for pda
	public static void changKeyCodeMapping(Context context,boolean enable) {

		// enable or disable keyboard
		kpd_enableKeybd(context,enable);

		// Disabling sends only the disable command; remaps sent earlier are not reverted here.
		if (enable == true) {

			kpd_rebindKeybd(context,260, 473);
			// remap KEYCODE_SPACE to KEYCODE_ENTER
			kpd_rebindKeybd(context,62,66);

		}

	}
	
	// switch barcode mode
	public static void switchIScan(Context context,boolean mode) {
		Intent intent = new Intent("android.intent.action.BARCODESCAN");
		// setPackage limits delivery to that one package, and the mode boolean travels under an
		// extra key equal to the action name.
		intent.setPackage("com.android.auto.iscan");
		intent.putExtra("android.intent.action.BARCODESCAN", mode);
		context.sendBroadcast(intent);
	}
	
	// read a system property via reflection, "" when unavailable
	public static String getSystemProp(String key) {
		Object value = null;
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			// get is static, so the receiver passed to invoke is ignored. Any reflection failure
			// is logged and leaves value null.
			value = get.invoke(c, key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (value == null) ? "" : (String) value;
	}
    
    
}
