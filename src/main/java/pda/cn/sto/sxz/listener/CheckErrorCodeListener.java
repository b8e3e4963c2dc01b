package pda.cn.sto.sxz.listener;

/**
 * 类描述：单号校验成功回调接口
 */
public interface CheckErrorCodeListener {

    /**
     * 单号校验通过回调
     *
     * @param billCode
     */
    void checkPass(String billCode);

    /**
     * 单号校验不通过回调
     *
     * @param msg
     */
    void checkError(String msg);

    /**
     * 开始识别
     */
    void startScan();

    /**
     * 结束识别
     */
    void endScan();


}
