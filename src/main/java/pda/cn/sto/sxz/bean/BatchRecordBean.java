/*
 * Transfer batch record that can cross between screens inside an Intent or Bundle. writeToParcel
 * writes its ten string fields in one fixed order, and the Parcel constructor, which CREATOR
 * calls, reads them back in that order. The four public fields can be set directly; the private
 * ones get values only from a parcel or through reflection.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One transfer batch of the handover records. Counts are strings. Parcelable, as the transfer
 * scan hands it to the pack check screen.
 */
public class BatchRecordBean implements Parcelable {

    private String batchNo;
    private String pkgCount;
    private String transferredCount;
    private String volume;
    private String weight;
    /**
     * Public, so other code can set these without setters; they still travel in the parcel like
     * the private fields.
     */
    public String warehouseCode;
    public String warehouseName;
    public String outboundTime;
    private String failedReason;
    // "2" = spot check
    public String checkStatus;

    public String getBatchNo() {
        return batchNo;
    }

    public String getPkgCount() {
        return pkgCount;
    }

    public String getTransferredCount() {
        return transferredCount;
    }

    public String getVolume() {
        return volume;
    }

    public String getWeight() {
        return weight;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getOutboundTime() {
        return outboundTime;
    }

    public String getFailedReason() {
        return failedReason;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are fine here: writeString accepts null and readString returns it as null.
        dest.writeString(this.batchNo);
        dest.writeString(this.pkgCount);
        dest.writeString(this.transferredCount);
        dest.writeString(this.volume);
        dest.writeString(this.weight);
        dest.writeString(this.warehouseCode);
        dest.writeString(this.warehouseName);
        dest.writeString(this.outboundTime);
        dest.writeString(this.failedReason);
        dest.writeString(this.checkStatus);
    }

    /**
     * Reads in writeToParcel order. Every field is a String, so swapping two reads, for example
     * volume and weight, gives wrong values with no error.
     */
    protected BatchRecordBean(Parcel in) {
        this.batchNo = in.readString();
        this.pkgCount = in.readString();
        this.transferredCount = in.readString();
        this.volume = in.readString();
        this.weight = in.readString();
        this.warehouseCode = in.readString();
        this.warehouseName = in.readString();
        this.outboundTime = in.readString();
        this.failedReason = in.readString();
        this.checkStatus = in.readString();
    }

    /**
     * Parcelable needs this public static field to rebuild the bean on the receiving side;
     * newArray makes typed arrays of it.
     */
    public static final Creator<BatchRecordBean> CREATOR = new Creator<BatchRecordBean>() {
        @Override
        public BatchRecordBean createFromParcel(Parcel source) {
            return new BatchRecordBean(source);
        }

        @Override
        public BatchRecordBean[] newArray(int size) {
            return new BatchRecordBean[size];
        }
    };
}
