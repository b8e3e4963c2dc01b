package com.milavan.iot.device.sdk.driver;

import com.milavan.iot.device.sdk.mqtt.IChannelClient;

/**
 * Implemented by ClinkDriver and CloudDriver; each driver acts on its own device's channel.
 */
public interface Driver {
     IChannelClient getChannel();

     void checkState();

     void destroy();
}
