/*
 * Pairs a list of QueryRfidEntity records with a total count that is held apart from the list's
 * size.
 */
package cn.jaldavo.sxz.core.gosdk.model;

import java.util.List;

public class QueryRfidResult {

    public List<QueryRfidEntity> data;
    public long total;
}
