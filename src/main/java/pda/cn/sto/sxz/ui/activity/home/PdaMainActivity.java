/*
 * Runs the logged-in home screen: user name, role and avatar, a pending-upload badge, a side
 * drawer of device shortcuts and a three-column grid of functions built from the user's scan role.
 * init loads the user or sends them to login, builds the function list and registers receivers,
 * and setListener wires the drawer and grid. Grid clicks pass a network and clock check, then
 * goScanPager routes by display name. Send, pickup and bag-building entries also pass the
 * prepaid-account check before afterCheckToScan opens a page. The pending count refreshes off the
 * main thread, and the server time saved on destroy feeds the next clock check.
 */
package pda.cn.sto.sxz.ui.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.constant.ClientProgramRole;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.manager.TimeSyncManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.image.ImageLoadUtil;
import com.jaldavo.common.utils.DeviceUtils;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;
import com.jaldavo.common.view.RoundText;
import com.umeng.analytics.MobclickAgent;

import domain.DeviceAttribute;

import envBuilder.EnvBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.BatchTask;
import pda.cn.sto.sxz.bean.MainPagerBean;
import pda.cn.sto.sxz.broadcast.KillProcessReceiver;
import pda.cn.sto.sxz.broadcast.QuitLoginReceiver;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.enums.ScanRoleEnum;
import pda.cn.sto.sxz.manager.AccountManager;
import pda.cn.sto.sxz.manager.TimeTaskManager;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.MainPagerUtil;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

/**
 * 描述: 主页
 */
@Route(path = "/home/main")
public class PdaMainActivity extends BasePdaActivity {


