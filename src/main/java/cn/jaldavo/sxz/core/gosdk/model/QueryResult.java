/*
 * Pairs a list of QueryEntity records with a total count that is held apart from the list's size.
 */
package cn.jaldavo.sxz.core.gosdk.model;

import java.util.List;

public class QueryResult {
    public List<QueryEntity> data;
    public long total;
}
