/*
 * Defines setting names as string keys, along with the integer codes those keys accept, grouped by
 * feature: scan enable, trigger buttons, text encoding, scan mode and timing, output mode, prefix
 * and suffix, line feed, trimming and text replacement, sound, vibration and LED prompts, emulated
 * key timing, data formatting and a script switch. Only constants live here. On and off settings
 * use 0 for off and 1 for on; the data format mode is the one key whose codes follow another
 * scheme.
 */
package com.elmeno.android.scan;

public class ScanSettingValues {
    /**
     * Switch for scanning as a whole, taking VALUE_SCAN_DISABLE (0) or VALUE_SCAN_ENABLE (1).
     */
    public static final String SCAN_ENABLE = "scan_enable";
    public static final int VALUE_SCAN_DISABLE = 0;
    public static final int VALUE_SCAN_ENABLE = 1;

    /**
     * 触发模式 主开关
     */
    public static final String TRIGGER_MODE_MAIN = "trigger_mode_main";
    /**
     * 触发模式 左开关
     */
    public static final String TRIGGER_MODE_LEFT = "trigger_mode_left";
    /**
     * 触发模式 右开关
     */
    public static final String TRIGGER_MODE_RIGHT = "trigger_mode_right";
    /**
     * 触发模式 背开关
     */
    public static final String TRIGGER_MODE_BACK = "trigger_mode_black";
    /**
     * 表示触发无效
     */
    public static final int VALUE_TRIGGER_OFF = 0;
    /**
     * 表示触发有效
     */
    public static final int VALUE_TRIGGER_ON = 1;
    /**
     * 函数名称 是否显示发送指令的view
     */
    public static final String SCAN_SHOWSENNCMDVIEWNAME = "scan_showsendcmdname";
    /**
     * 函数名称 扫描编码
     */
    public static final String SCAN_ENCODE = "scan_encode";
    /**
     * 函数名称 选择其他的编码
     */
    public static final String SCAN_ENCODE_OTHER = "scan_encode_other";
    /**
     * 表示扫描编码的utf-8格式
     */
    public static final int VALUE_SCAN_ENCODE_UTF_8 = 1;
    /**
     * 表示扫描编码的GBK格式
     */
    public static final int VALUE_SCAN_ENCODE_GBK = 2;
    /**
     * 表示扫描编码的ISO_8859_1格式
     */
    public static final int VALUE_SCAN_ENCODE_ISO_8859_1 = 3;
    /**
     * 表示扫描编码的自动
     */
    public static final int VALUE_SCAN_ENCODE_AUTO = 4;
    /**
     * 表示扫描编码的其他编码
     */
    public static final int VALUE_SCAN_ENCODE_OTHER = 5;
    /**
     * 函数名称 设置扫描模式
     */
    public static final String SCAN_MODE = "scan_mode";
    /**
     * 表示扫描模式为抬起和按下方式
     */
    public static final int VALUE_SCAN_MODE_DOWN_UP = 0;
    /**
     * 表示扫描模式为连扫模式
     */
    public static final int VALUE_SCAN_MODE_CONTINUE = 1;
    /**
     * 表示扫描模式为超时模式
     */
    public static final int VALUE_SCAN_MODE_TIME_OUT = 2;
    /**
     * 表示扫描模式为感应模式
     */
    public static final int VALUE_SCAN_MODE_REACTION = 3;
    /**
     * 表示扫描模式为延时模式
     */
    public static final int VALUE_SCAN_MODE_DELAYED = 4;
    /**
     * 函数名称 超时模式下最大扫描时间
     */
    public static final String SCAN_TIME_OUT = "scan_time_out";
    /**
     * 超时模式下的默认扫描时间
     */
    public static final long DEFAULT_SCAN_TIMEOUT = 3000;
    /**
     * 最小间隔时间
     */
    public static final long MIN_SCAN_INTERVAL_TIME = 50;
    /**
     * 函数名称 扫描时间间隔
     */
    public static final String SCAN_INTERVAL_TIME = "scan_interval_time";
    /**
     * 延时模式或者超时模式下的重复扫描超时时间
     */
    public static final String SCAN_REPEAT_TIMEOUT = "scan_repeat_timeout";
    /**
     * 延时模式（或者超时模式）下的默认扫描重复时间
     */
    public static final long DEFAULT_SCAN_REPEAT_TIMEOUT = 0;

    /**
     * 函数名称 结果输出模式
     */
    public static final String OUT_PUT_MODE = "output_mode";
    /**
     * 表示输出模式为填充输入区
     */
    public static final int VALUE_OUT_PUT_MODE_FILLING = 1;
    /**
     * 表示输出模式为仿真按键
     */
    public static final int VALUE_OUT_PUT_MODE_EMULATE_KEY = 2;
    /**
     * 表示输出模式为广播方式
     */
    public static final int VALUE_OUT_PUT_MODE_BROADCAST = 3;

    /**
     * Output mode code 4, following filling (1), emulated key (2) and broadcast (3); no output
     * mode uses 0.
     */
    public static final int VALUE_OUT_PUT_MODE_API = 4;

