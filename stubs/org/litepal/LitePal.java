// Replacement for the LitePal ORM, written from the app's calls: static entry points.
package org.litepal;

import android.content.Context;

import java.util.List;

import org.litepal.crud.TableStore;

/**
 * Entry points of the ORM. Conditions are a where clause with ? placeholders followed by the
 * values, e.g. where("chat_id == ? and userid == ?", a, b); the values are bound as parameters.
 */
public final class LitePal {

    private LitePal() {
    }

    /** Sets the context whose database dir holds "litepal.db". No litepal.xml is needed. */
    public static void initialize(Context context) {
        TableStore.init(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Rows with the given ids, or every row when no id is given. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return TableStore.find(modelClass, null, null, -1, -1);
        }
        String[] conditions = new String[ids.length + 1];
        StringBuilder clause = new StringBuilder("id in (");
        for (int i = 0; i < ids.length; i++) {
            clause.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = clause.append(')').toString();
        return TableStore.find(modelClass, conditions, null, -1, -1);
    }

    public static int count(Class<?> modelClass) {
        return TableStore.count(modelClass, null);
    }

    /** Deletes the row with this id; returns the number of rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        return TableStore.delete(modelClass, id);
    }

    /** Deletes the rows matching the conditions (every row when none). */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return TableStore.deleteAll(modelClass, conditions);
    }
}
