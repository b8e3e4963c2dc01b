/*
 * Base fragment that inflates getLayoutId() and binds ButterKnife views in onCreateView, runs init
 * and setListener in onActivityCreated, and adds lazy loading driven by the user-visible hint. Two
 * flags decide when data loads: isActivityCreated says setup has finished, and isVisible holds the
 * latest hint. Whichever of onActivityCreated and setUserVisibleHint comes last while both are
 * true triggers visibleInitData, plus firstInitData once per instance. onDestroyView cancels
 * requests keyed by getRequestId(), the fragment itself by default, unbinds views and leaves
 * EventBus, which onCreateView joined.
 */
package cn.jaldavo.android.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.http.HttpManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类
 * Fragment has then 6 states:
 * Initialized       ： 在调用onCreate之前。
 * Created/Attached  ：调用onCreate 到 onDestroy之前。
 * Viewcreated       ：调用onCreateView 到 onDestroyView之前。
 * Activitycreated   ：在Activity.onCreate()函数返回之前。
 * Started           ：调用onStart() 到 onStop()之前。
 * Resumed           ：调用onResume()之后 ，在onPause()之前。
 */
public abstract class StoFragment extends LifecycleFragment implements IBaseUi {

    private Unbinder unbinder;
    private View contentView;
    /**
     * Fragment当前状态是否可见
     **/
    private boolean isVisible = false;
    /**
     * 标志位，标志Activity 执行到onActivityCreated方法
     */
    private boolean isActivityCreated = false;
    /**
     * 控制第一次可见时的数据初始化只执行一次
     */
    private boolean isFirstInitData = true;


    /**
     * Activity onCreate后执行
     *
     * @param savedInstanceState 一个Bundle对象，如果Activity被重新初始化，这是Activity被最新销毁时通过onSaveInstanceState(Bundle)保存的Bundle，否则为null
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //标志位，标志已经初始化完成
        isActivityCreated = true;
        init(savedInstanceState);
        // Covers a hint set true before the activity was created; that earlier setUserVisibleHint
        // call only stored the flag, so loading happens here.
        if (isVisible) {
            visibleInitData();//即可见时所需要的初始化数据操作
            if (isFirstInitData) {//第一次可见要执行的数据初始化
                firstInitData();
                isFirstInitData = false;
            }

        }
        setListener();
    }

    /**
     * 相当于常规的onResume、onPause
     *
     * @param isVisible
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        this.isVisible = isVisible;
        // Example: hint false, then onActivityCreated, then hint true runs visibleInitData and
        // firstInitData; hint false then true again runs only visibleInitData. Nothing is run when
        // the hint turns false.
        if (isActivityCreated) {
            if (isVisible) {
                visibleInitData();//即可见时所需要的初始化数据操作
                if (isFirstInitData) {//第一次可见要执行的数据初始化
                    firstInitData();
                    isFirstInitData = false;
                }

            }
        }
    }

    /**
     * 是否还未执行第一次数据初始化
     */
    public boolean isFirstInitData() {
        return isFirstInitData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        contentView = view;
        unbinder = ButterKnife.bind(this, contentView);
        // Registration happens with the view, so it pairs with the unregister in onDestroyView,
        // not onDestroy; isUseEventBus must answer the same both times.
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView(contentView);
        return view;
    }

    public void initView(View v) {
    }

    /**
     * 可见时所需要的初始化数据操作
     */
    public void visibleInitData() {

    }

    /**
     * 第一次可见要执行的数据初始化
     */
    public void firstInitData() {

    }

    @Override
    public void onDestroyView() {
        //取消请求
        if (getRequestId() != null) {
            HttpManager.getInstance().cancel(getRequestId());
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (contentView != null) {
            contentView = null;
        }
        super.onDestroyView();
    }

    /**
     * Returns the host activity, which is null while the fragment is detached.
     */
    @Override
    public Activity getContext() {
        return getActivity();
    }

    /**
     * Fragment里默认拍照包装
     *
     * @param onPhotoFileListener
     */
    public void showDefaultPhotoDialog(StoPhotoActivity.OnPhotoFileListener onPhotoFileListener) {
        // Does nothing if the host is not a StoPhotoActivity, including when getContext() returns
        // null; the result arrives through the listener on the host activity.
        Activity stoActivity = getContext();
        if (stoActivity instanceof StoPhotoActivity) {
            StoPhotoActivity photoActivity = (StoPhotoActivity) stoActivity;
            photoActivity.showDefaultPhotoDialog(onPhotoFileListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventBackground(MessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMain(MessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void eventStickyBackground(MessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventStickyMain(MessageEvent event) {
    }

    @Override
    public Object getRequestId() {
        return this;
    }

    @Override
    public boolean isUseEventBus() {
        return false;
    }

    @Override
    public void setListener() {

    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public String getRouterUrl() {
        return null;
    }
}
