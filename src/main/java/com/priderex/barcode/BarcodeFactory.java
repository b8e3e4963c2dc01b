/*
 * Deprecated entry point that hands out the decoder chosen by Barcode2DFactory through one eagerly
 * created shared instance.
 */
package com.priderex.barcode;

import com.priderex.barcode.barcode2d.Barcode2DFactory;

@Deprecated
public class BarcodeFactory {

    private static BarcodeFactory barcodeFactory = new BarcodeFactory();

    private BarcodeFactory() {

    }

    /**
     * 获取条形码模块实例
     */
    public static BarcodeFactory getInstance() {
        return barcodeFactory;
    }

    /**
     * 获取解码器
     */
    public BarcodeDecoder getBarcodeDecoder() {
        // Delegates on every call, so no decoder is cached here.
        return Barcode2DFactory.getInstance().getBarcodeDecoder();
    }
}
