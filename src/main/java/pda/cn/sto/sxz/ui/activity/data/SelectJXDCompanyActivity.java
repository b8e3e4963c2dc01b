/*
 * Shows a fixed list of companies that cannot be refreshed or paged, and lets the user pick one.
 * Tapping an enabled row routes to "/scan/jxdwaybillnotobag/select" and passes the row's type code
 * under "key_jxd_type". Tapping a disabled row only shows a warning toast. init builds the list
 * and hands it to a BaseQuickAdapter, whose convert binds each row's name and click handler from
 * the nested value class.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.refresh.SmartRefreshLayout;
import com.jaldavo.common.utils.MyToastUtils;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;

/*********************
 * @Description: JXD公司选择
 ********************/
@Route(path = "/scan/jxdcompany/select")
public class SelectJXDCompanyActivity extends BasePdaActivity {
    /**
     * Neither view field is assigned in this class, but init dereferences both, so they must be
     * set before init runs.
     */
    RecyclerView rcy;
    SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_jxdcompany;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_select_jxd_company));
        // The rows come from a local list rather than a request, so both pull-to-refresh and
        // load-more are turned off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy.addItemDecoration(new RecyclerSpace(1));
        BaseQuickAdapter<JXDCompany, BaseViewHolder> adapter = new BaseQuickAdapter<JXDCompany, BaseViewHolder>(R.layout.item_pda_select_jxdcompany) {
            @Override
            protected void convert(BaseViewHolder helper, JXDCompany item) {
                helper.setText(R.id.tvJxdCompanyName, item.getName());
                // The listener is reattached on every bind and captures the bound item, so a
                // recycled row always acts on the company it currently shows.
                helper.getView(R.id.ll).setOnClickListener(view -> {
                    if (item.isUse()) {
                        // Type codes are shared between rows: the first nine rows all send "1", so
                        // the next screen cannot tell them apart.
                        ARouter.getInstance().build("/scan/jxdwaybillnotobag/select").withString("key_jxd_type", item.getType()).navigation();
                    } else {
                        MyToastUtils.showWarnToast("暂不支持，请先使用Lemo巴枪集包");
                    }
                });
            }
        };
        rcy.setAdapter(adapter);

        // The order of the adds is the display order: fourteen rows, two of them disabled.
        List<JXDCompany> list = new ArrayList<>();
        list.add(new JXDCompany("金峰", "1", true));
        list.add(new JXDCompany("祥龙", "1", true));
        list.add(new JXDCompany("君安", "1", true));
        list.add(new JXDCompany("中科微至", "1", true));
        list.add(new JXDCompany("中集德立", "1", true));
        list.add(new JXDCompany("迪兴", "1", true));
        list.add(new JXDCompany("实贝", "1", true));
        list.add(new JXDCompany("恒链", "1", true));
        list.add(new JXDCompany("星程科技", "1", true));
        list.add(new JXDCompany("申通", "4", true));
        list.add(new JXDCompany("康奋威", "3", true));
        list.add(new JXDCompany("亦大通", "2", false));
        list.add(new JXDCompany("欣巴", "5", false));
        list.add(new JXDCompany("通用品牌", "6", true));
        adapter.setNewData(list);
    }

    @Override
    public String getRouterUrl() {
        return "/scan/router/select";
    }

    /**
     * A mutable holder for one row: a display name, a type code forwarded when navigating, and a
     * flag that decides between navigating and showing the warning.
     */
    static class JXDCompany {
        String name;
        String type;
        boolean isUse;

        public JXDCompany(String name, String type, boolean isUse) {
            this.name = name;
            this.type = type;
            this.isUse = isUse;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isUse() {
            return isUse;
        }

        public void setUse(boolean use) {
            isUse = use;
        }
    }
}
