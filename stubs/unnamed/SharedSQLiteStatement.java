// Stand-in for Room's shared statement under the names ProfileMetaDaoImpl uses; Room's own class does the pooling.
package unnamed;

import androidx.room.RoomDatabase;

public abstract class SharedSQLiteStatement {
    private final androidx.room.SharedSQLiteStatement shared;

    public SharedSQLiteStatement(RoomDatabase database) {
        shared = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return SharedSQLiteStatement.this.createQuery();
            }
        };
    }

    protected abstract String createQuery();

    public FrameworkSQLiteStatement acquire() {
        return new FrameworkSQLiteStatement(shared.acquire());
    }

    public void release(FrameworkSQLiteStatement statement) {
        shared.release(statement.mDelegate);
    }
}
