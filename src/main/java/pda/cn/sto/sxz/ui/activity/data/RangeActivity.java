/*
 * Lets the user choose a dispatch range and opens the site list for it. A pick from the hot-city
 * grid routes with a cityId, and a pick from the three-level province, city and district picker
 * routes with a districtId. hotList holds the picked path, at most three regions from province
 * down, and tempList keeps the last complete path. regionList is the option list the picker dialog
 * shows, filled by requestPCD from the local region database. Each query is stored in
 * historyRecord, newest first, without duplicates, capped at SAVECOUNT and cached under RANGE. The
 * history list reopens a query by whichever id its record carries.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jaldavo.db.engine.RegionDbEngine;
import cn.jaldavo.db.table.basedata.Region;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.HotCityBean;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.RegionDialogHelper;
import pda.cn.sto.sxz.utils.Helper;

public class RangeActivity extends BasePdaActivity {

    TextView tvSelectCity;
    RecyclerView rvHot;
    RecyclerView rvHistory;
    /**
     * Selected region path, with index 0 the province and the last index the deepest level; the
     * dialog helper receives this same list, so it must be changed in place.
     */
    private List<Region> hotList = new ArrayList<>();
    /**
     * Copy of the last path that reached three levels, used to restore the selection when the
     * picker is reopened.
     */
    private List<Region> tempList = new ArrayList<>();
    /**
     * Recreated each time the picker opens and handed to the dialog helper by reference;
     * requestPCD refills it in place so the helper sees the new options.
     */
    private List<Region> regionList = null;
    private RegionDialogHelper regionDialogHelper = null;
    private BaseQuickAdapter<HotCityBean, BaseViewHolder> historyAdapter;
    /**
     * Cache key for the query history: getHistory reads it, saveQueryHistory writes it and the
     * clear button clears it.
     */
    private static final String RANGE = "pda_super_send_history";
    /**
     * Upper bound on history records kept in memory and in the cache.
     */
    private static final int SAVECOUNT = 10;
    private List<HotCityBean> historyRecord = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_range;
    }

    @Override
    public String getRouterUrl() {
        return "/system/dispatchRange";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_range));

        // The history adapter must exist before getHistory runs, because getHistory pushes the
        // cached records into it.
        getHotCity();

        initRvHistory();
        //本地历史数据
        getHistory();

    }

    @Override
    public void setListener() {

    }

    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.llSelectCity:
                getProvinceCityArea();
                break;
            case R.id.btnClearHistory:
                Helper.clearCache(getContext(), RANGE);
                historyRecord.clear();
                historyAdapter.setNewData(historyRecord);
                break;
            case R.id.btnInquire:
                //无网情况
                if (!NetUtils.haveNetwork(getContext())) {
                    Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
                } else {
                    // The district id sent below is taken from the last region in hotList, so at
                    // least one region must be picked.
                    if (hotList == null || hotList.size() <= 0) {
                        MyToastUtils.showWarnToast("请选择要查询的行政区");
                        return;
                    }

                    // Routes by districtId rather than cityId, so the record saved below carries
                    // only an id and a history click later reopens it by district.
                    ARouter.getInstance().build("/system/dispatchRange/siteList").withString("districtId", hotList.get(hotList.size() - 1).getId()).navigation();
                    //保存历史记录
                    StringBuilder builder = new StringBuilder();
                    // Joins the picked names, each followed by a space; a path of province P, city
                    // C and district D gives "P C D ".
                    for (Region region : hotList) {
                        builder.append(region.getName());
                        builder.append(" ");
                    }

                    HotCityBean bean = new HotCityBean();
                    bean.setCity(builder.toString());
                    bean.setId(hotList.get(hotList.size() - 1).getId());
                    saveQueryHistory(bean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pairs the two string arrays by index, so hotCityId must be at least as long as hotCity.
     */
    private void getHotCity() {
        List<HotCityBean> list = new ArrayList<>();
        String[] city = getResources().getStringArray(R.array.hotCity);
        String[] cityId = getResources().getStringArray(R.array.hotCityId);
        for (int i = 0; i < city.length; i++) {
            list.add(new HotCityBean(city[i], cityId[i]));
        }

        initRvHot(list);
    }

    private void initRvHot(List<HotCityBean> hotCityEntityList) {
        // Five hot cities per row, with 4 dp spacing.
        rvHot.setLayoutManager(new GridLayoutManager(this, 5));
        rvHot.addItemDecoration(new RecyclerSpace(QMUIDisplayHelper.dp2px(getContext(), 4)));
        BaseQuickAdapter<HotCityBean, BaseViewHolder> adapter = new BaseQuickAdapter<HotCityBean, BaseViewHolder>(R.layout.item_pda_hot_city, hotCityEntityList) {
            @Override
            protected void convert(BaseViewHolder helper, HotCityBean item) {
                helper.<Button>getView(R.id.btnHot).setText(item.getCity());
            }
        };

        //热点城市点击事件
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (!NetUtils.haveNetwork(getContext())) {
                Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
            } else {
                HotCityBean entity = (HotCityBean) baseQuickAdapter.getItem(position);
                if (entity != null) {
                    // Hot entries carry a cityId, so their history records later reopen by city.
                    ARouter.getInstance().build("/system/dispatchRange/siteList").withString("cityId", entity.getCityId()).navigation();
                    //保存历史纪录
                    saveQueryHistory(entity);
                }
            }
        });
        rvHot.setAdapter(adapter);
    }

    private void initRvHistory() {
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.addItemDecoration(new RecyclerSpace(1));
        historyAdapter = new BaseQuickAdapter<HotCityBean, BaseViewHolder>(R.layout.pda_item_super_send_history, null) {
            @Override
            protected void convert(BaseViewHolder helper, HotCityBean item) {
                helper.setText(R.id.tv, item.getCity());
            }
        };
        //查询历史点击事件
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!NetUtils.haveNetwork(getContext())) {
                Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
            } else {
                // Records from a hot city carry a cityId and route by city, and records from the
                // picker carry only an id and route by district; a record with neither does
                // nothing.
                HotCityBean bean = (HotCityBean) adapter.getItem(position);
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getCityId())) {
                        ARouter.getInstance().build("/system/dispatchRange/siteList").withString("cityId", bean.getCityId()).navigation();
                    } else if (!TextUtils.isEmpty(bean.getId())) {
                        ARouter.getInstance().build("/system/dispatchRange/siteList").withString("districtId", bean.getId()).navigation();
                    }
                }
            }
        });

        rvHistory.setAdapter(historyAdapter);
    }

    private void getHistory() {
        // An empty or missing cache leaves historyRecord empty and the list blank.
        String cacheJson = Helper.getCacheJson(getContext(), historyRecord.getClass(), RANGE);
        if (TextUtils.isEmpty(cacheJson)) {
            return;
        }
        List<HotCityBean> hotCityBeanList = GsonUtils.fromJson(cacheJson, new TypeToken<List<HotCityBean>>() {
        }.getType());
        // historyRecord is filled so that later saves and duplicate checks see the cached records.
        historyRecord.addAll(hotCityBeanList);
        historyAdapter.setNewData(hotCityBeanList);
    }

    /**
     * 保存历史
     */
    private void saveQueryHistory(HotCityBean newRecord) {
        // A record counts as a duplicate when its cityId or its id equals one already stored, each
        // compared only when both sides are non-empty; a duplicate is dropped and the older entry
        // stays where it is.
        for (HotCityBean old : historyRecord) {
            if (!TextUtils.isEmpty(old.getCityId()) && !TextUtils.isEmpty(newRecord.getCityId())) {
                if (TextUtils.equals(old.getCityId(), newRecord.getCityId())) {
                    return;
                }
            }

            if (!TextUtils.isEmpty(old.getId()) && !TextUtils.isEmpty(newRecord.getId())) {
                if (TextUtils.equals(old.getId(), newRecord.getId())) {
                    return;
                }
            }
        }

        // Newest first; with ten stored and a new unique record the list briefly holds eleven, and
        // the oldest, at the end, is removed to keep SAVECOUNT.
        historyRecord.add(0, newRecord);
        if (historyRecord.size() > SAVECOUNT) {
            historyRecord.remove(historyRecord.size() - 1);
        }

        historyAdapter.setNewData(historyRecord);
        // The whole list is rewritten to the cache after each accepted save.
        Helper.saveCacheJson(getContext(), historyRecord, RANGE);
    }

    //按上级编码加载下级行政区
    private void requestPCD(String lastCode) {
        // Looks up the child regions of lastCode in the local region table; results are delivered
        // on the main thread, and the subscription is tied to the activity lifecycle through
        // bindToLifecycle.
        Observable.just(DbEngineUtils.getCommonDbEngine(RegionDbEngine.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .subscribe(db -> {
                    List<Region> list = db.getRegionsByParentCode(lastCode);
                    // No children means the path has reached its lowest level, so the dialog is
                    // closed instead of being shown empty.
                    if (list.size() > 0) {
                        regionDialogHelper.showBottomDialog();
                        // regionList is cleared and refilled rather than replaced because the
                        // dialog helper holds this exact list.
                        regionList.clear();
                        regionList.addAll(list);
                        regionDialogHelper.notifyDataSetChanged();
                    } else {
                        regionDialogHelper.hideBottomDialog();
                    }
                }, Throwable::printStackTrace);
    }

    //展示省市区
    private void getProvinceCityArea() {
        regionList = new ArrayList<>();
        // Restores the last complete path when the current path is a subset of it;
        // filterRepetitionRegion below removes the repeats this append creates.
        if (tempList.size() > 0 && tempList.containsAll(hotList)) {
            hotList.addAll(tempList);
        }

        if (hotList != null && hotList.size() > 0) {
            List<Region> temp = Helper.filterRepetitionRegion(hotList);
            hotList.clear();
            hotList.addAll(temp);
            Region region = hotList.get(hotList.size() - 1);
            // With fewer than three levels, the children of the deepest pick are offered; with a
            // full path, its siblings are offered through the parent code, so a full province,
            // city and district path lists the other districts of that city.
            if (hotList.size() < 3) {
                requestPCD(region.getCode());
            } else {
                requestPCD(region.getParentCode());
            }
        } else {
            // With no selection yet, the top-level regions under code "86" are loaded.
            requestPCD("86");
        }

        // A new helper is built on each opening, over the current hotList and the fresh
        // regionList.
        regionDialogHelper = new RegionDialogHelper(getContext(), hotList, regionList);
        regionDialogHelper.setGridLayoutManager(3, 6);
        regionDialogHelper.setHotGridLayoutManager(3, 6);
        regionDialogHelper.setDialogTitle(hotList.size());
        regionDialogHelper.setHotVisible(hotList.size());
        regionDialogHelper.setOnMyItemClickListener(new RegionDialogHelper.OnMyItemClickListener() {
            @Override
            public void Result(Region regionBean) {

                if (regionBean == null || TextUtils.isEmpty(regionBean.getParentCode())) {
                    return;
                }

                //判断是否已存选中的地区
                if (hotList != null && hotList.size() == 3) {
                    // When the path already has three levels, a new pick replaces the last one, so
                    // path P, C, D1 with D2 picked becomes P, C, D2; below three levels a new pick
                    // is appended. A region already in the path is not added twice.
                    if (!hotList.contains(regionBean)) {
                        hotList.remove(hotList.size() - 1);
                        hotList.add(regionBean);
                    }
                } else {
                    if (!hotList.contains(regionBean)) {
                        hotList.add(regionBean);
                    }
                }
                regionDialogHelper.setHotVisible(hotList.size());
                regionDialogHelper.setDialogTitle(hotList.size());
                regionDialogHelper.notifyDataSetChanged();

                // A full path closes the dialog, shows the joined names and is copied to tempList
                // for the next opening; a shorter path loads the children of the pick.
                if (hotList != null && hotList.size() == 3) {
                    tvSelectCity.setText(Helper.checkIsEmpty(Helper.setProvinceCityArea(hotList)));
                    tempList.clear();
                    tempList.addAll(hotList);
                    regionDialogHelper.hideBottomDialog();
                } else {
                    requestPCD(regionBean.getCode());
                }
            }

            @Override
            public void Del(Region regionBean) {
                if (regionBean == null || !hotList.contains(regionBean)) {
                    return;
                }
                // This region and any deeper levels are removed from the path, and its siblings
                // are loaded for re-picking.
                hotList.subList(hotList.indexOf(regionBean), hotList.size()).clear();
                requestPCD(regionBean.getParentCode());
                // Hot-list visibility follows the shortened path length.
                regionDialogHelper.setHotVisible(hotList.size());
                regionDialogHelper.notifyDataSetChanged();
            }
        });

        // regionList is still the fresh empty list here because requestPCD's result arrives later
        // on the main thread, so the dialog starts hidden and requestPCD shows it once regions
        // load.
        if (regionList != null && regionList.size() > 0) {
            regionDialogHelper.showBottomDialog();
        } else {
            regionDialogHelper.hideBottomDialog();
        }
    }
}
