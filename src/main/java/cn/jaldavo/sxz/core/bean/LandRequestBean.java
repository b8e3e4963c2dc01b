/*
 * Parcelable request describing one shipment: waybill and carrier details, piece count, weight,
 * value, freight and currency, consignee contact and address, ID and customer name, remark, and a
 * list of ItemBean lines for the goods. Every scalar is a String held as set, with no parsing or
 * arithmetic. Parcelling writes the 20 strings in declaration order and then the item list; the
 * Parcel constructor reads them back in the same order and rebuilds the items through
 * ItemBean.CREATOR. LandOrderBean carries an instance of this class inside its own parcel.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Fields are held exactly as set; piece, weight, goodsvalue and freight are strings, so "3" pieces
 * or a weight of "2.5" are never checked or converted here.
 */
public class LandRequestBean implements Parcelable {
  private String expressno;
  private String expressname;
  private String expresscarno;
  private String expressdate;
  private String piece;
  private String weight;
  private String buytype;
  private String goodsvalue;
  private String freight;
  private String currency;
  private String cosignee;
  private String consigneeaddress;

  private String consigneetelephone;
  private String consigneedistrict;
  private String consigneecity;

  private String consigneeprovice;
  private String consigneecountry;
  private String idcard;
  private String cusname;

  private String remark;
  /**
   * May be null or empty; both survive parcelling, since writeTypedList marks null and
   * createTypedArrayList returns null for it.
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
    // Returns the stored list itself, so a caller that changes it changes this request.
    return Item;
  }

  public void setItem(List<ItemBean> item) {
    // Keeps the caller's list reference rather than a copy.
    Item = item;
  }

  /**
   * One goods line inside a request, parcelled as an element of the outer Item list. It holds
   * eight strings, written and read in declaration order: itemno, hscode, skuname, unit, currency,
   * qty, price, total.
   */
  public static class ItemBean implements Parcelable {
    private String itemno;

    private String hscode;
    private String skuname;
    private String unit;

    /**
     * Line-level currency, separate from the request-level currency; neither is compared with the
     * other here.
     */
    private String currency;
    private String qty;
    private String price;
    /**
     * Stored as given; nothing here computes it from qty and price, so "2" at "3.50" gives "7.00"
     * only if the caller sets it that way.
     */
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
     * Reads the same eight strings in write order; a mismatch would shift each later value into
     * the next field.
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
     * The outer constructor passes this CREATOR to createTypedArrayList, so each list element
     * comes back as a plain ItemBean.
     */
    public static final Creator<ItemBean> CREATOR = new Creator<ItemBean>() {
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

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes the 20 scalar strings first and the item list last; the Parcel constructor depends on
   * that layout, and the list must stay last to match the read order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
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
    // writeTypedList writes a count and then each element through ItemBean.writeToParcel without a
    // class name; null elements are marked and read back as null.
    dest.writeTypedList(this.Item);
  }

  public LandRequestBean() {
  }

  /**
   * Reads the 20 strings in write order, then the list. Inserting a string write before the list
   * without a matching read here would make createTypedArrayList take a string as the list count.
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
    // Yields a new ArrayList of ItemBean, or null if a null list was written, whatever List type
    // was originally set.
    this.Item = in.createTypedArrayList(ItemBean.CREATOR);
  }

  /**
   * Used by LandOrderBean when it reads its nested request through readParcelable.
   */
  public static final Creator<LandRequestBean> CREATOR = new Creator<LandRequestBean>() {
    @Override
    public LandRequestBean createFromParcel(Parcel source) {
      return new LandRequestBean(source);
    }

    @Override
    public LandRequestBean[] newArray(int size) {
      return new LandRequestBean[size];
    }
  };
}
