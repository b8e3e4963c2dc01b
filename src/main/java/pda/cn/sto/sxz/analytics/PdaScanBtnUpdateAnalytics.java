/*
 * Maps scan operation codes to the analytics key of their screen's update button. It also counts
 * how many times that button is pressed per user, operation and source within a day. A lazily
 * created singleton holds the code-to-key map. getCount keeps its counter and timestamp in an
 * SPUtils store named after the user code joined to the operation code. getPeriod formats the
 * current hour as a one-hour slot.
 */
package pda.cn.sto.sxz.analytics;

import android.content.Context;

import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.utils.SPUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 扫描页“更新”按钮埋点：按操作类型取埋点key，并按天统计点击次数
 */
public class PdaScanBtnUpdateAnalytics {
    /**
     * Count reported on the first press and after a day change. The stored counter is kept one
     * ahead of the value last returned.
     */
    private static final int defaultCount = 1;
    /**
     * Filled once in the constructor and afterwards only read by getAnalyticsKey.
     */
    private Map<String, String> map;
    private static PdaScanBtnUpdateAnalytics instance = null;

    private PdaScanBtnUpdateAnalytics() {
        map = new HashMap<String, String>(20);
       // Several op codes share one key: 110 and 120 both report collectBtnUpdate, and 221 and 321
       // both report loadBagSendBtnUpdate.
       map.put("110", PdaAnalytics.MainAct.collectBtnUpdate);
        map.put("120", PdaAnalytics.MainAct.collectBtnUpdate);
        map.put("210", PdaAnalytics.MainAct.sendBtnUpdate);
        map.put("520", PdaAnalytics.MainAct.arriveBtnUpdate);
        map.put("710", PdaAnalytics.MainAct.dispatchBtnUpdate);
        map.put("795", PdaAnalytics.MainAct.signBtnUpdate);
        map.put("410", PdaAnalytics.MainAct.issueBtnUpdate);
        map.put("221", PdaAnalytics.MainAct.loadBagSendBtnUpdate);
        map.put("321", PdaAnalytics.MainAct.loadBagSendBtnUpdate);
        map.put("310", PdaAnalytics.MainAct.sendBagBtnUpdate);
        map.put("330", PdaAnalytics.MainAct.arriveBagBtnUpdate);
        map.put("231", PdaAnalytics.MainAct.loadCarSendBtnUpdate);
        map.put("512", PdaAnalytics.MainAct.lockCarBtnUpdate);
        map.put("513", PdaAnalytics.MainAct.unLockCarBtnUpdate);
        map.put("511", PdaAnalytics.MainAct.unLoudCarBtnUpdate);
        // A non-numeric op code is looked up as an ordinary string key, like the numeric ones.
        map.put("q_g_l_j", PdaAnalytics.MainAct.customsBtnUpdate);
        map.put("411", PdaAnalytics.MainAct.scanReturnUpdateBtn);
        map.put("720", PdaAnalytics.MainAct.batchHandOverUpdate);
        map.put("216",PdaAnalytics.MainAct.btnTransTradeUpload);
    }

    /**
     * The class lock is taken only while instance is still null. The second null check stops two
     * threads that both passed the first check from building two instances.
     */
    public static PdaScanBtnUpdateAnalytics getInstance(){
        if (instance == null) {
            synchronized (PdaScanBtnUpdateAnalytics.class) {
                if (instance == null) {
                    instance = new PdaScanBtnUpdateAnalytics();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for any opCode not in the map. That includes null itself, since
     * HashMap.containsKey(null) is false when no null key was put.
     */
    public String getAnalyticsKey(String opCode){
        if(null!=map && !map.isEmpty() && map.containsKey(opCode)){
            return map.get(opCode);
        }
        return null;
    }

    /**
     * 返回本次点击次数：同一天内递增，跨天重新从1计数
     */
    public Integer getCount(Context context, String userCode, String opCode, String source){
        // Each user and operation pair gets its own store; for example, user U1 with op 710 uses
        // the store named U1710.
        SPUtils spUtils = SPUtils.getInstance(context, userCode + opCode);
        // Within a store, the source keeps counters apart. The count lives under opCode + source,
        // and its timestamp lives under the same key plus "time".
        String countKey = opCode + source;
        long lastTime = spUtils.getLong(countKey + "time", 0L);
        long now = System.currentTimeMillis();
        int count = defaultCount;
        // A missing timestamp (0) means the first press ever: the method stores 2 as the next
        // count, records now and returns 1.
        if (lastTime == 0L) {
            spUtils.put(countKey, defaultCount + 1);
            spUtils.put(countKey + "time", now);
            return defaultCount;
        }
        // When TimeUtil.getOffectDay reports less than one day between the saved time and now,
        // counting continues; otherwise the count restarts at 1. The timestamp moves only on a
        // restart, so the window is measured from the first press of the current run.
        if (Math.abs(TimeUtil.getOffectDay(lastTime, now)) < 1) {
            // Trace: stored 4 on the same day returns 4 and stores 5. On a later day the method
            // returns 1 and stores 2.
            count = spUtils.getInt(countKey, defaultCount);
        } else {
            spUtils.put(countKey + "time", now);
        }
        spUtils.put(countKey, count + 1);
        return count;
    }

    /**
     * 当前整点时段，如 "9:00~10:00"
     */
    public String getPeriod(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hour 23 wraps the end to 0, giving 23:00~0:00. Calendar.getInstance uses the device's
        // default time zone and locale.
        return hour + ":00~" + (hour == 23 ? 0 : hour + 1) + ":00";
    }
}
