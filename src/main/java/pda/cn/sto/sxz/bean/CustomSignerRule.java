package pda.cn.sto.sxz.bean;

import java.util.List;

/**
 * 自定义签收 网点配置
 */
public class CustomSignerRule {
    // 不包含
    public List<String> notContains;
    // 不等于
    public List<String> notEqual;
    // 长度小于5时 不能包含
    public List<String> containsMustLessThan5;
}
