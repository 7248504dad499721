package unnamed

import androidx.room.RoomDatabase

/** Starts a DAO statement whose placeholder count is known only at run time. */
object SqlPrefixBuilder {
    @JvmStatic
    fun start(database: RoomDatabase, vararg parts: String): StringBuilder {
        database.assertNotSuspendingTransaction()
        return StringBuilder().apply { parts.forEach { append(it) } }
    }
}

object SqlPlaceholders {
    /** Appends one "?" per value, comma-separated, then [close]. */
    @JvmStatic
    fun appendAndClose(values: Collection<*>, builder: StringBuilder, close: String): String =
        builder.append(values.joinToString(",") { "?" }).append(close).toString()
}
