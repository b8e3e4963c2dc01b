/*
 * Holds the string pieces that Symbology joins into scanner parameter keys: CMD_PREFIX comes
 * first, then a symbology token, then one suffix. EAN13 with the check suffix gives
 * sym_ean13_check_enable.
 */
package cn.norbeto.pda.sdk;

final class SymbologyConstants {

    static final String CMD_PREFIX = "sym_";

    static final String CMD_SYMBOLOGY_ENABLE = "_enable";                   //码制开启/关闭
    static final String CMD_SYMBOLOGY_CHECK_ENABLE = "_check_enable";              //检查码开启/关闭
    static final String CMD_SYMBOLOGY_CHECK_TRANSMIT_ENABLE = "_check_transmit_enable";//检查码回传/不回传
    /**
     * The max and min keys carry a decimal length string rather than 1 or 0.
     */
    static final String CMD_SYMBOLOGY_MAX_LENGTH = "_max";                 //最大码长
    static final String CMD_SYMBOLOGY_MIN_LENGTH = "_min";                 //最小码长
    static final String CMD_SYMBOLOGY_START_STOP_TRANSMIT_ENABLE = "_start_stop_transmit_enable"; // 起始回传/不回传
    static final String CMD_SYMBOLOGY_2_DIGIT_ADDENDA_ENABLE = "_2_digit_addenda_enable"; // 2位附加码回传/不回传
    static final String CMD_SYMBOLOGY_5_DIGIT_ADDENDA_ENABLE = "_5_digit_addenda_enable"; // 5位附加码回传/不回传
}
