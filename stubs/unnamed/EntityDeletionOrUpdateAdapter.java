// Stand-in for Room's update adapter whose bind takes the statement wrapper ProfileMetaDaoImpl uses.
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityDeletionOrUpdateAdapter<T> extends androidx.room.EntityDeletionOrUpdateAdapter<T> {
    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, T entity) {
        bind(new FrameworkSQLiteStatement(statement), entity);
    }

    public abstract void bind(FrameworkSQLiteStatement statement, Object entity);
}
