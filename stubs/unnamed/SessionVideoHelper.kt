// Stand-in for the conference SDK's local audio/video of a room: it keeps the flags and the bound surface, and streams nothing.
package unnamed

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zoho.backstage.room.entities.onair.JoinSessionDetailsResponse

object SessionVideoHelper {
    var audio = false
    var video = false
    var surface: View? = null

    @JvmStatic
    fun setFlags(audio: Boolean, video: Boolean) {
        this.audio = audio
        this.video = video
    }

    @JvmStatic
    fun bind(activity: Activity, lifecycle: Lifecycle, mediaListener: Any, stateListener: Any, joinDetail: JoinSessionDetailsResponse, surface: View) {
        this.surface = surface
        setFlags(joinDetail.audioState != 0, joinDetail.videoState != 0)
    }
}
