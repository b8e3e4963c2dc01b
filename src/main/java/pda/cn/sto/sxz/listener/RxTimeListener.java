package pda.cn.sto.sxz.listener;

/**
 * Receives one long per call, documented as the current count.
 */
public interface RxTimeListener {
    /**
     * @param time 当前次数
     */
    void result(long time);
}
