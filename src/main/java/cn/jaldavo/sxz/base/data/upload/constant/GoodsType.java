/*
 * Four-digit string codes marking stock as present or absent.
 */
package cn.jaldavo.sxz.base.data.upload.constant;

/**
 * 库存类型
 */
public class GoodsType {

    public static final String YES_GOODS_TYPE = "0001"; //   库存有货
    public static final String NO_GOODS_TYPE = "0002"; //  库存无货

}
