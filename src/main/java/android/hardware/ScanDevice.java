/*
 * Thin facade over ScanModel: the constructor builds one ScanModel from the given Context, and
 * each public method forwards to it unchanged, except Ncode_enable, which picks EnableAllCode or
 * DisableAllCode by its flag.
 */
package android.hardware;

import android.content.Context;

public class ScanDevice {
	Context mContext;
	ScanModel mScanModel;

	public ScanDevice(Context context) {
		this.mContext = context;
		mScanModel = new ScanModel(context);
	}
	public void openScan(){
		mScanModel.openScan();
	}

	public void closeScan() {
		mScanModel.closeScan();
	}

	public void startScan(){
		mScanModel.startScan();

	}

	public void stopScan(){
		mScanModel.stopScan();

	}

	public void scannerGBK(){
		mScanModel.scannerGBK();

	}

	public void scannerUTF(){
		mScanModel.scannerUTF();

	}

	public void ContinousStart(){
		mScanModel.ContinousStart();
	}

	public void ContinousStop(){
		mScanModel.ContinousStop();
	}

	public void TimeScan(int inttime){
		mScanModel.TimeScan(inttime);
	}

	/**
	 * Passes Mcode to code_enable as is, with no range check on this side.
	 */
	public void Mcode_enable(int Mcode,boolean value){

		mScanModel.code_enable(Mcode,value);
	}

	public void Ncode_enable(boolean value){
		if (value){
			mScanModel.EnableAllCode();
		}else{
			mScanModel.DisableAllCode();
		}
	}

	public void SetprefixText(String sText){
		mScanModel.SetprefixText(sText);
	}
	public void SetsuffixText(String sText){
		mScanModel.SetsuffixText(sText);
	}


}
