/*
 * Wraps one android.hardware.Barcode handle behind a single lazily created instance:
 * getBarcodeHelper opens the device on first use, and release closes it and clears the static so
 * the next getBarcodeHelper opens it again. The two callback setters adapt the device's
 * two-argument callbacks to the one-argument ScanCallback and ErrorCallback interfaces. Each
 * symbology getter reads the device Parameters and picks a config by a fixed index, and each
 * setter changes that config and writes the whole Parameters back. Each device method checks
 * mBarcode first and does nothing, or returns its default, when it is null.
 */
package com.fenbevio.barcodehelper;

import android.hardware.Barcode;
import android.hardware.Barcode.Parameters;
import android.hardware.Barcode.SymbologyConfigCodabar;
import android.hardware.Barcode.SymbologyConfigCode128;
import android.hardware.Barcode.SymbologyConfigCode39;
import android.hardware.Barcode.SymbologyConfigCode93;
import android.hardware.Barcode.SymbologyConfigEAN13;
import android.hardware.Barcode.SymbologyConfigEAN8;
import android.hardware.Barcode.SymbologyConfigInterleaved2Of5;
import android.hardware.Barcode.SymbologyConfigUPCA;
import android.hardware.Barcode.SymbologyConfigUPCE;

public class BarcodeHelper {
	//扫描按键的键码
	public static final int KEYCODE_SCAN = 249; 
	/**
	 * 设备扫描错误：
	 * 超时
	 */
	public static final int BARCODE_ERROR_SCAN_TIMEOUT	= 2;
	
	
	/**
	 * Null after release, and null if open returned null; every device method below tests it
	 * before use.
	 */
	private Barcode mBarcode;
	/**
	 * Guarded by the BarcodeHelper.class lock, which both getBarcodeHelper and release take.
	 */
	private static BarcodeHelper mBarcodeHelper = null;
	private BarcodeHelper() {
		// Opening happens only here, so each new instance holds its own device handle.
		mBarcode = Barcode.open();
	}
	
	/**
	 * As a static synchronized method this locks BarcodeHelper.class, the same lock release takes,
	 * so creating and clearing the instance cannot interleave.
	 */
	synchronized static public BarcodeHelper getBarcodeHelper() {
		if(mBarcodeHelper == null) {
			mBarcodeHelper = new BarcodeHelper();
		}
		return mBarcodeHelper;
	}
	
	/**
	 * Takes the instance lock and then the class lock. A second call finds mBarcode null, skips
	 * the device release and leaves the static untouched unless it still points here.
	 */
	synchronized public void release() {
		synchronized (BarcodeHelper.class) {
		if (mBarcode != null) {
			mBarcode.release();
		}
		// Nulling the field turns later calls on an old reference into no-ops, because every
		// method checks mBarcode.
		mBarcode = null;
		// Clearing the static when it still refers to this instance makes the next
		// getBarcodeHelper() build a new instance and open the device again, instead of returning this released one.
		if (mBarcodeHelper == this) {
			mBarcodeHelper = null;
		}
		}
	}
	
	/**
	 * Callers get only the decoded bytes; the Barcode argument of the device callback is dropped.
	 */
	public interface ScanCallback {
		void onScanResult(byte[] bytes);
	}
	
	/**
	 * Receives the raw device error code, for example 2 for a scan timeout.
	 */
	public interface ErrorCallback {
		void onError(int errorCode);
	}
	
	/**
	 * 设置扫描结果的回调函数
	 * @param callback
	 */
	public void setScanCallback(final ScanCallback callback) {
		if (mBarcode != null) {
			// A new adapter is built on each call, and it forwards only the bytes to the caller's
			// callback.
			Barcode.ScanCallback scanCallback = new Barcode.ScanCallback() {
				@Override
				public void onScanResult(byte[] bytes, Barcode barcode) {
					callback.onScanResult(bytes);
				}
			};
			mBarcode.setScanCallback(scanCallback);
		}
	}
	
	/**
	 * 设置扫描错误的回调函数
	 * @param errorCallback
	 * 错误码：
	 * 2:超时错误
	 */
	public void setErrorCallback(final ErrorCallback errorCallback){
		if (mBarcode != null) {
			// Forwards errorCode unchanged and drops the Barcode argument.
			Barcode.ErrorCallback scanErrorCallback = new Barcode.ErrorCallback() {
				
				@Override
				public void onError(int errorCode, Barcode barcode) {
					errorCallback.onError(errorCode);
				}
			};
			mBarcode.setErrorCallback(scanErrorCallback);
		}
	}
	
	/**
	 * start decoding
	 */
	public void startScan() {
		if (mBarcode != null) {
			mBarcode.startScan(0);
		}
	}
	
