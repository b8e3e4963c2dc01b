/*
 * Provides an overlay panel that shows a three-column grid of selectable tiles and reports the
 * tapped tile to the listener that fits the current mode. Callers load tiles with
 * setWareHouseData, setData or setTimeMode, and each of these replaces the adapter data and checks
 * only the first tile. In time mode a tap turns the tile id into a two-value array from TimeUtils
 * for the SelectTimeListener; otherwise the tile goes to the item listeners. The panel hides
 * itself once a listener has taken the choice, and tapping the panel outside the tiles also hides
 * it. selectTimeMode is only ever set to true, never cleared.
 */
package pda.cn.sto.sxz.pdaview;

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

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.BatchTask;
import pda.cn.sto.sxz.utils.ListUtils;
import pda.cn.sto.sxz.utils.TimeUtils;

public class SelectionPopupView extends LinearLayout {
    private RecyclerView rvSelection;
    private BaseQuickAdapter<SelectionBean, BaseViewHolder> adapter;
    private boolean selectTimeMode = false;
    private SelectItemListener selectItemListener;
    private SelectStringItemListener selectStringItemListener;
    private SelectTimeListener selectTimeListener;

    public SelectionPopupView(Context context) {
        this(context, null);
    }

    public SelectionPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectionPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(getContext(), R.layout.popup_selection, this);
        rvSelection = (RecyclerView) view.findViewById(R.id.rvSelection);
        rvSelection.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvSelection.addItemDecoration(new RecyclerSpace(11));
        adapter = new BaseQuickAdapter<SelectionBean, BaseViewHolder>(R.layout.item_popup_selection) {
            @Override
            protected void convert(BaseViewHolder helper, final SelectionBean item) {
                helper.setText(R.id.tvName, item.getTitle());
                // Every bind sets all three parts of the look (text color, background and
                // check-mark visibility) from item.check, so a recycled row never keeps the look
                // of a tile it showed before.
                helper.setTextColor(R.id.tvName, ContextCompat.getColor(SelectionPopupView.this.getContext(), item.check ? R.color.color_FE7621 : R.color.color_333333));
                RelativeLayout rlItem = helper.getView(R.id.rlItem);
                rlItem.setBackgroundResource(item.check ? R.drawable.shape_ffe3d1_radius2 : R.drawable.shape_f6f6f6_radius2);
                ImageView ivCheck = helper.getView(R.id.ivCheck);
                ivCheck.setVisibility(item.check ? View.VISIBLE : View.GONE);
                // The listener is attached again on each bind and captures that bind's item, so a
                // recycled row reports the tile it shows now.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectTimeMode) {
                            changeSelectTime(item);
                        } else {
                            // The panel hides only when a listener is set. With neither item
                            // listener set it stays open, but the check mark still moves.
                            if (selectItemListener != null) {
                                selectItemListener.getWareHouse(item);
                                setVisibility(GONE);
                            }

                            // The two item listeners are tested separately, so when both are set
                            // each receives the same tile.
                            if (selectStringItemListener != null) {
                                selectStringItemListener.getStringItem(item);
                                setVisibility(GONE);
                            }
                        }
                        // Checks are rebuilt by id, not by position: a tile is checked exactly
                        // when its id equals the tapped tile's id. Tiles that share an id, such as
                        // duplicate warehouse codes or several null ids, therefore end up checked
                        // together.
                        for (SelectionBean selectionBean : adapter.getData()) {
                            selectionBean.setCheck(TextUtils.equals(selectionBean.id, item.id));
                        }
                        // This is the adapter's own notifyDataSetChanged, which rebinds every row
                        // so the new checks show.
                        notifyDataSetChanged();
                    }
                });
            }
        };
        rvSelection.setAdapter(adapter);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
            }
        });
    }

    /**
     * Maps the tile id to a day offset and then to a time array from TimeUtils. For example, id
     * "1" gives day 1 and TimeUtils.getYesterday(). Any other id leaves day at -1, so times stays
     * the empty array.
     */
    private void changeSelectTime(SelectionBean item) {
        int day;
        long[] times = new long[0];
        switch (item.getId()) {
            case "0":
                day = 0;
                break;
            case "1":
                day = 1;
                break;
            case "2":
                day = 2;
                break;
            default:
                day = -1;
                break;
        }
        switch (day) {
            case 0:
                times = TimeUtils.getToday();
                break;
            case 1:
                times = TimeUtils.getYesterday();
                break;
            case 2:
                times = TimeUtils.getBeforeYesterday();
                break;
        }
        // Covers an unknown id and a TimeUtils result of the wrong length. In both cases, and also
        // when no time listener is set, the panel stays open and nothing is reported.
        if (times.length != 2)
            return;
        if (selectTimeListener != null) {
            selectTimeListener.getTime(times, item.title);
            setVisibility(View.GONE);
        }

    }

    /**
     * Makes one tile per task, with the warehouse name as title and the warehouse code as id, and
     * checks only index 0. When ListUtils.isNotEmpty rejects the list, the grid is emptied.
     */
    public void setWareHouseData(List<BatchTask> data) {
        List<SelectionBean> beans = new ArrayList<>();
        if (ListUtils.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                BatchTask wareHouse = data.get(i);
                beans.add(new SelectionBean(wareHouse.getWarehouseName(), wareHouse.getWarehouseCode(), i == 0));
            }
        }
        adapter.setNewData(beans);
    }

    /**
     * Uses each string as title and its position as id, so the ids run "0", "1", "2" and so on and
     * stay unique even when strings repeat. data must not be null, because size() is called on it
     * directly.
     */
    public void setData(List<String> data) {
        List<SelectionBean> beans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            beans.add(new SelectionBean(data.get(i), String.valueOf(i), i == 0));
        }
        adapter.setNewData(beans);
    }

    /**
     * Routes taps to changeSelectTime and loads three fixed tiles whose ids "0", "1" and "2" are
     * exactly the ones changeSelectTime recognizes, with the first tile preselected.
     */
    public void setTimeMode() {
        selectTimeMode = true;
        List<SelectionBean> beans = new ArrayList<>();
        beans.add(new SelectionBean("今天", "0", true));
        beans.add(new SelectionBean("昨天", "1", false));
        beans.add(new SelectionBean("前天", "2", false));
        adapter.setNewData(beans);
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

    public interface SelectItemListener {
        void getWareHouse(SelectionBean selectionBean);
    }

    public interface SelectStringItemListener {
        void getStringItem(SelectionBean selectionBean);
    }

    public interface SelectTimeListener {
        void getTime(long[] times, String title);
    }

    /**
     * Model for one tile: id drives the check rebuild and, in time mode, the day lookup, while
     * check controls the highlighted look.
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
