/*
 * Checks the static mappers in ProfileMappers. They turn a profile bundle into display rows,
 * unwrap gallery results, read announcement titles and creators, pick event types, parse server
 * events, drop expired items and return fallback values. Several cases fix what happens on missing
 * or wrongly typed input, where a NullPointerException or ClassCastException is the expected
 * outcome. The creator lookup reads a UserProfile row written straight into the database.
 */
package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.zoho.backstage.model.eventDetails.networkResponse.UserProfileResponse
import com.zoho.backstage.room.BackstageDatabase
import com.zoho.backstage.room.entities.announcement.AnnouncementEntity
import com.zoho.backstage.room.entities.gallery.GalleryEntity
import com.zoho.backstage.room.entities.userDeails.UserDetailsEntity
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity
import com.zoho.showtime.conference.model.response.ServerEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileMappersTest {
    /**
     * Each field the rows read gets its own value, so the assertions show which field fed each
     * row.
     */
    private val profile = UserProfileEntity("u1", telephone = "1", alternateTelephone = "2", twitter = "@t", skills = "k",
        address = "a", description = "About me")

    @Test
    fun profileToItemsBuildsTheSixRows() {
        // The expected order is phones (telephone and then the alternate), email taken from
        // UserDetailsEntity and not from the profile, social links with only the twitter slot set,
        // skills, address, and description last.
        val items = ProfileMappers.profileToItems(UserProfileBundle(UserProfileResponse(profile), UserDetailsEntity(email = "m@x"))) as List<*>
        assertEquals(listOf(PhoneNumbers("1", "2"), EmailItem("m@x"), SocialLinks(null, "@t", null, null, null, null),
            SkillsItem("k"), AddressItem("a")), items.take(5))
        // The description is compared as text through toString.
        assertEquals("About me", (items[5] as DescriptionItem).description.toString())
        // A description of only whitespace gives DescriptionItem(null), so blank text counts as
        // absent.
        val blank = UserProfileBundle(UserProfileResponse(profile.copy(description = " ")), UserDetailsEntity())
        assertEquals(DescriptionItem(null), (ProfileMappers.profileToItems(blank) as List<*>)[5])
        // An empty profile response with null details throws NullPointerException instead of
        // yielding rows.
        assertThrows(NullPointerException::class.java) { ProfileMappers.profileToItems(UserProfileBundle(UserProfileResponse(), null)) }
    }

    @Test
    fun galleryAnnouncementEventTypeAndServerEventMappings() {
        val upload = GalleryUploadResponse(GalleryEntity("g1", album = "al"))
        // The elements of the array come back as a list.
        assertEquals(listOf(upload), ProfileMappers.galleryResponsesToList(arrayOf<Any>(upload)))
        // Wrapping an entity gives a GalleryUploadResponse equal to one built directly.
        assertEquals(upload, ProfileMappers.galleryEntityToUpload(GalleryEntity("g1", album = "al")))
        // A missing title maps to an empty string, not null.
        assertEquals("", ProfileMappers.announcementTitle(AnnouncementEntity("n1")))
        assertEquals("Hi", ProfileMappers.announcementTitle(AnnouncementEntity("n1", title = "Hi")))
        val row = ContentValues().apply { put("id", "u1"); put("name", "Ann"); put("hasImage", 0) }
        // Conflict REPLACE lets the row overwrite an earlier u1 row.
        BackstageDatabase.getInstance().openHelper.writableDatabase.insert("UserProfile", SQLiteDatabase.CONFLICT_REPLACE, row)
        assertEquals("Ann", (ProfileMappers.announcementCreatorProfile(AnnouncementEntity("n1", createdBy = "u1")) as UserProfileEntity).name)
        // An id with no UserProfile row throws NullPointerException rather than returning null.
        assertThrows(NullPointerException::class.java) { ProfileMappers.announcementCreatorProfile(AnnouncementEntity("n1", createdBy = "u2")) }
        assertEquals(EventType.CLUB, ProfileMappers.eventTypeFromFlag(true))
        assertEquals(EventType.INDIVIDUAL, ProfileMappers.eventTypeFromFlag(false))
        assertEquals(listOf("a", "b"), ProfileMappers.serverEventToTypes(ServerEvent("""{"types":["a","b"]}""")))
        // An instance built with 99 is callable and turns a ServerEvent with no payload into an
        // empty list.
        assertEquals(emptyList<String>(), ProfileMappers(99)(ServerEvent(null)))
    }

    @Test
    fun filterNotExpiredKeepsLaterAndOpenEndedItems() {
        // A local Expirable whose expiry may be null.
        class Item(override val expiresAt: String?) : Expirable
        val items = listOf(Item("2000-01-01T00:00:00.000Z"), Item("2999-01-01T00:00:00.000Z"), Item(null))
        // The item whose expiry is already past is dropped, while the later one and the one with
        // no expiry are kept, in order.
        assertEquals(items.drop(1), ProfileMappers.filterNotExpired(items))
    }

    @Test
    fun fallbacksSwallowTheirInputAndCheckItsType() {
        val error = IllegalStateException()
        // assertSame shows that the fallbacks return shared instances, Unit and
        // FallbackValue.EMPTY, not new objects.
        assertSame(Unit, ProfileMappers.logThrowableToUnit(error))
        assertSame(FallbackValue.EMPTY, ProfileMappers.emptyResultFromString("x"))
        assertSame(FallbackValue.EMPTY, ProfileMappers.ignoreSqlConstraint(android.database.sqlite.SQLiteConstraintException()))
        assertSame(Unit, ProfileMappers.logRxErrorToUnit(error))
        assertEquals(emptyList<Any>(), ProfileMappers.logRxErrorToList(error))
        val list = listOf(1)
        assertSame(list, ProfileMappers.identityList(list))
        // The parameter takes any value and is cast to an error, so a String fails with
        // ClassCastException.
        assertThrows(ClassCastException::class.java) { ProfileMappers.logThrowableToUnit("not an error") }
    }
}
