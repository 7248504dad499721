// Stand-in for the SQLite statement wrapper whose delegate ProfileMetaDaoImpl reaches (private in androidx.sqlite's own wrapper).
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
