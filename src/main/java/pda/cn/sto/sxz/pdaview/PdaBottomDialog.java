/*
 * A single-choice list dialog sits at the bottom of the screen at full width. The constructor
 * builds the layout and adapter at once, so setList, setDefaultPos and setBottomItemClickListener
 * can be chained straight after it. Each row shows its text, and the row equal to defaultSelectPos
 * is marked. Tapping a row or releasing Enter on it reports the position to the listener and then
 * dismisses; the cancel button only dismisses.
 */
package pda.cn.sto.sxz.pdaview;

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

//Pda自定义弹窗列表 单选
public class PdaBottomDialog extends Dialog {

    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * -1 matches no row, so nothing is marked until setDefaultPos is called.
     */
    private int defaultSelectPos = -1;
    /**
     * Read when a row is chosen, not when it is bound, so it may be set after setList.
     */
    private BottomItemClickListener bottomItemClickListener;

    public PdaBottomDialog(Context context) {
        super(context, R.style.dialog_base_style);
        initView(context);
    }

    private void initView(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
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
                LinearLayout llSelect = (LinearLayout) helper.getView(R.id.llSelect);
                TextView tvSelect = (TextView) helper.getView(R.id.tvSelect);
                ImageView iv = (ImageView) helper.getView(R.id.ivSelect);
                // The position is captured at bind time and used by both handlers below.
                final int pos = helper.getLayoutPosition();
                tvSelect.setText(item);
                // The marked row also takes focus, so key navigation starts there; other rows
                // clear both the icon and the focus, because row views are recycled.
                if (defaultSelectPos == pos) {
                    llSelect.requestFocus();
                    iv.setBackgroundResource(R.drawable.pda_bottom_list_select);
                } else {
                    iv.setBackgroundResource(0);
                    llSelect.clearFocus();
                }

                llSelect.setOnKeyListener((v, keyCode, event) -> {
                    // Only the release of Enter counts, so one press selects once; other keys
                    // return false and keep their normal handling.
                    if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (bottomItemClickListener != null) {
                            bottomItemClickListener.getPos(pos);
                        }
                        // In both paths the callback runs first and the dialog is dismissed after
                        // it.
                        PdaBottomDialog.this.dismiss();
                        return true;
                    }
                    return false;
                });

                llSelect.setOnClickListener(v -> {
                    if (bottomItemClickListener != null) {
                        bottomItemClickListener.getPos(pos);
                    }
                    PdaBottomDialog.this.dismiss();
                });
            }
        };

        rvOptions.setAdapter(adapter);

        //获取Dialog的窗体
        Window dialogWindow = getWindow();
        //设置Dialog从窗体底部弹出
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            //宽度铺满屏幕，高度自适应
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public PdaBottomDialog setList(List<String> list) {
        // Replaces the whole list; positions reported later index into this list.
        adapter.setNewData(list);
        return this;
    }

    public PdaBottomDialog setDefaultPos(int defaultSelectPos) {
        this.defaultSelectPos = defaultSelectPos;
        // Rebinds every row, so the mark and the focus move to the new position.
        adapter.notifyDataSetChanged();
        return this;
    }

    public PdaBottomDialog setBottomItemClickListener(BottomItemClickListener bottomItemClickListener) {
        this.bottomItemClickListener = bottomItemClickListener;
        return this;
    }

    /**
     * 链接事件回调接口
     */
    public interface BottomItemClickListener {
        /**
         * pos is the layout position of the chosen row.
         */
        void getPos(int pos);
    }
}
