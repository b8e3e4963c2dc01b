/*
 * Hands an activity's result code and returned Intent to a listener in one call.
 */
package pda.cn.sto.sxz.listener;

import android.content.Intent;

public interface ActivityResultListener {         //定义监听接口
    void result(int resultCode, Intent data);
}
