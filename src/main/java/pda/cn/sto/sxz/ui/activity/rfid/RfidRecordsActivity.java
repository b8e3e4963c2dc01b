/*
 * Shows RFID upload records in one tab per operation code and keeps a shared query state (status,
 * keyword, start and end time) that is pushed to the fragment on the current tab. init picks the
 * tab titles and operation codes as parallel lists, then initFragment creates one
 * RfidRecordsFragment per code. The status popup, the preset day radio buttons, the custom time
 * pickers, the search box and hardware scans each change one part of that state and then call
 * updateUi. updateUi hands the whole state plus the time label to the visible fragment. Switching
 * tabs clears any active keyword search.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.view.RoundText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.FragmentAdapter;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.pdaview.StoViewPager;
import pda.cn.sto.sxz.utils.Helper;

@Route(path = "/rfid/records")
public class RfidRecordsActivity extends BaseScanActivity {
    /**
     * Status filter values indexed in step with the popup labels built in showChooseStatusPopView,
     * so position 0 ("全部") sends "1,2,3", which joins the other three codes.
     */
    public static final String[] STATUS = {"1,2,3", "1", "2", "3"};

    TextView tvStatus;
    LinearLayout llStatus;
    TextView tvSelectTime;
    LinearLayout llSelectTime;
    RelativeLayout rlSearch;
    LinearLayout llUploadRecord;
    Toolbar toolbar;
    StoScanEditText etSearch;
    TextView btnCancel;
    LinearLayout llUpLoadSearch;
    TabLayout tab;
    StoViewPager viewPager;
    RadioButton rbToday;
    RadioButton rbYesterday;
    RadioButton rbBeforeYesterday;
    RadioGroup rgSelectTime;
    RoundText rtStartCustomizeTime;
    RoundText rtEndCustomizeTime;
    Button btnReset;
    Button btnConfirm;
    View spaceSelectTime;
    LinearLayout llUploadSelectTime;
    
    private QMUIPopup qmuiPopup;
    /**
     * Start and end of the time range sent to the fragment; they are set only through changeTime.
     */
    private long startTime;
    private long endTime;
    private String customizeStartTimeStr, customizeEndTimeStr;
    /**
     * Custom range picked in the time pickers as epoch milliseconds, start at index 0 and end at
     * index 1; a value of 0 means that end has not been picked yet and disables the cross-checks
     * in the picker callback.
     */
    private long[] customTime = {0, 0};
    private TimePickerView pvTime;
    private FragmentAdapter fragmentAdapter;
    /**
     * Id of the preset radio button last checked, or -1 once a custom range is confirmed;
     * changeTime reads it to decide whether to show the custom-time label.
     */
    private int revertCheckId = R.id.rbToday;
    private String keyword = "";
    /**
     * Matches STATUS[0], so queries cover every status until the popup changes it.
     */
    private String status = "1,2,3";
    /**
     * Parallel to TILES: tab i shows TILES.get(i) and its fragment is created for OP_CODES.get(i),
     * so both lists must keep the same length and order.
     */
    public List<String> OP_CODES = new ArrayList<>();
    public List<String> TILES = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_rfid_records;
    }
    
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // When Helper.isBitTrue(30) holds there are four tabs, with IN_BIND second; otherwise
        // there are three. Both branches assign fixed-size Arrays.asList views, so adding or
        // removing entries later would throw.
        if (Helper.isBitTrue(30)) {
            TILES = Arrays.asList(new String[]{getString(R.string.pda_outbind), getString(R.string.pda_inbind),
                    getString(R.string.pda_transfer), getString(R.string.pda_broken)});
            OP_CODES = Arrays.asList(new String[]{"BIND", "IN_BIND", "DELIVER", "BREAKAGE"});
        } else {
            TILES = Arrays.asList(new String[]{getString(R.string.pda_outbind), getString(R.string.pda_transfer),
                    getString(R.string.pda_broken)});
            OP_CODES = Arrays.asList(new String[]{"BIND", "DELIVER", "BREAKAGE"});
        }
        // Runs after the lists are chosen, because the fragments and titles are built from them.
        initFragment();
    }

    @Override
    public String getOpCode() {
        return null;
    }

    /**
     * 初始化tabLayout
     */
    private void initFragment() {
        List<Fragment> list = new ArrayList<>();
        for (String code : OP_CODES) {
            RfidRecordsFragment fragment = RfidRecordsFragment.newInstance(code);
            list.add(fragment);
        }
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list, TILES);
        viewPager.setAdapter(fragmentAdapter);
        // The limit equals the tab count, so no page is destroyed for being off-screen while the
        // user swipes between tabs.
        viewPager.setOffscreenPageLimit(list.size());
        tab.setupWithViewPager(viewPager);
    }


    @Override
    public void setListener() {
        super.setListener();
        // The group also reports a cleared selection (clearCheck in confirmTime reports -1, for
        // which findViewById returns null), so the guard returns before touching any state and the
        // confirmed custom range is kept.
        rgSelectTime.setOnCheckedChangeListener((group, checkedId) -> {
            CompoundButton compoundButton = findViewById(checkedId);
            if (compoundButton == null || !compoundButton.isChecked()) {
                return;
            }
            // Set before changeTime so its -1 test sees a preset id and leaves the preset label in
            // place.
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
                default:
                    break;
            }
            // Choosing a preset discards any custom picks, so the pickers start empty the next
            // time they are opened.
            resetCustomTime();
        });
        // Checked after the listener is attached, so this fires it and runs the first query for
        // today's range.
        rbToday.setChecked(true);
        etSearch.setEditScanListener(txt -> {
            if (!TextUtils.isEmpty(txt)) {
                // Typed text is trimmed before searching; scanned text in parseScanResult is
                // passed on untrimmed.
                search(txt.trim());
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only hides the search bar and clears the keyword; no refresh is sent to the
                // newly selected fragment here.
                cancelSearch();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void keycode_scan() {
        super.keycode_scan();
    }

    /**
     * One click handler for every view bound with a listener in the view binding; each branch is
     * chosen by view id.
     */
    public void onCLick(View view) {
        switch (view.getId()) {
            case R.id.ll_status:
                showChooseStatusPopView();
                break;
            case R.id.llSelectTime:
                selectTime();
                break;
            case R.id.rlSearch:
                showSearchDialog();
                break;
            case R.id.btnCancel:
                cancelSearch();
                // cancelSearch has already cleared the keyword, so this reloads the current tab
                // without it.
                updateUi();
                break;
            case R.id.rtStartCustomizeTime:
            case R.id.rtEndCustomizeTime:
                setPickerView((RoundText) view);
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
            default:
                break;
        }
    }

    /**
     * 点击时间筛选
     */
    private void selectTime() {
        // Acts as a toggle: a click while the panel is open just closes it without applying
        // anything.
        if (llUploadSelectTime.getVisibility() == View.GONE) {
            llUploadSelectTime.setVisibility(View.VISIBLE);
        } else {
            revertTimeLayout();
        }
    }

    /**
     * 重置日期操作
     */
    private void resetTime() {
        // If another preset or a custom range is active, this fires the radio listener, which
        // applies today's range and queries; if today is already checked no event fires and no
        // query is sent.
        rbToday.setChecked(true);
        resetCustomTime();
        llUploadSelectTime.setVisibility(View.GONE);
    }

    /**
     * 自定义时间置空
     */
    private void resetCustomTime() {
        customizeStartTimeStr = "";
        customizeEndTimeStr = "";
        rtStartCustomizeTime.setText(customizeStartTimeStr);
        rtEndCustomizeTime.setText(customizeEndTimeStr);
        // Both ends go back to 0, the unset marker the picker checks rely on.
        customTime = new long[]{0, 0};
    }

    /**
     * 确认自定义时间
     */
    private void confirmTime() {
        customizeStartTimeStr = rtStartCustomizeTime.getText().toString();
        customizeEndTimeStr = rtEndCustomizeTime.getText().toString();
        // With either end missing the panel just closes and the previous range stays in force.
        if (TextUtils.isEmpty(customizeStartTimeStr) || TextUtils.isEmpty(customizeEndTimeStr)) {
            llUploadSelectTime.setVisibility(View.GONE);
            return;
        }
        // Marks the range as custom before changeTime so that it shows the custom label; the radio
        // listener's guard ignores the clearCheck that follows.
        revertCheckId = -1;
        rgSelectTime.clearCheck();
        changeTime(customTime);
    }

    /**
     * 更换UI时间
     *
     * @param time 开始时间与结束时间
     */
    private void changeTime(long[] time) {
        // time needs at least two elements, start at index 0 and end at index 1, as in customTime
        // and the arrays from the Helper day methods.
        startTime = time[0];
        endTime = time[1];
        if (revertCheckId == -1) {
            tvSelectTime.setText("自定义时间");
        }
        updateUi();
        llUploadSelectTime.setVisibility(View.GONE);
    }

    /**
     * 设置日期控件
     *
     * @param rtTime 被选中的时间展示tv
     */
    private void setPickerView(RoundText rtTime) {
        // The picker is built once and reused, so its allowed range, from 29 days before the first
        // opening up to that moment, stays fixed for the life of the activity.
        if (pvTime == null) {
            Calendar endDate = Calendar.getInstance(); // 当前时间
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(endDate.getTime());
            startDate.add(Calendar.DATE, -29); // 最近一个月
            // The callback tells the two fields apart by the view passed to show; on a rejected
            // date it returns early, leaving the stored value and the field text unchanged.
            pvTime = new TimePickerBuilder(getContext(), (date, v) -> {
                switch (v.getId()) {
                    case R.id.rtStartCustomizeTime:
                        // Example: with the end stored, picking a start one minute after it gives
                        // a negative difference and is rejected; while the end is still 0 both
                        // checks are skipped.
                        if (customTime[1] != 0 && customTime[1] - date.getTime() < 0) {
                            MyToastUtils.showErrorToast("开始日期必须小于结束日期");
                            return;
                        }
                        
                        // The span is measured by TimeUtil.getOffectDay, and any result above 2 is
                        // rejected.
                        if (customTime[1] != 0 && TimeUtil.getOffectDay(customTime[1], date.getTime()) > 2) {
                            MyToastUtils.showErrorToast("时间跨度不能超过3天");
                            return;
                        }
                        
                        customTime[0] = date.getTime();
                        rtStartCustomizeTime.setText(TimeUtil.getStringByFormat(date.getTime(), "yyyy-MM-dd HH:mm"));
                        break;
                    case R.id.rtEndCustomizeTime:
                        // Mirrors the start checks with the operands swapped, so the same ordering
                        // and span rules hold whichever end is picked first.
                        if (customTime[0] != 0 && date.getTime() - customTime[0] < 0) {
                            MyToastUtils.showErrorToast("开始日期必须小于结束日期");
                            return;
                        }
                        if (customTime[0] != 0 && TimeUtil.getOffectDay(date.getTime(), customTime[0]) > 2) {
                            MyToastUtils.showErrorToast("时间跨度不能超过3天");
                            return;
                        }
                        
                        customTime[1] = date.getTime();
                        rtEndCustomizeTime.setText(TimeUtil.getStringByFormat(date.getTime(), "yyyy-MM-dd HH:mm"));
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(false)
                    .setDividerColor(Color.DKGRAY)
                    .setContentTextSize(21)
                    .setRangDate(startDate, endDate)
                    .setOutSideColor(0x00FFFFFF)
                    .setDecorView(null).build();
        }
        // Opens the picker on the stored value for the clicked field, falling back to the current
        // time while that value is still 0.
        Calendar instance = Calendar.getInstance();
        if (rtTime.getId() == R.id.rtStartCustomizeTime) {
            instance.setTimeInMillis(customTime[0]);
        } else {
            instance.setTimeInMillis(customTime[1]);
        }
        if (instance.getTimeInMillis() == 0) {
            instance.setTimeInMillis(System.currentTimeMillis());
        }
        pvTime.setDate(instance);
        // Passing the clicked view is what lets the callback's switch know which end is being set.
        pvTime.show(rtTime);
    }

    /**
     * 收起时间筛选框
     */
    private void revertTimeLayout() {
        llUploadSelectTime.setVisibility(View.GONE);
    }

    /**
     * 选择状态框
     */
    private void showChooseStatusPopView() {
        // The popup and its list are built lazily on first use and then reused.
        if (qmuiPopup == null) {
            qmuiPopup = new QMUIPopup(getContext());
            View inflate = View.inflate(getContext(), R.layout.pda_common_dialog, null);
            RecyclerView rvDialog = inflate.findViewById(R.id.rvDialog);
            rvDialog.setLayoutManager(new LinearLayoutManager(getContext()));
            rvDialog.addItemDecoration(new RecyclerSpace(1));

            final List des = Arrays.asList("全部", "未上传", "上传成功", "上传失败");
            BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.pda_item_common_dialog, des) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    Button button = helper.getView(R.id.btnSelect);
                    button.setText(item);
                    button.setOnClickListener(view -> {
                        tvStatus.setText(item);
                        // The label's position in des picks the code, e.g. "上传成功" at index 2 sends
                        // STATUS[2], which is "2"; des and STATUS must stay in the same order.
                        status = STATUS[des.indexOf(item)];
                        updateUi();
                        qmuiPopup.dismiss();
                    });
                }
            };
            rvDialog.setAdapter(adapter);
            qmuiPopup.setContentView(inflate);
        }
        qmuiPopup.show(llStatus);
    }
    
    /**
     * 上传记录相关接口 刷新界面
     */
    public void updateUi() {
        // Only the fragment on the visible page is updated here.
        RfidRecordsFragment fragment = (RfidRecordsFragment) fragmentAdapter.getItem(viewPager.getCurrentItem());
        if (fragment == null) {
            return;
        }
        // The time label is sent along with the range, so it must already be set before updateUi
        // runs, as the radio listener and changeTime both do.
        fragment.updateUi(status, keyword, startTime, endTime, tvSelectTime.getText().toString());
    }

    /**
     * 查单号
     */
    private void showSearchDialog() {
        // Closes the time panel first so the two overlays are not open at the same time.
        revertTimeLayout();
        llUpLoadSearch.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.GONE);
    }

    private void cancelSearch() {
        // Does nothing when the search bar is hidden, so switching tabs without a search leaves
        // the keyword alone.
        if (llUpLoadSearch.getVisibility() == View.VISIBLE) {
            etSearch.setText("");
            llUpLoadSearch.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            QMUIKeyboardHelper.hideKeyboard(etSearch);
            keyword = "";
        }
    }

    /**
     * 扫描结果
     */
    @Override
    public void parseScanResult(String scanResult) {
        if (TextUtils.isEmpty(scanResult)) return;
        // Plays a sound and stops scanning before the search; the scanned text then becomes the
        // keyword.
        SoundManager.getInstance(getApplicationContext()).playSound("2");
        scanOff();
        search(scanResult);
    }

    /**
     * 查询
     */
    private void search(String text) {
        this.keyword = text;
        updateUi();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open time panel; only a later press leaves the screen.
        if (llUploadSelectTime.getVisibility() == View.VISIBLE) {
            revertTimeLayout();
        } else {
            super.onBackPressed();
        }
    }
}
