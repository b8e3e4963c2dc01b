/*
 * Binds the scanner view into the QR-scan activity by id, with no listeners, so unbind only clears
 * that field and throws if called twice.
 */
package pda.cn.sto.sxz.ui.activity.system;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import pda.cn.sto.sxz.R;

public class QrCodeScanActivity_ViewBinding implements Unbinder {
  private QrCodeScanActivity target;

  public QrCodeScanActivity_ViewBinding(QrCodeScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrCodeScanActivity_ViewBinding(QrCodeScanActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view is not a ZXingView.
    target.zxvQrCodeScan = Utils.findRequiredViewAsType(source, R.id.zxvQrCodeScan, "field 'zxvQrCodeScan'", ZXingView.class);
  }

  @Override
  public void unbind() {
    QrCodeScanActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zxvQrCodeScan = null;
  }
}
