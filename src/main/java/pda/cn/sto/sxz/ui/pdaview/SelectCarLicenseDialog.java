/*
 * A bottom dialog for entering a vehicle license plate. First, a seven-column grid of province
 * prefixes is shown. After a pick, an eight-column grid of characters and the commit button
 * replace it. The characters are appended after the prefix, and the last grid cell acts as a
 * delete key. Commit checks the text against a plate pattern, may store it per user as the last
 * plate, and passes it to CarLicenseListener. The dialog must be configured and then built with
 * builder() before it is shown.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.utils.DeviceUtils;
import com.jaldavo.common.utils.RegexUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.view.RoundText;

import java.util.Arrays;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.enums.ScanRoleEnum;
import pda.cn.sto.sxz.utils.Helper;

/**
 * 车牌选择弹窗
 */

public class SelectCarLicenseDialog extends Dialog {

    /**
     * Characters typed after the prefix. It starts empty so appending and trimming never meet
     * null.
     */
    private String carNum = "";//车牌号
    /**
     * The chosen prefix. It stays null until a province button is tapped and is not cleared by
     * deleteCarNo.
     */
    private String carProvince;//省、市、直辖市缩写

    /**
     * 存储在SharedPreferences中的key
     */
    private static final String LAST_CAR_NO = "LAST_CAR_NO";

    private ViewHolder viewHolder;
    private BaseQuickAdapter<String, BaseViewHolder> provinceAdapter;
    private BaseQuickAdapter<String, BaseViewHolder> numAdapter;
    private Context context;
    private CarLicenseListener carLicenseListener;
    /**
     * Index of the grid item that requests focus when rows are rebound.
     */
    private int provinceFocus = 0, numFocus = 0;//焦点所在位置
    /**
     * 是否显示上次录入车牌号
     */
    private boolean showLaseCarNo = false;

    /**
     * Must be called before builder(), because initLastCarNo reads this flag only while building.
     */
    public SelectCarLicenseDialog setShowLaseCarNo(boolean showLaseCarNo) {
        this.showLaseCarNo = showLaseCarNo;
        return this;
    }

    public SelectCarLicenseDialog(Context context) {
        super(context, R.style.dialog_base_style);
        this.context = context;
    }

