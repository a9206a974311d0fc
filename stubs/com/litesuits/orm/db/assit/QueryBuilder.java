// Stand-in for LiteOrm (com.litesuits.orm): a query on one class's table with a WHERE clause whose values are
// bound as SQL parameters.
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    private final Class<T> clazz;
    private String where;
    private Object[] whereArgs;

    public QueryBuilder(Class<T> clazz) {
        this.clazz = clazz;
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public Class<T> getQueryClass() {
        return clazz;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        if (whereArgs == null) return null;
        String[] args = new String[whereArgs.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = whereArgs[i];
            args[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        return args;
    }
}
