// Stands in for MagicIndicator's IPagerTitleView (not on Maven Central): a tab title that shows its selected state.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** Bounds of the drawn content (text) inside the view, in the view's own coordinates: left, top, right, bottom. */
    int[] getContentBounds();
}