    /**
     * 设置扫描时是否可恢复输出的App
     */
    public static final String OUT_PUT_RECOVERABLE = "out_put_recoverable";
    /**
     * Codes for OUT_PUT_RECOVERABLE: 0 turns it off and 1 turns it on.
     */
    public static final int VALUE_OUT_PUT_RECOVERABLE_OFF = 0;
    public static final int VALUE_OUT_PUT_RECOVERABLE_ON = 1;
    /**
     *  前缀，后缀 是否开启
     */
    public static final String PREFIX_ENABLE = "prefix_enable";
    /**
     * Codes for PREFIX_ENABLE; SUFFIX_ENABLE below is a separate key with its own codes, so the
     * prefix and the suffix are switched independently.
     */
    public static final int VALUE_PREFIX_DISABLE = 0;
    public static final int VALUE_PREFIX_ENABLE = 1;
    /**
     * Uses the same 0 and 1 scheme as the prefix switch above.
     */
    public static final String SUFFIX_ENABLE = "suffix_enable";
    public static final int VALUE_SUFFIX_DISABLE = 0;
    public static final int VALUE_SUFFIX_ENABLE = 1;
    /**
     * 函数名称 前缀，后缀内容
     */
    public static final String PREFIX = "prefix";
    /**
     * Key for the suffix text, the counterpart of PREFIX.
     */
    public static final String SUFFIX = "suffix";
    /**
     * 函数名称 是否开启自动换行
     */
    public static final String AUTO_NEW_LINE = "auto_new_line";
    /**
     * 自动换行有效
     */
    public static final int VALUE_AUTO_NEW_LINE_ON = 1;
    /**
     * 自动换行无效
     */
    public static final int VALUE_AUTO_NEW_LINE_OFF = 0;
    /**
     * 函数名称 设置自动截取
     */
    public static final String SCAN_TRIM_LIMITS = "scan_trim_limits";

    /**
     * 函数名称 文本替换内容
     */
    public static final String SCAN_RESULT_REPLACE_CONTENT = "scan_result_replace_content";

    /**
     * 函数名称 是否使能提示声音
     */
    public static final String SCAN_PROMPT_SOUND = "scan_prompt_sound";
    /**
     * 提示声音有效
     */
    public static final int VALUE_SCAN_PROMPT_SOUND_ON = 1;
    /**
     * 提示声音无效
     */
    public static final int VALUE_SCAN_PROMPT_SOUND_OFF = 0;
    /**
     * 函数名称 是否使能振动提示
     */
    public static final String SCAN_PROMPT_VIBRATOR = "scan_prompt_vibrator";
    /**
     * 振动提示有效
     */
    public static final int VALUE_SCAN_PROMPT_VIBRATOR_ON = 1;
    /**
     * 振动提示无效
     */
    public static final int VALUE_SCAN_PROMPT_VIBRATOR_OFF = 0;
    /**
     * 函数名称 是否使能提示灯亮灭
     */
    public static final String SCAN_PROMPT_LED = "scan_prompt_led";
    /**
     * 提示灯有效
     */
    public static final int VALUE_SCAN_PROMPT_LED_ON = 1;
    /**
     * 提示灯无效
     */
    public static final int VALUE_SCAN_PROMPT_LED_OFF = 0;
    /**
     * 模拟按键的最大输出间隔时间
     */
    public static final long MAX_EMULATE_OUTPUT_INTERVAL_TIME = 100;

    /**
     * 模拟按键的输出间隔时间
     */
    public static final String EMULATE_OUTPUT_INTERVAL_TIME = "emulate_output_interval_time";
    /**
     * 模拟按键的默认输出间隔时间
     */
    public static final long DEFAULT_EMULATE_OUTPUT_INTERVAL_TIME = 2;

    /**
     * Key for the data format mode, whose five codes follow.
     */
    public static final String DATA_FORMAT_MODE = "data_format_mode";
    /**
     * Off is the only code equal to zero; every other code turns formatting on in some form.
     */
    public static final int VALUE_DATA_FORMAT_MODE_OFF = 0;
    /**
     * The codes do not follow declaration order: plain on is 4, while required with prefix and
     * suffix is 1. Compare against the named constants rather than testing numeric ranges.
     */
    public static final int VALUE_DATA_FORMAT_MODE_ON = 4;
    public static final int VALUE_DATA_FORMAT_MODE_ON_REQUIRED = 2;
    public static final int VALUE_DATA_FORMAT_MODE_ON_PREFIX_SUFFIX = 3;
    public static final int VALUE_DATA_FORMAT_MODE_ON_REQUIRED_PREFIX_SUFFIX = 1;
    /**
     * Keys for the list of data formats and for the entry selected from it.
     */
    public static final String DATA_FORMAT_LIST = "data_format_list";
    public static final String DATA_FORMAT_SELECT = "data_format_select";

    /**
     * Switch paired with the script text stored under JS_CODE: 0 disables it and 1 enables it.
     */
    public static final String JS_CODE_ENABLE = "js_code_enable";
    public static final int VALUE_JS_CODE_DISABLE = 0;
    public static final int VALUE_JS_CODE_ENABLE = 1;
    /**
     * Key for the script text itself.
     */
    public static final String JS_CODE = "js_code";
}
