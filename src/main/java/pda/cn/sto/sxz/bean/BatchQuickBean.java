/*
 * Wraps a list of BatchQuick items in a public content field, which stays null until set.
 */
package pda.cn.sto.sxz.bean;

import java.util.List;

public class BatchQuickBean {

    public List<BatchQuick> content = null;

    public List<BatchQuick> getContent() {
        return content;
    }

    public void setContent(List<BatchQuick> content) {
        this.content = content;
    }
}
