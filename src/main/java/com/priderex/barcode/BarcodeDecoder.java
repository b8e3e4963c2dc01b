/*
 * Base for scan-engine decoders: subclasses supply power on and off, scan start and stop, timeout
 * and callback registration, and deliver results through DecodeCallback as a BarcodeEntity. The
 * DECODE_ constants are result codes, with success positive, timeout zero and the error cases
 * negative.
 */
package com.priderex.barcode;

import android.content.Context;

import com.priderex.deviceapi.entity.BarcodeEntity;

public abstract class BarcodeDecoder {

	public static final int DECODE_SUCCESS = 1;

	public static final int DECODE_TIMEOUT = 0;

	public static final int DECODE_FAILURE = -2;

	public static final int DECODE_CANCEL = -1;

	/**
	 * 解码器错误
	 */
	public static final int DECODE_ENGINE_ERROR = -3;

	/**
	 * Package-private, so subclasses outside this package change it only through setOpen, and
	 * callers read it through isOpen.
	 */
	boolean powerOn = false;

	/**
	 * return power on status
	 */
	public boolean isOpen() {
		return powerOn;
	}

	/**
	 * set power on status
	 */
	protected void setOpen(boolean status) {
		powerOn = status;
	}

	/**
	 * 开启设备
	 */
	public abstract boolean open(Context context);

	/**
	 * 关闭设备
	 */
	public abstract void close();

	/**
	 * 开始扫描
	 */
	public abstract boolean startScan();

	/**
	 * 结束扫描
	 */
	public abstract void stopScan();

	/**
	 * 设置监听器
	 */
	public abstract void setDecodeCallback(BarcodeDecoder.DecodeCallback callback);

	/**
	 * 设置超时时间
	 */
	public abstract void setTimeOut(int milliseconds);

	public String getDecoderSVersionInfo() {
		// Default for decoders that give no version text, so callers must be ready for null.
		return null;
	}

	/**
	 * 设置厂商特定参数，如果下面继承的类不需要此参数，则不需要重写该方法
	 */
	public boolean setParameter(int param, int value) {
		// Returning false signals that the parameter was not applied; decoders with vendor
		// settings override this.
		return false;
	}

	public interface DecodeCallback {
		/**
		 * @param barcodeEntity 最终解码后的结果，返回码在该实体类中
		 */
		void onDecodeComplete(BarcodeEntity barcodeEntity);
	}
}
