/*
 * Reports which direction button the user clicked, as a key-value entry.
 */
package cn.jaldavo.sxz.base.sdk.callback;

import java.util.Map;

public interface FeedbackClickResult {

    /**
     * 点击按钮时的回调
     *
     * @param directionElement
     */
    void click(Map.Entry<String, String> directionElement);
}
