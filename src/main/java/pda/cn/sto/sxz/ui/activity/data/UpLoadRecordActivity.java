/*
 * Shows a paged list of upload records, one tab per scan operation code, filtered by a time range
 * and an optional bill-number search. init sizes the search bar, builds the tabs and starts a
 * background error-data update; when that ends, today's range is applied. Each time change (preset
 * radio, confirmed custom range, or reset) is stored in startTime/endTime and pushed to the
 * fragment on the current page through currentFragmentUpdate. Page changes cancel any search and
 * push the same range again. Searches, typed or scanned, go only to the current page's fragment.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.http.upload.ErrorDataEngine;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.refresh.util.DensityUtil;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.view.RoundText;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.SaveStatusPagerAdapter;
import pda.cn.sto.sxz.bean.MainPagerBean;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.fragment.EbayUploadFragment;
import pda.cn.sto.sxz.ui.fragment.UploadRecordFragment;
import pda.cn.sto.sxz.ui.fragment.UploadRecordSDKFragment;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.pdaview.StoViewPager;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.MainPagerUtil;
import pda.cn.sto.sxz.utils.SelectUploadToScan;

/**
 * 描述：上传记录
 */
@Route(path = "/data/scan/record")
public class UpLoadRecordActivity extends BaseScanActivity {

    /**
     * Date picker for the custom range; it is built lazily on first use and then reused for both
     * the start and end fields.
     */
    private TimePickerView pvTime;
    /**
     * Current range passed to the fragments; filled by changeTime from a preset, from customTime,
     * or left at 0 until the first change.
     */
    private long startTime;
    private long endTime;
    /**
     * Custom start and end in epoch milliseconds; 0 means that end has not been picked yet, and
     * the picker checks use this to skip the comparison.
     */
    private long[] customTime = {0, 0};
    /**
     * Text of the custom start and end captured on confirm; both non-empty is what lets
     * revertTimeLayout show the custom label again.
     */
    private String customizeStartTimeStr;
    private String customizeEndTimeStr;

    MagicIndicator magicIndicator;
    private SaveStatusPagerAdapter saveStatusPagerAdapter;
    StoViewPager viewPager;
    RadioGroup rgSelectTime;
    RoundText rtStartCustomizeTime;
    RoundText rtEndCustomizeTime;
    LinearLayout llUploadSelectTime;
    /**
     * Static, so it is shared by every instance; it is reassigned in initFrg and read by the
     * navigator adapter for tab count and titles.
     */
    private static List<MainPagerBean> OPCODES;
    TextView tvSelectTime;
    LinearLayout llUpLoadSearch;
    StoScanEditText etSearch;
    /**
     * Radio id that revertTimeLayout re-checks when the panel is dismissed; set to -1 once a
     * custom range is confirmed.
     */
    private int revertCheckId = R.id.rbToday;
    Toolbar toolbar;