	/**
	 * stop decoding.
	 */
	public void stopScan() {
		if (mBarcode != null) {
			mBarcode.stopScan();
		}
	}
	
	/**
	 * 获取扫描模式
	 * @return 扫描模式
	 * 		-1：未初始化
	 */
	public int getScanMode() {
		// -1 comes back both when there is no handle and when getParameters returns null, so
		// callers cannot tell these two cases apart.
		int scanMode = -1;
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				scanMode = parameters.getScanMode();
			}
		}
		return scanMode;
	}
	
	/**
	 * 设置扫描模式
	 * @param scanMode
	 */
	public void setScanMode(int scanMode) {
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// Changes the mode on the Parameters object; the next line writes that object back
				// to the device.
				parameters.setScanMode(scanMode);
				// Writing the whole Parameters object back is the step that hands the new mode to
				// the device.
				mBarcode.setParameters(parameters);
			}
		}
	}
	
	/**
	 * 获取Code128是否有效
	 */
	public boolean getCode128Available() {
		// Stays false when there is no handle or no Parameters, so "disabled" and "unavailable"
		// look the same to callers.
		boolean value = false;
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// Index 0 holds the Code128 config. The cast assumes that slot has this type and
				// would throw ClassCastException otherwise.
				SymbologyConfigCode128 config = (SymbologyConfigCode128) parameters.getSymbologyConfig(0);
				int available = config.isSymbologyAvailable();
				// Only a value of exactly 1 counts as enabled; 0 or any other value gives false.
				if (available == 1) {
					value = true;
				}
			}
		}
		return value;
	}
	
	/**
	 * 设置Code128是否有效
	 * @param enable
	 */
	public void setCode128Available(boolean enable) {
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// Reads the same index 0 slot as getCode128Available, so the getter and setter
				// stay paired.
				SymbologyConfigCode128 config = (SymbologyConfigCode128) parameters.getSymbologyConfig(0);
				config.enableSymbology(enable);
				parameters.setSymbologyConfig(config);
				mBarcode.setParameters(parameters);
			}
		}
	}
	
	/**
	 * 获取Code39是否有效
	 */
	public boolean getCode39Available() {
		boolean value = false;
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// Code39 lives at index 10, not next to Code128, so the indices are not ordered
				// the same way as the methods.
				SymbologyConfigCode39 config = (SymbologyConfigCode39) parameters.getSymbologyConfig(10);
				int available = config.isSymbologyAvailable();
				if (available == 1) {
					value = true;
				}
			}
		}
		return value;
	}
	
	/**
	 * 设置Code39是否有效
	 * @param enable
	 */
	public void setCode39Available(boolean enable) {
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// This has to match the index 10 in getCode39Available, or the getter would report
				// a different symbology than the setter changes.
				SymbologyConfigCode39 config = (SymbologyConfigCode39) parameters.getSymbologyConfig(10);
				config.enableSymbology(enable);
				parameters.setSymbologyConfig(config);
				mBarcode.setParameters(parameters);
			}
		}
	}
	
	/**
	 * 获取Interleaved 2of5是否有效
	 */
	public boolean getInterleaved2of5Available() {
		boolean value = false;
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// Interleaved 2 of 5 is read from index 6.
				SymbologyConfigInterleaved2Of5 config = (SymbologyConfigInterleaved2Of5) parameters.getSymbologyConfig(6);
				int available = config.isSymbologyAvailable();
				if (available == 1) {
					value = true;
				}
			}
		}
		return value;
	}
	
	/**
	 * 设置Interleaved 2of5是否有效
	 * @param enable
	 */
	public void setInterleaved2of5Available(boolean enable) {
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// Read-modify-write at index 6, in the same order as the other setters: config,
				// then Parameters, then device.
				SymbologyConfigInterleaved2Of5 config = (SymbologyConfigInterleaved2Of5) parameters.getSymbologyConfig(6);
				config.enableSymbology(enable);
				parameters.setSymbologyConfig(config);
				mBarcode.setParameters(parameters);
			}
		}
	}
	
	/**
	 * 获取Codabar是否有效
	 */
	public boolean getCodabarAvailable() {
		boolean value = false;
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// Codabar is read from index 11.
				SymbologyConfigCodabar config = (SymbologyConfigCodabar) parameters.getSymbologyConfig(11);
				int available = config.isSymbologyAvailable();
				if (available == 1) {
					value = true;
				}
			}
		}
		return value;
	}
	
	/**
	 * 设置Codabar是否有效
	 * @param enable
	 */
	public void setCodabarAvailable(boolean enable) {
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// Uses index 11, the same slot its getter reads.
				SymbologyConfigCodabar config = (SymbologyConfigCodabar) parameters.getSymbologyConfig(11);
				config.enableSymbology(enable);
				parameters.setSymbologyConfig(config);
				mBarcode.setParameters(parameters);
			}
		}
	}
	
	/**
	 * 获取EAN-13是否有效
	 */
	public boolean getEAN13Available() {
		boolean value = false;
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// EAN-13 is at index 3, one above EAN-8 at index 2.
				SymbologyConfigEAN13 config = (SymbologyConfigEAN13) parameters.getSymbologyConfig(3);
				int available = config.isSymbologyAvailable();
				if (available == 1) {
					value = true;
				}
			}
		}
		return value;
	}
	
	/**
	 * 设置EAN-13是否有效
	 * @param enable
	 */
	public void setEAN13Available(boolean enable) {
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// Writes index 3, matching getEAN13Available.
				SymbologyConfigEAN13 config = (SymbologyConfigEAN13) parameters.getSymbologyConfig(3);
				config.enableSymbology(enable);
				parameters.setSymbologyConfig(config);
				mBarcode.setParameters(parameters);
			}
		}
	}
	
	/**
	 * 获取EAN-8是否有效
	 */
	public boolean getEAN8Available() {
		boolean value = false;
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// EAN-8 is read from index 2.
				SymbologyConfigEAN8 config = (SymbologyConfigEAN8) parameters.getSymbologyConfig(2);
				int available = config.isSymbologyAvailable();
				if (available == 1) {
					value = true;
				}
			}
		}
		return value;
	}
	
	/**
	 * 设置EAN-8是否有效
	 * @param enable
	 */
	public void setEAN8Available(boolean enable) {
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// Writes index 2, matching getEAN8Available.
				SymbologyConfigEAN8 config = (SymbologyConfigEAN8) parameters.getSymbologyConfig(2);
				config.enableSymbology(enable);
				parameters.setSymbologyConfig(config);
				mBarcode.setParameters(parameters);
			}
		}
	}
	
	/**
	 * 获取UPC-A是否有效
	 */
	public boolean getUPCAAvailable() {
		boolean value = false;
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// UPC-A is at index 5 and UPC-E at index 4.
				SymbologyConfigUPCA config = (SymbologyConfigUPCA) parameters.getSymbologyConfig(5);
				int available = config.isSymbologyAvailable();
				if (available == 1) {
					value = true;
				}
			}
		}
		return value;
	}
	
	/**
	 * 设置UPC-A是否有效
	 * @param enable
	 */
	public void setUPCAAvailable(boolean enable) {
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// Writes index 5, matching getUPCAAvailable.
				SymbologyConfigUPCA config = (SymbologyConfigUPCA) parameters.getSymbologyConfig(5);
				config.enableSymbology(enable);
				parameters.setSymbologyConfig(config);
				mBarcode.setParameters(parameters);
			}
		}
	}
	
	/**
	 * 获取UPC-E是否有效
	 */
	public boolean getUPCEAvailable() {
		boolean value = false;
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// UPC-E is read from index 4.
				SymbologyConfigUPCE config = (SymbologyConfigUPCE) parameters.getSymbologyConfig(4);
				int available = config.isSymbologyAvailable();
				if (available == 1) {
					value = true;
				}
			} 
		}
		return value;
	}
	
	/**
	 * 设置UPC-E是否有效
	 * @param enable
	 */
	public void setUPCEAvailable(boolean enable) {
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// Writes index 4, matching getUPCEAvailable.
				SymbologyConfigUPCE config = (SymbologyConfigUPCE) parameters.getSymbologyConfig(4);
				config.enableSymbology(enable);
				parameters.setSymbologyConfig(config);
				mBarcode.setParameters(parameters);
			}
		}
	}
	
	/**
	 * 获取Code93是否有效
	 */
	public boolean getCode93Available() {
		boolean value = false;
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// Code93 is at index 12, the highest index used in this class.
				SymbologyConfigCode93 config = (SymbologyConfigCode93) parameters.getSymbologyConfig(12);
				int available = config.isSymbologyAvailable();
				if (available == 1) {
					value = true;
				}
			}
		}
		return value;
	}
	
	/**
	 * 设置Code93是否有效
	 * @param enable
	 */
	public void setCode93Available(boolean enable) {
		if (mBarcode != null) {
			Parameters parameters = mBarcode.getParameters();
			if (parameters != null) {
				// Writes index 12, matching getCode93Available, then pushes the changed Parameters
				// to the device.
				SymbologyConfigCode93 config = (SymbologyConfigCode93) parameters.getSymbologyConfig(12);
				config.enableSymbology(enable);
				parameters.setSymbologyConfig(config);
				mBarcode.setParameters(parameters);
			}
		}
	}
}
