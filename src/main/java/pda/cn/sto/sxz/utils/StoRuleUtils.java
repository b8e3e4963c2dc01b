/*
 * Stateless checks that classify scanned strings. They use fixed regexes, prefix and length rules,
 * the waybill and bag rules of ScanRuleManager or ScanDataSdk, and regexes from the user's free
 * config. Each check stands alone and returns false for empty input, except isNumeric and
 * checkThreeCode. getCommonEayEntity fills an EBayEntity with the logged-in user's data for a
 * given operation code.
 */
package pda.cn.sto.sxz.utils;

import android.text.TextUtils;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.bean.EBayEntity;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.manager.ScanRuleManager;

import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.TimeUtils;

import java.util.regex.Pattern;

import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.UserConfigBean;
import pda.cn.sto.sxz.enums.ScanRoleEnum;

public class StoRuleUtils {
    /**
     * "[0-9]*" allows zero digits, so "" returns true while "12a" returns false.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public static boolean isNumber(String content) {
        // Needs digits, then optionally a dot followed by more digits: "3.5" passes, "3." and ".5"
        // fail.
        String pattern = "^[0-9]+(\\.[0-9]+)?$";
        return content.matches(pattern);
    }

    /**
     * MAC地址验证
     */
    public static boolean isMacAddress(String macAddress){
        // Six hex pairs, each separator being '/', whitespace or ':'; separators are matched one
        // by one, so "AA:BB/CC DD:EE:FF" passes, while hyphens fail.
        String regex="^([0-9a-fA-F]{2})(([/\\s:][0-9a-fA-F]{2}){5})$";
        return Pattern.matches(regex, macAddress);
    }

    /**
     * IPv4地址验证
     */
    public static boolean isIpAddress(String ipAddress) {
        String regex="((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})(\\.((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})){3}";
        return Pattern.matches(regex,ipAddress);
    }
    public static boolean isPort(String port) {
        // Accepts 0 to 65535 without leading zeros: "0" and "65535" pass, "65536" and "080" fail.
        String regex ="([0-9]|[1-9]\\d{1,3}|[1-5]\\d{4}|6[0-4]\\d{3}|65[0-4]\\d{2}|655[0-2]\\d|6553[0-5])";
        return Pattern.matches(regex,port);
    }

    public static boolean isJXDDeviceNo(String deviceId) {
        // Any letters or digits, five or more of them.
        String regex ="^[a-zA-Z0-9]{5,}$";
        return Pattern.matches(regex,deviceId);
    }

