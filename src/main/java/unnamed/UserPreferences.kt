/*
 * Reads and writes settings in two private SharedPreferences files, fetched from the application
 * context on each call. The user getters default to an empty string, so their !! cannot fail,
 * while the app getters return null when a key is unset. Setters use apply(), which writes to disk
 * in the background.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The signed-in user's values ("UserDetails" preferences) and the app's state ("Preferences"). */
object UserPreferences {
    private fun user(): SharedPreferences = AppServices.getContext().getSharedPreferences("UserDetails", Context.MODE_PRIVATE)

    private fun app(): SharedPreferences = AppServices.getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun getSessionId(): String = user().getString("session_id", "")!!

    @JvmStatic
    fun getAcsKey(): String = user().getString("acs_key", "")!!

    @JvmStatic
    fun getTimezone(): String? = app().getString("timezone", null)

    @JvmStatic
    fun getLanguageId(): String? = app().getString("language_id", null)

    /**
     * apply() updates the in-memory values at once, so a getLanguageId call right after this sees
     * the new id.
     */
    @JvmStatic
    fun setLanguageId(languageId: String) = app().edit().putString("language_id", languageId).apply()

    /** The on-air screen ("SESSIONS", ...) the user was on last. */
    @JvmStatic
    fun getLastScreen(): String? = app().getString("last_screen", null)

    @JvmStatic
    fun setRefreshRequired(required: Boolean) = app().edit().putBoolean("refresh_required", required).apply()

    @JvmStatic
    fun setOnAirLaunched(launched: Boolean) = app().edit().putBoolean("onair_launched", launched).apply()
}
