/*
 * Shows a centred dialog that collects a sender's phone, name, ID number and goods type, then
 * hands them to a CommitListener. builder() must run first: it inflates the layout, binds the
 * ViewHolder and wires every listener, and setDescribe and the window sizing depend on it.
 * Entering a valid mobile number triggers a server lookup that fills the name and ID fields with
 * masked text. The full values are kept in the name and IDCard fields, and the commit handler uses
 * them whenever the visible text still contains "*". The goods type comes either from a six-button
 * grid or, for "其他", from a free-text field.
 */
package pda.cn.sto.sxz.ui.pdaview;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.base.StoActivity;
import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.StoResultCallBack;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.RegexUtils;

import java.text.MessageFormat;
import java.util.Arrays;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.RealNameByPhoneBean;
import pda.cn.sto.sxz.engine.StoApi;

import retrofit2.Call;

public class RealNameDialog extends Dialog {
    private Context context;
    private Display display;
    /**
     * Unmasked name and ID number. They are filled either by the phone lookup or from typed text
     * at commit, and the delete buttons reset them to "".
     */
    private String name, IDCard;
    private boolean isOpenKeyListener = false;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * Chosen goods type text. It stays null or "" until a grid item is picked, or until free text
     * is read at commit when "其他" is selected.
     */
    private String goodsTypeStr;
    /**
     * 0 means "其他" with free text; 1 to 5 are the grid positions plus one. The commit check still
     * rejects the dialog until goodsTypeStr is set, despite this starting value.
     */
    private int selectGoodsTypePos = 1;
    private CommitListener commitListener;

    public RealNameDialog(Context context) {
        super(context, R.style.dialog_base_style);
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager != null ? windowManager.getDefaultDisplay() : null;
    }

