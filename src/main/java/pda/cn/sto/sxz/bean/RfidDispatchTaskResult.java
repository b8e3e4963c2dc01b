/*
 * Wraps one page of dispatch tasks: pagination holds the page number, size and totals, and items
 * holds that page's tasks.
 */
package pda.cn.sto.sxz.bean;

import java.util.List;

public class RfidDispatchTaskResult {

  public PaginationBean pagination;
  public List<RfidDispatchTask> items;

  public static class PaginationBean {

    public int current;
    public int size;
    public int totalItems;
    public int totalPages;
    public Object order;
    public Object orderBy;
  }
}
