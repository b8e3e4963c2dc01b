/*
 * A full-screen transparent lock overlay that back and outside touches can't close. It closes on
 * an upward swipe of at least a third of the screen height or on mapped key 134. builder() must be
 * called before showing it, to set up the window. Releasing mapped keys 110, 102 or 103 calls an
 * optional OnKeyDownListener and leaves the lock open.
 */
package pda.cn.sto.sxz.pdaview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.jaldavo.android.utils.DeviceUtils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;

//创建一个PAD锁屏 上滑退出锁屏
public class LockDialog extends Dialog {
    private Context context;
    private OnKeyDownListener onKeyDownListener;
    /**
     * Y of the last finger-down; onTouchEvent compares it with the finger-up position.
     */
    private float startY = 0;

    public LockDialog(Context context) {
        super(context, R.style.dialog_lock_style);
        this.context = context;
    }

    public LockDialog builder() {
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
        View view = LayoutInflater.from(context).inflate(R.layout.pda_dialog_lock, null);
        setContentView(view);

        //获取Dialog的窗体，铺满屏幕
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Transparent window background, so only the lock layout shows.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        setCancelable(false); // 设置不可取消
        setCanceledOnTouchOutside(false); // 设置点击灰色区域是否消失
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float stopY = event.getY();
                // Moving up makes stopY - startY negative. On a 1920 px tall screen the limit is
                // -640, so a swipe from 1500 to 800 (-700) unlocks and one to 1000 (-500) does
                // not.
                if ((stopY - startY) <= (-DeviceUtils.getScreenHeight(context) / 3)) {
                    dismiss();
                }
                break;
        }
        // Returns true for every touch, so no touch reaches what lies under the lock.
        return true;
    }

    public LockDialog setOnKeyDownListener(OnKeyDownListener listener) {
        onKeyDownListener = listener;
        return this;
    }

    //开启挂载事件方法
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            int keycode = SxzPdaApp.getStoJni().getEventFuction(keyCode);
            //扫描 110
            if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                switch (keycode) {
                    case 110: //扫描
                    case 102:
                    case 103:
                        if (onKeyDownListener != null) onKeyDownListener.openScan();
                        break;
                    case 134:
                        dismiss();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every key-up is consumed, including those whose mapping threw.
        return true;
    }

    /**
     * 链接事件回调接口
     */
    public interface OnKeyDownListener {
        void openScan();//打开扫描
    }


}
