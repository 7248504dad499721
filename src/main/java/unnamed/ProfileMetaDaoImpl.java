/*
 * Stores and reads ProfileMetas rows in the ProfileMeta table of a Room database. The constructor
 * builds the insert and update adapters and two reusable delete statements once. Each write method
 * then runs its adapter or statement inside a transaction on __db that commits only if
 * setTransactionSuccessful is reached. Read methods bind arguments to a pooled RoomSQLiteQuery,
 * walk the Cursor, and map columns to ProfileMetas fields, closing the cursor and releasing the
 * query in a finally block. Binding and reading share one mapping: booleans are stored as 1 or 0,
 * and a null isUpdated as NULL.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zoho.backstage.model.onAir.ProfileMetas;

import java.util.ArrayList;
import java.util.List;

public final class ProfileMetaDaoImpl extends ProfileMetaDao {
    /**
     * The database every method here works on; its beginTransaction and endTransaction calls wrap
     * each write.
     */
    public final RoomDatabase __db;
    /**
     * Writes whole ProfileMetas rows with INSERT OR IGNORE; used by insert and insertAll.
     */
    public final EntityInsertionAdapter<ProfileMetas> __insertionAdapterOfProfileMetas;
    /**
     * Rewrites every column of the row whose id equals the entity's id; used by update and
     * updateAll.
     */
    public final EntityDeletionOrUpdateAdapter<ProfileMetas> __updateAdapterOfProfileMetas;
    /**
     * Reused by deleteAll, which acquires it for each call and releases it after the transaction
     * ends.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Reused by deleteByEvent, which binds the event to its single placeholder before each run.
     */
    public final SharedSQLiteStatement deleteByEventStatement;

    public ProfileMetaDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfProfileMetas = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip a row that would break a uniqueness or other
                // constraint of the table, without an error, so an existing row keeps its old
                // values.
                return "INSERT OR IGNORE INTO `ProfileMeta` (`id`,`name`,`avatar`,`event`,`designation`,`hasImage`,`skills`,`description`,`facebook`,`instagram`,`linkedin`,`twitter`,`youtube`,`telegram`,`medium`,`isUpdated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds the 16 placeholders in the same column order as the INSERT text; each null
            // string becomes SQL NULL instead of being passed to bindString.
            @Override
            public void bind(FrameworkSQLiteStatement supportSQLiteStatement, Object obj) {
                ProfileMetas profileMetas = (ProfileMetas) obj;
                if (profileMetas.getId() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(1);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(1, profileMetas.getId());
                }
                if (profileMetas.getName() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(2);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(2, profileMetas.getName());
                }
                if (profileMetas.getAvatar() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(3);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(3, profileMetas.getAvatar());
                }
                if (profileMetas.getEvent() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(4);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(4, profileMetas.getEvent());
                }
                if (profileMetas.getDesignation() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(5);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(5, profileMetas.getDesignation());
                }
                // hasImage is a primitive boolean, so it is never NULL: true binds 1 and false
                // binds 0.
                supportSQLiteStatement.mDelegate.bindLong(6, profileMetas.getHasImage() ? 1 : 0);
                if (profileMetas.getSkills() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(7);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(7, profileMetas.getSkills());
                }
                if (profileMetas.getDescription() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(8);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(8, profileMetas.getDescription());
                }
                if (profileMetas.getFacebook() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(9);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(9, profileMetas.getFacebook());
                }
                if (profileMetas.getInstagram() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(10);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(10, profileMetas.getInstagram());
                }
                if (profileMetas.getLinkedin() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(11);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(11, profileMetas.getLinkedin());
                }
                if (profileMetas.getTwitter() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(12);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(12, profileMetas.getTwitter());
                }
                if (profileMetas.getYoutube() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(13);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(13, profileMetas.getYoutube());
                }
                if (profileMetas.getTelegram() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(14);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(14, profileMetas.getTelegram());
                }
                if (profileMetas.getMedium() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(15);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(15, profileMetas.getMedium());
                }
                // isUpdated keeps three states: null binds NULL, true binds 1 and false binds 0,
                // and the read methods map them back the same way.
                Integer num = profileMetas.isUpdated() == null ? null : Integer.valueOf(profileMetas.isUpdated().booleanValue() ? 1 : 0);
                if (num == null) {
                    supportSQLiteStatement.mDelegate.bindNull(16);
                } else {
                    supportSQLiteStatement.mDelegate.bindLong(16, (long) num.intValue());
                }
            }
        };
        this.__updateAdapterOfProfileMetas = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // The id column is set to the entity's own id, and the 17th placeholder selects
                // the row; OR ABORT makes a constraint failure throw and undo this statement's
                // changes.
                return "UPDATE OR ABORT `ProfileMeta` SET `id` = ?,`name` = ?,`avatar` = ?,`event` = ?,`designation` = ?,`hasImage` = ?,`skills` = ?,`description` = ?,`facebook` = ?,`instagram` = ?,`linkedin` = ?,`twitter` = ?,`youtube` = ?,`telegram` = ?,`medium` = ?,`isUpdated` = ? WHERE `id` = ?";
            }

            // Binds the same 16 columns as the insert adapter, then the id again for the WHERE
            // clause.
            @Override
            public void bind(FrameworkSQLiteStatement supportSQLiteStatement, Object obj) {
                ProfileMetas profileMetas = (ProfileMetas) obj;
                if (profileMetas.getId() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(1);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(1, profileMetas.getId());
                }
                if (profileMetas.getName() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(2);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(2, profileMetas.getName());
                }
                if (profileMetas.getAvatar() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(3);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(3, profileMetas.getAvatar());
                }
                if (profileMetas.getEvent() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(4);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(4, profileMetas.getEvent());
                }
                if (profileMetas.getDesignation() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(5);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(5, profileMetas.getDesignation());
                }
                supportSQLiteStatement.mDelegate.bindLong(6, profileMetas.getHasImage() ? 1 : 0);
                if (profileMetas.getSkills() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(7);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(7, profileMetas.getSkills());
                }
                if (profileMetas.getDescription() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(8);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(8, profileMetas.getDescription());
                }
                if (profileMetas.getFacebook() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(9);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(9, profileMetas.getFacebook());
                }
                if (profileMetas.getInstagram() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(10);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(10, profileMetas.getInstagram());
                }
                if (profileMetas.getLinkedin() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(11);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(11, profileMetas.getLinkedin());
                }
                if (profileMetas.getTwitter() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(12);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(12, profileMetas.getTwitter());
                }
                if (profileMetas.getYoutube() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(13);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(13, profileMetas.getYoutube());
                }
                if (profileMetas.getTelegram() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(14);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(14, profileMetas.getTelegram());
                }
                if (profileMetas.getMedium() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(15);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(15, profileMetas.getMedium());
                }
                Integer num = profileMetas.isUpdated() == null ? null : Integer.valueOf(profileMetas.isUpdated().booleanValue() ? 1 : 0);
                if (num == null) {
                    supportSQLiteStatement.mDelegate.bindNull(16);
                } else {
                    supportSQLiteStatement.mDelegate.bindLong(16, (long) num.intValue());
                }
                // With a null id the WHERE reads id = NULL, which is never true in SQL, so no row
                // is updated.
                if (profileMetas.getId() == null) {
                    supportSQLiteStatement.mDelegate.bindNull(17);
                } else {
                    supportSQLiteStatement.mDelegate.bindString(17, profileMetas.getId());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Deletes every row, whatever its event.
                return "DELETE from ProfileMeta";
            }
        };
        this.deleteByEventStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // A null event binds NULL, and event = NULL matches no row, so nothing is deleted.
                return "DELETE from ProfileMeta where event = ?";
            }
        };
    }

    /**
     * Writes follow one pattern: setTransactionSuccessful runs only after the work succeeds, so an
     * exception skips it and endTransaction in the finally block rolls the change back instead of
     * committing it.
     */
    @Override
    public long insert(Object obj) {
        ProfileMetas profileMetas = (ProfileMetas) obj;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long insertAndReturnId = this.__insertionAdapterOfProfileMetas.insertAndReturnId(profileMetas);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The whole list goes into one transaction, so a failure on any element rolls back every row
     * inserted before it.
     */
    @Override
    public List<Long> insertAll(List<? extends ProfileMetas> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            List<Long> insertAndReturnIdsList = this.__insertionAdapterOfProfileMetas.insertAndReturnIdsList(list);
            this.__db.setTransactionSuccessful();
            return insertAndReturnIdsList;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * An entity whose id matches no row changes nothing, and this is not an error.
     */
    @Override
    public void update(Object obj) {
        ProfileMetas profileMetas = (ProfileMetas) obj;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfProfileMetas.handle(profileMetas);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * An ABORT on any entity throws out of handleMultiple before setTransactionSuccessful, so the
     * whole batch is rolled back.
     */
    @Override
    public void updateAll(List<? extends ProfileMetas> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfProfileMetas.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteByEvent(String str) {
        this.__db.assertNotSuspendingTransaction();
        // The argument is bound before the transaction begins, and the statement is released only
        // after endTransaction in the finally block, so it goes back for reuse even when the
        // delete fails.
        FrameworkSQLiteStatement acquire = this.deleteByEventStatement.acquire();
        if (str == null) {
            acquire.mDelegate.bindNull(1);
        } else {
            acquire.mDelegate.bindString(1, str);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.deleteByEventStatement.release(acquire);
        }
    }

    @Override
    public void deleteByEventExcept(String str, List<String> list) {
        // one placeholder per id in the "not in" list
        String query = SqlPlaceholders.appendAndClose(list, SqlPrefixBuilder.start(this.__db, "DELETE from ProfileMeta where event = ", "?", " and id not in ("), ")");
        // Compiled anew on each call instead of shared, because the number of placeholders follows
        // the size of the list.
        FrameworkSQLiteStatement compileStatement = new FrameworkSQLiteStatement(this.__db.compileStatement(query));
        if (str == null) {
            compileStatement.mDelegate.bindNull(1);
        } else {
            compileStatement.mDelegate.bindString(1, str);
        }
        // Placeholder 1 holds the event, so ids start at 2; with event e1 and ids a and b, the
        // statement binds 1=e1, 2=a and 3=b.
        int index = 2;
        for (String id : list) {
            // A null id binds NULL, and in SQL a NOT IN list that contains NULL is never true, so
            // with such an id no row is deleted.
            if (id == null) {
                compileStatement.mDelegate.bindNull(index);
            } else {
                compileStatement.mDelegate.bindString(index, id);
            }
            index++;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released after it ends, in the
        // finally block, as in deleteByEvent.
        FrameworkSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public Boolean isUpdated(String str) {
        // The result starts as true and becomes false only when the stored value is 0.
        boolean z = true;
        // The second argument to acquire is the number of bind arguments; the query comes from
        // Room's pool and goes back to it through release.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT isUpdated from ProfileMeta where id=?", 1);
        acquire.bindString(1, str);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            Boolean bool = null;
            if (query.moveToFirst()) {
                // The first row's only column is read; if there is no row or the column is NULL,
                // the method returns null.
                Integer valueOf = query.isNull(0) ? null : Integer.valueOf(query.getInt(0));
                if (valueOf != null) {
                    // For example, a stored 0 yields false, and a stored 1 or any other nonzero
                    // value yields true.
                    if (valueOf.intValue() == 0) {
                        z = false;
                    }
                    bool = Boolean.valueOf(z);
                }
            }
            return bool;
        } finally {
            // The cursor is closed before the pooled query is released, and both steps run even
            // when reading throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public ProfileMetas getById(String str) {
        ProfileMetas profileMetas;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from ProfileMeta where id=?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter; a
            // missing column makes getColumnIndexOrThrow throw.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "avatar");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "event");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "designation");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "hasImage");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "skills");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "description");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "facebook");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "instagram");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "linkedin");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "twitter");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "youtube");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "telegram");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "medium");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "isUpdated");
            // Only the first row is mapped; if no row matches, the method returns null.
            if (query.moveToFirst()) {
                profileMetas = new ProfileMetas(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6) != 0, query.getString(columnIndexOrThrow7), query.getString(columnIndexOrThrow8), query.getString(columnIndexOrThrow9), query.getString(columnIndexOrThrow10), query.getString(columnIndexOrThrow11), query.getString(columnIndexOrThrow12), query.getString(columnIndexOrThrow13), query.getString(columnIndexOrThrow14), query.getString(columnIndexOrThrow15), query.isNull(columnIndexOrThrow16) ? null : Boolean.valueOf(query.getInt(columnIndexOrThrow16) != 0));
            } else {
                profileMetas = null;
            }
            return profileMetas;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<ProfileMetas> getOthers(String str, String str2) {
        // Returns every row of the given event except the one with the given id.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from ProfileMeta where id!=? and event=?", 2);
        // A null id binds NULL, and id != NULL is never true in SQL, so the result is then an
        // empty list.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindString(2, str2);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "avatar");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "event");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "designation");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "hasImage");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "skills");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "description");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "facebook");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "instagram");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "linkedin");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "twitter");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "youtube");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "telegram");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "medium");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "isUpdated");
            // The list is presized to the row count; with no matching rows it is returned empty,
            // not null.
            ArrayList<ProfileMetas> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(columnIndexOrThrow);
                String string2 = query.getString(columnIndexOrThrow2);
                String string3 = query.getString(columnIndexOrThrow3);
                String string4 = query.getString(columnIndexOrThrow4);
                String string5 = query.getString(columnIndexOrThrow5);
                boolean z = true;
                boolean z2 = query.getInt(columnIndexOrThrow6) != 0;
                String string6 = query.getString(columnIndexOrThrow7);
                String string7 = query.getString(columnIndexOrThrow8);
                String string8 = query.getString(columnIndexOrThrow9);
                String string9 = query.getString(columnIndexOrThrow10);
                String string10 = query.getString(columnIndexOrThrow11);
                String string11 = query.getString(columnIndexOrThrow12);
                String string12 = query.getString(columnIndexOrThrow13);
                String string13 = query.getString(columnIndexOrThrow14);
                String string14 = query.getString(columnIndexOrThrow15);
                Boolean bool = null;
                // isUpdated is mapped back as in isUpdated: NULL gives null, 0 gives false, and
                // any other value gives true.
                Integer valueOf = query.isNull(columnIndexOrThrow16) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow16));
                if (valueOf != null) {
                    if (valueOf.intValue() == 0) {
                        z = false;
                    }
                    bool = Boolean.valueOf(z);
                }
                arrayList.add(new ProfileMetas(string, string2, string3, string4, string5, z2, string6, string7, string8, string9, string10, string11, string12, string13, string14, bool));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public boolean exists(String str) {
        boolean z = true;
        // EXISTS returns exactly one row holding 0 or 1, so the method can read a single integer.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 from ProfileMeta where id = ?)", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // A missing row or a 0 gives false; a null id binds NULL, which matches nothing, so
            // the result is also false.
            if (!query.moveToFirst() || query.getInt(0) == 0) {
                z = false;
            }
            return z;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
