package com.milavan.iot.device.sdk.driver;

import com.milavan.iot.device.sdk.mqtt.IChannelClient;

/**
 * Implemented by ClinkDriver and CloudDriver, and both act on one static channel.
 */
public interface Driver {
     IChannelClient getChannel();

     void checkState();

     void destroy();
}
