/*
 * Dialog that collects real-name details for an order: phone, name, ID number and a goods type.
 * builder() must run first; it inflates the layout, binds it through ViewHolder, wires the clear
 * buttons, the phone watcher, the goods-type grid and the submit button, and sizes the window, and
 * setDescribe does nothing before it. Typing a valid mobile number queries the server, and a hit
 * fills name and ID with masked text while the full values are kept in the name and IDCard fields.
 * Submit validates the phone and those fields and hands everything to the CommitListener before
 * closing.
 */
package pda.cn.sto.sxz.pdaview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.android.utils.RegexUtils;
import cn.jaldavo.sxz.base.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.MessageFormat;
import java.util.Arrays;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.RealNameByPhoneBean;
import pda.cn.sto.sxz.engine.StoApi;

import retrofit2.Call;

public class RealNameDialog extends Dialog {

    private ViewHolder viewHolder;
    private boolean isOpenKeyListener = false;
    private Display display;
    private Context context;
    /**
     * Full name and ID used on submit; they come from the lookup or from unmasked typing, while
     * the text fields may show only masked copies.
     */
    private String name;
    private String IDCard;
    /**
     * Code sent with the goods type: 0 means the typed free-text type, and 1 to 5 are the grid
     * entries before the last, given by grid position plus one.
     */
    private int selectGoodsTypePos = 1; //选择的物品类型默认日用品1
    /**
     * Stays null until a type is picked, so submit is refused even though selectGoodsTypePos
     * already starts at 1.
     */
    private String goodsTypeStr;   //选择的物品类型
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private CommitListener commitListener;   //提交监听事件

    public RealNameDialog(Context context) {
        // The context is kept for inflating, resources and the request id of the lookup; the
        // default display later gives the dialog width.
        super(context, R.style.dialog_base_style);
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
    }

