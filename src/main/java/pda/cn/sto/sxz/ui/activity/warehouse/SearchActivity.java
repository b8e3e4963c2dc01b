/*
 * Hosts a single search fragment inside the flSearch container and forwards hardware scan results
 * to it. On a fresh start it reads SEARCH_TYPE from the launching intent, builds the fragment and
 * adds it. After recreation it reuses the fragment the FragmentManager restored, so the same field
 * serves both paths for later scans.
 */
package pda.cn.sto.sxz.ui.activity.warehouse;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.base.StoFragment;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.activity.warehouse.transferhistory.SearchRecordFragment;

@Route(path = "/cnBatch/search")
public class SearchActivity extends BaseScanActivity {

    /**
     * Intent extra key read in init; ScanRecordActivity sends 0 under it.
     */
    public static final String SEARCH_TYPE = "SEARCH_TYPE";
    private StoFragment stoFragment = null;


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ARouter.getInstance().inject(this);
        setTitle(getString(R.string.pda_search));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A restored activity already has its fragment back in flSearch, so adding another here
        // would stack a second copy on top of it.
        if (savedInstanceState != null && fragmentManager.findFragmentById(R.id.flSearch) instanceof StoFragment) {
            stoFragment = (StoFragment) fragmentManager.findFragmentById(R.id.flSearch);
            return;
        }
        int searchType = getIntent().getIntExtra(SEARCH_TYPE, 0);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both branches build a SearchRecordFragment, so any value, including the default 0 when
        // the extra is absent, gives the same screen.
        if (searchType == 0) {
            stoFragment = new SearchRecordFragment();
        } else {
            stoFragment = new SearchRecordFragment();
        }
        transaction.add(R.id.flSearch, stoFragment);
        // Commits even if the activity state has already been saved, instead of throwing.
        transaction.commitAllowingStateLoss();

    }


    @Override
    public void parseScanResult(String result) {
        // A scan reaches the fragment only when it is a SearchRecordFragment; otherwise the result
        // is dropped.
        if (stoFragment instanceof SearchRecordFragment) {
            ((SearchRecordFragment) stoFragment).getData(result);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }


    @Override
    public String getRouterUrl() {
        return "/cnBatch/search";
    }

    @Override
    public String getOpCode() {
        return null;
    }

}
