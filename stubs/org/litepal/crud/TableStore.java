// Replacement for the LitePal ORM, written from the app's calls: maps model classes to SQLite tables.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Internal engine. The database is "litepal.db" in the app's database dir (in memory when the
 * Context cannot open files, e.g. an Application never attached). Each model class gets a table
 * named after its simple class name, made on first use: an "id" INTEGER PRIMARY KEY AUTOINCREMENT
 * column plus one column per non-static, non-transient field of a simple type (String, char,
 * boolean, numbers, boxed or not). Missing columns are added to an existing table.
 * Condition values are always bound as SQL parameters.
 */
public final class TableStore {

    private static final String DB_NAME = "litepal.db";

    private static Context context;
    private static SQLiteDatabase database;
    private static final Map<Class<?>, Table> TABLES = new HashMap<>();

    private TableStore() {
    }

    private static final class Column {
        final Field field;
        final String name;
        final String sqlType;

        Column(Field field, String sqlType) {
            this.field = field;
            this.name = field.getName();
            this.sqlType = sqlType;
        }
    }

    private static final class Table {
        final String name;
        final List<Column> columns = new ArrayList<>();
        Field idField;

        Table(String name) {
            this.name = name;
        }
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context c) {
            // The schema version is fixed at 1 and both callbacks do nothing, so tables are made
            // and widened lazily in table(); real LitePal instead reads the version and mapped
            // classes from litepal.xml and upgrades the schema when that version rises.
            super(c, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** Remembers the application context; a different one closes the current database. */
    public static synchronized void init(Context ctx) {
        if (ctx == null) {
            return;
        }
        Context app;
        try {
            app = ctx.getApplicationContext();
        } catch (RuntimeException e) {
            app = null;
        }
        if (app == null) {
            app = ctx;
        }
        if (app != context) {
            if (database != null) {
                database.close();
            }
            database = null;
            TABLES.clear();
            context = app;
        }
    }

    private static synchronized SQLiteDatabase db() {
        if (database != null && database.isOpen()) {
            return database;
        }
        database = null;
        TABLES.clear();
        if (context != null) {
            try {
                database = new Helper(context).getWritableDatabase();
            } catch (NullPointerException e) {
                database = null; // context without a base
            }
        }
        // When no file database could be opened, this falls back to an in-memory SQLite database,
        // whose rows are lost once it is closed or the process ends; real LitePal has no such
        // fallback.
        if (database == null) {
            database = SQLiteDatabase.create(null);
        }
        return database;
    }

    // ---- schema ----

    private static synchronized Table table(Class<?> type) {
        SQLiteDatabase db = db();
        Table t = TABLES.get(type);
        if (t != null) {
            return t;
        }
        t = new Table(type.getSimpleName());
        Set<String> seen = new HashSet<>();
        seen.add("id");
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
                    continue;
                }
                String sqlType = sqlType(f.getType());
                if (sqlType == null) {
                    continue;
                }
                f.setAccessible(true);
                if (f.getName().equalsIgnoreCase("id")) {
                    if (t.idField == null && "INTEGER".equals(sqlType) && f.getType() != boolean.class
                            && f.getType() != Boolean.class) {
                        t.idField = f;
                    }
                    continue;
                }
                if (seen.add(f.getName().toLowerCase())) {
                    t.columns.add(new Column(f, sqlType));
                }
            }
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(t.name))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Column col : t.columns) {
            sql.append(", ").append(quote(col.name)).append(' ').append(col.sqlType);
        }
        db.execSQL(sql.append(')').toString());

        Set<String> existing = new HashSet<>();
        try (Cursor cur = db.rawQuery("PRAGMA table_info(" + quote(t.name) + ")", null)) {
            int nameIdx = cur.getColumnIndex("name");
            while (cur.moveToNext()) {
                existing.add(cur.getString(nameIdx).toLowerCase());
            }
        }
        for (Column col : t.columns) {
            if (!existing.contains(col.name.toLowerCase())) {
                db.execSQL("ALTER TABLE " + quote(t.name) + " ADD COLUMN " + quote(col.name) + ' ' + col.sqlType);
            }
        }
        TABLES.put(type, t);
        return t;
    }

    private static String sqlType(Class<?> c) {
        if (c == int.class || c == Integer.class || c == long.class || c == Long.class
                || c == short.class || c == Short.class || c == byte.class || c == Byte.class
                || c == boolean.class || c == Boolean.class) {
            return "INTEGER";
        }
        if (c == float.class || c == Float.class || c == double.class || c == Double.class) {
            return "REAL";
        }
        if (c == String.class || c == char.class || c == Character.class) {
            return "TEXT";
        }
        return null;
    }

    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    // ---- values ----

    private static Object get(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object obj, Object value) {
        try {
            f.set(obj, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isDefault(Object v) {
        if (v == null) {
            return true;
        }
        if (v instanceof Boolean) {
            return !(Boolean) v;
        }
        if (v instanceof Character) {
            return (Character) v == '\0';
        }
        if (v instanceof Number) {
            return ((Number) v).doubleValue() == 0d;
        }
        return false;
    }

    private static void put(ContentValues cv, String key, Object v) {
        if (v == null) {
            cv.putNull(key);
        } else if (v instanceof Boolean) {
            cv.put(key, (Boolean) v ? 1 : 0);
        } else if (v instanceof Character) {
            cv.put(key, String.valueOf(v));
        } else if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
            cv.put(key, ((Number) v).intValue());
        } else if (v instanceof Long) {
            cv.put(key, (Long) v);
        } else if (v instanceof Float || v instanceof Double) {
            cv.put(key, ((Number) v).doubleValue());
        } else {
            cv.put(key, v.toString());
        }
    }

    /** Default value of a field's type: 0 / false for primitives, null otherwise. */
    private static Object defaultOf(Class<?> c) {
        if (!c.isPrimitive()) {
            return null;
        }
        if (c == boolean.class) {
            return Boolean.FALSE;
        }
        if (c == char.class) {
            return '\0';
        }
        if (c == long.class) {
            return 0L;
        }
        if (c == float.class) {
            return 0f;
        }
        if (c == double.class) {
            return 0d;
        }
        if (c == short.class) {
            return (short) 0;
        }
        if (c == byte.class) {
            return (byte) 0;
        }
        return 0;
    }

    private static Object read(Cursor cur, int i, Class<?> c) {
        if (cur.isNull(i)) {
            return defaultOf(c);
        }
        if (c == int.class || c == Integer.class) {
            return cur.getInt(i);
        }
        if (c == long.class || c == Long.class) {
            return cur.getLong(i);
        }
        if (c == short.class || c == Short.class) {
            return cur.getShort(i);
        }
        if (c == byte.class || c == Byte.class) {
            return (byte) cur.getInt(i);
        }
        if (c == boolean.class || c == Boolean.class) {
            return cur.getInt(i) != 0;
        }
        if (c == float.class || c == Float.class) {
            return cur.getFloat(i);
        }
        if (c == double.class || c == Double.class) {
            return cur.getDouble(i);
        }
        if (c == char.class || c == Character.class) {
            String s = cur.getString(i);
            return s.isEmpty() ? defaultOf(c) : s.charAt(0);
        }
        return cur.getString(i);
    }

    private static void setId(Table t, LitePalSupport obj, long id) {
        obj.baseObjId = id;
        if (t.idField != null) {
            Class<?> c = t.idField.getType();
            set(t.idField, obj, c == int.class || c == Integer.class ? (Object) (int) id
                    : c == short.class || c == Short.class ? (Object) (short) id
                    : c == byte.class || c == Byte.class ? (Object) (byte) id : (Object) id);
        }
    }

    // ---- conditions ----

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 || conditions[0] == null
                || conditions[0].trim().isEmpty() ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    // ---- operations ----

    static boolean save(LitePalSupport obj) {
        Table t = table(obj.getClass());
        ContentValues cv = new ContentValues();
        for (Column col : t.columns) {
            put(cv, col.name, get(col.field, obj));
        }
        SQLiteDatabase db = db();
        if (obj.baseObjId > 0) {
            int n = db.update(quote(t.name), cv, "id = ?", new String[]{String.valueOf(obj.baseObjId)});
            if (n > 0) {
                return true;
            }
        }
        long id = db.insert(quote(t.name), "id", cv);
        if (id == -1) {
            return false;
        }
        setId(t, obj, id);
        return true;
    }

    static int updateAll(LitePalSupport obj, String[] conditions) {
        Table t = table(obj.getClass());
        Set<String> toDefault = obj.fieldsToSetToDefault;
        ContentValues cv = new ContentValues();
        for (Column col : t.columns) {
            Object v = get(col.field, obj);
            if (toDefault != null && toDefault.contains(col.name.toLowerCase())) {
                put(cv, col.name, defaultOf(col.field.getType()));
            } else if (!isDefault(v)) {
                put(cv, col.name, v);
            }
        }
        if (cv.size() == 0) {
            return 0;
        }
        int n = db().update(quote(t.name), cv, clause(conditions), args(conditions));
        if (toDefault != null) {
            toDefault.clear();
        }
        return n;
    }

    static int delete(LitePalSupport obj) {
        if (obj.baseObjId <= 0) {
            return 0;
        }
        int n = delete(obj.getClass(), obj.baseObjId);
        setId(table(obj.getClass()), obj, 0);
        return n;
    }

    /** Deletes the row with this id. */
    public static int delete(Class<?> type, long id) {
        Table t = table(type);
        return db().delete(quote(t.name), "id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes the rows matching the conditions (all rows when none). */
    public static int deleteAll(Class<?> type, String[] conditions) {
        Table t = table(type);
        return db().delete(quote(t.name), clause(conditions), args(conditions));
    }

    /** Number of rows matching the conditions. */
    public static int count(Class<?> type, String[] conditions) {
        Table t = table(type);
        String where = clause(conditions);
        String sql = "SELECT COUNT(*) FROM " + quote(t.name) + (where == null ? "" : " WHERE " + where);
        try (Cursor cur = db().rawQuery(sql, args(conditions))) {
            return cur.moveToFirst() ? cur.getInt(0) : 0;
        }
    }

    /**
     * Rows matching the conditions, as new model objects. order is an SQL ORDER BY list (or
     * null); limit and offset are ignored when negative.
     */
    public static <T> List<T> find(Class<T> type, String[] conditions, String order, int limit, int offset) {
        Table t = table(type);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(t.name));
        String where = clause(conditions);
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (order != null && !order.trim().isEmpty()) {
            sql.append(" ORDER BY ").append(order);
        }
        if (limit >= 0 || offset >= 0) {
            sql.append(" LIMIT ").append(limit >= 0 ? limit : -1);
            if (offset >= 0) {
                sql.append(" OFFSET ").append(offset);
            }
        }
        Constructor<T> ctor;
        try {
            ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
        }
        List<T> result = new ArrayList<>();
        try (Cursor cur = db().rawQuery(sql.toString(), args(conditions))) {
            int idIdx = cur.getColumnIndex("id");
            int[] idx = new int[t.columns.size()];
            for (int i = 0; i < idx.length; i++) {
                idx[i] = cur.getColumnIndex(t.columns.get(i).name);
            }
            while (cur.moveToNext()) {
                T obj;
                try {
                    obj = ctor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + type.getName(), e);
                }
                for (int i = 0; i < idx.length; i++) {
                    if (idx[i] >= 0) {
                        Column col = t.columns.get(i);
                        Object v = read(cur, idx[i], col.field.getType());
                        if (v != null || !col.field.getType().isPrimitive()) {
                            set(col.field, obj, v);
                        }
                    }
                }
                if (obj instanceof LitePalSupport && idIdx >= 0) {
                    setId(t, (LitePalSupport) obj, cur.getLong(idIdx));
                }
                result.add(obj);
            }
        }
        return result;
    }
}
