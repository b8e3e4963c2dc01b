package pda.cn.sto.sxz;

import com.github.moduth.blockcanary.BlockCanaryContext;

/**
 * BlockCanary settings of the app: a main-thread block longer than one second is reported.
 */
public class AppBlockCanaryContext extends BlockCanaryContext {

    @Override
    public int provideBlockThreshold() {
        return 1000;
    }
}
