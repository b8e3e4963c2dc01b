/*
 * Lets the user pick which base data tables to refresh, then hands the chosen codes to a
 * background download service. init builds one unchecked BaseInfoBean row for each BaseDataEnum
 * value that passes two filters. setListener shows those rows in a RecyclerView and wires the
 * select-all checkbox. Toggling a single row and toggling select-all both keep the checkbox
 * caption in step with the number of checked rows through changeCbSelectText. When the update
 * button is tapped, the binding calls onViewClicked, which needs a network connection, collects
 * the checked codes and enqueues BaseDataDownService.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.bloom.InterveneBloomClient;
import cn.jaldavo.android.bloom.domain.CacheDataVo;
import cn.jaldavo.sxz.core.http.basedownload.BaseDataEnum;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.BaseInfoBean;
import pda.cn.sto.sxz.thread.BaseDataDownService;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaCheckBox;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.utils.Helper;

/**
 * This path is the same string that getRouterUrl returns, so change both together.
 */
@Route(path = "/data/com.jaldavo.common.com.sto.common.base/update")
public class BaseInfoUpdateActivity extends BasePdaActivity {

    RecyclerView rvBaseInfo;
    PdaCheckBox mCbSelect;

    /**
     * onViewClicked reads codes from beans using the index it checks in adapter.getData(), so the
     * two lists must hold the rows in the same order.
     */
    private List<BaseInfoBean> beans = new ArrayList<>();
    private BaseQuickAdapter<BaseInfoBean, BaseViewHolder> adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_base_info));

        List<BaseDataEnum> list = new ArrayList<>();
        List<BaseDataEnum> baseDataEnumList = Arrays.asList(BaseDataEnum.values());
        // The flag is true only when a cache object exists and its bloomOnoff is exactly 1. If the
        // object is null or holds any other value, the INTERCEPT entry stays in the list.
        boolean isOpenBloomfilter = false;
        CacheDataVo dataVo = InterveneBloomClient.getInstance(SxzPdaApp.getAppInstance()).getBloomDataManager().getCacheDataVo();
        if(dataVo!=null && dataVo.bloomOnoff == 1){
            isOpenBloomfilter = true;
        }

        // Enum order is kept. For example, if isBitTrue(31) is false and bloomOnoff is 1, HOUSE,
        // BALCONY and INTERCEPT are all left out and every other value is listed.
        for(BaseDataEnum baseDataEnum:baseDataEnumList){
            boolean isIntercept = false;
            if (baseDataEnum == BaseDataEnum.HOUSE || baseDataEnum == BaseDataEnum.BALCONY) {
                // HOUSE and BALCONY appear only when Helper.isBitTrue(31) returns true.
                if (!Helper.isBitTrue(31)) {
                    continue;
                }
            } else if(baseDataEnum == BaseDataEnum.INTERCEPT){
                isIntercept = true;
            }
            if(isIntercept && isOpenBloomfilter){//跳过禁揽数据的整理显示
                continue;
            }
            list.add(baseDataEnum);
        }

        for (BaseDataEnum baseDataEnum : list) {
            // Every row starts unchecked, so the caption starts at the plain select-all text.
            BaseInfoBean bean = new BaseInfoBean(baseDataEnum.getTableName(), baseDataEnum.getDataType(), false);
            beans.add(bean);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_base_info_update;
    }

    @Override
    public void setListener() {
        rvBaseInfo.setLayoutManager(new LinearLayoutManager(this));
        rvBaseInfo.addItemDecoration(new RecyclerSpace(1, getResources().getColor(R.color.pda_line_color)));
        // convert runs again on every bind, so the row's radio image and click listener are
        // rebuilt from the bean's current check state each time.
        adapter = new BaseQuickAdapter<BaseInfoBean, BaseViewHolder>(R.layout.item_pda_select_base_info, beans) {
            @Override
            protected void convert(BaseViewHolder helper, BaseInfoBean item) {
                LinearLayout ll = helper.getView(R.id.llSelect);
                ImageView iv = helper.getView(R.id.ivSelect);
                TextView tv = helper.getView(R.id.tvSelect);
                View ivArrow = helper.getView(R.id.ivArrow);
                ivArrow.setVisibility(View.GONE);
                tv.setText(item.getName());
                iv.setBackgroundResource(item.isCheck() ? R.drawable.pda_list_radio_sel : R.drawable.pda_list_radio_nor);
                // The click flips this bean and then recounts every row instead of keeping a
                // running total. For example, with 3 of 5 rows checked the caption becomes
                // 全选(已选3). Only this row is redrawn.
                ll.setOnClickListener(v -> {
                    item.setCheck(!item.isCheck());
                    int size = 0;
                    for (int i = 0; i < getData().size(); i++) {
                        if (getData().get(i).isCheck()) {
                            size++;
                        }
                    }
                    changeCbSelectText(size);
                    notifyItemChanged(helper.getLayoutPosition());
                });
            }
        };
        rvBaseInfo.setAdapter(adapter);
        // Checking the box marks every row and shows the full count, for example 全选(已选7) for 7
        // rows. Unchecking clears every row and shows the plain label. Then the whole list is
        // redrawn.
        mCbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setCheck(isChecked);
            }
            if (isChecked) {
                changeCbSelectText(adapter.getData().size());
            } else {
                changeCbSelectText(0);
            }
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * A count of zero gives the bare label. Any other count is placed inside the parentheses by
     * MessageFormat, which formats it with grouping separators, so 1234 shows as 1,234.
     */
    private void changeCbSelectText(int size) {
        if(size == 0){
            mCbSelect.setText("全选");
        } else {
            mCbSelect.setText(MessageFormat.format("全选(已选{0})",size));
        }
    }

    public void onViewClicked() {
        // When offline, a sound toast is shown and nothing is queued.
        if (!NetUtils.haveNetwork(getContext())) {
            Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
            return;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).isCheck()) {
                arrayList.add(beans.get(i).getCode());
            }
        }
        // If no row is checked, a warning is shown and the service is not started.
        if(arrayList.size() <= 0){
            MyToastUtils.showWarnToast("请选择要更新的基础数据");
            return;
        }

        MyToastUtils.showSuccessToast("基础资料正在后台更新");
        Intent intent = new Intent();
        // The codes are attached to the intent as a Serializable String ArrayList under the key
        // data_types_key.
        intent.putExtra("data_types_key", arrayList);
        BaseDataDownService.enqueueWork(getApplicationContext(),intent);
    }

    @Override
    public String getRouterUrl() {
        return "/data/com.jaldavo.common.com.sto.common.base/update";
    }

}