    public RealNameDialog builder() {
        //设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.pda_dialog_real_name, null);
        viewHolder = new ViewHolder(view);
        initEditAndBtn();
        viewHolder.btnClose.setOnClickListener(v -> dismiss());
        viewHolder.btnCommit.setOnClickListener(v -> {
            final String mobile = viewHolder.etPhone.getText().toString().trim();
            final String idCard = viewHolder.etIDCard.getText().toString().trim();
            final String name = viewHolder.etName.getText().toString().trim();
            // Text with "*" is the masked lookup result, so the stored full value is kept. For
            // example, a lookup of "张三丰" shows "张**" but commits "张三丰". Typed text without "*"
            // replaces it.
            if (!idCard.contains("*")) {
                IDCard = idCard;
            }
            if (!name.contains("*")) {
                this.name = name;
            }
            // Only in free-text mode is the type read from the edit field. Otherwise the value set
            // by the grid click is used.
            if (selectGoodsTypePos == 0) {
                goodsTypeStr = viewHolder.etGoodsType.getText().toString().trim();
            }
            // Checks run in field order and stop at the first failure with a warning toast,
            // leaving the dialog open. The ID check accepts only 18 characters, even though the
            // masking helper also handles shorter numbers.
            if (TextUtils.isEmpty(mobile)) {
                MyToastUtils.showWarnToast("请输入手机号");
                return;
            }
            if (!RegexUtils.isMobileNo(mobile)) {
                MyToastUtils.showWarnToast("请输入正确手机号");
                return;
            }
            if (TextUtils.isEmpty(this.name)) {
                MyToastUtils.showWarnToast("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(IDCard)) {
                MyToastUtils.showWarnToast("请输入身份证号码");
                return;
            }
            if (IDCard.length() != 18) {
                MyToastUtils.showWarnToast("请输入正确的身份证号码");
                return;
            }
            if (TextUtils.isEmpty(goodsTypeStr)) {
                MyToastUtils.showWarnToast("请选择物品类型");
                return;
            }
            // The listener, if set, receives the values before the dialog closes. Without a
            // listener the dialog still dismisses.
            if (commitListener != null) {
                commitListener.commit(this.name, IDCard, mobile, goodsTypeStr, selectGoodsTypePos);
            }
            dismiss();
        });
        // Three columns, so the six goods types form two rows.
        viewHolder.rvGoodsType.setLayoutManager(new GridLayoutManager(context, 3));
        viewHolder.rvGoodsType.addItemDecoration(new RecyclerSpace(4));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pda_goods_type,
                Arrays.asList("日用品", "食品", "文件", "衣服", "数码产品", "其他")) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {
                final Button view = helper.getView(R.id.btnGoodsType);
                view.setText(item);
                // The item equal to goodsTypeStr is highlighted with focus and the orange colour.
                // Every other item is reset, because recycled buttons may carry an earlier state.
                if (TextUtils.equals(goodsTypeStr, item)) {
                    view.requestFocus();
                } else {
                    view.clearFocus();
                }
                view.setTextColor(context.getResources().getColor(
                        TextUtils.equals(goodsTypeStr, item) ? R.color.color_fe7621 : R.color.color_333333));
                view.setOnClickListener(v -> {
                    goodsTypeStr = item;
                    // "其他" clears the type and shows the free-text row, so the user must type a
                    // value before commit.
                    if (TextUtils.equals(item, "其他")) {
                        goodsTypeStr = "";
                        selectGoodsTypePos = 0;
                        viewHolder.llGoodsType.setVisibility(View.VISIBLE);
                        viewHolder.etGoodsType.requestFocus();
                    } else {
                        viewHolder.llGoodsType.setVisibility(View.GONE);
                        // Position plus one keeps 0 free for "其他". For example, "文件" at position 2
                        // gives 3.
                        selectGoodsTypePos = helper.getLayoutPosition() + 1;
                    }
                    // Redraws every item so the highlight moves from the old choice to the new
                    // one.
                    adapter.notifyDataSetChanged();
                });
            }
        };
        viewHolder.rvGoodsType.setAdapter(adapter);
        setContentView(view);
        //调整dialog背景大小
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Makes the dialog 20 px narrower than the screen. The zero offsets keep it exactly
            // centred.
            lp.width = display.getWidth() - 20;
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
        return this;
    }

    private void initEditAndBtn() {
        viewHolder.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, so each change that leaves a valid mobile number starts a
                // new lookup, including the same number typed again.
                String mobile = viewHolder.etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(mobile)) {
                    if (RegexUtils.isMobileNo(mobile)) {
                        findRealNameByPhone(mobile);
                    }
                }
            }
        });
        viewHolder.deletePhone.setOnClickListener(v -> {
            // Clearing the text reruns the watcher above. The empty string skips the lookup.
            viewHolder.etPhone.setText("");
        });
        viewHolder.deleteName.setOnClickListener(v -> {
            // The stored value is cleared along with the text. Otherwise a masked lookup value
            // could still be committed after the user deleted it.
            name = "";
            viewHolder.etName.setText("");
        });
        viewHolder.deleteIDCard.setOnClickListener(v -> {
            IDCard = "";
            viewHolder.etIDCard.setText("");
        });
        viewHolder.deleteGoodsType.setOnClickListener(v -> {
            goodsTypeStr = "";
            viewHolder.etGoodsType.setText("");
        });
    }

    private void findRealNameByPhone(String phone) {
        // With no network the lookup is skipped silently, and the fields keep whatever they
        // already show.
        boolean haveNetwork = NetUtils.haveNetwork(getContext());
        if (!haveNetwork) {
            return;
        }
        Call call = ApiFactory.getApiService(StoApi.class).findRealNameByMobile(phone);
        // The context must be a StoActivity, because its request id is passed to HttpManager. Any
        // other context makes this cast throw.
        HttpManager.getInstance().execute(call, ((StoActivity) context).getRequestId(), new StoResultCallBack<RealNameByPhoneBean>() {
            @Override
            public void success(RealNameByPhoneBean realNameByPhoneBean) {
                // A null result drops the name and ID number of an earlier lookup, with the masked
                // text that shows them.
                if (realNameByPhoneBean == null) {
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
                name = realNameByPhoneBean.getName();
                // Keeps the first character and replaces each remaining one with "*". For example,
                // "李小明" becomes "李**". Names of one character are shown as they are.
                if (!TextUtils.isEmpty(name) && name.length() > 1) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < name.length(); i++) {
                        if (i == 0) {
                            stringBuilder.append(name.substring(0, 1));
                        } else {
                            stringBuilder.append("*");
                        }
                    }
                    viewHolder.etName.setText(stringBuilder.toString());
                } else {
                    viewHolder.etName.setText(realNameByPhoneBean.getName());
                }
                // The full number is stored and only its masked form is displayed.
                IDCard = realNameByPhoneBean.getValididcardCode();
                viewHolder.etIDCard.setText(getIdChartFormartNum(IDCard));
            }
        });
    }

    public RealNameDialog setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.setOnDismissListener(dismissListener);
        return this;
    }

    static class ViewHolder {
        @BindView(R.id.btnClose)
        ImageButton btnClose;
        @BindView(R.id.tvDescribe)
        TextView tvDescribe;
        @BindView(R.id.etName)
        EditText etName;
        @BindView(R.id.etIDCard)
        EditText etIDCard;
        @BindView(R.id.etPhone)
        EditText etPhone;
        @BindView(R.id.rvGoodsType)
        RecyclerView rvGoodsType;
        @BindView(R.id.etGoodsType)
        EditText etGoodsType;
        @BindView(R.id.btnCommit)
        Button btnCommit;
        @BindView(R.id.deletePhone)
        RelativeLayout deletePhone;
        @BindView(R.id.deleteName)
        RelativeLayout deleteName;
        @BindView(R.id.deleteIDCard)
        RelativeLayout deleteIDCard;
        @BindView(R.id.deleteGoodsType)
        RelativeLayout deleteGoodsType;
        @BindView(R.id.llGoodsType)
        LinearLayout llGoodsType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private ViewHolder viewHolder;

    /**
     * Has an effect only after builder(), when viewHolder exists. Earlier calls return without
     * changing anything.
     */
    public RealNameDialog setDescribe(String describe) {
        if (viewHolder != null) {
            viewHolder.tvDescribe.setText(MessageFormat.format("单号{0}未实名，请输入相关信息进行实名", describe));
        }
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is translated through SxzPdaApp.getStoJni() first. Both the check below and
        // the super call see the translated code.
        keyCode = SxzPdaApp.getStoJni().getEventFuction(keyCode);
        if (isOpenKeyListener) {
            try {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == 110) {
                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public RealNameDialog setCommitListener(CommitListener commitListener) {
        this.commitListener = commitListener;
        return this;
    }

    public interface CommitListener {
        void commit(String name, String idCard, String mobile, String goodsType, int goodsTypePos);
    }

    /**
     * Masks the middle digits of an ID number for display. An 18-character value keeps the first 6
     * digits and the last 4 characters. For example, "123456789012345678" becomes
     * "123456********5678".
     */
    public String getIdChartFormartNum(String iDCardNo) {
        if (TextUtils.isEmpty(iDCardNo)) {
            return "";
        }
        // Other lengths use the 6 + 6 + 3 pattern. Text that does not match the pattern is
        // returned unchanged, since replaceAll finds nothing to replace.
        if (iDCardNo.length() == 18) {
            return iDCardNo.replaceAll("(\\d{6})\\d{8}(\\w{4})", "$1********$2");
        }else {
            return iDCardNo.replaceAll("(\\d{6})\\d{6}(\\w{3})", "$1******$2");
        }
    }
}
