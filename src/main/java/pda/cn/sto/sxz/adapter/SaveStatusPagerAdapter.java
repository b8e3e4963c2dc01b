package pda.cn.sto.sxz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the given fragments whose state is saved when they leave the pager; getItem gives the
 * live fragment of the list.
 */
public class SaveStatusPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public SaveStatusPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
