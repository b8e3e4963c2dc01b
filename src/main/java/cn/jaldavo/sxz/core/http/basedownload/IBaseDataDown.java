/*
 * Single-method contract for a base data downloader, reporting success as a boolean.
 */
package cn.jaldavo.sxz.core.http.basedownload;

/**
 * 基础数据接口类
 */
public interface IBaseDataDown {
    boolean download();
}
