/*
 * Binds scanned waybill records into list rows, numbering each row down from a running scan count
 * that the host sets through notifyDataSort. The int mode given to the constructor decides what
 * the third column shows (input weight, a three-segment code, or a forwarding waybill number) and
 * whether the photo area is set up by takePhoto. Deleting a row first removes the record through
 * ScanDataSdk; only when that returns an empty message are the count, the list and
 * UpdateCountListener updated. Taps on the third column and on the add-photo button are passed to
 * listeners the host registers, so the adapter itself never edits codes or takes photos.
 */
package pda.cn.sto.sxz.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.utils.LogUtils;

import domain.DetailDo;

import java.io.File;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.EditTextDialog;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

public class PdaScanDataAdapter extends BaseQuickAdapter<ScanDataEntity, BaseViewHolder> {

    /**
     * Compared against AdapterTypeEnum codes; the no-argument constructor leaves it 0, which
     * matches no mode, so the third column keeps the input weight and takePhoto is never called.
     */
    private int type;
    /**
     * Base for the descending row numbers; set by notifyDataSort and lowered by one on each
     * successful delete.
     */
    private int currentScanCount;

    /**
     * Only the int code of each constant is used: the constructor takes it and convert compares it
     * with getType().
     */
    public enum AdapterTypeEnum {
        HIDE_WEIGHT(1), // 隐藏重量
        SHOW_PHOTO(2), // 可拍照操作
        SHOW_THREE_CODE(3), // 可改三段码，并且可单票拍照
        TRANS_TRADE(4); // 转单，显示转单号码

        private int type;