    public RealNameDialog builder() {
        // Requesting no title has to happen before setContentView at the end of this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.pda_dialog_real_name, null);
        viewHolder = new ViewHolder(view);
        initEditAndBtn();
        viewHolder.btnClose.setOnClickListener(v -> dismiss()); //取消
        viewHolder.btnCommit.setOnClickListener(v -> {  //确定
            String editPhone = viewHolder.etPhone.getText().toString().trim();
            String editIDCard = viewHolder.etIDCard.getText().toString().trim();
            String editName = viewHolder.etName.getText().toString().trim();
            // A value containing * is the masked text shown after a lookup, so the stored full
            // value is kept; anything else was typed and replaces it.
            if (!editIDCard.contains("*"))
                IDCard = editIDCard;
            if (!editName.contains("*"))  //带*号说明是接口拿到的数据不是手动输入的
                name = editName;
            // With the free-text type selected, the typed text becomes the goods type; it may be
            // empty, which the check below rejects.
            if (selectGoodsTypePos == 0) {   //手动输入类型
                goodsTypeStr = viewHolder.etGoodsType.getText().toString().trim(); //物品类型
            }
            // Checks run in order phone, phone format, name, ID, ID length, goods type; the first
            // failure shows a toast and leaves the dialog open.
            if (TextUtils.isEmpty(editPhone)) {
                MyToastUtils.showWarnToast("请输入手机号");
                return;
            }
            if (!RegexUtils.isMobileNo(editPhone)) {
                MyToastUtils.showWarnToast("请输入正确手机号");
                return;
            }
            if (TextUtils.isEmpty(name)) {
                MyToastUtils.showWarnToast("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(IDCard)) {
                MyToastUtils.showWarnToast("请输入身份证号码");
                return;
            }
            // Only the length is checked: exactly 18 characters pass, any other length is refused.
            if (IDCard.length() != 18) {
                MyToastUtils.showWarnToast("请输入正确的身份证号码");
                return;
            }
            if (TextUtils.isEmpty(goodsTypeStr)) {
                MyToastUtils.showWarnToast("请选择物品类型");
                return;
            }
            // The listener is optional; a valid submit closes the dialog either way.
            if (commitListener != null) {
                commitListener.commit(name, IDCard, editPhone, goodsTypeStr, selectGoodsTypePos);
            }
            dismiss();
        });

        // Six type buttons in three columns, so two rows.
        viewHolder.rvGoodsType.setLayoutManager(new GridLayoutManager(context, 3));
        viewHolder.rvGoodsType.addItemDecoration(new RecyclerSpace(4));
        // The fixed list order sets the codes: 日用品 1, 食品 2, 文件 3, 衣服 4, 数码产品 5, while 其他 maps to 0
        // with its own text field.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pda_goods_type, Arrays.asList("日用品", "食品", "文件", "衣服", "数码产品", "其他")) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                Button btnGoodsType = holder.getView(R.id.btnGoodsType);
                btnGoodsType.setText(item);
                // Selection is matched by text against goodsTypeStr, so after picking 其他, which
                // empties it, no button is highlighted.
                if (TextUtils.equals(goodsTypeStr, item)){
                    btnGoodsType.requestFocus();
                }else {
                    btnGoodsType.clearFocus();
                }
                //注意这里，adapter刷新到可见的item时是通过holder实例化的view，所以在这里设置view的颜色，防止滚动时先刷新到的数据item颜色显示不正常
                btnGoodsType.setTextColor(context.getResources().getColor(
                        TextUtils.equals(goodsTypeStr, item) ? R.color.color_fe7621 : R.color.color_333333));
                btnGoodsType.setOnClickListener(v -> {
                    // Picking 其他 empties the type, sets code 0 and shows the input row for typing;
                    // any other pick hides that row and sets the code to position plus one, e.g.
                    // 文件 at position 2 gives 3.
                    goodsTypeStr = item;
                    if (TextUtils.equals(item, "其他")) {
                        goodsTypeStr = "";
                        selectGoodsTypePos = 0;
                        viewHolder.llGoodsType.setVisibility(View.VISIBLE);
                        viewHolder.etGoodsType.requestFocus();//手动输入的时候需要获取焦点才能输入
                    } else {
                        viewHolder.llGoodsType.setVisibility(View.GONE);
                        selectGoodsTypePos = holder.getLayoutPosition() + 1; //选中的pos是固定的 根据自定义输入框控制
                    }
                    // Rebinding every item moves the highlight colour and focus to the new
                    // selection.
                    adapter.notifyDataSetChanged();
                });
            }
        };
        viewHolder.rvGoodsType.setAdapter(adapter);
        setContentView(view);
        //调整dialog背景大小
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The window spans the screen width less 20 pixels and is centred with no offset.
            lp.width = display.getWidth() - 20; // 宽度
            lp.x = 0; // 新位置X坐标
            lp.y = 0; // 新位置Y坐标
            dialogWindow.setAttributes(lp);
        }
        return this;
    }

    /**
     * 输入框变化监听
     */
    private void initEditAndBtn() {
        //手机号监听
        viewHolder.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves a valid mobile number starts a new lookup, so changing
                // one digit to form another valid number queries again.
                String phone = viewHolder.etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && RegexUtils.isMobileNo(phone)) {
                    findRealNameByPhone(phone);
                }
            }
        });
        // 清除手机号
        viewHolder.deletePhone.setOnClickListener(v -> {
            // Clearing the phone leaves any name or ID already filled in place.
            viewHolder.etPhone.setText("");
        });
        // 清除姓名
        viewHolder.deleteName.setOnClickListener(v -> {
            // Name and ID are cleared in both the stored value and the field, since a masked field
            // would otherwise let the old stored value reach submit.
            name = "";
            viewHolder.etName.setText("");
        });
        // 清除身份证
        viewHolder.deleteIDCard.setOnClickListener(v -> {
            IDCard = "";
            viewHolder.etIDCard.setText("");
        });
        //清楚物品类型
        viewHolder.deleteGoodsType.setOnClickListener(v -> {
            // Clears both the typed text and the chosen type, so submit asks for a type again.
            goodsTypeStr = "";
            viewHolder.etGoodsType.setText("");
        });
    }

    /**
     * 根据手机号查询实名信息
     */
    private void findRealNameByPhone(String phone) {
        // With no network no lookup is made and the fields stay as they are.
        if (DeviceUtils.getNetStatus(context) == 0) {
            return;
        }
        Call realNameByPhoneCall = ApiFactory.getApiService(StoApi.class).findRealNameByMobile(phone);
        // The context must be a BaseActivity, whose request id tags the call; any other context
        // fails at this cast.
        HttpManager.getInstance().execute(realNameByPhoneCall, ((BaseActivity) context).getRequestId(), new StoResultCallBack<RealNameByPhoneBean>() {
            @Override
            public void success(RealNameByPhoneBean bean) {
                // No record: the stored name and ID are dropped, and only fields still showing
                // masked text are emptied, so values the user typed remain.
                if (bean == null) {
                    name = "";
                    IDCard = "";
                    if (viewHolder.etName.getText().toString().contains("*")) {
                        viewHolder.etName.setText("");
                    }
                    if (viewHolder.etIDCard.getText().toString().contains("*")) {
                        viewHolder.etIDCard.setText("");
                    }
                    return;
                }
                name = bean.getName();
                // Names longer than one character keep the first character and mask the rest, so a
                // three-character name shows as its first character followed by two *.
                if (!TextUtils.isEmpty(name) && name.length() > 1) {
                    StringBuilder tempName = new StringBuilder();
                    for (int i = 0; i < name.length(); i++) {
                        if (i == 0) {
                            tempName.append(name.substring(0, 1));
                        } else {
                            tempName.append("*");
                        }
                    }
                    viewHolder.etName.setText(tempName.toString());
                } else {
                    viewHolder.etName.setText(bean.getName());
                }
                IDCard = bean.getValididcardCode();
                // The full ID stays in IDCard while the field shows the masked form.
                String idChartFormartNum = getIdChartFormartNum(IDCard);
                viewHolder.etIDCard.setText(idChartFormartNum);
            }
        });
    }

    /**
     * 设置关闭监听
     */
    public RealNameDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }

    public RealNameDialog setDescribe(String orderId) {
        if (viewHolder != null) {
            viewHolder.tvDescribe.setText(MessageFormat.format("单号{0}未实名，请输入相关信息进行实名", orderId));
        }
        return this;
    }

    /**
     * 提交监听
     */
    public RealNameDialog setCommitListener(CommitListener commitListener) {
        this.commitListener = commitListener;
        return this;
    }

    /**
     * 提交监听
     */
    public interface CommitListener {
        void commit(String name, String idCard, String phone, String goodsType, int goodsTypePos);
    }

    /**
     * 监听按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is mapped through SxzPdaApp's getEventFuction before it is checked and
        // passed on.
        int code = SxzPdaApp.getStoJni().getEventFuction(keyCode);
        if (isOpenKeyListener) {
            try {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (code == 110) {
                        dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(code, event);
    }

    /**
     * 格式化身份证号
     */
    public String getIdChartFormartNum(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "";
        }
        String formartIdCard = "";
        // An 18-character ID keeps its first 6 digits and last 4 characters with 8 * between;
        // other lengths keep 6 digits and 3 following characters around 6 *, which fits a
        // 15-character number. Text that does not match the pattern comes back unchanged.
        if (idCard.length() == 18) {
            formartIdCard = idCard.replaceAll("(\\d{6})\\d{8}(\\w{4})", "$1********$2");
        } else {
            formartIdCard = idCard.replaceAll("(\\d{6})\\d{6}(\\w{3})", "$1******$2");
        }
        return formartIdCard;
    }

    /**
     * Holder whose fields ButterKnife fills from the dialog layout on construction; the returned
     * Unbinder is not stored here.
     */
    static class ViewHolder {
        ImageButton btnClose; //关闭按钮
        TextView tvDescribe; //描述
        EditText etName;
        EditText etIDCard;
        EditText etPhone;
        RecyclerView rvGoodsType;  //物品类型
        EditText etGoodsType;  //物品类型
        Button btnCommit; //提交按钮
        RelativeLayout deletePhone;
        RelativeLayout deleteName;
        RelativeLayout deleteIDCard;
        RelativeLayout deleteGoodsType;
        LinearLayout llGoodsType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
