/*
 * Gives each bind type a fixed integer code from 1 to 4, in declaration order, exposed through
 * type and getType.
 */
package pda.cn.sto.sxz.enums;

/**
 * 类描述：枚举——今日扫描中的绑定类型类型
 */
public enum BINDTYPE {
    UNLOAD(1), //卸车
    LOAD_LOOP(2), //装车循环扫描
    UNLOAD_TRUCK(3), // 卸车改派到车
    LOAD_SCAN(4);//装车扫描


    public int type;

    BINDTYPE(int type) {
        this.type = type;
    }

    public int getType(){
        return type;
    }
}
