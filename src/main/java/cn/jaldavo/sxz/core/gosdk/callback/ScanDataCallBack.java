/*
 * Receiver for scan outcomes: a success, a tip message, an intervention that waits for the user's
 * choice through FeedbackClickResult, and the end of scan rules.
 */
package cn.jaldavo.sxz.core.gosdk.callback;

import cn.jaldavo.android.bloom.domain.OnlineCheckResponse;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;

public interface ScanDataCallBack {

    void ok(ScanDataEntity entity);

    void tips(ScanDataEntity entity, String msg);

    void intercept(OnlineCheckResponse response, ScanDataEntity entity, FeedbackClickResult click);

    void scanRuleFinish();
}
