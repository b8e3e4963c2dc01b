/*
 * Shows the batch task list passed in under "warehouse" across four swipeable pages, one per
 * upload or handover state, with a custom TabView for each tab. Each page fragment gets the same
 * list. Pages can report a count back through updateCount, which writes it onto the tab at that
 * position. The right button opens the search screen.
 */
package pda.cn.sto.sxz.ui.activity.warehouse.transferhistory;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.MyPagerAdapter;
import pda.cn.sto.sxz.bean.BatchTask;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.activity.warehouse.SearchActivity;
import pda.cn.sto.sxz.ui.pdaview.TabView;

/**
 * 包扫描记录
 */
@Route(path = "/cnBatch/scanRecord")
public class ScanRecordActivity extends BasePdaActivity {


    /**
     * Tapping it routes to SearchActivity with search type 0.
     */
    @BindView(R.id.mrlrightbutton)
    RelativeLayout mrlrightbutton;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Read from the intent and handed unchanged to every page; it is null when the extra is
     * missing.
     */
    private ArrayList<BatchTask> batchTaskList;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_scan_record));
        batchTaskList = getIntent().getParcelableArrayListExtra("warehouse");
        initTab();
    }

    @Override
    public void setListener() {
        super.setListener();

        mrlrightbutton.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/cnBatch/search")
                    .withInt(SearchActivity.SEARCH_TYPE, 0)
                    .navigation();
        });
    }

    private void initTab() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Page order here must match the tab title order below, because tab position and page
        // position are linked.
        fragmentList.add(ScanRecordWaitFragment.newInstance(batchTaskList));
        fragmentList.add(ScanRecordFragment.newInstance(1, 0, batchTaskList));
        fragmentList.add(ScanRecordFragment.newInstance(2, 3, batchTaskList));
        fragmentList.add(ScanRecordFragment.newInstance(3, 1, batchTaskList));
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(myPagerAdapter);
        // With auto-refresh off, later adapter changes do not rebuild the tabs, so the custom tabs
        // added below stay in place.
        tabLayout.setupWithViewPager(viewPager, false);
        String[] titles = {"未上传", "未交接", "交接失败", "交接成功"};
        tabLayout.removeAllTabs();
        // Runs titles.length times, four, adding one custom tab per page in page order.
        for (int i = 0; i < titles.length; i++) {
            TabView tabView = new TabView(getContext());
            switch (i) {
                case 0:
                    tabView.setTitle("未上传");
                    // The first tab added becomes selected before the selection listener is
                    // attached, so its checked state is set by hand here.
                    tabView.setChecked(true);
                    break;
                case 1:
                    tabView.setTitle("未交接");
                    break;
                case 2:
                    tabView.setTitle("交接失败");
                    break;
                case 3:
                    tabView.setTitle("交接成功");
                    break;
            }
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
        }
        // Keeps each TabView's checked look in step with tab selection; reselection changes
        // nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabView tabView = (TabView) tab.getCustomView();
                if (tabView != null) {
                    tabView.setChecked(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabView tabView = (TabView) tab.getCustomView();
                if (tabView != null) {
                    tabView.setChecked(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    /**
     * Callers pass a tab position from 0 to 3. An out-of-range position gives a null tab, and the
     * resulting exception is caught and printed, leaving the tabs unchanged.
     */
    public void updateCount(int position, int count) {
        try {
            TabView customView =
                (TabView) tabLayout.getTabAt(position).getCustomView();
            customView.updateCount(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_record;
    }
}
