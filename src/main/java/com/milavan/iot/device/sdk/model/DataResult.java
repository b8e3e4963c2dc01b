/*
 * Plain holder for a gateway query payload: a list of DeviceGatewayResponse entries plus a
 * supervisor host string, exposed through getters and setters over package-private fields.
 */
package com.milavan.iot.device.sdk.model;

import java.util.List;

public class DataResult {

    List<DeviceGatewayResponse> deviceGatewayResponses;

    String supervisorHost;

    public List<DeviceGatewayResponse> getDeviceGatewayResponses() {
        return deviceGatewayResponses;
    }

    public void setDeviceGatewayResponses(List<DeviceGatewayResponse> deviceGatewayResponses) {
        this.deviceGatewayResponses = deviceGatewayResponses;
    }

    public String getSupervisorHost() {
        return supervisorHost;
    }

    public void setSupervisorHost(String supervisorHost) {
        this.supervisorHost = supervisorHost;
    }
}
