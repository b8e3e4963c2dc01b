/*
 * One page of site search results. OrganizeRes itself is not Parcelable; only its OrganizeList
 * entries are, so a single site can travel on its own. Both types have getters only, so their
 * fields get values through reflection or, for sites, from a parcel.
 */
package pda.cn.sto.sxz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of the site search.
 */
public class OrganizeRes {

    /**
     * Null when no list was set; check before iterating.
     */
    private List<OrganizeList> list;

    public List<OrganizeList> getList() {
        return list;
    }

    /**
     * One site; Parcelable, as the site list hands it to the result screen.
     */
    public static class OrganizeList implements Parcelable {

        /**
         * Five text fields that writeToParcel and the private constructor handle in the same
         * order.
         */
        private String fullName;
        private String outerPhone;
        private String address;
        private String dispatchRange;
        private String notDispatchRange;

        public String getFullName() {
            return fullName;
        }

        public String getOuterPhone() {
            return outerPhone;
        }

        public String getAddress() {
            return address;
        }

        public String getDispatchRange() {
            return dispatchRange;
        }

        public String getNotDispatchRange() {
            return notDispatchRange;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match the constructor below. All fields are strings, so a mismatch
            // gives wrong text without any error.
            dest.writeString(this.fullName);
            dest.writeString(this.outerPhone);
            dest.writeString(this.address);
            dest.writeString(this.dispatchRange);
            dest.writeString(this.notDispatchRange);
        }

        private OrganizeList(Parcel in) {
            this.fullName = in.readString();
            this.outerPhone = in.readString();
            this.address = in.readString();
            this.dispatchRange = in.readString();
            this.notDispatchRange = in.readString();
        }

        /**
         * Parcelable needs this public static CREATOR; without it a site cannot be read back from
         * a parcel.
         */
        public static final Creator<OrganizeList> CREATOR = new Creator<OrganizeList>() {
            @Override
            public OrganizeList createFromParcel(Parcel source) {
                return new OrganizeList(source);
            }

            @Override
            public OrganizeList[] newArray(int size) {
                return new OrganizeList[size];
            }
        };
    }
}
