/*
 * Wraps a single DetailDo, created eagerly so detailDo is non-null on a new instance.
 */
package cn.jaldavo.sxz.core.gosdk.model;

import domain.DetailDo;

/**
 * 扫描数据模型
 */
public class ScanDataEntity {

    public DetailDo detailDo = new DetailDo();
}
