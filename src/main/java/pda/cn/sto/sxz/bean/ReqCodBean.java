/*
 * Builds a request holding one company id string and a list of bill code and query time pairs, and
 * carries both levels as Parcelables. The outer bean writes its list with writeTypedList and reads
 * it with createTypedArrayList through the nested CREATOR, so each element is rebuilt by the
 * nested class's own Parcel constructor.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ReqCodBean implements Parcelable {

    private String eccompanyid;
    /**
     * Starts as an empty list so getCods().add works on a new bean. A null list stored through
     * setCods is written as a null marker and reads back as null.
     */
    private List<CodsBean> cods = new ArrayList<>();

    public ReqCodBean() {
    }

    protected ReqCodBean(Parcel in) {
        this.eccompanyid = in.readString();
        this.cods = in.createTypedArrayList(CodsBean.CREATOR);
    }

    public static final Creator<ReqCodBean> CREATOR = new Creator<ReqCodBean>() {
        @Override
        public ReqCodBean createFromParcel(Parcel in) {
            return new ReqCodBean(in);
        }

        @Override
        public ReqCodBean[] newArray(int size) {
            return new ReqCodBean[size];
        }
    };

    public String getEccompanyid() {
        return eccompanyid;
    }

    public void setEccompanyid(String eccompanyid) {
        this.eccompanyid = eccompanyid;
    }

    /**
     * Returns the live list rather than a copy, so additions by the caller change this bean.
     */
    public List<CodsBean> getCods() {
        return cods;
    }

    public void setCods(List<CodsBean> cods) {
        this.cods = cods;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eccompanyid);
        dest.writeTypedList(this.cods);
    }

    /**
     * One queried bill, with billCode and queryTime as text, parcelled in that order.
     */
    public static class CodsBean implements Parcelable {

        private String billCode;
        private String queryTime;

        public CodsBean() {
        }

        protected CodsBean(Parcel in) {
            this.billCode = in.readString();
            this.queryTime = in.readString();
        }

        public static final Creator<CodsBean> CREATOR = new Creator<CodsBean>() {
            @Override
            public CodsBean createFromParcel(Parcel in) {
                return new CodsBean(in);
            }

            @Override
            public CodsBean[] newArray(int size) {
                return new CodsBean[size];
            }
        };

        public String getBillCode() {
            return billCode;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public String getQueryTime() {
            return queryTime;
        }

        public void setQueryTime(String queryTime) {
            this.queryTime = queryTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.billCode);
            dest.writeString(this.queryTime);
        }
    }
}