    /**
     * Inserts ':' after every second character: "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF".
     */
    public static String getMacString(String mac) {
        // split("") gives no leading empty element since Java 8: put it back so the pairs come out right
        String[] chars = ("-" + mac).split("");
        chars[0] = "";
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            // The blanked chars[0] shifts the indexes by one, so an even i marks the end of a
            // pair; skipping i == mac.length() keeps a trailing ':' off the last pair.
            if (i % 2 == 0 && i != mac.length() && i != 0){
                result.append(chars[i] + ":");
            } else {
                result.append(chars[i]);
            }
        }
        return result.toString();
    }

    /**
     * 校验格口号
     */
    public static boolean isGekou(String gekou) {
        // Chute code is one to four letters or digits.
        String regex = "^[a-zA-Z0-9]{1,4}$";
        return Pattern.matches(regex,gekou);
    }

    /**
     * 校验运单号java
     */
    public static boolean isWayBillNoJava(String waybillCode) {
        return ScanRuleManager.getInstance().isWaybillCode(waybillCode);
    }

    /**
     * 校验运单号go
     */
    public static boolean isWayBillNoGo(String waybillCode) {
        return ScanDataSdk.isWaybillNo(waybillCode);
    }

    /**
     * 校验包号java
     */
    public static boolean isBagNoJava(String bagBill) {
        // Also accepts any 23-character code starting with "90", even when ScanRuleManager rejects
        // it.
        boolean isTrue = ScanRuleManager.getInstance().isBagCode(bagBill);
        boolean start90 = false;
        if (!TextUtils.isEmpty(bagBill) && bagBill.startsWith("90")) {
            start90 = bagBill.length() == 23;
        }
        return isTrue || start90;
    }

    /**
     * 校验包号go
     */
    public static boolean isBagNoGo(String bagBill) {
        return ScanDataSdk.isBagNo(bagBill);
    }

    /**
     * 校验铅封号
     */
    public static boolean isCarSealNo(String carSealNo) {
        return ScanRuleManager.getInstance().isCarSealCode(carSealNo);
    }

    /**
     * Any string of exactly 28 characters counts, whatever its content.
     */
    public static boolean isElecBagNo(String bagBill) {
        if (bagBill == null) {
            return false;
        }
        return bagBill.length() == 28;
    }

    public static boolean isNumericTen(String deviceId) {
        // Exactly ten digits.
        String regex ="^[0-9]{10}$";
        return Pattern.matches(regex,deviceId);
    }

    public static boolean isFirstNum(String barcode) {
        // Exactly three letters or digits.
        String regex ="^[A-Za-z0-9]{3}$";
        return Pattern.matches(regex, barcode);
    }

    /**
     * 运输任务单号规则  5+10位数字  6+10位数字  8（1-9）+9位数字   90（2-9）+8位数字
     */
    public static boolean isTransportTaskNo(String transportTaskNo){

        if (TextUtils.isEmpty(transportTaskNo)){
            return false;
        }

        // Pattern.matches needs the whole string to match one branch: "5" or "6" plus 10 digits,
        // "8" plus 1-9 plus 9 digits, or "90" plus 2-9 plus 8 digits; e.g. "81123456789" passes.
        String regex = "^([5,6](\\d{10}))|(8[1-9])(\\d{9})|(90[2-9](\\d{8}))$";
        return Pattern.matches(regex, transportTaskNo);
    }

    /**
     * 校验运单号到付件
     */
    public static boolean checkCOD(String waybillNo) {
        // Prefix and length must both match: "11" with 12 characters, "3" with 13, or "77620" or
        // "773" with 15.
        if (TextUtils.isEmpty(waybillNo)) {
            return false;
        } else return (waybillNo.startsWith("11") && waybillNo.length() == 12)
                || (waybillNo.startsWith("3") && waybillNo.length() == 13)
                || (waybillNo.startsWith("77620") && waybillNo.length() == 15)
                || (waybillNo.startsWith("773") && waybillNo.length() == 15)
                ;
    }

    /**
     * 校验运单号运费到付
     */
    public static boolean checkFreightCollect(String waybillNo) {
        // "588" with 12 characters or "77621" with 15.
        if (TextUtils.isEmpty(waybillNo)) {
            return false;
        } else return (waybillNo.startsWith("588") && waybillNo.length() == 12)
                || (waybillNo.startsWith("77621") && waybillNo.length() == 15)
                ;
    }

    /**
     * 校验三段码
     */
    public static boolean checkThreeCode(String waybillNo) {
        // Returns true for an empty value, any 3-character value, or exactly "0000"; other lengths
        // fail.
        return TextUtils.isEmpty(waybillNo) || waybillNo.length() == 3 || TextUtils.equals(waybillNo, "0000");
    }

    /**
     * 判断开头是否是海关单
     */
    public static boolean isCustomsBill(String orderCode) {
        if (!TextUtils.isEmpty(orderCode)){
            // Any "7755" prefix counts, so "77550" codes that isInternationBill accepts are
            // customs bills too, while "77560" codes are not.
            return orderCode.startsWith("55") || orderCode.startsWith("7755");
        }else {
            return false;
        }
    }

    /**
     * 判断开头是否是国际单
     */
    public static boolean isInternationBill(String orderCode) {

        if (!TextUtils.isEmpty(orderCode)){
            return orderCode.startsWith("77550") || orderCode.startsWith("77560");
        }else {
            return false;
        }
    }

    /**
     * 判断开头是否是鲜食
     */
    public static boolean isFresh(String orderCode) {

        if (!TextUtils.isEmpty(orderCode)){
            // Needs the "77626" prefix and exactly 15 characters.
            return orderCode.startsWith("77626") && orderCode.length() == 15;
        }else {
            return false;
        }
    }

    /**
     * 判断是否是rfid
     */
    public static boolean isRFID(String orderCode) {

        // The regex comes from the user's free config; with no config or a blank rule the answer
        // is false, otherwise the whole code must match.
        UserConfigBean.FreeConfigBean freeConfigBean = Helper.getfreeConfig();

        if (freeConfigBean == null) {
            return false;
        }

        String rfidRule = freeConfigBean.rfidRule;

        if (rfidRule != null && !TextUtils.isEmpty(rfidRule)) {
            return Pattern.matches(rfidRule, orderCode);
        } else {
            return false;
        }
    }

    /**
     * 是否是Ebay包裹单
     */
    public static boolean isEbayBagNo(String bagNo) {

        // Same config-driven check as isRFID, using the eBay bag-number regex.
        UserConfigBean.FreeConfigBean freeConfigBean = Helper.getfreeConfig();

        if (freeConfigBean == null) {
            return false;
        }

        String ebayBagNoRule = freeConfigBean.ebayBagNoRule;

        if (ebayBagNoRule != null && !TextUtils.isEmpty(ebayBagNoRule)) {
            return Pattern.matches(ebayBagNoRule, bagNo);
        } else {
            return false;
        }
    }

    /**
     * Ebay带电包裹
     */
    public static boolean isEbayElecBagNo(String bagBill) {
        if (TextUtils.isEmpty(bagBill)) return false;

        // Exactly 23 characters beginning with "GJ".
        return bagBill.length() == 23 && bagBill.startsWith("GJ");
    }

    public static boolean isEBayBill(String orderCode) {
        if (!TextUtils.isEmpty(orderCode)){
            // Length must be 15, 18 or 28, and the code must start with "e", "E", "OE" or "OS";
            // both checks must pass.
            return (orderCode.length() == 15 || orderCode.length() == 18 || orderCode.length() == 28)
                    && (orderCode.startsWith("e")
                    || orderCode.startsWith("E")
                    || orderCode.startsWith("OE")
                    || orderCode.startsWith("OS")) ;
        }else {
            return false;
        }
    }

    public static String getMddCode(String barCode){
        // Takes the six characters that end four before the last character: for a 20-character
        // code that is indexes 10-15; codes shorter than 10 characters throw.
        return barCode.substring(barCode.length() - 10, barCode.length() - 4);
    }

    /**
     * Maps the control code to "0" for 690, "1" for 691, "2" for 695, "3" for 696, "4" for 694 or
     * 698, and "5" for 697 or 699, and returns null for any other code; codes shorter than 4
     * characters throw.
     */
    public static String getIsElectric(String barCode){
        // 倒数第4到第2位为控制码
        String controlCode = barCode.substring(barCode.length() - 4, barCode.length() - 1);
        if (TextUtils.equals(controlCode, "690")) {
            return "0";
        } else if (TextUtils.equals(controlCode, "691")) {
            return "1";
        } else if (TextUtils.equals(controlCode, "695")) {
            return "2";
        } else if (TextUtils.equals(controlCode, "696")) {
            return "3";
        } else if (TextUtils.equals(controlCode, "694") || TextUtils.equals(controlCode, "698")) {
            return "4";
        } else if (TextUtils.equals(controlCode, "697") || TextUtils.equals(controlCode, "699")) {
            return "5";
        } else {
            return null;
        }
    }

    public static EBayEntity getCommonEayEntity(String businessType) {

        // The user's code fills both the employee and operator fields and the company code fills
        // both org fields; the time is formatted as "yyyy-MM-dd HH:mm:ss".
        EBayEntity entity = new EBayEntity();
        User user = LoginUserManager.getInstance().getUser();
        entity.setOrgCode(user.getCompanyCode());
        entity.setDeviceType("SXZ_PDA");
        entity.setEmpCode(user.getCode());
        entity.setOpUserCode(user.getCode());
        entity.setOpOrgCode(user.getCompanyCode());
        entity.setOpTerminal(SxzPdaApp.getAppInstance().getPdaCode());
        entity.setOpTime(TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        entity.setOpCode(businessType);
        entity.setEmpName(user.getRealName());
        String roleid = user.getScanRole();
        String role;
        // The network business and network scanner roles map to "网点", the center scanner to "中心",
        // the air scanner to "航空", and any other role to an empty string.
        if(ScanRoleEnum.NET_BUSINESS.getScanRole().equals(roleid)  ||  ScanRoleEnum.NET_SCANNER.getScanRole().equals(roleid)){
            role = "网点";
        }else if(ScanRoleEnum.CENTER_SCANNER.getScanRole().equals(roleid)){
            role = "中心";

        }else if(ScanRoleEnum.AIR_SCANNER.getScanRole().equals(roleid)){
            role = "航空";
        }else{
            role = "";
        }
        entity.setOrgType(role);
        entity.setOrgName(user.getCompanyName());
        // The finished entity is logged as JSON before it is returned.
        LogUtils.print("获取角色：" + GsonUtils.toJson(entity));
        return entity;
    }
}
