/*
 * Shows the upload records for one operation code within a time window and lets the user pick rows
 * to upload again or to carry into a scan screen. init reads the admin flag and login user, then
 * initBtn stores a route and an analytics key in idHome's tag, and initRv builds the row adapter.
 * setTime stores the window and calls getScanData, which queries ScanDataSdk on an IO thread and
 * resets the position-keyed selection map selectPos. Row clicks and select-all change selectPos
 * and call updateBtnCount, which sets button labels and enabled states. Selection-based actions
 * only proceed while selectPos has exactly one entry per adapter row.
 */
package pda.cn.sto.sxz.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.callback.UploadDataCallBack;
import cn.jaldavo.sxz.core.gosdk.model.QueryEntity;
import cn.jaldavo.sxz.core.gosdk.model.UploadResult;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.base.StoFragment;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.UpLoadRecordBean;
import pda.cn.sto.sxz.enums.ScanRoleEnum;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.StoLinearLayoutManager;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.SelectUploadToScan;

/**
 * Rows are kept in step by index: entry i of selectPos describes adapter.getData().get(i), and
 * both getScanData and search rebuild the map with keys 0 to n-1.
 */
public class UploadRecordSDKFragment extends StoFragment {
    @BindView(R.id.rvRecord)
    RecyclerView rvRecord;
    @BindView(R.id.ivSelectAll)
    ImageView ivSelectAll;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.llSelectAll)
    LinearLayout llSelectAll;
    @BindView(R.id.ibUpLoad)
    ImageCenterButton ibUpLoad;
    @BindView(R.id.idHome)
    ImageCenterButton idHome;
    @BindView(R.id.btnToScan)
    Button btnToScan;
    @BindView(R.id.rlToScan)
    RelativeLayout rlToScan;

    private BaseQuickAdapter<QueryEntity, BaseViewHolder> adapter;
    /**
     * Read from shared preferences in init; admins get no login user, finishing routes and a
     * different button policy.
     */
    private boolean isAdmin;
    /**
     * Stays null for admins; non-admin queries call getCode() on it, so it must be set before any
     * load.
     */
    private User loginUser;

    /**
     * Drives the button routes, row labels, hidden controls and the query filter; it is set only
     * from the fragment arguments.
     */
    private String opCode = "";
    /**
     * Zero means no window yet; getScanData and search return early until both values are nonzero.
     */
    private long startTime =0, endTime =0;

    private List<QueryEntity> upLoadSelectList = new ArrayList<>();
    //选中集合
    private HashMap<Integer, Boolean> selectPos = new HashMap<>();

    //是否全选
    private boolean isSelectAll = false;
    //页面数
    private int queryPage=0;
    //页面数据大小
    private int querySize=1000*100;
    /**
     * The operation code goes into the arguments so that init can read it back; a missing or empty
     * code leaves the buttons and the adapter unset.
     */
    public static UploadRecordSDKFragment newInstance(String opCode) {
        UploadRecordSDKFragment fragment = new UploadRecordSDKFragment();
        Bundle bundle = new Bundle();
        bundle.putString("opCode", opCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        isAdmin = SPUtils.getInstance(getContext(), "SP_PdaUtil").getBoolean("pda_Admin", false);
        if (!isAdmin) {
            loginUser = LoginUserManager.getInstance().getUser();
        }
        Bundle bundle = getArguments();
        // With no arguments or no opCode, init returns before the adapter exists, so every later
        // load stops at its adapter == null guard.
        if (bundle == null) {
            return;
        }
        opCode = bundle.getString("opCode");
        if (TextUtils.isEmpty(opCode)) {
            return;
        }

        initBtn();
        initRv();

        // The selection map is still empty here, so the labels start at a count of 0 and the
        // upload button starts disabled.
        updateBtnCount();
        // These four operation codes never offer a re-upload, whatever gets selected later.
        if (TextUtils.equals(opCode, "k_a_l_j") || TextUtils.equals(opCode, "ebay_receive") || TextUtils.equals(opCode, "ebay_issue") || TextUtils.equals(opCode, "ebay_bag_send")) {
            ibUpLoad.setVisibility(View.GONE);
        }
    }

    private void initRv() {
        rvRecord.setLayoutManager(new StoLinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<QueryEntity, BaseViewHolder>(R.layout.item_pda_upload_record) {
            @Override
            protected void convert(BaseViewHolder helper, QueryEntity item) {
                // This position is the key into selectPos, and the same index addresses
                // adapter.getData() in getSelectList and upLoadSelectData.
                int pos = helper.getLayoutPosition();

                LinearLayout llSelect = helper.getView(R.id.llSelect);
                ImageView ivSelect = helper.getView(R.id.ivSelect);

                try {
                    // Row views are recycled, so both tags are reset on every bind; otherwise a
                    // tag shown for one record would stay on the next record bound to that view.
                    helper.getView(R.id.llContent).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tvIsRefId).setVisibility(View.GONE);
                    helper.getView(R.id.tvFreshTag).setVisibility(View.GONE);
                    //问题费用打标
                    if (TextUtils.equals(opCode, "710")
                            && TextUtils.equals(item.refId, "1")) {
                        helper.getView(R.id.tvIsRefId).setVisibility(View.VISIBLE);
                    }
                    //保鲜件标签
                    if ((TextUtils.equals(opCode, "110") || TextUtils.equals(opCode, "120"))
                            && TextUtils.equals(item.effectiveType, "8")) {
                        helper.getView(R.id.tvFreshTag).setVisibility(View.VISIBLE);
                    }

                    // Codes 512 and 513 label the number as a seal number; every other code labels
                    // it as an order number.
                    if (TextUtils.equals(opCode, "512") || TextUtils.equals(opCode, "513")) {
                        helper.setText(R.id.tvOrderNum, getString(R.string.pda_seal_no) + ":" + (item.waybillNo));
                    } else {
                        helper.setText(R.id.tvOrderNum, getString(R.string.pda_order_num) + ":" + (item.waybillNo));
                    }
                    // Only the hour and minute of recordTime are shown, so records from different
                    // days in one window look alike here.
                    helper.setText(R.id.tvTime, TimeUtil.getStringByFormat(item.recordTime, "HH:mm"));


                    // The detail screen is chosen by the record's own opCode and uuid, not by the
                    // fragment's opCode.
                    helper.getView(R.id.llDetail).setOnClickListener(v -> {
                        ARouter.getInstance().
                                build("/data/scan/detail").
                                withString("opCode", item.opCode).
                                withString("uuid", item.uuid).
                                navigation();
                    });

                    // A row with no map entry is treated as unselected.
                    Boolean select = selectPos.get(pos);
                    if (select == null) {
                        select = false;
                    }
                    // A final copy of the flag for the click lambda; each click rebinds the row
                    // through notifyItemChanged, which captures the new state for the next click.
                    boolean selectNew = select;

                    // Toggles only this row: for example, a selected row 2 becomes false,
                    // select-all is cleared, the counts are recomputed and only row 2 is redrawn.
                    llSelect.setOnClickListener(v -> {
                        selectPos.put(pos, !selectNew);
                        // Deselecting a row clears the select-all indicator.
                        if (selectNew) {
                            setSelectAll(false);
                        }
                        updateBtnCount();
                        adapter.notifyItemChanged(pos);
                    });

                    ivSelect.setBackgroundResource(select ? R.drawable.pda_list_radio_sel : R.drawable.pda_list_radio_nor);

                    //上一站 / 下一站
                    String content = null;
                    // Uses the record's opCode: 520 shows the previous station from lastOrgName,
                    // 210 shows the next station from nextOrgName, and an empty name still gives
                    // the label with nothing after the colon.
                    if (TextUtils.equals(item.opCode, "520")) {
                        content = "上一站" + ":" + (!TextUtils.isEmpty(item.lastOrgName) ? item.lastOrgName : "");
                    } else if (TextUtils.equals(item.opCode, "210")) {
                        content = "下一站" + ":" + (!TextUtils.isEmpty(item.nextOrgName) ? item.nextOrgName : "");
                    }
                    // Codes other than 520 and 210 leave content null, which hides the line for
                    // that row.
                    if (!TextUtils.isEmpty(content)) {
                        helper.getView(R.id.tvContent).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tvContent, content);
                    } else {
                        helper.getView(R.id.tvContent).setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // A failure while binding is printed and swallowed, so the row can stay partly
                    // filled from its previous binding.
                    e.printStackTrace();
                }
            }
        };

        rvRecord.setAdapter(adapter);
    }

    /**
     * Counts selected rows by looking up keys 0 to size-1, which matches the contiguous keys that
     * the loaders write. Example: {0:true, 1:false, 2:true} gives 2, so a non-admin on code 120
     * sees 发件(2) and the upload button shows (2).
     */
    private void updateBtnCount() {
        // Returns without change while any of the three bound buttons is missing, so it can be
        // called before the views are bound.
        if (idHome == null || ibUpLoad == null || btnToScan == null) {
            return;
        }
        int selectCount = 0;
        if (selectPos != null && !selectPos.isEmpty()) {
            for (int i = 0; i < selectPos.size(); i++) {
                Boolean select = selectPos.get(i);
                if (select != null && select) {
                    selectCount++;
                }
            }
        }

        // Only non-admin users get a counted label; on 410 the wording follows the scan role, and
        // a role that is neither scanner nor business keeps the label from the layout.
        switch (opCode) {
            case "120":
                if (!isAdmin) {
                    idHome.setText(MessageFormat.format("发件({0})", selectCount));
                }
                break;

            case "410":
                if (!isAdmin && loginUser != null) {
                    if (TextUtils.equals(loginUser.getScanRole(), ScanRoleEnum.NET_SCANNER.getScanRole())) {
                        idHome.setText(MessageFormat.format("派件({0})", selectCount));
                    } else if (TextUtils.equals(loginUser.getScanRole(), ScanRoleEnum.NET_BUSINESS.getScanRole())) {
                        idHome.setText(MessageFormat.format("签收({0})", selectCount));
                    }
                }
                break;

            case "710":
                if (!isAdmin) {
                    idHome.setText(MessageFormat.format("问题件({0})", selectCount));
                }
                break;

            case "520":
                if (!isAdmin && loginUser != null && TextUtils.equals(loginUser.getScanRole(), ScanRoleEnum.NET_SCANNER.getScanRole())) {
                    idHome.setText(MessageFormat.format("派件({0})", selectCount));
                }
                break;

            default:
                break;
        }

        if (getContext() != null) {
            // The grey upload icon marks an empty selection and the white one a non-empty
            // selection.
            ibUpLoad.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(selectCount == 0 ? R.drawable.pda_upload_gray : R.drawable.pda_upload_white), null, null, null);

            // Admins can upload only with a selection, and can always press home, which only
            // finishes the screen; the scan button stays off for them.
            if (isAdmin) {
                ibUpLoad.setEnabled(selectCount == 0 ? false : true);
                idHome.setEnabled(true);

                btnToScan.setEnabled(false);
            } else {
                ibUpLoad.setEnabled(selectCount == 0 ? false : true);
                // For non-admins the home button needs a selection unless its tag routes to
                // /home/main, because that route ignores the selection.
                Map map = (Map) idHome.getTag();
                if (map != null) {
                    if (!TextUtils.equals("/home/main", (String) map.get("router"))) {
                        idHome.setEnabled(selectCount == 0 ? false : true);
                    } else {
                        idHome.setEnabled(true);
                    }
                } else {
                    idHome.setEnabled(selectCount == 0 ? false : true);
                }
                btnToScan.setEnabled(selectCount == 0 ? false : true);
            }
            ibUpLoad.setText(MessageFormat.format("({0})", selectCount));
        }
    }

    /**
     * Builds the tag map that onViewClicked and btnToScan read: "router" holds the route path, and
     * the key "com/jaldavo/common/event" holds the analytics event id. Scan routes drop the home
     * icon. Admins always get the pda_Admin route, which only finishes the screen. A non-admin
     * without a matching role falls back to the home route.
     */
    private void initBtn() {
        Map map = new HashMap();
        switch (opCode) {
            case "520":
                // A non-admin on code 520 goes to dispatch only with the network scanner role; any
                // other role falls through to the home route.
                if (!isAdmin && loginUser != null && TextUtils.equals(loginUser.getScanRole(), ScanRoleEnum.NET_SCANNER.getScanRole())) {
                    map.put("router", "/scan/dispatch");
                    map.put("com/jaldavo/common/event", "w1_up_002");
                    idHome.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    if (isAdmin) {
                        map.put("router", "pda_Admin");
                    } else {
                        map.put("router", "/home/main");
                        map.put("com/jaldavo/common/event", "w1_up_009");
                    }
                }
                idHome.setTag(map);
                break;
            case "410":
                if (!isAdmin && loginUser != null) {
                    if (TextUtils.equals(loginUser.getScanRole(), ScanRoleEnum.NET_SCANNER.getScanRole())) {
                        map.put("router", "/scan/dispatch");
                        map.put("com/jaldavo/common/event", "w1_up_006");
                        idHome.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else if (TextUtils.equals(loginUser.getScanRole(), ScanRoleEnum.NET_BUSINESS.getScanRole())) {
                        map.put("router", "/scan/sign");
                        map.put("com/jaldavo/common/event", "w1_up_005");
                        idHome.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                } else {
                    if (isAdmin) {
                        map.put("router", "pda_Admin");
                    } else {
                        map.put("router", "/home/main");
                        map.put("com/jaldavo/common/event", "w1_up_009");
                    }
                }
                // Codes 410 and 710 hide the separate scan button, so for them idHome alone leads
                // to the scan screen.
                rlToScan.setVisibility(View.GONE);
                idHome.setTag(map);
                break;

            case "710":
                if (!isAdmin) {
                    map.put("router", "/scan/issue/domestic");
                    map.put("com/jaldavo/common/event", "w1_up_004");
                    idHome.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    map.put("router", "pda_Admin");
                }
                rlToScan.setVisibility(View.GONE);
                idHome.setTag(map);
                break;

            case "120":
                if (!isAdmin) {
                    map.put("router", "/scan/send");
                    map.put("com/jaldavo/common/event", "w1_up_001");
                    idHome.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    map.put("router", "pda_Admin");
                }
                idHome.setTag(map);
                break;

            default:
                if (isAdmin) {
                    map.put("router", "pda_Admin");
                } else {
                    map.put("router", "/home/main");
                    map.put("com/jaldavo/common/event", "w1_up_009");
                }
                idHome.setTag(map);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pda_upload;
    }



    @Override
    public void setListener() {
        // The flag flips first, so the icon changes even when the list is empty or out of step.
        // Rows are written only when selectPos covers every row: for example, 3 unselected rows
        // become 3 selected rows with a count of 3.
        llSelectAll.setOnClickListener(v -> {
            setSelectAll(!isSelectAll);

            if (adapter == null || adapter.getData().isEmpty()) return;
            if (selectPos.size() != adapter.getData().size()) return;
            for (int i = 0; i < selectPos.size(); i++) {
                selectPos.put(i, isSelectAll);
            }
            adapter.notifyDataSetChanged();
            updateBtnCount();
        });
    }

    @OnClick({R.id.ibBack, R.id.ibUpLoad, R.id.idHome, R.id.btnToScan})
    public void onViewClicked(View view) {
        // Repeated taps within the debounce window are ignored for all four buttons.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        // Only idHome is given a tag in this class; the back and upload branches never read map,
        // and btnToScan reads idHome's tag again.
        Map map = (Map) view.getTag();
        switch (view.getId()) {
            case R.id.ibBack:
                MobclickAgent.onEvent(getContext(), "w1_up_010");
                if (getContext() != null) {
                    // Back finishes whatever getContext returns, which StoFragment exposes with a
                    // finish method.
                    getContext().finish();
                }
                break;
            //上传
            case R.id.ibUpLoad:
                if(getContext() == null){
                    break;
                }
                // Without a network the upload stops at a sound toast, before any confirmation
                // dialog.
                if (!NetUtils.haveNetwork(getContext())) {
                    Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
                    return;
                }
                // The upload runs only after the user confirms, and the dialog closes right after
                // the upload has been started.
                PdaDialogHelper.showCommonDialog(getContext(), "确定重传当前选中的数据吗?", (content, dialog) -> {
                    MobclickAgent.onEvent(getContext(), "w1_up_008");
                    upLoadSelectData();
                    dialog.dismiss();
                });
                break;
            //首页
            case R.id.idHome:
                // The home route clears all activities through HttpManager before opening the home
                // screen.
                if (TextUtils.equals((String) map.get("router"), "/home/main")) {
                    HttpManager.getInstance().finishAllActivity();
                    ARouter.getInstance().build((String) map.get("router")).navigation();
                    MobclickAgent.onEvent(getContext(), (String) map.get("com/jaldavo/common/event"));
                } else {
                    // Admins finish the screen here even if the route names a scan screen.
                    if (TextUtils.equals((String) map.get("router"), "pda_Admin") || isAdmin) {
                        if (getContext() != null) {
                            getContext().finish();
                        }
                    } else {
                        // The selected records are handed to SelectUploadToScan before navigation,
                        // so they are in place when the scan route opens.
                        SelectUploadToScan.setToScanList(getSelectList());
                        MobclickAgent.onEvent(getContext(), (String) map.get("com/jaldavo/common/event"));
                        ARouter.getInstance().build((String) map.get("router")).navigation();
                    }
                }
                break;
            //扫描
            case R.id.btnToScan:
                // Reuses idHome's route and event, so this button leads to the same scan screen
                // that idHome would open for that opCode and role.
                map = (Map) idHome.getTag();
                SelectUploadToScan.setToScanList(getSelectList());
                MobclickAgent.onEvent(getContext(), (String) map.get("com/jaldavo/common/event"));
                ARouter.getInstance().build((String) map.get("router")).navigation();
                break;
        }
    }

    /**
     * Returns an empty list when there is no adapter, no selection entries, or a map size that
     * differs from the row count. Otherwise it returns waybill number and input weight for each
     * selected index, in row order, and an exception stops the loop and returns the rows collected
     * so far.
     */
    private ArrayList<UpLoadRecordBean> getSelectList() {
        ArrayList<UpLoadRecordBean> upLoadList = new ArrayList<>();
        if (adapter == null) {
            return upLoadList;
        }
        if (selectPos.isEmpty()) {
            return upLoadList;
        }
        List<QueryEntity> array = adapter.getData();
        if (selectPos.size() != array.size()) {
            return upLoadList;
        }
        try {
            for (int i = 0; i < selectPos.size(); i++) {
                Boolean select = selectPos.get(i);
                if (select != null && select) {
                    QueryEntity entity = array.get(i);
                    upLoadList.add(new UpLoadRecordBean(entity.waybillNo, entity.inputWeight));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return upLoadList;
    }

    //筛选选中的上传
    private void upLoadSelectData() {
        // Collects the uuid of each selected row: rows A, B and C with only B selected give [uuid
        // of B]. A size mismatch returns before the loading dialog is shown.
        List<String> entities = new ArrayList<>();
        List<QueryEntity> array = adapter.getData();
        if (selectPos.size() != array.size()) {
            return;
        }
        for (int i = 0; i < array.size(); i++) {
            Boolean select = selectPos.get(i);
            if (select != null && select) {
                entities.add(array.get(i).uuid);
            }
        }
        final CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext(), "上传中..");
        loadingDialog.show();
        // The loading dialog is closed only from finish(); a successful upload reloads the list,
        // and a failure shows the SDK message and leaves the selection unchanged.
        ScanDataSdk.upload(entities, new UploadDataCallBack() {
            @Override
            public void uploadFinish(List<String> list, UploadResult uploadResult) {
                upLoadSuccess();
            }

            @Override
            public void finish() {
                loadingDialog.dismiss();
            }

            @Override
            public void failed(String message) {
                MyToastUtils.showErrorToast(message);
            }
        });
    }

    //上传成功
    private void upLoadSuccess() {
        // The reload goes through getScanData, which also clears the selection and resets the
        // counts.
        MyToastUtils.showSuccessToast(getString(R.string.pda_upload_success));
        getScanData();
    }

    /**
     * A repeat of the current nonzero window is ignored. The window is stored even while views are
     * unbound, but no load runs then, and a later call with the same window returns at the first
     * check, so that load has to come from getScanData.
     */
    public void setTime(long startTime, long endTime,String showTime) {
        if (this.startTime != 0 && this.endTime != 0 && this.startTime == startTime && this.endTime == endTime) return;

        this.startTime = startTime;
        this.endTime = endTime;

        if (ivSelectAll == null) {
            return;
        }
        getScanData();
        if(!TextUtils.isEmpty(showTime)){
            // The select-all label is reused to show the caller's time text; an empty text keeps
            // the previous label.
            tvSelectAll.setText(showTime);
        }
    }

    //扫描历史数据
    public void getScanData() {
        // Loads only with a full window, an attached fragment, a built adapter and a context;
        // otherwise nothing is shown and the list stays as it was.
        if (startTime == 0 || endTime == 0 || !isAdded() || adapter == null || getContext() == null) {
            return;
        }

        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext());
        loadingDialog.show();
        UploadRecordSDKFragment fragment = this;
        // just(1) only starts the chain: the query runs on the IO scheduler, and the result comes
        // back on the main thread. doFinally recounts after success or error, and bindToLifecycle
        // ends the subscription with the fragment's lifecycle.
        Observable.just(1)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(n -> {
                    List<QueryEntity> upLoadLists;
                    if (isAdmin) {
                        // Admins pass an empty first argument where non-admins pass the login
                        // user's code. Both use page 0 and size querySize, with the window
                        // formatted as yyyy-MM-dd HH:mm:ss.
                        upLoadLists = ScanDataSdk.query("", "", opCode, "2", queryPage, querySize, TimeUtil.getStringByFormat(startTime, "yyyy-MM-dd HH:mm:ss"), TimeUtil.getStringByFormat(endTime, "yyyy-MM-dd HH:mm:ss"));
                    } else {
                        // A null loginUser throws here on the IO thread, and the error handler
                        // then only prints the failure and closes the dialog.
                        upLoadLists = ScanDataSdk.query(loginUser.getCode(), "", opCode, "2", queryPage, querySize, TimeUtil.getStringByFormat(startTime, "yyyy-MM-dd HH:mm:ss"), TimeUtil.getStringByFormat(endTime, "yyyy-MM-dd HH:mm:ss"));
                    }

                    return upLoadLists;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    fragment.updateBtnCount();
                })
                .compose(bindToLifecycle())
                .subscribe((uploadRecordBeans) -> {
                    // This runs on the main thread. The selection map is rebuilt with one false
                    // entry per row before setNewData runs, so positions and
                    // flags line up again. Only this path refreshes upLoadSelectList; search
                    // leaves it as it was.
                    upLoadSelectList.clear();
                    upLoadSelectList.addAll(uploadRecordBeans);
                    selectPos.clear();
                    for (int i = 0; i < uploadRecordBeans.size(); i++) {
                        selectPos.put(i, false);
                    }
                    adapter.setNewData(uploadRecordBeans);
                    tvTotalNum.setText(MessageFormat.format("共 {0} 单", uploadRecordBeans.size()));
                    setSelectAll(false);
                    loadingDialog.dismiss();
                }, throwable -> {
                    // On failure the old rows and selection stay, and the dialog still closes.
                    throwable.printStackTrace();
                    loadingDialog.dismiss();
                });
    }

    /**
     * Same flow as getScanData, with the waybill number passed as the second query argument within
     * the same window. The matches replace the shown rows and reset the selection and total.
     */
    public void search(String wayBillNo) {
        if (startTime == 0 || endTime == 0 || !isAdded() || adapter == null || getContext() == null) {
            return;
        }

        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext());
        loadingDialog.show();
        UploadRecordSDKFragment fragment = this;
        Observable.just(wayBillNo).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(s -> {
                    List<QueryEntity> upLoadLists;
                    if (isAdmin) {
                        upLoadLists = ScanDataSdk.query("", s, opCode, "2", queryPage, querySize, TimeUtil.getStringByFormat(startTime, "yyyy-MM-dd HH:mm:ss"), TimeUtil.getStringByFormat(endTime, "yyyy-MM-dd HH:mm:ss"));
                    } else {
                        upLoadLists = ScanDataSdk.query(loginUser.getCode(), s, opCode, "2", queryPage, querySize, TimeUtil.getStringByFormat(startTime, "yyyy-MM-dd HH:mm:ss"), TimeUtil.getStringByFormat(endTime, "yyyy-MM-dd HH:mm:ss"));
                    }

                    return upLoadLists;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    fragment.updateBtnCount();
                })
                .compose(bindToLifecycle())
                .subscribe(uploadRecordBeans -> {
                    selectPos.clear();
                    for (int i = 0; i < uploadRecordBeans.size(); i++) {
                        selectPos.put(i, false);
                    }
                    adapter.setNewData(uploadRecordBeans);
                    tvTotalNum.setText(MessageFormat.format("共 {0} 单", uploadRecordBeans.size()));
                    setSelectAll(false);
                    loadingDialog.dismiss();
                }, throwable -> {
                    throwable.printStackTrace();
                    loadingDialog.dismiss();
                });
    }

    /**
     * Changes only the flag and its icon; callers write the per-row flags in selectPos themselves,
     * as the select-all listener does.
     */
    public void setSelectAll(boolean isAll) {
        isSelectAll = isAll;
        ivSelectAll.setImageResource(isSelectAll ? R.drawable.pda_list_radio_sel : R.drawable.pda_list_radio_nor);
    }
}
