/*
 * Static helpers for the PDA app: SharedPreferences-backed caches, device and brand checks, date
 * ranges, toast-with-sound feedback, feature checks read from per-user config, and logout. Logout
 * works in two stages. It first captures the current user's details, clears local login state and
 * routes to the login page. Then, on an io thread, it measures ping time to the gateway host,
 * stores it, posts an event and sends the logout report. The feature checks decode a
 * UserConfigBean, read either from the "SP_User_Config" file under the user's code or from
 * ConfigManager.
 */
package pda.cn.sto.sxz.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.jaldavo.android.rfid.StoRFIDManager;
import cn.jaldavo.android.rfid.impl.C40_LDR2000Impl;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.Region;
import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.manager.TimeSyncManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.RetrofitHelper;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.DeviceUtils;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.ManifestUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;

import okhttp3.HttpUrl;

import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.StationBean;
import pda.cn.sto.sxz.bean.UserConfigBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.enums.OrgTypeEnum;
import pda.cn.sto.sxz.enums.ScanRoleEnum;
import pda.cn.sto.sxz.manager.ConfigManager;
import pda.cn.sto.sxz.manager.SoundManager;

import sto.android.app.StoTongJNI;

/**
 * @description: 公共帮助方法
 */
public class Helper {

	public static int getDrawableId(Context context, String imgName) {
		// getIdentifier looks the name up among this package's drawables and returns 0 when no
		// such resource exists, so callers should treat 0 as "not found".
		return context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());
	}

	public static void clearCache(Context context,String fileName){
		SPUtils.getInstance(context, fileName).clear();
	}

	public static<T>String getCacheJson(Context context, Class<T> tClass, String fileName){
		// The preference key is the simple class name, so this finds what saveCacheJson stored
		// only when the same class is passed; two classes with the same simple name in different
		// packages share one key.
		return  SPUtils.getInstance(context, fileName).getString(tClass.getSimpleName());
	}

	public static<T>void saveCacheJson(Context context, T t,String fileName){
		// The key comes from the runtime class of t, not a declared type, so a subclass instance
		// is stored under the subclass's simple name.
		SPUtils.getInstance(context, fileName).put(t.getClass().getSimpleName(),new Gson().toJson(t));
	}

	/**
	 * isSuccess 1:播放成功音  0 播放失败音
	 *
	 **/
	public static void showSoundToast(String message, boolean isSuccess) {
		// Nothing at all happens (no toast, sound or vibration) when the vibrator service is
		// unavailable or the message is null or empty. Success plays sound "2" with a 100 ms
		// vibration; failure plays "CF-SH" with a longer 500 ms vibration so the two are
		// distinguishable by feel.
		SxzPdaApp app = (SxzPdaApp) SxzPdaApp.getAppInstance();
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

		if (vibrator == null || message == null || message.equals("")) {
			return;
		}

		if (isSuccess) {
			MyToastUtils.showSuccessToast(message);
			SoundManager.getInstance(BaseApplication.getAppInstance()).playSound("2");
			vibrator.vibrate(100);
		} else {
			MyToastUtils.showErrorToast(message);
			SoundManager.getInstance(BaseApplication.getAppInstance()).playSound("CF-SH");
			vibrator.vibrate(500);
		}
	}

	public static String formatScanRole(String scanRole) {
		String roleText = "";
		// Codes outside "0" to "3" fall through every case and return the empty string.
		switch (scanRole) {
			case "0":
				roleText = "网点业务员";
				break;
			case "1":
				roleText = "网点扫描员";
				break;
			case "2":
				roleText = "中转扫描员";
				break;
			case "3":
				roleText = "航空扫描员";
				break;
		}
		return roleText;

	}


	public static List<Region> filterRepetitionRegion(List<Region> hotList) {
		List<Region> sortList = new ArrayList<>();
		StringBuilder sfBu = new StringBuilder();
		for (int i = 0, size = hotList.size(); i < size; i++) {
			Region cas = hotList.get(i);
			// The duplicate test is a substring search over all names kept so far joined without
			// separators. For example, after keeping "ABC", a later "B" is skipped even though no
			// earlier name equals it.
			if (cas == null || TextUtils.isEmpty(cas.getName()) || sfBu.toString().contains(cas.getName())) {
				continue;
			} else {
				sfBu.append(cas.getName());
				sortList.add(cas);
			}
		}
		return sortList;
	}


	/**
	 * Joins distinct region names with single spaces, in list order. It uses the same substring
	 * rule as filterRepetitionRegion, so [Jiangsu, Nanjing, Nanjing] gives "Jiangsu Nanjing".
	 */
	public static String setProvinceCityArea(List<Region> list) {
		StringBuilder provinceCityAreaStr = new StringBuilder();

		for (int i = 0, size = list.size(); i < size; i++) {
			Region cas = list.get(i);

			if (cas == null || TextUtils.isEmpty(cas.getName()) || provinceCityAreaStr.toString().contains(cas.getName())) {
				continue;
			} else {
				if (provinceCityAreaStr.length() > 0) {
					provinceCityAreaStr.append(" ");
				}
				provinceCityAreaStr.append(cas.getName());
			}
		}
		return provinceCityAreaStr.toString();
	}

	public static String getFormatterNum(double number){
		// Always two decimals using DecimalFormat's default half-even rounding: 3.14159 gives
		// "3.14", 5 gives "5.00".
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(number);
	}

	public static String checkIsEmpty(String value){
		// Normalises null to "" so callers can concatenate or compare without null checks.
		if(TextUtils.isEmpty(value)){
			return "";
		}else{
			return value;
		}
	}

	/**
	 * 获取当天起止时间
	 **/
	public static long[] getToday(Context context) {
		long[] times = new long[2];

		// Uses the server-synchronised clock rather than the device clock, so a device with a
		// wrong local time still gets the correct day.
		long current = TimeSyncManager.getInstance(context).getServerTime();

		// The start is obtained by formatting now as a date, appending midnight and parsing it
		// back. For example, a server time on 2 March at 14:30 gives a start of 2 March 00:00:00
		// and an end of 14:30 that same day, so the range covers only the elapsed part of today.
		times[0] = TimeUtil.getDateByFormat(TimeUtil.getStringByFormat(current, "yyyy-MM-dd") + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
		times[1] = current;

		return times;
	}

	/**
	 * 获取昨天起止时间
	 **/
	public static long[] getYesterday() {
		long[] times = new long[2];

		// Unlike getToday, the day is computed by TimeUtil's offset helper without going through
		// TimeSyncManager. The range spans the whole day, 00:00:00 to 23:59:59, at one-second
		// resolution.
		String currentDateByOffset = TimeUtil.getCurrentDateByOffset("yyyy-MM-dd", Calendar.DAY_OF_MONTH, -1);

		long startTime = TimeUtil.getDateByFormat(currentDateByOffset + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
		long endTime = TimeUtil.getDateByFormat(currentDateByOffset + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime();

		times[0] = startTime;
		times[1] = endTime;
		return times;
	}

	/**
	 * 获取前天起止时间
	 **/
	public static long[] getBeforeYesterday() {
		long[] times = new long[2];

		// Same construction as getYesterday with an offset of two days back.
		String currentDateByOffset = TimeUtil.getCurrentDateByOffset("yyyy-MM-dd", Calendar.DAY_OF_MONTH, -2);

		long startTime = TimeUtil.getDateByFormat(currentDateByOffset + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
		long endTime = TimeUtil.getDateByFormat(currentDateByOffset + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime();

		times[0] = startTime;
		times[1] = endTime;
		return times;
	}


	public static boolean isNotK7() {
		return !"K7".equals(Build.MODEL);
	}

	public static boolean isK7AndVersion7() {
		// Requires both the exact model string "K7" and Android 7.0 (API 24) or later.
		return "K7".equals(Build.MODEL) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
	}

	public static boolean isCnLightPda() {
		// The brand string comes from the native StoTongJNI layer, not from Build.
		return "LIGHTPDA".equals(StoTongJNI.getPdaBrand());
	}

	/**
	 * 清楚本地数据，登录上报退出登录
	 *
	 * @param context
	 */
	public static void loginOut(Context context) {
		// With no logged-in user there is nothing to report, so only the local cleanup and
		// navigation to login are done.
		User user = LoginUserManager.getInstance().getUser();
		if (user == null) {
			clearLocalUserData();
			return;
		}

		// The report parameters must be read before clearLocalUserData runs, because that call
		// logs the user out of LoginUserManager.
		Map<String, Object> requestParam = new HashMap<>();
		requestParam.put("employeeCode", user.getCode());
		requestParam.put("employeeId", user.getId());
		requestParam.put("companyCode", user.getCompanyCode());
		requestParam.put("deviceType", "PDA");
		requestParam.put("deviceCode", SxzPdaApp.getAppInstance().getPdaCode());
		requestParam.put("deviceName", SxzPdaApp.deviceName);


		clearLocalUserData();

		// The ping runs on an io thread because getPingTime blocks about five seconds; the result
		// is then handled on the main thread. That handling stores the ping under "rt", posts
		// MessageEvent 8 and only then sends the logout report, whose outcome is just logged.
		Observable.just(1)
				.subscribeOn(Schedulers.io())
				.map(new Function<Integer, String>() { // 返回String值
					@Override
					public String apply(Integer integer) throws Exception {
						return getPingTime();
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<String>() { // 返回数据为String，所以订阅者使用Consumer<String>接口
					@Override
					public void accept(String text) throws Exception {
						SxzPdaApp.pingTime = text;

						SPUtils.getInstance(SxzPdaApp.getAppInstance()).put("rt",SxzPdaApp.pingTime);

						EventBus.getDefault().post(new MessageEvent(8));

						ComRemoteRequest.logOut(requestParam, new StoLinkResultCallBack<Boolean>() {
							@Override
							public void success(Boolean result) {
								LogUtils.print("退出登录上报成功:" + result);
							}

							@Override
							public void onFailure(int code, String response) {
								LogUtils.print("退出登录上报失败:" + code + " " + response);
							}

							@Override
							public void onFailure(String code, String response) {
								LogUtils.print("退出登录上报失败:" + code + " " + response);
							}
						});
					}
				});
	}

	/**
	 * 清楚本地数据，开始登信页面
	 */
	public static void clearLocalUserData() {
		//清空用户数据
		LoginUserManager.getInstance().loginOut();

		// Finishes every open activity before navigating to the "/user/login" ARouter route, so
		// the back stack does not lead back into logged-in screens.
		HttpManager.getInstance().finishAllActivity();
		ARouter.getInstance().build("/user/login").navigation();
	}


	/**
	 * 当前设备是否支持BLE功能
	 */
	public static boolean isSupportBle() {
		// BLE APIs exist from API 18 (JELLY_BEAN_MR2) onward; this checks only the OS level, not
		// the radio hardware.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
	}

	/**
	 * 检查当前设备是否支持RFID功能
	 */
	public static boolean isSupportRFID(Context mContext) {
		StoRFIDManager manager = StoRFIDManager.getInstance(mContext);
		// On batch-RFID devices an LDR2000 reader on serial port /dev/ttyMT1 at 115200 baud is
		// installed into the manager each call, replacing any existing implementation. The result
		// then depends only on whether the manager holds a reader.
		if (StoTongJNI.isBatchRFID()) {
			manager.setStoRFID(new C40_LDR2000Impl(mContext, "/dev/ttyMT1", 115200, true));
		}

		if (manager.getStoRFID() == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 当前版本是否为V1.0.0
	 */
	public static boolean isFgqDev(Context mContext) {
		String versionName = ManifestUtils.getVersionName(mContext);
		// An exact string match: "V1.0.0" counts, "V1.0.1" or "1.0.0" do not.
		if (versionName.equals("V1.0.0")) {
			return true;
		}
		return false;
	}

	/**
	 * 将数据保存到文件
	 */
	public static boolean saveContentToSdcard(String fileName, String content) {
		FileOutputStream fos = null;
		try {
			File file = new File(Environment.getExternalStorageDirectory(), fileName);
			// Any existing file of that name is deleted first, so the content replaces rather than
			// appends.
			if (file.exists()) {
				file.delete();
			}
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				fos = new FileOutputStream(file);
				fos.write(content.getBytes());
			}
			// On success the media scanner is told about the file so it becomes visible to other
			// apps. Any exception is printed and turns into a false return; the stream is closed
			// in finally either way.
			fos.flush();

			// 通知媒体库扫描该文件
			MediaScannerConnection.scanFile(SxzPdaApp.getAppInstance(),
					new String[]{file.getAbsolutePath()}, null, null);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public static void saveStation(Context mContext, StationBean aStation) {
		if (aStation == null)
			return;

		try {
			// Keeps a most-recent-first list of at most five stations as JSON under
			// "COMMON_STATION" in the "SP_Station_PdaUtil" file.
			String rawJson = SPUtils.getInstance(mContext, "SP_Station_PdaUtil").getString("COMMON_STATION");
			List<StationBean> stations = null;
			if (TextUtils.isEmpty(rawJson)) {
				stations = new ArrayList<>();
			} else {
				stations = GsonUtils.fromJson(rawJson, new TypeToken<List<StationBean>>() {
				}.getType());
			}

			// remove relies on StationBean's equals to drop an earlier copy before reinserting at
			// index 0. For example, saving C into [A, B, C] gives [C, A, B].
			stations.remove(aStation);//add to head
			stations.add(0, aStation);
			List<StationBean> result = stations;
			// After insertion the list is cut to its first five entries. Saving a sixth new
			// station into a full list of five evicts the oldest, the last one.
			if (result.size() >= 5) {
				result = stations.subList(0, 5);
			}
			SPUtils.getInstance(mContext, "SP_Station_PdaUtil").put("COMMON_STATION", GsonUtils
					.toJson(result));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 是否进行网络检测
	 */
	public static boolean netControl(String opCode) {
		// Returns false (no network check) whenever the op code, user, stored config, freeConfig
		// or its checkNetOpCode list is missing.
		if(TextUtils.isEmpty(opCode)){
			return false;
		}

		User user = LoginUserManager.getInstance().getUser();

		if (user == null) {
			return false;
		}

		SPUtils sp = SPUtils.getInstance(SxzPdaApp.getAppInstance(), "SP_User_Config");
		String configRawValue = sp.getString(user.getCode());
		if (TextUtils.isEmpty(configRawValue)) {
			return false;
		}

		UserConfigBean bean = GsonUtils.fromJson(configRawValue, UserConfigBean.class);
		UserConfigBean.FreeConfigBean freeConfig = bean.freeConfig;
		if(freeConfig==null){
			return false;
		}
		String checkNetOpCode = freeConfig.checkNetOpCode;
		if (TextUtils.isEmpty(checkNetOpCode)) {
			return false;
		}


		// A plain substring test on the configured string, so the op code "10" would match a
		// configured "210,410".
		return checkNetOpCode.contains(opCode);
	}

	/**
	 * GoSdk 使用的操作码
	 * @return
	 */
	public static List<String> getGoSdkOpCode(){
		// A new list is built on every call, so callers may modify the returned list without
		// affecting later calls. It holds 17 codes.
		List<String> codeList=new ArrayList<>();
		codeList.add("410");

		codeList.add("210");

		codeList.add("520");

		codeList.add("450");

		codeList.add("440");

		codeList.add("330");

		codeList.add("310");

		codeList.add("411");


		codeList.add("511");

		codeList.add("513");


		codeList.add("512");

		codeList.add("215");

		codeList.add("720");

		codeList.add("710");


		codeList.add("795");

		codeList.add("216");

		codeList.add("222");


		return codeList;
	}

	/**
	 * 获取当前进程名
	 **/
	public static String getProcessName(Context context) {
		ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
		// Matches the entry whose pid equals this process's pid. It returns null when the system
		// gives no process list or no entry matches.
		List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
		if (processInfoList == null) {
			return null;
		}

		for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
			if (info.pid == android.os.Process.myPid() && info.processName != null) {
				return info.processName;
			}
		}

		return null;
	}

	/**
	 * app是否在前台
	 * @param context
	 * @return
	 */
	public static boolean isAppForeground(Context context) {

		// Defaults to true, so the app is treated as foreground when no task information is
		// returned.
		boolean isApp = true;

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the single top task is requested; the app is foreground when that task's top
		// activity belongs to this package.
		List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
		if (!ListUtils.isEmpty(tasksInfo)) {
			ComponentName topActivity = tasksInfo.get(0).topActivity;
			isApp = TextUtils.equals(context.getPackageName(), topActivity.getPackageName());//获取顶部activity所在的包名是否相同
		}

		LogUtils.printD("isAppForeground " + isApp);
		return isApp;
	}

	/**
	 * 获取用户机构类型
	 * @param orgName
	 * @return
	 */
	public static String getUserOrgType(String orgName){
		String orgType="";

		if(TextUtils.isEmpty(orgName)){
			return orgType;
		}

		// Only the three exact organisation names map to OrgTypeEnum codes; every other non-empty
		// name, like an empty one, yields "".
		if(TextUtils.equals(orgName,"承包区")){
			return OrgTypeEnum.TYPE_AREA.getOrgType();
		}


		if(TextUtils.equals(orgName,"转运中心")){
			return OrgTypeEnum.TYPE_CENTER.getOrgType();
		}


		if(TextUtils.equals(orgName,"独立网点")){
			return OrgTypeEnum.TYPE_NETWORK.getOrgType();
		}

		return orgType;
	}

	/**
	 * 是否为转运中心
	 * @return
	 */
	public static boolean isCenter(){
		User user = LoginUserManager.getInstance().getUser();
		if(user==null){
			return false;
		}

		String scanRole = user.getScanRole();
		// Both the transfer-centre scanner and the air scanner roles count as centre users.
		if(TextUtils.equals(scanRole, ScanRoleEnum.CENTER_SCANNER.getScanRole())||TextUtils.equals(scanRole,ScanRoleEnum.AIR_SCANNER.getScanRole())){
			return true;
		}

		return false;
	}

	/**
	 * 判断超过了64位情况下
	 * @return
	 */
	public static boolean isBitTrue(int location) {
		return isBitTrueNew(location);
	}

	private static boolean isBitTrueNew(int location) {
		User user = LoginUserManager.getInstance().getUser();

		if (user == null) {
			return false;
		}

		// Unlike canScan, this reads the per-user config directly from the "SP_User_Config"
		// preferences under the user's code rather than through ConfigManager.
		SPUtils sp = SPUtils.getInstance(SxzPdaApp.getAppInstance(), "SP_User_Config");
		String configRawValue = sp.getString(user.getCode());
		if (TextUtils.isEmpty(configRawValue)) {
			return false;
		}

		UserConfigBean bean = GsonUtils.fromJson(configRawValue, UserConfigBean.class);
		List<Long> configList = bean.configList;
		if(ListUtils.isEmpty(configList)){
			return false;
		}

		//根据位数确定那个long
		long config = 0;
		int bitNumber=0;

		try {
			// Each long in configList holds 64 flags: locations 0 to 63 use the first long, 64 to
			// 127 the second, and 128 to 191 the third. Larger locations are false, and an index
			// past the end of the list is caught and reported as false.
			if (location < 64) {
				config = configList.get(0);
				bitNumber = location;
			} else if (location < 128) {
				config = configList.get(1);
				bitNumber = location - 64;
			} else if (location < 192) {
				config = configList.get(2);
				bitNumber = location - 128;
			}else {
				return false;
			}
		}catch (Exception e){
			LogUtils.print(e.getMessage());
			return false;
		}


		// A bit offset of 0, meaning location 0, 64 or 128, is always false.
		if (bitNumber == 0) {
			return false;
		}

		boolean result = false;
		StringBuffer bufferTwo = new StringBuffer();
		// Builds a "1" followed by bitNumber - 1 zeros, which equals 1 shifted left by bitNumber -
		// 1. For example, location 70 uses the second long with bitNumber 6, giving "100000" = 32,
		// so the result is true when bit 5 (value 32) of that long is set.
		for (int i = 0; i < bitNumber; i++) {
			bufferTwo.append(i == 0 ? "1" : "0");
		}

		long bitsTwo = Long.valueOf(bufferTwo.toString(), 2);

		if ((config & bitsTwo) == bitsTwo) {
			result = true;
		}

		LogUtils.print("new 干预配置校验location:"+location+"  当前二进制:"+bufferTwo+"  当前十进制:"+bitsTwo+"  配置十进制:"+config+" 状态："+result);
		return result;
	}

	private static boolean isBitTrueOld(int location) {
		User user = LoginUserManager.getInstance().getUser();

		if (user == null) {
			return false;
		}

		SPUtils sp = SPUtils.getInstance(SxzPdaApp.getAppInstance(), "SP_User_Config");
		String configRawValue = sp.getString(user.getCode());
		if (TextUtils.isEmpty(configRawValue)) {
			return false;
		}

		UserConfigBean bean = GsonUtils.fromJson(configRawValue, UserConfigBean.class);
		String config = bean.config;
		if (TextUtils.isEmpty(config)) {
			return false;
		}

		// Uses the older single-string config field parsed as one long, so only locations up to 63
		// fit. The mask is built the same way as in isBitTrueNew.
		long configValue = Long.parseLong(config);

		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < location; i++) {
			buffer.append(i == 0 ? "1" : "0");
		}


		long bits = Long.valueOf(buffer.toString(), 2);
		boolean result = false;
		if ((configValue & bits) == bits) {
			result = true;
		}

		LogUtils.print("干预配置校验location:"+location+"  当前二进制:"+buffer+"  当前十进制:"+bits+"  配置十进制:"+configValue+" 状态："+result);
		return result;
	}


	/**
	 * 通过反射停止 FinalizerWatchdogDaemon
	 */
	public static void closeWatchDog() {
		// Any Throwable, including a missing class, method or field on this runtime, is printed
		// and ignored, so the call never propagates an error.
		try {
			//FinalizerWatchdogDaemon 是私有内部类，只能通过反射获取
			Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
			//stop 方法定义在父类中
			Method method = clazz.getSuperclass().getDeclaredMethod("stop");
			method.setAccessible(true);
			//取出单例 INSTANCE 并调用 stop
			Field field = clazz.getDeclaredField("INSTANCE");
			field.setAccessible(true);
			Object instance = field.get(null);
			// stop is invoked on the singleton instance held in the static INSTANCE field, which
			// is why the field is read with a null receiver.
			method.invoke(instance);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}


	/**
	 * 获取当前栈顶activity的简单类名
	 */
	public static String getTopActivitySimpleName(Context context) {
		// Returns the simple class name of the top activity:
		// "a.b.MainActivity" gives "MainActivity". An empty task list throws here.
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> forGroundActivity = manager.getRunningTasks(1);
		ActivityManager.RunningTaskInfo currentActivity = forGroundActivity.get(0);
		String activityName = currentActivity.topActivity.getClassName();
		return activityName.substring(activityName.lastIndexOf(".") + 1);
	}

	public static String getPingTimeRt(){
		LogUtils.printD("getPingTimeRt start");

		String pingRT="-1";

		try {
			// Only the host part of the configured gateway URL is pinged.
			String ip=HttpUrl.get(RetrofitHelper.serverUrl("http://gateway.example")).host();
			int deadlineSeconds=2;


			// Sends one echo request (-c 1) with a 2-second overall deadline (-w 2), so the
			// command finishes within about two seconds even when the host is unreachable.
			Process p = Runtime.getRuntime().exec("ping -c 1 -w "+deadlineSeconds+" "+ip);


			if(p==null){
				return pingRT;
			}

			InputStream input = p.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(input));

			InputStream err = p.getErrorStream();
			BufferedReader errBuf = new BufferedReader(new InputStreamReader(err));


			StringBuffer stringBuffer = new StringBuffer();
			StringBuffer errStringBuffer = new StringBuffer();
			String line = null;
			while ((line = in.readLine()) != null) {



			String[] split = line.split("\n");
				for (String s : split) {
				// Extracts the value after "time=" with the "ms" unit and any "(DUP!)" marker
				// removed. For example, "64 bytes from h: icmp_seq=1 ttl=57 time=12.3 ms" yields
				// "12.3".
				if(s.contains("time=")){
					s=s.substring(s.indexOf("time=")+5);
					pingRT=s.replace("ms", "").replace("(DUP!)","").trim();
					break;
				}
			}


				stringBuffer.append(line).append("\n");
			}

			// stdout is read completely before stderr and before waitFor.
			while ((line = errBuf.readLine()) != null) {
				errStringBuffer.append(line).append("\n");
			}

			in.close();
			errBuf.close();


			int status = p.waitFor();

			p.destroy();

			// Whether or not the exit status is 0, the most recently parsed time (or "-1") is
			// returned; only the log line differs.
			if (status == 0) {


				LogUtils.print("getPingTimeRt end 1 RT: "+pingRT);
				return pingRT;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		LogUtils.print("getPingTimeRt end 2 RT: "+pingRT);

		return pingRT;


	}

	static ScheduledThreadPoolExecutor pingExecutor;

	// 后台执行ping，等待5秒后返回当时的结果
	public static String getPingTime() {

		// A one-element array lets the background task hand its value back, because the lambda
		// cannot assign a local variable.
		String[] result={"-1"};

		if(pingExecutor==null){
			// The executor is created lazily on first use and reused by later calls.
			pingExecutor=new ScheduledThreadPoolExecutor(3);
		}

		pingExecutor.submit(() -> {
			result[0]=getPingTimeRt();
			return result[0];
		});


		// Blocks the calling thread for five seconds, then returns whatever the background ping
		// has written by then. The ping's 2-second deadline normally lets it finish first;
		// otherwise "-1" is returned. Callers must not run this on the main thread.
		SystemClock.sleep(5 * 1000);

		return result[0];
	}


	public static Map<String,Object> getPdaInfo(Context mContext) {
		// Returns null with no logged-in user. Both "deviceName" and "AndroidVersion" carry the
		// same getPdaVersion string.
		User user = LoginUserManager.getInstance().getUser();
		if(user==null){
			return null;
		}

		Map<String,Object> deviceInfo = new HashMap<>();
		deviceInfo.put("projectType", "BQ");//项目号
		deviceInfo.put("userId", user.getCompanyCode());
		deviceInfo.put("userCode", user.getCode());//用户工号
		deviceInfo.put("deviceName", getPdaVersion(mContext));//设备名称
		deviceInfo.put("deviceId", SxzPdaApp.getAppInstance().getPdaCode());//设备唯一标识
		deviceInfo.put("brand", Build.BRAND);//品牌
		deviceInfo.put("model", Build.MODEL);//型号
		deviceInfo.put("platform", "Android");//平台
		deviceInfo.put("appVersion", ManifestUtils.getVersionName(mContext));//应用版本号
		deviceInfo.put("osVersion", Build.VERSION.RELEASE);//操作系统版本
		deviceInfo.put("AndroidVersion", getPdaVersion(mContext));
		return deviceInfo;
	}


	public static boolean canScan(String userCode) {
		UserConfigBean.FreeConfigBean freeConfig = getfreeConfig();

		if(freeConfig==null){
			return false;
		}

		String checkScan = freeConfig.checkScan;

		LogUtils.print("干预扫描管控："+checkScan+" usercode:"+userCode);
		// Same substring rule as netControl: scanning is allowed when the configured checkScan
		// string contains the user code.
		if (checkScan == null || TextUtils.isEmpty(checkScan)) {
			return false;
		}

		return checkScan.contains(userCode);
	}

	public static String getVersionStr() {
		UserConfigBean.FreeConfigBean freeConfig = getfreeConfig();

		if (freeConfig == null) {
			return "";
		}

		// Returns "" only when no freeConfig exists; a present freeConfig may still return a null
		// versionStr.
		return freeConfig.versionStr;
	}

	public static UserConfigBean.FreeConfigBean getfreeConfig() {
		// Reads the config held by ConfigManager. The result is null when either the whole config
		// or its freeConfig part is absent.
		UserConfigBean config = ConfigManager.getInstance().getConfig();
		if (config == null) {
			return null;
		}

		UserConfigBean.FreeConfigBean freeConfig = config.freeConfig;
		if (freeConfig == null) {
			return null;
		}

		return freeConfig;
	}

	public static String getPdaVersion(Context mContext){
		String pdaVersion="";
		String brand = getDeviceFactoryName();
		String pdaModel = DeviceUtils.getAndroidModel();
		String appVersion =  ManifestUtils.getVersionName(mContext);
		String pdaSdkVersion ="2170";
		// Format is "<factory label> <model> <app version>.2170", for example a urovo device with
		// app version V1.0.0 gives "<label> <model> V1.0.0.2170".
		pdaVersion=brand+" "+pdaModel+" "+appVersion+"."+pdaSdkVersion;
		return pdaVersion;
	}

	public static  String getDeviceFactoryName() {
		String deviceName="";
		String brand = StoTongJNI.getPdaBrand();
		// Maps the native brand string to a display label; several brand strings can share one
		// label, and any unlisted brand gets "其他".
		switch (brand) {
			case "urovo":
				deviceName="优博讯";
				break;

			case "xiaomiPDA":
				deviceName="小觅";
				break;
			case "IWRIST":
				deviceName="东方拓宇";
				break;

			case "alps_simphone":
			case "alps_n5":
				deviceName="智联天地";
				break;
			case "SBT":
				deviceName="思必拓";
				break;

			case "norbetoH702":
			case "norbeto":
			case "norbeto710":
				deviceName="凯立";
				break;

			case "LIGHTPDA":
				deviceName="菜鸟";
				break;

			case "qcom":
				deviceName="新E递宝T6";
				break;

			case "W101":
				deviceName="天宽";
				break;

			case "rongxin":
			case "rongxinAAR":
				deviceName="荣信";
				break;

			case "willingo":
				deviceName="烨宁谷";
				break;

			case "xingdin":
				deviceName="兴鼎";
				break;

			case "WEICL":
				deviceName="卫慈";
				break;

			case "edb":
				deviceName="e递宝";
				break;

			case "DDJC":
				deviceName="东大集成";
				break;

			case "YGF":
				deviceName="驿格";
				break;

			case "X7":
				deviceName="x7";
				break;
			case "wangfeng":
				deviceName="网风";
				break;
			default:
				deviceName="其他";
		}
		return deviceName;
	}

}
