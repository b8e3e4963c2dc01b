/*
 * Full-screen dialog that pages through images with a ViewPager. Each page is a zoomable PhotoView
 * loaded from prefix plus path, with a "position/total" counter. ShowImageBuilder collects the
 * inputs, dropping empty paths, empty prefixes and negative start indexes. onCreate inflates the
 * layout, stretches the window to full screen, and init attaches the adapter and jumps to the
 * start page if it is in range. Tapping a page dismisses the dialog.
 */
package cn.jaldavo.android.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jaldavo.android.base.R;
import cn.jaldavo.android.image.ImageLoadUtil;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class CommonShowImageDialog extends Dialog {
    private List<String> paths;
    private String prefix;
    private int current;
    private ViewPager vp;
    private PhotoPagerAdapter mAdapter;

    /**
     * Private, so the only public route supplies the fixed scale-animation theme below.
     */
    private CommonShowImageDialog(Context context, int theme) {
        super(context, theme);
    }

    public CommonShowImageDialog(Context context, List<String> paths, String prefix, int current) {
        this(context, R.style.MMTheme_AnimScaleDialog);
        this.paths = paths;
        this.prefix = prefix;
        this.current = current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_show_image);
        // Runs after setContentView so the window fills the screen instead of wrapping its
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        vp = (ViewPager) findViewById(R.id.vp);
        init();
    }

    private void init() {
        mAdapter = new PhotoPagerAdapter();
        vp.setAdapter(new PhotoPagerAdapter());
        // An index past the last path is ignored and the pager stays on page 0. For example, with
        // 3 paths, current 3 fails 3 <= 2.
        if (current <= paths.size() - 1) {
            vp.setCurrentItem(current);
        }
    }

    public static class ShowImageBuilder {
        private Context context;
        private List<String> mPaths;
        private String mPrefix;
        private int mCurrent;

        public ShowImageBuilder(Context context) {
            this.context = context;
            this.mCurrent = 0;
            // An empty default prefix leaves each path unchanged when the two are concatenated.
            this.mPrefix = "";
            mPaths = new ArrayList<>();
        }

        public ShowImageBuilder setPath(String path) {
            // Null or empty paths are skipped.
            if (!TextUtils.isEmpty(path)) {
                mPaths.add(path);
            }
            return this;
        }

        public ShowImageBuilder setPaths(List<String> mPaths) {
            // Appends to the paths already added rather than replacing them, keeping call order.
            if (mPaths != null && !mPaths.isEmpty()) {
                this.mPaths.addAll(mPaths);
            }
            return this;
        }

        public ShowImageBuilder setPrefix(String prefix) {
            // An empty prefix is ignored, so any earlier prefix stays.
            if (!TextUtils.isEmpty(prefix)) {
                this.mPrefix = prefix;
            }
            return this;
        }

        public ShowImageBuilder setCurrent(int current) {
            // Negative indexes are ignored, keeping the previous value (0 by default).
            if (current >= 0) {
                this.mCurrent = current;
            }
            return this;
        }

        public CommonShowImageDialog build() {
            // The dialog stores this builder's list object itself.
            return new CommonShowImageDialog(context, mPaths, mPrefix, mCurrent);
        }
    }

    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page inflates a new view; pages are not recycled.
            View view = View.inflate(getContext(), R.layout.item_common_show_image, null);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.pv);
            // The image address is the plain concatenation: prefix "a/" and path "b.jpg" load
            // "a/b.jpg".
            ImageLoadUtil.loadImage(getContext(), prefix + paths.get(position), photoView);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the page view closes the whole dialog.
                    dismiss();
                }
            });
            TextView tv_current = (TextView) view.findViewById(R.id.tv_current);
            // The counter is 1-based: position 0 of 5 paths shows "1/5".
            tv_current.setText((position + 1) + "/" + paths.size());
            // The same view is added and returned because isViewFromObject compares the page
            // object to the view by identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned by instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
