/*
 * Drives a handheld's scanner and device settings through a remote service in another package. The
 * constructor binds to that service with an explicit intent, and the connection callbacks keep the
 * binder proxy in mServer and notify an optional ConnectInterface. Each StoJNI method routes
 * through server(), so while no service is bound the call is logged and returns a fallback of -1,
 * null or false instead of throwing. Decoded barcodes do not come back over the binder: they
 * arrive as broadcasts, which SetScannerOn starts listening for and SetScannerOff stops, and the
 * receiver hands them to the ScanCallBack set with setmScanCB.
 */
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

	/**
	 * Target for decoded barcodes. It stays null until setmScanCB is called, and while it is null
	 * the receiver drops every broadcast.
	 */
	private ScanCallBack mCallBack;

	private Context mContext;

	private static final String MDM_PACKAGE = "com.selrador.stoserver";
	private static final String MDM_ACTION = "com.selrador.sto";
	/**
	 * Binder proxy to the remote service, set in onServiceConnected and cleared in
	 * onServiceDisconnected. It is null before the first connection and after a disconnect, which
	 * is the state server() checks before every remote call.
	 */
	private IStoServer mServer;

	/**
	 * Instance handed out by getInstance. The constructor is public as well, and any instance made
	 * directly binds its own connection.
	 */
	private static SpdImpl sSpdImpl;
	private ConnectInterface connectInterface;

	private static final String ON_DECODE_COMPLETE = "com.se4500.onDecodeComplete";
	private static final String SE_4500 = "se4500";
	/**
	 * Handles only the decode-complete action and reads the barcode text from the extra keyed by
	 * SE_4500. A missing or empty string extra "type" selects the one-argument callback; otherwise
	 * the two-argument one receives getIntExtra("type", -1). For example, an intent carrying only
	 * the barcode text "123" ends in onScanResults("123"). Broadcasts without barcode text are
	 * ignored.
	 */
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

	/**
	 * Binding starts here and completes later, because bindService only queues the request; with
	 * BIND_AUTO_CREATE the service is created if it is not running. The boolean result is not
	 * checked, so if the package cannot be bound no callback arrives, mServer stays null and every
	 * call takes its fallback path.
	 */
	public SpdImpl(Context context) {
		ServiceConnection connection = new ServiceConnection() {

			@Override
			public void onServiceDisconnected(ComponentName name) {
				// Clearing the proxy makes later calls fail fast in server() instead of going to a
				// binder whose process is gone. This callback fires only after a connection
				// existed, not when binding never succeeds.
				mServer = null;
				if (connectInterface != null) {
					connectInterface.connectFailed();
				}
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				// asInterface wraps the raw binder in the generated IStoServer proxy, or returns
				// the local object if the service runs in this process.
				mServer = IStoServer.Stub.asInterface(service);
				if (connectInterface != null) {
					connectInterface.connectSucess();
				}
			}
		};
		Intent intent = new Intent();
		intent.setAction(MDM_ACTION);
		intent.setPackage(MDM_PACKAGE);
		// The application context is kept rather than the caller's, so the binding and the
		// receiver registered in SetScannerOn are tied to the application and not to an activity
		// that may be destroyed.
		mContext = context.getApplicationContext();
		mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Creates the instance on the first call only; the context passed on later calls is ignored.
	 */
	public static SpdImpl getInstance(Context context) {
		if (sSpdImpl == null) {
			sSpdImpl = new SpdImpl(context);
		}
		return sSpdImpl;
	}

	/**
	 * The service binds after the constructor returns and can disconnect; until it is connected a
	 * call fails as a failed remote call does.
	 */
	private IStoServer server() throws RemoteException {
		if (mServer == null) {
			throw new RemoteException();
		}
		return mServer;
	}

	public ConnectInterface getConnectInterface() {
		return connectInterface;
	}

	/**
	 * Only connection events after this call are reported, so a listener set after the service is
	 * already connected gets no connectSucess for that connection. If it is set on the main thread
	 * right after getInstance, it is in place before onServiceConnected runs, because the binding
	 * callbacks are posted to the main thread.
	 */
	public void setConnectInterface(ConnectInterface connectInterface) {
		this.connectInterface = connectInterface;
	}

	/**
	 * Every int query follows this pattern: it returns -1 when the service is not bound or the
	 * remote call throws, and callers cannot tell that apart from a -1 the service itself returns.
	 * String queries fall back to null, and GetScannerIsScanning falls back to false.
	 */
	@Override
	public int getPlatform() {
		try {
			return server().getPlatform();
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
			return server().getJniVer();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public int getEventFuction(int fun) {
		try {
			return server().getEventFuction(fun);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public String getPdaBrand() {
		try {
			return server().getPdaBrand();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Only stores the callback. The receiver reads it on each broadcast, so passing null stops
	 * delivery without unregistering the receiver.
	 */
	@Override
	public void setmScanCB(ScanCallBack cb) {
		this.mCallBack = cb;
	}

	@Override
	public void SetGPIOStatusJNI(int pin, int mode) {
		try {
			server().SetGPIOStatusJNI(pin, mode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The receiver is registered before the service is asked to power the scanner, so a decode
	 * broadcast sent right after power-on already finds it. Registration happens even when the
	 * service is not bound and the remote call then fails.
	 */
	@Override
	public void SetScannerOn() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ON_DECODE_COMPLETE);
		mContext.registerReceiver(receiver, filter);
		try {
			server().SetScannerOn();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetScannerStart() {
		try {
			server().SetScannerStart();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetScannerStop() {
		try {
			server().SetScannerStop();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unregistering throws IllegalArgumentException when the receiver is not registered, for
	 * example if SetScannerOn was never called. Catching it lets the service still be told to
	 * power the scanner off.
	 */
	@Override
	public void SetScannerOff() {
		try {
			mContext.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		try {
			server().SetScannerOff();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int SetScannerPara(int Id, int bt) {
		try {
			return server().SetScannerPara(Id, bt);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public int GetScannerPara(int Id) {
		try {
			return server().GetScannerPara(Id);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * The string overloads map to SetScannerParaS and GetScannerParaS on the service because AIDL
	 * interfaces cannot overload method names.
	 */
	@Override
	public String SetScannerPara(String Id, String strcode_name) {
		try {
			return server().SetScannerParaS(Id, strcode_name);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String GetScannerPara(String cfg) {
		try {
			return server().GetScannerParaS(cfg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void SetScannerRetriger() {
		try {
			server().SetScannerRetriger();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetScannerTimerOut(int sec) {
		try {
			server().SetScannerTimerOut(sec);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean GetScannerIsScanning() {
		try {
			return server().GetScannerIsScanning();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public int getmScanModel() {
		try {
			return server().getmScanModel();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void SetSystemReboot() {
		try {
			server().SetSystemReboot();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetSystemShutdown() {
		try {
			server().SetSystemShutdown();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The time string is passed to the service as given; nothing here parses or checks it.
	 */
	@Override
	public void SetSystemTime(String mm) {
		try {
			server().SetSystemTime(mm);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void SetMachineCode(String mcode) {
		try {
			server().SetMachineCode(mcode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String GetMachineCode() {
		try {
			return server().GetMachineCode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void disableKeypad() {
		try {
			server().disableKeypad();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void disableKeypadEnableCustom(String strcode) {
		try {
			server().disableKeypadEnableCustom(strcode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void enableKeypad() {
		try {
			server().enableKeypad();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void enableKeydownTone() {
		try {
			server().enableKeydownTone();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetStatusKeydownTone() {
		try {
			return server().GetStatusKeydownTone();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void disableKeydownTone() {
		try {
			server().disableKeydownTone();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void TurnOffStatusBarExpand() {
		try {
			server().TurnOffStatusBarExpand();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetStatusBarExpand() {
		try {
			return server().GetStatusBarExpand();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void TurnOnStatusBarExpand() {
		try {
			server().TurnOnStatusBarExpand();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void TurnOffUSBDebug() {
		try {
			server().TurnOffUSBDebug();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetStatusUSBDebug() {
		try {
			return server().GetStatusUSBDebug();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void TurnOnUSBDebug() {
		try {
			server().TurnOnUSBDebug();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void TurnOffInstallManager() {
		try {
			server().TurnOffInstallManager();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetStatusInstallManager() {
		try {
			return server().GetStatusInstallManager();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void TurnOnInstallManager() {
		try {
			server().TurnOnInstallManager();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void TurnOnScreenLock() {
		try {
			server().TurnOnScreenLock();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetStatusScreenLock() {
		try {
			return server().GetStatusScreenLock();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void TurnOffScreenLock() {
		try {
			server().TurnOffScreenLock();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetStatusWakeUp() {
		try {
			return server().GetStatusWakeUp();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void CfgPowerKeyWakeUp() {
		try {
			server().CfgPowerKeyWakeUp();

		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void CfgAnyKeyWakeUp() {
		try {
			server().CfgAnyKeyWakeUp();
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
			return server().GetStatusTouch_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * The path and launch flag are forwarded unchanged. Only a binder failure is caught here; the
	 * outcome of the install itself is up to the service.
	 */
	@Override
	public void StoJNI_InstallApkWithSilence(String fullPath,
			boolean launchAfterInstall) {
		try {
			server().StoJNI_InstallApkWithSilence(fullPath, launchAfterInstall);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void TurnOnOffGPS(boolean bvalue) {
		try {
			server().TurnOnOffGPS(bvalue);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void TurnOnOffBrowser(boolean bvalue) {
		try {
			server().TurnOnOffBrowser(bvalue);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Disable_home_touch_screen() {
		try {
			server().Disable_home_touch_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Enable_home_touch_screen() {
		try {
			server().Enable_home_touch_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetStatusTouch_Home_screen() {
		try {
			return server().GetStatusTouch_Home_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void Disable_menu_touch_screen() {
		try {
			server().Disable_menu_touch_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Enable_menu_touch_screen() {
		try {
			server().Enable_menu_touch_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetStatusTouch_Menu_screen() {
		try {
			return server().GetStatusTouch_Menu_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	@Override
	public void Disable_back_touch_screen() {
		try {
			server().Disable_back_touch_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Enable_back_touch_screen() {
		try {
			server().Enable_back_touch_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int GetStatusTouch_Back_screen() {
		try {
			return server().GetStatusTouch_Back_screen();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Listener for binding changes. Both methods are called from the ServiceConnection callbacks
	 * on the main thread: connectSucess on every connection or reconnection, and connectFailed
	 * only when an established connection drops.
	 */
	public interface ConnectInterface {
		public void connectFailed();

		public void connectSucess();
	}

}
