package env;

//start remote post upload
public interface IPostUpload {
    /**
     * postUpload is interface method for data update operation after upload
     * @param u ( upload info )
     */
    void postUpload(String u);
}
