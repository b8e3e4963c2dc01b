/*
 * Passes a time string from the ICorrectLocalTime hook to the application config's setSystemTime,
 * skipping empty input and a missing application instance.
 */
package cn.jaldavo.sxz.core.gosdk.impl;

import android.text.TextUtils;

import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.ISxzConfig;

import com.jaldavo.common.utils.LogUtils;

import env.ICorrectLocalTime;

public class CorrectLocalTimeImpl implements ICorrectLocalTime {

    @Override
    public void correctLocalTime(String parameter) {
        LogUtils.print("go方法:  correctLocalTime:" + parameter);
        // Empty or null input returns before the config is touched.
        if (TextUtils.isEmpty(parameter)) {
            return;
        }
        ISxzConfig sxzConfig = BaseApplication.getAppInstance();
        if (sxzConfig != null) {
            sxzConfig.setSystemTime(parameter);
        }
    }
}
