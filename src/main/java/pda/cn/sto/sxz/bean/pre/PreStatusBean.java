package pda.cn.sto.sxz.bean.pre;

/**
 * Number of pre-sorting waybills in one state.
 */
public class PreStatusBean {

    private String count;

    public String getCount() {
        return count;
    }
}
