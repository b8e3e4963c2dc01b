/*
 * Lets the user enter a vehicle plate in a bottom dialog as wide as the screen: first from a
 * province grid, then from a grid of characters, with the entry shown in a licence text view. The
 * chosen province and the typed characters are kept in carProvince and carNum. The click handlers,
 * deleteCarNo and the hardware-key handler all update them. Commit checks the text against a plate
 * pattern before passing it to the listener, and may store it per user so that builder() can offer
 * it again as a one-tap button. setShowLaseCarNo must be called before builder() for that button
 * to appear.
 */
package pda.cn.sto.sxz.pdaview;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.android.utils.RegexUtils;
import cn.jaldavo.android.utils.SPUtils;
import cn.jaldavo.android.view.RoundText;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.base.data.LoginUserManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.enums.ScanRoleEnum;
import pda.cn.sto.sxz.utils.Helper;

/**
 * <pre>
 *     desc   : 选择车牌dialog
 * </pre>
 */

public class SelectCarLicenseDialog extends Dialog {

  /**
   * Preference key for the last committed plate, kept in a store opened per user code.
   */
  private static final String LAST_CAR_NO = "LAST_CAR_NO";
  private Context context;
  private SelectCarLicenseDialog.ViewHolder viewHolder;
  private BaseQuickAdapter<String, BaseViewHolder> provinceAdapter;
  private BaseQuickAdapter<String, BaseViewHolder> numAdapter;
  private SelectCarLicenseDialog.CarLicenseListener carLicenseListener;
  /**
   * Characters typed after the province; it starts empty, while carProvince stays null until a
   * province is clicked.
   */
  private String carNum = "";
  private String carProvince;

  //当前点击省份的adapter索引
  private int provinceFocus = 0;
  //当前点击数字的adapter索引
  private int numFocus = 0;

  //是否显示上次车牌号
  private boolean showLaseCarNo = false;

  public SelectCarLicenseDialog(@NonNull Context context) {
    super(context, R.style.dialog_base_style);
    this.context = context;
  }

  public SelectCarLicenseDialog setShowLaseCarNo(boolean showLaseCarNo) {
    this.showLaseCarNo = showLaseCarNo;
    return this;
  }

  public SelectCarLicenseDialog builder() {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = LayoutInflater.from(context).inflate(R.layout.pda_dialog_select_car_license, null);
    viewHolder = new SelectCarLicenseDialog.ViewHolder(view);
    // Visibility of the last-plate button is decided once, here. The commit handler still reads
    // showLaseCarNo at click time, so a later change to it affects only saving.
    initLastCarNo();
    initProvinceAdp();
    initNumAdp();
    initClickListener();
    setContentView(view);
    //放布局
    Window window = getWindow();
    if (window != null) {//将window置底且充满屏幕
      window.setLayout(DeviceUtils.getScreenWidth(context), WindowManager.LayoutParams.WRAP_CONTENT);
      window.setGravity(Gravity.BOTTOM);
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.x = 0;//移动X轴坐标
      lp.y = 0;//移动Y轴坐标
      window.setAttributes(lp);
    }
    return this;
  }

  /**
   * 初始化最后一次使用的车辆
   */
  private void initLastCarNo() {
    if (!showLaseCarNo) {
      return;
    }
    User user= LoginUserManager.getInstance().getUser();
    if (user==null){
      return;
    }
    String scanRole=user.getScanRole();
    //中心扫描和空运组件不显示上次车牌
    if (TextUtils.equals(scanRole,ScanRoleEnum.CENTER_SCANNER.getScanRole())){
      return;
    }
    if (TextUtils.equals(scanRole, ScanRoleEnum.AIR_SCANNER.getScanRole())){
      return;
    }
    // The plate is read under the user's code, the same store the commit handler writes to, so
    // each user gets only their own last plate.
    String uid = user.getCode();
    String lastCarNo = SPUtils.getInstance(getContext(), uid).getString(LAST_CAR_NO);
    if (TextUtils.isEmpty(lastCarNo)) {
      return;
    }
    viewHolder.btnLastCarNo.setVisibility(View.VISIBLE);
    viewHolder.btnLastCarNo.setText(lastCarNo);
  }

