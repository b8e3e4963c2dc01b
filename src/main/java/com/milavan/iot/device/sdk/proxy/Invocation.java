/*
 * Describes one remote service call: which service and method to run, the argument values with
 * their type signatures, a trace id, and the class the reply should be converted into. The
 * seven-argument constructor fills these call fields, while params, bizKey and version stay null
 * until their setters are used. Processors such as StarAtlasInvocationProcessor read the device
 * for its HTTP address and the return class to shape the response.
 */
package com.milavan.iot.device.sdk.proxy;

import com.milavan.iot.device.sdk.Device;

import java.util.Map;

public class Invocation {

    /**
     * Marked transient, like returnClass, so Java serialization and serializers that honour the
     * modifier leave it out; locally it supplies the HTTP address of the call.
     */
    private transient Device device;

    private String traceId;

    private String serviceUniqueName;

    private String methodName;

    /**
     * Stored as given without copying, as is methodArgs, so later changes the caller makes to
     * either array show through.
     */
    private String[] methodArgSigs;

    private Object[] methodArgs;

    /**
     * When this is null, StarAtlasInvocationProcessor converts the reply's bizResponse into a Map
     * instead.
     */
    private transient Class<?> returnClass;

    private Map<String, Object> params;

    private String bizKey;

    private String version;

    public Invocation() {
    }

    public Invocation(String traceId, Device device, String serviceUniqueName, String methodName, String[] methodArgSigs, Object[] methodArgs, Class<?> returnClass) {
        this.device = device;
        this.traceId = traceId;
        this.serviceUniqueName = serviceUniqueName;
        this.methodName = methodName;
        this.methodArgSigs = methodArgSigs;
        this.methodArgs = methodArgs;
        this.returnClass = returnClass;
    }

    public void setServiceUniqueName(String serviceUniqueName) {
        this.serviceUniqueName = serviceUniqueName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setMethodArgSigs(String[] methodArgSigs) {
        this.methodArgSigs = methodArgSigs;
    }

    public void setMethodArgs(Object[] methodArgs) {
        this.methodArgs = methodArgs;
    }

    public void setReturnClass(Class<?> returnClass) {
        this.returnClass = returnClass;
    }

    public String getServiceUniqueName() {
        return this.serviceUniqueName;
    }

    public String getMethodName() {
        return this.methodName;
    }

    public String[] getMethodArgSigs() {
        return this.methodArgSigs;
    }

    public Object[] getMethodArgs() {
        return this.methodArgs;
    }

    public Class<?> getReturnClass() {
        return this.returnClass;
    }

    public Device getDevice() {
        return this.device;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
