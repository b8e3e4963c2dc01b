/*
 * Declares a Binder remote interface for device-control calls: scanner control and parameters,
 * reboot, shutdown and system time, machine code, keypad and keydown tone, status-bar expansion,
 * USB debugging, install manager, screen lock, wake-up keys, touch areas, GPS, browser and silent
 * APK install. Stub.asInterface gives a caller either the in-process Stub itself or a Proxy that
 * packs each call into a Parcel and sends it with a fixed transaction code. On the service side,
 * Stub.onTransact checks the interface token, reads the arguments in the order the Proxy wrote
 * them, calls the abstract method, then writes a no-exception header and any result. The two sides
 * share only DESCRIPTOR and the TRANSACTION_ numbers, so any change to either must be made on
 * both.
 */
package com.selrador.stoserver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a Proxy-backed call crosses a process boundary and
 * can fail in transport. A same-process Stub implementation is called directly and does not pass
 * through a Parcel.
 */
public interface IStoServer extends IInterface {
	public int getPlatform() throws RemoteException;

	public String getJniVer() throws RemoteException;

	/**
	 * The int argument is sent as is and the int result comes back as is; this layer does not
	 * check or map either value.
	 */
	public int getEventFuction(int event) throws RemoteException;

	public String getPdaBrand() throws RemoteException;

	/**
	 * Both ints travel in declaration order, gpio first and then status, and nothing comes back
	 * except the exception header.
	 */
	public void SetGPIOStatusJNI(int gpio, int status) throws RemoteException;

	public void SetScannerOn() throws RemoteException;

	public void SetScannerStart() throws RemoteException;

	public void SetScannerStop() throws RemoteException;

	public void SetScannerOff() throws RemoteException;

	/**
	 * The int returned is whatever the service implementation returns; this layer does not
	 * interpret it.
	 */
	public int SetScannerPara(int Type, int Para) throws RemoteException;

	public int GetScannerPara(int Type) throws RemoteException;

	/**
	 * String counterpart of SetScannerPara: both Strings are written in order and the service's
	 * String result is returned unchanged. A null argument reaches the service as null.
	 */
	public String SetScannerParaS(String Type, String Para)
			throws RemoteException;

	public String GetScannerParaS(String Type) throws RemoteException;

	public void SetScannerRetriger() throws RemoteException;

	public void SetScannerTimerOut(int value) throws RemoteException;

	/**
	 * The boolean travels as an int, 1 for true and 0 for false, because the Parcel calls used
	 * here carry ints rather than booleans.
	 */
	public boolean GetScannerIsScanning() throws RemoteException;

	public int getmScanModel() throws RemoteException;

	public void SetSystemReboot() throws RemoteException;

	public void SetSystemShutdown() throws RemoteException;

	public void SetSystemTime(String Time) throws RemoteException;

	public void SetMachineCode(String code) throws RemoteException;

	public String GetMachineCode() throws RemoteException;

	public void disableKeypad() throws RemoteException;

	public void disableKeypadEnableCustom(String string)
			throws RemoteException;

	public void enableKeypad() throws RemoteException;

	public void enableKeydownTone() throws RemoteException;

	public int GetStatusKeydownTone() throws RemoteException;

	public void disableKeydownTone() throws RemoteException;

	public void TurnOffStatusBarExpand() throws RemoteException;

	public int GetStatusBarExpand() throws RemoteException;

	public void TurnOnStatusBarExpand() throws RemoteException;

	public void TurnOffUSBDebug() throws RemoteException;

	public int GetStatusUSBDebug() throws RemoteException;

	public void TurnOnUSBDebug() throws RemoteException;

	public void TurnOffInstallManager() throws RemoteException;

	public int GetStatusInstallManager() throws RemoteException;

	public void TurnOnInstallManager() throws RemoteException;

	public void TurnOnScreenLock() throws RemoteException;

	public int GetStatusScreenLock() throws RemoteException;

	public void TurnOffScreenLock() throws RemoteException;

	public int GetStatusWakeUp() throws RemoteException;

	public void CfgPowerKeyWakeUp() throws RemoteException;

	public void CfgAnyKeyWakeUp() throws RemoteException;

	public void Disable_touch_screen() throws RemoteException;

	public void Enable_touch_screen() throws RemoteException;

	public int GetStatusTouch_screen() throws RemoteException;

	/**
	 * The path goes as a String and flag as an int (1 or 0). The service gets the path unchanged,
	 * and this layer does not check whether it exists.
	 */
	public void StoJNI_InstallApkWithSilence(String apkpath, boolean flag)throws RemoteException; 

	public void TurnOnOffGPS(boolean bEnable) throws RemoteException;

	public void TurnOnOffBrowser(boolean bEnable) throws RemoteException;

