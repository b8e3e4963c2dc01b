/*
 * Lists pending scan records grouped by the operation codes of the logged-in user's scan role, up
 * to five per code under a titled section. changeUpdateUi rebuilds sectionList from one of two
 * sources per code, ScanDataSdk for codes in goSdkOpCodes and a BaseScanDbEngine otherwise, then
 * hands the new list to the adapter. init builds the adapter, loads once and sets isLoad so that
 * later visibility changes reload. Deleting uses the same choice of source, then reloads and posts
 * MessageEvent(0); see-more posts the tapped op code.
 */
package pda.cn.sto.sxz.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.model.QueryEntity;
import cn.jaldavo.sxz.core.http.upload.UploadFactory;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.google.gson.reflect.TypeToken;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.refresh.SmartRefreshLayout;
import com.jaldavo.common.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.adapter.DraftsSectionAdapter;
import pda.cn.sto.sxz.bean.MainPagerBean;
import pda.cn.sto.sxz.bean.MultipleFields;
import pda.cn.sto.sxz.bean.MultipleItemEntity;
import pda.cn.sto.sxz.bean.MySection;
import pda.cn.sto.sxz.ui.activity.data.DraftsActivity;
import pda.cn.sto.sxz.ui.pdaview.StoLinearLayoutManager;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.MainPagerUtil;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

/**
 * 扫描单据
 */
public class DraftAllFragment extends BaseDraftFrg {
    public static final String TAG = "pda.cn.sto.sxz.ui.fragment.DraftAllFragment";
    /**
     * Replaced by a new list on each reload, so the adapter receives it through setNewData rather
     * than seeing in-place changes.
     */
    private List<MySection> sectionList = new ArrayList<>();
    public static DraftAllFragment newInstance() {
        return new DraftAllFragment();
    }

