package pda.cn.sto.sxz.listener;

import com.aliyun.alink.linkkit.api.ILinkKitConnectListener;

/**
 * 测试demo用callback类
 */
public interface IDemoCallback extends ILinkKitConnectListener {
}
