/*
 * Serializes any object to JSON through GsonUtils and wraps it as a UTF-8 application/json OkHttp
 * request body.
 */
package com.jaldavo.common.http;

import com.jaldavo.common.utils.GsonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * JSON request bodies.
 */
public class ReqBodyWrapper {

    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody getReqBody(Object o) {
        return RequestBody.create(MEDIA_TYPE, GsonUtils.toJson(o));
    }
}