  private void initProvinceAdp() {
    viewHolder.rvProvince.setLayoutManager(new GridLayoutManager(context, 7));
    viewHolder.rvProvince.addItemDecoration(new RecyclerSpace(2));
    provinceAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pda_car_province_license
        , Arrays.asList(context.getResources().getStringArray(R.array.pda_car_province_license))) {
      @Override
      protected void convert(BaseViewHolder helper, String item) {
        int postion = helper.getLayoutPosition();
        Button btnProvince = (Button) helper.getView(R.id.btnCarProvince);
        btnProvince.setText(item);
        if (provinceFocus == postion) {//使焦点停留在item点击的位置
          btnProvince.requestFocus();
        } else {
          btnProvince.clearFocus();
        }
        // The province equal to carProvince gets white text and the second background; every other
        // province uses the default look.
        btnProvince.setTextColor(context.getResources().getColor(TextUtils.equals
            (carProvince, item) ? R.color.color_ffffff : R.color.pda_car_license_text_color));
        btnProvince.setBackgroundResource(TextUtils.equals(carProvince, item)
            ? R.drawable.pda_car_license_bg_selector2 : R.drawable.pda_car_license_bg_selector);
        // A click swaps the province grid for the character grid and shows commit, then refreshes
        // both adapters so focus and highlight follow the choice. deleteCarNo returns to provinces
        // only once carNum is empty, so showing the province alone here matches carProvince +
        // carNum.
        btnProvince.setOnClickListener(view -> {
          provinceFocus = postion;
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
    List<String> stringNum = Arrays.asList(context.getResources().getStringArray(R.array.pda_car_num_license));
    viewHolder.rvNum.setLayoutManager(new GridLayoutManager(context, 8));
    numAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pda_car_num_license, stringNum) {
      @Override
      protected void convert(BaseViewHolder helper, String item) {
        int postion = helper.getLayoutPosition();
        Button btnNum = (Button) helper.getView(R.id.btnNum);
        ImageButton btnDelete = (ImageButton) helper.getView(R.id.btnDelete);
        if (numFocus == postion) {//使焦点停留在item点击的位置
          btnNum.requestFocus();
        } else {
          btnNum.clearFocus();
        }
        // The last entry of the character array becomes a delete button instead of a key. For
        // example, with 10 entries, positions 0 to 8 show characters and position 9 shows only the
        // delete button.
        btnNum.setVisibility(postion < stringNum.size() - 1 ? View.VISIBLE : View.GONE);
        btnDelete.setVisibility(postion == stringNum.size() - 1 ? View.VISIBLE : View.GONE);
        btnNum.setText(item);
        btnNum.setOnClickListener(view -> {
          String tempLicense = viewHolder.rtCarLicense.getText().toString();
          // The length is checked before appending, so a display of 8 characters still takes one
          // more and reaches 9; the pattern on commit decides validity.
          if (tempLicense.length() <= 8) {
            carNum = carNum + item;
            viewHolder.rtCarLicense.setText(carProvince + carNum);
          }
        });
        btnDelete.setOnClickListener(view -> {
          deleteCarNo();
        });
      }
    };
    viewHolder.rvNum.setAdapter(numAdapter);
  }

  private void initClickListener() {
    viewHolder.btnClose.setOnClickListener(v -> SelectCarLicenseDialog.this.dismiss());
    viewHolder.btnCommit.setOnClickListener(v -> {
      // Validation and saving run only when a listener is set; without one, the button just closes
      // the dialog.
      if (carLicenseListener != null) {
        String carNo = viewHolder.rtCarLicense.getText().toString();
        // On a mismatch, Helper.showSoundToast reports the error and the handler returns before
        // dismiss, so the dialog stays open for correction.
        if (!RegexUtils.isMatch("(^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}" +
            "([A-HJ-NP-Z0-9]{2}[0-9]{3}[A-HJ-NP-Z0-9])$|^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-HJ" +
            "-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]{1}$)", carNo)) {
          Helper.showSoundToast("车牌号输入错误", false);
          return;
        }
        User user = LoginUserManager.getInstance().getUser();
        if (user != null &&showLaseCarNo) {
          String scanRole = user.getScanRole();
          // The plate is saved only for scan role "0" or "1" and only with the last-plate option
          // on, under the same key and store that initLastCarNo reads.
          if (TextUtils.equals(scanRole,"0")||TextUtils.equals(scanRole,"1")){
            String uid = user.getCode();
            SPUtils.getInstance(getContext(), uid).put(LAST_CAR_NO, carNo);
          }
        }
        carLicenseListener.commit(carNo);
      }
      SelectCarLicenseDialog.this.dismiss();
    });
    viewHolder.btnLastCarNo.setOnClickListener(view -> {
      if (carLicenseListener != null) {
        // The saved plate is committed as it is, without the pattern check that typed entries get.
        String lastCarNo = viewHolder.btnLastCarNo.getText().toString();
        carLicenseListener.commit(lastCarNo);
      }
      SelectCarLicenseDialog.this.dismiss();
    });
  }

  public interface CarLicenseListener {
    void commit(String carNo);
  }

  public SelectCarLicenseDialog setCarLicenseListener(SelectCarLicenseDialog.CarLicenseListener carLicenseListener) {
    this.carLicenseListener = carLicenseListener;
    return this;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Raw key codes are first remapped through the app's native helper. The remapped code, not the
    // original, is also what super.onKeyDown receives.
    keyCode = SxzPdaApp.getStoJni().getEventFuction(keyCode);
    try {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        switch (keyCode) {
          case KeyEvent.KEYCODE_DEL://删除
            deleteCarNo();
            break;
          case 110://关闭
            SelectCarLicenseDialog.this.dismiss();
            break;
        }
      }
    } catch (Exception e) {
      // Any exception is printed and swallowed, so the key still reaches super.onKeyDown.
      e.printStackTrace();
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Removes one character at a time. Once carNum is empty, the next delete clears the display and
   * shows provinces again. carProvince is kept, so the refreshed grid still highlights it. For
   * example, "沪" with carNum "A1" becomes "沪A", then "沪", then the province grid.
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
}
