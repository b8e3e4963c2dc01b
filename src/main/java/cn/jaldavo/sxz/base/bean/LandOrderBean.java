/*
 * Wraps one nested LandRequestBean in a field named Request, matching the outer key of the sample
 * shape, and makes the pair parcelable. The nested object's content is handled by
 * LandRequestBean's own writeToParcel and Parcel constructor.
 */
package cn.jaldavo.sxz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LandOrderBean implements Parcelable {

    /**
     * Request : {"expressno":"T412328321650","expressname":"韵达快递","expresscarno":"驾A78888","expressdate":"2019-08-07 10:52:00","piece":"1","weight":"1.5","buytype":"0","goodsvalue":"","freight":"7","currency":"人民币","cosignee":"","consigneeaddress":"","consigneetelephone":"","consigneedistrict":"西城区","consigneecity":"市辖区","consigneeprovice":"北京市","consigneecountry":"中国","idcard":"","cusname":"","remark":"","Item":[{"itemno":"1","hscode":"610819","skuname":"连衣裙","unit":"件","currency":"人民币","qty":"1","price":"500","total":"500"}]}
     */

    private LandRequestBean Request;

    public LandRequestBean getRequest() {
        return Request;
    }

    public void setRequest(LandRequestBean Request) {
        this.Request = Request;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the nested object's class name before its content. When Request
        // is unset it writes a null marker, so a missing request reads back as null.
        dest.writeParcelable(this.Request, flags);
    }

    public LandOrderBean() {
    }

    protected LandOrderBean(Parcel in) {
        // The class loader of LandRequestBean is needed to resolve the stored class name on
        // reading.
        this.Request = in.readParcelable(LandRequestBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<LandOrderBean> CREATOR = new Parcelable.Creator<LandOrderBean>() {
        @Override
        public LandOrderBean createFromParcel(Parcel source) {
            return new LandOrderBean(source);
        }

        @Override
        public LandOrderBean[] newArray(int size) {
            return new LandOrderBean[size];
        }
    };
}
