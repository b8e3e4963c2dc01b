// Stands in for MagicIndicator's CommonNavigatorAdapter (not on Maven Central): supplies the tab titles and the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    private Runnable mObserver;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public void registerObserver(Runnable observer) {
        mObserver = observer;
    }

    public final void notifyDataSetChanged() {
        if (mObserver != null) {
            mObserver.run();
        }
    }
}
