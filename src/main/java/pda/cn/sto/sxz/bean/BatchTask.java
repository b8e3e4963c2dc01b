/*
 * Carries a warehouse's name, code, unfinished count and task count, and implements Parcelable so
 * it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor must handle the
 * same four fields in the same order: name, code, taskNum, number.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BatchTask implements Parcelable {

    /**
     * 仓库名称
     */
    private String warehouseName;

    /**
     * 仓库
     */
    private String warehouseCode;

    /**
     * 未完成数量
     */
    private int number;

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public BatchTask() {
    }


    /**
     * This constructor leaves taskNum at 0; set the public field directly when it is needed.
     */
    public BatchTask(String warehouseName, String warehouseCode, int number) {
        this.warehouseName = warehouseName;
        this.warehouseCode = warehouseCode;
        this.number = number;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout. A new field must be added at the same position in
        // BatchTask(Parcel).
        dest.writeString(this.warehouseName);
        dest.writeString(this.warehouseCode);
        dest.writeInt(this.taskNum);
        dest.writeInt(this.number);
    }

    protected BatchTask(Parcel in) {
        this.warehouseName = in.readString();
        this.warehouseCode = in.readString();
        // taskNum is read before number to match writeToParcel; swapping these two reads would
        // silently exchange the two counts.
        this.taskNum = in.readInt();
        this.number = in.readInt();
    }

    /**
     * The Android framework looks up this static CREATOR to rebuild BatchTask objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<BatchTask> CREATOR = new Parcelable.Creator<BatchTask>() {
        @Override
        public BatchTask createFromParcel(Parcel source) {
            return new BatchTask(source);
        }

        @Override
        public BatchTask[] newArray(int size) {
            return new BatchTask[size];
        }
    };
    /**
     * 仓库任务数
     */
    public int taskNum;
}
