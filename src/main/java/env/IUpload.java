package env;

//  upload interface
public interface IUpload {
    /**
     * upload720DetailDos is interface method for network upload for table detail_table
     * @param d ( detail_table info )
     * @return String
     */
    String upload720DetailDos(String d);
}
