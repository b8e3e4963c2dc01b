/*
 * Single-method contract that executes an Invocation and returns its outcome as a ProxyResult,
 * letting any Throwable escape.
 */
package com.milavan.iot.device.sdk.proxy;

public interface InvocationProcessor {

    ProxyResult process(Invocation invocation) throws Throwable;

}
