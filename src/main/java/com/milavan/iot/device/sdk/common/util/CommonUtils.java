/*
 * Serializes objects to JSON with fastjson, writing null-valued fields as null rather than
 * omitting them.
 */
package com.milavan.iot.device.sdk.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class CommonUtils {

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object, SerializerFeature.WriteMapNullValue);
    }

}
