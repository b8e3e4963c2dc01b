/*
 * Holds the reply to an electronic waybill request: an overall status flag, code and message, plus
 * a list of per-waybill results held in RespBody. Parcelling writes the list first, then message,
 * status and code, and the Parcel constructor reads them back in that order. Each list element is
 * handled by RespBody's own writeToParcel and CREATOR. The overall respStatus and each element's
 * success flag are stored separately, and nothing here derives one from the other.
 */
package cn.jaldavo.sxz.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * description: 易宝电子面单出参实体
 * @Package cn.jaldavo.sxz.core.bean
 */
public class EBayResultBean implements Parcelable {

    /**
     * [
     * [
     * {
     * "reason":"唯一号重复",
     * "code":"100001",
     * "success":false,
     * "waybillNo":"643518109291"
     * },
     * {
     * "reason":"发出超过3次不可发出,超过规定件数无此权限，请找信息部处理",
     * "code":"104000",
     * "success":false,
     * "waybillNo":"643627860813"
     * }
     * ]
     * ]
     */

    private List<RespBody> respBody;
    /**
     * respStatus, respCode and respMessage describe the whole call. Per-waybill outcomes come only
     * from each RespBody's success, code and reason.
     */
    private String respMessage;
    private boolean respStatus;
    private String respCode;

    public List<RespBody> getRespBody() {
        return respBody;
    }

    public void setRespBody(List<RespBody> respBody) {
        this.respBody = respBody;
    }

    public String getRespMessage() {
        return respMessage;
    }

    public void setRespMessage(String respMessage) {
        this.respMessage = respMessage;
    }

    public boolean isRespStatus() {
        return respStatus;
    }

    public void setRespStatus(boolean respStatus) {
        this.respStatus = respStatus;
    }

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first, preceded by a length marker, so a null respBody reads back as null
        // rather than as an empty list.
        dest.writeTypedList(this.respBody);
        dest.writeString(this.respMessage);
        // true is written as byte 1 and false as byte 0. The constructor treats any nonzero byte
        // as true.
        dest.writeByte(this.respStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.respCode);
    }

    public EBayResultBean() {
    }

    protected EBayResultBean(Parcel in) {
        // Mirrors the write order: list, message, status, code. RespBody.CREATOR builds each
        // element.
        this.respBody = in.createTypedArrayList(RespBody.CREATOR);
        this.respMessage = in.readString();
        this.respStatus = in.readByte() != 0;
        this.respCode = in.readString();
    }

    public static final Parcelable.Creator<EBayResultBean> CREATOR = new Parcelable.Creator<EBayResultBean>() {
        @Override
        public EBayResultBean createFromParcel(Parcel source) {
            return new EBayResultBean(source);
        }

        @Override
        public EBayResultBean[] newArray(int size) {
            return new EBayResultBean[size];
        }
    };

    /**
     * One per-waybill outcome: the waybill number, a success flag, and a code with reason text. In
     * the sample above, both entries carry success false.
     */
    public static class RespBody implements Parcelable {
        /**
         * reason : 唯一号重复
         * code : 100001
         * success : false
         * waybillNo : 643518109291
         */

        private String reason;
        private String code;
        private boolean success;
        private String waybillNo;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getWaybillNo() {
            return waybillNo;
        }

        public void setWaybillNo(String waybillNo) {
            this.waybillNo = waybillNo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.reason);
            dest.writeString(this.code);
            // success uses the same one-byte encoding as respStatus and sits between code and
            // waybillNo. The constructor must read it at the same position.
            dest.writeByte(this.success ? (byte) 1 : (byte) 0);
            dest.writeString(this.waybillNo);
        }

        public RespBody() {
        }

        protected RespBody(Parcel in) {
            this.reason = in.readString();
            this.code = in.readString();
            this.success = in.readByte() != 0;
            this.waybillNo = in.readString();
        }

        public static final Parcelable.Creator<RespBody> CREATOR = new Parcelable.Creator<RespBody>() {
            @Override
            public RespBody createFromParcel(Parcel source) {
                return new RespBody(source);
            }

            @Override
            public RespBody[] newArray(int size) {
                return new RespBody[size];
            }
        };
    }
}