    /**
     * Inflates the layout, binds views and sets up both grids before setContentView. It then sizes
     * the window to the full screen width and wraps its height at the bottom edge. It returns this
     * for chaining.
     */
    public SelectCarLicenseDialog builder() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.pda_dialog_select_car_license, null);
        viewHolder = new ViewHolder(view);
        initLastCarNo();
        initProvinceAdp();
        initNumAdp();
        initClickListener();
        setContentView(view);

        Window window = getWindow();
        if (window != null) {
            int width = DeviceUtils.getScreenWidth(context);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = 0;
            window.setAttributes(layoutParams);
        }
        return this;
    }

    /**
     * Shows the last-plate shortcut only if the flag is on, a user is logged in, the user's scan
     * role is neither the center nor the air scanner role, and a plate is stored under that user's
     * code.
     */
    private void initLastCarNo() {
        if (!showLaseCarNo) {
            return;
        }
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        String scanRole = user.getScanRole();
        if (TextUtils.equals(scanRole, ScanRoleEnum.CENTER_SCANNER.getScanRole()) ||
                TextUtils.equals(scanRole, ScanRoleEnum.AIR_SCANNER.getScanRole())) {
            return;
        }
        String lastCarNo = SPUtils.getInstance(getContext(), user.getCode()).getString(LAST_CAR_NO);
        if (TextUtils.isEmpty(lastCarNo)) {
            return;
        }
        viewHolder.btnLastCarNo.setVisibility(View.VISIBLE);
        viewHolder.btnLastCarNo.setText(lastCarNo);
    }

    private void initProvinceAdp() {
        viewHolder.rvProvince.setLayoutManager(new GridLayoutManager(context, 7));
        viewHolder.rvProvince.addItemDecoration(new RecyclerSpace(2));
        List<String> carProvinceStr = Arrays.asList(context.getResources().getStringArray(R.array.pda_car_province_license));
        provinceAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pda_car_province_license, carProvinceStr) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {

                final int position = helper.getLayoutPosition();
                Button button = helper.getView(R.id.btnCarProvince);
                button.setText(item);
                // Rebinding after a tap moves focus to the tapped position and restyles only the
                // button matching carProvince as selected.
                if (provinceFocus == position) {
                    button.requestFocus();
                } else {
                    button.clearFocus();
                }

                //字体颜色
                int color = TextUtils.equals(carProvince, item) ? R.color.color_ffffff :
                        R.color.pda_car_license_text_color;
                button.setTextColor(context.getResources().getColor(color));

                int bg = TextUtils.equals(carProvince, item) ? R.drawable.pda_car_license_bg_selector2 :
                        R.drawable.pda_car_license_bg_selector;
                button.setBackgroundResource(bg);

                button.setOnClickListener(v -> {
                    // Choosing a prefix switches to the character grid and commit button. It shows
                    // the prefix alone and rebinds both grids for the new state.
                    provinceFocus = position;
                    viewHolder.btnCommit.setVisibility(View.VISIBLE);
                    viewHolder.rvNum.setVisibility(View.VISIBLE);
                    viewHolder.rvProvince.setVisibility(View.GONE);
                    viewHolder.rtCarLicense.setText(item);
                    carProvince = item;
                    provinceAdapter.notifyDataSetChanged();
                    numAdapter.notifyDataSetChanged();

                });
            }
        };
        viewHolder.rvProvince.setAdapter(provinceAdapter);
    }

    private void initNumAdp() {
        final List<String> carNumStr = Arrays.asList(context.getResources().getStringArray(R.array.pda_car_num_license));
        viewHolder.rvNum.setLayoutManager(new GridLayoutManager(context, 8));
        numAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pda_car_num_license, carNumStr) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {

                final int position = helper.getLayoutPosition();
                Button button = helper.getView(R.id.btnNum);
                ImageButton imageButton = helper.getView(R.id.btnDelete);

                if (numFocus == position) {
                    button.requestFocus();
                } else {
                    button.clearFocus();
                }

                // The last entry of the character array is not typed. Its cell shows only the
                // delete image button, and all other cells show only the text button.
                button.setVisibility(position < carNumStr.size() - 1 ? View.VISIBLE : View.GONE);
                imageButton.setVisibility(position != carNumStr.size() - 1 ? View.GONE : View.VISIBLE);

                button.setText(item);

                button.setOnClickListener(v -> {
                    String carLicense = viewHolder.rtCarLicense.getText().toString();
                    //判断字符串是否小于8个，解决8位车牌 、 9位车牌及非常规车牌
                    //判断点击次数<=8
                    if (carLicense.length() <= 8) {
                        carNum = carNum + item;
                        viewHolder.rtCarLicense.setText(carProvince + carNum);
                    }
                });

                imageButton.setOnClickListener(v -> {
                    deleteCarNo();
                });
            }
        };
        viewHolder.rvNum.setAdapter(numAdapter);
    }


    private void initClickListener() {
        viewHolder.btnClose.setOnClickListener(v -> {
            dismiss();
        });


        // Without a listener, commit just closes the dialog and skips validation and saving.
        viewHolder.btnCommit.setOnClickListener(v -> {
            if (carLicenseListener != null) {

                String carLicense = viewHolder.rtCarLicense.getText().toString();
                String regex = "(^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}([A-HJ-NP-Z0-9]{2}[0-9]{3}[A-HJ-NP-Z0-9])$|^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]{1}$)";
                // Text that does not match the plate pattern gets a sound toast and the dialog
                // stays open for correction.
                boolean match = RegexUtils.isMatch(regex, carLicense);
                if (!match) {
                    Helper.showSoundToast("车牌号输入错误", false);
                    return;
                }

                User user = LoginUserManager.getInstance().getUser();
                if (user != null && showLaseCarNo) {
                    String scanRole = user.getScanRole();
                    // The plate is stored per user code only when the shortcut is enabled and the
                    // role string is "0" or "1".
                    if (TextUtils.equals(scanRole, "0") || TextUtils.equals(scanRole, "1")) {
                        SPUtils.getInstance(getContext(), user.getCode()).put(LAST_CAR_NO, carLicense);
                    }
                }
                carLicenseListener.commit(carLicense);
            }
            dismiss();
        });

        // The stored plate is committed as shown, without the pattern check used by the commit
        // button.
        viewHolder.btnLastCarNo.setOnClickListener(v -> {
            if (carLicenseListener != null) {
                carLicenseListener.commit(viewHolder.btnLastCarNo.getText().toString());
            }
            dismiss();
        });
    }


    /**
     * Views bound by resource id through ButterKnife when constructed in builder().
     */
    static class ViewHolder {

        @BindView(R.id.btnClose)
        ImageButton btnClose;
        @BindView(R.id.rtCarLicense)
        RoundText rtCarLicense;
        @BindView(R.id.rvProvince)
        RecyclerView rvProvince;
        @BindView(R.id.rvNum)
        RecyclerView rvNum;
        @BindView(R.id.btnCommit)
        Button btnCommit;
        @BindView(R.id.btnLastCarNo)
        Button btnLastCarNo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public SelectCarLicenseDialog setCarLicenseListener(CarLicenseListener carLicenseListener) {
        this.carLicenseListener = carLicenseListener;
        return this;
    }

    public interface CarLicenseListener {
        void commit(String carLicense);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Raw key codes are first translated through the app's key mapping. The translated code
        // decides the action and is also what the superclass receives.
        int code = SxzPdaApp.getStoJni().getEventFuction(keyCode);//获取硬件转换后的键值
        try {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (code) {
                    // The delete key behaves like the on-screen delete cell.
                    case KeyEvent.KEYCODE_DEL://删除
                        deleteCarNo();
                        break;
                    case 110://取消
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs for both down and up events. Exceptions from the handling above are printed and do
        // not stop this call.
        return super.onKeyDown(code, event);
    }

    /**
     * Removes the last typed character. With nothing typed but a prefix chosen, it clears the
     * display and returns to the province grid. The old prefix stays in carProvince, so it is
     * still highlighted there. With neither set, nothing happens.
     */
    private void deleteCarNo() {
        if (!TextUtils.isEmpty(carNum)) {
            carNum = carNum.substring(0, carNum.length() - 1);
            viewHolder.rtCarLicense.setText(carProvince + carNum);
        } else if (!TextUtils.isEmpty(carProvince)) {
            viewHolder.rtCarLicense.setText("");
            numFocus = 0;
            viewHolder.btnCommit.setVisibility(View.GONE);
            viewHolder.rvNum.setVisibility(View.GONE);
            viewHolder.rvProvince.setVisibility(View.VISIBLE);
            provinceAdapter.notifyDataSetChanged();
        }
    }
}
