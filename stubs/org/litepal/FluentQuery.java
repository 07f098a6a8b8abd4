// Replacement for the LitePal ORM, written from the app's calls: chained query (where/order/limit/offset).
package org.litepal;

import java.util.List;

import org.litepal.crud.TableStore;

/** A query being built by {@link LitePal#where}; finished by find, findFirst or count. */
public class FluentQuery {

    private final String[] conditions;
    private String order;
    private int limit = -1;
    private int offset = -1;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** SQL ORDER BY list, e.g. "mtime desc". */
    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        this.offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return TableStore.find(modelClass, conditions, order, limit, offset);
    }

    /** First matching row, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = TableStore.find(modelClass, conditions, order, 1, offset);
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        return TableStore.count(modelClass, conditions);
    }
}
