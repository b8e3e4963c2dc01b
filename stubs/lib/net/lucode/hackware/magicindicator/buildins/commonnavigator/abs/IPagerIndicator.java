// Stands in for MagicIndicator's IPagerIndicator (not on Maven Central): the line under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** Per tab: left, right, content left, content right, in the navigator's coordinates. */
    void onPositionDataProvide(List<int[]> dataList);
}
