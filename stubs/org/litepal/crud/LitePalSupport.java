/* Replacement for LitePal's entity base class (see LitePal): save inserts a row, or updates it once saved. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePalSupport {
    protected long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value == null ? null : value.toString());
            }
            String table = getClass().getSimpleName();
            if (baseObjId > 0) {
                LitePal.table(getClass()).update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                setId(this, LitePal.table(getClass()).insert(table, null, values));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return baseObjId > 0;
    }

    /** The fields stored as columns: every instance field of the entity's own classes but id. */
    public static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.getName().equals("id")) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public static <T> T read(Class<T> type, Cursor cursor) {
        try {
            T item = type.getDeclaredConstructor().newInstance();
            setId((LitePalSupport) item, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            for (Field field : columns(type)) {
                int i = cursor.getColumnIndexOrThrow(field.getName());
                Class<?> t = field.getType();
                if (cursor.isNull(i)) {
                    continue;
                } else if (t == int.class || t == Integer.class) {
                    field.set(item, cursor.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    field.set(item, cursor.getLong(i));
                } else if (t == double.class || t == Double.class) {
                    field.set(item, cursor.getDouble(i));
                } else if (t == float.class || t == Float.class) {
                    field.set(item, cursor.getFloat(i));
                } else {
                    field.set(item, cursor.getString(i));
                }
            }
            return item;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps the row id, in baseObjId and in the entity's own id field where it has one. */
    private static void setId(LitePalSupport item, long id) throws IllegalAccessException {
        item.baseObjId = id;
        for (Class<?> c = item.getClass(); c != LitePalSupport.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("id");
                field.setAccessible(true);
                field.set(item, field.getType() == int.class || field.getType() == Integer.class ? (Object) (int) id : (Object) id);
                return;
            } catch (NoSuchFieldException e) {
                // not declared at this level
            }
        }
    }
}
