/*
 * Initialization parameters made of the BaseParam connection settings plus node code, node id and
 * tenant key strings. The six-argument constructor fills only the inherited settings, so the three
 * extra fields stay null until their setters are called.
 */
package com.milavan.iot.device.sdk.model;

public class InitParam extends BaseParam {

    String nodeCode;
    String nodeId;
    String tenantKey;


    public InitParam() {
    }

    public InitParam(String appKey, String appSecret, String endpoint, String accessToken, Long timeout, Integer retryTimes) {
        super(appKey, appSecret, endpoint, accessToken, timeout, retryTimes);
    }


    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    
}
