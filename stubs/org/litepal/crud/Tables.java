/*
 * Part of the LitePal stand-in (LitePal is not served): keeps each model class in a table of one
 * SQLite database, one column per field, on the Context of LitePalApplication.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class Tables {
    private static Context openedFor;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> created = new HashSet<>();

    private Tables() {
    }

    private static synchronized SQLiteDatabase database(Class<?> type) {
        Context context = LitePalApplication.getContext();
        if (database == null || context != openedFor) {
            if (database != null) {
                database.close();
            }
            // The file name is fixed here, while LitePal takes the database name from the dbname
            // set in litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            openedFor = context;
            created.clear();
        }
        // A table is only created on first use and never altered, so a field added to a model
        // whose table already exists gets no column. LitePal instead creates and upgrades tables
        // from the mapping list and version in litepal.xml.
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(type)) {
                sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
            }
            database.execSQL(sql.append(')').toString());
        }
        return database;
    }

    private static String table(Class<?> type) {
        return type.getSimpleName().toLowerCase(Locale.US);
    }

    private static String columnType(Class<?> type) {
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return type == String.class ? "TEXT" : "INTEGER";
    }

    /** The model's own fields, but for `id`, which is the row id. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // LitePal also leaves out fields annotated @Column(ignore = true); this stub reads
                // no annotations, so such fields still get columns.
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.getName().equals("id")) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static ContentValues values(LitePalSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    static void assignId(LitePalSupport model, long id) {
        model.baseObjId = id;
        for (Class<?> c = model.getClass(); c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("id");
                field.setAccessible(true);
                if (field.getType() == int.class) {
                    field.setInt(model, (int) id);
                } else if (field.getType() == long.class) {
                    field.setLong(model, id);
                }
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static long insert(LitePalSupport model) {
        return database(model.getClass()).insert(table(model.getClass()), null, values(model));
    }

    static int update(LitePalSupport model) {
        return database(model.getClass()).update(table(model.getClass()), values(model), "id = ?",
                new String[]{String.valueOf(model.baseObjId)});
    }

    static int delete(LitePalSupport model) {
        return database(model.getClass()).delete(table(model.getClass()), "id = ?",
                new String[]{String.valueOf(model.baseObjId)});
    }

    static List<Long> findIds(Class<?> type, String[] conditions) {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = database(type).query(table(type), new String[]{"id"}, conditions[0],
                arguments(conditions), null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        return ids;
    }

    private static String[] arguments(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** Rows of the model's table as objects; columns null reads every field. */
    public static <T> List<T> find(Class<T> type, String[] columns, String[] conditions, String orderBy, String limit) {
        String[] selected = null;
        if (columns != null) {
            selected = Arrays.copyOf(columns, columns.length + 1);
            selected[columns.length] = "id";
        }
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        List<T> list = new ArrayList<>();
        try (Cursor cursor = database(type).query(table(type), selected, where, arguments(conditions), null, null,
                orderBy, limit)) {
            List<Field> fields = fields(type);
            while (cursor.moveToNext()) {
                T model = type.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                assignId((LitePalSupport) model, cursor.getLong(cursor.getColumnIndex("id")));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        return cursor.getString(index);
    }
}
