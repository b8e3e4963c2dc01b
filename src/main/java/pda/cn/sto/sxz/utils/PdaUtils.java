/*
 * Static helpers for a scanning handheld: they cut fixed positions out of scanned codes, classify
 * bill numbers by length and prefix, build a common EBayEntity stamped with the logged-in user,
 * device code and current time, save text files and recent stations, and read the current user's
 * JSON config to answer flag and op-code questions. isBitTrue and netControl read the same entry,
 * stored in "SP_User_Config" under the user's code, and return false whenever the user, the stored
 * config or the needed field is missing. The class keeps no state of its own; everything it reads
 * lives in shared preferences or LoginUserManager.
 */
package pda.cn.sto.sxz.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.utils.SPUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.bean.EBayEntity;
import cn.jaldavo.sxz.base.data.LoginUserManager;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.StationBean;
import pda.cn.sto.sxz.bean.UserConfigBean;
import pda.cn.sto.sxz.enums.ScanRoleEnum;

public class PdaUtils {

    /**
     * 获取目的地编码
     */
    public static String getMddCode(String scanCode) {
        // Takes the six characters that end four before the end of the code; with a 13-character
        // code that is indexes 3 to 8. A code shorter than 10 characters makes substring throw.
        return scanCode.substring(scanCode.length() - 10, scanCode.length() - 4);
    }


    /**
     * 获取是否拆包
     */
    public static String getIsElectric(String scanCode) {
        // Reads the three characters just before the last one, so "...6951" yields "695" and the
        // method returns "2".
        String packageNumber = scanCode.substring(scanCode.length() - 4, scanCode.length() - 1);
        if (TextUtils.equals(packageNumber, "690")) {
            return "0";
        } else if (TextUtils.equals(packageNumber, "691")) {
            return "1";
        } else if (TextUtils.equals(packageNumber, "695")) {
            return "2";
        } else if (TextUtils.equals(packageNumber, "696")) {
            return "3";
        } else if (TextUtils.equals(packageNumber, "694") || TextUtils.equals(packageNumber, "698")) {
            return "4";
        } else if (TextUtils.equals(packageNumber, "697") || TextUtils.equals(packageNumber, "699")) {
            return "5";
        }
        // Any other three-digit group, including one with no mapping, gives null rather than a
        // default code.
        return null;
    }




    /**
     * 录入的是否为电子面单
     */
    public static boolean inputBagIsEBayBagBill(String barcode) {
        return !TextUtils.isEmpty(barcode) && barcode.length() == 13 && barcode.startsWith("GJ");
    }


    /**
     * 获取公共电子面单字段
     */
    public static EBayEntity getCommonEayEntity(String optCode) {
        EBayEntity entity = new EBayEntity();
        // The logged-in user is dereferenced directly, so this must only be called after login has
        // stored a user.
        User currentUser = LoginUserManager.getInstance().getUser();
        entity.setOrgCode(currentUser.getCompanyCode());
        entity.setDeviceType("SXZ_PDA");
        entity.setEmpCode(currentUser.getCode());
        entity.setOpUserCode(currentUser.getCode());
        entity.setOpOrgCode(currentUser.getCompanyCode());
        entity.setOpTerminal(SxzPdaApp.getAppInstance().getPdaCode());
        entity.setOpTime(getCurrentTime());
        entity.setOpCode(optCode);
        entity.setEmpName(currentUser.getRealName());
        String scanRole = currentUser.getScanRole();
        // Stays empty when the scan role matches none of the listed roles.
        String orgType = "";
        if (ScanRoleEnum.NET_BUSINESS.getScanRole().equals(scanRole) || ScanRoleEnum.NET_SCANNER.getScanRole().equals(scanRole)) {
            orgType = "网点";
        } else if (ScanRoleEnum.CENTER_SCANNER.getScanRole().equals(scanRole)) {
            orgType = "中心";
        } else if (ScanRoleEnum.AIR_SCANNER.getScanRole().equals(scanRole)) {
            orgType = "航空";
        }

        entity.setOrgType(orgType);
        entity.setOrgName(currentUser.getCompanyName());
        Log.i("PRETTY_LOGGER", GsonUtils.toJson(entity));


        return entity;
    }


    public static String getCurrentTime() {
        // A new formatter is made on each call, and it uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    public static boolean isEBayBill(String billNo) {
        if (TextUtils.isEmpty(billNo)) {
            return false;
        }

        // Only lengths 15, 18 and 28 are accepted, and the first letter may be either case.
        if (billNo.length() == 15 || billNo.length() == 18 || billNo.length() == 28) {
            if (billNo.startsWith("e") || billNo.startsWith("E")) {
                return true;
            }
        }
        return false;
    }


    /**
     * 是否是电子面单包单
     */
    public static boolean isEBayBagBill(String billNo) {
        // The bag bill here must be 23 characters, while inputBagIsEBayBagBill accepts 13; both
        // require the "GJ" prefix.
        if (!TextUtils.isEmpty(billNo) && billNo.length() == 23 && billNo.startsWith("GJ")) {
            return true;
        }

        return false;
    }



