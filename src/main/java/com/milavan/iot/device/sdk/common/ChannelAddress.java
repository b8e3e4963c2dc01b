/*
 * Holds an HTTP address together with a list of MQTT broker entries; the setter stores the list
 * reference exactly as passed, without copying it.
 */
package com.milavan.iot.device.sdk.common;

import java.util.List;

public class ChannelAddress {
    String httpAddress;
    List<MqttBrokerInfo> protocolList;

    public String getHttpAddress() {
        return httpAddress;
    }

    public void setHttpAddress(String httpAddress) {
        this.httpAddress = httpAddress;
    }

    public List<MqttBrokerInfo> getProtocolList() {
        return protocolList;
    }

    public void setProtocolList(List<MqttBrokerInfo> protocolList) {
        this.protocolList = protocolList;
    }
}
