package env;

//start remote post total upload
public interface IPostTotalUpload {
    /**
     * PostTotalUpload is interface method for data update operation after upload total
     * @param tu ( total upload info )
     */
    void postTotalUpload(String tu);
}
