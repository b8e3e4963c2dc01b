/*
 * Forwards an event type and its JSON payload unchanged to ScanDataSdk.logCloud.
 */
package cn.jaldavo.sxz.core.utils;

import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;

public class CpassUtils {

    /**
     * 上报云端日志
     */
    public static void log(String eventType,String jsonData){
        ScanDataSdk.logCloud(eventType, jsonData);
    }


}