	/**
	 * The home, menu and back areas each have three methods, disable, enable and an int status
	 * getter, with consecutive transaction codes 50 to 58 in that order.
	 */
	public void Disable_home_touch_screen() throws RemoteException;
	public void Enable_home_touch_screen() throws RemoteException;
	public int GetStatusTouch_Home_screen() throws RemoteException;
	public void Disable_menu_touch_screen() throws RemoteException;
	public void Enable_menu_touch_screen() throws RemoteException;
	public int GetStatusTouch_Menu_screen() throws RemoteException;
	public void Disable_back_touch_screen() throws RemoteException;
	public void Enable_back_touch_screen() throws RemoteException;
	public int GetStatusTouch_Back_screen() throws RemoteException;

	/**
	 * Service implementations extend Stub and supply the interface methods. Because Stub is a
	 * Binder, it can be handed out as an IBinder, and because it implements IStoServer, an
	 * in-process caller can use it directly with no marshalling.
	 */
	abstract class Stub extends Binder implements IStoServer {
		/**
		 * The Proxy writes this string as the first item of every request, and enforceInterface
		 * compares the incoming token with it. It is also the reply to INTERFACE_TRANSACTION. A
		 * client built with a different value is rejected with a SecurityException.
		 */
		private static final String DESCRIPTOR = "com.selrador.stoserver.IStoServer";
		/**
		 * The transaction codes are the wire protocol: Proxy and Stub both use them to identify
		 * the method. They run 1 to 58 with no gaps; 1 equals IBinder.FIRST_CALL_TRANSACTION, the
		 * lowest code free for user calls. Renumbering one side alone sends calls to the wrong
		 * method.
		 */
		static final int TRANSACTION_getPlatform = 1;
		static final int TRANSACTION_getJniVer = 2;
		static final int TRANSACTION_getEventFuction = 3;
		static final int TRANSACTION_getPdaBrand = 4;
		static final int TRANSACTION_SetGPIOStatusJNI = 5;
		static final int TRANSACTION_SetScannerOn = 6;
		static final int TRANSACTION_SetScannerStart = 7;
		static final int TRANSACTION_SetScannerStop = 8;
		static final int TRANSACTION_SetScannerOff = 9;
		static final int TRANSACTION_SetScannerPara = 10;
		static final int TRANSACTION_GetScannerPara = 11;
		static final int TRANSACTION_SetScannerParaS = 12;
		static final int TRANSACTION_GetScannerParaS = 13;
		static final int TRANSACTION_SetScannerRetriger = 14;
		static final int TRANSACTION_SetScannerTimerOut = 15;
		static final int TRANSACTION_GetScannerIsScanning = 16;
		static final int TRANSACTION_getmScanModel = 17;
		static final int TRANSACTION_SetSystemReboot = 18;
		static final int TRANSACTION_SetSystemShutdown = 19;
		static final int TRANSACTION_SetSystemTime = 20;
		static final int TRANSACTION_SetMachineCode = 21;
		static final int TRANSACTION_GetMachineCode = 22;
		static final int TRANSACTION_disableKeypad = 23;
		static final int TRANSACTION_disableKeypadEnableCustom = 24;
		static final int TRANSACTION_enableKeypad = 25;
		static final int TRANSACTION_enableKeydownTone = 26;
		static final int TRANSACTION_GetStatusKeydownTone = 27;
		static final int TRANSACTION_disableKeydownTone = 28;
		static final int TRANSACTION_TurnOffStatusBarExpand = 29;
		static final int TRANSACTION_GetStatusBarExpand = 30;
		static final int TRANSACTION_TurnOnStatusBarExpand = 31;
		static final int TRANSACTION_TurnOffUSBDebug = 32;
		static final int TRANSACTION_GetStatusUSBDebug = 33;
		static final int TRANSACTION_TurnOnUSBDebug = 34;
		static final int TRANSACTION_TurnOffInstallManager = 35;
		static final int TRANSACTION_GetStatusInstallManager = 36;
		static final int TRANSACTION_TurnOnInstallManager = 37;
		static final int TRANSACTION_TurnOnScreenLock = 38;
		static final int TRANSACTION_GetStatusScreenLock = 39;
		static final int TRANSACTION_TurnOffScreenLock = 40;
		static final int TRANSACTION_GetStatusWakeUp = 41;
		static final int TRANSACTION_CfgPowerKeyWakeUp = 42;
		static final int TRANSACTION_CfgAnyKeyWakeUp = 43;
		static final int TRANSACTION_Disable_touch_screen = 44;
		static final int TRANSACTION_Enable_touch_screen = 45;
		static final int TRANSACTION_GetStatusTouch_screen = 46;
		/**
		 * 47 carries two arguments, a String and then an int-encoded boolean, which onTransact
		 * must read in that order.
		 */
		static final int TRANSACTION_StoJNI_InstallApkWithSilence = 47;
		static final int TRANSACTION_TurnOnOffGPS = 48;
		static final int TRANSACTION_TurnOnOffBrowser = 49;
		static final int TRANSACTION_Disable_home_touch_screen = 50;
		static final int TRANSACTION_Enable_home_touch_screen = 51;
		static final int TRANSACTION_GetStatusTouch_Home_screen = 52;
		static final int TRANSACTION_Disable_menu_touch_screen = 53;
		static final int TRANSACTION_Enable_menu_touch_screen = 54;
		static final int TRANSACTION_GetStatusTouch_Menu_screen = 55;
		static final int TRANSACTION_Disable_back_touch_screen = 56;
		static final int TRANSACTION_Enable_back_touch_screen = 57;
		static final int TRANSACTION_GetStatusTouch_Back_screen = 58;

