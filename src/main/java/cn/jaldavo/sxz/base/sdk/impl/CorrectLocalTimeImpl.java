/*
 * Passes a system time string to the application config via setSystemTime, ignoring null or empty
 * strings and doing nothing when no application instance exists.
 */
package cn.jaldavo.sxz.base.sdk.impl;

import android.text.TextUtils;

import cn.jaldavo.sxz.base.BaseApplication;
import cn.jaldavo.sxz.base.ISxzConfig;

import env.ICorrectLocalTime;

public class CorrectLocalTimeImpl implements ICorrectLocalTime {

    @Override
    public void correctLocalTime(String systemTime) {
        if (TextUtils.isEmpty(systemTime)) {
            return;
        }
        ISxzConfig config = BaseApplication.getAppInstance();
        if (config != null) {
            config.setSystemTime(systemTime);
        }
    }
}
