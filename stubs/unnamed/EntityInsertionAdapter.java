// Stand-in for Room's insertion adapter whose bind takes the statement wrapper ProfileMetaDaoImpl uses.
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends androidx.room.EntityInsertionAdapter<T> {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, T entity) {
        bind(new FrameworkSQLiteStatement(statement), entity);
    }

    public abstract void bind(FrameworkSQLiteStatement statement, Object entity);
}