		/**
		 * attachInterface records this object under DESCRIPTOR, so queryLocalInterface in
		 * asInterface returns it to same-process callers instead of wrapping it in a Proxy.
		 */
		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder gives null. A binder whose local interface under DESCRIPTOR is an
		 * IStoServer is returned as is. Any other binder, such as one from another process, is
		 * wrapped in a new Proxy, and each call creates a fresh Proxy rather than reusing one.
		 */
		public static IStoServer asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// queryLocalInterface returns non-null only for a local Binder on which
			// attachInterface was called with a matching descriptor. For a binder from another
			// process it returns null, so the code falls through to the Proxy.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IStoServer))) {
				return (IStoServer) iin;
			}
			return new IStoServer.Stub.Proxy(obj);
		}

		/**
		 * Returns this object, so the Stub itself is what gets sent across processes and receives
		 * the transactions.
		 */
		public IBinder asBinder() {
			return this;
		}

		/**
		 * Runs on the service side for each incoming call. Every case follows the same sequence:
		 * verify the token, read arguments in the Proxy's write order, call the method, write the
		 * no-exception header, then write the result if there is one. Each handled case returns
		 * true. A code this switch does not list is passed to Binder.onTransact.
		 */
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			// The local copy lets every case compare against the same descriptor that
			// INTERFACE_TRANSACTION returns.
			String descriptor = DESCRIPTOR;
			switch (code) {
			case TRANSACTION_getPlatform:
				// enforceInterface reads the token the Proxy wrote first and throws
				// SecurityException on a mismatch, so no method runs for a request addressed to a
				// different interface.
				data.enforceInterface(descriptor);
				int _result = this.getPlatform();
				// The header has to come before the result, because the Proxy calls readException
				// and only then readInt. Reversing the order would make the client read the header
				// as the result.
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			case TRANSACTION_getJniVer:
				data.enforceInterface(descriptor);
				String s = this.getJniVer();
				reply.writeNoException();
				reply.writeString(s);
				return true;
			case TRANSACTION_getEventFuction:
				data.enforceInterface(descriptor);
				// The only argument, read right after the token; it corresponds to the Proxy's
				// writeInt(event).
				int arg = data.readInt();
				int eventFuction = this.getEventFuction(arg);
				reply.writeNoException();
				reply.writeInt(eventFuction);
				return true;
			case TRANSACTION_getPdaBrand:
				data.enforceInterface(descriptor);
				String str0 = this.getPdaBrand();
				reply.writeNoException();
				reply.writeString(str0);
				return true;
			case TRANSACTION_SetGPIOStatusJNI:
				data.enforceInterface(descriptor);
				// The first int read is gpio and the second is status, matching the Proxy's write
				// order. Swapping these reads would swap the two arguments with no error.
				int i1 = data.readInt();
				int i2 = data.readInt();
				this.SetGPIOStatusJNI(i1, i2);
				reply.writeNoException();
				return true;
			case TRANSACTION_SetScannerOn:
				data.enforceInterface(descriptor);
				this.SetScannerOn();
				reply.writeNoException();
				return true;
			case TRANSACTION_SetScannerStart:
				data.enforceInterface(descriptor);
				this.SetScannerStart();
				reply.writeNoException();
				return true;
			case TRANSACTION_SetScannerStop:
				data.enforceInterface(descriptor);
				this.SetScannerStop();
				reply.writeNoException();
				return true;
			case TRANSACTION_SetScannerOff:
				data.enforceInterface(descriptor);
				this.SetScannerOff();
				reply.writeNoException();
				return true;
			case TRANSACTION_SetScannerPara:
				data.enforceInterface(descriptor);
				// Type is read before Para. Both are plain ints with no range checks at this
				// layer, so any value reaches the implementation.
				int paraType = data.readInt();
				int paraValue = data.readInt();
				int setParaResult = this.SetScannerPara(paraType, paraValue);
				reply.writeNoException();
				reply.writeInt(setParaResult);
				return true;
			case TRANSACTION_GetScannerPara:
				data.enforceInterface(descriptor);
				int getParaType = data.readInt();
				int getParaResult = this.GetScannerPara(getParaType);
				reply.writeNoException();
				reply.writeInt(getParaResult);
				return true;
			case TRANSACTION_SetScannerParaS:
				data.enforceInterface(descriptor);
				// readString returns null when the caller wrote null, so the implementation must
				// accept null Type or Para.
				String paraTypeS = data.readString();
				String paraValueS = data.readString();
				String setParaSResult = this.SetScannerParaS(paraTypeS, paraValueS);
				reply.writeNoException();
				reply.writeString(setParaSResult);
				return true;
			case TRANSACTION_GetScannerParaS:
				data.enforceInterface(descriptor);
				// Only one String follows the token here. Reading a second one would go past the
				// request data.
				String getParaTypeS = data.readString();
				String getParaSResult = this.GetScannerParaS(getParaTypeS);
				reply.writeNoException();
				reply.writeString(getParaSResult);
				return true;
			case TRANSACTION_SetScannerRetriger:
				data.enforceInterface(descriptor);
				this.SetScannerRetriger();
				reply.writeNoException();
				return true;
			case TRANSACTION_SetScannerTimerOut:
				data.enforceInterface(descriptor);
				// The timeout int goes to the implementation without a range check, so zero and
				// negative values get through.
				int timeout = data.readInt();
				this.SetScannerTimerOut(timeout);
				reply.writeNoException();
				return true;
			case TRANSACTION_GetScannerIsScanning:
				data.enforceInterface(descriptor);
				boolean bool = this.GetScannerIsScanning();
				reply.writeNoException();
				// The boolean is encoded as 1 or 0. The Proxy treats any non-zero int as true, so
				// the encoding stays compatible if other non-zero values are ever written.
				reply.writeInt((bool)?1:0);
				return true;
			case TRANSACTION_getmScanModel:
				data.enforceInterface(descriptor);
				int scanModel = this.getmScanModel();
				reply.writeNoException();
				reply.writeInt(scanModel);
				return true;
			case TRANSACTION_SetSystemReboot:
				data.enforceInterface(descriptor);
				this.SetSystemReboot();
				reply.writeNoException();
				return true;
			case TRANSACTION_SetSystemShutdown:
				data.enforceInterface(descriptor);
				this.SetSystemShutdown();
				reply.writeNoException();
				return true;
			case TRANSACTION_SetSystemTime:
				data.enforceInterface(descriptor);
				// The time string is passed on as received. This layer checks neither its format
				// nor whether it is null.
				String Time = data.readString();
				this.SetSystemTime(Time);
				reply.writeNoException();
				return true;
			case TRANSACTION_SetMachineCode:
				data.enforceInterface(descriptor);
				// The machine code String is read after the token and passed through unchanged;
				// GetMachineCode sends a String back the same way.
				String machineCode = data.readString();
				this.SetMachineCode(machineCode);
				reply.writeNoException();
				return true;
			case TRANSACTION_GetMachineCode:
				data.enforceInterface(descriptor);
				String code1 = this.GetMachineCode();
				reply.writeNoException();
				reply.writeString(code1);
				return true;
			case TRANSACTION_disableKeypad:
				data.enforceInterface(descriptor);
				this.disableKeypad();
				reply.writeNoException();
				return true;
			case TRANSACTION_disableKeypadEnableCustom:
				data.enforceInterface(descriptor);
				// The single String argument goes to the implementation unchanged, null included.
				String string = data.readString();
				this.disableKeypadEnableCustom(string);
				reply.writeNoException();
				return true;
			case TRANSACTION_enableKeypad:
				data.enforceInterface(descriptor);
				this.enableKeypad();
				reply.writeNoException();
				return true;
			case TRANSACTION_enableKeydownTone:
				data.enforceInterface(descriptor);
				this.enableKeydownTone();
				reply.writeNoException();
				return true;
			case TRANSACTION_GetStatusKeydownTone:
				data.enforceInterface(descriptor);
				// Status getters like this one (and the iVal0 to iVal53 cases below) put one int
				// in the reply after the header and nothing else, so the Proxy reads exactly one
				// int.
				int iVal = this.GetStatusKeydownTone();
				reply.writeNoException();
				reply.writeInt(iVal);
				return true;
			case TRANSACTION_disableKeydownTone:
				data.enforceInterface(descriptor);
				this.disableKeydownTone();
				reply.writeNoException();
				return true;
			case TRANSACTION_TurnOffStatusBarExpand:
				data.enforceInterface(descriptor);
				this.TurnOffStatusBarExpand();
				reply.writeNoException();
				return true;
			case TRANSACTION_GetStatusBarExpand:
				data.enforceInterface(descriptor);
				int iVal0 = this.GetStatusBarExpand();
				reply.writeNoException();
				reply.writeInt(iVal0);
				return true;
			case TRANSACTION_TurnOnStatusBarExpand:
				data.enforceInterface(descriptor);
				this.TurnOnStatusBarExpand();
				reply.writeNoException();
				return true;
			case TRANSACTION_TurnOffUSBDebug:
				data.enforceInterface(descriptor);
				this.TurnOffUSBDebug();
				reply.writeNoException();
				return true;
			case TRANSACTION_GetStatusUSBDebug:
				data.enforceInterface(descriptor);
				int iVal1 = this.GetStatusUSBDebug();
				reply.writeNoException();
				reply.writeInt(iVal1);
				return true;
			case TRANSACTION_TurnOnUSBDebug:
				data.enforceInterface(descriptor);
				this.TurnOnUSBDebug();
				reply.writeNoException();
				return true;
			case TRANSACTION_TurnOffInstallManager:
				data.enforceInterface(descriptor);
				this.TurnOffInstallManager();
				reply.writeNoException();
				return true;
			case TRANSACTION_GetStatusInstallManager:
				data.enforceInterface(descriptor);
				int iVal2 = this.GetStatusInstallManager();
				reply.writeNoException();
				reply.writeInt(iVal2);
				return true;
			case TRANSACTION_TurnOnInstallManager:
				data.enforceInterface(descriptor);
				this.TurnOnInstallManager();
				reply.writeNoException();
				return true;
			case TRANSACTION_TurnOnScreenLock:
				data.enforceInterface(descriptor);
				this.TurnOnScreenLock();
				reply.writeNoException();
				return true;
			case TRANSACTION_GetStatusScreenLock:
				data.enforceInterface(descriptor);
				int iVal3 = this.GetStatusScreenLock();
				reply.writeNoException();
				reply.writeInt(iVal3);
				return true;
			case TRANSACTION_TurnOffScreenLock:
				data.enforceInterface(descriptor);
				this.TurnOffScreenLock();
				reply.writeNoException();
				return true;
			case TRANSACTION_GetStatusWakeUp:
				data.enforceInterface(descriptor);
				int iVal4 = this.GetStatusWakeUp();
				reply.writeNoException();
				reply.writeInt(iVal4);
				return true;
			case TRANSACTION_CfgPowerKeyWakeUp:
				data.enforceInterface(descriptor);
				this.CfgPowerKeyWakeUp();
				reply.writeNoException();
				return true;
			case TRANSACTION_CfgAnyKeyWakeUp:
				data.enforceInterface(descriptor);
				this.CfgAnyKeyWakeUp();
				reply.writeNoException();
				return true;
			case TRANSACTION_Disable_touch_screen:
				data.enforceInterface(descriptor);
				this.Disable_touch_screen();
				reply.writeNoException();
				return true;
			case TRANSACTION_Enable_touch_screen:
				data.enforceInterface(descriptor);
				this.Enable_touch_screen();
				reply.writeNoException();
				return true;
			case TRANSACTION_GetStatusTouch_screen:
				data.enforceInterface(descriptor);
				int iVal5 = this.GetStatusTouch_screen();
				reply.writeNoException();
				reply.writeInt(iVal5);
				return true;
			case TRANSACTION_StoJNI_InstallApkWithSilence:
				data.enforceInterface(descriptor);
				// The path is read first and the flag second, mirroring the Proxy's writeString
				// then writeInt.
				String apkpath = data.readString();
				// Any non-zero int decodes as true; the Proxy sends 1 for true and 0 for false.
				boolean flag = (data.readInt() != 0);
				this.StoJNI_InstallApkWithSilence(apkpath, flag);
				reply.writeNoException();
				return true;
			case TRANSACTION_TurnOnOffGPS:
				data.enforceInterface(descriptor);
				// The same int-to-boolean decoding as the install flag: 0 means false, any other
				// value means true.
				boolean bEnable = (data.readInt() != 0);
				this.TurnOnOffGPS(bEnable);
				reply.writeNoException();
				return true;
			case TRANSACTION_TurnOnOffBrowser:
				data.enforceInterface(descriptor);
				// A separate local is needed because bEnable is already declared in this switch's
				// shared scope by the GPS case.
				boolean bEnableBrowser = (data.readInt() != 0);
				this.TurnOnOffBrowser(bEnableBrowser);
				reply.writeNoException();
				return true;
			case TRANSACTION_Disable_home_touch_screen:
				data.enforceInterface(descriptor);
				this.Disable_home_touch_screen();
				reply.writeNoException();
				return true;
			case TRANSACTION_Enable_home_touch_screen:
				data.enforceInterface(descriptor);
				this.Enable_home_touch_screen();
				reply.writeNoException();
				return true;
			case TRANSACTION_GetStatusTouch_Home_screen:
				data.enforceInterface(descriptor);
				// The home, menu and back status cases use the distinct names iVal51, iVal52 and
				// iVal53 because all switch cases share one variable scope.
				int iVal51 = this.GetStatusTouch_Home_screen();
				reply.writeNoException();
				reply.writeInt(iVal51);
				return true;
			case TRANSACTION_Disable_menu_touch_screen:
				data.enforceInterface(descriptor);
				this.Disable_menu_touch_screen();
				reply.writeNoException();
				return true;
			case TRANSACTION_Enable_menu_touch_screen:
				data.enforceInterface(descriptor);
				this.Enable_menu_touch_screen();
				reply.writeNoException();
				return true;
			case TRANSACTION_GetStatusTouch_Menu_screen:
				data.enforceInterface(descriptor);
				int iVal52 = this.GetStatusTouch_Menu_screen();
				reply.writeNoException();
				reply.writeInt(iVal52);
				return true;
			case TRANSACTION_Disable_back_touch_screen:
				data.enforceInterface(descriptor);
				this.Disable_back_touch_screen();
				reply.writeNoException();
				return true;
			case TRANSACTION_Enable_back_touch_screen:
				data.enforceInterface(descriptor);
				this.Enable_back_touch_screen();
				reply.writeNoException();
				return true;
			case TRANSACTION_GetStatusTouch_Back_screen:
				data.enforceInterface(descriptor);
				int iVal53 = this.GetStatusTouch_Back_screen();
				reply.writeNoException();
				reply.writeInt(iVal53);
				return true;
			// Handles the framework's descriptor query. It writes only the descriptor string, with
			// no token check and no exception header, which is the layout
			// IBinder.getInterfaceDescriptor expects to read.
			case IBinder.INTERFACE_TRANSACTION:
				reply.writeString(descriptor);
				return true;
			}
			// Codes outside 1 to 58 and INTERFACE_TRANSACTION go to Binder.onTransact, which
			// handles the framework's own codes and returns false for the rest.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Client-side implementation, created only by asInterface for a binder that is not local.
		 * Every method follows one sequence: obtain two Parcels, write the token, write the
		 * arguments, make a synchronous transact, call readException, read any result, and recycle
		 * both Parcels in finally.
		 */
		private static class Proxy implements IStoServer {
			/**
			 * The remote binder every call goes through. It is set once in the constructor and
			 * never reassigned.
			 */
			private IBinder mRemote;

			Proxy(IBinder remote) {
				this.mRemote = remote;
			}

			/**
			 * Returns the wrapped remote binder rather than this Proxy, so passing the interface
			 * on to another process forwards the original service binder.
			 */
			public IBinder asBinder() {
				return mRemote;
			}

			/**
			 * Answered locally from the shared constant, with no transaction.
			 */
			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			/**
			 * Round trip for a method with no arguments and an int result: token, transact with
			 * code 1 and flags 0 (a blocking two-way call), header check, then one readInt
			 * matching the Stub's writeInt.
			 */
			public int getPlatform() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				// The 0 is only a placeholder. If transact or readException throws, the exception
				// propagates after the finally block and the method returns nothing.
				int _result = 0;
				try {
					// The token must be the first item in the request, because enforceInterface
					// reads it before any argument.
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_getPlatform, _data, _reply, 0);
					// readException rethrows an exception the service recorded in the reply;
					// otherwise it consumes the no-exception header. It must come before readInt,
					// or the header would be read as the result.
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					// Recycling in finally returns both Parcels to the pool even when an exception
					// propagates. Neither Parcel may be touched after this point.
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public String getJniVer() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				// A String result can legitimately be null when the service returns null, so
				// callers must handle null.
				String _result = null;
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_getJniVer, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public int getEventFuction(int event) throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result = 0;
				try {
					_data.writeInterfaceToken(descriptor);
					// The event int follows the token, matching the Stub's single readInt at code
					// 3.
					_data.writeInt(event);
					mRemote.transact(TRANSACTION_getEventFuction, _data, _reply,	0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public String getPdaBrand() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result = null;
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_getPdaBrand, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			/**
			 * gpio is written before status. The Stub reads them in the same order, so this
			 * sequence and the Stub's reads must change together.
			 */
			public void SetGPIOStatusJNI(int gpio, int status) throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					_data.writeInt(gpio);
					_data.writeInt(status);
					mRemote.transact(TRANSACTION_SetGPIOStatusJNI, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * The void no-argument pattern: only the token is sent, and readException is the only
			 * read, so a service-side failure still reaches the caller as an exception.
			 */
			public void SetScannerOn() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_SetScannerOn, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void SetScannerStart() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_SetScannerStart, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void SetScannerStop() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_SetScannerStop, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void SetScannerOff() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_SetScannerOff, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Two ints go out, Type and then Para, and one int result comes back after the header.
			 */
			public int SetScannerPara(int Type, int Para) throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result = 0;
				try {
					_data.writeInterfaceToken(descriptor);
					_data.writeInt(Type);
					_data.writeInt(Para);
					mRemote.transact(TRANSACTION_SetScannerPara, _data, _reply,	0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public int GetScannerPara(int Type) throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result = 0;
				try {
					_data.writeInterfaceToken(descriptor);
					_data.writeInt(Type);
					mRemote.transact(TRANSACTION_GetScannerPara, _data, _reply,	0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			/**
			 * Type and then Para are written as Strings; either may be null and arrives at the
			 * service as null. The service's String result is returned unchanged and may also be
			 * null.
			 */
			public String SetScannerParaS(String Type, String Para)throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result = null;
				try {
					_data.writeInterfaceToken(descriptor);
					_data.writeString(Type);
					_data.writeString(Para);
					mRemote.transact(TRANSACTION_SetScannerParaS, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			/**
			 * Sends one String and returns the String reply, which is null if the service returned
			 * null.
			 */
			public String GetScannerParaS(String Type) throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result = null;
				try {
					_data.writeInterfaceToken(descriptor);
					_data.writeString(Type);
					mRemote.transact(TRANSACTION_GetScannerParaS, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public void SetScannerRetriger() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_SetScannerRetriger, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * value is sent without any range check; the Stub passes it straight to
			 * SetScannerTimerOut.
			 */
			public void SetScannerTimerOut(int value) throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					_data.writeInt(value);
					mRemote.transact(TRANSACTION_SetScannerTimerOut, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * The reply carries an int, not a boolean, so it is converted after reading.
			 */
			public boolean GetScannerIsScanning() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result = false;
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_GetScannerIsScanning, _data, _reply, 0);
					_reply.readException();
					int _tmp = _reply.readInt();
					// Any non-zero int counts as true; the Stub writes 1 or 0.
					_result = _tmp != 0;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public int getmScanModel() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result = 0;
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_getmScanModel, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			/**
			 * Even a reboot request waits for the reply and runs readException, so the caller
			 * learns of a service-side exception if one is reported before the device goes down.
			 */
			public void SetSystemReboot() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_SetSystemReboot, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void SetSystemShutdown() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_SetSystemShutdown, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * The Time string is forwarded as given; neither side of this interface checks its
			 * format.
			 */
			public void SetSystemTime(String Time) throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					_data.writeString(Time);
					mRemote.transact(TRANSACTION_SetSystemTime, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void SetMachineCode(String code) throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					_data.writeString(code);
					mRemote.transact(TRANSACTION_SetMachineCode, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Same String-result pattern as getJniVer; _code stays null only if the service
			 * returned null.
			 */
			public String GetMachineCode() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _code = null;
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_GetMachineCode, _data, _reply, 0);
					_reply.readException();
					_code = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _code;
			}

			public void disableKeypad() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_disableKeypad, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * The single String goes after the token; the Stub reads exactly one String at code
			 * 24.
			 */
			public void disableKeypadEnableCustom(String string) throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					_data.writeString(string);
					mRemote.transact(TRANSACTION_disableKeypadEnableCustom, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void enableKeypad() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_enableKeypad, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void enableKeydownTone() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_enableKeydownTone, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Status getters return the service's int unchanged. This layer gives no meaning to
			 * particular values, so callers must know the service's encoding.
			 */
			public int GetStatusKeydownTone() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int iValue = 0;
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_GetStatusKeydownTone, _data, _reply, 0);
					_reply.readException();
					iValue = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return iValue;
			}

			public void disableKeydownTone() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_disableKeydownTone, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * One of a Turn Off, Get Status, Turn On trio with codes 29, 30 and 31; the codes are
			 * fixed by declaration order, not by meaning.
			 */
			public void TurnOffStatusBarExpand() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_TurnOffStatusBarExpand, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Reads one int after the header, matching the Stub's writeInt(iVal0).
			 */
			public int GetStatusBarExpand() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int iValue = 0;
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_GetStatusBarExpand, _data,
							_reply, 0);
					_reply.readException();
					iValue = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return iValue;
			}

			public void TurnOnStatusBarExpand() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_TurnOnStatusBarExpand, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * The USB debug trio uses codes 32, 33 and 34, sent as requests with only a token.
			 */
			public void TurnOffUSBDebug() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_TurnOffUSBDebug, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Returns the service's status int unchanged.
			 */
			public int GetStatusUSBDebug() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int iValue = 0;
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_GetStatusUSBDebug, _data, _reply, 0);
					_reply.readException();
					iValue = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return iValue;
			}

			public void TurnOnUSBDebug() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_TurnOnUSBDebug, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * The install manager trio uses codes 35, 36 and 37; as with the other void calls, the
			 * only read is readException.
			 */
			public void TurnOffInstallManager() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_TurnOffInstallManager, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Reads one int after the header, matching the Stub's writeInt(iVal2).
			 */
			public int GetStatusInstallManager() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int iValue = 0;
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_GetStatusInstallManager, _data,
							_reply, 0);
					_reply.readException();
					iValue = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return iValue;
			}

			public void TurnOnInstallManager() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_TurnOnInstallManager, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * The screen lock trio uses codes 38 to 40, ordered On, Status, Off, unlike the Off,
			 * Status, On order of the trios before it.
			 */
			public void TurnOnScreenLock() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_TurnOnScreenLock, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Returns the service's int unchanged; this layer gives no meaning to particular
			 * values.
			 */
			public int GetStatusScreenLock() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int iValue = 0;
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_GetStatusScreenLock, _data, _reply, 0);
					_reply.readException();
					iValue = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return iValue;
			}

			public void TurnOffScreenLock() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_TurnOffScreenLock, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Returns the wake-up status int. CfgPowerKeyWakeUp and CfgAnyKeyWakeUp below carry no
			 * argument, so the choice between them is made only by the transaction code.
			 */
			public int GetStatusWakeUp() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int iValue = 0;
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_GetStatusWakeUp, _data, _reply, 0);
					_reply.readException();
					iValue = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return iValue;
			}

			/**
			 * Token-only request with code 42; the service decides what configuration to apply.
			 */
			public void CfgPowerKeyWakeUp() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_CfgPowerKeyWakeUp, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Token-only request with code 43, the counterpart of CfgPowerKeyWakeUp.
			 */
			public void CfgAnyKeyWakeUp() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_CfgAnyKeyWakeUp, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * The whole-screen touch trio uses codes 44 to 46; the per-area versions for home,
			 * menu and back follow at 50 to 58.
			 */
			public void Disable_touch_screen() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_Disable_touch_screen, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void Enable_touch_screen() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_Enable_touch_screen, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Reads one int after the header, matching the Stub's writeInt(iVal5).
			 */
			public int GetStatusTouch_screen() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int iValue = 0;
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_GetStatusTouch_screen, _data, _reply, 0);
					_reply.readException();
					iValue = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return iValue;
			}

			/**
			 * apkpath is written first and then flag as 1 or 0; the Stub reads them in that order
			 * at code 47. Only the exception header comes back, so a failure that the service
			 * reports without throwing is not visible here.
			 */
			public void StoJNI_InstallApkWithSilence(String apkpath, boolean flag) throws RemoteException{
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					_data.writeString(apkpath);
					// Parcel booleans are sent as ints here; the Stub decodes any non-zero value
					// as true.
					_data.writeInt((flag?1:0));
					mRemote.transact(TRANSACTION_StoJNI_InstallApkWithSilence, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * A single int-encoded boolean selects on (1) or off (0) with code 48.
			 */
			public void TurnOnOffGPS(boolean bEnable) throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					_data.writeInt((bEnable?1:0));
					mRemote.transact(TRANSACTION_TurnOnOffGPS, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Same encoding as TurnOnOffGPS, with code 49; the Stub reads the value into its own
			 * bEnableBrowser local.
			 */
			public void TurnOnOffBrowser(boolean bEnable) throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					_data.writeInt((bEnable?1:0));
					mRemote.transact(TRANSACTION_TurnOnOffBrowser, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * The home area trio is Disable 50, Enable 51, Status 52; the menu and back trios
			 * continue the same order.
			 */
			public void Disable_home_touch_screen() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_Disable_home_touch_screen, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			public void Enable_home_touch_screen() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_Enable_home_touch_screen, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			/**
			 * Returns the home area status int from the Stub's iVal51.
			 */
			public int GetStatusTouch_Home_screen() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int iValue = 0;
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_GetStatusTouch_Home_screen, _data, _reply, 0);
					_reply.readException();
					iValue = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return iValue;
			}

			/**
			 * The menu area trio uses codes 53, 54 and 55.
			 */
			public void Disable_menu_touch_screen() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_Disable_menu_touch_screen, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			public void Enable_menu_touch_screen() throws RemoteException{
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_Enable_menu_touch_screen, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			/**
			 * Returns the menu area status int from the Stub's iVal52.
			 */
			public int GetStatusTouch_Menu_screen() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int iValue = 0;
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_GetStatusTouch_Menu_screen, _data, _reply, 0);
					_reply.readException();
					iValue = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return iValue;
			}

			/**
			 * The back area trio uses codes 56, 57 and 58, the highest codes in the interface.
			 */
			public void Disable_back_touch_screen() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_Disable_back_touch_screen, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			public void Enable_back_touch_screen() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_Enable_back_touch_screen, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			/**
			 * Last method, code 58: token out, header and one int back, both Parcels recycled in
			 * finally as in every other Proxy method.
			 */
			public int GetStatusTouch_Back_screen() throws RemoteException {
				String descriptor = DESCRIPTOR;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int iValue = 0;
				try {
					_data.writeInterfaceToken(descriptor);
					mRemote.transact(TRANSACTION_GetStatusTouch_Back_screen, _data, _reply, 0);
					_reply.readException();
					iValue = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return iValue;
			}

		}
	}

}
