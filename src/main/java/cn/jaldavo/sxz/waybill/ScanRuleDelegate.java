/*
 * Keeps three lists of compiled patterns, for waybill, bag and car-seal codes, and answers whether
 * a code fully matches any pattern in one list. The first getInstance call builds the instance and
 * loads it from the text stored under SP_KEY; refreshScanRule parses new text and stores it only
 * if all of it compiled.
 */
package cn.jaldavo.sxz.waybill;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldavo.common.base.StoApplication;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Tells waybill, bag and car-seal numbers apart by the downloaded rules. The rule text is a JSON
 * object from rule key to a regular expression (or a list of them); the last text is kept so the
 * rules hold offline.
 */
public class ScanRuleDelegate {

    private static final String SP_KEY = "scan_rule_text";
    /**
     * Keys read per category; an absent or JSON-null key is skipped, so a category may get no
     * patterns and then match nothing.
     */
    private static final String[] WAYBILL = {"STO_CODE_RULE_CHECK_DIGIT", "STO_CODE_RULE_NO_CHECK_DIGIT"};
    private static final String[] BAG = {"STO_PACKAGE_RULE_CHECK_DIGIT", "STO_PACKAGE_RULE_NO_CHECK_DIGIT"};
    private static final String[] CAR_SEAL = {"STO_CODE_RULE_ENGLISH_CODE"};

    private static ScanRuleDelegate instance;

    /**
     * Empty until a parse succeeds, so every is...Code call returns false before any rules load.
     */
    private List<Pattern> waybill = new ArrayList<>();
    private List<Pattern> bag = new ArrayList<>();
    private List<Pattern> carSeal = new ArrayList<>();

    public static synchronized ScanRuleDelegate getInstance() {
        if (instance == null) {
            instance = new ScanRuleDelegate();
            StoApplication app = StoApplication.getStoApplication();
            if (app != null) {
                instance.parse(SPUtils.getInstance(app).getString(SP_KEY));
            }
        }
        return instance;
    }

    /** Takes the new rules and keeps their text; text that does not parse leaves the old rules. */
    public void refreshScanRule(String ruleText) {
        if (parse(ruleText)) {
            SPUtils.getInstance(StoApplication.getStoApplication()).put(SP_KEY, ruleText);
        }
    }

    private synchronized boolean parse(String ruleText) {
        if (ruleText == null || ruleText.isEmpty()) {
            return false;
        }
        try {
            // Malformed JSON, a non-object top level, a non-string value or a bad regular
            // expression all throw RuntimeExceptions that the catch below turns into false.
            JsonObject rules = new JsonParser().parse(ruleText).getAsJsonObject();
            List<Pattern> w = patterns(rules, WAYBILL);
            List<Pattern> b = patterns(rules, BAG);
            List<Pattern> c = patterns(rules, CAR_SEAL);
            // The fields are replaced only after all three lists compiled, so a failure leaves
            // every earlier list in place.
            waybill = w;
            bag = b;
            carSeal = c;
            return true;
        } catch (RuntimeException e) {
            LogUtils.print("单号规则解析失败: " + e.getMessage());
            return false;
        }
    }

    private static List<Pattern> patterns(JsonObject rules, String[] keys) {
        List<Pattern> list = new ArrayList<>();
        for (String key : keys) {
            JsonElement e = rules.get(key);
            if (e == null || e.isJsonNull()) {
                continue;
            }
            // A single string gives one pattern and an array one per item; a string under the
            // first waybill key plus a two-item array under the second yields three waybill
            // patterns.
            JsonArray array = e.isJsonArray() ? e.getAsJsonArray() : null;
            if (array == null) {
                list.add(Pattern.compile(e.getAsString()));
            } else {
                for (JsonElement item : array) {
                    list.add(Pattern.compile(item.getAsString()));
                }
            }
        }
        return list;
    }

    private static boolean matches(List<Pattern> patterns, String code) {
        if (code == null) {
            return false;
        }
        for (Pattern p : patterns) {
            // matches() needs the whole code to fit: a pattern "[0-9]{12}" accepts "123456789012"
            // but not "A123456789012".
            if (p.matcher(code).matches()) {
                return true;
            }
        }
        return false;
    }

    public boolean isWaybillCode(String code) {
        return matches(waybill, code);
    }

    public boolean isBagCode(String code) {
        return matches(bag, code);
    }

    public boolean isCarSealCode(String code) {
        return matches(carSeal, code);
    }
}
