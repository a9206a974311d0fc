// Stand-in for LiteOrm (com.litesuits.orm): stores objects in SQLite, one table per class (named after the class,
// one column per field). Primitives and strings are stored as values, other field types as Gson JSON.
// @PrimaryKey(AUTO_INCREMENT) fields left at 0 get the new row id on save. newSingleInstance keeps one instance per
// database name of the running application.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiteOrm {
    private static final String TAG = "LiteOrm";
    private static final Map<String, LiteOrm> INSTANCES = new HashMap<>();

    private final Context app;
    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> checkedTables = new HashSet<>();
    private final Gson gson = new Gson();
    private boolean debugged;

    private LiteOrm(Context context, String dbName) {
        app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        helper = new SQLiteOpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context, dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized LiteOrm newSingleInstance(Context context, String dbName) {
        LiteOrm orm = INSTANCES.get(dbName);
        if (orm == null || orm.app != (context.getApplicationContext() != null ? context.getApplicationContext() : context)) {
            orm = new LiteOrm(context, dbName);
            INSTANCES.put(dbName, orm);
        }
        return orm;
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /** Closes the database; the next call on this instance opens it again. */
    public void close() {
        helper.close();
    }

    private static String tableName(Class<?> clazz) {
        return clazz.getName().replace('.', '_').replace('$', '_');
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : columns(clazz)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    private static boolean isAutoIncrement(Field key) {
        return key.getAnnotation(PrimaryKey.class).value() == AssignType.AUTO_INCREMENT;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == long.class || type == short.class || type == byte.class || type == boolean.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) return "REAL";
        if (type == byte[].class) return "BLOB";
        return "TEXT";
    }

    private void log(String sql) {
        if (debugged) Log.d(TAG, sql);
    }

    // Creates the class's table, or adds the columns of fields it lacks.
    private synchronized SQLiteDatabase table(Class<?> clazz) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (checkedTables.contains(clazz)) return db;
        String table = tableName(clazz);
        Field key = primaryKey(clazz);
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) existing.add(cursor.getString(cursor.getColumnIndex("name")));
        } finally {
            cursor.close();
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
            boolean first = true;
            for (Field f : columns(clazz)) {
                if (!first) sql.append(", ");
                first = false;
                sql.append(f.getName()).append(' ').append(sqlType(f.getType()));
                if (f.equals(key)) {
                    sql.append(" PRIMARY KEY");
                    if (isAutoIncrement(key) && "INTEGER".equals(sqlType(f.getType()))) sql.append(" AUTOINCREMENT");
                }
            }
            sql.append(')');
            log(sql.toString());
            db.execSQL(sql.toString());
        } else {
            for (Field f : columns(clazz)) {
                if (existing.contains(f.getName())) continue;
                String sql = "ALTER TABLE " + table + " ADD COLUMN " + f.getName() + " " + sqlType(f.getType());
                log(sql);
                db.execSQL(sql);
            }
        }
        checkedTables.add(clazz);
        return db;
    }

    private boolean tableExists(SQLiteDatabase db, Class<?> clazz) {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName(clazz)});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Field values that are not primitives, strings, characters or byte arrays are written here as
     * Gson JSON text. LiteOrm instead writes Serializable fields as Java-serialized BLOBs.
     */
    private ContentValues toValues(Object entity, boolean withKey) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        Field key = primaryKey(entity.getClass());
        for (Field f : columns(entity.getClass())) {
            if (!withKey && f.equals(key)) continue;
            Object v = f.get(entity);
            String name = f.getName();
            if (v == null) values.putNull(name);
            else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
            else if (v instanceof Integer || v instanceof Short || v instanceof Byte) values.put(name, ((Number) v).intValue());
            else if (v instanceof Long) values.put(name, (Long) v);
            else if (v instanceof Float || v instanceof Double) values.put(name, ((Number) v).doubleValue());
            else if (v instanceof String) values.put(name, (String) v);
            else if (v instanceof Character) values.put(name, v.toString());
            else if (v instanceof byte[]) values.put(name, (byte[]) v);
            else values.put(name, gson.toJson(v));
        }
        return values;
    }

    private static boolean isUnset(Object keyValue) {
        return keyValue == null || keyValue instanceof Number && ((Number) keyValue).longValue() == 0;
    }

    public long save(Object entity) {
        if (entity == null) return -1;
        try {
            SQLiteDatabase db = table(entity.getClass());
            Field key = primaryKey(entity.getClass());
            boolean assignId = key != null && isAutoIncrement(key) && isUnset(key.get(entity));
            ContentValues values = toValues(entity, !assignId);
            log("REPLACE INTO " + tableName(entity.getClass()) + " " + values);
            long rowId = db.insertWithOnConflict(tableName(entity.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (assignId && rowId != -1) {
                Class<?> type = key.getType();
                if (type == long.class || type == Long.class) key.set(entity, rowId);
                else if (type == int.class || type == Integer.class) key.set(entity, (int) rowId);
                else if (type == String.class) key.set(entity, String.valueOf(rowId));
            }
            return rowId;
        } catch (IllegalAccessException e) {
            Log.e(TAG, "save failed", e);
            return -1;
        }
    }

    public <T> ArrayList<T> query(Class<T> clazz) {
        return query(new QueryBuilder<T>(clazz));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Class<T> clazz = builder.getQueryClass();
        SQLiteDatabase db = table(clazz);
        ArrayList<T> result = new ArrayList<>();
        log("SELECT * FROM " + tableName(clazz) + (builder.getWhere() == null ? "" : " WHERE " + builder.getWhere()));
        Cursor cursor = db.query(tableName(clazz), null, builder.getWhere(), builder.getWhereArgs(), null, null, null);
        try {
            List<Field> fields = columns(clazz);
            while (cursor.moveToNext()) {
                T entity = newInstance(clazz);
                for (Field f : fields) {
                    int index = cursor.getColumnIndex(f.getName());
                    if (index >= 0) f.set(entity, read(cursor, index, f));
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "query failed", e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private Object read(Cursor cursor, int index, Field f) {
        Class<?> type = f.getType();
        if (cursor.isNull(index)) return type.isPrimitive() ? defaultValue(type) : null;
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == String.class) return cursor.getString(index);
        if (type == char.class || type == Character.class) return cursor.getString(index).charAt(0);
        if (type == byte[].class) return cursor.getBlob(index);
        return gson.fromJson(cursor.getString(index), f.getGenericType());
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        return 0;
    }

    // Uses the no-argument constructor, or else the first constructor with default arguments.
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> clazz) throws ReflectiveOperationException {
        Constructor<?>[] constructors = clazz.getDeclaredConstructors();
        Constructor<?> chosen = constructors[0];
        for (Constructor<?> c : constructors) if (c.getParameterTypes().length == 0) chosen = c;
        Class<?>[] types = chosen.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) args[i] = types[i].isPrimitive() ? defaultValue(types[i]) : null;
        chosen.setAccessible(true);
        return (T) chosen.newInstance(args);
    }

    public int delete(Object entity) {
        if (entity == null) return 0;
        try {
            SQLiteDatabase db = table(entity.getClass());
            Field key = primaryKey(entity.getClass());
            if (key == null) return 0;
            Object value = key.get(entity);
            log("DELETE FROM " + tableName(entity.getClass()) + " WHERE " + key.getName() + "=" + value);
            return db.delete(tableName(entity.getClass()), key.getName() + "=?", new String[]{String.valueOf(value)});
        } catch (IllegalAccessException e) {
            Log.e(TAG, "delete failed", e);
            return 0;
        }
    }

    public <T> int delete(Class<T> clazz) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!tableExists(db, clazz)) return 0;
        log("DELETE FROM " + tableName(clazz));
        return db.delete(tableName(clazz), "1", null);
    }
}
