/*
 * Stand-in for LitePal's DataSupport (the 1.x ORM base class; the library is not served by any registry).
 * It keeps the models in one SQLite database of the app, opened on LitePalApplication.getContext():
 * a table per model class, named after the class in lower case, with a column per declared non-static
 * field (String TEXT; int, long, short, byte, boolean (1/0) INTEGER; double, float REAL) and `id` as the
 * INTEGER PRIMARY KEY AUTOINCREMENT. A table is made on its first use, and columns a model gained since
 * are added, so a model change does not break an existing database.
 * Conditions are LitePal's: a where clause with `?` placeholders followed by its values, which stay
 * bound parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DataSupport {
    private static final String DB_NAME = "litepal.db";
    private static final String ID = "id";
    private static final Object LOCK = new Object();
    private static Context openedFor;
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> readyTables = new HashSet<>();

    /** Inserts this object (and sets its id), or updates its row when a row with its id exists. */
    public void saveThrows() {
        synchronized (LOCK) {
            SQLiteDatabase db = database();
            String table = ensureTable(db, getClass());
            List<Field> fields = columns(getClass());
            Field idField = null;
            long id = 0;
            List<String> names = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            try {
                for (Field f : fields) {
                    Object value = f.get(this);
                    if (isId(f)) {
                        idField = f;
                        id = value == null ? 0 : ((Number) value).longValue();
                    } else {
                        names.add(f.getName());
                        values.add(value);
                    }
                }
                if (id > 0 && exists(db, table, id)) {
                    if (names.isEmpty()) {
                        return;
                    }
                    StringBuilder sql = new StringBuilder("UPDATE ").append(q(table)).append(" SET ");
                    for (int i = 0; i < names.size(); i++) {
                        sql.append(i == 0 ? "" : ", ").append(q(names.get(i))).append(" = ?");
                    }
                    sql.append(" WHERE ").append(q(ID)).append(" = ?");
                    values.add(id);
                    execute(db, sql.toString(), values.toArray(), false);
                    return;
                }
                if (id > 0) {
                    names.add(ID);
                    values.add(id);
                }
                String sql;
                if (names.isEmpty()) {
                    sql = "INSERT INTO " + q(table) + " DEFAULT VALUES";
                } else {
                    StringBuilder cols = new StringBuilder();
                    StringBuilder marks = new StringBuilder();
                    for (int i = 0; i < names.size(); i++) {
                        cols.append(i == 0 ? "" : ", ").append(q(names.get(i)));
                        marks.append(i == 0 ? "?" : ", ?");
                    }
                    sql = "INSERT INTO " + q(table) + " (" + cols + ") VALUES (" + marks + ")";
                }
                long rowId = execute(db, sql, values.toArray(), true);
                if (rowId == -1) {
                    throw new RuntimeException("save of " + getClass().getSimpleName() + " failed");
                }
                if (idField != null) {
                    Class<?> t = idField.getType();
                    idField.set(this, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException("save of " + getClass().getSimpleName() + " failed", e);
            }
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null);
    }

    /** where(clause, values...).find(model class) */
    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    /** Deletes the rows that match the conditions (all rows without conditions); returns their count. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (LOCK) {
            SQLiteDatabase db = database();
            String table = ensureTable(db, modelClass);
            List<Object> args = new ArrayList<>();
            String sql = "DELETE FROM " + q(table) + whereClause(conditions, args);
            return (int) execute(db, sql, args.toArray(), false);
        }
    }

    /** Deletes the row with this id; returns the count of deleted rows. */
    public static int delete(Class<?> modelClass, long id) {
        return deleteAll(modelClass, q(ID) + " = ?", String.valueOf(id));
    }

    /**
     * Sets the given columns on the rows that match the conditions (all rows without conditions);
     * returns their count. Booleans are stored as 1/0. A value for "id" rewrites the primary key.
     */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        synchronized (LOCK) {
            if (values == null || values.size() == 0) {
                return 0;
            }
            SQLiteDatabase db = database();
            String table = ensureTable(db, modelClass);
            StringBuilder sql = new StringBuilder("UPDATE ").append(q(table)).append(" SET ");
            List<Object> args = new ArrayList<>();
            for (String key : values.keySet()) {
                sql.append(args.isEmpty() ? "" : ", ").append(q(key)).append(" = ?");
                args.add(values.get(key));
            }
            sql.append(whereClause(conditions, args));
            return (int) execute(db, sql.toString(), args.toArray(), false);
        }
    }

    /** The query that where(..) returns. */
    public static class Query {
        private final String[] conditions;

        Query(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return query(modelClass, conditions);
        }
    }

    private static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        synchronized (LOCK) {
            SQLiteDatabase db = database();
            String table = ensureTable(db, modelClass);
            List<Field> fields = columns(modelClass);
            StringBuilder select = new StringBuilder(q(ID));
            for (Field f : fields) {
                if (!isId(f)) {
                    select.append(", ").append(q(f.getName()));
                }
            }
            List<Object> args = new ArrayList<>();
            String sql = "SELECT " + select + " FROM " + q(table) + whereClause(conditions, args);
            String[] selectionArgs = new String[args.size()];
            for (int i = 0; i < selectionArgs.length; i++) {
                selectionArgs[i] = (String) args.get(i);
            }
            List<T> result = new ArrayList<>();
            Cursor cursor = db.rawQuery(sql, selectionArgs);
            try {
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                while (cursor.moveToNext()) {
                    T model = constructor.newInstance();
                    for (Field f : fields) {
                        int index = cursor.getColumnIndex(f.getName());
                        if (index >= 0 && !cursor.isNull(index)) {
                            f.set(model, read(cursor, index, f.getType()));
                        }
                    }
                    result.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot read " + modelClass.getSimpleName(), e);
            } finally {
                cursor.close();
            }
            return result;
        }
    }

    /** " WHERE clause" (or "") and the clause's values appended to args. */
    private static String whereClause(String[] conditions, List<Object> args) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null
                || conditions[0].trim().isEmpty()) {
            return "";
        }
        args.addAll(Arrays.asList(conditions).subList(1, conditions.length));
        return " WHERE " + conditions[0];
    }

    /** Runs an insert (returns the new row id) or an update/delete (returns the count of rows). */
    private static long execute(SQLiteDatabase db, String sql, Object[] args, boolean insert) {
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            for (int i = 0; i < args.length; i++) {
                bind(statement, i + 1, args[i]);
            }
            return insert ? statement.executeInsert() : statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            statement.bindBlob(index, (byte[]) value);
        } else {
            statement.bindString(index, value.toString());
        }
    }

    private static boolean exists(SQLiteDatabase db, String table, long id) {
        Cursor cursor = db.rawQuery("SELECT 1 FROM " + q(table) + " WHERE " + q(ID) + " = ?",
                new String[]{String.valueOf(id)});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else {
            return cursor.getFloat(index);
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static boolean isId(Field f) {
        Class<?> t = f.getType();
        return ID.equalsIgnoreCase(f.getName())
                && (t == int.class || t == long.class || t == Integer.class || t == Long.class);
    }

    /** The model's stored fields: its non-static fields of a column type, up to DataSupport. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || sqlType(f.getType()) == null || !names.add(f.getName().toLowerCase(Locale.ROOT))) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** Makes the model's table on first use and adds the columns it lacks; returns its name. */
    private static String ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = tableName(modelClass);
        if (readyTables.contains(modelClass)) {
            return table;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS " + q(table) + " (" + q(ID) + " INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + q(table) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        } finally {
            cursor.close();
        }
        for (Field f : columns(modelClass)) {
            if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + q(table) + " ADD COLUMN " + q(f.getName()) + " " + sqlType(f.getType()));
            }
        }
        readyTables.add(modelClass);
        return table;
    }

    /** The app's database, reopened when the application (context) changes. */
    private static SQLiteDatabase database() {
        Context context = LitePalApplication.getContext();
        if (context == null) {
            throw new IllegalStateException("no application context: the Application must extend LitePalApplication");
        }
        if (helper == null || openedFor != context) {
            if (helper != null) {
                helper.close();
            }
            helper = new Helper(context);
            openedFor = context;
            readyTables.clear();
        }
        return helper.getWritableDatabase();
    }

    private static String q(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // tables are made per model on first use
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // columns are added per model on first use
        }
    }
}
