/*
 * Names of the progress database file, its table, and the columns DbHolder reads and writes.
 */
package com.jaldavo.common.download.db;

public interface DbConfig {

    String NAME_DB = "sto_file_download.db";

    String NAME_TABLE = "sto_download_info";

    String SIZE = "size";

    String ID = "ID";

    String DOWNLOAD_URL = "download_url";

    String FILE_PATH = "file_path";

    String DOWNLOAD_LOCATION = "download_location";

    String DOWNLOAD_STATUS = "download_status";

}
