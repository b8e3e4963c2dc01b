/*
 * Shows a draft box of scanned records that are still waiting for upload or whose upload failed,
 * with a leading "all" tab followed by one tab per operation code, and lets the user upload
 * everything in one go. init builds the fragments and tab navigator, refreshes error data, then
 * builds the filter popup. The static QUERY_TYPE filter (0 all, 1 failed only) is read by the tab
 * badges, the upload-button count and the fragments through changeUpdateUi. Counts for op codes in
 * goSdkOpCodes come from ScanDataSdk, and all others come from per-op IScanDataEngine instances.
 * updateDataAndUI is the shared refresh path, called after page changes, resume, event-bus
 * messages, the upload-success broadcast and uploads.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.callback.UploadDataCallBack;
import cn.jaldavo.sxz.core.gosdk.model.UploadResult;
import cn.jaldavo.sxz.core.http.upload.CommonUploadScanData;
import cn.jaldavo.sxz.core.http.upload.CustomsReceiveUpload;
import cn.jaldavo.sxz.core.http.upload.ErrorDataEngine;
import cn.jaldavo.sxz.core.http.upload.ScanDataEnum;
import cn.jaldavo.sxz.core.http.upload.UploadFactory;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.refresh.util.DensityUtil;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.adapter.SaveStatusPagerAdapter;
import pda.cn.sto.sxz.bean.MainPagerBean;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.fragment.BaseDraftFrg;
import pda.cn.sto.sxz.ui.fragment.DraftAllFragment;
import pda.cn.sto.sxz.ui.fragment.DraftFragment;
import pda.cn.sto.sxz.ui.fragment.NewDraftFragment;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.MainPagerUtil;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

/**
 * 草稿箱
 */
