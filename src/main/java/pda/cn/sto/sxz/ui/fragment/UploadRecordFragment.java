/*
 * Shows the scan records stored for one operation code within a chosen time range, lets the user
 * tick rows, and then either re-uploads the ticked rows or hands them to a scan screen. init reads
 * the admin flag and the login user, gets a database engine for the opCode argument, and then sets
 * up the button tags and the list. No rows load until setTime or search is called with a non-zero
 * range. Row selection lives in selectPos, keyed by list position and rebuilt on every load, and
 * updateBtnCount turns it into button labels and enabled states. Database reads and uploads run on
 * the RxJava io scheduler and report back on the main thread, bound to the fragment lifecycle.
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
import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.sxz.core.http.upload.CommonUploadScanData;
import cn.jaldavo.sxz.core.http.upload.CustomsReceiveUpload;
import cn.jaldavo.sxz.core.http.upload.UploadFactory;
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

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.UpLoadRecordBean;
import pda.cn.sto.sxz.enums.ScanRoleEnum;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.StoLinearLayoutManager;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.SelectUploadToScan;

/**
 * 扫描数据显示
 */
public class UploadRecordFragment extends StoFragment {
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.btnToScan)
    Button btnToScan;
    @BindView(R.id.rvRecord)
    RecyclerView rvRecord;
    @BindView(R.id.idHome)
    ImageCenterButton idHome;
    @BindView(R.id.ibUpLoad)
    ImageCenterButton ibUpLoad;
    @BindView(R.id.ivSelectAll)
    ImageView ivSelectAll;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    @BindView(R.id.llSelectAll)
    LinearLayout llSelectAll;
    @BindView(R.id.rlToScan)
    RelativeLayout rlToScan;
    /**
     * Empty until init copies the argument; an empty value makes init stop before the engine,
     * buttons and list are set up.
     */
    private String opCode = "";
    private BaseScanDbEngine scanDataEngine;
    private User loginUser;
    /**
     * Read once in init from shared preferences; when true, queries skip the user code and
     * loginUser is never assigned, so it stays null.
     */
    private boolean isAdmin;
    private BaseQuickAdapter<Object, BaseViewHolder> adapter;
    /**
     * A value of zero in either bound means no range yet, and getScanData and search then do
     * nothing.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Filled only by getScanData with the last full query result; search leaves it unchanged.
     */
    private List<Object> upLoadSelectList = new ArrayList<>();
    /**
     * Maps each adapter position to its tick state. getScanData and search refill it with false
     * for positions 0 to n-1, and several methods act on it only when its size equals the adapter
     * data size.
     */
    private HashMap<Integer, Boolean> selectPos = new HashMap<>();
    /**
     * Drives the select-all icon and, in upLoadSelectData, makes the whole shown list be sent
     * instead of only the ticked positions.
     */
    private boolean isSelectAll = false;
    /**
     * The code stored here is read back under the same key in init; without it the fragment shows
     * no rows.
     */
    public static UploadRecordFragment newInstance(String opCode) {
        UploadRecordFragment fragment = new UploadRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("opCode", opCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pda_upload;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Non-admin sessions need the logged-in user because queries, button labels and routes
        // depend on its code and scan role.
        isAdmin = SPUtils.getInstance(getContext(), "SP_PdaUtil").getBoolean("pda_Admin", false);
        if (!isAdmin) {
            loginUser = LoginUserManager.getInstance().getUser();
        }
        Bundle bundle = getArguments();
        // Without arguments or a code, scanDataEngine and adapter stay null, so getScanData and
        // search return early and no rows appear.
        if (bundle == null) {
            return;
        }
        opCode = bundle.getString("opCode");
        if (TextUtils.isEmpty(opCode)){
            return;
        }
        // The engine decides which records are queried and how each row is described, so it must
        // exist before initRv binds any item.
        scanDataEngine = (BaseScanDbEngine) UploadFactory.getScanDataEngine(SxzPdaApp.getAppInstance(), opCode);
        // initBtn must run before updateBtnCount, because updateBtnCount reads the tag that
        // initBtn puts on idHome.
        initBtn();
        initRv();
        updateBtnCount();
        // For these four codes the re-upload button is hidden, though updateBtnCount still sets
        // its label and state.
        if (TextUtils.equals(opCode, "k_a_l_j") || TextUtils.equals(opCode, "ebay_receive") || TextUtils.equals(opCode, "ebay_issue") || TextUtils.equals(opCode, "ebay_bag_send")) {
            ibUpLoad.setVisibility(View.GONE);
        }
    }

    /**
     * Each row shows a number, a time and a description pulled from the record by reflection, so
     * any record class works as long as it declares those fields by name as Strings.
     */
    private void initRv() {
        rvRecord.setLayoutManager(new StoLinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.item_pda_upload_record) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                // The position keys selectPos. The click listener below captures it and the
                // current tick state at bind time, and notifyItemChanged rebinds the row so the
                // captured values stay current.
                int position = helper.getLayoutPosition();
                LinearLayout llSelect = helper.getView(R.id.llSelect);
                ImageView ivSelect = helper.getView(R.id.ivSelect);
                try {
                    // Rows are recycled, so the optional tags are hidden first and shown again
                    // only when the record matches.
                    helper.getView(R.id.llContent).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tvIsRefId).setVisibility(View.GONE);
                    helper.getView(R.id.tvFreshTag).setVisibility(View.GONE);
                    if (TextUtils.equals(opCode, "710")) {
                        if ("1".equals(getField(item, "refId"))) {
                            helper.getView(R.id.tvIsRefId).setVisibility(View.VISIBLE);
                        }
                    }
                    if (TextUtils.equals(opCode, "110") || TextUtils.equals(opCode, "120")) {
                        if ("8".equals(getField(item, "effectiveType"))) {
                            helper.getView(R.id.tvFreshTag).setVisibility(View.VISIBLE);
                        }
                    }
                    // For these two codes the row shows the seal number instead of the waybill
                    // number.
                    if (TextUtils.equals(opCode, "512") || TextUtils.equals(opCode, "513")) {
                        String leadSealingNo = getField(item, "leadSealingNo");
                        helper.setText(R.id.tvOrderNum, getString(R.string.pda_seal_no) + ":" + leadSealingNo);
                    } else {
                        String waybillNo = getField(item, "waybillNo");
                        helper.setText(R.id.tvOrderNum, getString(R.string.pda_order_num) + ":" + waybillNo);
                    }

                    helper.setText(R.id.tvTime, TimeUtil.getStringByFormat(getField(item, "uploadTime"), "HH:mm"));
                    // This local opCode, taken from the record itself, shadows the fragment field
                    // for the detail route and for the description call below.
                    String opCode = getField(item, "opCode");
                    String uuid = getField(item, "uuid");
                    helper.getView(R.id.llDetail).setOnClickListener(v -> ARouter.getInstance().build("/data/scan/detail").withString("opCode", opCode).withString("uuid", uuid).navigation());
                    Boolean selected = selectPos.get(position);
                    boolean isChecked = selected == null ? false : selected;
                    // Tapping a row flips its mark. Un-ticking any row also clears the select-all
                    // state, so a partly ticked list never shows as all selected.
                    llSelect.setOnClickListener(v -> {
                        selectPos.put(position, !isChecked);
                        if (isChecked) {
                            setSelectAll(false);
                        }
                        updateBtnCount();
                        adapter.notifyItemChanged(position);
                    });
                    ivSelect.setBackgroundResource(isChecked ? R.drawable.pda_list_radio_sel : R.drawable.pda_list_radio_nor);
                    // If the engine throws here, or anything above fails, the exception is printed
                    // and the row keeps whatever was bound up to that point.
                    String uploadDescription = scanDataEngine.getUploadDescription(opCode, item);
                    if (!TextUtils.isEmpty(uploadDescription)) {
                        helper.getView(R.id.tvContent).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tvContent, uploadDescription);
                    } else {
                        helper.getView(R.id.tvContent).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        rvRecord.setAdapter(adapter);
    }

    /**
     * Reads a field declared directly on the record's runtime class and casts it to String. It
     * returns an empty string when the field is null, is declared only in a superclass, or holds a
     * non-String value, because the NoSuchFieldException or ClassCastException is caught.
     */
    private String getField(Object item, String fieldName) {
        try {
            Field field = item.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object value = field.get(item);
            if (value != null) {
                return (String) value;
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns early until the views are bound. The count walks keys 0 to size-1, so it matches
     * positions only while selectPos holds consecutive keys, as the loaders build it. For example,
     * with rows 0 and 2 ticked out of four, selectCount is 2 and the upload button reads (2).
     */
    private void updateBtnCount() {
        if (idHome == null || ibUpLoad == null || btnToScan == null) {
            return;
        }
        int selectCount = 0;
        if (selectPos != null && !selectPos.isEmpty()) {
            for (int i = 0; i < selectPos.size(); i++) {
                Boolean selected = selectPos.get(i);
                if (selected != null && selected) {
                    selectCount++;
                }
            }
        }
        // Only these codes relabel the home button with the count, and only for non-admins; for
        // 410 and 520 the label also depends on the user's scan role.
        switch (opCode) {
            case "120":
                if (!isAdmin) {
                    idHome.setText(MessageFormat.format("发件({0})", selectCount));
                }
                break;
            case "410":
                if (!isAdmin) {
                    if (loginUser != null) {
                        if (TextUtils.equals(loginUser.getScanRole(), ScanRoleEnum.NET_SCANNER.getScanRole())) {
                            idHome.setText(MessageFormat.format("派件({0})", selectCount));
                        } else if (TextUtils.equals(loginUser.getScanRole(), ScanRoleEnum.NET_BUSINESS.getScanRole())) {
                            idHome.setText(MessageFormat.format("签收({0})", selectCount));
                        }
                    }
                }
                break;
            case "520":
                if (!isAdmin) {
                    if (loginUser != null) {
                        if (TextUtils.equals(loginUser.getScanRole(), ScanRoleEnum.NET_SCANNER.getScanRole())) {
                            idHome.setText(MessageFormat.format("派件({0})", selectCount));
                        }
                    }
                }
                break;
            case "710":
                if (!isAdmin) {
                    idHome.setText(MessageFormat.format("问题件({0})", selectCount));
                }
                break;
        }

        if (getContext() != null) {
            // The upload icon is gray with no selection and white otherwise.
            ibUpLoad.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(selectCount == 0 ? R.drawable.pda_upload_gray : R.drawable.pda_upload_white), null, null, null);
            // Admins can always use the home button, which only closes the screen, and can never
            // use the to-scan button.
            if (isAdmin) {
                ibUpLoad.setEnabled(selectCount != 0);
                idHome.setEnabled(true);
                btnToScan.setEnabled(false);
            } else {
                ibUpLoad.setEnabled(selectCount != 0);
                Map map = (Map) idHome.getTag();
                if (map == null) {
                    idHome.setEnabled(selectCount != 0);
                } else {
                    // A home-screen route needs no selection, so the button stays enabled; a route
                    // to a scan screen carries the ticked records, so it needs at least one.
                    if (TextUtils.equals("/home/main", (String) map.get("router"))) {
                        idHome.setEnabled(true);
                    } else {
                        idHome.setEnabled(selectCount != 0);
                    }
                }
                btnToScan.setEnabled(selectCount != 0);
            }
            ibUpLoad.setText(MessageFormat.format("({0})", selectCount));
        }
    }

    /**
     * Builds the idHome tag read by onViewClicked. The "router" key is the navigation target and
     * "com/jaldavo/common/event" the analytics event id. Admins always get "pda_Admin", which makes
     * the home button close the screen.
     */
    private void initBtn() {
        Map map = new HashMap();
        // Codes other than the four listed fall to the default, which sends non-admins to the home
        // screen. Routes to a scan screen also clear the button's drawables.
        switch (opCode) {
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
            case "410":
                // For 410, a non-admin with a user whose role is neither of the two checked gets
                // an empty map, so no router key is set.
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
                    if (!isAdmin) {
                        map.put("router", "/home/main");
                        map.put("com/jaldavo/common/event", "w1_up_009");
                    } else {
                        map.put("router", "pda_Admin");
                    }
                }
                // For 410 and 710 the to-scan bar is hidden, leaving the home button as the way on
                // to the scan screen.
                rlToScan.setVisibility(View.GONE);
                idHome.setTag(map);
                break;
            case "520":
                if (!isAdmin && loginUser != null && TextUtils.equals(loginUser.getScanRole(), ScanRoleEnum.NET_SCANNER.getScanRole())) {
                    map.put("router", "/scan/dispatch");
                    map.put("com/jaldavo/common/event", "w1_up_002");
                    idHome.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    if (!isAdmin) {
                        map.put("router", "/home/main");
                        map.put("com/jaldavo/common/event", "w1_up_009");
                    } else {
                        map.put("router", "pda_Admin");
                    }
                }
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
            default:
                if (!isAdmin) {
                    map.put("router", "/home/main");
                    map.put("com/jaldavo/common/event", "w1_up_009");
                } else {
                    map.put("router", "pda_Admin");
                }
                idHome.setTag(map);
                break;
        }
    }

    @Override
    public void setListener() {
        // The flag and icon flip first. The marks are rewritten and the list redrawn only when
        // selectPos matches the data size, and for an empty list only the flag changes.
        llSelectAll.setOnClickListener(view -> {
            setSelectAll(!isSelectAll);
            if (adapter != null && !adapter.getData().isEmpty()) {
                if (selectPos.size() != adapter.getData().size()) {
                    return;
                }
                for (int i = 0; i < selectPos.size(); i++) {
                    selectPos.put(i, isSelectAll);
                }
                adapter.notifyDataSetChanged();
                updateBtnCount();
            }
        });
    }

    @OnClick({R.id.ibBack, R.id.idHome, R.id.ibUpLoad, R.id.btnToScan})
    public void onViewClicked(View view) {
        // A rapid second tap is dropped before any tag lookup or navigation.
        if (ViewClickUtils.isFastClick()){
            return;
        }
        // Only idHome gets a tag in initBtn; btnToScan reads idHome's tag, and for the other
        // buttons this map comes from whatever tag the view carries.
        Map map = (Map) view.getTag();
        switch (view.getId()) {
            case R.id.ibBack:
                MobclickAgent.onEvent(getContext(), "w1_up_010");
                if (getContext() != null) {
                    getContext().finish();
                }
                break;
            case R.id.ibUpLoad:
                if (getContext() == null) {
                    return;
                }
                // Network is checked here before the dialog and again in upLoadSelectData, since
                // the state can change while the confirm dialog is open.
                if (!NetUtils.haveNetwork(getContext())) {
                    Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
                    return;
                }
                PdaDialogHelper.showCommonDialog(getContext(), "确定重传当前选中的数据吗?", (content, dialog) -> {
                    MobclickAgent.onEvent(getContext(), "w1_up_008");
                    upLoadSelectData();
                    dialog.dismiss();
                });
                break;
            case R.id.idHome:
                // The home route first finishes all open activities, so the home screen starts a
                // fresh stack.
                if (TextUtils.equals((CharSequence) map.get("router"), "/home/main")) {
                    HttpManager.getInstance().finishAllActivity();
                    ARouter.getInstance().build((String) map.get("router")).navigation();
                    MobclickAgent.onEvent(getContext(), (String) map.get("com/jaldavo/common/event"));
                } else if (TextUtils.equals((CharSequence) map.get("router"), "pda_Admin") || isAdmin) {
                    if (getContext() != null) {
                        getContext().finish();
                    }
                } else {
                    // The ticked waybill numbers and weights are handed over through
                    // SelectUploadToScan before navigating, so the target screen can pick them up.
                    SelectUploadToScan.setToScanList(getSelectList());
                    MobclickAgent.onEvent(getContext(), (String) map.get("com/jaldavo/common/event"));
                    ARouter.getInstance().build((String) map.get("router")).navigation();
                }
                break;
            case R.id.btnToScan:
                map = (Map) idHome.getTag();
                // Like the scan path of idHome, this hands over the ticked records before
                // following the same route and event.
                SelectUploadToScan.setToScanList(getSelectList());
                MobclickAgent.onEvent(getContext(), (String) map.get("com/jaldavo/common/event"));
                ARouter.getInstance().build((String) map.get("router")).navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Returns an empty list when no adapter exists, nothing is loaded, or selectPos and the data
     * differ in size, so a mismatch sends nothing rather than wrong rows. Each ticked record
     * becomes a bean of its waybill number and input weight, both read as strings by getField.
     */
    private ArrayList<UpLoadRecordBean> getSelectList() {
        ArrayList<UpLoadRecordBean> result = new ArrayList<>();
        if (adapter == null){
            return result;
        }
        if (selectPos.isEmpty()) {
            return result;
        }
        List<Object> list = adapter.getData();
        if (selectPos.size() != list.size()) {
            return result;
        }
        try {
            for (int i = 0; i < selectPos.size(); i++) {
                Boolean selected = selectPos.get(i);
                if (selected != null && selected) {
                    Object item = list.get(i);
                    String waybillNo = getField(item, "waybillNo");
                    String inputWeight = getField(item, "inputWeight");
                    result.add(new UpLoadRecordBean(waybillNo, inputWeight));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * With select-all on, the whole shown list is sent. Otherwise items are picked from the
     * adapter data by the positions marked true in selectPos, which needs both to have the
     * same size.
     */
    private void upLoadSelectData() {
        // A raw list lets records of any type be grouped and passed to the uploaders.
        List newList = new ArrayList();
        if (isSelectAll) {
            newList.addAll(adapter.getData());
        } else {
            List<Object> list = adapter.getData();
            if (selectPos.size() != list.size()) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                Boolean selected = selectPos.get(i);
                if (selected != null && selected) {
                    newList.add(list.get(i));
                }
            }
        }
        CommonLoadingDialog dialog = new CommonLoadingDialog(getContext(), "上传中..");
        dialog.show();
        // The loading dialog is already showing, so the offline path has to dismiss it before
        // returning.
        if (!NetUtils.haveNetwork(SxzPdaApp.getAppInstance())) {
            dialog.dismiss();
            MyToastUtils.showErrorToast(getString(R.string.pda_upload_noNet));
            return;
        }
        // upload in batches of 200 records
        Observable.just(1).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).map(integer -> {
                int uploadNum = 0;
                if (newList.size() > 200) {
                    int size = newList.size() / 200;
                    for (int i = 0; i < size; i++) {
                        List upload = newList.subList(0, 200);
                        // One code goes through the customs uploader and every other code through
                        // the common one. For admins loginUser was never assigned, so null is
                        // passed.
                        if ("q_g_l_j".equals(opCode)) {
                            CustomsReceiveUpload customsReceiveUpload = new CustomsReceiveUpload(getContext(), loginUser, scanDataEngine, upload);
                            uploadNum += customsReceiveUpload.upload(null);
                        } else {
                            CommonUploadScanData commonUploadScanData = new CommonUploadScanData(getContext(), loginUser, scanDataEngine, upload);
                            uploadNum += commonUploadScanData.upload(null);
                        }
                        newList.subList(0, 200).clear();
                    }
                }
                if (!newList.isEmpty()) {
                    if ("q_g_l_j".equals(opCode)) {
                         CustomsReceiveUpload customsReceiveUpload = new CustomsReceiveUpload(getContext(), loginUser, scanDataEngine, newList);
                        uploadNum += customsReceiveUpload.upload(null);
                    } else {
                        CommonUploadScanData commonUploadScanData = new CommonUploadScanData(getContext(), loginUser, scanDataEngine, newList);
                        uploadNum += commonUploadScanData.upload(null);
                    }
                }
                // The summed count is collected into a one-item list; the subscriber ignores it
                // and only shows success and reloads.
                return uploadNum;
            }).collect(ArrayList::new, List::add).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(integers -> {
            dialog.dismiss();
            upLoadSuccess();
        }, throwable -> {
            throwable.printStackTrace();
            dialog.dismiss();
        });

    }

    /**
     * Reloading clears all marks, because getScanData rebuilds selectPos from the new query.
     */
    private void upLoadSuccess() {
        MyToastUtils.showSuccessToast(getString(R.string.pda_upload_success));
        getScanData();
    }

    /**
     * Skips the reload when the same non-zero range is set again. Before the views are bound the
     * range is only stored, and no query runs until a later call. showTime is shown in the
     * select-all label.
     */
    public void setTime(long startTime, long endTime, String showTime) {
        if (this.startTime != 0 && this.endTime != 0) {
            if (this.startTime == startTime && this.endTime == endTime) {
                return;
            }
        }
        this.startTime = startTime;
        this.endTime = endTime;
        if (ivSelectAll == null) {
            return;
        }
        getScanData();
        if (!TextUtils.isEmpty(showTime)) tvSelectAll.setText(showTime);
    }

    /**
     * Both range bounds must be set and the adapter must exist. The query runs on the io thread.
     * On the main thread its result replaces upLoadSelectList and selectPos, setting every
     * position to false, and the adapter data.
     */
    public void getScanData() {
        if (startTime == 0 || endTime == 0) {
            return;
        }
        if (!isAdded() || adapter == null || getContext() == null) {
            return;
        }
        CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        // The fragment is kept in a local so that doFinally refreshes the buttons after both
        // success and error.
        UploadRecordFragment fragment = this;
        Observable.just(scanDataEngine).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).map(engine -> {
            List records;
            // Both queries pass the same constant "1"; non-admins also filter by the login user's
            // code.
            if (isAdmin) {
                records = scanDataEngine.queryByTime("1", startTime, endTime);
            } else {
                records = scanDataEngine.queryByTime(loginUser.getCode(), "1", startTime, endTime);
            }
            return records;
        }).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> fragment.updateBtnCount()).compose(bindToLifecycle()).subscribe(records -> {
            upLoadSelectList.clear();
            upLoadSelectList.addAll(records);
            selectPos.clear();
            for (int i = 0; i < records.size(); i++) {
                selectPos.put(i, false);
            }
            adapter.setNewData(records);
            tvTotalNum.setText(MessageFormat.format("共 {0} 单", records.size()));
            setSelectAll(false);
            dialog.dismiss();
        }, throwable -> {
            throwable.printStackTrace();
            dialog.dismiss();
        });
    }

    /**
     * Runs the same query as getScanData within the current range, narrowed by a waybill number,
     * and uses the same guards. Unlike getScanData, it leaves upLoadSelectList holding the last
     * full result.
     */
    public void search(String wayBillNo) {
        if (startTime == 0 || endTime == 0) {
            return;
        }
        if (!isAdded() || adapter == null || getContext() == null) {
            return;
        }
        CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        UploadRecordFragment fragment = this;
        Observable.just(wayBillNo).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).map(s -> {
            List records;
            if (isAdmin) {
                records = scanDataEngine.searchByTimeAndWaybillNo("1", startTime, endTime, s);
            } else {
                records = scanDataEngine.searchByTimeAndWaybillNo(loginUser.getCode(), "1", startTime, endTime, s);
            }
            return records;
        }).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> fragment.updateBtnCount()).compose(bindToLifecycle()).subscribe(records -> {
            // The marks are rebuilt to match the filtered list, so the later size checks in
            // getSelectList and upLoadSelectData still pass.
            selectPos.clear();
            for (int i = 0; i < records.size(); i++) {
                selectPos.put(i, false);
            }
            adapter.setNewData(records);
            tvTotalNum.setText(MessageFormat.format("共 {0} 单", records.size()));
            setSelectAll(false);
            dialog.dismiss();
        }, throwable -> {
            throwable.printStackTrace();
            dialog.dismiss();
        });
    }


    /**
     * Changes only the flag and the icon; callers update selectPos and the counts themselves. It
     * uses ivSelectAll directly, so it must run after the views are bound.
     */
    public void setSelectAll(boolean isSelectAll) {
        this.isSelectAll = isSelectAll;
        ivSelectAll.setImageResource(isSelectAll ? R.drawable.pda_list_radio_sel : R.drawable.pda_list_radio_nor);
    }
}
