/*
 * Declares the host settings and hooks an application supplies; BaseApplication fills in several
 * and leaves the rest abstract.
 */
package cn.jaldavo.sxz.core;

import com.jaldavo.common.http.IHostConfig;

import java.util.Map;

public interface ISxzConfig {

    IHostConfig[] getHostConfigs();

    boolean isPhone();

    String getUploadAppId();

    String getPdaCode();

    void postBloomLog();

    void setSystemTime(String newTime);

    String getOpTerminal();

    void statistics(String code, Map<String, Object> map);

}