    private DraftsSectionAdapter sectionAdapter;
    /**
     * Static, so it is shared by every instance. It is loaded from the scan role of the current user
     * and reloaded while empty or when that scan role changes.
     */
    private static List<MainPagerBean> OPCODES;
    /**
     * Scan role, as a string, that OPCODES was loaded for; a differing role forces a reload.
     */
    private static String OPCODES_SCAN_ROLE;
    /**
     * False until init finishes, so setUserVisibleHint does not reload before the adapter and the
     * user exist.
     */
    private boolean isLoad = false;
    private User loginUser;
    /**
     * Op codes served by ScanDataSdk; every other code goes through its BaseScanDbEngine.
     */
    private List<String> goSdkOpCodes = Helper.getGoSdkOpCode();
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_pda_drafts;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        isLoad = false;
        rcv.setLayoutManager(new StoLinearLayoutManager(getContext()));
        loginUser = LoginUserManager.getInstance().getUser();
        sectionAdapter = new DraftsSectionAdapter(R.layout.item_pda_drafts_child, R.layout.item_pda_drafts_all_title, sectionList);
        rcv.setAdapter(sectionAdapter);
        // First load, using the query type currently held by DraftsActivity.
        changeUpdateUi(DraftsActivity.QUERY_TYPE);
        isLoad = true;
    }

    @Override
    public void setListener() {
        sectionAdapter.setSeeMoreOnClickInterface((opCode) -> EventBus.getDefault().post(new MessageEvent(0, opCode)));
        sectionAdapter.setDeleteClickInterface((opCode, uuid, waybillNo) -> {
            //按操作码获取扫描数据引擎
            BaseScanDbEngine scanDatabaseEngine = (BaseScanDbEngine) UploadFactory.getScanDataEngine(SxzPdaApp.getAppInstance(), opCode);
            PdaDialogHelper.showCommonDialog(getContext(), "确定删除?", (content, dialog) -> {
                // ScanDataSdk.deleteByUuid returns empty text on success; any other text is shown
                // as a toast and the list is left as is.
                if (goSdkOpCodes.contains(opCode)) {
                    String tips = ScanDataSdk.deleteByUuid(uuid);
                    if (TextUtils.isEmpty(tips)) {
                        changeUpdateUi(DraftsActivity.QUERY_TYPE);
                        EventBus.getDefault().post(new MessageEvent(0));
                    } else {
                        Helper.showSoundToast(tips, false);

                    }
                } else {
                    // Without an engine nothing is deleted; the dialog is dismissed and the
                    // handler returns early.
                    if (scanDatabaseEngine == null) {
                        dialog.dismiss();
                        return;
                    }
                    // Deletes only if the record exists and is not marked uploaded; otherwise
                    // checkWayBillNoISUpload shows its own toast.
                    if (checkWayBillNoISUpload(scanDatabaseEngine, uuid)) {
                        scanDatabaseEngine.deleteByKey(uuid);
                        changeUpdateUi(DraftsActivity.QUERY_TYPE);
                        EventBus.getDefault().post(new MessageEvent(0));
                    }
                }
                dialog.dismiss();
            });

        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the page becomes visible after init, so the list reflects current
        // data.
        if (isVisibleToUser && isLoad) {
            changeUpdateUi(DraftsActivity.QUERY_TYPE);
        }
    }

    /**
     * 按查询类型刷新草稿列表
     */
    @Override
    public void changeUpdateUi(int selectType) {
        // Without a logged-in user the list is left unchanged.
        if (loginUser == null) {
            return;
        }
        sectionList = new ArrayList<>();
        String scanRole = String.valueOf(loginUser.getScanRole());
        // OPCODES is reloaded when it is missing, empty or loaded for another role; for example,
        // if it was cached for role "2", a user with role "3" triggers a reload and
        // OPCODES_SCAN_ROLE becomes "3".
        if (OPCODES == null || (OPCODES != null && OPCODES.size() == 0) || !TextUtils.equals(OPCODES_SCAN_ROLE, scanRole)) {
            OPCODES = MainPagerUtil.getUploadAndDragList(loginUser.getScanRole(), false);
            OPCODES_SCAN_ROLE = scanRole;
        }
        for (MainPagerBean bean : OPCODES) {
            String opCode = bean.getOpCode();
            if (goSdkOpCodes.contains(opCode)) {
                // Query type 0 asks for statuses "3,1", and any other type asks for "3".
                List<QueryEntity> data = ScanDataSdk.query(loginUser.getCode(), "", opCode, selectType == 0 ? "3,1" : "3", 0, 5, "", "");
                setSDKGroupData(data, opCode, bean.getScanName());
            } else {
                BaseScanDbEngine scanDbEngine = (BaseScanDbEngine) UploadFactory.getScanDataEngine(SxzPdaApp.getAppInstance(), opCode);
                // Query type 0 uses queryNoAndError and any other type uses queryByStatus with
                // "2", both for the user's code.
                List<Object> alls = selectType == 0 ?
                        scanDbEngine.queryNoAndError(loginUser.getCode(), 0, 5) :
                        scanDbEngine.queryByStatus(loginUser.getCode(), 0, 5, "2");
                // Converts the engine records, of whatever class, to JSON and back into maps, so
                // setGroupData can read fields by key name.
                List<Map<String, String>> batchDatas = GsonUtils.getGson().fromJson(GsonUtils.toJson(alls), new TypeToken<List<Map<String, String>>>() {
                }.getType());
                setGroupData(batchDatas, opCode, bean.getScanName());
            }
        }
        // Sections with no records were never added, so the adapter shows only op codes that have
        // data.
        sectionAdapter.setNewData(sectionList);
    }

    private void setSDKGroupData(List<QueryEntity> batchAlls, String opCode, String scanName) {

        if (batchAlls != null && !batchAlls.isEmpty()) {
            // One title row built with true and the op code, followed by one child row per record.
            MySection section = new MySection(true, opCode);
            section.setTitle(scanName);
            sectionList.add(section);
            List<MySection> sectionChildList = new ArrayList<>();
            for (QueryEntity node : batchAlls) {
                MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(MultipleFields.NAME, node.userName)
                        .setField(MultipleFields.WAYBILLNO, node.waybillNo)
                        .setField(MultipleFields.STATUS, TextUtils.equals(node.status, "1") ? "未上传" : "上传失败")
                        .setField(MultipleFields.DATE, node.opTime)
                        .setField(MultipleFields.ERROR_DES, node.upFail)
                        .setField(MultipleFields.ID, node.uuid)
                        .setField(MultipleFields.OPCODE, node.opCode)
                        .setField(MultipleFields.REFID, !TextUtils.isEmpty(node.refId) ? node.refId : "0")
                        .setField(MultipleFields.VEHICLEID, !TextUtils.isEmpty(node.vehicleId) ? node.vehicleId : "")
                        .setField(MultipleFields.CONTAINERNO, !TextUtils.isEmpty(node.containerNo) ? node.containerNo : "")
                        .setField(MultipleFields.LEADSEALINGNO, !TextUtils.isEmpty(node.transportTaskNo) ? node.transportTaskNo : "")
                        .build();

                sectionChildList.add(new MySection(entity));
            }
            sectionList.addAll(sectionChildList);
        }

    }

    private void setGroupData(List<Map<String, String>> batchAlls, String opCode, String scanName) {
        if (batchAlls != null && !batchAlls.isEmpty()) {
            MySection section = new MySection(true, opCode);
            section.setTitle(scanName);
            sectionList.add(section);
            List<MySection> sectionChildList = new ArrayList<>();
            for (Map<String, String> node : batchAlls) {
                MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setField(MultipleFields.NAME, node.get("userName"))
                        .setField(MultipleFields.WAYBILLNO, node.get("waybillNo"))
                        .setField(MultipleFields.STATUS, TextUtils.equals(node.get("sendStatus"), "0") ? "未上传" : "上传失败")
                        .setField(MultipleFields.DATE, node.get("opTime"))
                        .setField(MultipleFields.ERROR_DES, node.get("errorDescription"))
                        .setField(MultipleFields.ID, node.get("uuid"))
                        .setField(MultipleFields.OPCODE, node.get("opCode"))
                        .setField(MultipleFields.REFID, node.containsKey("refId") ? node.get("refId") : "0")
                        .setField(MultipleFields.VEHICLEID, node.containsKey("vehicleId") ? node.get("vehicleId") : "")
                        .setField(MultipleFields.CONTAINERNO, node.containsKey("containerNo") ? node.get("containerNo") : "")
                        .setField(MultipleFields.LEADSEALINGNO, node.containsKey("leadSealingNo") ? node.get("leadSealingNo") : "")
                        .build();
                sectionChildList.add(new MySection(entity));
            }
            sectionList.addAll(sectionChildList);
        }

    }

}
