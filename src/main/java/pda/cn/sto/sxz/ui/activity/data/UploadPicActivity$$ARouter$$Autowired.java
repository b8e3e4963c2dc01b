/*
 * Copies the route's intent extras into a UploadPicActivity's fields when ARouter injects it. The
 * two strings are read as-is, while time and minPicCount keep their current field values if the
 * extra is absent.
 */
package pda.cn.sto.sxz.ui.activity.data;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UploadPicActivity$$ARouter$$Autowired implements ISyringe {
  /**
   * Looked up on each inject call but not used by the field copies below.
   */
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UploadPicActivity substitute = (UploadPicActivity)target;
    substitute.wayBillNo = substitute.getIntent().getStringExtra("wayBillNo");
    substitute.opCode = substitute.getIntent().getStringExtra("opCode");
    // The field itself is the fallback, so a missing extra leaves time unchanged (0 unless set
    // earlier).
    substitute.time = substitute.getIntent().getLongExtra("time", substitute.time);
    substitute.minPicCount = substitute.getIntent().getIntExtra("minPicCount", substitute.minPicCount);
  }
}
