/*
 * Contract for per-table stores: bulk upsert, single replace, delete, count, version and cleanup.
 */
package cn.jaldavo.db;

import java.util.List;

public interface IBaseDataEngine<T> {

    void insertOrReplace(List<T> list);

    boolean replace(T t);

    void deleteAll();

    long getCount();

    String getMaxVersion();

    void deleteInvalidData();
}
