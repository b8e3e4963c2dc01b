/*
 * Carries two flags, whether an upgrade is needed and whether it is forced, and both stay false
 * until set.
 */
package pda.cn.sto.sxz.bean;

public class NeedUpgradeResult {
    private boolean needUpgrade;
    private boolean forceUpgrade;

    public boolean isNeedUpgrade() {
        return needUpgrade;
    }

    public void setNeedUpgrade(boolean needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }
}
