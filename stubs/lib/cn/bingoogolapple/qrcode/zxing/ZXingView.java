// Stands in for BGAQRCode's ZXingView (not on Maven Central): the QRCodeView of the ZXing decoder; see QRCodeView for how codes arrive.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
