/*
 * Stand-in for LitePal's query builder (LitePal is not served): conditions are SQL with `?` and
 * their values, as LitePal takes them.
 */
package org.litepal;

import org.litepal.crud.Tables;
import org.litepal.crud.async.FindMultiExecutor;

import java.util.List;

public class FluentQuery {
    String[] columns;
    private String[] conditions;
    private String orderBy;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Tables.find(modelClass, columns, conditions, orderBy, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = Tables.find(modelClass, columns, conditions, orderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> FindMultiExecutor<T> findAsync(Class<T> modelClass) {
        return new FindMultiExecutor<>(() -> find(modelClass));
    }
}
