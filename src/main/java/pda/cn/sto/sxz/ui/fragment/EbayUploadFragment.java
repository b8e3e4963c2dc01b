/*
 * Shows one UploadRecordFragment page per operation code from MainPagerUtil.getEbayUploadTitle in
 * a ViewPager, with a tab strip whose titles come from each code's scan-data engine description.
 * setTime stores a time range and passes it to the page now shown. Selecting another page passes
 * the stored range again, so each page gets it when shown. search only reaches the page shown at
 * the time of the call.
 */
package pda.cn.sto.sxz.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.jaldavo.sxz.core.http.upload.UploadFactory;

import com.jaldavo.common.base.StoFragment;
import com.jaldavo.common.refresh.util.DensityUtil;

import java.util.ArrayList;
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
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.adapter.SaveStatusPagerAdapter;
import pda.cn.sto.sxz.utils.MainPagerUtil;

public class EbayUploadFragment extends StoFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Static, and replaced in init; the navigator's count reads it, so tabs and pages stay the
     * same length.
     */
    private static String[] OPCODES = {};
    private SaveStatusPagerAdapter saveStatusPagerAdapter;

    @Override
    public void init(Bundle savedInstanceState) {
        // Pages are built in the same order as OPCODES, so a tab position equals its page index.
        List<Fragment> fragments = new ArrayList<>();
        FragmentManager childFragmentManager = getChildFragmentManager();
        OPCODES = MainPagerUtil.getEbayUploadTitle();
        for (String opcode : OPCODES) {
            fragments.add(UploadRecordFragment.newInstance(opcode));
        }
        // The child fragment manager is used because the pages live inside this fragment.
        saveStatusPagerAdapter = new SaveStatusPagerAdapter(childFragmentManager, fragments);
        viewPager.setAdapter(saveStatusPagerAdapter);

        CommonNavigator navigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles across the strip's width instead of letting it scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return OPCODES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Each title looks up the engine for its code and uses that engine's operation
                // description.
                simplePagerTitleView.setText(UploadFactory.getScanDataEngine(SxzPdaApp.getAppInstance(), OPCODES[position]).getOpDescription());
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FE7621"));
                simplePagerTitleView.setTextSize(16);
                // A tap on a title switches the page; ViewPagerHelper.bind below keeps the
                // indicator in step with swipes.
                simplePagerTitleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(position);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 13dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtil.dp2px(4));
                indicator.setLineWidth(DensityUtil.dp2px(13));
                indicator.setYOffset(DensityUtil.dp2px(3));
                indicator.setRoundRadius(4);
                indicator.setColors(Color.parseColor("#FE7621"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pushes the stored time range to the newly selected page.
                update();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Last range given to setTime; 0 and null until the first call.
     */
    private long startTime;
    private long endTime;
    private String timeStr;

    /**
     * Stores the range first, so pages selected later get it through update.
     */
    public void setTime(long startTime, long endTime, String timeStr) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeStr = timeStr;
        update();
    }

    private void update() {
        // Before the views are bound there is no pager, so the range is only stored.
        if (viewPager == null) {
            return;
        }
        // Takes the fragment at the current page index from the pager adapter.
        Fragment fragment = saveStatusPagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment == null) {
            return;
        }
        if (fragment instanceof UploadRecordFragment) {
            ((UploadRecordFragment) fragment).setTime(startTime, endTime, timeStr);
        }
    }

    /**
     * The query is not stored, so switching pages later does not pass it on.
     */
    public void search(String query) {
        if (viewPager == null) {
            return;
        }
        Fragment fragment = saveStatusPagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment == null) {
            return;
        }
        if (fragment instanceof UploadRecordFragment) {
                ((UploadRecordFragment) fragment).search(query);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pda_upload_ebay;
    }

    @Override
    public void setListener() {

    }
}
