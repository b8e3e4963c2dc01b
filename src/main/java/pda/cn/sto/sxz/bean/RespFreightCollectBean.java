/*
 * Models a freight-collection reply: a success flag, result value, status code and message, a
 * record count, and one nested data block. The block describes a bill with its amounts, sending
 * and delivering sites, send time, status and two lists of site GIS strings. Both levels are
 * Parcelables. The outer bean writes its data block with writeParcelable and reads it with
 * readParcelable using the nested class's loader, so DataBean's CREATOR rebuilds it. Apart from
 * the boolean status, every scalar is text, so callers parse amounts and counts themselves.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RespFreightCollectBean implements Parcelable {

    /**
     * As a primitive boolean it defaults to false, and unlike the String fields it cannot be null.
     */
    private boolean Status;
    private String ResultValue;
    private String StatusCode;
    private String StatusMessage;
    /**
     * The count is kept as text, so it must be parsed before use as a number.
     */
    private String RecordCount;
    private DataBean Data;

    public boolean isStatus() {
        return Status;
    }

    /**
     * Setter parameters reuse the capitalized field names, so this. is needed to reach the field.
     */
    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public String getResultValue() {
        return ResultValue;
    }

    public void setResultValue(String ResultValue) {
        this.ResultValue = ResultValue;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getStatusMessage() {
        return StatusMessage;
    }

    public void setStatusMessage(String StatusMessage) {
        this.StatusMessage = StatusMessage;
    }

    public String getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(String recordCount) {
        RecordCount = recordCount;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Status is written as one byte, 1 for true and 0 for false, before the strings, and the
        // constructor reads any nonzero byte back as true.
        dest.writeByte(this.Status ? (byte) 1 : (byte) 0);
        dest.writeString(this.ResultValue);
        dest.writeString(this.StatusCode);
        dest.writeString(this.StatusMessage);
        dest.writeString(this.RecordCount);
        // writeParcelable records the class name before the contents, so a null Data is written as
        // a null marker and reads back as null.
        dest.writeParcelable(this.Data, flags);
    }

    public RespFreightCollectBean() {
    }

    protected RespFreightCollectBean(Parcel in) {
        this.Status = in.readByte() != 0;
        this.ResultValue = in.readString();
        this.StatusCode = in.readString();
        this.StatusMessage = in.readString();
        this.RecordCount = in.readString();
        // The DataBean class loader lets readParcelable resolve the nested class named in the
        // parcel and call its CREATOR.
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<RespFreightCollectBean> CREATOR = new Creator<RespFreightCollectBean>() {
        @Override
        public RespFreightCollectBean createFromParcel(Parcel source) {
            return new RespFreightCollectBean(source);
        }

        @Override
        public RespFreightCollectBean[] newArray(int size) {
            return new RespFreightCollectBean[size];
        }
    };

    /**
     * Nested bill detail with ten text fields and two string lists, parcelled in declaration
     * order.
     */
    public static class DataBean implements Parcelable {

        private String BillCode;
        /**
         * Amount, SendAmount and CenterAmount are separate text values, and nothing here derives
         * one from another.
         */
        private String Amount;
        private String SendSiteId;
        private String SendSiteName;
        private String DeliverySiteId;
        private String DeliverySiteName;
        private String SendTime;
        private String SendAmount;
        private String CenterAmount;
        /**
         * This Status is a String kept apart from the outer boolean Status, and the two are not
         * linked.
         */
        private String Status;
        /**
         * Both GIS lists start empty, so getters on a new bean return null only after a setter
         * stores null. After unparcelling they hold whatever createStringArrayList produced, which
         * is null when a null list was written.
         */
        private List<String> DeliverySiteGis = new ArrayList<>();
        private List<String> SendSiteGis = new ArrayList<>();

        public String getBillCode() {
            return BillCode;
        }

        public void setBillCode(String BillCode) {
            this.BillCode = BillCode;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getSendSiteId() {
            return SendSiteId;
        }

        public void setSendSiteId(String SendSiteId) {
            this.SendSiteId = SendSiteId;
        }

        public String getSendSiteName() {
            return SendSiteName;
        }

        public void setSendSiteName(String SendSiteName) {
            this.SendSiteName = SendSiteName;
        }

        public String getDeliverySiteId() {
            return DeliverySiteId;
        }

        public void setDeliverySiteId(String DeliverySiteId) {
            this.DeliverySiteId = DeliverySiteId;
        }

        public String getDeliverySiteName() {
            return DeliverySiteName;
        }

        public void setDeliverySiteName(String DeliverySiteName) {
            this.DeliverySiteName = DeliverySiteName;
        }

        public String getSendTime() {
            return SendTime;
        }

        public void setSendTime(String SendTime) {
            this.SendTime = SendTime;
        }

        public String getSendAmount() {
            return SendAmount;
        }

        public void setSendAmount(String SendAmount) {
            this.SendAmount = SendAmount;
        }

        public String getCenterAmount() {
            return CenterAmount;
        }

        public void setCenterAmount(String CenterAmount) {
            this.CenterAmount = CenterAmount;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        /**
         * Returns the live list, so changes by the caller alter this bean.
         */
        public List<String> getDeliverySiteGis() {
            return DeliverySiteGis;
        }

        public void setDeliverySiteGis(List<String> DeliverySiteGis) {
            this.DeliverySiteGis = DeliverySiteGis;
        }

        public List<String> getSendSiteGis() {
            return SendSiteGis;
        }

        public void setSendSiteGis(List<String> SendSiteGis) {
            this.SendSiteGis = SendSiteGis;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.BillCode);
            dest.writeString(this.Amount);
            dest.writeString(this.SendSiteId);
            dest.writeString(this.SendSiteName);
            dest.writeString(this.DeliverySiteId);
            dest.writeString(this.DeliverySiteName);
            dest.writeString(this.SendTime);
            dest.writeString(this.SendAmount);
            dest.writeString(this.CenterAmount);
            dest.writeString(this.Status);
            // The two lists come last, DeliverySiteGis before SendSiteGis, and writeStringList
            // keeps element order.
            dest.writeStringList(this.DeliverySiteGis);
            dest.writeStringList(this.SendSiteGis);
        }

        public DataBean() {
        }

        /**
         * Reads the ten strings and two lists in the exact order writeToParcel wrote them, so
         * reordering either method alone would shift every later value into the wrong field.
         */
        protected DataBean(Parcel in) {
            this.BillCode = in.readString();
            this.Amount = in.readString();
            this.SendSiteId = in.readString();
            this.SendSiteName = in.readString();
            this.DeliverySiteId = in.readString();
            this.DeliverySiteName = in.readString();
            this.SendTime = in.readString();
            this.SendAmount = in.readString();
            this.CenterAmount = in.readString();
            this.Status = in.readString();
            this.DeliverySiteGis = in.createStringArrayList();
            this.SendSiteGis = in.createStringArrayList();
        }

        /**
         * Android and the outer readParcelable both rebuild DataBean through this field.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
