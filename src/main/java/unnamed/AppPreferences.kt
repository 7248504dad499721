package unnamed

import android.content.Context

object AppPreferences {
    @JvmField
    val instance = this

    /** The variant the app runs as; "prebackstage" keeps the server it started with. */
    fun getAppVariant(): String = AppServices.getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("app_variant", "")!!
}
