// Stand-in for the SQLite statement wrapper whose delegate ProfileMetaDaoImpl reaches (package-private in androidx.sqlite).
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FrameworkSQLiteStatement {
    public final SupportSQLiteStatement mDelegate;

    public FrameworkSQLiteStatement(SupportSQLiteStatement delegate) {
        this.mDelegate = delegate;
    }

    public int executeUpdateDelete() {
        return mDelegate.executeUpdateDelete();
    }
}
