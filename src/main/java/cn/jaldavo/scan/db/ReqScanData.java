/*
 * Request body for uploading scan records: operator, organization and device context plus the list
 * of records, all held in public fields that callers set directly.
 */
package cn.jaldavo.scan.db;

import java.io.Serializable;
import java.util.List;

public class ReqScanData<T> implements Serializable {

    // 操作机构
    public String orgCode;
    // 操作人
    public String userCode;
    // 平台
    public String clientProgramRole;
    public String deviceType;
    public String appId;
    public String pdaCode;
    public String opTerminal;
    public String tokenId;
    public String ip;
    // 扫描数据
    public List records;

    public ReqScanData() {
    }

    /**
     * The device, app, token and ip fields stay null unless assigned afterwards.
     */
    public ReqScanData(String orgCode, String userCode, String clientProgramRole, List records) {
        this.records = records;
        this.orgCode = orgCode;
        this.userCode = userCode;
        this.clientProgramRole = clientProgramRole;
    }
}
