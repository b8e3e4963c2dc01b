package com.dorvotix.fyjsdk.bleutils.request;

/**
 * Keyed access only: values are stored and fetched by String key.
 */
public interface IRequestQueue <T>{
    /**
     * 设置
     * @param key
     * @param t
     */
    void set(String key, T t);

    /**
     * 获取
     * @param key
     * @return
     */
    T get(String key);
}
