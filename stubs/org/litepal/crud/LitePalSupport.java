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

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                // Each value is stored as its toString text; LitePal keeps numbers numeric.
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
        for (Class<?> c = type; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("id")) {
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
                // Only int and String fields are read back; LitePal also reads long, boolean,
                // double and more.
                if (field.getType() == int.class) {
                    field.setInt(item, cursor.getInt(i));
                } else {
                    field.set(item, cursor.getString(i));
                }
            }
            return item;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps the row id, in baseObjId and in the entity's own Long id where it has one. */
    private static void setId(LitePalSupport item, long id) throws IllegalAccessException {
        item.baseObjId = id;
        try {
            // Only a public id is filled; LitePal fills a private one too.
            item.getClass().getField("id").set(item, id);
        } catch (NoSuchFieldException e) {
            // the entity keeps its id in baseObjId alone
        }
    }
}
