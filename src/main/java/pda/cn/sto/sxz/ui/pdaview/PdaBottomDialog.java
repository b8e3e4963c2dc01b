/*
 * Dialog anchored full-width to the bottom of the screen, showing a list of strings above a cancel
 * button. The constructor builds everything: the layout, the recycler with its divider and the
 * adapter. Callers fill the list with setList, optionally highlight one row with setDefaultPos,
 * and register a listener. Tapping a row, or pressing Enter on it, reports the row's position and
 * dismisses the dialog. The highlighted position is a field read by the adapter's convert, so
 * changing it rebinds every row.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pda.cn.sto.sxz.R;

/**
 * Pda 底部dialog
 */
public class PdaBottomDialog extends Dialog {
    private BottomItemClickListener bottomItemClickListener;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * -1 matches no row, because layout positions start at 0, so no row is highlighted until
     * setDefaultPos is called.
     */
    private int defaultSelectPos = -1;

    public PdaBottomDialog(Context context) {
        super(context, R.style.dialog_base_style);
        initView(context);
    }

    private void initView(Context context) {
        // 去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.pda_dialog_bottom_list, null);
        setContentView(view);
        RecyclerView rvOptions = (RecyclerView) view.findViewById(R.id.rvOptions);
        AppCompatButton tvCancel = (AppCompatButton) view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(v -> dismiss());
        rvOptions.setLayoutManager(new LinearLayoutManager(context));
        rvOptions.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pda_bottom_dialog) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                LinearLayout llSelect = helper.getView(R.id.llSelect);
                TextView tvSelect = helper.getView(R.id.tvSelect);
                ImageView ivSelect = helper.getView(R.id.ivSelect);
                // The position is captured at bind time, and both listeners below report this
                // captured value.
                int layoutPosition = helper.getLayoutPosition();
                tvSelect.setText(item);
                // Focusing the highlighted row lets hardware-key navigation start from it.
                if (defaultSelectPos == layoutPosition) {
                    llSelect.requestFocus();
                    ivSelect.setBackgroundResource(R.drawable.pda_bottom_list_select);
                } else {
                    // Recycled holders keep the previous row's icon and focus, so both must be
                    // reset when the row is not the selected one.
                    ivSelect.setBackgroundResource(0);
                    llSelect.clearFocus();
                }
                llSelect.setOnKeyListener((v, keyCode, event) -> {
                    // Only Enter on key release selects a row and is consumed. Other keys return
                    // false so the default focus navigation still works.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        switch (event.getKeyCode()) {
                            case KeyEvent.KEYCODE_ENTER:
                                if (null != bottomItemClickListener) {
                                    bottomItemClickListener.getPos(layoutPosition);
                                }
                                dismiss();
                                return true;
                            default:
                                break;
                        }
                    }
                    return false;
                });
                llSelect.setOnClickListener(v -> {
                    if (null != bottomItemClickListener) {
                        bottomItemClickListener.getPos(layoutPosition);
                    }
                    dismiss();
                });
            }
        };
        rvOptions.setAdapter(adapter);

        // 定义Dialog布局和参数
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public PdaBottomDialog setList(List<String> list) {
        // Replaces the shown list and redraws it; the highlighted position is not changed.
        adapter.setNewData(list);
        return this;
    }

    public PdaBottomDialog setDefaultPos(int defaultPos) {
        defaultSelectPos = defaultPos;
        // Rebinding every row makes convert recheck the highlight, so this works whether it is
        // called before or after setList.
        adapter.notifyDataSetChanged();
        return this;
    }

    public PdaBottomDialog setBottomItemClickListener(BottomItemClickListener bottomItemClickListener) {
        this.bottomItemClickListener = bottomItemClickListener;
        return this;
    }

    public interface BottomItemClickListener {
        /**
         * pos is the row's layout position, which equals its index in the list passed to setList
         * because this adapter is given no header.
         */
        void getPos(int pos);
    }
}
