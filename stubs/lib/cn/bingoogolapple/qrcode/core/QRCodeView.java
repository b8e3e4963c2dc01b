// Stands in for BGAQRCode's QRCodeView (not on Maven Central): the camera scan view. There is no camera here: while spotting, a code arrives as the broadcast ACTION_RESULT (extra "result") and goes to the delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Only onScanQRCodeSuccess is ever called: the library's camera-error and brightness callbacks
 * never fire here, and startCamera only registers the result receiver.
 */
public abstract class QRCodeView extends RelativeLayout {
    public static final String ACTION_RESULT = "cn.bingoogolapple.qrcode.RESULT";

    protected ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    private boolean mSpotting;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mSpotting && mDelegate != null) {
                mSpotting = false;
                mDelegate.onScanQRCodeSuccess(intent.getStringExtra("result"));
            }
        }
    };
    private boolean mRegistered;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        if (!mRegistered) {
            getContext().registerReceiver(mReceiver, new IntentFilter(ACTION_RESULT), Context.RECEIVER_EXPORTED);
            mRegistered = true;
        }
    }

    public void stopCamera() {
        mSpotting = false;
        if (mRegistered) {
            getContext().unregisterReceiver(mReceiver);
            mRegistered = false;
        }
    }

    public void startSpot() {
        startCamera();
        mSpotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
