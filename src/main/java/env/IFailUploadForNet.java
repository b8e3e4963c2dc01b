package env;

//start remote fail upload for net
public interface IFailUploadForNet {
    /**
     * failUploadForNetHandle is call when no network when ( loss parcel ) parcel inside upload
     * @param u ( upload parcel inside info )
     */
    void failUploadForNetHandle(String u);
}
