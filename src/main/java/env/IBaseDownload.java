package env;

//start remote charge baseDownload
public interface IBaseDownload {
    /**
     * remote base download the result will be send back when download done
     * @param bd ( result Json )
     */
    void baseDownloadProcess(String bd);
}
