/*
 * Names of the SQLite database file, its download table and the table's columns, used by DbHolder.
 */
package cn.jaldavo.android.download.db;

/**
 * 数据库配置
 */

public interface DbConfig {

    String NAME_DB = "sto_file_download.db";

    String NAME_TABLE = "sto_download_info";
    String ID = "ID";
    String DOWNLOAD_URL = "download_url";
    String FILE_PATH = "file_path";
    String SIZE = "size";
    String DOWNLOAD_LOCATION = "download_location";
    String DOWNLOAD_STATUS = "download_status";


}
