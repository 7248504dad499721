/*
 * Works out, at construction, the view type and preview URL for one booth material. Type 0 is read
 * as a video link whose id gives a thumbnail URL; any other type is looked up as a stored resource
 * and resolved against the event's base URL.
 */
package unnamed

import android.content.Context

import com.zoho.backstage.model.onAir.expo.BoothMaterials
import com.zoho.backstage.model.onAir.expo.ExpoResources
import com.zoho.backstage.room.BackstageDatabase

import java.net.URL

class BoothMaterialPreview(context: Context, material: BoothMaterials, materialPreviewInterface: MaterialPreviewInterface) : BasePreviewItem(context) {
    val material = material
    val previewInterface = materialPreviewInterface
    val database: BackstageDatabase = BackstageDatabase.db
    /**
     * Set as a side effect of computing thumbnailUrl, so it must stay declared above it:
     * initializers run in order, and a later declaration would reset it to null.
     */
    var videoId: String? = null
    val viewType = if (material.materialType == 0) 0 else 4
    val thumbnailUrl = if (material.materialType == 0) {
        val url = URL(material.resource)
        // With no query the id is the last path segment, so a path ending in /abc gives abc;
        // otherwise it is the value of the v parameter, and the last one wins if it repeats.
        videoId = if (url.query.isNullOrEmpty()) {
            url.path.substringAfterLast("/")
        } else {
            var value: String? = null
            url.query.split("&").forEach {
                val keyValue = it.split("=")
                if (keyValue[0] == "v")
                    value = keyValue[1]
            }
            value
        }
        "https://i.ytimg.com/vi/$videoId/hqdefault.jpg"
    } else {
        // A resource missing from the database aborts construction with an exception.
        val resource: ExpoResources = database.expoResourcesDao().findResource(material.resource) ?: throw NullPointerException()
        if (resource.fileExtn.endsWith("pdf")) {
            "http://drive.google.com/viewerng/viewer?embedded=true&url=" + ResourceUrlBuilder.buildUrl(material.resource, database.eventDao().getBaseUrl(eventId))
        } else {
            ResourceUrlBuilder.buildUrl(material.resource, database.eventDao().getBaseUrl(eventId))
        }
    }

    override fun bindDetails() {
        val details = database.expoResourcesDao().findResource(material.resource)
        // The result of this check is not used.
        details?.fileExtn?.endsWith("pdf")
    }
}
