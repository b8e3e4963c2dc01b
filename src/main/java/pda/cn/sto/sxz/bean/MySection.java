package pda.cn.sto.sxz.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Drafts list row: a header (header = op code, title = scan name shown) or one draft item.
 */
public class MySection extends SectionEntity<MultipleItemEntity> {

    private String title;

    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
        this.title = header;
    }

    public MySection(MultipleItemEntity entity) {
        super(entity);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
