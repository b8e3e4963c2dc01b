/*
 * Holds one online check result, as returned per key in the map from BloomApi.check: a
 * description, the list of OnlineCheckDirection instructions, an extension field and whether
 * intervention applies.
 */
package cn.jaldavo.android.bloom.domain;

import java.util.List;

public class OnlineCheckResponse {
    private String desc;
    private List<OnlineCheckDirection> directionList;
    private String extendField;
    //是否介入
    private boolean hasIntervene;
    /**
     * The name comes from the boolean field hasIntervene, and it returns false if nothing has set
     * it.
     */
    public boolean isHasIntervene() {
        return hasIntervene;
    }

    public void setHasIntervene(boolean hasIntervene) {
        this.hasIntervene = hasIntervene;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExtendField() {
        return extendField;
    }

    public void setExtendField(String extendField) {
        this.extendField = extendField;
    }

    public List<OnlineCheckDirection> getDirectionList() {
        return directionList;
    }

    public void setDirectionList(List<OnlineCheckDirection> directionList) {
        this.directionList = directionList;
    }
}
