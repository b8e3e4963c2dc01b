/*
 * The contract for downloading one kind of base data, returning whether it succeeded.
 */
package cn.jaldavo.sxz.base.data.download;

/*@Description: 基础数据下载接口*/
public interface IBaseDataDown {

   boolean download();
}
