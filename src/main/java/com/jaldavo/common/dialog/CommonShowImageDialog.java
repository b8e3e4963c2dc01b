/*
 * Full-screen dialog that pages through images with a ViewPager. ShowImageBuilder gathers paths, a
 * prefix and a start index, ignoring empty or negative input, and build() passes them to the
 * constructor. onCreate then inflates the layout, stretches the window to fill the screen and sets
 * up the pager. Each page loads prefix plus path into a PhotoView, shows a position label and
 * closes the dialog when tapped.
 */
package com.jaldavo.common.dialog;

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

import com.github.chrisbanes.photoview.PhotoView;
import com.jaldavo.common.image.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * =========================================
 * 显示多张图片试用的ViewPager的工具类
 * <p>
 * ==========================================
 */
public class CommonShowImageDialog extends Dialog {


    private ViewPager vp;
    private List<String> paths;
    private String prefix;
    private int current;
    private PhotoPagerAdapter mAdapter;

    private CommonShowImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommonShowImageDialog(Context context, List<String> paths, String prefix, int current) {
        // Always uses the scale-animation style; the two-argument constructor is private, so
        // callers outside this class cannot choose the theme.
        this(context, R.style.MMTheme_AnimScaleDialog);
        this.paths = paths;
        this.prefix = prefix;
        this.current = current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_show_image);
        // Called after setContentView so the window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        vp = (ViewPager) findViewById(R.id.vp);
        init();
    }

    private void init() {
        mAdapter = new PhotoPagerAdapter();
        vp.setAdapter(new PhotoPagerAdapter());
        // A start index past the last page is ignored and the pager stays on page 0. Example: with
        // 3 paths and current 5, the test is 5 <= 2, which is false.
        if (current <= paths.size() - 1) {
            vp.setCurrentItem(current);
        }
    }

    /**
     * 展示多张图片的建处理类
     */
    public static class ShowImageBuilder{

        private Context context;
        private int mCurrent;
        private String mPrefix;
        private List<String> mPaths;

        public ShowImageBuilder(Context context){
            this.context = context;
            mCurrent = 0;
            // The prefix is empty by default, so prefix + path is just the path.
            mPrefix = "";
            mPaths = new ArrayList<String>();
        }

        public ShowImageBuilder setPath(String path){
            if(!TextUtils.isEmpty(path)){
                mPaths.add(path);
            }
            return this;
        }

        public ShowImageBuilder setPaths(List<String> paths){
           // Appends, so setPath and setPaths calls accumulate in call order.
           if(paths != null && !paths.isEmpty()){
               mPaths.addAll(paths);
           }
            return this;
        }

        public ShowImageBuilder setPrefix(String prefix){
            if(!TextUtils.isEmpty(prefix)){
                mPrefix = prefix;
            }
            return this;
        }

        public ShowImageBuilder setCurrent(int current){
            // Negative values keep the previous index; values that are too large are only caught
            // in init().
            if(current >= 0){
                mCurrent = current;
            }
            return this;
        }

        public CommonShowImageDialog build(){
            return new CommonShowImageDialog(context,mPaths,mPrefix,mCurrent);
        }
    }

    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // Inflated with no parent and added to the container below, so destroyItem removes the
            // same view object that was returned.
            View view = View.inflate(getContext(), R.layout.item_common_show_image, null);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.pv);
            // The address is the prefix joined directly to the path, with no separator added.
            ImageLoadUtil.loadImage(getContext(), prefix + paths.get(position), photoView);
            // Tapping anywhere on the page closes the dialog. The label shows a 1-based index, so
            // position 0 of 3 paths reads 1/3.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            ((TextView) view.findViewById(R.id.tv_current)).setText(position + 1 + "/" + paths.size());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity because instantiateItem returns the view itself as the
            // key.
            return view == object;
        }
    }

}
