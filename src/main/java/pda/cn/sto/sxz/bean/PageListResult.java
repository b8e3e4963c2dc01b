/*
 * Gson target for one page of results. The alternate names let replies using rows, pageSize,
 * pageNo or totalSize fill the same fields, while totalPages accepts only its own name.
 */
package pda.cn.sto.sxz.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageListResult<T> {
    @SerializedName(value = "content", alternate = {"rows"})
    public List<T> content;

    @SerializedName(value = "size", alternate = {"pageSize"})
    public int size;
    @SerializedName(value = "number", alternate = {"pageNo"})
    public int number;
    @SerializedName(value = "totalElements", alternate = {"totalSize"})
    public int totalElements;

    public int totalPages;
}
