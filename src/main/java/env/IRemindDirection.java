package env;

//call remind interface
public interface IRemindDirection {
    /**
     * remind is for remind process when scan barcodes
     * @param r ( remind type )
     */
    void remind(String r);
}
