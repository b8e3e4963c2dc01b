/*
 * Loads and shows two lists of waybills, one behind the left button and one behind the right, each
 * for the batch time nearest ahead of the current time. init turns the batch times from the
 * "timeBean" extra into preBatchTimeList, which both fetch methods read. Each fetch is a chain of
 * two requests: the workCoe1 response clears the stored results and starts the workCoe2 request,
 * and the workCoe2 response merges both into the adapter and the button count. Generation counters
 * drop responses from chains that a newer fetch has replaced.
 */
package pda.cn.sto.sxz.ui.activity.scan.pre;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.ViewClickUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaPreWayBillNoAdapter;
import pda.cn.sto.sxz.bean.pre.PreBatchTimeBean;
import pda.cn.sto.sxz.bean.pre.PreWaybillNoListBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;

@Route(path = "/data/waitOutList")
public class WaitOutListActivity extends BasePdaActivity {
    /**
     * Package-private rather than private so WaitOutListActivity_ViewBinding can assign these
     * views.
     */
    RecyclerView rvNeedList;
    RecyclerView rvUnNeedList;
    AppCompatButton btnLeft;
    AppCompatButton btnRight;

    private PdaPreWayBillNoAdapter needAdp;
    private PdaPreWayBillNoAdapter unNeedAdp;

    private PreBatchTimeBean preBatchTimeBean;
    /**
     * Batch times in this order: today's first, second and third (each only if set), then
     * tomorrow's first. The fetch methods take the first entry later than now as the next batch,
     * so they rely on this order being chronological.
     */
    private List<Date> preBatchTimeList = new ArrayList<>();

    /**
     * Responses gathered during one chain. The list is cleared when a workCoe1 response arrives
     * and is read once the workCoe2 response has been added.
     */
    private List<PreWaybillNoListBean> needOutList = new ArrayList<>();
    private List<PreWaybillNoListBean> unNeedOutList = new ArrayList<>();
    /**
     * Bumped only when a workCoe1 fetch starts. The chained workCoe2 fetch reuses the value, so a
     * whole chain shares one generation and its responses are dropped once a newer chain has
     * started.
     */
    private int needGen;
    private int unNeedGen;

    /**
     * Rule codes sent with each request: workCoe1 opens a chain and workCoe2 closes it.
     */
    private String workCoe1 = "W_PRE_O_1";
    private String workCoe2 = "W_PRE_O_3";

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_out_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("待出库列表");
        setTvRightTextEnableClick("刷新");

        // May be null. initTimeList then leaves the list empty, no request is ever sent, and both
        // counts stay 0.
        preBatchTimeBean = getIntent().getParcelableExtra("timeBean");

        // Counts start at 0 and change only when a chain completes.
        btnLeft.setText(String.format("必出库（%s）", 0));
        btnRight.setText(String.format("非必出库（%s）", 0));

