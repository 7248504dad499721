/*
 * Checks how BoothMaterialPreview turns a booth material's type and resource string into a view
 * type and a thumbnail URL, under Robolectric so a context and the Room database are available.
 * Video materials (type 0) get their id from a watch URL's query or a short link. File materials
 * (types 1 and 2) are resolved through expo resource rows and the event's base URL, and PDFs are
 * wrapped in a document viewer link.
 */
package unnamed

import com.zoho.backstage.model.EventData
import com.zoho.backstage.model.onAir.expo.BoothMaterials
import com.zoho.backstage.model.onAir.expo.ExpoResources
import com.zoho.backstage.room.BackstageDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BoothMaterialPreviewTest {
    /**
     * The empty object compiles only because no member of the interface is abstract, so every host
     * call uses the interface's own bodies.
     */
    private val host = object : MaterialPreviewInterface {}

    private fun preview(type: Int, resource: String) = BoothMaterialPreview(AppServices.getContext(), BoothMaterials("m1", type, resource), host)

    @Test
    fun videoGetsItsThumbnailFromTheVideoId() {
        // The v parameter comes after t here, so the id is taken from v wherever it sits in the
        // query, not from the first parameter.
        val withQuery = preview(0, "https://www.youtube.com/watch?t=10&v=abc123")
        assertEquals(0 to "abc123", withQuery.viewType to withQuery.videoId)
        assertEquals("https://i.ytimg.com/vi/abc123/hqdefault.jpg", withQuery.thumbnailUrl)
        assertEquals("https://i.ytimg.com/vi/xyz789/hqdefault.jpg", preview(0, "https://youtu.be/xyz789").thumbnailUrl)
    }

    @Test
    fun fileResourcesGetTheirUrlAndPdfsTheViewer() {
        EventData.Builder().setEventId("e1").build()
        val database = BackstageDatabase.getInstance()
        // The event row must hold baseUrl before resources are resolved, because each expected URL
        // is that base followed by eventResources/ and the resource id.
        database.openHelper.writableDatabase.execSQL("INSERT INTO Event(id, baseUrl, multiLanguage) VALUES (?, ?, 0)", arrayOf("e1", "https://expo.test/e1/"))
        fun resource(id: String, extension: String) = ExpoResources(id, "e1", "$id.$extension", extension, false, false, "up1", "up1", "t0", "t1")
        database.expoResourceDao().insertAll(listOf(resource("r1", "pdf"), resource("r2", "png")))
        val pdf = preview(1, "r1")
        // The pdf resource gets view type 4 and a viewer URL around its file URL, while the png of
        // type 2 gets the plain file URL.
        assertEquals(4, pdf.viewType)
        assertEquals("http://drive.google.com/viewerng/viewer?embedded=true&url=https://expo.test/e1/eventResources/r1", pdf.thumbnailUrl)
        assertEquals("https://expo.test/e1/eventResources/r2", preview(2, "r2").thumbnailUrl)
    }
}
