/*
 * Lists recently scanned RFID records newest first, holding at most MAX rows, while hasScanCount
 * keeps the total number of scans so row numbers count down from it. add puts a record at the top
 * and drops the oldest when full; delete goes through RfidDataSdk and changes local state only
 * when it returns an empty message; clear resets list and count. Each of these calls the
 * UpdateCountListener passed to the constructor, with null after clear. What the third column
 * shows depends on the opCode given at construction.
 */
package pda.cn.sto.sxz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.sxz.core.gosdk.RfidDataSdk;

import domain.RFIDDetailDo;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.EditTextDialog;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

public class RfidAdapter extends RecyclerView.Adapter<RfidAdapter.RfidHolder> {

    /**
     * Total scans, not rows held: records dropped by add still count, so it can exceed
     * data.size().
     */
    private long hasScanCount = 0;
    private String opCode;
    /**
     * The caller's list, used as is; add inserts at index 0, so index 0 is always the newest.
     */
    private List<RFIDDetailDo> data;
    private Context context;
    public static final int MAX = 20;

    public RfidAdapter(Context context, String opCode, List<RFIDDetailDo> list, UpdateCountListener updateCountListener) {
        this.context = context;
        this.opCode = opCode;
        data = list;
        this.updateCountListener = updateCountListener;
    }

    @Override
    public RfidHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rfid, viewGroup, false);
        return new RfidHolder(view);
    }

    @Override
    public void onBindViewHolder(RfidHolder holder, int position) {
        // Counts down from the total, e.g. with hasScanCount 35, position 0 shows 35 and position
        // 19 shows 16.
        holder.tvId.setText(String.valueOf(hasScanCount - position));
        final RFIDDetailDo detailDo = data.get(position);
        final String rfid = detailDo.getRfid();
        holder.tvOrderNum.setText(rfid);

        //RFID绑定集包袋显示集包袋号,更换RFID显示新的RFID
        if (TextUtils.equals(opCode, "BIND")) {
            holder.tvWeight.setVisibility(View.VISIBLE);
            holder.tvWeight.setText(detailDo.getPackageNo());
        } else if (TextUtils.equals(opCode, "IN_BIND")) {
            holder.tvWeight.setVisibility(View.VISIBLE);
            holder.tvWeight.setText(detailDo.getBranchSiteCode());
        } else if (TextUtils.equals(opCode, "REPLACE")) {
            holder.tvWeight.setVisibility(View.VISIBLE);
            holder.tvWeight.setText(detailDo.getNewRfid());
        } else {
            holder.tvWeight.setVisibility(View.GONE);
        }
        holder.btnDelete.setOnClickListener(v -> {
            //确认后删除该RFID
            PdaDialogHelper.showDeleteWayBillNoDialog(context, rfid, new EditTextDialog.GetContentClickListener() {
                @Override
                public void getContent(String content, EditTextDialog dialog) {
                    // Deletion is confirmed in a dialog, and an empty message from the SDK means
                    // success.
                    String msg = RfidDataSdk.deleteByUuid(detailDo.getUuid());
                    if (TextUtils.isEmpty(msg)) {
                        // Removes by object, then lowers the total, so rebinding renumbers the
                        // rows that remain.
                        data.remove(detailDo);
                        hasScanCount--;
                        notifyDataSetChanged();
                        if (updateCountListener != null) {
                            updateCountListener.update(detailDo);
                        }
                        dialog.dismiss();
                    } else {
                        // On failure the dialog stays open and neither the list nor the count
                        // change.
                        Helper.showSoundToast(msg, false);
                    }
                }
            });
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class RfidHolder extends RecyclerView.ViewHolder {
        public TextView tvId;
        public TextView tvOrderNum;
        public TextView tvWeight;
        public TextView btnAdd;
        public RelativeLayout rlPhoto;
        public ImageButton btnDelete;
        public ImageView ivPhoto;

        public RfidHolder(View itemView) {
            super(itemView);
            tvId = (TextView) itemView.findViewById(R.id.tvId);
            tvOrderNum = (TextView) itemView.findViewById(R.id.tvOrderNum);
            tvWeight = (TextView) itemView.findViewById(R.id.tvWeight);
            rlPhoto = (RelativeLayout) itemView.findViewById(R.id.rlPhoto);
            ivPhoto = (ImageView) itemView.findViewById(R.id.ivPhoto);
            btnAdd = (TextView) itemView.findViewById(R.id.btnAdd);
            btnDelete = (ImageButton) itemView.findViewById(R.id.btnDelete);
        }
    }

    public long getHasScanCount() {
        return hasScanCount;
    }

    /**
     * Rebinds every row, since all row numbers derive from this value.
     */
    public void setHasScanCount(long hasScanCount) {
        this.hasScanCount = hasScanCount;
        notifyDataSetChanged();
    }

    public void add(RFIDDetailDo detailDo) {
        //当超过最大数据时，删除最后一个，保持最多20个
        if (data.size() == MAX) {
            // The last index holds the oldest record, because new ones are inserted at index 0.
            data.remove(MAX - 1);
        }
        data.add(0, detailDo);
        // The total still grows even when a row was dropped, so numbering reflects every scan
        // made.
        hasScanCount++;
        notifyDataSetChanged();
        if (updateCountListener != null) {
            updateCountListener.update(detailDo);
        }
    }

    public void clear() {
        data.clear();
        hasScanCount = 0;
        notifyDataSetChanged();
        if (updateCountListener != null) {
            // A null argument tells the listener the list was cleared, so implementations must
            // accept null.
            updateCountListener.update(null);
        }
    }

    /**
     * Unlike clear, this neither resets hasScanCount, notifies the RecyclerView nor calls the
     * listener; the caller must refresh the view itself.
     */
    public void clearAdapter() {
        data.clear();
    }


    public interface UpdateCountListener {
        void update(RFIDDetailDo info);
    }

    private UpdateCountListener updateCountListener;

}
