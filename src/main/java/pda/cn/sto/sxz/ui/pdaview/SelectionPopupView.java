/*
 * A pop-up grid of selectable chips, three per row, with one highlighted choice. A list is loaded
 * by `setWareHouseData`, `setData` or `setTimeMode`; each replaces the contents and pre-checks the
 * first entry. A chip click marks that chip as the only checked one by id. In time mode the click
 * is turned into a day range for `SelectTimeListener`; otherwise the item goes to the item and
 * string listeners. A listener that receives a result also hides the view, and tapping the view
 * outside the chips hides it too.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.BatchTask;

/**
  * description : 自定义下拉框
 */

public class SelectionPopupView extends LinearLayout {

    private RecyclerView rvSelection;
    private BaseQuickAdapter<SelectionBean, BaseViewHolder> adapter;
    private SelectTimeListener selectTimeListener;
    /**
     * Set only by `setTimeMode` and never cleared. While true, clicks go to `changeSelectTime` and
     * the item and string listeners are never called.
     */
    private boolean selectTimeMode = false;
    private SelectItemListener selectItemListener;
    private SelectStringItemListener selectStringItemListener;

    public SelectionPopupView(Context context) {
        this(context, null);
    }

    public SelectionPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectionPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = inflate(getContext(), R.layout.popup_selection, this);
        rvSelection = rootView.findViewById(R.id.rvSelection);
        rvSelection.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvSelection.addItemDecoration(new RecyclerSpace(11));
        // Each row's text colour, background and check icon all follow `item.check`, so
        // highlighting changes only through the rebind after a click.
        adapter = new BaseQuickAdapter<SelectionBean, BaseViewHolder>(R.layout.item_popup_selection) {
            @Override
            protected void convert(BaseViewHolder helper, final SelectionBean item) {
                helper.setText(R.id.tvName, item.getTitle());
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(SelectionPopupView.this.getContext(), item.check ? R.color.color_FE7621 : R.color.color_333333));
                helper.<RelativeLayout>getView(R.id.rlItem).setBackgroundResource(item.check ? R.drawable.shape_ffe3d1_radius2 : R.drawable.shape_f6f6f6_radius2);
                helper.<ImageView>getView(R.id.ivCheck).setVisibility(item.check ? View.VISIBLE : View.GONE);
                helper.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectTimeMode) {
                            changeSelectTime(item);
                        } else {
                            // Both listeners are called if both are set. The view hides only when
                            // at least one listener (or the time listener, in time mode) exists,
                            // so with none set the popup stays open.
                            if (selectItemListener != null) {
                                selectItemListener.getWareHouse(item);
                                setVisibility(GONE);
                            }
                            if (selectStringItemListener != null){
                                selectStringItemListener.getStringItem(item);
                                setVisibility(GONE);
                            }
                        }
                        // Re-marks every item so that only the clicked id is checked.
                        // `TextUtils.equals` is null-safe, so all items with a null id match a
                        // clicked item whose id is null.
                        List<SelectionBean> data = adapter.getData();
                        for (SelectionBean bean : data) {
                            bean.setCheck(TextUtils.equals(bean.id, item.id));
                        }
                        // This resolves to the enclosing adapter's `notifyDataSetChanged`, so all
                        // rows rebind with the new check state.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        rvSelection.setAdapter(adapter);
        // Clicks on the view's own area, as opposed to a chip, only hide it without reporting
        // anything.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    /**
     * Maps the ids built by `setTimeMode` ("0", "1", "2") to the `TimeUtils` range for today,
     * yesterday or the day before. Any other id leaves `times` empty and returns early.
     */
    private void changeSelectTime(SelectionBean item) {
        long[] times = new long[]{};
        switch (item.getId()) {
            case "0":
                times = TimeUtils.getToday();
                break;
            case "1":
                times = TimeUtils.getYesterday();
                break;
            case "2":
                times = TimeUtils.getBeforeYesterday();
                break;
        }
        // Only an array of exactly two values is passed on, so an unknown id never reaches the
        // listener.
        if (times.length != 2) {
            return;
        }
        if (selectTimeListener != null) {
            selectTimeListener.getTime(times, item.title);
            setVisibility(GONE);
        }

    }

    /**
     * A null or empty list yields an empty grid. Each item's id is the warehouse code, and only
     * the first warehouse starts checked.
     */
    public void setWareHouseData(List<BatchTask> warehouse) {
        List<SelectionBean> list = new ArrayList<>();
        if (ListUtils.isNotEmpty(warehouse)){
            for (int i = 0; i < warehouse.size(); i++) {
                BatchTask batchTask = warehouse.get(i);
                list.add(new SelectionBean(batchTask.getWarehouseName(), batchTask.getWarehouseCode(), i == 0));
            }
        }
        adapter.setNewData(list);
    }

    /**
     * Ids are positions as strings: for ["A", "B"] the ids are "0" and "1", and "A" is checked.
     * There is no null check here, so `data` must not be null.
     */
    public void setData(List<String> data) {
        List<SelectionBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(new SelectionBean(data.get(i), String.valueOf(i), i == 0));
        }
        adapter.setNewData(list);
    }

    /**
     * The titles are today, yesterday and the day before. Their ids must match the cases in
     * `changeSelectTime`, and today starts checked.
     */
    public void setTimeMode() {
        selectTimeMode = true;
        List<SelectionBean> list = new ArrayList<>();
        list.add(new SelectionBean("今天", "0", true));
        list.add(new SelectionBean("昨天", "1"));
        list.add(new SelectionBean("前天", "2"));
        adapter.setNewData(list);
    }

    public void setSelectTimeListener(SelectTimeListener selectTimeListener) {
        this.selectTimeListener = selectTimeListener;
    }

    public void setSelectItemListener(SelectItemListener selectItemListener) {
        this.selectItemListener = selectItemListener;
    }

    public void setSelectStringItemListener(SelectStringItemListener selectStringItemListener) {
        this.selectStringItemListener = selectStringItemListener;
    }

    public interface SelectTimeListener {
        void getTime(long[] time, String title);
    }

    public interface SelectItemListener {
        void getWareHouse(SelectionBean warehouse);
    }

    public interface SelectStringItemListener {
        void getStringItem(SelectionBean stringItem);
    }

    /**
     * `check` drives the highlight, and `id` is the key used to keep a single selection.
     */
    public static class SelectionBean {
        private String title;
        private String id;
        private boolean check = false;

        public SelectionBean(String title) {
            this.title = title;
        }

        public SelectionBean(String title, String id) {
            this.title = title;
            this.id = id;
        }

        public SelectionBean(String title, String id, boolean check) {
            this.title = title;
            this.id = id;
            this.check = check;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