        AdapterTypeEnum(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public PdaScanDataAdapter(int type) {
        super(R.layout.item_pda_collect);
        this.type = type;
    }

    public PdaScanDataAdapter() {
        super(R.layout.item_pda_collect);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanDataEntity item) {
        // Row index within the data, taken as one less than the layout position; takePhoto uses
        // the same offset when it reports a position.
        int position = helper.getLayoutPosition() - 1;
        final DetailDo detailDo = item.detailDo;
        // Newest rows get the highest numbers, e.g. with currentScanCount 50, layout position 1
        // gives index 0 and number 50, layout position 3 gives index 2 and number 48.
        int orderId = currentScanCount - position;
        helper.setText(R.id.tvId, orderId + "");
        helper.setText(R.id.tvOrderNum, detailDo.getWaybillNo());
        helper.setText(R.id.tvWeight, detailDo.getInputWeight());
        if (type == AdapterTypeEnum.HIDE_WEIGHT.getType()) {
            helper.getView(R.id.tvWeight).setVisibility(View.GONE);
        } else if (type == AdapterTypeEnum.SHOW_PHOTO.getType()) {
            helper.getView(R.id.tvWeight).setVisibility(View.GONE);
            takePhoto(helper, item);
        } else if (type == AdapterTypeEnum.SHOW_THREE_CODE.getType()) {
            String threeCode = "";
            // replaceOp must be a decimal integer string, because Integer.valueOf parses it before
            // the switch.
            int rplCodeOpSide = Integer.valueOf(detailDo.getReplaceOp());
            // 0 shows nothing, 2 shows the replacement code as is, 3 falls back to "自动匹配" when the
            // code is empty, and 1, 4 and any other value fall back to "保持".
            switch (rplCodeOpSide) {
                case 0:
                    threeCode = "";
                    break;
                case 1:
                    threeCode = "保持";
                    if (!TextUtils.isEmpty(detailDo.getReplaceDeliveryCode())) {
                        threeCode = detailDo.getReplaceDeliveryCode();
                    }
                    break;
                case 2:
                    threeCode = detailDo.getReplaceDeliveryCode();
                    break;
                case 3:
                    threeCode = TextUtils.isEmpty(detailDo.getReplaceDeliveryCode()) ? "自动匹配" : detailDo.getReplaceDeliveryCode();
                    break;
                case 4:
                    threeCode = "保持";
                    if (!TextUtils.isEmpty(detailDo.getReplaceDeliveryCode())) {
                        threeCode = detailDo.getReplaceDeliveryCode();
                    }
                    break;
                default:
                    threeCode = "保持";
                    if (!TextUtils.isEmpty(detailDo.getReplaceDeliveryCode())) {
                        threeCode = detailDo.getReplaceDeliveryCode();
                    }
                    break;
            }
            // Overwrites the input weight set earlier, so in this mode the column shows only the
            // code.
            helper.setText(R.id.tvWeight, threeCode);
            takePhoto(helper, item);
        } else if (type == AdapterTypeEnum.TRANS_TRADE.getType()) {
            TextView textView = helper.getView(R.id.tvWeight);
            // The cast requires the column's parent to be a LinearLayout; a weight of 2 widens it
            // to fit the longer forwarding number.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            params.weight = 2; //动态设置布局里控件的weight值
            textView.setLayoutParams(params);
            helper.setText(R.id.tvWeight, detailDo.getSendOnWaybillNo());
            helper.setTextColor(R.id.tvWeight, ContextCompat.getColor(mContext, R.color.color_ff0000));
        }

        TextView tvCollectPay = helper.getView(R.id.tvCollectPay);//代收标识
        TextView tvArrivePay = helper.getView(R.id.tvArrivePay);//到付标识
        // Both tags are hidden on every bind because rows are recycled; without this a row reused
        // from a DS or DF item would keep its tag.
        tvCollectPay.setVisibility(View.GONE);
        tvArrivePay.setVisibility(View.GONE);
        String businessType = detailDo.getBusinessType();

        // The tags are exclusive: DS shows only the collect tag, DF only the arrive tag, and any
        // other value or null shows neither.
        if (TextUtils.equals(businessType, "DS")) {//代收标志
            tvCollectPay.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(businessType, "DF")) {//到付标志
            tvArrivePay.setVisibility(View.VISIBLE);
        }

        ImageButton btnDelete = helper.getView(R.id.btnDelete);
        // Deletion needs confirmation in the dialog; the click listener is reattached on every
        // bind so it captures the item now in this row.
        btnDelete.setOnClickListener(v -> {
            //确认后删除该运单
            PdaDialogHelper.showDeleteWayBillNoDialog(mContext, detailDo.getWaybillNo(), new EditTextDialog.GetContentClickListener() {
                @Override
                public void getContent(String content, EditTextDialog dialog) {
                    // An empty message means the delete succeeded; any other text is an error to
                    // show to the user.
                    String msg = ScanDataSdk.deleteByUuid(detailDo.getUuid());
                    if (TextUtils.isEmpty(msg)) {
                        // The count drops before notifyDataSetChanged so that every remaining row
                        // is rebound with contiguous numbers.
                        currentScanCount--;
                        getData().remove(item);
                        notifyDataSetChanged();
                        if (updateCountListener != null) {
                            updateCountListener.update(item);
                        }
                        dialog.dismiss();
                    } else {
                        // On failure the dialog stays open and the list and count are unchanged.
                        Helper.showSoundToast(msg, false);
                    }
                }
            });
        });

        // The listener is set in every mode, not only SHOW_THREE_CODE; it fires only if the host
        // registered OnChangeThirdNoListener.
        TextView tvWeight=helper.getView(R.id.tvWeight);
        tvWeight.setOnClickListener(v->{//修改三段码操作
            if (onChangeThirdNoListener != null) {
                onChangeThirdNoListener.changeThirdNo(item);
            }
        });
    }

    /**
     * Shows the photo area, then picks between the add button and a thumbnail of the local image;
     * eBay waybills get neither.
     */
    private void takePhoto(BaseViewHolder helper, final ScanDataEntity item) {
        helper.getView(R.id.rlPhoto).setVisibility(View.VISIBLE);
        ImageView ivPhoto = helper.getView(R.id.ivPhoto);
        TextView btnAdd = helper.getView(R.id.btnAdd);
        boolean isEBayBill = StoRuleUtils.isEBayBill(item.detailDo.getWaybillNo());
        btnAdd.setVisibility(isEBayBill ? View.INVISIBLE : View.VISIBLE);
        // A disabled, invisible button cannot start a photo for an eBay waybill even though a
        // click listener is still set below.
        btnAdd.setEnabled(isEBayBill ? false : true);//eBay运单不允许拍照
        if (isEBayBill) {
            ivPhoto.setVisibility(View.GONE);
        } else {
            final String localPath = item.detailDo.getLocalImgPath();
            String opCode = item.detailDo.getOpCode();
            LogUtils.print("adapter localPath com.jaldavo.common.view:" + localPath);
            // Only op codes 410, 795 and 710 switch between thumbnail and add button; for other
            // codes the add button stays visible as set above.
            if (TextUtils.equals(opCode, "410") || TextUtils.equals(opCode, "795") || TextUtils.equals(opCode, "710")) {
                if (TextUtils.isEmpty(localPath)) { //没有本地拍照
                    btnAdd.setVisibility(View.VISIBLE);
                    ivPhoto.setVisibility(View.GONE);
                } else {
                    // Glide loads the stored local file, and the add button hides so each waybill
                    // shows at most one photo.
                    Glide.with(mContext).load(new File(localPath)).into(ivPhoto);
                    btnAdd.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                }
            }
        }
        btnAdd.setOnClickListener(v -> {
            if (takePhotoListener != null) {
                // Reports the same zero-based index convert uses, read when clicked rather than
                // when bound.
                takePhotoListener.takePhoto(helper.getLayoutPosition() - 1);
            }
        });
    }

    /**
     * Called by the host when the total scan count changes; rebinding every row renumbers them all
     * from the new base.
     */
    public void notifyDataSort(int currentScanCount) {
        this.currentScanCount = currentScanCount;
        notifyDataSetChanged();
    }

    /**
     * Called after a successful delete with the removed item, so the host can refresh its own
     * totals.
     */
    public interface UpdateCountListener {
        void update(ScanDataEntity data);
    }

    private UpdateCountListener updateCountListener;

    public void setUpdateCount(UpdateCountListener updateCountListener) {
        this.updateCountListener = updateCountListener;
    }

    public interface OnChangeThirdNoListener {
        void changeThirdNo(ScanDataEntity data);
    }

    private OnChangeThirdNoListener onChangeThirdNoListener;

    public void setChangeThirdNo(OnChangeThirdNoListener onChangeThirdNoListener) {
        this.onChangeThirdNoListener = onChangeThirdNoListener;
    }

    public interface TakePhotoListener {
        void takePhoto(int position);
    }

    private TakePhotoListener takePhotoListener;

    public void setTakePhotoListener(TakePhotoListener listener) {
        this.takePhotoListener = listener;
    }
}
