package unnamed

import com.zoho.backstage.room.BackstageDatabase

/** The app's database, under the name the event screen reads it by. */
object AppDatabaseProvider {
    fun getDatabase(): BackstageDatabase = BackstageDatabase.getInstance()
}