    public static boolean saveContentToSdcard(final String fileName, String content) {
        FileOutputStream fout = null;
        try {
            File file = new File(Environment.getExternalStorageDirectory(), fileName);

            // Any old file of the same name is removed first, so the new content replaces it
            // rather than being appended to it.
            if (file.exists()) {
                file.delete();
            }
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {

                //如果手机已插入sd卡
                fout = new FileOutputStream(file);
                fout.write(content.getBytes());//写内容
            }
            fout.flush();
            //刷新
            MediaScannerConnection.scanFile(SxzPdaApp.getAppInstance()
                    , new String[]{file.getAbsolutePath()}, null, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (null != fout) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * 保存传入的Station
     */
    public static void saveStation(Context context, StationBean station) {
        if (station == null) {
            return;
        }

        try {
            String stationStr = SPUtils.getInstance(context, "SP_Station_PdaUtil").getString("COMMON_STATION");

            List<StationBean> list;
            if (TextUtils.isEmpty(stationStr)) {
                list = new ArrayList<>();
            } else {
                Type listType = new TypeToken<List<StationBean>>() {
                }.getType();
                list = GsonUtils.fromJson(stationStr, listType);
            }

            // List.remove compares with StationBean's equals, so an equal station already in the
            // list is taken out before it is re-inserted at the front. Saving C into [A,B,C,D,E]
            // gives [C,A,B,D,E].
            list.remove(station);
            list.add(0, station);//添加最新的地址
            //保持在5条以内
            if (list.size() >= 5) {
                list = list.subList(0, 5);
            }

            SPUtils.getInstance(context, "SP_Station_PdaUtil").put("COMMON_STATION", GsonUtils.toJson(list));

        } catch (Exception e) {
            // Any parse or storage error is only printed, so the stored list stays as it was.
            e.printStackTrace();
        }

    }


    public static boolean isBitTrue(int index) {
        boolean isTrue = false;

        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return false;
        }

        String configStr = SPUtils.getInstance(SxzPdaApp.getAppInstance(), "SP_User_Config").getString(user.getCode());
        if (TextUtils.isEmpty(configStr)) {
            return false;
        }

        UserConfigBean configBean = GsonUtils.fromJson(configStr, UserConfigBean.class);
        String configBeanConfig = configBean.config;

        if (TextUtils.isEmpty(configBeanConfig)) {
            return false;
        }


        // The config is a decimal number whose binary bits are the flags; text that is not a
        // number makes parseLong throw.
        long configValue = Long.parseLong(configBeanConfig);

        //让必须配置的包，就是位置的值为1 ，其他的为0
        long tempPowerValue = 1L << index - 1;
        long temp = configValue & tempPowerValue;
        if (temp == tempPowerValue) {  //按位与计算后，如果为目标值，那么就是1
            isTrue = true;
        }
        return isTrue;

    }


    //////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                                                                          信息上报规则
    ///
    //////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 上报控制规则：操作码是否在用户配置的checkNetOpCode中
     */
    public static boolean netControl(String opCode) {
        if (TextUtils.isEmpty(opCode)) {
            return false;
        }

        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return false;
        }

        String configStr = SPUtils.getInstance(SxzPdaApp.getAppInstance(), "SP_User_Config").getString(user.getCode());
        if (TextUtils.isEmpty(configStr)) {
            return false;
        }

        UserConfigBean configBean = GsonUtils.fromJson(configStr, UserConfigBean.class);
        UserConfigBean.FreeConfigBean freeConfigBean = configBean.freeConfig;

        if (freeConfigBean == null) {
            return false;
        }

        String checkNetOpCode = freeConfigBean.checkNetOpCode;
        if (TextUtils.isEmpty(checkNetOpCode)) {
            return false;
        }
        // This is a substring test on the whole string, so with "410,520" stored, "520" is found.
        return checkNetOpCode.contains(opCode);

    }


    public static String getUserOrgType(String code) {
        String orgCode = "";
        if (TextUtils.isEmpty(code)) {
            return orgCode;
        }

        // Maps the Chinese names for contract area, transfer center and independent outlet to
        // their codes; any other name gives an empty string.
        if (TextUtils.equals(code, "承包区")) {
            orgCode = "0005";
        } else if (TextUtils.equals(code, "转运中心")) {
            orgCode = "0003";
        } else if (TextUtils.equals(code, "独立网点")) {
            orgCode = "0004";
        }

        return orgCode;
    }


    /**
     * 将一组数据按每组n条拆分，最后一组可能不足n条
     *
     * @param source 要分组的数据源
     * @param n      每组的条数
     */
    public static List<List> splitList(List source, int n) {
        if (source == null || source.size() == 0 || n < 1) {
            return null;
        }
        List<List> result = new ArrayList<>();
        int size = source.size();
        // Rounds up: 7 items with n = 3 gives (7 + 2) / 3 = 3 groups, covering [0,3), [3,6) and
        // [6,7).
        int groupCount = (size + n - 1) / n;  //向上取整得到组数
        for (int i = 0; i < groupCount; i++) {
            // subList returns views backed by the source, so changes to the source's structure
            // afterward make these groups invalid.
            result.add(source.subList(i * n, Math.min((i + 1) * n, size)));
        }
        return result;
    }


    /**
     * 获取需要去新SDK掉接口的操作码
     */
    public static List<String> getGoSdkOpCode() {

        // A new list of the 16 op codes is built on each call, so callers may change it without
        // affecting other callers.
        List<String> opCodes = new ArrayList<>();
        opCodes.add("410");
        opCodes.add("210");
        opCodes.add("520");
        opCodes.add("450");
        opCodes.add("440");
        opCodes.add("330");
        opCodes.add("310");
        opCodes.add("411");
        opCodes.add("511");
        opCodes.add("513");
        opCodes.add("512");
        opCodes.add("215");
        opCodes.add("720");
        opCodes.add("710");
        opCodes.add("795");
        opCodes.add("216");
        return opCodes;
    }


}
