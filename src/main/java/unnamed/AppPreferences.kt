package unnamed

object AppPreferences {
    @JvmField
    val instance = this

    /** The variant the app runs as; "prebackstage" keeps the server it started with. */
    fun getAppVariant(): String = AppServices.getContext().getSharedPreferences("Preferences", 0).getString("app_variant", "")!!
}
