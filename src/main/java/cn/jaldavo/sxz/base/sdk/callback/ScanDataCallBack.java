/*
 * Receives scan outcomes: accepted, a tip message, an intercept with a handle for the click reply,
 * and a final completion call.
 */
package cn.jaldavo.sxz.base.sdk.callback;

import cn.jaldavo.android.bloom.domain.OnlineCheckResponse;
import cn.jaldavo.sxz.base.sdk.model.ScanDataEntity;

public interface ScanDataCallBack {

    void ok(ScanDataEntity entity);

    void tips(ScanDataEntity entity, String message);

    void intercept(OnlineCheckResponse comboResponse, ScanDataEntity entity, FeedbackClickResult feedbackClickResult);

    void handleFinish();
}
