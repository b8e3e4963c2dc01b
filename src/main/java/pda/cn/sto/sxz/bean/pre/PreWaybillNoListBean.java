package pda.cn.sto.sxz.bean.pre;

import java.util.List;

/**
 * Pre-sorting waybill numbers of one work code, with their total.
 */
public class PreWaybillNoListBean {

    private String total;
    private List<String> list;

    public String getTotal() {
        return total;
    }

    public List<String> getList() {
        return list;
    }
}
