/*
 * Holds one scan record plus a number, car number, bag numbers and a status string, and implements
 * Android's Parcelable so it can be flattened into a Parcel and rebuilt from one. writeToParcel
 * writes all twenty fields in a fixed order, and CREATOR hands the Parcel to the protected
 * constructor, which reads them back in that same order. Parcel data carries no field names, so
 * the write list and the read list must stay in step. Beyond that, the class is getters and
 * setters over plain fields with no validation.
 */
package cn.jaldavo.scan.db.table;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unset String fields are null and scanTime is 0, both in a newly built empty instance and after a
 * round trip through a Parcel.
 */
public class BitchDispatch implements Parcelable {

    private String userCode;
    private String userName;
    private String orgCode;
    private String sendStatus;
    /**
     * Public, so it can be changed directly as well as through its accessors; both routes write
     * the same field that writeToParcel sends.
     */
    public String clientProgramRole;
    private String errorDescription;
    /**
     * The only primitive field, so it is written with writeLong and read with readLong rather than
     * as a string.
     */
    private long scanTime;
    private String uploadTime;
    private String uuid;
    private String waybillNo;
    private String expType;
    private String opCode;
    private String effectiveType;
    private String goodsType;
    private String opTime;
    private String bitchNo;
    private String carNo;
    private String bagNos;
    private String bitchStatus;
    /**
     * Declared last and written to the Parcel last, although the full constructor takes it fifth.
     */
    private String scanRole;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getClientProgramRole() {
        return clientProgramRole;
    }

    public void setClientProgramRole(String clientProgramRole) {
        this.clientProgramRole = clientProgramRole;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public long getScanTime() {
        return scanTime;
    }

    public void setScanTime(long scanTime) {
        this.scanTime = scanTime;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getExpType() {
        return expType;
    }

    public void setExpType(String expType) {
        this.expType = expType;
    }

    public String getOpCode() {
        return opCode;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public String getEffectiveType() {
        return effectiveType;
    }

    public void setEffectiveType(String effectiveType) {
        this.effectiveType = effectiveType;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public String getBitchNo() {
        return bitchNo;
    }

    public void setBitchNo(String bitchNo) {
        this.bitchNo = bitchNo;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getBagNos() {
        return bagNos;
    }

    public void setBagNos(String bagNos) {
        this.bagNos = bagNos;
    }

    public String getBitchStatus() {
        return bitchStatus;
    }

    public void setBitchStatus(String bitchStatus) {
        this.bitchStatus = bitchStatus;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor; the Parcelable contract only sets
     * CONTENTS_FILE_DESCRIPTOR when the object holds one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order, except that scanRole goes last; flags is not used.
     * writeString accepts null and readString returns it, so unset fields arrive as null on the
     * other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userCode);
        dest.writeString(this.userName);
        dest.writeString(this.orgCode);
        dest.writeString(this.sendStatus);
        dest.writeString(this.clientProgramRole);
        dest.writeString(this.errorDescription);
        // Sits between errorDescription and uploadTime as a long. The reader must call readLong at
        // exactly this position, or this value and every later field would be read from the wrong
        // bytes.
        dest.writeLong(this.scanTime);
        dest.writeString(this.uploadTime);
        dest.writeString(this.uuid);
        dest.writeString(this.waybillNo);
        dest.writeString(this.expType);
        dest.writeString(this.opCode);
        dest.writeString(this.effectiveType);
        dest.writeString(this.goodsType);
        dest.writeString(this.opTime);
        dest.writeString(this.bitchNo);
        dest.writeString(this.carNo);
        dest.writeString(this.bagNos);
        dest.writeString(this.bitchStatus);
        // Last value written; the Parcel constructor also reads scanRole last, keeping the two
        // sequences aligned.
        dest.writeString(this.scanRole);
    }

    public String getScanRole() {
        return scanRole;
    }

    public void setScanRole(String scanRole) {
        this.scanRole = scanRole;
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. If a
     * field is added, removed or moved in one method but not the other, fields receive each
     * other's values or the read runs past the data. It is protected, so outside code creates
     * instances from a Parcel through CREATOR.
     */
    protected BitchDispatch(Parcel in) {
        this.userCode = in.readString();
        this.userName = in.readString();
        this.orgCode = in.readString();
        this.sendStatus = in.readString();
        this.clientProgramRole = in.readString();
        this.errorDescription = in.readString();
        this.scanTime = in.readLong();
        this.uploadTime = in.readString();
        this.uuid = in.readString();
        this.waybillNo = in.readString();
        this.expType = in.readString();
        this.opCode = in.readString();
        this.effectiveType = in.readString();
        this.goodsType = in.readString();
        this.opTime = in.readString();
        this.bitchNo = in.readString();
        this.carNo = in.readString();
        this.bagNos = in.readString();
        this.bitchStatus = in.readString();
        this.scanRole = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparcelling; without it, reading a
     * BitchDispatch from a Parcel fails.
     */
    public static final Parcelable.Creator<BitchDispatch> CREATOR = new Parcelable.Creator<BitchDispatch>() {
        @Override
        public BitchDispatch createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes this object's twenty values from
            // the Parcel's current read position.
            return new BitchDispatch(source);
        }

        @Override
        public BitchDispatch[] newArray(int size) {
            // Returns an array of the requested size with every slot null; it is used when a typed
            // array of these objects is read back.
            return new BitchDispatch[size];
        }
    };

    /**
     * Assigns each argument to its field without checks. The order differs from the Parcel order:
     * scanRole is fifth here, right after sendStatus, while writeToParcel puts it last. Callers
     * passing arguments by position must follow this list.
     */
    public BitchDispatch(String userCode, String userName, String orgCode, String sendStatus,String scanRole,
            String clientProgramRole, String errorDescription, long scanTime, String uploadTime, String uuid,
            String waybillNo, String expType, String opCode, String effectiveType, String goodsType, String opTime,
            String bitchNo, String carNo, String bagNos, String bitchStatus) {
        this.userCode = userCode;
        this.userName = userName;
        this.orgCode = orgCode;
        this.sendStatus = sendStatus;
        this.scanRole = scanRole;
        this.clientProgramRole = clientProgramRole;
        this.errorDescription = errorDescription;
        this.scanTime = scanTime;
        this.uploadTime = uploadTime;
        this.uuid = uuid;
        this.waybillNo = waybillNo;
        this.expType = expType;
        this.opCode = opCode;
        this.effectiveType = effectiveType;
        this.goodsType = goodsType;
        this.opTime = opTime;
        this.bitchNo = bitchNo;
        this.carNo = carNo;
        this.bagNos = bagNos;
        this.bitchStatus = bitchStatus;
    }

    /**
     * Empty instance for filling through setters; unparcelling goes through CREATOR and the Parcel
     * constructor, not this one.
     */
    public BitchDispatch() {
    }
}
