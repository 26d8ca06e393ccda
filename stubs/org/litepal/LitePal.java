/*
 * Replacement for LitePal, which no registry here serves: the calls this app makes, on Android's
 * SQLite, one table per entity class with a column per field, values bound as parameters.
 */
package org.litepal;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.util.Collection;

public class LitePal {
    private static SQLiteDatabase db;

    public static void initialize(Context context) {
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    /** The database, with the table of that entity class created if it is missing. */
    public static SQLiteDatabase table(Class<?> type) {
        // Existing tables are never altered, so later fields get no column; LitePal upgrades
        // tables on a new litepal.xml version.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(type.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : LitePalSupport.columns(type)) {
            // Only int gets INTEGER here; LitePal also gives long, boolean and double numeric
            // types.
            sql.append(", ").append(field.getName()).append(field.getType() == int.class ? " INTEGER" : " TEXT");
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> T find(Class<T> type, long id) {
        return where("id = ?", String.valueOf(id)).findFirst(type);
    }

    public static int count(Class<?> type) {
        return (int) DatabaseUtils.queryNumEntries(table(type), type.getSimpleName());
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        db.beginTransaction();
        try {
            for (T item : collection) {
                item.save();
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }
}
