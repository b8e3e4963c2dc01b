/*
 * Holds a single stage code string for the transit stage.
 */
package cn.jaldavo.sxz.base.data.upload.constant;

/**
 * 阶段类型
 */
public class StageType {
    public static final String C_N_STAGE = "CNYZ";  //中转
}
