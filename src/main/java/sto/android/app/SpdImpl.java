package sto.android.app;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.selrador.stoserver.IStoServer;

public class SpdImpl implements StoJNI {

	private ScanCallBack mCallBack;

	private Context mContext;

	private static final String MDM_PACKAGE = "com.selrador.stoserver";
	private static final String MDM_ACTION = "com.selrador.sto";
	private IStoServer mServer;

	private static SpdImpl sSpdImpl;
	private ConnectInterface connectInterface;

	private static final String ON_DECODE_COMPLETE = "com.se4500.onDecodeComplete";
	private static final String SE_4500 = "se4500";
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ON_DECODE_COMPLETE.equals(intent.getAction())) {
				String data = intent.getStringExtra(SE_4500);
				if (null != data && mCallBack != null) {
					if (TextUtils.isEmpty(intent.getStringExtra("type"))) {
						mCallBack.onScanResults(data);
					} else {
						mCallBack.onScanResults(data,
								intent.getIntExtra("type", -1));
					}
				}
			}
		}
	};

	public SpdImpl(Context context) {
		ServiceConnection connection = new ServiceConnection() {

			@Override
			public void onServiceDisconnected(ComponentName name) {
				mServer = null;
				if (connectInterface != null) {
					connectInterface.connectFailed();
				}
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				mServer = IStoServer.Stub.asInterface(service);
				if (connectInterface != null) {
					connectInterface.connectSucess();
				}
			}
		};
		Intent intent = new Intent();
		intent.setAction(MDM_ACTION);
		intent.setPackage(MDM_PACKAGE);
		mContext = context.getApplicationContext();
		mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	public static SpdImpl getInstance(Context context) {
		if (sSpdImpl == null) {
			sSpdImpl = new SpdImpl(context);
		}
		return sSpdImpl;
	}

	public ConnectInterface getConnectInterface() {
		return connectInterface;
	}

	public void setConnectInterface(ConnectInterface connectInterface) {
		this.connectInterface = connectInterface;
	}

	@Override
	public int getPlatform() {
		try {
			return mServer.getPlatform();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void modifyAudio() {
	}

	@Override
	public void setRegister() {
	}

	@Override
	public void setScanContinue(boolean isContinue) {
	}

	@Override
	public String getJniVer() {
		try {
			return mServer.getJniVer();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public int getEventFuction(int fun) {
		try {
			return mServer.getEventFuction(fun);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public String getPdaBrand() {
		try {
			return mServer.getPdaBrand();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void setmScanCB(ScanCallBack cb) {
		this.mCallBack = cb;
	}

	@Override
	public void SetGPIOStatusJNI(int pin, int mode) {
		try {
			mServer.SetGPIOStatusJNI(pin, mode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetScannerOn() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ON_DECODE_COMPLETE);
		mContext.registerReceiver(receiver, filter);
		try {
			mServer.SetScannerOn();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetScannerStart() {
		try {
			mServer.SetScannerStart();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetScannerStop() {
		try {
			mServer.SetScannerStop();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetScannerOff() {
		try {
			mContext.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		try {
			mServer.SetScannerOff();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int SetScannerPara(int Id, int bt) {
		try {
			return mServer.SetScannerPara(Id, bt);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public int GetScannerPara(int Id) {
		try {
			return mServer.GetScannerPara(Id);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public String SetScannerPara(String Id, String strcode_name) {
		try {
			return mServer.SetScannerParaS(Id, strcode_name);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String GetScannerPara(String cfg) {
		try {
			return mServer.GetScannerParaS(cfg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void SetScannerRetriger() {
		try {
			mServer.SetScannerRetriger();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetScannerTimerOut(int sec) {
		try {
			mServer.SetScannerTimerOut(sec);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean GetScannerIsScanning() {
		try {
			return mServer.GetScannerIsScanning();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public int getmScanModel() {
		try {
			return mServer.getmScanModel();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void SetSystemReboot() {
		try {
			mServer.SetSystemReboot();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetSystemShutdown() {
		try {
			mServer.SetSystemShutdown();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetSystemTime(String mm) {
		try {
			mServer.SetSystemTime(mm);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetMachineCode(String mcode) {
		try {
			mServer.SetMachineCode(mcode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String GetMachineCode() {
		try {
			return mServer.GetMachineCode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void disableKeypad() {
		try {
			mServer.disableKeypad();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void disableKeypadEnableCustom(String strcode) {
		try {
			mServer.disableKeypadEnableCustom(strcode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void enableKeypad() {
		try {
			mServer.enableKeypad();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void enableKeydownTone() {
		try {
			mServer.enableKeydownTone();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetStatusKeydownTone() {
		try {
			return mServer.GetStatusKeydownTone();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void disableKeydownTone() {
		try {
			mServer.disableKeydownTone();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void TurnOffStatusBarExpand() {
		try {
			mServer.TurnOffStatusBarExpand();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetStatusBarExpand() {
		try {
			return mServer.GetStatusBarExpand();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void TurnOnStatusBarExpand() {
		try {
			mServer.TurnOnStatusBarExpand();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void TurnOffUSBDebug() {
		try {
			mServer.TurnOffUSBDebug();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetStatusUSBDebug() {
		try {
			return mServer.GetStatusUSBDebug();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void TurnOnUSBDebug() {
		try {
			mServer.TurnOnUSBDebug();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void TurnOffInstallManager() {
		try {
			mServer.TurnOffInstallManager();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetStatusInstallManager() {
		try {
			return mServer.GetStatusInstallManager();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void TurnOnInstallManager() {
		try {
			mServer.TurnOnInstallManager();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void TurnOnScreenLock() {
		try {
			mServer.TurnOnScreenLock();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetStatusScreenLock() {
		try {
			return mServer.GetStatusScreenLock();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void TurnOffScreenLock() {
		try {
			mServer.TurnOffScreenLock();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetStatusWakeUp() {
		try {
			return mServer.GetStatusWakeUp();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void CfgPowerKeyWakeUp() {
		try {
			mServer.CfgPowerKeyWakeUp();

		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void CfgAnyKeyWakeUp() {
		try {
			mServer.CfgAnyKeyWakeUp();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Disable_touch_screen() {
	}

	@Override
	public void Enable_touch_screen() {
	}

	@Override
	public int GetStatusTouch_screen() {
		try {
			return mServer.GetStatusTouch_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void StoJNI_InstallApkWithSilence(String fullPath,
			boolean launchAfterInstall) {
		try {
			mServer.StoJNI_InstallApkWithSilence(fullPath, launchAfterInstall);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void TurnOnOffGPS(boolean bvalue) {
		try {
			mServer.TurnOnOffGPS(bvalue);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void TurnOnOffBrowser(boolean bvalue) {
		try {
			mServer.TurnOnOffBrowser(bvalue);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Disable_home_touch_screen() {
		try {
			mServer.Disable_home_touch_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Enable_home_touch_screen() {
		try {
			mServer.Enable_home_touch_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetStatusTouch_Home_screen() {
		try {
			return mServer.GetStatusTouch_Home_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void Disable_menu_touch_screen() {
		try {
			mServer.Disable_menu_touch_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Enable_menu_touch_screen() {
		try {
			mServer.Enable_menu_touch_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetStatusTouch_Menu_screen() {
		try {
			return mServer.GetStatusTouch_Menu_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void Disable_back_touch_screen() {
		try {
			mServer.Disable_back_touch_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Enable_back_touch_screen() {
		try {
			mServer.Enable_back_touch_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetStatusTouch_Back_screen() {
		try {
			return mServer.GetStatusTouch_Back_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	public interface ConnectInterface {
		public void connectFailed();

		public void connectSucess();
	}

}
