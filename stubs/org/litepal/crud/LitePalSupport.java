/*
 * Stand-in for LitePal's model base class (LitePal is not served): save, update and delete of one
 * model object, whose int field `id` is its row id.
 */
package org.litepal.crud;

import org.litepal.crud.async.SaveExecutor;

import java.util.List;

public class LitePalSupport {
    long baseObjId;

    /** Inserts this object as a new row, each time it is called. */
    public boolean save() {
        // LitePal updates an already saved object's row here; this stub always inserts a new one.
        long id = Tables.insert(this);
        if (id > 0) {
            Tables.assignId(this, id);
        }
        return id > 0;
    }

    /**
     * Without conditions: inserts a new object, or updates the row of one that was saved or
     * loaded. With conditions (SQL with `?`, then its values): updates the rows that match them,
     * or inserts this object when none does.
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return baseObjId > 0 ? Tables.update(this) > 0 : save();
        }
        List<Long> ids = Tables.findIds(getClass(), conditions);
        if (ids.isEmpty()) {
            return save();
        }
        for (long id : ids) {
            Tables.assignId(this, id);
            Tables.update(this);
        }
        return true;
    }

    public SaveExecutor saveOrUpdateAsync(String... conditions) {
        return new SaveExecutor(() -> saveOrUpdate(conditions));
    }

    /** Deletes the row of an object that was saved or loaded; returns the rows deleted. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int count = Tables.delete(this);
        baseObjId = 0;
        return count;
    }
}
