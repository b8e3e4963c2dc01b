/*
 * Callback that receives the key/label entry the user picked from an intervention prompt.
 */
package cn.jaldavo.sxz.core.gosdk.callback;

import java.util.Map;

public interface FeedbackClickResult {

    void click(Map.Entry<String, String> element);
}
