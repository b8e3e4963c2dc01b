/*
 * Lists batch dispatch records, and each row shows its car number, its bag count and a button
 * whose label and action depend on the record's status. Status "0" opens the add screen with the
 * record passed as a parcelable, and any other status goes to toSign. The add button first asks
 * for a car license in a dialog and then opens the same add screen with only the car number. The
 * bulk upload walks every record in the adapter and calls toSign for each one in status "1".
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.jaldavo.scan.db.table.BitchDispatch;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.utils.ViewClickUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.SelectCarLicenseDialog;

/*
 *
 * 菜鸟批次派件
 **/
@Route(path = "/scan/milavanBatchDispatch")
public class MilaVanBatchDispatchActivity extends BasePdaActivity {

    RecyclerView rvBatch;
    ImageCenterButton ibUpLoad;

    private List<BitchDispatch> bitchDispatches;
    private BaseQuickAdapter<BitchDispatch, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_pda_batch_dispatch;
    }

    @Override
    public String getRouterUrl() {
        return "/scan/milavanBatchDispatch";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("菜鸟批次派件");
        setIvRightIcon(R.drawable.pda_history_white);
        // Removes all compound drawables from the upload button so only its text shows.
        ibUpLoad.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rvBatch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBatch.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<BitchDispatch, BaseViewHolder>(R.layout.item_pda_batch_dispatch) {

            @Override
            protected void convert(BaseViewHolder helper, BitchDispatch item) {
                helper.setText(R.id.tvDate, item.getOpTime());
                // Row numbers are one-based, taken from the holder's layout position.
                helper.setText(R.id.tvID, (helper.getLayoutPosition() + 1) + "");
                helper.setText(R.id.tvCarNo, item.getCarNo());
                String bagNos = item.getBagNos();
                // The bag count is the number of comma-separated parts, so "A,B,C" gives 3 and
                // "A,B," gives 2 because split drops trailing empty parts; a value with no comma
                // counts as 1. getBagNos must not return null here.
                helper.setText(R.id.tvNum, bagNos.contains(",") ? bagNos.split(",").length + "" : "1");
                helper.setText(R.id.tvTime, item.getOpTime());
                Button btnAddOrSign = helper.getView(R.id.btnAddOrSign);
                // Status "1" gets the sign look (wrong-scan background, sign text and sign
                // colour); every other status gets the add look.
                btnAddOrSign.setBackgroundResource(TextUtils.equals(item.getBitchStatus(), "1")
                        ? R.drawable.pda_wrong_scan_btn_bg_selector : R.drawable.pda_selector_btn);
                btnAddOrSign.setText(TextUtils.equals(item.getBitchStatus(), "1") ? "签收" : "添加");
                btnAddOrSign.setTextColor(getResources().getColor(TextUtils.equals(item.getBitchStatus(), "1") ? R.color.pda_batch_text_color_sign : R.color.pda_btn_text_color));
                btnAddOrSign.setOnClickListener(v -> {
                    // Only status "0" navigates to the add screen; every other status calls
                    // toSign.
                    if (TextUtils.equals(item.getBitchStatus(), "0")) {
                        ARouter.getInstance().build("/scan/milavanBatchDispatch/add")
                                .withParcelable("milavan_batch_entity", item).navigation();
                    } else {
                        toSign(item);
                    }
                });
            }
        };
        rvBatch.setAdapter(adapter);
    }

    @Override
    public void setListener() {

    }

    public void onViewClicked(View view) {
        // Taps that come too quickly after the previous one are ignored.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnAdd:
                // The add screen opens only after a license is picked in the dialog, and it
                // receives that license under the key "carNo".
                new SelectCarLicenseDialog(getContext()).builder().setCarLicenseListener(carLicense ->
                        ARouter.getInstance().build("/scan/milavanBatchDispatch/add")
                                .withString("carNo", carLicense).navigation()).show();
                break;
            case R.id.iv_rightIcon:
                ARouter.getInstance().build("/scan/milavanBatchDispatch/history").navigation();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setListener();
    }

    @Override
    public void IBUpLoad() {
        List<BitchDispatch> data = adapter.getData();
        // An empty list returns at once without building a stream.
        if (data.isEmpty()) {
            return;
        }
        // The subscription is tied to the screen's lifecycle, and observeOn moves delivery to an
        // io thread, so toSign runs off the main thread; errors are only printed.
        Observable.fromIterable(data).compose(bindToLifecycle()).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io()).subscribe(new Consumer<BitchDispatch>() {
            @Override
            public void accept(BitchDispatch bitchDispatch) {
                if (TextUtils.equals(bitchDispatch.getBitchStatus(), "1")) {
                    toSign(bitchDispatch);
                }
            }
        }, Throwable::printStackTrace);
    }

    private void upDataUpLoadBtn() {
        // Counts the records in status "1": with 3 such records the button is enabled and reads
        // the sign-all label followed by (3), and with none it is disabled.
        int count = 0;
        List<BitchDispatch> data = adapter.getData();
        for (BitchDispatch dispatch : data) {
            if (TextUtils.equals(dispatch.getBitchStatus(), "1")) {
                count += 1;
            }
        }
        ibUpLoad.setEnabled(count != 0);
        ibUpLoad.setText(MessageFormat.format("全部签收({0})", count));
    }

    private void toSign(BitchDispatch bitchDispatch) {
    }
}
