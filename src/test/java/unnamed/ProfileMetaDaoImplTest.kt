/*
 * Runs ProfileMetaDao against the app database. It checks inserts that keep an existing row,
 * updates by id, deletes by event (with or without a list of ids to keep), and the reads: by id,
 * other rows of an event, existence, and the updated flag. Null or unknown ids read as absent
 * instead of failing.
 */
package unnamed

import com.zoho.backstage.model.onAir.ProfileMetas
import com.zoho.backstage.room.BackstageDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileMetaDaoImplTest {
    private val dao = BackstageDatabase.getInstance().getProfileMetaDao()

    /**
     * Builds a ProfileMetas with name N plus the id and the path a/ plus the id; the event and
     * updated flag can be set per call.
     */
    private fun meta(id: String, event: String = "e1", name: String = "N$id", updated: Boolean? = false) =
        ProfileMetas(id, name, "a/$id", event, hasImage = true, isUpdated = updated)

    @Test
    fun writesInsertIgnoreUpdateAndDeletes() {
        assertTrue(dao.insert(meta("p1")) > 0)
        // A second insert with the same id returns -1 and leaves the first name in place, so
        // conflicts are ignored.
        assertEquals(-1L, dao.insert(meta("p1", name = "other")))
        assertEquals("Np1", dao.getById("p1")!!.name)
        // insertAll returns one row id for each item; both items are new, so both ids are
        // positive.
        assertEquals(2, dao.insertAll(listOf(meta("p2"), meta("p3", "e2"))).count { it > 0 })
        dao.update(meta("p1", name = "renamed"))
        // Updating an id with no row changes nothing and adds no row.
        dao.updateAll(listOf(meta("p2", name = "two"), meta("missing")))
        assertEquals("renamed", dao.getById("p1")!!.name)
        assertEquals("two", dao.getById("p2")!!.name)
        assertFalse(dao.exists("missing"))
        dao.insertAll(listOf(meta("p4"), meta("p5")))
        // In event e1 this removes p2 and p5 and keeps p1 and p4; p3 belongs to e2 and stays.
        dao.deleteByEventExcept("e1", listOf("p1", "p4"))
        // getOthers lists the event's rows except the given id.
        assertEquals(listOf("p4"), dao.getOthers("p1", "e1").map { it.id })
        assertTrue(dao.exists("p3"))
        dao.deleteByEvent("e2")
        assertFalse(dao.exists("p3"))
        dao.deleteAll()
        assertFalse(dao.exists("p1"))
    }

    @Test
    fun readsByIdOthersExistsAndTheUpdatedFlag() {
        dao.insertAll(listOf(meta("r1", updated = null), meta("r2", updated = true), meta("r3", "e9")))
        assertNull(dao.getById(null))
        assertEquals(meta("r2", updated = true), dao.getById("r2"))
        assertEquals(listOf("r2"), dao.getOthers("r1", "e1").map { it.id })
        // A null id gives an empty list, not every row of the event.
        assertTrue(dao.getOthers(null, "e1").isEmpty())
        assertTrue(dao.exists("r3"))
        assertFalse(dao.exists(null))
        // isUpdated returns null both for a stored null flag and, two lines down, for a missing
        // row.
        assertNull(dao.isUpdated("r1"))
        assertEquals(true, dao.isUpdated("r2"))
        assertNull(dao.isUpdated("none"))
    }
}
