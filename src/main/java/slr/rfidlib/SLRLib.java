/*
 * Adapts a serial-port UHF RFID reader module to the UHFManager interface: power control, RF
 * settings, inventory, and tag read, write, lock, unlock and kill. powerOn must succeed first,
 * because it opens the reader on the serial port named by mKeyInfo and registers the RL and REL
 * listeners. During inventory, tags reach the shared list Alstr either through the RL callback or,
 * in modes 3 and 4, through background polling threads, and readTagFromBuffer takes them out
 * again; every access to Alstr holds lockobj. Single-tag operations pick a tag by setting a reader
 * filter, run the operation on antenna opant, then clear the filter.
 */
package slr.rfidlib;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.cyd.serialport.SerialPortControl;
import com.daltavel.api.cls.BackReadOption;
import com.daltavel.api.cls.ErrInfo;
import com.daltavel.api.cls.ReadExceptionListener;
import com.daltavel.api.cls.ReadListener;
import com.daltavel.api.cls.Reader;
import com.daltavel.base.UHFManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SLRLib extends UHFManager {

	/**
	 * Memory-bank numbers; readTagModeSet uses the literals 2 and 3, the same values as TID and
	 * USR.
	 */
	public final int RESERVED = 0;
	public final int EPC = 1;
	public final int TID = 2;
	public final int USR = 3;

	/**
	 * Reader handle used by every method; it is created in both constructors, opened by powerOn
	 * and closed by powerOff or updateFirmware.
	 */
	private Reader slreader;
	/**
	 * Passed as the reader type to InitReader_Notype and also used by powerSet as the antenna
	 * count, so with the value 1 exactly one antenna entry (id 1) is written.
	 */
	private int rtype = 1;
	/**
	 * Antenna number used for inventory and for every single-tag operation.
	 */
	private int opant = 1;
	/**
	 * Timeout for lock, write, read and kill operations, cast to short when passed.
	 */
	private int optime = 1000;
	/**
	 * Set by readTagModeSet (0 to 3); it decides how RL formats entries and which drain branch
	 * readTagFromBuffer takes.
	 */
	private int readTagMode = 0;
	/**
	 * Inventory strategy 0 to 4 set by slrInventoryModeSet; startInventoryTag and stopInventory
	 * both branch on it.
	 */
	private int inventoryModel = 2;
	/**
	 * readtimout and sleep come from inventoryWaitTime_Set; mode 0 passes them straight through,
	 * modes 1 and 3 turn sleep/readtimout into a 0 to 10 bucket.
	 */
	private int readtimout = 200;
	private int sleep = 0;
	/**
	 * Strings of three comma-joined fields (first field, EPC hex, RSSI) written by the listener
	 * and polling threads and read by readTagFromBuffer.
	 */
	ArrayList<String> Alstr = new ArrayList<String>();
	Lock lockobj = new ReentrantLock(); // lock

	public SLRLib()
	{
		slreader = new Reader();
	}

	public SLRLib(Context context) {
		slreader = new Reader();
		// Stores the application context of the given context in the shared static field of the
		// base class.
		UHFManager.con = context.getApplicationContext();
	}

	EPCData epcData;

	/**
	 * Powers the module through the base class, then opens the reader; the result is true only
	 * when both the base power-on and the reader init succeeded.
	 */
	@Override
	public boolean powerOn() {
		boolean flag = super.powerOn();
		// Waits 800 ms after power-up before the serial init; a failed init is retried once after
		// a further 1000 ms.
		SystemClock.sleep(800);

		Reader.READER_ERR er = slreader.InitReader_Notype(mKeyInfo.getSerialPortName(), rtype);

		// Listeners are registered only after a successful init, so if both attempts fail RL and
		// REL are never attached.
		if(er == Reader.READER_ERR.MT_OK_ERR){
			slreader.addReadListener(RL);
			slreader.addReadExceptionListener(REL);
		}
		boolean init = er == Reader.READER_ERR.MT_OK_ERR;

		if(!init){
			SystemClock.sleep(1000);
			er = slreader.InitReader_Notype(mKeyInfo.getSerialPortName(), rtype);
			if(er == Reader.READER_ERR.MT_OK_ERR){
				slreader.addReadListener(RL);
				slreader.addReadExceptionListener(REL);
			}
			init = er == Reader.READER_ERR.MT_OK_ERR;
		}
		Log.e("cyd", "er = " + er + "  init = " + init + " flag = " + flag + " portName = " + mKeyInfo.getSerialPortName());
		if (!flag || !init) {
			return false;
		}
		return true;
	}

	/**
	 * Reports true whatever the base power-off or the close did.
	 */
	@Override
	public boolean powerOff() {
		super.powerOff();
		if (slreader != null) {
			slreader.CloseReader();
		}
		return true;
	}

	/**
	 * Reads the antenna power table and reports the first antenna's read power divided by 100, as
	 * powerSet stores Level*100: 2700 gives 27, and integer division truncates, so 2750 also gives
	 * 27. A failed read returns 0, below the range 5 to 33 that powerSet accepts.
	 */
	@Override
	public int powerGet() {
		Reader.AntPowerConf apcf = slreader.new AntPowerConf();
		Reader.READER_ERR er = slreader.ParamGet(Reader.Mtr_Param.MTR_PARAM_RF_ANTPOWER, apcf);
		if (er == Reader.READER_ERR.MT_OK_ERR) {
			return (int) apcf.Powers[0].readPower / 100;
		} else {
			return 0;
		}
	}

	/**
	 * Levels below 5 are raised to 5 and levels above 33 rejected; the value is stored times 100
	 * for both read and write power, so 20 becomes 2000 and 3 becomes 500.
	 */
	@Override
	public boolean powerSet(int Level) {
		if(Level<5)
			Level=5;
		if(Level>33)
			return false;

		Reader.AntPowerConf apcf = slreader.new AntPowerConf();
		apcf.antcnt = rtype;
		int[] rp=new int[apcf.antcnt];
		int[] wp=new int[apcf.antcnt];
		for (int i = 0; i < apcf.antcnt; i++) {
			Reader.AntPower ap = slreader.new AntPower();

			ap.antid = i + 1;
			rp[i] = ap.readPower = (short) (Level * 100);
			wp[i] = ap.writePower = (short) (Level * 100);
			apcf.Powers[i] = ap;
		}

		Reader.READER_ERR er = slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_RF_ANTPOWER, apcf);

		if (er == Reader.READER_ERR.MT_OK_ERR) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Maps modes 0 to 3 to four regions; any other value returns false without contacting the
	 * reader.
	 */
	@Override
	public boolean frequencyModeSet(int frequencyModeSet) {
		Reader.Region_Conf rc;
		switch (frequencyModeSet) {
			case 0:

				rc = Reader.Region_Conf.RG_PRC2;//0x04;
				break;
			case 1:

				rc = Reader.Region_Conf.RG_PRC;//0x08;
				break;
			case 2:

				rc = Reader.Region_Conf.RG_EU3;//0x03;
				break;
			case 3:
				rc = Reader.Region_Conf.RG_NA;//0x01;
				break;

			default:
				return false;
		}

		Reader.READER_ERR er = slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_FREQUENCY_REGION, rc);
		if (er == Reader.READER_ERR.MT_OK_ERR) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Inverse of frequencyModeSet: returns -1 when the query fails, and 0 both for RG_PRC2 and for
	 * any region outside the four mapped ones.
	 */
	@Override
	public int frequencyModeGet() {
		Reader.Region_Conf[] rc = new Reader.Region_Conf[1];
		Reader.READER_ERR er = slreader.ParamGet(Reader.Mtr_Param.MTR_PARAM_FREQUENCY_REGION, rc);
		if (er == Reader.READER_ERR.MT_OK_ERR) {
			int frequencyModeSet = 0;
			switch (rc[0]) {
				case RG_PRC2:
					frequencyModeSet = 0;
					break;
				case RG_PRC:
					frequencyModeSet = 1;
					break;
				case RG_NA:

					frequencyModeSet = 3;

					break;
				case RG_EU3:

					frequencyModeSet = 2;

					break;
				default:
					return 0;
			}
			return frequencyModeSet;
		} else {
			return -1;
		}
	}

	/**
	 * Gives the same result as frequencyModeGet.
	 */
	@Override
	public int frequencyModeGetNotFixedFreq() {
		return frequencyModeGet();
	}

	/**
	 * Option bits built by startInventoryTag for the asynchronous modes 2 and 3.
	 */
	private int option=0;
	/**
	 * Empties Alstr, then starts reading on antenna opant in the way inventoryModel selects; false
	 * only when the start call reported an error, so mode 4, which makes no start call, always
	 * returns true.
	 */
	@Override
	public boolean startInventoryTag() {
		lockobj.lock();
		// Clearing under the lock keeps a listener or thread from appending while the list is
		// emptied.
		Alstr.clear();
		lockobj.unlock();
		Reader.READER_ERR er = Reader.READER_ERR.MT_OK_ERR;

		int[] uants =new int[]{opant};

		// Mode 0: session 0 and plain background reading, each read lasting readtimout with sleep
		// between reads.
		if(inventoryModel==0){
			sessionModeSet(0);
			BackReadOption brdo = new BackReadOption();
			brdo.IsFastRead=false;

			brdo.ReadDuration = (short)readtimout;
			brdo.ReadInterval = sleep;
			er = slreader.StartReading(uants, 1, brdo);
		}
		else if(inventoryModel==1){
			// Mode 1: session 1 and fast reading with embedded data and RSSI; the duty setting is
			// sleep/readtimout in 0.05 steps capped at 10, e.g. sleep 50 and readtimout 200 give
			// 0.25 and setting 5, while sleep 0 gives 0.
			sessionModeSet(1);
			BackReadOption brdo = new BackReadOption();
			brdo.IsFastRead=true;
			brdo.TMFlags.IsEmdData = true;
			brdo.TMFlags.IsRSSI=true;
			// With readtimout 0 and sleep above 0 the ratio is infinity and gives 10; with both 0
			// it is NaN, no branch matches and the field keeps whatever BackReadOption set.
			double readdutyratio = sleep*1.0d/readtimout;
			if(readdutyratio<0.05)
				brdo.FastReadDutyRation=0;
			else if(readdutyratio>=0.05 && readdutyratio<0.1)
				brdo.FastReadDutyRation=1;
			else if(readdutyratio>=0.1 && readdutyratio<0.15)
				brdo.FastReadDutyRation=2;
			else if(readdutyratio>=0.15 && readdutyratio<0.2)
				brdo.FastReadDutyRation=3;
			else if(readdutyratio>=0.2 && readdutyratio<0.25)
				brdo.FastReadDutyRation=4;
			else if(readdutyratio>=0.25 && readdutyratio<0.3)
				brdo.FastReadDutyRation=5;
			else if(readdutyratio>=0.3 && readdutyratio<0.35)
				brdo.FastReadDutyRation=6;
			else if(readdutyratio>=0.35 && readdutyratio<0.4)
				brdo.FastReadDutyRation=7;
			else if(readdutyratio>=0.4 && readdutyratio<0.45)
				brdo.FastReadDutyRation=8;
			else if(readdutyratio>=0.45 && readdutyratio<0.5)
				brdo.FastReadDutyRation=9;
			else if(readdutyratio>=0.5)
				brdo.FastReadDutyRation=10;
			er = slreader.StartReading(uants, 1, brdo);
		}
		else if(inventoryModel==2){
			// Mode 2: the first assignment is replaced at once, so the option passed is 0x8200
			// with 0x10 also set, i.e. 0x8210, under session 1.
			option = 0x8200;
			option = 0x8200 | 0x10;
			sessionModeSet(1);
			er = slreader.AsyncStartReading_IT(Reader.IT_MODE.IT_MODE_CT, uants, 1, option);
		} else if(inventoryModel==3){ // 模式设置
			// Mode 3: switches the custom fast-mode parameter on; the 22-byte value is a switch
			// byte (1 here, 0 in stopInventory), a length byte of 20 and 20 zero bytes. The
			// ParamSet result is not checked.
			Reader.CustomParam_ST st = slreader.new CustomParam_ST();
			st.ParamName = "Reader/Ex10fastmode";
			byte[] bytes = new byte[20+(3-1)];
			bytes[0] = (byte) 1;//switch;
			bytes[1] = 20;
			for (int i = 0; i < 20; i++) {
				bytes[i + 2] = (byte) 0;
			}

			st.ParamVal = bytes;
			slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_CUSTOM, st);

			// Same bucketing as mode 1; the bucket becomes the low bits of option, e.g. a ratio of
			// 0.25 gives 0x8205.
			int cyclecnt = 0;
			double readdutyratio = sleep*1.0d/readtimout;
			if(readdutyratio<0.05)
				cyclecnt=0;
			else if(readdutyratio>=0.05 && readdutyratio<0.1)
				cyclecnt=1;
			else if(readdutyratio>=0.1 && readdutyratio<0.15)
				cyclecnt=2;
			else if(readdutyratio>=0.15 && readdutyratio<0.2)
				cyclecnt=3;
			else if(readdutyratio>=0.2 && readdutyratio<0.25)
				cyclecnt=4;
			else if(readdutyratio>=0.25 && readdutyratio<0.3)
				cyclecnt=5;
			else if(readdutyratio>=0.3 && readdutyratio<0.35)
				cyclecnt=6;
			else if(readdutyratio>=0.35 && readdutyratio<0.4)
				cyclecnt=7;
			else if(readdutyratio>=0.4 && readdutyratio<0.45)
				cyclecnt=8;
			else if(readdutyratio>=0.45 && readdutyratio<0.5)
				cyclecnt=9;
			else if(readdutyratio>=0.5)
				cyclecnt=10;
			option = 0x8200 | cyclecnt;
			er = slreader.AsyncStartReading(uants, 1, option);
			// ifPost gates the polling thread below and is set only when the asynchronous start
			// succeeded; stopInventory clears it so the loop ends at its next check.
			if(er == Reader.READER_ERR.MT_OK_ERR) {
				ifPost = true;
			}
			// Polling thread: loops without pausing, asks the reader how many tags are buffered
			// and, holding lockobj, moves each one into Alstr as "embedded,epc,rssi,", where the
			// trailing comma adds no field when split. An EPC whose hex text is 256 characters
			// long is cut to its first 24.
			new Thread(new Runnable() {
				@Override
				public void run() {
					while(ifPost){
						int[] tagcnt=new int[] {0};
						slreader.AsyncGetTagCount(tagcnt);
						if(tagcnt[0]>0){
							lockobj.lock();
							Log.e("TAG", "readTagFromBuffer: " + tagcnt[0]);
							for(int i=0;i<tagcnt[0];i++){
								Reader.TAGINFO tfs=slreader.new TAGINFO();
								Reader.READER_ERR tmpReaderErr=slreader.AsyncGetNextTag(tfs);
								if(tmpReaderErr==Reader.READER_ERR.MT_OK_ERR)
								{
									String[] reslt = new String[3];
									reslt[1] = Reader.bytes_Hexstr(tfs.EpcId);
									reslt[0] = Reader.bytes_Hexstr(tfs.EmbededData);
									reslt[2] = String.valueOf(tfs.RSSI);
									if (reslt[1].length() == 256) {
										reslt[1] = reslt[1].substring(0, 24);
									}
									String msg = reslt[0]+","+reslt[1]+","+reslt[2]+",";
									Alstr.add(msg);
								}
							}
							lockobj.unlock();
						}
					}
				}
			}).start();
		} else if(inventoryModel==4){
			// Mode 4: no start call; a thread repeatedly runs a synchronous inventory on the
			// antenna with timeout value 50 and copies each tag found into Alstr until
			// stopInventory clears ifPost.
			ifPost = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
					while(ifPost) {
						int[] tagCount = new int[1];
						slreader.TagInventory_Raw(uants, uants.length, (short) 50, tagCount);


						// Here the lock is taken every round, even when no tag was found, and the
						// 256-character cut applies to the embedded-data field, not the EPC.
						lockobj.lock();
						if(tagCount[0]>0){
							for(int i=0;i<tagCount[0];i++){
								Reader.TAGINFO tfs=slreader.new TAGINFO();
								Reader.READER_ERR tmpReaderErr=slreader.GetNextTag(tfs);
								if(tmpReaderErr== Reader.READER_ERR.MT_OK_ERR)
								{
									String reslt[] = new String[3];
									reslt[1] = Reader.bytes_Hexstr(tfs.EpcId);
									reslt[0] = Reader.bytes_Hexstr(tfs.EmbededData);
									int rssi = tfs.RSSI;
									if(reslt[0].length() == 256){
										reslt[0] = reslt[0].substring(0,24);
									}
									reslt[2] = String.valueOf(rssi);
									String msg = reslt[0]+","+reslt[1]+","+reslt[2]+",";
									Alstr.add(msg);
								}
							}
						}
						lockobj.unlock();
					}
				}
			}).start();
		}

		if (er != Reader.READER_ERR.MT_OK_ERR) {
			return false;
		}
		return true;
	}

	/**
	 * Stops according to the current inventoryModel, so the mode must not change between
	 * startInventoryTag and this call. Clearing ifPost in modes 0, 1, 3 and 4 lets the polling
	 * threads leave their loops.
	 */
	@Override
	public boolean stopInventory() {
		Reader.READER_ERR er = Reader.READER_ERR.MT_OK_ERR;
		if(inventoryModel==0 || inventoryModel==1){
			er = slreader.StopReading();
			ifPost = false;
		}
		else if(inventoryModel==2){
			er = slreader.AsyncStopReading_IT();
		} else if(inventoryModel==3){
			// Mode 3: sends the same custom parameter with switch byte 0 before stopping
			// asynchronous reading; its result is not checked.
			Reader.CustomParam_ST st = slreader.new CustomParam_ST();
			st.ParamName = "Reader/Ex10fastmode";
			byte[] bytes = new byte[20+(3-1)];
			bytes[0] = (byte) 0;
			bytes[1] = 20;
			for (int i = 0; i < 20; i++) {
				bytes[i + 2] = (byte) 0;
			}

			st.ParamVal = bytes;
			slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_CUSTOM, st);
			er = slreader.AsyncStopReading();
			ifPost = false;
		}
		else if(inventoryModel == 4){
			er = slreader.StopReading();
			ifPost = false;
		}
		if (er != Reader.READER_ERR.MT_OK_ERR) {
			return false;
		}

		return true;
	}

	/**
	 * Returns null when nothing is buffered. Modes 0 to 2 drain the whole list into a flat array
	 * of three strings per entry, e.g. two entries give six strings ordered first field, EPC,
	 * RSSI. Modes 3 and 4 hand out only the oldest entry per call, so the caller must poll
	 * repeatedly.
	 */
	@Override
	public String[] readTagFromBuffer() {
		String[] ids = null;
		if(inventoryModel < 3){ // modes 0-2
			if (readTagMode == 0 || readTagMode == 3) {
				lockobj.lock();
				if (Alstr.size() > 0) {
					ids = new String[Alstr.size() * 3];
					int i = 0;
					for (int j = 0; j < Alstr.size(); j++) {
						String[] vs = Alstr.get(j).split(",");
						ids[i++] = vs[0];
						ids[i++] = vs[1];
						ids[i++] = vs[2];
					}
					Alstr.clear();
				}
				lockobj.unlock();
			} else if (readTagMode == 1 || readTagMode == 2) {
				lockobj.lock();
				if (Alstr.size() > 0) {
					ids = new String[Alstr.size() * 3];
					int i = 0;
					for (int j = 0; j < Alstr.size(); j++) {
						String[] vs = Alstr.get(j).split(",");
						ids[i++] = vs[0];
						ids[i++] = vs[1];
						ids[i++] = vs[2];
					}
					Alstr.clear();
				}
				lockobj.unlock();
			}
		} else if(inventoryModel == 5){
			int[] tagcnt=new int[] {0};
			slreader.AsyncGetTagCount(tagcnt);
			if(tagcnt[0]>0){
				Log.e("TAG", "readTagFromBuffer: " + tagcnt[0]);
				Reader.TAGINFO tfs=slreader.new TAGINFO();
				Reader.READER_ERR tmpReaderErr=slreader.AsyncGetNextTag(tfs);
				if(tmpReaderErr==Reader.READER_ERR.MT_OK_ERR)
				{
					ids = new String[3];
					ids[1] = Reader.bytes_Hexstr(tfs.EpcId);
					ids[0] = Reader.bytes_Hexstr(tfs.EmbededData);
					ids[2] = String.valueOf(tfs.RSSI);
					if (ids[1].length() == 256) {
						ids[1] = ids[1].substring(0, 24);
					}
				}
			}
		} else if(inventoryModel == 4 || inventoryModel == 3){
			lockobj.lock();
			if (Alstr.size() > 0) {
				Log.e("TAG", "readTagFromBuffer: "+ Alstr);
				ids = new String[3];
				int i = 0;
				String[] vs = Alstr.get(0).split(",");
				ids[i++] = vs[0];
				ids[i++] = vs[1];
				ids[i++] = vs[2];
				Alstr.remove(0);
			}
			lockobj.unlock();
		}

		return ids;
	}

	/**
	 * A len of 0, null or empty data clears the filter by passing null and returns true without
	 * checking the result; the tag operations below call filterSet(membank, addr, 0, "", 1) for
	 * this. Otherwise data is hex text turned into bytes with odd lengths rounded up: "ABC" has 3
	 * characters, llen becomes 4 and the buffer holds 2 bytes. len goes to flen unchanged and
	 * isInvert 0 keeps matching tags.
	 */
	@Override
	public boolean filterSet(int membank, int addr, int len, String data, int destaddr) {
		if(len == 0 || data == null || data.isEmpty()) {
			Reader.READER_ERR er;
			er = slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_TAG_FILTER, null);
			return true;
		}

		Reader.TagFilter_ST f = slreader.new TagFilter_ST();
		f.bank = membank;
		f.startaddr = addr;
		f.isInvert = 0;
		int llen=data.length();if(llen==1||llen%2==1)llen++;
		byte[] btsArray = new byte[llen/2];
		f.fdata = btsArray;
		slreader.Str2Hex(data,llen, btsArray);
		f.flen = len;
		Reader.READER_ERR er = slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_TAG_FILTER, f);
		if (er == Reader.READER_ERR.MT_OK_ERR) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Narrows to the tag identified by label through the filter, maps model 0 to 4 to the kill
	 * password, access password or bank 1, 2 or 3 and locks it with lockPwd; the filter is cleared
	 * afterwards whether or not the lock worked. The local lockobj names the lock target and hides
	 * the field of the same name.
	 */
	@Override
	public boolean lockMen(String lockPwd, int membank, int addr, int len, String label, int model,
						   int locktype) {
		if (!filterSet(membank, addr, len, label, 1)) {
			return false;
		}

		Reader.Lock_Obj lockobj = null;
		Reader.Lock_Type lockType = null;

		if (model == 1) {
			lockobj = Reader.Lock_Obj.LOCK_OBJECT_ACCESS_PASSWD;
			lockType = Reader.Lock_Type.ACCESS_PASSWD_LOCK;
		} else if (model == 0) {
			lockobj = Reader.Lock_Obj.LOCK_OBJECT_KILL_PASSWORD;
			lockType = Reader.Lock_Type.KILL_PASSWORD_LOCK;
		} else if (model == 2) {
			lockobj = Reader.Lock_Obj.LOCK_OBJECT_BANK1;
			lockType = Reader.Lock_Type.BANK1_LOCK;
		} else if (model == 3) {
			lockobj = Reader.Lock_Obj.LOCK_OBJECT_BANK2;
			lockType = Reader.Lock_Type.BANK2_LOCK;
		} else if (model == 4) {
			lockobj = Reader.Lock_Obj.LOCK_OBJECT_BANK3;
			lockType = Reader.Lock_Type.BANK3_LOCK;
		}

		// Password text is converted into a 4-byte buffer; an empty string skips the conversion
		// and leaves the buffer as allocated.
		byte[] accessPasswd = new byte[4];
		if (!lockPwd.equals("")) {
			slreader.Str2Hex(lockPwd, lockPwd.length(), accessPasswd);
		}
		Reader.READER_ERR er = slreader.LockTag(opant, (byte) lockobj.value(), (short) lockType.value(), accessPasswd,
				(short) optime);
		filterSet(membank, addr, 0, "", 1);
		if (er == Reader.READER_ERR.MT_OK_ERR) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same flow as lockMen, with the matching unlock action for each model value.
	 */
	@Override
	public boolean unlockMen(String lockPwd, int membank, int addr, int len, String label, int model,
							 int locktype) {
		if (!filterSet(membank, addr, len, label, 1)) {
			return false;
		}

		Reader.Lock_Obj lockobj = null;
		Reader.Lock_Type lockType = null;
		if (model == 1) {
			lockobj = Reader.Lock_Obj.LOCK_OBJECT_ACCESS_PASSWD;
			lockType = Reader.Lock_Type.ACCESS_PASSWD_UNLOCK;
		} else if (model == 0) {
			lockobj = Reader.Lock_Obj.LOCK_OBJECT_KILL_PASSWORD;
			lockType = Reader.Lock_Type.KILL_PASSWORD_UNLOCK;
		} else if (model == 2) {
			lockobj = Reader.Lock_Obj.LOCK_OBJECT_BANK1;
			lockType = Reader.Lock_Type.BANK1_UNLOCK;
		} else if (model == 3) {
			lockobj = Reader.Lock_Obj.LOCK_OBJECT_BANK2;
			lockType = Reader.Lock_Type.BANK2_UNLOCK;
		} else if (model == 4) {
			lockobj = Reader.Lock_Obj.LOCK_OBJECT_BANK3;
			lockType = Reader.Lock_Type.BANK3_UNLOCK;
		}

		byte[] accessPasswd = new byte[4];
		if (!lockPwd.equals("")) {
			slreader.Str2Hex(lockPwd, lockPwd.length(), accessPasswd);
		}
		Reader.READER_ERR er = slreader.LockTag(opant, (byte) lockobj.value(), (short) lockType.value(), accessPasswd,
				(short) optime);

		filterSet(membank, addr, 0, "", 1);
		if (er == Reader.READER_ERR.MT_OK_ERR) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Rewrites the EPC of the tag on antenna opant with no filter step; the hex text must have
	 * even length, e.g. "30001234" becomes 4 bytes, and an odd length returns false before the
	 * reader is contacted.
	 */
	@Override
	public boolean writeDataToEpc(String accessPwd, int takeEffectImmediately, int membank, String newEpc) {

		byte[] accessPasswd = new byte[4];
		if (!accessPwd.equals("")) {
			slreader.Str2Hex(accessPwd, accessPwd.length(), accessPasswd);
		}

		if ((newEpc.length() % 2) != 0) {
			return false;
		}
		byte[] epc = new byte[newEpc.length() / 2];
		slreader.Str2Hex(newEpc, newEpc.length(), epc);

		Reader.READER_ERR er = slreader.WriteTagEpcEx(opant, epc, epc.length, accessPasswd, (short) optime);

		if (er == Reader.READER_ERR.MT_OK_ERR) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Filters on data, writes the bytes of writeData into writeBank at writeAddr, then clears the
	 * filter; an odd-length writeData returns false without writing.
	 */
	@Override
	public boolean writeTag(String accessPwd, int membank, int addr, int len, String data, int writeBank,
							int writeAddr, int writeType, String writeData) {

		if (!filterSet(membank, addr, len, data, 1)) {
			return false;
		}

		byte[] accessPasswd = new byte[4];
		if (!accessPwd.equals("")) {
			slreader.Str2Hex(accessPwd, accessPwd.length(), accessPasswd);
		}

		if ((writeData.length() % 2) != 0) {
			return false;
		}

		byte[] writeDatas = new byte[writeData.length() / 2];
		slreader.Str2Hex(writeData, writeData.length(), writeDatas);
		Reader.READER_ERR er = slreader.WriteTagData(opant, (char) writeBank, writeAddr, writeDatas, writeDatas.length,
				accessPasswd, (short) optime);

		filterSet(membank, addr, 0, "", 1);
		if (er == Reader.READER_ERR.MT_OK_ERR) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * readLength counts 2-byte units: the buffer holds readLength*2 bytes and the hex result twice
	 * as many characters, e.g. readLength 6 gives 12 bytes and a 24-character string. Returns null
	 * when the filter cannot be set or the read fails; the filter is cleared after the read either
	 * way.
	 */
	@Override
	public String readTag(String accessPwd, int membank, int addr, int len, String data, int readBank,
						  int readAddr, int readLength) {

		if (!filterSet(membank, addr, len, data, 1)) {
			return null;
		}

		byte[] accessPasswd = new byte[4];
		if (!accessPwd.equals("")) {
			slreader.Str2Hex(accessPwd, accessPwd.length(), accessPasswd);
		}

		byte[] btbuffr = new byte[readLength * 2];
		Reader.READER_ERR er = slreader.GetTagData(opant, (char) readBank, readAddr, readLength, btbuffr, accessPasswd,
				(short) optime);
		filterSet(membank, addr, 0, "", 1);
		if (er == Reader.READER_ERR.MT_OK_ERR) {

			char[] data1 = new char[btbuffr.length * 2];

			slreader.Hex2Str(btbuffr, btbuffr.length, data1);
			return String.valueOf(data1);
		}

		return null;
	}

	/**
	 * Filters on data, kills the tag with killPwd, then clears the filter.
	 */
	@Override
	public boolean killTag(String killPwd, int membank, int addr, int len, String data) {

		if (!filterSet(membank, addr, len, data, 1)) {
			return false;
		}

		byte[] accessPasswd = new byte[4];
		if (!killPwd.equals("")) {
			slreader.Str2Hex(killPwd, killPwd.length(), accessPasswd);
		}
		Reader.READER_ERR er = slreader.KillTag(opant, accessPasswd, (short) optime);
		filterSet(membank, addr, 0, "", 1);
		if (er == Reader.READER_ERR.MT_OK_ERR) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Both version getters read the same version record and return an empty string when the query
	 * fails.
	 */
	@Override
	public String hardwareVerGet() {
		Reader.ReaderVersion rv = slreader.new ReaderVersion();
		Reader.READER_ERR er = slreader.ParamGet(Reader.Mtr_Param.MTR_PARAM_READER_VERSION, rv);
		if (er == Reader.READER_ERR.MT_OK_ERR) {
			return rv.hardwareVer;
		} else {
			return "";
		}
	}

	@Override
	public String firmwareVerGet() {
		Reader.ReaderVersion rv = slreader.new ReaderVersion();
		Reader.READER_ERR er = slreader.ParamGet(Reader.Mtr_Param.MTR_PARAM_READER_VERSION, rv);
		if (er == Reader.READER_ERR.MT_OK_ERR) {
			return rv.softwareVer;
		} else {
			return "";
		}
	}

	/**
	 * Closes the reader, loads the image at filePath over the same serial port and reopens the
	 * reader; true only if both steps succeed, and after a failed load the reader stays closed.
	 */
	@Override
	public boolean updateFirmware(String filePath, String soAddr) {
		Reader.READER_ERR errCode = Reader.READER_ERR.MT_OK_ERR;
		if (slreader != null) {
			slreader.CloseReader();
		}
		errCode = Reader.FirmwareLoadFromSerialPort(mKeyInfo.getSerialPortName(), filePath);
		if(errCode == Reader.READER_ERR.MT_OK_ERR){
			errCode = slreader.InitReader_Notype(mKeyInfo.getSerialPortName(), rtype);
			if(errCode == Reader.READER_ERR.MT_OK_ERR){
				return true;
			}
		}
		return false;
	}

	/**
	 * Accepts 0 to 3; modes 1 and 2 make the reader return 12 bytes from bank 2 or 3 at address 0
	 * with each tag, modes 0 and 3 pass null. Returns true even if ParamSet fails.
	 */
	@Override
	public boolean readTagModeSet(int readTagModel, int mbank, int hexAddr, int hexLen) {
		if (readTagModel < 0 || readTagModel > 3) {
			return false;
		}
		this.readTagMode = readTagModel;

		Reader.EmbededData_ST f = null;
		if (readTagModel == 1) {
			f = slreader.new EmbededData_ST();
			f.accesspwd = null;
			f.bank = 2;
			f.startaddr = 0;
			f.bytecnt = 12;
		} else if (readTagModel == 2) {
			f = slreader.new EmbededData_ST();
			f.accesspwd = null;
			f.bank = 3;
			f.startaddr = 0;
			f.bytecnt = 12;
		}
		slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_TAG_EMBEDEDDATA, f);

		return true;
	}

	@Override
	public int readTagModeGet() {
		return readTagMode;
	}

	/**
	 * Accepts sessions 0 to 3; startInventoryTag calls this itself in modes 0 to 2, so a session
	 * chosen here is replaced there.
	 */
	@Override
	public boolean sessionModeSet(int session) {
		if (session < 0 || session >= 4) {
			return false;
		}
		int[] ss = new int[1];
		ss[0] = session;
		Reader.READER_ERR er = slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_POTL_GEN2_SESSION, ss);
		if (er != Reader.READER_ERR.MT_OK_ERR) {
			return false;
		}
		return true;
	}

	/**
	 * Returns -1 when the query fails.
	 */
	@Override
	public int sessionModeGet() {
		int[] ss = new int[1];
		ss[0] = -1;
		Reader.READER_ERR er = slreader.ParamGet(Reader.Mtr_Param.MTR_PARAM_POTL_GEN2_SESSION, ss);
		if (er != Reader.READER_ERR.MT_OK_ERR) {
			return -1;
		}

		return ss[0];
	}

	/**
	 * Only stores the value; it takes effect at the next startInventoryTag.
	 */
	@Override
	public boolean slrInventoryModeSet(int model) {
		if (model <0 || model > 4) {
			return false;
		}

		inventoryModel = model;

		return true;
	}

	@Override
	public int slrInventoryModelGet() {
		return inventoryModel;
	}

	@Override
	public void slrSetEPCData(EPCData epcd) {
		epcData = epcd;
	}

	@Override
	public int inventoryModelGet() {
		return -1;
	}

	@Override
	public boolean inventoryModelSet(int id, boolean isSessionReset) {
		return false;
	}

	/**
	 * Acts only for the two device codes checked; it writes IO value 6 through SerialPortControl
	 * to the power-manager device, and closeFan writes 5 the same way.
	 */
	@Override
	public boolean openFan() {
		if (!mKeyInfo.getDeviceCode().equals("M118") && !mKeyInfo.getDeviceCode().equals("X118")) {
			return false;
		}

		byte[] ioVals = new byte[1];
		ioVals[0] = 6;
		for (byte io : ioVals) {
			boolean flag = SerialPortControl.ioControl(mKeyInfo.getPowerManagerName(), io);
			Log.e("cyd", "powerOn: ioVla = " + io + " flag = " + flag);
			if (!flag) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean closeFan() {
		if (!mKeyInfo.getDeviceCode().equals("M118") && !mKeyInfo.getDeviceCode().equals("X118")) {
			return false;
		}

		byte[] ioVals = new byte[1];
		ioVals[0] = 5;
		for (byte io : ioVals) {
			boolean flag = SerialPortControl.ioControl(mKeyInfo.getPowerManagerName(), io);
			Log.e("cyd", "powerOn: ioVla = " + io + " flag = " + flag);
			if (!flag) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Module temperature as decimal text, or null when the query fails.
	 */
	@Override
	public String getModuleTemp() {
		int[] temp = new int[1];
		Reader.READER_ERR er = slreader.ParamGet(Reader.Mtr_Param.MTR_PARAM_RF_TEMPERATURE, temp);
		if (er != Reader.READER_ERR.MT_OK_ERR) {
			return null;
		}
		return String.valueOf(temp[0]);
	}

	/**
	 * Only stores the values; startInventoryTag reads them in modes 0, 1 and 3, so with the
	 * defaults 200 and 0 the duty bucket is 0.
	 */
	@Override
	public boolean inventoryWaitTime_Set(int Readtimeout, int Sleeptimeout, boolean setAll) {
		this.readtimout = Readtimeout;
		this.sleep = Sleeptimeout;
		return true;
	}

	@Override
	public int[] inventoryWaitTime_Get() {
		int[] a = new int[2];
		a[0]=readtimout;
		a[1]=sleep;
		return a;
	}

	@Override
	public int getLossPower(int freq) {
		return 0;
	}

	@Override
	public void getRFIDProtocolStandard(){

	}

	/**
	 * Sends hop_table with range as its length; returns 1 on success and 0 otherwise.
	 */
	@Override
	public int frequenceRange_Set(int hop0, int range, int[] hop_table, int freq){
		Reader.HoptableData_ST data = slreader.new HoptableData_ST();
		data.lenhtb = range;
		data.htb = hop_table;
		Reader.READER_ERR er = slreader.ParamSet(Reader.Mtr_Param.MTR_PARAM_FREQUENCY_HOPTABLE, data);
		if (er == Reader.READER_ERR.MT_OK_ERR) {
			return 1;
		}else
			return 0;
	}

	/**
	 * Drops zero entries and duplicates through a HashSet, e.g. {5, 0, 5, 7} yields 5 and 7; the
	 * order follows set iteration, not table order. Returns null when the query fails.
	 */
	@Override
	public int[] frequenceRange_Get(){
		Reader.HoptableData_ST data = slreader.new HoptableData_ST();
		Reader.READER_ERR er = slreader.ParamGet(Reader.Mtr_Param.MTR_PARAM_FREQUENCY_HOPTABLE, data);
		if(er != Reader.READER_ERR.MT_OK_ERR){
			return null;
		}
		int[] tempFre = data.htb;
		int[] fre;
		// 去重
		HashSet set = new HashSet();
		for (int i = 0; i < tempFre.length; i++) {
			if (tempFre[i] != 0){
				set.add(tempFre[i]);
			}
		}
		fre = new int[set.size()];
		int i = 0;
		Iterator iterator = set.iterator();
		while (iterator.hasNext()){
			fre[i++] = (Integer) iterator.next();
		}

		return fre;
	}

	@Override
	public boolean setPowerCompensationr(int powerFix, int freHour, int freMin, int fredia, int temperatureHour, int temperatureMin){
		return false;
	}

	@Override
	public int[] getPowerCompensationr(){
		return null;
	}

	/**
	 * Module name, or null when the query fails or reports no module.
	 */
	@Override
	public String getUHFModuleType(){
		Reader.HardwareDetails det = slreader.new HardwareDetails();
		Reader.READER_ERR er = slreader.GetHardwareDetails(det);
		if (er == Reader.READER_ERR.MT_OK_ERR) {
			if(det.module == null) return null;
			if(det.module.name() == null) return null;
			return det.module.name();
		}else{
			return null;
		}
	}

	@Override
	public boolean updateFirmwareRm(String filePath, String soAddr){
		return false;
	}

	@Override
	public String getLibVer(){
		return "r4.8.10.0";
	}

	/**
	 * On any error other than MT_OK_ERR, fetches the detailed error and prints its code in hex and
	 * its text to standard output.
	 */
	ReadExceptionListener REL = new ReadExceptionListener() {
		@Override
		public void tagReadException(Reader reader, Reader.READER_ERR err) {
			if(err != Reader.READER_ERR.MT_OK_ERR){
				ErrInfo errinf=new ErrInfo();
				reader.GetLastDetailError(errinf);
				System.out.println("last errcode:"+Integer.toHexString(errinf.derrcode)+"  errstr:"+errinf.errstr);
			}
		}
	};
	/**
	 * Called by the reader with batches of tags; formats each one according to readTagMode and
	 * appends it under lockobj. Once the list holds more than 5000 entries the oldest is removed
	 * before each add, so this path keeps it at no more than 5001. In modes 1 and 2 tags without
	 * embedded data are dropped, and the first field is that data as hex.
	 */
	ReadListener RL = new ReadListener() {
		@Override
		public void tagRead(Reader reader, Reader.TAGINFO[] t) {

			if (readTagMode == 0 || readTagMode == 3) {

				lockobj.lock();
				for(int i = 0; i < t.length; i++) {
					Reader.TAGINFO tfs = t[i];
					// In modes 0 and 3 the entry starts with a comma, so the first field that
					// readTagFromBuffer splits out is an empty string.
					String msg2 = "," + Reader.bytes_Hexstr(tfs.EpcId)+",";
					int rssi = tfs.RSSI;
					msg2 += String.valueOf(rssi);
					if (Alstr.size() > 5000) {
						Alstr.remove(0);
					}
					Alstr.add(msg2);
				}
				lockobj.unlock();
			} else if (readTagMode == 1 || readTagMode == 2) {
				lockobj.lock();
				for (int i = 0; i < t.length; i++) {
					if (t[i].EmbededDatalen > 0) {
						Reader.TAGINFO tfs = t[i];
						char[] epc2 = new char[tfs.EmbededDatalen * 2];
						slreader.Hex2Str(tfs.EmbededData, tfs.EmbededDatalen, epc2);
						String msg2 = String.valueOf(epc2) + ",";
						msg2 += Reader.bytes_Hexstr(tfs.EpcId) + ",";
						int rssi = tfs.RSSI;
						msg2 += String.valueOf(rssi);
						if (Alstr.size() > 5000) {
							Alstr.remove(0);
						}
						Alstr.add(msg2);
					}
				}
				lockobj.unlock();
			}
		}
	};
	/**
	 * Written by callers of startInventoryTag and stopInventory and read by the polling threads;
	 * volatile makes a cleared value visible to their loops.
	 */
	private volatile boolean ifPost;
}