        // The adapters must exist before any response arrives, and the time list must be built
        // before the fetches, which return early when it is empty.
        initRv();
        initTimeList();
        getNeedOut(workCoe1);
        getUnNeedOut(workCoe1);
    }

    private void initTimeList() {
        if (preBatchTimeBean == null) {
            return;
        }
        String time1 = preBatchTimeBean.getSendOneDelivery();
        String time2 = preBatchTimeBean.getSendTwoDelivery();
        String time3 = preBatchTimeBean.getSendThreeDelivery();
        // Stored times are in HH:mm form. Adding today's date and ':00' gives a full timestamp,
        // e.g. '14:00' becomes today's date plus ' 14:00:00'.
        String currentDate = TimeUtil.getCurrentDate("yyyy-MM-dd");//当前日期
        if (!TextUtils.isEmpty(time1)) {
            Date date1 = TimeUtil.getDateByFormat(currentDate + " " + time1 + ":00", "yyyy-MM-dd HH:mm:ss");
            preBatchTimeList.add(date1);
        }
        if (!TextUtils.isEmpty(time2)) {
            Date date2 = TimeUtil.getDateByFormat(currentDate + " " + time2 + ":00", "yyyy-MM-dd HH:mm:ss");
            preBatchTimeList.add(date2);
        }
        if (!TextUtils.isEmpty(time3)) {
            Date date3 = TimeUtil.getDateByFormat(currentDate + " " + time3 + ":00", "yyyy-MM-dd HH:mm:ss");
            preBatchTimeList.add(date3);
        }
        //再加一个后一天的第一批时间
        if (!TextUtils.isEmpty(time1)) {
            // Tomorrow's first batch is appended so that a future time still exists after today's
            // last batch. It is added only when time1 is set.
            String dateByOffset = TimeUtil.getCurrentDateByOffset("yyyy-MM-dd", Calendar.DATE, 1);
            Date date1 = TimeUtil.getDateByFormat(dateByOffset + " " + time1 + ":00", "yyyy-MM-dd HH:mm:ss");
            preBatchTimeList.add(date1);
        }
    }

    /**
     * Requests waybills for the single send time nearest ahead of now, with an empty start time.
     * With batches 09:00, 14:00 and 18:00 plus tomorrow 09:00, a request at 10:30 uses today 14:00
     * and one at 20:00 uses tomorrow 09:00.
     */
    private void getNeedOut(String ruleCode) {
        if (preBatchTimeList.isEmpty()) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        //直接通过比较当前时间来获取最近的一个时间点
        String sendTime = "";
        for (Date date : preBatchTimeList) {
            long timeMillis = date.getTime();
            if (currentTimeMillis < timeMillis) {
                sendTime = TimeUtil.getStringByFormat(date, "yyyy-MM-dd HH:mm:ss");
                break;
            }
        }
        // Every entry is already past, e.g. only the second and third batches are set and both
        // have passed. Nothing is requested and the shown list stays as it was.
        if (TextUtils.isEmpty(sendTime)) {
            return;
        }
        if (TextUtils.equals(ruleCode, workCoe1)) {
            needGen++;
        }
        final int gen = needGen;
        final CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        ComRemoteRequest.getPreWaybillNoList(getRequestId(), ruleCode, "", sendTime, new StoLinkResultCallBack<PreWaybillNoListBean>() {
            @Override
            public void success(PreWaybillNoListBean bean) {
                // The dialog is closed before the generation check, so a stale response still
                // closes its own dialog.
                dialog.dismiss();
                if (gen != needGen) {
                    return;
                }
                // A null response ends the chain without touching the list or the count.
                if (bean != null) {
                    // The second request starts before this bean is stored, but the bean is added
                    // before that request can answer, so the merge sees both.
                    if (TextUtils.equals(ruleCode, workCoe1)) {
                        needOutList.clear();
                        getNeedOut(workCoe2);
                    }
                    needOutList.add(bean);
                    if (TextUtils.equals(ruleCode, workCoe2)) {
                        // Only the closing response updates the display. Items from both responses
                        // are concatenated and their total strings summed, with empty totals
                        // skipped; e.g. totals '3' and '5' show as 8.
                        int totalCount = 0;
                        //查询结束显示
                        List detailBeans = new ArrayList<>();
                        for (PreWaybillNoListBean listBean : needOutList) {
                            detailBeans.addAll(listBean.getList());
                            String total = listBean.getTotal();
                            if (!TextUtils.isEmpty(total)) {
                                totalCount += Integer.parseInt(total);
                            }
                        }
                        needAdp.setNewData(detailBeans);
                        btnLeft.setText(String.format("必出库（%s）", totalCount));
                    }
                }
            }

            @Override
            public void onFailure(String respCode, String message) {
                // Failures only close the dialog and defer to the base callback. The chain stops
                // and the previous list remains.
                dialog.dismiss();
                super.onFailure(respCode, message);
            }

            @Override
            public void onFailure(int statusCode, String errString) {
                dialog.dismiss();
                super.onFailure(statusCode, errString);
            }
        });
    }

    /**
     * Requests waybills for the window from the next batch time to the one after it. With batches
     * 09:00, 14:00 and 18:00 plus tomorrow 09:00, a request at 10:30 gets the window 14:00 to
     * 18:00.
     */
    private void getUnNeedOut(String ruleCode) {
        if (preBatchTimeList.isEmpty()) {
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        String startTime = "";
        String endTime = "";
        for (int i = 0; i < preBatchTimeList.size(); i++) {
            Date startDate = preBatchTimeList.get(i);
            long timeMillis = startDate.getTime();
            if (currentTimeMillis < timeMillis) {
                startTime = TimeUtil.getStringByFormat(startDate, "yyyy-MM-dd HH:mm:ss");

                if ((i + 1) < preBatchTimeList.size()) {
                    Date endDate = preBatchTimeList.get(i + 1);
                    endTime = TimeUtil.getStringByFormat(endDate, "yyyy-MM-dd HH:mm:ss");
                } else {
                    // The next batch is the last entry, so there is no following time. The window
                    // instead runs from the start of the next day up to that batch; at 20:00 in
                    // the example it runs from tomorrow 00:00:00 to tomorrow 09:00.
                    endTime = startTime;
                    String currentDateByOffset = TimeUtil.getCurrentDateByOffset("yyyy-MM-dd 00:00:00", Calendar.DATE, 1);//增加一天
                    startTime = currentDateByOffset;
                }
                break;
            }
        }
        // Empty only when no entry lies ahead of now, in which case no request is sent.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return;
        }
        if (TextUtils.equals(ruleCode, workCoe1)) {
            unNeedGen++;
        }
        final int gen = unNeedGen;
        final CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        ComRemoteRequest.getPreWaybillNoList(getRequestId(), ruleCode, startTime, endTime, new StoLinkResultCallBack<PreWaybillNoListBean>() {
            @Override
            public void success(PreWaybillNoListBean result) {
                dialog.dismiss();
                // Uses the same generation check and two-step chain as getNeedOut, with unNeedGen
                // and unNeedOutList.
                if (gen != unNeedGen) {
                    return;
                }
                if (result != null) {
                    if (TextUtils.equals(ruleCode, workCoe1)) {
                        unNeedOutList.clear();
                        getUnNeedOut(workCoe2);
                    }
                    unNeedOutList.add(result);
                    if (TextUtils.equals(ruleCode, workCoe2)) {
                        //查询结束显示
                        int totalCount = 0;
                        List detailBeans = new ArrayList<>();
                        for (PreWaybillNoListBean noListBean : unNeedOutList) {
                            detailBeans.addAll(noListBean.getList());
                            String total = noListBean.getTotal();
                            if (!TextUtils.isEmpty(total)) {
                                totalCount += Integer.parseInt(total);
                            }
                        }
                        unNeedAdp.setNewData(detailBeans);
                        btnRight.setText(String.format("非必出库（%s）", totalCount));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errString) {
                // Closes the dialog and leaves the previous list and count in place.
                dialog.dismiss();
                super.onFailure(statusCode, errString);
            }

            @Override
            public void onFailure(String respCode, String message) {
                dialog.dismiss();
                super.onFailure(respCode, message);
            }
        });
    }

    /**
     * Both lists use the same adapter type with a spacing decoration of 1. They are separate
     * instances so each list keeps its own data.
     */
    private void initRv() {
        rvNeedList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNeedList.addItemDecoration(new RecyclerSpace(1));
        needAdp = new PdaPreWayBillNoAdapter();
        rvNeedList.setAdapter(needAdp);

        rvUnNeedList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvUnNeedList.addItemDecoration(new RecyclerSpace(1));
        unNeedAdp = new PdaPreWayBillNoAdapter();
        rvUnNeedList.setAdapter(unNeedAdp);
    }

    /**
     * The left or right button shows its own list, hides the other and refetches only that one.
     * The refresh text view refetches both. Fast repeat taps are ignored.
     */
    public void onViewClicked(View v) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnLeft:
                rvNeedList.setVisibility(View.VISIBLE);
                rvUnNeedList.setVisibility(View.GONE);
                getNeedOut(workCoe1);
                break;
            case R.id.btnRight:
                rvUnNeedList.setVisibility(View.VISIBLE);
                rvNeedList.setVisibility(View.GONE);
                getUnNeedOut(workCoe1);
                break;
            case R.id.tv_rightClickBtn:
                getNeedOut(workCoe1);
                getUnNeedOut(workCoe1);
                break;
        }
    }
}