@Route(path = "/data/drafts")
public class DraftsActivity extends BasePdaActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ibUpLoad)
    ImageCenterButton ibUpLoad;
    @BindView(R.id.tvAllTitle)
    TextView tvAllTitle;

    /**
     * Set in init, which finishes the activity when it is null, so later code reads getCode()
     * without a null check.
     */
    private User loginUser;
    /**
     * 0 全部 1 上传失败的
     */
    public static int QUERY_TYPE = 0;
    /**
     * 草稿箱下fragment 集合
     */
    List<Fragment> mFragments = new ArrayList<>();
    private QMUIPopup qmuiPopup;
    /**
     * 走 goSdk 的 opCode
     */
    private List<String> goSdkOpCodes = Helper.getGoSdkOpCode();
    /**
     * Tabs after the first, in display order; the navigator shows size()+1 titles.
     */
    private List<MainPagerBean> OPCODES;
    /**
     * Stays null until initFrg runs, and onResume and the broadcast receiver test it to skip
     * refreshes before the tabs exist.
     */
    private CommonNavigatorAdapter commonNavigatorAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_drafts;
    }

    @Override
    public String getRouterUrl() {
        return "/data/drafts";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_drafts));
        setTvLeftText(getString(R.string.network_check));
        showAllBtn();

        loginUser = LoginUserManager.getInstance().getUser();
        // With no user nothing can be counted, so the activity closes before any pager setup; the
        // early return also skips initPopView, leaving qmuiPopup unset.
        if (loginUser == null) {
            finish();
            return;
        }
        // Must run before upDateErrorData, whose subscriber reads mFragments and the pager's
        // current item.
        initFrg();
        //查询fail 数据
        upDateErrorData();
        initPopView();
    }

    @Override
    public void setListener() {
    }

    /**
     * Runs ErrorDataEngine.updateErrorData on an io thread, then on the main thread reloads the
     * visible fragment for the current filter and rebuilds the tab counts; the emitted value
     * itself is ignored. bindToLifecycle drops the result if the activity is gone first.
     */
    private void upDateErrorData() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                ErrorDataEngine errorDataEngine=new ErrorDataEngine(getApplicationContext());
                e.onNext(errorDataEngine.updateErrorData());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) {

                        // The pager adapter was built from mFragments, so the current item is also
                        // its index here; the cast relies on each entry being a BaseDraftFrg.
                        BaseDraftFrg baseDraftFragment= (BaseDraftFrg) mFragments.get(viewPager.getCurrentItem());

                        baseDraftFragment.changeUpdateUi(QUERY_TYPE);
                        updateDataAndUI(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * goSdk 的 opCode 单独使用fg
     */
    private void initFrg() {

        // Supplies the tab list for the user's scan role; its order fixes both fragment order and
        // title order.
        OPCODES = MainPagerUtil.getUploadAndDragList(loginUser.getScanRole(), false);
        //fragment 填充
        for (MainPagerBean itemBean : OPCODES) {
            String opCode=itemBean.getOpCode();
            // Op codes routed through goSdk get NewDraftFragment, while the rest get DraftFragment
            // backed by the older scan engines.
            if(this.goSdkOpCodes.contains(opCode)){
                //goSdk 扫描数据
                mFragments.add(NewDraftFragment.newInstance(opCode));
            }else {
                mFragments.add(DraftFragment.newInstance(opCode));
            }
        }
        //全部fg
       mFragments.add(0, DraftAllFragment.newInstance());

        FragmentManager mFragmentManager = getSupportFragmentManager();
        SaveStatusPagerAdapter mAdapter = new SaveStatusPagerAdapter(mFragmentManager, mFragments);
        viewPager.setAdapter(mAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigatorAdapter=new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One extra title for the all tab at index 0.
                return OPCODES.size() + 1;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                long count = 0;
                String content = "";
                // In all mode the badge is pending plus failed records, and in failed mode it is
                // failed records only; for example 5 pending and 2 failed show 7 and 2
                // respectively.
                if (QUERY_TYPE == 0) {
                    //全部
                    if (index == 0) {
                        // The all tab sums ScanDataSdk counts for the whole user with no op-code
                        // filter.
                        count = ScanDataSdk.getNoLoadCount(getApplicationContext(), loginUser.getCode())
                                +ScanDataSdk.getLoadErrorCount(getApplicationContext(), loginUser.getCode());
                        content = "全部";
                    } else {
                        // Subtracting one undoes the all-tab offset; index 3 reads OPCODES.get(2).
                        final MainPagerBean itemBean = OPCODES.get(index-1);
                        String opCode=itemBean.getOpCode();
                        if(goSdkOpCodes.contains(opCode)){
                            //goSdk 扫描数据
                            count = ScanDataSdk.getNoLoadCountByOpCode(getApplicationContext(), loginUser.getCode(),opCode)
                                    +ScanDataSdk.getLoadErrorCountByOpCode(getApplicationContext(), loginUser.getCode(), opCode);
                            content = itemBean.getScanName();
                        }else {
                            IScanDataEngine scanDataEngine = UploadFactory.getScanDataEngine(getApplicationContext(), opCode);
                            // When no engine exists for the op code the title stays empty and the
                            // count stays 0, so the tab shows no badge.
                            if(scanDataEngine != null){
                                count = scanDataEngine.getNoUploadCount(loginUser.getCode()) + scanDataEngine.getLoadErrorCount(loginUser.getCode());
                                content = scanDataEngine.getOpDescription();
                            }
                        }

                    }
                } else {
                    //上传失败的
                    if (index == 0) {
                        count = ScanDataSdk.getLoadErrorCount(getApplicationContext(), loginUser.getCode());
                        content = "全部";
                    } else {
                        final MainPagerBean itemBean = OPCODES.get(index-1);
                        String opCode=itemBean.getOpCode();
                        if(goSdkOpCodes.contains(opCode)){
                            //goSdk 扫描数据
                            count = ScanDataSdk.getLoadErrorCountByOpCode(getApplicationContext(), loginUser.getCode(), opCode);
                            content = itemBean.getScanName();
                        }else {
                            IScanDataEngine scanDataEngine = UploadFactory.getScanDataEngine(getApplicationContext(), opCode);
                            if(scanDataEngine != null){
                                count = scanDataEngine.getLoadErrorCount(loginUser.getCode());
                                content = scanDataEngine.getOpDescription();
                            }
                        }

                    }
                }
                // Copies count into a final local because count is reassigned in the branches
                // above.
                final long finalCount = count;
                simplePagerTitleView.setText(content);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_fe7621));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setFocusable(true);
                simplePagerTitleView.setClickable(true);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Title index and page index share the same offset, so tapping a title
                        // opens the matching fragment.
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                TextView countView = (TextView) LayoutInflater.from(context).inflate(R.layout.pda_simple_count_badge_layout, null);
                // A zero count removes the badge view altogether instead of showing "0".
                if (finalCount == 0){
                    badgePagerTitleView.setBadgeView(null);
                }else {
                    countView.setText(finalCount + "");
                    badgePagerTitleView.setBadgeView(countView);
                }
                // Badge sits at the right edge of the title text, pulled left by 3 dp and aligned
                // with the text's top.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -QMUIDisplayHelper.dpToPx(3)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // Keeps the badge when its tab is selected.
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is only as wide as the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(DensityUtil.dp2px(4));
                indicator.setYOffset(DensityUtil.dp2px(3));
                indicator.setRoundRadius(4);
                indicator.setColors(getResources().getColor(R.color.color_fe7621));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Links indicator and pager so swiping moves the underline and title colours.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Passing false refreshes only the upload button, whose count covers every op
                // code, so the tab titles are not rebuilt on each swipe.
                updateDataAndUI(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the first upload-button state from pending plus failed goSdk counts; QUERY_TYPE is
        // not read here, unlike in updateDataAndUI.
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                long noUploadCount = ScanDataSdk.getNoLoadCount(getApplicationContext(), loginUser.getCode())
                        +ScanDataSdk.getLoadErrorCount(getApplicationContext(), loginUser.getCode());
                e.onNext(noUploadCount);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindToLifecycle())
                .subscribe(count -> {
                    // With nothing to upload the button is disabled and shows the gray icon; any
                    // other count enables it with the white icon.
                    if (count == 0) {
                        ibUpLoad.setEnabled(false);
                        ibUpLoad.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pda_upload_gray), null, null, null);
                    } else {
                        ibUpLoad.setEnabled(true);
                        ibUpLoad.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pda_upload_white), null, null, null);
                    }
                    // The count is shown in full-width parentheses, e.g. "（12）".
                    ibUpLoad.setText(MessageFormat.format("（{0}）", count));
                }, e -> e.printStackTrace());

    }

    @OnClick({R.id.llAllBtn, R.id.iv_rightIcon, R.id.tvLeftBtn})
    public void onViewClicked(View view) {
        // Repeated taps inside the debounce window are dropped.
        if (ViewClickUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.llAllBtn:
                // The popup lists the two filters and is anchored under the filter button.
                qmuiPopup.show(findViewById(R.id.llAllBtn));
                break;
            case R.id.iv_rightIcon:
                //搜索
                MobclickAgent.onEvent(getContext(),"w1_dr_002");
                // Logs an analytics event, then opens the draft search screen by route.
                ARouter.getInstance().build("/data/drafts/search").navigation();
                break;
            case R.id.tvLeftBtn:
                //-----检测网络
                if (dialog == null)
                    dialog = new CommonLoadingDialog(getContext());
                dialog.show();
                // The ping runs on an io thread, and the dialog is dismissed and the result shown
                // on the main thread.
                Observable.just(1).subscribeOn(Schedulers.io())
                        .map(new Function<Integer, String>() {
                            @Override
                            public String apply(Integer s) {
                                return Helper.getPingTime();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<String>bindToLifecycle())
                        .subscribe(pingTimeStr -> {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // The ping time is kept in an app-wide field and saved to preferences
                            // under "rt"; a result of "-1" shows the failure text, any other
                            // result fills the success text.
                            SxzPdaApp.pingTime = pingTimeStr;
                            SPUtils.getInstance(this).put("rt", SxzPdaApp.pingTime);
                            PdaDialogHelper.showOneActionNoMsgDialog(DraftsActivity.this, TextUtils.equals(pingTimeStr, "-1") ? getString(R.string.network_fail_please_check) : String.format(getString(R.string.network_success), pingTimeStr), "我知道了");
                        });
                break;
        }
    }

    /**
     * Upload button handler; without a network it only shows an error toast and nothing is queued.
     */
    @Override
    public void IBUpLoad() {
        if (NetUtils.haveNetwork(getContext())) {
            MobclickAgent.onEvent(getContext(),"w1_dr_005");
            upLoadData();
        } else {
            MyToastUtils.showErrorToast("无网络,无法上传");
        }
    }

    /**
     * Uploads records from the older scan engines first, one ScanDataEnum at a time, then starts
     * the goSdk draft upload and sums failures from both for a single toast.
     */
    private void upLoadData() {
        //判断界面生命周期
        if (isFinishing())
            return;
        final CommonLoadingDialog dialog = new CommonLoadingDialog(getContext(), "草稿箱数据正在上传，请等待");
        // Any exception from show() is swallowed so the upload still runs without the dialog.
        try {
            dialog.show();
        } catch (Exception e) {
        }

        // Emits each ScanDataEnum value; the database and network work in map runs on an io
        // thread, and each value is mapped to the sum returned by its upload calls.
        Observable.fromArray(ScanDataEnum.values()).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<ScanDataEnum, Integer>() {
                    @Override
                    public Integer apply(ScanDataEnum scanDataEnum) {
                        // The cast relies on each enum's op code giving a BaseScanDbEngine, since
                        // queryAllNoAndError is called on it.
                        BaseScanDbEngine scanDataEngine = (BaseScanDbEngine) UploadFactory.getScanDataEngine(getApplicationContext(), scanDataEnum.getOpCode());
                        List list = scanDataEngine.queryAllNoAndError(loginUser.getCode());
                        int count = 0;
                        if (list != null && !list.isEmpty()) {
                            // Only lists over 200 are split. For 450 records n=2, so two batches
                            // of 200 are sent and the remaining 50 go in the call below; for
                            // exactly 400 the list ends empty and that call is skipped; 200 or
                            // fewer go in one call.
                            if (list.size() > 200) { //分割list数据上传
                                int n = list.size() / 200;
                                for (int j = 0; j < n; j++) {
                                    // Each batch is always taken from index 0 because the previous
                                    // batch is cleared from the front of the list.
                                    List baseScanDbs = list.subList(0, 200);
                                    // Customs-receive records use their own uploader, and every
                                    // other type uses the common one.
                                    if (scanDataEnum == ScanDataEnum.CUSTOMS_RECEIVE) {
                                        count = count + new CustomsReceiveUpload(DraftsActivity.this.getContext(), loginUser, scanDataEngine, baseScanDbs).upload(null);
                                    } else {
                                        count = count + new CommonUploadScanData(DraftsActivity.this.getContext(), loginUser, scanDataEngine, baseScanDbs).upload(null);
                                    }
                                    // Clearing a subList view removes those elements from the
                                    // backing list, so this needs a list that supports removal.
                                    list.subList(0, 200).clear();
                                }
                            }
                            if (!list.isEmpty()) {
                                if (scanDataEnum == ScanDataEnum.CUSTOMS_RECEIVE) {
                                    count = count + new CustomsReceiveUpload(DraftsActivity.this.getContext(), loginUser, scanDataEngine, list).upload(null);
                                } else {
                                    count = count + new CommonUploadScanData(DraftsActivity.this.getContext(), loginUser, scanDataEngine, list).upload(null);
                                }
                            }
                        }
                        return count;
                    }
                })
                .<List<Integer>>collect(ArrayList::new, List::add)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<Integer>>bindToLifecycle())
                .subscribe(integers -> {
                    ScanDataSdk.uploadFromDraft(new UploadDataCallBack() {
                        @Override
                        public void failed(String msg) {
                            // Failure messages from goSdk are shown as warnings; closing the
                            // dialog is left to finish().
                            MyToastUtils.showWarnToast(msg);
                        }

                        @Override
                        public void finish() {
                            // Skips dismissing when the activity is finishing, since its window
                            // may already be gone.
                            if (dialog != null && !isFinishing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void uploadFinish(List<String> data, UploadResult uploadResult) {
                            // Adds the older-engine totals to goSdk's fail count; 3 from the
                            // engines plus 2 from goSdk shows a warning for 5 records, and 0 shows
                            // the success toast.
                            int count = 0;
                            for (Integer itemCount : integers) {
                                count = count + itemCount;
                            }
                            //goSdk 上传失败数
                            count = count + uploadResult.getFailCount();
                            if (count == 0) {
                                MyToastUtils.showSuccessToast("后台上传中");
                            } else {
                                MyToastUtils.showWarnToast("有" + count + "条记录上传失败");
                            }
                            // The toast above still shows, but fragments and tabs are not touched
                            // once the activity is closing.
                            if (isFinishing())
                                return;
                            //刷新列表  刷新tab  刷新按钮
                            updateDataAndUI(true);
                            BaseDraftFrg baseDraftFragment= (BaseDraftFrg) mFragments.get(viewPager.getCurrentItem());
                            baseDraftFragment.changeUpdateUi(QUERY_TYPE);

                        }
                    });
                }, throwable -> {
                    throwable.printStackTrace();
                    if (dialog != null && !isFinishing()) {
                        dialog.dismiss();
                    }
                });
    }


    /**
     * Builds the filter popup once; its two entries set QUERY_TYPE, and the popup is reused on
     * every tap of the filter button.
     */
    private void initPopView() {
        qmuiPopup = new QMUIPopup(getContext());
        final View rootView = View.inflate(getContext(), R.layout.pda_common_dialog, null);
        final RecyclerView rvDialog = ((RecyclerView) rootView.findViewById(R.id.rvDialog));
        rvDialog.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDialog.addItemDecoration(new RecyclerSpace(1));
        rvDialog.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.pda_item_common_dialog, Arrays.asList("全部", "上传失败的")) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                Button btnSelect = helper.getView(R.id.btnSelect);
                btnSelect.setText(item);
                btnSelect.setOnClickListener(view -> {
                    //具体查询条件  0  全部 ,1 上传失败的
                    MobclickAgent.onEvent(DraftsActivity.this.getContext(),TextUtils.equals(item, "全部") ? "w1_dr_003" : "w1_dr_004");

                    tvAllTitle.setText(item);
                    // The choice is made by comparing the item text, so the list labels and this
                    // comparison must stay in step.
                    QUERY_TYPE = TextUtils.equals(item, "全部") ? 0 : 1;

                    // Reloads the visible fragment under the new filter, then rebuilds tab badges
                    // and the button count before closing the popup.
                    BaseDraftFrg baseDraftFragment= (BaseDraftFrg) mFragments.get(viewPager.getCurrentItem());
                    //刷新fg条目
                    baseDraftFragment.changeUpdateUi(QUERY_TYPE);
                    updateDataAndUI(true);
                    qmuiPopup.dismiss();
                });
            }
        });
        qmuiPopup.setContentView(rootView);
    }


    @Override
    public boolean isUseEventBus() {
        return true;
    }

    /**
     * requestCode 0 with an op-code string opens that op code's tab, using the same +1 offset as
     * mFragments, and an unknown op code changes nothing; requestCode 0 with null data, or
     * requestCode 1, refreshes all counts. Non-String data would fail the cast.
     */
    @Override
    public void eventMain(MessageEvent event) {
        if (event.requestCode == 0) {
            String opCode = (String) event.data;
            if (opCode != null) {
                for (int i=0;i<OPCODES.size();i++) {
                    if (TextUtils.equals(OPCODES.get(i).getOpCode(), opCode)) {
                        viewPager.setCurrentItem(i + 1);
                        break;
                    }
                }
            } else {  //刷新界面
                updateDataAndUI(true);
            }
        } else if (event.requestCode == 1) {
            updateDataAndUI(true);
        }
    }


    @Override
    protected void onResume() {
        // The check skips the refresh when initFrg never ran, for example after finish() because
        // there was no user.
        super.onResume();
        if (commonNavigatorAdapter != null) {
            updateDataAndUI(true);
        }
    }


    /**
     * 各个 tab  数字 刷新 按钮数字 按钮显隐
     */
    final void updateDataAndUI(boolean isChangeTabAdapter) {


        //检测网络
        if(!NetUtils.haveNetwork(this)){
            MyToastUtils.showWarnToast("请检查网络状态");
            return;
        }

        // The filter value is taken when the call is made, so a later popup change triggers its
        // own refresh.
        Observable.just(QUERY_TYPE).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<Integer, Long>() {
                    @Override
                    public Long apply(Integer state) {
                        // Same rule as the all tab's badge: filter 0 counts pending plus failed
                        // records, filter 1 counts failed ones only.
                        if (state == 0) {
                            return ScanDataSdk.getNoLoadCount(getApplicationContext(), loginUser.getCode())
                                    +ScanDataSdk.getLoadErrorCount(getApplicationContext(), loginUser.getCode());
                        } else {
                           return ScanDataSdk.getLoadErrorCount(getApplicationContext(), loginUser.getCode());
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindToLifecycle())
                .subscribe(count -> {
                    if (count == 0) {
                        ibUpLoad.setEnabled(false);
                        ibUpLoad.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pda_upload_gray), null, null, null);
                    } else {
                        ibUpLoad.setEnabled(true);
                        ibUpLoad.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pda_upload_white), null, null, null);
                    }
                    ibUpLoad.setText(MessageFormat.format("（{0}）", count));
                    // notifyDataSetChanged makes the navigator call getTitleView again for every
                    // tab, re-querying their counts.
                    if (isChangeTabAdapter)
                        commonNavigatorAdapter.notifyDataSetChanged(); //刷新ui

                }, throwable -> throwable.printStackTrace());
    }


    @Override
    public void IBBack() {
        // Logs an analytics event, then leaves through the base-class back behaviour.
        MobclickAgent.onEvent(getContext(),"w1_dr_007");
        super.IBBack();
    }

    @Override
    public void IBHome() {
        // Logs an analytics event, then runs the base-class home behaviour.
        MobclickAgent.onEvent(getContext(),"w1_dr_006");
        super.IBHome();
    }

    private ScanDataUploadSuccessBroadcastReceiver receiver;

    @Override
    protected void onStart() {
        super.onStart();
        if (receiver == null)
            receiver = new ScanDataUploadSuccessBroadcastReceiver();
        // Registered in onStart and unregistered in onStop, so upload-success broadcasts only
        // update the screen while it is visible.
        registerReceiver(receiver, new IntentFilter("sto.sxz.scan.data.upload.success"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (receiver != null) {
            unregisterReceiver(receiver);
            // Clearing the field makes onStart create a fresh receiver for the next registration.
            receiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the static filter makes the next opening of this screen start in all mode.
        QUERY_TYPE=0;
    }

    /**
     * After a scan-data upload-success broadcast, refreshes tab badges and the button, then
     * reloads the visible fragment with the current filter.
     */
    private class ScanDataUploadSuccessBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (commonNavigatorAdapter != null) {
                updateDataAndUI(true);
                BaseDraftFrg baseDraftFragment= (BaseDraftFrg) mFragments.get(viewPager.getCurrentItem());
                baseDraftFragment.changeUpdateUi(QUERY_TYPE);
            }
        }
    }
}
