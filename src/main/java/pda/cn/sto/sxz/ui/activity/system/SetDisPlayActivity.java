/*
 * Lets the user set the device screen brightness and screen-off timeout by writing Android system
 * settings. init loads the current brightness into a 0–255 seek bar and reads the lock-time
 * labels. Releasing the bar, or a key event on it, writes the brightness. onViewClicked opens a
 * bottom list, stores the chosen position under pda_pdaLockTime and maps it to a timeout. Both
 * writes go through checkAndReqPermission for WRITE_SETTINGS.
 */
package pda.cn.sto.sxz.ui.activity.system;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavo.common.utils.SPUtils;

import java.util.Arrays;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaBottomDialog;

@Route(path = "/system/setting/display")
public class SetDisPlayActivity extends BasePdaActivity {
    /**
     * Read in init and setScreenLight. Its 0–255 range matches the system brightness scale.
     */
    AppCompatSeekBar seekBar;
    /**
     * Labels from R.array.pda_lockTime. Their order must match the switch positions 0 to 5 in
     * onViewClicked.
     */
    private String[] pda_lockTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_set_display;
    }

    @Override
    public String getRouterUrl() {
        return "/system/setting/display";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_display));
        seekBar.setMax(255);
        // Defaults to 255 when the setting cannot be read.
        int system_brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        seekBar.setProgress(system_brightness);
        pda_lockTime = getResources().getStringArray(R.array.pda_lockTime);
    }

    @Override
    public void setListener() {

        // Key presses can move the bar without touch, so brightness is also written on key events.
        // Returning false keeps the default key handling.
        seekBar.setOnKeyListener((v, keyCode, event) -> {
            setScreenLight();
            return false;
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setScreenLight();
            }
        });
    }

    public void onViewClicked() {
        new PdaBottomDialog(getContext())
                .setList(Arrays.asList(pda_lockTime))
                .setDefaultPos(SPUtils.getInstance(getContext(), "SP_PdaUtil").getInt("pda_pdaLockTime", 0))
                .setBottomItemClickListener(pos -> {
                    SPUtils.getInstance(getContext(), "SP_PdaUtil").put("pda_pdaLockTime", pos);
                    // Positions map to seconds: 0→30, 1→60, 2→120, 3→300, 4→1000, 5→-1. Any other
                    // position is stored but changes no timeout.
                    switch (pos) {
                        case 0:
                            setLockTime(30);
                            break;
                        case 1:
                            setLockTime(60);
                            break;
                        case 2:
                            setLockTime(120);
                            break;
                        case 3:
                            setLockTime(300);
                            break;
                        case 4:
                            setLockTime(1000);
                            break;
                        case 5:
                            setLockTime(-1);
                            break;
                    }
                }).show();

    }

    /**
     * 设置屏幕的锁屏时间
     */
    private void setLockTime(int sec) {

        // The timeout is stored in milliseconds: 120 s becomes 120000, and -1 becomes 24 hours, or
        // 86400000 ms.
        checkAndReqPermission(permission -> {
                    //设置系统锁屏时间
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, sec == -1 ? 1000 * 60 * 60 * 24 : sec * 1000);
                }, "请给予系统设置权限",
                android.Manifest.permission.WRITE_SETTINGS);

    }

    /**
     * 设置屏幕的亮度
     */
    private void setScreenLight() {
        checkAndReqPermission(permission -> {
                    if (seekBar == null)
                        return;
                    int progress = seekBar.getProgress();
                    // A floor of 30 keeps the screen from going nearly dark; for example, progress
                    // 10 is written as 30.
                    if (progress < 30) {
                        progress = 30;
                    }
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
                    //获取设置之后的值
                    int currentBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
                    //设置Window当前的亮度值，实时生效
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    // The value read back is scaled to 0–1 for the window; for example, 30 gives
                    // about 0.118. A failed read (-1) gives a negative value, so the window
                    // brightness stays unchanged.
                    float progress_f = currentBrightness / 255.0f;
                    if (progress_f > 0 && progress_f <= 1) {
                        lp.screenBrightness = progress_f;
                    }
                    getWindow().setAttributes(lp);
                }, "请给予系统设置权限",
                android.Manifest.permission.WRITE_SETTINGS);
    }

}