    /**
     * Order matters: the views are laid out and the pages exist before the error-data update
     * finishes and applies today's range to the current fragment.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.pda_upload_record));
        initViewControl();
        initFrg();
        upDateErrorData();
    }

    /**
     * Sends startTime, endTime and the label text to the fragment on the visible page. The null
     * checks matter because initFrg can finish the activity before the adapter exists, while
     * upDateErrorData still runs and ends here.
     */
    private void currentFragmentUpdate() {
        if (saveStatusPagerAdapter == null)
            return;
        if (viewPager == null)
            return;
        Fragment fragment = saveStatusPagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment == null)
            return;
        if (fragment instanceof UploadRecordFragment)
            ((UploadRecordFragment) fragment).setTime(startTime, endTime, tvSelectTime.getText().toString());
        else if (fragment instanceof EbayUploadFragment)
            ((EbayUploadFragment) fragment).setTime(startTime, endTime, tvSelectTime.getText().toString());
        else if (fragment instanceof UploadRecordSDKFragment)
            ((UploadRecordSDKFragment) fragment).setTime(startTime, endTime, tvSelectTime.getText().toString());
    }

    /**
     * Pads the search bar by the status bar height and makes it that height plus 45dp, so its
     * content sits below the status bar.
     */
    private void initViewControl() {
        int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        llUpLoadSearch.setPadding(0, statusbarHeight, 0, 0);
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
        ViewGroup.LayoutParams layoutParams = llUpLoadSearch.getLayoutParams();
        int height = statusbarHeight + h;
        layoutParams.height = height;
    }

    /**
     * Runs ErrorDataEngine.updateErrorData on the io scheduler with a loading dialog shown. The
     * result is ignored: success and error both dismiss the dialog and apply today's range.
     * bindToLifecycle ties the subscription to the activity lifecycle.
     */
    private void upDateErrorData() {
        CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            ErrorDataEngine errorDataEngine = new ErrorDataEngine(getApplicationContext());
            emitter.onNext(errorDataEngine.updateErrorData());
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<Boolean>bindToLifecycle()).subscribe(aBoolean -> {
            dialog.dismiss();
            changeTime(Helper.getToday(getApplicationContext()));
        }, throwable -> {
            throwable.printStackTrace();
            dialog.dismiss();
            changeTime(Helper.getToday(getApplicationContext()));
        });
    }

    /**
     * Picks the tab list from the "role" extra when present, otherwise from the logged-in user's
     * scan role; with neither, the activity finishes and no pages are built. Each entry becomes a
     * fragment: the one with the fixed order-name title gets EbayUploadFragment, opcodes in
     * goSdkOpCodes get the SDK fragment, all others the plain record fragment.
     */
    private void initFrg() {

        List<Fragment> fragments = new ArrayList<>();
        String role = getIntent().getStringExtra("role");
        if(!TextUtils.isEmpty(role)){
            OPCODES = MainPagerUtil.getUploadAndDragList(role, true);
        }else{
            User user = LoginUserManager.getInstance().getUser();
            if (null == user){
                finish();
                return;
            }
            OPCODES = MainPagerUtil.getUploadAndDragList(user.getScanRole(), true);
        }
        for (MainPagerBean pagerBean : OPCODES) {
            String scanName = pagerBean.getScanName();
            String opCode = pagerBean.getOpCode();
            if (TextUtils.equals(scanName, "eBay订单"))
                fragments.add(new EbayUploadFragment());
            else {
                if (goSdkOpCodes.contains(opCode))
                    fragments.add(UploadRecordSDKFragment.newInstance(opCode));
                else
                    fragments.add(UploadRecordFragment.newInstance(opCode));
            }
        }
        saveStatusPagerAdapter = new SaveStatusPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(saveStatusPagerAdapter);
        // A limit equal to the page count keeps every fragment alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return OPCODES.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(OPCODES.get(index).getScanName());
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FE7621"));
                simplePagerTitleView.setTextSize(16);
                // Tapping a title moves the pager; ViewPagerHelper.bind below keeps the indicator
                // in step with swipes.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtil.dp2px(4));
                indicator.setLineWidth(DensityUtil.dp2px(13));
                indicator.setYOffset(DensityUtil.dp2px(3));
                indicator.setRoundRadius(4);
                indicator.setColors(Color.parseColor("#FE7621"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_upload_record;
    }

    @Override
    public String getRouterUrl() {
        return "/data/scan/record";
    }

    @Override
    public String getOpCode() {
        return null;
    }

    /**
     * Checking rbToday here fires the listener at once, so the today label and range are applied
     * before any user action.
     */
    @Override
    public void setListener() {
        rgSelectTime.setOnCheckedChangeListener((group, checkedId) -> {
            // When the group is cleared (as the picker callback does), checkedId is -1,
            // findViewById returns null and the event is ignored.
            CompoundButton radioButton = (CompoundButton) findViewById(checkedId);
            if (radioButton != null && radioButton.isChecked()) {
                revertCheckId = checkedId;
                switch (checkedId) {
                    case R.id.rbToday:
                        tvSelectTime.setText("今天");
                        changeTime(Helper.getToday(getApplicationContext()));
                        break;
                    case R.id.rbYesterday:
                        tvSelectTime.setText("昨天");
                        changeTime(Helper.getYesterday());
                        break;
                    case R.id.rbBeforeYesterday:
                        tvSelectTime.setText("前天");
                        changeTime(Helper.getBeforeYesterday());
                        break;
                }
                // A preset always wins over a custom range: the custom picks and their text are
                // wiped after the preset is applied.
                resetCustomTime();
            }
        });
        rgSelectTime.check(R.id.rbToday);
        // Input is trimmed before the search; empty input does nothing.
        etSearch.setEditScanListener(wayBillNo -> {
            if (!TextUtils.isEmpty(wayBillNo))
                search(wayBillNo.trim());
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Leaving a page drops the search text and bar, then the new page receives the
                // current range.
                cancelSearch();
                currentFragmentUpdate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Single click handler for every view wired in the view binding.
     */
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.llSelectTime:
                selectTime();
                break;
            case R.id.rlSearch:
                showSearchDialog();
                break;
            case R.id.btnReset:
                resetTime();
                break;
            case R.id.btnConfirm:
                confirmTime();
                break;
            case R.id.spaceSelectTime:
                revertTimeLayout();
                break;
            case R.id.btnCancel:
                cancelSearch();
                currentFragmentUpdate();
                break;
            case R.id.rtStartCustomizeTime:
            case R.id.rtEndCustomizeTime:
                setPickerView((RoundText) view);
                break;
        }
    }

    /**
     * Toggles the time panel; closing it goes through revertTimeLayout so the radio state is
     * restored.
     */
    private void selectTime() {
        if (llUploadSelectTime.getVisibility() == View.GONE)
            llUploadSelectTime.setVisibility(View.VISIBLE);
        else
            revertTimeLayout();
    }

    private void showSearchDialog() {
        revertTimeLayout();
        llUpLoadSearch.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Goes back to today: the check fires the listener, which also applies today's range, and the
     * custom range is cleared.
     */
    private void resetTime() {
        revertCheckId = R.id.rbToday;
        rgSelectTime.check(R.id.rbToday);
        resetCustomTime();
    }

    private void resetCustomTime(){
        customizeStartTimeStr = "";
        customizeEndTimeStr = "";
        rtStartCustomizeTime.setText("");
        rtEndCustomizeTime.setText("");
        customTime = new long[]{0,0};
    }

    /**
     * Re-checks revertCheckId, which restores the preset the picker cleared; with -1 after a
     * confirmed custom range nothing is checked and the custom label is shown again.
     */
    private void revertTimeLayout() {
        llUploadSelectTime.setVisibility(View.GONE);
        rgSelectTime.check(revertCheckId);
        if (!TextUtils.isEmpty(customizeStartTimeStr) && !TextUtils.isEmpty(customizeEndTimeStr))
            tvSelectTime.setText("自定义时间");
    }

    /**
     * Marks custom mode with -1 before changeTime so the label switches; an end never picked is
     * passed on as 0.
     */
    private void confirmTime() {
        revertCheckId = -1;
        customizeStartTimeStr = rtStartCustomizeTime.getText().toString();
        customizeEndTimeStr = rtEndCustomizeTime.getText().toString();
        changeTime(customTime);
    }

    /**
     * Copies the pair into the shared range, refreshes the visible fragment and closes the time
     * panel.
     */
    private void changeTime(long[] time) {
        startTime = time[0];
        endTime = time[1];
        if (revertCheckId == -1)
            tvSelectTime.setText("自定义时间");
        currentFragmentUpdate();
        llUploadSelectTime.setVisibility(View.GONE);
    }

    /**
     * The picker allows dates from six days before the first call up to that moment, with seconds
     * hidden. Each pick clears the preset radios and is checked against the other end when that
     * end is set. Example: with end set to the 5th, picking the 6th as start is rejected because
     * end minus start is negative, and nothing is stored.
     */
    private void setPickerView(RoundText rtTime) {
        if (pvTime == null) {
            Calendar endCalendar = Calendar.getInstance();
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(endCalendar.getTime());
            startCalendar.add(Calendar.DATE, -6);
            pvTime = new TimePickerBuilder(getContext(), (date, v) -> {//选中事件回调
                rgSelectTime.clearCheck();
                switch (v.getId()) {
                    case R.id.rtStartCustomizeTime:
                        if (customTime[1] != 0 && customTime[1] - date.getTime() < 0) {
                            MyToastUtils.showErrorToast("开始日期必须小于结束日期");
                            return;
                        }
                        // A start is also rejected when TimeUtil.getOffectDay between the end and
                        // the picked date is more than 2.
                        if (customTime[1] != 0 && TimeUtil.getOffectDay(customTime[1], date.getTime()) > 2) {
                            MyToastUtils.showErrorToast("时间跨度不能超过3天");
                            return;
                        }

                        customTime[0] = date.getTime();
                        rtStartCustomizeTime.setText(TimeUtil.getStringByFormat(date.getTime(), "yyyy-MM-dd HH:mm"));
                        break;
                    case R.id.rtEndCustomizeTime:
                        if (customTime[0] != 0 && date.getTime() - customTime[0] < 0) {
                            MyToastUtils.showErrorToast("开始日期必须小于结束日期");
                            return;
                        }
                        // Same span rule for the end, measured from the stored start.
                        if (customTime[0] != 0 && TimeUtil.getOffectDay(date.getTime(), customTime[0]) > 2) {
                            MyToastUtils.showErrorToast("时间跨度不能超过3天");
                            return;
                        }

                        customTime[1] = date.getTime();
                        rtEndCustomizeTime.setText(TimeUtil.getStringByFormat(date.getTime(), "yyyy-MM-dd HH:mm"));
                        break;
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setDividerColor(Color.DKGRAY)
                    .setContentTextSize(21)
                    .setRangDate(startCalendar, endCalendar)
                    .setOutSideColor(0xFFFFFF)
                    .setDecorView(null)
                    .build();
        }
        // The picker opens at the stored value for the tapped field, or at the current time when
        // that field is still 0.
        Calendar realTime = Calendar.getInstance();
        if (rtTime.getId() == R.id.rtStartCustomizeTime)
            realTime.setTimeInMillis(customTime[0]);
        else
            realTime.setTimeInMillis(customTime[1]);
        if (realTime.getTimeInMillis() == 0)
            realTime.setTimeInMillis(System.currentTimeMillis());
        pvTime.setDate(realTime);
        pvTime.show(rtTime);
    }

    /**
     * Sends the bill number to the fragment on the current page; other pages are not searched.
     */
    private void search(String billNo) {
        if (viewPager == null)
            return;
        Fragment fragment = saveStatusPagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment == null)
            return;
        if (fragment instanceof UploadRecordFragment)
            ((UploadRecordFragment) fragment).search(billNo);
        else if (fragment instanceof EbayUploadFragment)
            ((EbayUploadFragment) fragment).search(billNo);
        else if (fragment instanceof UploadRecordSDKFragment)
            ((UploadRecordSDKFragment) fragment).search(billNo);
    }

    /**
     * Clears and hides the search bar, shows the toolbar again and hides the keyboard.
     */
    private void cancelSearch() {
        etSearch.setText("");
        llUpLoadSearch.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        QMUIKeyboardHelper.hideKeyboard(etSearch);
    }

    /**
     * A scanned code plays a sound, stops scanning and is searched on the current page like typed
     * input; empty results are dropped.
     */
    @Override
    public void parseScanResult(String result) {
        if (TextUtils.isEmpty(result))
            return;
        SoundManager.getInstance(getApplicationContext()).playSound("2");
        scanOff();
        search(result);
    }

    /**
     * Back first closes an open time panel, restoring the radio state, instead of leaving the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (llUploadSelectTime.getVisibility() == View.VISIBLE) {
            revertTimeLayout();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared SelectUploadToScan list when this screen is destroyed.
        SelectUploadToScan.setToScanList(null);
    }
}
