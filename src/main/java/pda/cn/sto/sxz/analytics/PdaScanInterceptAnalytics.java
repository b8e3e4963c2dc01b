/*
 * Translates a scan operation code into the source type string reported with intercept-scan
 * analytics, using a map built once inside a lazily created singleton. Codes outside the map get
 * null, including codes that only PdaScanBtnUpdateAnalytics knows, such as 110 or 410.
 */
package pda.cn.sto.sxz.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * 拦截件扫描埋点：按操作类型取来源类型
 */
public class PdaScanInterceptAnalytics {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PdaScanInterceptAnalytics instance = null;
    private Map<String, String> map;

    private PdaScanInterceptAnalytics() {
        map = new HashMap<String, String>(10);
        map.put("795", "1"); // 签收
        map.put("710", "2"); // 分拣
        map.put("520", "3"); // 到件
        map.put("210", "4"); // 发件
        map.put("221", "5"); // 发件扫描  操作类型相同统一
        map.put("321", "5"); // 发件扫描
        map.put("310", "6"); // 发包
        map.put("330", "7"); // 到包
        map.put("231", "8"); // 配载
        map.put("511", "9"); // 卸车
    }

    public static PdaScanInterceptAnalytics getInstance(){
        if (instance == null) {
            synchronized (PdaScanInterceptAnalytics.class) {
                if (instance == null) {
                    instance = new PdaScanInterceptAnalytics();
                }
            }
        }
        return instance;
    }

    /**
     * 获取来源类型  1 签收  2分拣  3到件  ...
     * @param opCode 操作类型
     * @return 来源类型
     */
    public String getAnalyticsSource(String opCode){
        // Returns null for null or unmapped codes, so callers must handle a missing source type.
        if(null!=map && !map.isEmpty() && map.containsKey(opCode)){
            return map.get(opCode);
        }
        return null;
    }


}
