/*
 * Edits the list of site numbers, which is kept under the cache key "pda_ground_list_data". The
 * list loads from the cache, or from six default areas when the cache is empty. The title-bar
 * button adds an entry through a dialog, each row's second text deletes it, and tapping a row
 * returns its value under `SELECT_GROUND_NO` with `RESULT_OK`. Every change saves the whole list,
 * and `onDestroy` saves it once more.
 */
package pda.cn.sto.sxz.ui.activity.scan.pre;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.SearchCacheUtils;

/**
 * @功能: 选择场地编号
 */
@Route(path = "/scan/preBillIn/groundNo/select")
public class SelectGroundNoActivity extends BasePdaActivity {

    /**
     * Intent extra key under which the chosen site number is returned.
     */
    public static final String SELECT_GROUND_NO = "select_ground_no";

    RecyclerView rvList;

    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * The same instance is handed to the adapter, so adding or removing here changes what the
     * adapter shows. `setNewData(signList)` re-sets this same list to refresh the rows.
     */
    private ArrayList<String> signList = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("选择场地编号");
        setTvRightTextEnableClick("新增");
        // Runs before the adapter is built, so the adapter starts with the loaded list.
        getAreas();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pda_select_next_station, signList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tvStationCode, item);
                helper.setText(R.id.tvStationName, "删除");
                // The row's second text is relabelled "删除" and deletes that row's value.
                helper.getView(R.id.tvStationName).setOnClickListener(view -> {
                    deleteSign(item);
                });
                // Returns the tapped value and closes the screen.
                helper.getView(R.id.llStation).setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.putExtra(SELECT_GROUND_NO, item);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                });
            }
        };
        rvList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_ground_no;
    }

    @OnClick({R.id.tv_rightClickBtn})
    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.tv_rightClickBtn) {
            showAddDialog();
        }
    }

    private void showAddDialog() {
        PdaDialogHelper.showGroundAddDialog(getContext(), (content, dialog) -> {
            // Empty input keeps the dialog open with an error toast. Duplicates are not checked,
            // so the same number can be added twice.
            if (TextUtils.isEmpty(content)) {
                MyToastUtils.showErrorToast("请输入场地编号");
                return;
            }
            addSign(content);
            dialog.dismiss();
        });
    }

    private void getAreas() {
        List<String> strings = SearchCacheUtils.getList("pda_ground_list_data");
        // A null or empty cache yields the six defaults. They are not written back until an edit
        // or `onDestroy`.
        if (null == strings || strings.isEmpty()) {
            signList.add("区域A");
            signList.add("区域B");
            signList.add("区域C");
            signList.add("区域D");
            signList.add("区域E");
            signList.add("区域F");
        } else {
            signList.addAll(strings);
        }
    }

    private void addSign(String content) {
        signList.add(content);
        SearchCacheUtils.save(signList, "pda_ground_list_data");
        adapter.setNewData(signList);
    }

    /**
     * `List.remove(Object)` removes only the first equal entry, so with duplicates one copy
     * remains.
     */
    private void deleteSign(String content) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        signList.remove(content);
        SearchCacheUtils.save(signList, "pda_ground_list_data");
        adapter.setNewData(signList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving here also persists the defaults on a first visit with no edits.
        SearchCacheUtils.save(signList, "pda_ground_list_data");
    }

}
