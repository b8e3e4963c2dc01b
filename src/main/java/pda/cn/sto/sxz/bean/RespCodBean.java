/*
 * Models a reply holding a provider id and a list of per-bill result items, each with reason,
 * success, amount and bill code as text, and carries both levels as Parcelables. Unlike
 * ReqCodBean, the item list starts null, so getResponseItems returns null until it is set or read
 * from a parcel. Writing uses writeTypedList and reading uses createTypedArrayList with the nested
 * CREATOR, keeping item order.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RespCodBean implements Parcelable {

    private String logisticProviderId;
    /**
     * There is no initial list, and a null list survives parcelling as null rather than as an
     * empty list.
     */
    private List<ResponseItemsBean> responseItems;

    public RespCodBean() {
    }

    protected RespCodBean(Parcel in) {
        this.logisticProviderId = in.readString();
        this.responseItems = in.createTypedArrayList(ResponseItemsBean.CREATOR);
    }

    public static final Creator<RespCodBean> CREATOR = new Creator<RespCodBean>() {
        @Override
        public RespCodBean createFromParcel(Parcel in) {
            return new RespCodBean(in);
        }

        @Override
        public RespCodBean[] newArray(int size) {
            return new RespCodBean[size];
        }
    };

    public String getLogisticProviderId() {
        return logisticProviderId;
    }

    public void setLogisticProviderId(String logisticProviderId) {
        this.logisticProviderId = logisticProviderId;
    }

    public List<ResponseItemsBean> getResponseItems() {
        return responseItems;
    }

    public void setResponseItems(List<ResponseItemsBean> responseItems) {
        this.responseItems = responseItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The provider id goes first, then the list, and the Parcel constructor reads in the same
        // order.
        dest.writeString(this.logisticProviderId);
        dest.writeTypedList(this.responseItems);
    }

    public static class ResponseItemsBean implements Parcelable {

        private String reason;
        /**
         * success is a string, not a boolean, so callers compare its text rather than testing a
         * flag.
         */
        private String success;
        /**
         * The amount stays as text, so it must be parsed before any arithmetic.
         */
        private String codAmount;
        private String billCode;

        public ResponseItemsBean() {
        }

        /**
         * Reads reason, success, codAmount, billCode in the order writeToParcel wrote them, so a
         * change to one order must be mirrored in the other.
         */
        protected ResponseItemsBean(Parcel in) {
            this.reason = in.readString();
            this.success = in.readString();
            this.codAmount = in.readString();
            this.billCode = in.readString();
        }

        /**
         * Used both by Android and by the outer createTypedArrayList call to rebuild each item.
         */
        public static final Creator<ResponseItemsBean> CREATOR = new Creator<ResponseItemsBean>() {
            @Override
            public ResponseItemsBean createFromParcel(Parcel in) {
                return new ResponseItemsBean(in);
            }

            @Override
            public ResponseItemsBean[] newArray(int size) {
                return new ResponseItemsBean[size];
            }
        };

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public String getCodAmount() {
            return codAmount;
        }

        public void setCodAmount(String codAmount) {
            this.codAmount = codAmount;
        }

        public String getBillCode() {
            return billCode;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.reason);
            dest.writeString(this.success);
            dest.writeString(this.codAmount);
            dest.writeString(this.billCode);
        }
    }
}