    /**
     * 是否禁用离线应用
     */
    private boolean mIsDisableOffline;
    /**
     * Top-bar avatar; initView loads the user's avatar into it and into the drawer header image.
     */
    @BindView(R.id.ivHeader)
    ImageView ivHeader;
    /**
     * Shows "role-name", built from the formatted scan role and the user's real name.
     */
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    /**
     * Top-bar pending-upload badge; refreshNoUploadCount hides it when the count is zero and
     * otherwise shows the full count.
     */
    @BindView(R.id.rt_unUpload_count)
    RoundText tvUnUploadCount;
    /**
     * Function grid, laid out three items per row by setListener.
     */
    @BindView(R.id.rvScan)
    RecyclerView rvScan;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawerNavigation)
    NavigationView drawerNavigation;

    /**
     * Grid adapter; it is built over the same list object as mainPagerBeans, so a grid position
     * can be used directly as an index into that field.
     */
    private BaseQuickAdapter<MainPagerBean, BaseViewHolder> scanAdp;

    /**
     * Cached login user; init finishes the activity when it is null, and refreshNoUploadCount
     * tries to fetch it again before giving up.
     */
    private User loginUser;
    /**
     * Scan role code of the login user; it decides which functions MainPagerUtil returns and which
     * arrive and send pages are opened.
     */
    private String scanRole;

    /**
     * Function entries shown in the grid, rebuilt by initOperate at start and again when the
     * function editor returns.
     */
    private List<MainPagerBean> mainPagerBeans;
    /**
     * Upload-success receiver; it is registered in onStart and set back to null in onStop, so it
     * is only active while the screen is visible.
     */
    private ScanDataUploadSuccessBroadcastReceiver receiver;

    /**
     * Last pending count shown; it starts at 0, and the grid's draft-box badge reads it on each
     * bind.
     */
    private long noUploadCount = 0;
    /**
     * Listens on the local broadcast manager for the account being logged in elsewhere.
     */
    private QuitLoginReceiver quitLoginReceiver;
    /**
     * Listens for the kill broadcast; it stays null when init leaves early, which is why onDestroy
     * checks it.
     */
    private KillProcessReceiver killProcessReceiver;

    @Override
    public int getLayoutId() {
        // Layout holding the top bar, the grid and the navigation drawer bound by the fields
        // above.
        return R.layout.activity_pda_main;
    }

    @Override
    public String getRouterUrl() {
        // Same path as the class's route annotation.
        return "/home/main";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // With no logged-in user there is nothing to show, so the login page opens and this screen
        // finishes before any receiver is registered.
        this.loginUser = LoginUserManager.getInstance().getUser();
        if (loginUser == null) {
            ARouter.getInstance().build("/user/login").navigation();
            finish();
            return;
        }
        this.scanRole = loginUser.getScanRole();
        initOperate();
        // initOperate must run before the view setup and before the adapter is built, because both
        // rely on scanRole and mainPagerBeans.
        initView(loginUser);
        updateGoSdkDeviceAttribute();
        // Request code 1012 is the one goScanPager uses to open the function editor from the "更多"
        // entry; on its result the list is rebuilt and handed to the adapter so edits show at
        // once.
        getActivityResult((requestCode, data) -> {
            if (requestCode == 1012) {
                initOperate();
                if (scanAdp != null) {
                    scanAdp.setNewData(mainPagerBeans);
                }
            }
        });

        registerQuitLoginReceiver();
        regKillProcessReceiver();
        // Starts periodic pushing; onDestroy stops it, so one start is paired with one stop per
        // screen instance.
        TimeTaskManager.getInstance().startAutoPush();

        //根据系统设置确定是否保存日志
        LogUtils.getInstance().setIsSaveToFile(Helper.isBitTrue(32));
        // Old log files and zipped logs are cleared on each entry to the home screen, whether or
        // not file logging is on.
        LogUtils.getInstance().clearOldLogFile();
        LogUtils.getInstance().clearZipFile();
        //指定网点禁用离线，并关闭自动切换离线
        mIsDisableOffline = "226500".equals(loginUser.getCompanyCode());
        if (mIsDisableOffline) {
            // Turning off automatic offline switching in preferences keeps offline mode from being
            // entered on its own for that company.
            SPUtils.getInstance(getContext()).put("auto_switch_offline", false);
        }
    }

    /**
     * Builds one device description from the login user and the device, then passes it to
     * EnvBuilder.initDeviceEnv; the network state is a snapshot taken at this call.
     */
    private void updateGoSdkDeviceAttribute() {
        if (loginUser != null) {
            DeviceAttribute deviceAttribute = new DeviceAttribute();
            deviceAttribute.setUserName(loginUser.getRealName());
            deviceAttribute.setUserCode(loginUser.getCode());
            deviceAttribute.setOrgName(loginUser.getCompanyName());
            deviceAttribute.setOrgCode(loginUser.getCompanyCode());
            deviceAttribute.setOrgType(Helper.getUserOrgType(loginUser.getCompanyCategoryCode()));
            // The client role is worked out from the whole user object rather than only the scan
            // role.
            deviceAttribute.setClientProgramRole(ClientProgramRole.getClientProgramRole(loginUser));
            deviceAttribute.setSource("BQ");
            deviceAttribute.setOnInternet(NetUtils.haveNetwork(getApplicationContext()));
            // The PDA code from the application is used both as the operating terminal and as the
            // PDA code.
            deviceAttribute.setOpTerminal(SxzPdaApp.getAppInstance().getPdaCode());
            deviceAttribute.setPdaCode(SxzPdaApp.getAppInstance().getPdaCode());
            deviceAttribute.setDeviceType("PDA");
            deviceAttribute.setDeviceTypeNew("PDA");
            deviceAttribute.setOsVersion("ANDROID");
            deviceAttribute.setModel(Build.MODEL);
            deviceAttribute.setNotRepeatUploadInterval(24L);
            deviceAttribute.setManufacturer(Helper.getDeviceFactoryName());
            EnvBuilder.initDeviceEnv(deviceAttribute);
        }
    }

    /**
     * 帐号在其他地方登陆  监听
     */
    private void registerQuitLoginReceiver() {
        // The local broadcast manager only delivers intents sent inside this app's process, and
        // onDestroy unregisters from the same manager.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sto.sxz.quit.login");
        quitLoginReceiver = new QuitLoginReceiver();
        localBroadcastManager.registerReceiver(quitLoginReceiver, intentFilter);
    }


    /**
     * 初始化广播
     */
    private void regKillProcessReceiver() {
        // Registered with the activity context for the kill action and unregistered in onDestroy.
        killProcessReceiver = new KillProcessReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.jaldavo.pda.sxz.kill");
        registerReceiver(killProcessReceiver, filter);
    }

    private void initOperate() {
        // MainPagerUtil supplies the role's functions; settings and more are appended last, so
        // they always sit at the end of the grid.
        mainPagerBeans = MainPagerUtil.getMainPagerList(scanRole);
        //追加设置、更多入口
        mainPagerBeans.add(new MainPagerBean("设置", "pda_sys_set", null, true));
        mainPagerBeans.add(new MainPagerBean("更多", "pda_scan_more", null, true));
    }

    private void initView(User loginUser) {
        // For example, role text "X" and name "Y" give "X-Y"; the drawer header shows the same two
        // parts on separate lines.
        tvUserName.setText(MessageFormat.format("{0}-{1}", Helper.formatScanRole(scanRole),
                loginUser.getRealName()));
        ImageLoadUtil.loadImage(getContext(), loginUser.getAvatar(), ivHeader);
        //侧滑
        View headerView = drawerNavigation.getHeaderView(0);
        TextView name = headerView.findViewById(R.id.tvName);
        TextView role = headerView.findViewById(R.id.tvRole);
        ImageView header = headerView.findViewById(R.id.ivHeader);
        name.setText(loginUser.getRealName());
        role.setText(Helper.formatScanRole(scanRole));
        ImageLoadUtil.loadImage(getContext(), loginUser.getAvatar(), header);
    }

    @Override
    public void setListener() {
        // A null tint list keeps the drawer menu icons in their own colours.
        drawerNavigation.setItemIconTintList(null);
        // Each drawer item logs an analytics event and opens a page; afterwards the drawer is
        // always closed and the click is consumed by returning true.
        drawerNavigation.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.changeUser:
                    MobclickAgent.onEvent(getContext(), "w1_si_005"); //切换用户
                    PdaDialogHelper.changeUserDialog(getContext());
                    break;
                case R.id.msg:
                    MobclickAgent.onEvent(getContext(), "w1_si_002"); //信息界面
                    // One device model opens its own messaging app by package name; all other
                    // models open the stock conversation list by class name.
                    if ("HT101".equals(Build.MODEL)) {//HT101 机型的会话界面需单独处理
                        startActivity(getPackageManager().getLaunchIntentForPackage("com.fenbevio.expressmms"));
                    } else {
                        Intent intentMsg = new Intent(Intent.ACTION_VIEW);
                        intentMsg.setClassName("com.android.mms", "com.android.mms.ui.ConversationList");
                        startActivity(intentMsg);
                    }
                    break;
                case R.id.call:
                    MobclickAgent.onEvent(getContext(), "w1_si_001"); //电话界面
                    String deviceName = Build.MODEL;
                    // One model opens its own phone app, five listed models open the dialer with
                    // an empty tel: number in a new task, and all others use the call-button
                    // action.
                    if ("HT101".equals(deviceName)) {//HT101 机型需单独处理
                        startActivity(getPackageManager().getLaunchIntentForPackage("nci.lhzw.phonefunction"));
                    } else if ("K7".equals(deviceName) || "560".equals(deviceName) || "W170".equals(deviceName) || "K9".equals(deviceName) || "K2".equals(deviceName)) {//这些机型改用拨号界面
                        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
                        call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(call);
                    } else {
                        Intent keyIntent = new Intent();
                        keyIntent.setAction(Intent.ACTION_CALL_BUTTON);
                        startActivity(keyIntent);
                    }
                    break;
                case R.id.setting:
                    MobclickAgent.onEvent(getContext(), "w1_si_006"); //系统设置
                    ARouter.getInstance().build("/user/setting").withInt("user_setting_type", 2)
                            .navigation();
                    break;
            }
            drawerLayout.closeDrawer(drawerNavigation);
            return true;
        });
        // Three columns per row; entries whose open flag is false stay in the list but are hidden
        // with GONE, so grid positions still match list indexes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvScan.setLayoutManager(gridLayoutManager);
        scanAdp = new BaseQuickAdapter<MainPagerBean, BaseViewHolder>(
                R.layout.item_pda_mian, mainPagerBeans) {

            @Override
            protected void convert(BaseViewHolder helper, MainPagerBean item) {
                // The position is captured at bind time and used by the click listener below to
                // look up the entry in mainPagerBeans.
                int layoutPosition = helper.getLayoutPosition();
                helper.itemView.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
                helper.setText(R.id.tvScanItem, item.getScanName());
                RoundText rtCount = helper.getView(R.id.rtNoUpLoadCount);
                // Only the draft-box entry shows a count; 42 pending shows "42" and 150 shows
                // "99+".
                if (TextUtils.equals(item.getScanName(), "草稿箱")) {
                    rtCount.setVisibility(View.VISIBLE);
                    rtCount.setText(MessageFormat.format("{0}", noUploadCount > 99 ? "99+" : noUploadCount));
                } else {
                    rtCount.setVisibility(View.GONE);
                }

                ImageView imageView = helper.getView(R.id.ivIcon);
                // The icon is stored as a drawable name and resolved at runtime through
                // getDrawableId.
                imageView.setImageResource(getDrawableId(item.getIcon()));


                helper.getView(R.id.llView).setOnClickListener(v -> {
                    String scanName = item.getScanName();
                    // Settings, more, intercepted items, drafts, upload records and parcel query
                    // open without the network or clock check.
                    switch (scanName) {
                        case "设置":
                        case "更多":
                        case "拦截件":
                        case "草稿箱":
                        case "上传记录":
                        case "快件查询":
                            goScanPager(layoutPosition);
                            break;
                        default:
                            //禁用离线时必须联网；断网状态下校验系统时间是否早于上次记录的服务器时间
                            if (!mIsDisableOffline || DeviceUtils.getNetStatus(getContext()) != 0) {
                                String sysTime = SPUtils.getInstance(getContext(), "SP_PdaUtil").getString("sys_time");
                                // With network or no saved server time there is nothing to
                                // compare, so the function opens at once.
                                if (TextUtils.isEmpty(sysTime) || DeviceUtils.getNetStatus(getContext()) != 0) {
                                    goScanPager(layoutPosition);
                                } else if (Long.parseLong(sysTime) > System.currentTimeMillis()) {
                                    showTimeWrongDialog();
                                } else {
                                    goScanPager(layoutPosition);
                                }
                            } else {
                                Helper.showSoundToast(getString(R.string.network_fail_please_check), false);
                            }
                    }
                });
            }

        };
        rvScan.setAdapter(scanAdp);
    }

    public int getDrawableId(String iconName) {
        // Looks the name up among this package's drawables; getIdentifier returns 0 when no
        // drawable has that name.
        return getResources().getIdentifier(iconName, "drawable", this.getPackageName());
    }

    private void showTimeWrongDialog() {
        PdaDialogHelper.showOneActionDialog(getContext(), "请检查当前时间是否准确，然后再进行操作", "我知道了");
    }

    private void goScanPager(int position) {
        // A fast second click is dropped, so a double tap does not open the same page twice.
        if (ViewClickUtils.isFastClick()) return;
        // Routing is keyed on the display name, so a renamed entry must also be renamed here or it
        // reaches the default branch and does nothing.
        switch (mainPagerBeans.get(position).getScanName()) {
            case "到件":
                // When settings bit 7 is set, arrive scanning first goes to a selection page, and
                // the role-based routing below is skipped.
                if (Helper.isBitTrue(7)) {
                    ARouter.getInstance().build("/select/arrive").navigation();
                    break;
                }
                MobclickAgent.onEvent(getContext(), "w1_ho_003");
                // Roles "0" and "1" open the standard arrive scan, "2" opens the center variant,
                // and any other role opens the air variant.
                if (TextUtils.equals(scanRole, "0")
                        || TextUtils.equals(scanRole, "1")) {
                    ARouter.getInstance().build("/scan/arrive").navigation();
                } else if (TextUtils.equals(scanRole, "2")) {
                    ARouter.getInstance().build("/scan/center/arrive").navigation();
                } else {
                    ARouter.getInstance().build("/scan/air/arrive").navigation();
                }
                break;
            case "发包":
                MobclickAgent.onEvent(getContext(), "w1_ho_006"); //发包
                ARouter.getInstance().build("/scan/bag/send").navigation();
                break;
            case "到包":
                MobclickAgent.onEvent(getContext(), "w1_ho_007"); //到包
                ARouter.getInstance().build("/scan/bag/arrive").navigation();
                break;
            case "派件":
                ARouter.getInstance().build("/select/dispatch").navigation();
                break;
            case "发件":
                // Send, pickup and bag building pass type codes 2, 1 and 3 to the prepaid-account
                // check, and afterCheckToScan uses the same codes.
                YFKAuthentication(2);
                break;
            case "签收":
                MobclickAgent.onEvent(getContext(), "w1_ho_019"); //签收
                ARouter.getInstance().build("/scan/sign").navigation();
                break;
            case "揽件":
                YFKAuthentication(1);
                break;
            case "环保袋":
                ARouter.getInstance().build("/rfid/main").navigation();
                break;
            case "预售件":
                ARouter.getInstance().build("/select/preWayBillNo").navigation();
                break;
            case "建包":
                YFKAuthentication(3);
                break;
            case "问题件":
                MobclickAgent.onEvent(getContext(), "w1_ho_008"); //问题件
                ARouter.getInstance().build("/scan/issue").navigation();
                break;
            case "口岸揽件":
                // Port pickup needs a network connection; without one only a sound toast is shown.
                if (!NetUtils.haveNetwork(getContext())) {
                    Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
                    break;
                }
                MobclickAgent.onEvent(getContext(), "w1_ho_018"); //口岸揽件
                ARouter.getInstance().build("/scan/port").navigation();
                break;
            case "设置":
                MobclickAgent.onEvent(getContext(), "w1_si_006"); //系统设置
                ARouter.getInstance().build("/user/setting").withInt("user_setting_type", 2)
                        .navigation();
                break;
            case "上传记录":
                MobclickAgent.onEvent(getContext(), "w1_ho_013"); //上传记录
                ARouter.getInstance().build("/data/scan/record").navigation();
                break;
            case "草稿箱":
                MobclickAgent.onEvent(getContext(), "w1_ho_014"); //草稿箱
                ARouter.getInstance().build("/data/drafts").navigation();
                break;
            case "拦截件":
                MobclickAgent.onEvent(getContext(), "w1_si_003");//拦截件→w1_si_003
                ARouter.getInstance().build("/data/intercept/history").navigation();
                break;
            case "更多":
                ARouter.getInstance().build("/system/function/edit")
                        .navigation(getContext(), 1012);
                break;
            case "同行转寄":  //同行转寄
                MobclickAgent.onEvent(getContext(), "transTrade"); //同行转寄
                ARouter.getInstance().build("/scan/trans/trade").navigation();
                break;
            case "快件查询":
                ARouter.getInstance().build("/data/scan/traceList").navigation();
                break;
            case "转邮":
                ARouter.getInstance().build("/scan/transEms/selectType").navigation();
                break;
            case "电子包牌":
                //判断设备是否支持蓝牙
                if (!Helper.isSupportBle()) {
                    MyToastUtils.showErrorToast("请更换系统为Android4.4版本往上的巴枪");
                    return;
                }
                ARouter.getInstance().build("/scan/bag/electronic").navigation();
                break;
            case "批次预报":
                //需要联网
                if (!NetUtils.haveNetwork(getContext())) {
                    Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
                    break;
                }
                ARouter.getInstance().build("/scan/batchReport").navigation();
                break;
            case "批次派件":
                //需要联网
                if (!NetUtils.haveNetwork(getContext())) {
                    Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
                    break;
                }
                ARouter.getInstance().build("/scan/batchDispatch").navigation();
                break;
            case "仓批量装包":
                ARouter.getInstance().build("/waybilltobag/scan").navigation();
                break;
            case "仓交接":
                // Warehouse handover first loads batch tasks from the server and decides where to
                // go from the result.
                getWarehouseHandleoverData();
                break;
            case "包封签":
                ARouter.getInstance().build("/data/bagSeal").navigation();
                break;
            case "自动分拣":
                ARouter.getInstance().build("/autosortor/action_one")
                        .navigation();
                break;
            case "车辆操作":  //车辆操作
                MobclickAgent.onEvent(getContext(), "w1_ho_009"); //车辆操作
                ARouter.getInstance().build("/scan/car/operate").navigation();
                break;
            case "清关揽件":
                MobclickAgent.onEvent(getContext(), "w1_ho_017");//清关揽件
                ARouter.getInstance().build("/scan/customs").navigation();
            default:
                break;
        }
    }

    /**
     * 预付款管控
     */
    private void YFKAuthentication(int type) {
        // When Helper.canScan returns true the account counts as blocked for arrears, and only the
        // message is shown.
        if (Helper.canScan(loginUser.getCode())) {
            showErrorMsg("账号欠费已管控，请充值并联系总部人员");
        } else {
            // Send (type 2) skips the remote account check: center and air scanners open their own
            // send pages, and other roles go straight to afterCheckToScan.
            if (type == 2) {
                if (TextUtils.equals(scanRole, ScanRoleEnum.CENTER_SCANNER.getScanRole())) {
                    ARouter.getInstance().build("/scan/center/send").navigation();
                } else if (TextUtils.equals(scanRole, ScanRoleEnum.AIR_SCANNER.getScanRole())) {
                    ARouter.getInstance().build("/scan/air/send/select").navigation();
                } else {
                    afterCheckToScan(type);
                }
            } else {
                // Pickup (1) and bag building (3) wait for the remote account check before
                // opening.
                checkUserAccount(type);
            }
        }
    }

    @OnClick({R.id.rl_menu})
    public void onViewClicked(View view) {
        // The fast-click guard also stops a quick second tap from closing the drawer it just
        // opened.
        if (ViewClickUtils.isFastClick()) return;
        if (view.getId() == R.id.rl_menu) {
            if (drawerLayout.isDrawerOpen(drawerNavigation)) {
                drawerLayout.closeDrawer(drawerNavigation);
            } else {
                drawerLayout.openDrawer(drawerNavigation);
            }
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Prints the raw key code before it is mapped.
        System.out.println("onKeyUp keyCode:" + keyCode);
        try {
            // The native mapping turns device-specific key codes into standard ones; if it throws,
            // the original code is kept and passed on to the superclass.
            keyCode = SxzPdaApp.getStoJni().getEventFuction(keyCode);
            // Only the first back event is handled, because a repeat count above 0 means the key
            // is being held.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer; otherwise it shows the change-user dialog instead of leaving
        // the screen.
        if (drawerLayout.isDrawerOpen(drawerNavigation)) {
            drawerLayout.closeDrawer(drawerNavigation);
        } else {
            PdaDialogHelper.changeUserDialog(getContext());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver is created again after onStop clears it, and each registration here is
        // matched by one unregistration in onStop.
        if (receiver == null) {
            receiver = new ScanDataUploadSuccessBroadcastReceiver();
        }
        registerReceiver(receiver, new IntentFilter("sto.sxz.scan.data.upload.success"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        //注销广播
        if (receiver != null) {
            // Setting the field to null after unregistering keeps a second unregister from running
            // on the same object.
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新未上传记录
        refreshNoUploadCount();
    }

    /**
     * Saves the current server time as a string under "sys_time"; the grid's click check reads it
     * back when the device has no network.
     */
    @Override
    protected void onDestroy() {
        //退出前将服务器时间写入缓存中
        SPUtils.getInstance(getApplicationContext(), "SP_PdaUtil").
                put("sys_time", "" + TimeSyncManager.getInstance(getApplicationContext()).getServerTime());
        // Unregisters from the same local broadcast manager used in registerQuitLoginReceiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(quitLoginReceiver);
        // Stops the push started in init.
        TimeTaskManager.getInstance().stopAutoPush();
        if (killProcessReceiver != null) {
            unregisterReceiver(killProcessReceiver);
        }
        super.onDestroy();
    }

    private void refreshNoUploadCount() {
        // The user may be missing if init left early; a second lookup is tried, and with no user
        // or an empty code nothing is counted.
        if (loginUser == null) {
            loginUser = LoginUserManager.getInstance().getUser();
        }
        String code = loginUser != null ? loginUser.getCode() : "";
        if (loginUser == null || TextUtils.isEmpty(code)) {
            return;
        }
        // Counting runs on an IO thread, and the result is delivered on the main thread only while
        // the activity's lifecycle binding lasts.
        Observable.just(loginUser.getCode())
                .subscribeOn(Schedulers.io())
                .map(loginUserCode -> {
                    long count = ScanDataSdk.getNoLoadCount(getApplicationContext(), loginUserCode);
                    long errorCount = ScanDataSdk.getLoadErrorCount(getApplicationContext(), loginUserCode);
                    // The badge total adds records not yet uploaded to records whose upload
                    // failed; for example, 3 pending and 2 failed give 5.
                    return count + errorCount;
                })
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<Long>bindToLifecycle())
                .subscribe(newNoUploadCount -> {
                    // Visibility is set on every result, but the text and grid are updated only
                    // when the total changes; from the starting value 0, a result of 0 just hides
                    // the badge.
                    tvUnUploadCount.setVisibility(newNoUploadCount == 0 ? View.GONE : View.VISIBLE);
                    if (noUploadCount == newNoUploadCount) return;
                    if (scanAdp != null) {
                        // Rebinding the grid updates the draft-box badge, which reads
                        // noUploadCount.
                        scanAdp.notifyDataSetChanged();
                    }
                    noUploadCount = newNoUploadCount;
                    tvUnUploadCount.setText(MessageFormat.format("{0}", noUploadCount));
                }, Throwable::printStackTrace);
    }


    public void checkUserAccount(final int type) {
        if (loginUser == null) {
            return;
        }
        String code = loginUser.getCode();
        // The account check runs with this activity's request id and the user's company and user
        // codes, and the result comes back through the callback.
        AccountManager.getInstance().checkAccount(getRequestId(), loginUser.getCompanyCode(), code,
                new AccountManager.CheckAccountCallback() {

            @Override
            public void onSuccess(String msg) {
                // 预付款管控
                LogUtils.print("预付款管控code：" + loginUser.getCode() + "不需要管控 点击type：" + type);
                // On success an empty message means no warning; a non-empty one is shown first,
                // and the scan page opens only after the dialog is dismissed.
                if (TextUtils.isEmpty(msg)) {
                    afterCheckToScan(type);
                } else {
                    showErrorMsg(msg, (content, dialog) -> {
                        dialog.dismiss();
                        afterCheckToScan(type);
                    });
                }
            }

            @Override
            public void onErrorShow(String msg) {
                // 预付款管控
                LogUtils.print("预付款管控code：" + loginUser.getCode() + "需要管控 点击type：" + type);
                // The error path only shows the message, so the scan page is not opened.
                showErrorMsg(msg);
            }
        });
    }

    private void afterCheckToScan(int type) {
        switch (type) {
            // Any type other than 1, 2 or 3 does nothing.
            case 1: //揽件
                ARouter.getInstance().build("/select/receive").navigation();
                break;
            case 2: //发件
                MobclickAgent.onEvent(getContext(), "w1_ho_002"); //发件
                // When either settings bit 4 or 5 is set, send goes to a selection page first;
                // otherwise it opens the send scan directly.
                if (Helper.isBitTrue(4) || Helper.isBitTrue(5)) {
                    ARouter.getInstance().build("/select/send").navigation();
                } else {
                    MobclickAgent.onEvent(getContext(), "w1_ho_002"); //跳转发件扫描相关页面
                    ARouter.getInstance().build("/scan/send").navigation();
                }
                break;
            case 3: //建包
                ARouter.getInstance().build("/scan/bag/load/selecttype").navigation();
                break;
        }
    }

    /**
     * Inner receiver, so it can call refreshNoUploadCount on this activity; only registered
     * between onStart and onStop.
     */
    private class ScanDataUploadSuccessBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 扫描数据上传成功后刷新未上传数量
            refreshNoUploadCount();
        }
    }


    private void getWarehouseHandleoverData() {
        // Loads the batch task list for warehouse handover through the remote request helper,
        // using this activity's request id.
        ComRemoteRequest.getBatchTask(getRequestId(), new StoLinkResultCallBack<List<BatchTask>>() {
            @Override
            public void success(List<BatchTask> batchTasks) {
                // An empty or null list shows a warning; exactly one task opens the transfer scan
                // at position 0; several open the list page so the user can pick one.
                if (ListUtils.isEmpty(batchTasks)) {
                    MyToastUtils.showWarnToast(getString(R.string.pda_getnobatck));
                } else if (batchTasks.size() == 1) {
                    ARouter.getInstance().build("/warehouse/TransferScan")
                            .withParcelableArrayList("warehouse", (ArrayList<? extends Parcelable>) batchTasks)
                            .withInt("position", 0)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/warehouse/transfer")
                            .withParcelableArrayList("warehouse", (ArrayList<? extends Parcelable>) batchTasks)
                            .navigation();
                }
            }

            @Override
            public void onFailure(String code, String msgDesc) {
                // The server's description is appended to the fixed failure text of the toast.
                MyToastUtils.showErrorToast("获取仓数据失败" + msgDesc);
            }
        });
    }
}
