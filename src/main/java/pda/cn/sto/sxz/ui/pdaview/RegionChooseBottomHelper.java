/*
 * Shows a bottom-sheet dialog with three linked wheel pickers for choosing a region at three
 * levels, where each wheel lists the regions whose parent code is the region picked in the wheel
 * before it. The constructor builds the dialog, makes selection in wheel one reload wheel two and
 * selection in wheel two reload wheel three, and then fills the wheels either from regions passed
 * in or from the top-level list. Database reads run on an IO thread and their results are applied
 * to the wheels on the main thread, bound to the activity's lifecycle. Confirm reads the current
 * item of each wheel and hands up to three possibly null OptionData values to the listener.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.db.engine.RegionDbEngine;
import cn.jaldavo.db.table.basedata.Region;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;
import com.jaldavo.common.base.LifecycleActivity;
import com.jaldavo.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;

public class RegionChooseBottomHelper {
    private static final String TAG = RegionChooseBottomHelper.class.getSimpleName();
    /**
     * Used both for resources and for lifecycle binding in the async loads, so it must stay a live
     * activity while the dialog is open.
     */
    private LifecycleActivity mContext;

    public RegionChooseBottomHelper(LifecycleActivity mContext, Region region1, Region region2, Region region3, OnChooseRegionListener onChooseRegionListener) {
        this.mContext = mContext;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_region_choose, null, false);
        LockedBottomSheetDialog mBottomSheetDialog = new LockedBottomSheetDialog(mContext, view);
        mBottomSheetDialog.setBottomSheetCallback((View) view.getParent());
        mBottomSheetDialog.show();
        TextView mTvRegionChooseCancel = view.findViewById(R.id.tvRegionChooseCancel);
        TextView mTvRegionChooseConfirm = view.findViewById(R.id.tvRegionChooseConfirm);
        WheelView mWvRegionChoose1 = view.findViewById(R.id.wvRegionChoose1);
        WheelView mWvRegionChoose2 = view.findViewById(R.id.wvRegionChoose2);
        WheelView mWvRegionChoose3 = view.findViewById(R.id.wvRegionChoose3);
        initWheelView(mWvRegionChoose1);
        initWheelView(mWvRegionChoose2);
        initWheelView(mWvRegionChoose3);
        // Reloads wheel two with the children of the picked region; getRegionData then fires wheel
        // two's own selection, which in turn reloads wheel three, so one pick here refreshes both
        // lower wheels.
        mWvRegionChoose1.setOnItemSelectedListener(index -> {
            Object pickerViewData = mWvRegionChoose1.getAdapter().getItem(index);
            // The type check skips any item that is not an OptionData, so the next wheel is left
            // as it is instead of being queried with a bad code.
            if (pickerViewData instanceof OptionData) {
                getRegionData(((OptionData) pickerViewData).getRegion().getCode(), mWvRegionChoose2);
            }
        });
        mWvRegionChoose2.setOnItemSelectedListener(index -> {
            Object pickerViewData = mWvRegionChoose2.getAdapter().getItem(index);
            if (pickerViewData instanceof OptionData) {
                getRegionData(((OptionData) pickerViewData).getRegion().getCode(), mWvRegionChoose3);
            }
        });
        mTvRegionChooseCancel.setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
        });
        mTvRegionChooseConfirm.setOnClickListener(v -> {
            Object pickerViewData1;
            // A wheel's adapter is only set when its async load completes, so an early confirm can
            // find no adapter; the exception is logged and that level becomes null instead of
            // aborting the click.
            try {
                pickerViewData1 = mWvRegionChoose1.getAdapter().getItem(mWvRegionChoose1.getCurrentItem());
            } catch (Exception e) {
                LogUtils.print(e.getMessage());
                pickerViewData1 = null;
            }
            Object pickerViewData2;
            try {
                pickerViewData2 = mWvRegionChoose2.getAdapter().getItem(mWvRegionChoose2.getCurrentItem());
            } catch (Exception e) {
                LogUtils.print(e.getMessage());
                pickerViewData2 = null;
            }
            Object pickerViewData3;
            try {
                pickerViewData3 = mWvRegionChoose3.getAdapter().getItem(mWvRegionChoose3.getCurrentItem());
            } catch (Exception e) {
                LogUtils.print(e.getMessage());
                pickerViewData3 = null;
            }
            // Anything other than an OptionData becomes null, so the listener must expect any of
            // the three arguments to be null.
            OptionData optionData1 = pickerViewData1 instanceof OptionData ?
                    (OptionData) pickerViewData1 : null;
            OptionData optionData2 = pickerViewData2 instanceof OptionData ?
                    (OptionData) pickerViewData2 : null;
            OptionData optionData3 = pickerViewData3 instanceof OptionData ?
                    (OptionData) pickerViewData3 : null;
            if (onChooseRegionListener != null) {
                onChooseRegionListener.onChooseRegion(optionData1, optionData2, optionData3);
            }
            mBottomSheetDialog.dismiss();
        });
        mBottomSheetDialog.show();
        // With all three regions given, each wheel shows the siblings of its region and scrolls to
        // it. With region1 null, wheel one loads the children of "86". With only region2 null,
        // wheel two loads region1's children and wheel three follows through the cascade.
        // Otherwise, wheel three loads region2's children.
        if (region1 != null && region2 != null && region3 != null) {
            initRegionData(region1, mWvRegionChoose1);
            initRegionData(region2, mWvRegionChoose2);
            initRegionData(region3, mWvRegionChoose3);
        } else if (region1 == null) {
            // load the top-level regions under the country root code
            getRegionData("86", mWvRegionChoose1);
        } else if (region2 == null) {
            initRegionData(region1, mWvRegionChoose1);
            getRegionData(region1.getCode(), mWvRegionChoose2);
        } else {
            initRegionData(region1, mWvRegionChoose1);
            initRegionData(region2, mWvRegionChoose2);
            getRegionData(region2.getCode(), mWvRegionChoose3);
        }
    }

    /**
     * Applies the shared colors and a text size of 20. Cyclic mode is off, so scrolling stops at
     * the first and last entries rather than wrapping.
     */
    private void initWheelView(WheelView wheelView) {
        int line = mContext.getResources().getColor(R.color.pda_line_color);
        int mainColor = mContext.getResources().getColor(R.color.pda_main_color);
        int secondaryTextColor = mContext.getResources().getColor(R.color.pda_text_secondary_color);
        wheelView.setDividerColor(line);
        wheelView.setTextColorCenter(mainColor);
        wheelView.setTextColorOut(secondaryTextColor);
        wheelView.setTextSize(20);
        wheelView.setCyclic(false);
    }

    /**
     * Replaces the wheel's list with the children of parentCode and resets it to the first entry;
     * a null or empty result leaves the wheel with an empty list.
     */
    private void getRegionData(String parentCode, WheelView wheelView) {
        Observable.just(parentCode)
                .subscribeOn(Schedulers.io())
                .map(s -> DbEngineUtils.getCommonDbEngine(RegionDbEngine.class).getRegionsByParentCode(s))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindToLifecycle())
                .subscribe(regions -> {
                    List<OptionData> optionDataList = new ArrayList<>();
                    if (regions != null && !regions.isEmpty()) {
                        for (Region region : regions) {
                            optionDataList.add(new OptionData(region));
                        }
                    }
                    wheelView.setAdapter(new ArrayWheelAdapter<>(optionDataList));
                    wheelView.requestLayout();
                    wheelView.setCurrentItem(0);
                    // Firing selection by hand is what drives the cascade to the next wheel,
                    // because setCurrentItem alone does not report a selection.
                    wheelView.onItemSelected();
                });
    }

    /**
     * Loads the siblings of the given region (rows sharing its parent code) and selects the one
     * with the same code. For sibling codes A, B, C and a region coded C, the wheel opens on index
     * 2; with no match it stays at 0.
     */
    private void initRegionData(Region region, WheelView wheelView) {
        Observable.just(region.getParentCode())
                .subscribeOn(Schedulers.io())
                .map(s -> DbEngineUtils.getCommonDbEngine(RegionDbEngine.class).getRegionsByParentCode(s))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindToLifecycle())
                .subscribe(regions -> {
                    List<OptionData> optionDataList = new ArrayList<>();
                    int chooseIndex = 0;
                    if (regions != null && !regions.isEmpty()) {
                        for (Region tempRegion : regions) {
                            LogUtils.print(TAG + tempRegion.getCode() + " : " + tempRegion.getName());
                            optionDataList.add(new OptionData(tempRegion));
                        }
                        for (int i = 0; i < optionDataList.size(); i++) {
                            if (TextUtils.equals(optionDataList.get(i).getRegion().getCode(), region.getCode())) {
                                chooseIndex = i;
                                break;
                            }
                        }
                    }
                    wheelView.setAdapter(new ArrayWheelAdapter<>(optionDataList));
                    wheelView.requestLayout();
                    // Unlike getRegionData, no selection is fired here, so preset lower wheels are
                    // not overwritten by a cascade reload.
                    wheelView.setCurrentItem(chooseIndex);
                });
    }

    /**
     * Receives one value per wheel, top level first; a value is null when that wheel had no
     * adapter or no OptionData item.
     */
    public interface OnChooseRegionListener {
        void onChooseRegion(OptionData optionData1, OptionData optionData2, OptionData optionData3);
    }

    /**
     * Wraps a Region for the picker; the wheel shows the region's name, so the wrapped region must
     * be non-null when the list is drawn.
     */
    public static class OptionData implements IPickerViewData {
        private Region mRegion;

        public OptionData(Region region) {
            mRegion = region;
        }

        public Region getRegion() {
            return mRegion;
        }

        public void setRegion(Region region) {
            mRegion = region;
        }

        @Override
        public String getPickerViewText() {
            return mRegion.getName();
        }
    }
}
