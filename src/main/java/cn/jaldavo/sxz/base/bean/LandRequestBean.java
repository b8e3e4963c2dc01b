/*
 * Carries one shipment order, twenty string fields plus a list of goods lines, and makes it
 * parcelable. writeToParcel writes the twenty strings and then the list, and the Parcel
 * constructor reads them back in the same sequence. Each list element is written and rebuilt by
 * the nested ItemBean through its own writeToParcel and CREATOR. Counts, weight, freight and
 * prices are all kept as strings, so nothing here parses, totals or checks them.
 */
package cn.jaldavo.sxz.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LandRequestBean implements Parcelable {

    /**
     * expressno : T412328321650
     * expressname : 韵达快递
     * expresscarno : 驾A78888
     * expressdate : 2019-08-07 10:52:00
     * piece : 1
     * weight : 1.5
     * buytype : 0
     * goodsvalue :
     * freight : 7
     * currency : 人民币
     * cosignee :
     * consigneeaddress :
     * consigneetelephone :
     * consigneedistrict : 西城区
     * consigneecity : 市辖区
     * consigneeprovice : 北京市
     * consigneecountry : 中国
     * idcard :
     * cusname :
     * remark :
     * Item : [{"itemno":"1","hscode":"610819","skuname":"连衣裙","unit":"件","currency":"人民币","qty":"1","price":"500","total":"500"}]
     */

    private String expressno;
    private String expressname;
    private String expresscarno;
    private String expressdate;
    /**
     * piece, weight, freight and goodsvalue hold numbers as text, and goodsvalue is empty in the
     * sample. Code that reads them as numbers has to cope with empty strings and null.
     */
    private String piece;
    private String weight;
    private String buytype;
    private String goodsvalue;
    private String freight;
    private String currency;
    private String cosignee;
    /**
     * The consignee's location is split into a free-text address plus district, city, province and
     * country fields. Nothing here joins the parts or checks that they agree.
     */
    private String consigneeaddress;
    private String consigneetelephone;
    private String consigneedistrict;
    private String consigneecity;
    private String consigneeprovice;
    private String consigneecountry;
    /**
     * idcard and cusname are empty in the sample and are stored exactly as given, with no format
     * check.
     */
    private String idcard;
    private String cusname;
    private String remark;
    /**
     * May be null or empty. Both come back unchanged after a Parcel round trip, because
     * writeTypedList puts a length marker, with a distinct marker for null, before the elements.
     */
    private List<ItemBean> Item;

    public String getExpressno() {
        return expressno;
    }

    public void setExpressno(String expressno) {
        this.expressno = expressno;
    }

    public String getExpressname() {
        return expressname;
    }

    public void setExpressname(String expressname) {
        this.expressname = expressname;
    }

    public String getExpresscarno() {
        return expresscarno;
    }

    public void setExpresscarno(String expresscarno) {
        this.expresscarno = expresscarno;
    }

    public String getExpressdate() {
        return expressdate;
    }

    public void setExpressdate(String expressdate) {
        this.expressdate = expressdate;
    }

    public String getPiece() {
        return piece;
    }

    public void setPiece(String piece) {
        this.piece = piece;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBuytype() {
        return buytype;
    }

    public void setBuytype(String buytype) {
        this.buytype = buytype;
    }

    public String getGoodsvalue() {
        return goodsvalue;
    }

    public void setGoodsvalue(String goodsvalue) {
        this.goodsvalue = goodsvalue;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCosignee() {
        return cosignee;
    }

    public void setCosignee(String cosignee) {
        this.cosignee = cosignee;
    }

    public String getConsigneeaddress() {
        return consigneeaddress;
    }

    public void setConsigneeaddress(String consigneeaddress) {
        this.consigneeaddress = consigneeaddress;
    }

    public String getConsigneetelephone() {
        return consigneetelephone;
    }

    public void setConsigneetelephone(String consigneetelephone) {
        this.consigneetelephone = consigneetelephone;
    }

    public String getConsigneedistrict() {
        return consigneedistrict;
    }

    public void setConsigneedistrict(String consigneedistrict) {
        this.consigneedistrict = consigneedistrict;
    }

    public String getConsigneecity() {
        return consigneecity;
    }

    public void setConsigneecity(String consigneecity) {
        this.consigneecity = consigneecity;
    }

    public String getConsigneeprovice() {
        return consigneeprovice;
    }

    public void setConsigneeprovice(String consigneeprovice) {
        this.consigneeprovice = consigneeprovice;
    }

    public String getConsigneecountry() {
        return consigneecountry;
    }

    public void setConsigneecountry(String consigneecountry) {
        this.consigneecountry = consigneecountry;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getCusname() {
        return cusname;
    }

    public void setCusname(String cusname) {
        this.cusname = cusname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ItemBean> getItem() {
        // Returns the stored list itself, not a copy, so changes made through it change this bean.
        return Item;
    }

    public void setItem(List<ItemBean> Item) {
        // Keeps the caller's list reference, so later edits to that list also show up here.
        this.Item = Item;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the twenty strings in declaration order, then the list. The Parcel constructor
        // must read in exactly this sequence.
        dest.writeString(this.expressno);
        dest.writeString(this.expressname);
        dest.writeString(this.expresscarno);
        dest.writeString(this.expressdate);
        dest.writeString(this.piece);
        dest.writeString(this.weight);
        dest.writeString(this.buytype);
        dest.writeString(this.goodsvalue);
        dest.writeString(this.freight);
        dest.writeString(this.currency);
        dest.writeString(this.cosignee);
        dest.writeString(this.consigneeaddress);
        dest.writeString(this.consigneetelephone);
        dest.writeString(this.consigneedistrict);
        dest.writeString(this.consigneecity);
        dest.writeString(this.consigneeprovice);
        dest.writeString(this.consigneecountry);
        dest.writeString(this.idcard);
        dest.writeString(this.cusname);
        dest.writeString(this.remark);
        // Elements are written through ItemBean.writeToParcel without their class name. On
        // reading, the element type therefore comes only from ItemBean.CREATOR, which the
        // constructor passes in.
        dest.writeTypedList(this.Item);
    }

    public LandRequestBean() {
    }

    /**
     * Reached through CREATOR. Reads the twenty strings and then the list, mirroring writeToParcel
     * step for step.
     */
    protected LandRequestBean(Parcel in) {
        this.expressno = in.readString();
        this.expressname = in.readString();
        this.expresscarno = in.readString();
        this.expressdate = in.readString();
        this.piece = in.readString();
        this.weight = in.readString();
        this.buytype = in.readString();
        this.goodsvalue = in.readString();
        this.freight = in.readString();
        this.currency = in.readString();
        this.cosignee = in.readString();
        this.consigneeaddress = in.readString();
        this.consigneetelephone = in.readString();
        this.consigneedistrict = in.readString();
        this.consigneecity = in.readString();
        this.consigneeprovice = in.readString();
        this.consigneecountry = in.readString();
        this.idcard = in.readString();
        this.cusname = in.readString();
        this.remark = in.readString();
        // Builds an ArrayList by calling ItemBean.CREATOR once per element. A list written as null
        // reads back as null, not as an empty list.
        this.Item = in.createTypedArrayList(ItemBean.CREATOR);
    }

    public static final Parcelable.Creator<LandRequestBean> CREATOR = new Parcelable.Creator<LandRequestBean>() {
        @Override
        public LandRequestBean createFromParcel(Parcel source) {
            return new LandRequestBean(source);
        }

        @Override
        public LandRequestBean[] newArray(int size) {
            return new LandRequestBean[size];
        }
    };

    /**
     * One goods line of the order: eight strings, parcelled in declaration order. total is stored
     * as given and never derived from qty and price. In the sample, qty 1 and price 500 give total
     * 500 only because the data was entered that way.
     */
    public static class ItemBean implements Parcelable {
        /**
         * itemno : 1
         * hscode : 610819
         * skuname : 连衣裙
         * unit : 件
         * currency : 人民币
         * qty : 1
         * price : 500
         * total : 500
         */

        private String itemno;
        private String hscode;
        private String skuname;
        private String unit;
        private String currency;
        private String qty;
        private String price;
        private String total;

        public String getItemno() {
            return itemno;
        }

        public void setItemno(String itemno) {
            this.itemno = itemno;
        }

        public String getHscode() {
            return hscode;
        }

        public void setHscode(String hscode) {
            this.hscode = hscode;
        }

        public String getSkuname() {
            return skuname;
        }

        public void setSkuname(String skuname) {
            this.skuname = skuname;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes itemno through total in declaration order. The Parcel constructor below must
            // read the same eight strings in the same order.
            dest.writeString(this.itemno);
            dest.writeString(this.hscode);
            dest.writeString(this.skuname);
            dest.writeString(this.unit);
            dest.writeString(this.currency);
            dest.writeString(this.qty);
            dest.writeString(this.price);
            dest.writeString(this.total);
        }

        public ItemBean() {
        }

        /**
         * Reads the eight strings back in writeToParcel's order. It runs once per element when the
         * outer class calls createTypedArrayList.
         */
        protected ItemBean(Parcel in) {
            this.itemno = in.readString();
            this.hscode = in.readString();
            this.skuname = in.readString();
            this.unit = in.readString();
            this.currency = in.readString();
            this.qty = in.readString();
            this.price = in.readString();
            this.total = in.readString();
        }

        /**
         * The outer constructor passes this CREATOR to createTypedArrayList, so renaming or
         * removing it breaks reading the Item list.
         */
        public static final Parcelable.Creator<ItemBean> CREATOR = new Parcelable.Creator<ItemBean>() {
            @Override
            public ItemBean createFromParcel(Parcel source) {
                return new ItemBean(source);
            }

            @Override
            public ItemBean[] newArray(int size) {
                return new ItemBean[size];
            }
        };
    }
}
