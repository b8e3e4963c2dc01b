/*
 * Public-field pair of an employee code and name, with no behaviour.
 */
package pda.cn.sto.sxz.bean.login;

public class TemporaryEmployeeBean {
    public String code;
    public String empName;
}
