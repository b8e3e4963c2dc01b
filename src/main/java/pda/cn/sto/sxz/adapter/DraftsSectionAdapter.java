/*
 * Binds draft scan records into a sectioned list. Section headers show a title and a "see more"
 * link that passes the header to a listener. Each item reads its values from the field map in
 * item.t and shows the waybill or seal number, the scan time, the scanner name, a reference badge
 * and the upload status. Tapping a row opens the draft detail route. Tapping delete hands the
 * row's op code, id and waybill number to a listener. Both listeners are set through setters, and
 * clicks are ignored while they are null.
 */
package pda.cn.sto.sxz.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.date.utils.TimeUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.MultipleFields;
import pda.cn.sto.sxz.bean.MySection;

public class DraftsSectionAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {
    /**
     * Null until setDeleteClickInterface is called; delete taps do nothing before that.
     */
    private DeleteClickInterface deleteClickInterface;
    private SeeMoreOnClickInterface seeMoreOnClickInterface;

    public interface DeleteClickInterface {
        /**
         * Receives the op code, primary key and waybill number of the row whose delete icon was
         * tapped.
         */
        void setOnDeleteOnListener(String opCode, String id, String waybillNo);
    }

    public interface SeeMoreOnClickInterface {
        void setOnSeeMoreClickListener(String header);
    }


    public DraftsSectionAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, final MySection item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        // The analytics event fires only when a listener is set, so taps without one are neither
        // handled nor counted.
        helper.getView(R.id.tvCheckMore).setOnClickListener(v -> {
            if (seeMoreOnClickInterface != null) {
                seeMoreOnClickInterface.setOnSeeMoreClickListener(item.header);
                MobclickAgent.onEvent(SxzPdaApp.getAppInstance(),"w1_dr_001");
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, final MySection item) {
        // Each field is cast to String, so a value stored under another type throws
        // ClassCastException while binding.
        String status = (String) item.t.getField(MultipleFields.STATUS);
        String opCode = (String) item.t.getField(MultipleFields.OPCODE);
        String waybillNo = (String) item.t.getField(MultipleFields.WAYBILLNO);
        String id = (String) item.t.getField(MultipleFields.ID);

        /*
         * 操作码 512、513 显示封签号，其它显示单号
         */
        if (TextUtils.equals(opCode, "512") || TextUtils.equals(opCode, "513")) {
            // Seal-type rows show the seal number field instead of the waybill number.
            helper.setText(R.id.tvOrderNum, mContext.getString(R.string.pda_seal_no) + ":" + item.t.getField(MultipleFields.LEADSEALINGNO));
        } else {
            helper.setText(R.id.tvOrderNum, mContext.getString(R.string.pda_order_num) + ":" + waybillNo);
        }

        // The stored date's string form is reformatted to month-day hour:minute; a null DATE field
        // throws here.
        helper.setText(R.id.tvTime, TimeUtil.getStringByFormat(item.t.getField(MultipleFields.DATE).toString(), "MM-dd HH:mm"));
        helper.setText(R.id.tvName, "扫描员：" + item.t.getField(MultipleFields.NAME));

        // The badge shows only when the op code is 710 and REFID equals "1". Every other row hides
        // it, so recycled views never keep a stale badge.
        if (TextUtils.equals(opCode, "710")
                && TextUtils.equals((CharSequence) item.t.getField(MultipleFields.REFID), "1")) {
            helper.getView(R.id.tvIsRefId).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tvIsRefId).setVisibility(View.GONE);
        }

        LinearLayout llUploadFailedReason = helper.getView(R.id.llUploadFailedReason);
        // Only the two known statuses are handled. Any other value leaves the reason panel and
        // status text as they were last bound on this view.
        if ("上传失败".equals(status)) {
            llUploadFailedReason.setVisibility(View.VISIBLE);
            helper.setText(R.id.tvReason, (CharSequence) item.t.getField(MultipleFields.ERROR_DES));
            helper.setText(R.id.tvStatus, status);
        } else if ("未上传".equals(status)) {
            llUploadFailedReason.setVisibility(View.GONE);
            helper.setText(R.id.tvStatus, status);
        }



        // Listeners are rebound on every bind, so each captures the op code and id of the row now
        // shown rather than of a recycled one.
        helper.getView(R.id.llDrafts).setOnClickListener(v -> {
            // 跳到草稿详情页面；opCode 操作码， id 数据的主键
            ARouter.getInstance().build("/data/scan/detail")
                    .withString("opCode", opCode)
                    .withString("uuid", id)
                    .navigation();
        });

        //删除草稿
        helper.getView(R.id.ivDelete).setOnClickListener(v -> {
            if (deleteClickInterface != null) {
                deleteClickInterface.setOnDeleteOnListener(opCode, id, waybillNo);
            }
        });
    }

    public void setDeleteClickInterface(DeleteClickInterface deleteClickInterface) {
        this.deleteClickInterface = deleteClickInterface;
    }

    public void setSeeMoreOnClickInterface(SeeMoreOnClickInterface seeMoreOnClickInterface) {
        this.seeMoreOnClickInterface = seeMoreOnClickInterface;
    }
}
