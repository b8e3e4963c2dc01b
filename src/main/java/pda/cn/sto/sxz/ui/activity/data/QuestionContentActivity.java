/*
 * Lets the user fill in the ${...} placeholders of an IssueExpress received as the "item" extra,
 * then hands the completed item back. init renders the item's name as HTML, with each placeholder
 * swapped for a coloured hint from getPlaceholderHintContent. Only the input widgets whose
 * placeholder occurs in the name are made visible. The complete button checks that every
 * placeholder present has a value, substitutes them into the name, posts the item on EventBus with
 * code 6, and closes this screen and SelectDomesticQuestionActivity. Back navigation repeats the
 * same checks and asks for confirmation when a value is missing.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.db.table.basedata.IssueExpress;
import cn.jaldavo.db.table.basedata.Region;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RegionChooseBottomHelper;
import pda.cn.sto.sxz.ui.pdaview.RegionChooseDialog;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

/**
 * 内容补充
 */
@Route(path = "/data/questionContent")
public class QuestionContentActivity extends BasePdaActivity {

    StoScanEditText etContent;
    LinearLayout llSelectArea;
    StoScanEditText etAddress;
    TextView tvHint;
    TextView tvArea;
    TextView tvAddress;
    TextView tvTime;
    AppCompatButton btnArea;
    AppCompatButton btnTime;
    private IssueExpress issueExpress;
    /**
     * Rebuilt from tvArea plus etAddress on completion and on back. The btnArea dialog also writes
     * it, but that value is overwritten before it is used.
     */
    private String mAddress = "";
    private TimePickerView pvTime;
    /**
     * Stays empty until the time picker confirms a value, which is then formatted as "yyyy-MM-dd
     * HH:mm".
     */
    private String selectDate = "";
    /**
     * The last province, city and area picked through llSelectArea. They are passed into
     * RegionChooseBottomHelper each time it opens and are reset on each result.
     */
    private Region mRegionProvince;
    private Region mRegionCity;
    private Region mRegionArea;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_question_content;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("内容补充");
        issueExpress = getIntent().getParcelableExtra("item");
        LogUtils.print("问题补充：" + GsonUtils.toJson(issueExpress));
        // Html.fromHtml is required because the hint text wraps each placeholder in font tags.
        tvHint.setText(Html.fromHtml(getStringHintName(issueExpress)));
    }
    public void onViewClicked(View view) {
        // Returns early when ViewClickUtils reports a fast repeat click, so one tap cannot post
        // the item twice.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnComplete:
                String mContent = etContent.getText().toString().trim();
                String mName = issueExpress.getName();
                // District text and typed detail are joined with no separator, e.g. "X" + "12 Y
                // Rd" gives "X12 Y Rd". tvAddress, filled by btnArea, is not part of it.
                mAddress = tvArea.getText().toString().trim() + etAddress.getText().toString().trim();
                // Only placeholders that occur in the name are checked, in the order content,
                // date, address. The first missing value shows a toast and stops.
                if (mName.contains("${content}")) {
                    if (TextUtils.isEmpty(mContent)) {
                        MyToastUtils.showErrorToast("请填写补充内容");
                        return;
                    }
                }
                if (mName.contains("${com.jaldavo.common.date}")) {
                    if (TextUtils.isEmpty(selectDate)) {
                        MyToastUtils.showErrorToast("请选择时间");
                        return;
                    }
                }
                if (mName.contains("${address}")) {
                    if (TextUtils.isEmpty(mAddress)) {
                        MyToastUtils.showErrorToast("请输入地址");
                        return;
                    }
                }
                // replace substitutes every occurrence and leaves the name unchanged if the
                // placeholder is absent, e.g. "Delay: ${content}" with "rain" becomes "Delay:
                // rain".
                mName = mName.replace("${content}", mContent);
                mName = mName.replace("${com.jaldavo.common.date}", selectDate);
                mName = mName.replace("${address}", mAddress);

                issueExpress.setName(mName);
                // Subscribers receive the same item whose name now holds the filled-in text.
                EventBus.getDefault().post(new MessageEvent<IssueExpress>(6, issueExpress));
                HttpManager.getInstance().finishActivity(SelectDomesticQuestionActivity.class);
                finish();
                break;
            case R.id.btnTime:
                showPickerView();
                break;
            case R.id.btnArea:
                new RegionChooseDialog(getContext(), null, new RegionChooseDialog.OnChooseRegionListener() {
                    @Override
                    public void onResult(List<Region> regionList) {
                        // A null list is ignored. Otherwise the region names are concatenated
                        // without separators into mAddress and tvAddress.
                        if (regionList != null) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (Region region : regionList) {
                                stringBuilder.append(region.getName());
                            }
                            mAddress = stringBuilder.toString();
                            tvAddress.setText(mAddress);
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                }).show();

                break;
            case R.id.llSelectArea:
                new RegionChooseBottomHelper(QuestionContentActivity.this, mRegionProvince, mRegionCity, mRegionArea, (prov, city, area) -> {
                    StringBuilder sb = new StringBuilder();
                    // Clearing all three first means a partial pick (province and city only)
                    // leaves mRegionArea null rather than keeping an older area.
                    mRegionProvince = null;
                    mRegionCity = null;
                    mRegionArea = null;
                    if (prov != null) {
                        mRegionProvince = prov.getRegion();
                        sb.append(mRegionProvince.getName());
                    }
                    if (city != null) {
                        mRegionCity = city.getRegion();
                        sb.append(mRegionCity.getName());
                    }
                    if (area != null) {
                        mRegionArea = area.getRegion();
                        sb.append(mRegionArea.getName());
                    }
                    tvArea.setText(sb.toString());
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        BtnGoBack();
    }

    /**
     * Uses the same checks as completion but neither substitutes nor posts. Leaving with all
     * values filled simply finishes without sending the item, and a null name finishes at once.
     */
    @Override
    public void BtnGoBack() {
        if (issueExpress == null) {
            return;
        }
        String mName = issueExpress.getName();
        if (mName == null) {
            finish();
            return;
        }
        String mContent = etContent.getText().toString().trim();
        if (mName.contains("${content}")) {
            if (TextUtils.isEmpty(mContent)) {
                showBackDialog();
                return;
            }
        }
        if (mName.contains("${com.jaldavo.common.date}")) {
            if (TextUtils.isEmpty(selectDate)) {
                showBackDialog();
                return;
            }
        }
        mAddress = tvArea.getText().toString().trim() + etAddress.getText().toString().trim();
        if (mName.contains("${address}")) {
            if (TextUtils.isEmpty(mAddress)) {
                showBackDialog();
                return;
            }
        }
        finish();
    }

    private void showBackDialog() {
        // "关闭" only dismisses so the user stays to finish input. "退出" dismisses and finishes,
        // discarding what was entered.
        PdaDialogHelper.showCommonDialog(getContext(), "提醒", "未补全信息禁止扫描，是否退出？", "关闭", (content, dialog) -> {
            dialog.dismiss();
        }, "退出", (content, dialog) -> {
            dialog.dismiss();
            finish();
        });
    }

    /**
     * The picker is built lazily on first use and reused afterwards, so the range below is fixed
     * at the time of that first build.
     */
    private void showPickerView() {// 时间选择器
        if (pvTime == null) {
            Calendar endCalendar = Calendar.getInstance();
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(endCalendar.getTime());
            // Going back 29 days from now makes the range today plus the 29 days before it, 30
            // calendar days in all.
            startCalendar.add(Calendar.DATE, -29);
            //时间选择器
            pvTime = new TimePickerBuilder(getContext(), (date, v) -> {//选中事件回调
                selectDate = TimeUtil.getStringByFormat(date.getTime(), "yyyy-MM-dd HH:mm");
                tvTime.setText(selectDate);
            }).setType(new boolean[]{true, true, true, true, true, false})//分别对应年月日时分秒
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .setDividerColor(0xFF444444)
                    .setContentTextSize(21)
                    .setRangDate(startCalendar, endCalendar)//起始终止年月日设定
                    .setOutSideColor(0x00FFFFFF) //设置外部遮罩颜色
                    .setDecorView(null)
                    .build();
        }
        // Each opening preselects the current time instead of the previously chosen one.
        Calendar date = Calendar.getInstance();
        if (date.getTimeInMillis() == 0) {
            date.setTimeInMillis(System.currentTimeMillis());
        }
        pvTime.setDate(date);
        pvTime.show(btnTime);
    }

    /**
     * Walks the placeholders in order, and the i-th placeholder takes the i-th entry of the hint
     * list. For example, "At ${com.jaldavo.common.date} to ${address}" with hints [h0, h1] becomes
     * "At <font color='#108ee9'>h0</font> to <font color='#108ee9'>h1</font>". If the list is
     * shorter than the number of placeholders, the catch returns "", though widgets already made
     * visible stay visible.
     */
    private String getStringHintName(IssueExpress issueExpress) {
        if (issueExpress == null) return "";
        String mName = issueExpress.getName();
        // The lazy .*? makes adjacent placeholders such as "${a}${b}" match separately instead of
        // as one span.
        Pattern pattern = Pattern.compile("(\\$\\{(.*?)\\})");
        Matcher matcher = pattern.matcher(mName);
        List<String> placeholderList = issueExpress.getPlaceholderHintContent();
        int i = 0;
        StringBuffer sb = new StringBuffer();
        try {
            while (matcher.find()) {
                String group = matcher.group();
                if (TextUtils.equals(group, "${com.jaldavo.common.date}")) {
                    btnTime.setVisibility(View.VISIBLE);
                    tvTime.setVisibility(View.VISIBLE);
                }
                if (TextUtils.equals(group, "${address}")) {
                    etAddress.setVisibility(View.VISIBLE);
                    llSelectArea.setVisibility(View.VISIBLE);
                }
                if (TextUtils.equals(group, "${content}")) {
                    etContent.setVisibility(View.VISIBLE);
                    // Reads index i before the increment below, so the field hint matches the hint
                    // shown inline for that same placeholder.
                    etContent.setHint(placeholderList.get(i));
                }
                // The hint is quoted, so $ and \ in it are taken literally.
                matcher.appendReplacement(sb, Matcher.quoteReplacement("<font color='#108ee9'>" + placeholderList.get(i++) + "</font>"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Appends the text after the last placeholder; a name with no placeholders comes back
        // unchanged.
        matcher.appendTail(sb);
        return sb.toString();
    }
}
