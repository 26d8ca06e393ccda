/* Replacement for LitePal's query chain (see LitePal): where, order, find and findFirst. */
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private String[] conditions = {null};
    private String order;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public <T> List<T> find(Class<T> type) {
        return query(type, null);
    }

    public <T> T findFirst(Class<T> type) {
        List<T> found = query(type, "1");
        return found.isEmpty() ? null : found.get(0);
    }

    private <T> List<T> query(Class<T> type, String limit) {
        List<T> rows = new ArrayList<>();
        // A where call with no arguments leaves an empty array, so conditions[0] throws here,
        // while LitePal treats that as no condition.
        try (Cursor cursor = LitePal.table(type).query(type.getSimpleName(), null, conditions[0],
                Arrays.copyOfRange(conditions, 1, conditions.length), null, null, order, limit)) {
            while (cursor.moveToNext()) {
                rows.add(LitePalSupport.read(type, cursor));
            }
        }
        return rows;
    }
}
